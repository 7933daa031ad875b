package uk.co.valroro.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import org.robolectric.Robolectric;

import stub.api.ApiServer;
import uk.co.valroro.lib.auth.AuthenticationToken;
import uk.co.valroro.lib.auth.EncryptedSharedPrefFactory;
import uk.co.valroro.lib.auth.SharedPrefLoginDataVault;
import uk.co.valroro.lib.network.LoginResponseDto;

/** What the host does for the program's start: the server, stored login data, the launcher. */
public final class AppStart {
    private AppStart() {
    }

    /** Starts the stand-in API server on the port of the app's disciple_server string. */
    public static ApiServer startServer(Context context) {
        int id = context.getResources().getIdentifier("disciple_server", "string", context.getPackageName());
        return ApiServer.start(Uri.parse(context.getString(id)).getPort());
    }

    /** Gives the server the account, signs in there and stores the token where the app keeps it. */
    public static void signIn(Context context, ApiServer server, String email, String password) throws Exception {
        server.addAccount(email, password, email.substring(0, email.indexOf('@')));
        new SharedPrefLoginDataVault(new EncryptedSharedPrefFactory((Application) context.getApplicationContext()))
                .saveToken(login(server, email, password));
    }

    /** Signs in on the server with the app's own login answer type; returns the session's token. */
    public static AuthenticationToken login(ApiServer server, String email, String password) throws Exception {
        HttpResponse<String> response = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create(server.baseUrl() + "api/v1/sessions"))
                        .header("Content-Type", "application/json")
                        .POST(HttpRequest.BodyPublishers.ofString(
                                "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}"))
                        .build(),
                HttpResponse.BodyHandlers.ofString());
        return new Gson().fromJson(response.body(), LoginResponseDto.class)
                .getAuthenticationToken().toAuthenticationToken();
    }

    /**
     * Launches the manifest's launcher activity and follows every activity that it, and each one
     * after it, starts; returns the last one.
     */
    @SuppressWarnings("unchecked")
    public static Activity launch(Context context) throws Exception {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /** Runs the main looper while the app's network calls come back, for up to three seconds. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** For the paywall's tests in their own package: the server, signing in, the launch, settling. */
    public static ApiServer serverOf(Context context) {
        return startServer(context);
    }

    public static void signInOn(Context context, ApiServer server, String email, String password) throws Exception {
        signIn(context, server, email, password);
    }

    public static Activity launchApp(Context context) throws Exception {
        return launch(context);
    }

    public static void settleApp() throws InterruptedException {
        settle();
    }
}
