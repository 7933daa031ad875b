package uk.co.valroro.lib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stub.api.ApiServer;
import uk.co.valroro.host.AppStart;
import uk.co.valroro.lib.auth.AuthenticationToken;
import uk.co.valroro.lib.auth.InMemoryLoginDataVault;
import uk.co.valroro.lib.auth.LoginDataVault;
import uk.co.valroro.lib.auth.SessionObserver;

/** Signed-in calls: the token goes with each call, an expired one is renewed, a revoked one signs out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthInterceptorTest {
    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "s3cret";

    private ApiServer server;
    private LoginDataVault vault;
    private SessionObserver sessionObserver;
    private OkHttpClient client;

    @Before
    public void setUp() {
        // Port 0, unlike the app's fixed one, since no app runs here; every URL comes from
        // server.baseUrl().
        server = ApiServer.start(0);
        server.addAccount(EMAIL, PASSWORD, "Ann");
        vault = new InMemoryLoginDataVault();
        sessionObserver = new SessionObserver();
        client = authClient(new OkHttpClient());
    }

    /** A client whose AuthInterceptor renews the session through sessionsClient. */
    private OkHttpClient authClient(OkHttpClient sessionsClient) {
        // The sessions client has no AuthInterceptor of its own, so a renewal call is not itself
        // intercepted for a token.
        SessionsApi sessionsApi = new Retrofit.Builder()
                .baseUrl(server.baseUrl())
                .client(sessionsClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(SessionsApi.class);
        RefreshToken refreshToken = new RefreshToken(sessionsApi, vault, sessionObserver);
        return new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor(vault, refreshToken, () -> 7L))
                .build();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signedInCallCarriesTheStoredToken() throws Exception {
        vault.saveToken(signIn());
        try (Response response = client.newCall(account()).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains(EMAIL));
        }
    }

    @Test
    public void expiredSessionIsRenewedSavedAndRetriedOnce() throws Exception {
        // A zero lifetime makes the session expire as it is issued; the day-long lifetime then
        // applies to the renewed one.
        server.setSessionLifetime(Duration.ZERO);
        AuthenticationToken expired = signIn();
        vault.saveToken(expired);
        server.setSessionLifetime(Duration.ofDays(1));
        // The log then holds only this call's requests.
        server.clearRequests();

        try (Response response = client.newCall(account()).execute()) {
            assertEquals(200, response.code());
        }
        // One refused call, one renewal, one retry, in that order.
        assertEquals(List.of("GET /api/v1/account", "PUT /api/v1/session", "GET /api/v1/account"),
                server.requests());
        // The renewed token was saved in place of the expired one.
        assertNotEquals(expired.getSecretId(), vault.getToken().getSecretId());
    }

    @Test
    public void renewalCutOffByTheNetworkIsTriedAgainOnTheNextCall() throws Exception {
        // getAndSet(false) cuts only the first renewal; later ones reach the server.
        AtomicBoolean cutNextRenewal = new AtomicBoolean(true);
        // The cutting interceptor sits on the sessions client alone, so account calls still go
        // through.
        client = authClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            if (cutNextRenewal.getAndSet(false)) {
                throw new IOException("connection lost");
            }
            return chain.proceed(chain.request());
        }).build());
        server.setSessionLifetime(Duration.ZERO);
        vault.saveToken(signIn());
        server.setSessionLifetime(Duration.ofDays(1));

        // The first call fails along with its renewal.
        assertThrows(RuntimeException.class, () -> client.newCall(account()).execute());
        // The next call renews again, unhindered now, and gets its answer.
        try (Response response = client.newCall(account()).execute()) {
            assertEquals(200, response.code());
        }
    }

    @Test
    public void revokedSessionClearsLoginDataAndReportsSignedOut() throws Exception {
        vault.saveToken(signIn());
        // The server now refuses this account's stored session.
        server.revokeSessions(EMAIL);

        assertThrows(RuntimeException.class, () -> client.newCall(account()).execute());
        // Idles the main looper so any event posted there reaches the observer before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(vault.getToken());
        assertEquals(SessionObserver.Event.Unauthenticated.INSTANCE,
                sessionObserver.getEvents().getValue().peekContent());
    }

    private Request account() {
        return new Request.Builder().url(server.baseUrl() + "api/v1/account").build();
    }

    private AuthenticationToken signIn() throws Exception {
        // The host's own sign-in: a POST to api/v1/sessions, read with the app's LoginResponseDto.
        return AppStart.login(server, EMAIL, PASSWORD);
    }
}
