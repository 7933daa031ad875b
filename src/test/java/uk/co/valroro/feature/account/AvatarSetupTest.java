package uk.co.valroro.feature.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.valroro.feature.account.SignInTest.click;
import static uk.co.valroro.feature.account.SignInTest.type;
import static uk.co.valroro.feature.account.SignInTest.visibleTexts;
import static uk.co.valroro.feature.account.SignInTest.waitFor;
import static uk.co.valroro.feature.upload.FileUploadJobsTest.answerGallery;
import static uk.co.valroro.feature.upload.FileUploadJobsTest.png;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import stub.api.S3StandIn;
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountFragment;
import uk.co.valroro.host.AppStart;

/** The account setup's avatar, from the start: picked, put in the storage, taken by the server as processed. */
@RunWith(RobolectricTestRunner.class)
public class AvatarSetupTest {
    private Context context;
    private ApiServer server;
    private S3StandIn storage;

    @Before
    public void start() throws Exception {
        // Loads the class by name and calls its static no-argument install method with a null
        // receiver, before the application context or server is touched; Class.forName fails the
        // setup if the class is not on the test classpath.
        Class.forName("uk.co.valroro.host.AndroidKeyStoreStandIn").getMethod("install").invoke(null);
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
        storage = S3StandIn.start();
        AppStart.signIn(context, server, "ann@example.com", "secret");
        // Clearing the flag after sign-in is what makes the launch below open the setup screen
        // instead of the main one.
        server.updateAccount("ann@example.com", a -> a.onboardingCompleted = false);
    }

    @After
    public void stop() {
        server.stop();
        storage.stop();
    }

    @Test
    public void thePickedAvatarIsUploadedWithTheSetupAndAFileThatIsNoImageStopsItWithTheErrorMessage() throws Exception {
        Activity activity = AppStart.launch(context);
        assertTrue(SignInTest.shown(activity) instanceof SetupAccountFragment);

        // A file that calls itself a PNG but holds no image: the server refuses it, and the setup
        // stops with the error snackbar, which replaces the avatar's own message at once.
        click(activity, "account_image");
        answerGallery(activity, "broken.png", new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        AppStart.settle();
        type(activity, "input_edit_text", "Annie");
        // The snackbar shows for less time than click's settling runs.
        SignInTest.find(activity, "submit_button").performClick();
        // The id is resolved by name at runtime, so the assertion follows whatever text the app's
        // error_generic resource holds.
        String generic = context.getString(context.getResources().getIdentifier("error_generic", "string", context.getPackageName()));
        waitFor(() -> visibleTexts(activity).contains(generic));
        // The avatar request was made and refused, so the chain stops before completing onboarding
        // and the account keeps a null avatar.
        assertTrue(server.requests().contains("POST /api/v1/account/avatar"));
        assertFalse(server.requests().contains("POST /api/v2/account/complete_onboarding"));
        assertTrue(server.account("ann@example.com").get("avatar").isJsonNull());
        assertTrue(SignInTest.shown(activity) instanceof SetupAccountFragment);

        click(activity, "account_image");
        byte[] photo = png(8, 8);
        answerGallery(activity, "me.png", photo);
        AppStart.settle();
        click(activity, "submit_button");
        // Polls until the onboarding request is logged, then settles once more so the start of the
        // next activity is recorded before it is read.
        waitFor(() -> server.requests().contains("POST /api/v2/account/complete_onboarding"));
        AppStart.settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("uk.co.valroro.feature.home.ui.MainActivity$EntryPoint", next.getComponent().getClassName());

        List<S3StandIn.StoredObject> stored = storage.objects();
        // The refused file also left an object in storage, so two are expected and the accepted
        // photo is the second, at index 1.
        assertEquals(2, stored.size());
        assertTrue(stored.get(1).key.endsWith("_me.png"));
        assertArrayEquals(photo, stored.get(1).content);
        JsonObject account = server.account("ann@example.com");
        assertEquals("Annie", account.get("display_name").getAsString());
        // The avatar's original base_url must equal the stored object's URL, which ties the
        // account record to this exact upload.
        assertEquals(stored.get(1).url(), account.getAsJsonObject("avatar").getAsJsonObject("versions")
                .getAsJsonObject("original").get("base_url").getAsString());
    }
}
