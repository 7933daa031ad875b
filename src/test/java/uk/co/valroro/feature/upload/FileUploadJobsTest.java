package uk.co.valroro.feature.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stub.api.ApiServer;
import stub.api.S3StandIn;
import uk.co.valroro.feature.post.FeedTest;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;
import uk.co.valroro.lib.design.member.MemberAvatarView;

/** Uploading a file from the start: the profile tab's avatar, picked from the gallery, put in the storage. */
@RunWith(RobolectricTestRunner.class)
public class FileUploadJobsTest {
    static {
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;
    private S3StandIn storage;

    @Before
    public void start() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
        storage = S3StandIn.start();
        AppStart.signIn(context, server, "ann@example.com", "secret");
    }

    @After
    public void stop() {
        server.stop();
        storage.stop();
    }

    @Test
    public void aPhotoPickedOnTheProfileIsPutInTheStorageAndBecomesTheAccountsAvatar() throws Exception {
        Activity activity = AppStart.launch(context);
        Fragment profile = FeedTest.showTab(activity, 2);
        MemberAvatarView avatar = profile.requireView().findViewById(
                context.getResources().getIdentifier("member_avatar_view", "id", context.getPackageName()));
        avatar.performClick();
        AppStart.settle();
        Intent pick = null;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            pick = "android.provider.action.PICK_IMAGES".equals(next.intent.getAction()) ? next.intent : pick;
        }

        // The gallery answers with a photo of the device's.
        File photo = new File(context.getExternalFilesDir(null), "me.png");
        byte[] png = png(6, 4);
        Files.write(photo.toPath(), png);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", photo);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        for (int i = 0; i < 40 && (avatar.getAvatar() == null || avatar.getAvatar().getAvatar() == null); i++) {
            Thread.sleep(100);
            AppStart.settle();
        }

        List<S3StandIn.StoredObject> stored = storage.objects();
        assertEquals(1, stored.size());
        assertEquals(S3StandIn.BUCKET, stored.get(0).bucket);
        assertTrue(stored.get(0).key, stored.get(0).key.startsWith("uploads/1/") && stored.get(0).key.endsWith("_me.png"));
        assertEquals("image/png", stored.get(0).contentType);
        assertArrayEquals(png, stored.get(0).content);
        JsonObject version = server.account("ann@example.com").getAsJsonObject("avatar")
                .getAsJsonObject("versions").getAsJsonObject("original");
        assertEquals(stored.get(0).url(), version.get("base_url").getAsString());
        assertEquals(6, version.get("width").getAsInt());
        assertEquals(stored.get(0).url(), avatar.getAvatar().getAvatar().getVersions().get("original").getBaseUrl());
    }

    static byte[] png(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(1, 1, 0x3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
