package uk.co.valroro.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.api.ApiServer;
import stub.api.GifSearchStandIn;
import stub.api.S3StandIn;

/**
 * Runs the program under Robolectric, its host here: starts the stand-in API server where the app's
 * disciple_server string points, launches the launcher activity that the manifest declares, follows
 * each activity it starts, then prints the texts of the visible views and saves a screenshot.
 * With -Dhost.login=email:password the server holds that account and the app starts signed in.
 * Run it with the README's start command; `mvn test` doesn't (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    static {
        AndroidKeyStoreStandIn.install();
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApiServer server = AppStart.startServer(context);
        GifSearchStandIn gifs = GifSearchStandIn.start();
        S3StandIn storage = S3StandIn.start();
        try {
            String login = System.getProperty("host.login");
            if (login != null && login.contains(":")) {
                String[] parts = login.split(":", 2);
                AppStart.signIn(context, server, parts[0], parts[1]);
            }
            AppStart.bindMediaService(context);
            Activity activity = AppStart.launch(context);
            System.out.println("Screen: " + activity.getClass().getName());
            for (String text : visibleTexts(activity.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
            File shot = new File(System.getProperty("host.screenshot", "target/screen.png"));
            saveScreenshot(activity, shot);
            System.out.println("Screenshot: " + shot.getAbsolutePath());
        } finally {
            server.stop();
            gifs.stop();
            storage.stop();
        }
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(visibleTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    public static void saveScreenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
