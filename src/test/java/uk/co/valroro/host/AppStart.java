package uk.co.valroro.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Configuration;
import androidx.work.RunnableScheduler;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import dagger.hilt.EntryPoints;

import stub.api.ApiServer;
import timber.log.Timber;
import uk.co.valroro.feature.home.ui.RefreshStartupInfo;
import uk.co.valroro.lib.auth.AuthenticationToken;
import uk.co.valroro.lib.auth.EncryptedSharedPrefFactory;
import uk.co.valroro.lib.auth.SharedPrefLoginDataVault;
import uk.co.valroro.lib.network.LoginResponseDto;

/** What the host does for the program's start: the server, stored login data, the launcher. */
public final class AppStart {
    /** The observers of ProcessLifecycleOwner that this test's application added, removed at the next test. */
    private static final Set<LifecycleObserver> EARLIER_OBSERVERS = Collections.newSetFromMap(new IdentityHashMap<>());
    /** This test's server, whose requests tell settle that the app is still at work. */
    private static ApiServer server;
    /** Exceptions that no code caught, on any thread, in this test: each would end the app on a device. */
    private static final List<Throwable> UNCAUGHT = Collections.synchronizedList(new ArrayList<>());
    /** LiveData set off the main thread, which the app caught and logged in this test: its subscription ended. */
    private static final List<Throwable> OFF_MAIN = Collections.synchronizedList(new ArrayList<>());
    private static final Timber.Tree OFF_MAIN_RECORDER = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if (t instanceof IllegalStateException && String.valueOf(t.getMessage()).contains("on a background thread")) {
                OFF_MAIN.add(t);
            }
        }
    };

    private AppStart() {
    }

    /** Starts the stand-in API server on the port of the app's disciple_server string. */
    public static ApiServer startServer(Context context) throws ReflectiveOperationException {
        // The encrypted login preferences are cached process-wide; each test's app starts with none.
        Field cache = EncryptedSharedPrefFactory.class.getDeclaredField("cachedPreferences");
        cache.setAccessible(true);
        ((AtomicReference<?>) cache.get(null)).set(null);
        startProcessLifecycleAfresh(context);
        // A runner with its own handler (the drive tool prints them) keeps it; settle fails the test with the first.
        UNCAUGHT.clear();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (handler == null || handler.getClass().getName().startsWith(AppStart.class.getName())) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> UNCAUGHT.add(e));
        }
        // So is a runner's planted log tree (the drive tool prints the log), else the host plants its recorder.
        OFF_MAIN.clear();
        if (Timber.forest().stream().noneMatch(t -> t == OFF_MAIN_RECORDER || t instanceof Timber.DebugTree)) {
            Timber.plant(OFF_MAIN_RECORDER);
        }
        int id = context.getResources().getIdentifier("disciple_server", "string", context.getPackageName());
        server = ApiServer.start(Uri.parse(context.getString(id)).getPort());
        return server;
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
        // As on a device, the manifest's startup provider runs first: it attaches ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // and its network reaches the internet (Robolectric's default network lacks that capability).
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // The process comes to the foreground: the app's own resume handler, as ProcessLifecycleOwner calls
        // it on a device (it loads the signed-in account, which the launcher activity waits for).
        EntryPoints.get(context, RefreshStartupInfo.Dependencies.class).refreshStartupInfo()
                .onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_RESUME);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String first = intent.getComponent().getClassName();
        Activity activity = null;
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            intent = shadowOf(activity).getNextStartedActivity();
            // A slow first start (class loading in a fresh test JVM, a loaded machine) may still be on its way:
            // the launcher activity is waited for, up to a minute, until it starts the next one, closes, or
            // shows a screen of its own (a signed-out start's welcome) or a dialog.
            boolean launcher = type.getName().equals(first);
            for (int i = 0; intent == null && i < (launcher ? 20 : 1); i++) {
                if (activity.isFinishing() || (launcher && showsItsOwn(activity))) {
                    break;
                }
                settle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        return activity;
    }

    private static boolean showsItsOwn(Activity activity) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) || (activity instanceof androidx.fragment.app.FragmentActivity
                && ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()
                        .stream().anyMatch(androidx.fragment.app.Fragment::isVisible));
    }

    /**
     * Runs the main looper while the app's network calls come back: three seconds, then on while the
     * server still gets requests (a slow machine), for up to twelve; fails on an exception that no code caught,
     * or on LiveData set off the main thread that the app caught and logged.
     */
    public static void settle() throws InterruptedException {
        long seen = -1;
        for (int i = 0; i < 240; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            if (!UNCAUGHT.isEmpty()) {
                throw new AssertionError("An exception that no code catches, which ends the app", UNCAUGHT.get(0));
            }
            if (!OFF_MAIN.isEmpty()) {
                throw new AssertionError("LiveData set off the main thread, caught and logged by the app", OFF_MAIN.get(0));
            }
            if (i % 10 == 9 && i >= 49) {
                // The PubNub stand-in's long polls (GET /v2/subscribe, /v2/presence) go on all the time.
                long now = server == null ? 0 : server.requests().stream().filter(r -> !r.startsWith("GET /v2/")).count();
                if (now == seen && i >= 59) {
                    return;
                }
                seen = now;
            }
        }
    }

    /**
     * Does the host's part of binding the app's media service, which Robolectric doesn't do: builds
     * FolderPlaybackService and registers the binder that it hands out, so a MediaController that
     * the app connects (the folder player, the live stream screen) is bound to it.
     */
    @SuppressWarnings("unchecked")
    public static void bindMediaService(Context context) throws Exception {
        Class<? extends android.app.Service> type = (Class<? extends android.app.Service>)
                Class.forName("uk.co.valroro.feature.folder.ui.player.FolderPlaybackService");
        Intent bind = new Intent(androidx.media3.session.MediaLibraryService.SERVICE_INTERFACE)
                .setClass(context, type);
        android.app.Service service = Robolectric.buildService(type, bind).create().get();
        shadowOf((Application) context.getApplicationContext()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(context, type), service.onBind(bind));
    }

    /**
     * ProcessLifecycleOwner is one per test JVM, and an earlier test's activities left it started; as in a
     * fresh process it begins created (the app in the background), with no activity counted, so this test's
     * first activity resumes it. The startup provider attaches it to an application only once a JVM, so it is
     * attached to this test's one here.
     */
    @SuppressWarnings("unchecked")
    private static void startProcessLifecycleAfresh(Context context) throws ReflectiveOperationException {
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        LifecycleRegistry registry = (LifecycleRegistry) owner.getLifecycle();
        // The earlier tests' applications observe it still; only this test's application is there now.
        for (LifecycleObserver earlier : EARLIER_OBSERVERS) {
            registry.removeObserver(earlier);
        }
        EARLIER_OBSERVERS.clear();
        Field observers = LifecycleRegistry.class.getDeclaredField("observerMap");
        observers.setAccessible(true);
        for (Map.Entry<?, ?> entry : (Iterable<Map.Entry<?, ?>>) observers.get(registry)) {
            EARLIER_OBSERVERS.add((LifecycleObserver) entry.getKey());
        }
        registry.setCurrentState(Lifecycle.State.CREATED);
        for (String name : new String[] {"startedCounter", "resumedCounter", "pauseSent", "stopSent"}) {
            Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
            field.setAccessible(true);
            if (field.getType() == int.class) {
                field.setInt(owner, 0);
            } else {
                field.setBoolean(owner, true);
            }
        }
        ProcessLifecycleOwner.init$lifecycle_process(context);
    }
    /**
     * Gives this test's application a WorkManager of its own (the process-wide one would belong to the
     * JVM's first test), with the app's configuration, whose delayed work waits on the main looper's
     * clock, as Robolectric runs it, instead of the wall clock's. Call it before the launch.
     */
    public static void startWorkManager(Context context) {
        Configuration app = ((Configuration.Provider) context.getApplicationContext()).getWorkManagerConfiguration();
        android.os.Handler main = new android.os.Handler(Looper.getMainLooper());
        long wall = System.currentTimeMillis();
        long looper = android.os.SystemClock.uptimeMillis();
        Configuration configuration = new Configuration.Builder(app)
                .setClock(() -> wall + android.os.SystemClock.uptimeMillis() - looper)
                .setRunnableScheduler(new RunnableScheduler() {
                    @Override
                    public void scheduleWithDelay(long delayInMillis, Runnable runnable) {
                        main.postDelayed(runnable, delayInMillis);
                    }

                    @Override
                    public void cancel(Runnable runnable) {
                        main.removeCallbacks(runnable);
                    }
                })
                // The default process, named after the package as on a device (Robolectric's ApplicationInfo
                // leaves its processName empty, so WorkManager would take this one for a secondary process).
                .setDefaultProcessName(context.getPackageName())
                .build();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(context, configuration));
    }

    /**
     * Fails unless each text is drawn where a user can read it: a shown TextView holds it, neither it nor
     * a parent is zero wide or high, it lies inside the window unless a scrolling parent can bring it in,
     * and no other shown text lies on top of it (each clipped by its parents, as a list clips a row scrolled
     * partly out of it).
     */
    public static void assertReadable(View root, String... texts) {
        List<TextView> shown = new ArrayList<>();
        collectTexts(root, shown);
        for (String text : texts) {
            TextView view = shown.stream().filter(v -> v.getText().toString().contains(text)).findFirst()
                    .orElseThrow(() -> new AssertionError("no text on screen holds '" + text + "'"));
            Rect at = placeOf(view);
            boolean scrolls = false;
            for (View p = view; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.getWidth() == 0 || p.getHeight() == 0) {
                    throw new AssertionError("'" + text + "' is in a view of zero size: " + p);
                }
                scrolls |= p instanceof RecyclerView || p instanceof ScrollView || p instanceof NestedScrollView
                        || p instanceof ViewPager2 || p instanceof ViewPager;
            }
            if (!scrolls && !Rect.intersects(at, new Rect(0, 0, root.getWidth(), root.getHeight()))) {
                throw new AssertionError("'" + text + "' lies outside the window at " + at.toShortString());
            }
            Rect visible = new Rect();
            boolean drawn = view.getGlobalVisibleRect(visible);
            for (TextView other : shown) {
                Rect common = new Rect(visible), otherDrawn = new Rect();
                if (other != view && drawn && other.getGlobalVisibleRect(otherDrawn)
                        && common.intersect(otherDrawn) && common.width() > 2 && common.height() > 2) {
                    throw new AssertionError("'" + text + "' " + at.toShortString() + " lies on '" + other.getText()
                            + "' " + placeOf(other).toShortString());
                }
            }
        }
    }

    private static Rect placeOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static void collectTexts(View view, List<TextView> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
