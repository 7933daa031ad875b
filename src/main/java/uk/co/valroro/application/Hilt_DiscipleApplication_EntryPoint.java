/*
 * Hilt application base that builds the app's singleton Dagger component on first request and
 * wraps application start-up with Sentry start-metrics calls. ApplicationComponentManager receives
 * a ComponentSupplier whose get calls create(), and it caches the result, so every call to
 * generatedComponent after the first returns the same component. onCreate first records start
 * timing, then forces the component to exist, and only then runs DiscipleApplication.onCreate.
 * create() hands a default instance of every module to the generated component's builder.
 */
package uk.co.valroro.application;

import android.os.SystemClock;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import io.sentry.android.core.performance.AppStartMetrics;
import io.sentry.android.core.performance.TimeSpan;

import uk.co.valroro.feature.account.ObserveAccountModule;
import uk.co.valroro.feature.configuration.data.ConfigurationModule;
import uk.co.valroro.feature.configuration.data.StartupModule;
import uk.co.valroro.feature.group.GetAccountGroupsModule;
import uk.co.valroro.feature.group.GroupModule;
import uk.co.valroro.feature.paywall.GetPaywallModule;
import uk.co.valroro.feature.paywall.PaywallModule;
import uk.co.valroro.feature.purchase.PurchaseModule;
import uk.co.valroro.feature.purchase.VerifyPurchaseJobModule;
import uk.co.valroro.lib.version.VersionNameModule;

public abstract class Hilt_DiscipleApplication_EntryPoint extends DiscipleApplication implements GeneratedComponentManagerHolder {
    /**
     * Makes sure the component is fetched in onCreate only once for this instance, even if
     * onCreate were entered again.
     */
    public boolean injected = false;
    public final ApplicationComponentManager componentManager =

            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public final Object get() {
                    return create();
                }
            });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the manager, so whichever caller comes first, onCreate or any other,
        // triggers create().
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // Uptime is read before any metrics lookup, so the recorded start includes that lookup
        // work.
        final long uptimeMillis =
                SystemClock.uptimeMillis();
        final AppStartMetrics appMetrics = AppStartMetrics.getInstance();
        final TimeSpan ts = appMetrics.getApplicationOnCreateTimeSpan();
        // Only the first call records the start of Application.onCreate.
        if (ts.hasNotStarted()) {
            ts.setStartedAt(uptimeMillis);
            appMetrics.registerLifecycleCallbacks(this);
        }

        if (!injected) {
            injected = true;
            // Fetching the injector builds the singleton component; it has no members to inject.
            DiscipleApplication_EntryPoint_GeneratedInjector injector =
                    (DiscipleApplication_EntryPoint_GeneratedInjector) componentManager.generatedComponent();
        }
        // Runs after the component is built, so code in DiscipleApplication.onCreate can rely on
        // the singleton graph already existing.
        super.onCreate();

        // Called only after super.onCreate returns, so all of DiscipleApplication.onCreate falls
        // between the two AppStartMetrics calls.
        AppStartMetrics.onApplicationPostCreate(this);
    }

    private Object create() {
        DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.Builder builder = DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.builder();
        // The context module must wrap this application instance.
        builder.applicationContextModule(new ApplicationContextModule(this));

        // Each module is handed in as a fresh default instance.
        builder.apiModule(new ApiModule());
        builder.configurationModule(new ConfigurationModule());
        builder.getAccountGroupsModule(new GetAccountGroupsModule());
        builder.getPaywallModule(new GetPaywallModule());
        builder.groupModule(new GroupModule());
        builder.observeAccountModule(new ObserveAccountModule());
        builder.paywallModule(new PaywallModule());
        builder.purchaseModule(new PurchaseModule());
        builder.startupModule(new StartupModule());
        builder.verifyPurchaseJobModule(new VerifyPurchaseJobModule());
        builder.versionNameModule(new VersionNameModule());
        return builder.build();
    }
}
