/*
 * Hilt application base that builds the app's singleton Dagger component on first request and
 * wraps application start-up with Sentry start-metrics calls. ApplicationComponentManager receives
 * a ComponentSupplier whose get calls create(), and it caches the result, so every call to
 * generatedComponent after the first returns the same component. onCreate first records start
 * timing, then forces the component to exist, and only then runs DiscipleApplication.onCreate.
 * create() fills every module slot on a fresh builder with a default instance and hands them all
 * to SingletonCImpl.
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
        final AppStartMetrics appMetrics = AppStartMetrics.b();
        final TimeSpan ts = appMetrics.n;
        // Only the first call records the start of Application.onCreate.
        if (ts.g == 0L) {
            ts.d(uptimeMillis);
            appMetrics.f(this);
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
        AppStartMetrics.c(this);
    }

    private Object create() {
        DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.Builder builder = new DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.Builder();
        // Set unconditionally because the context module must wrap this application instance.
        builder.applicationContextModule = new ApplicationContextModule(this);

        // The builder is new, so every slot is null here and each check installs a default module.
        if (builder.apiModule == null) builder.apiModule = new ApiModule();
        if (builder.configurationModule == null) builder.configurationModule = new ConfigurationModule();
        if (builder.getAccountGroupsModule == null) builder.getAccountGroupsModule = new GetAccountGroupsModule();
        if (builder.getPaywallModule == null) builder.getPaywallModule = new GetPaywallModule();
        if (builder.groupModule == null) builder.groupModule = new GroupModule();
        if (builder.observeAccountModule == null) builder.observeAccountModule = new ObserveAccountModule();
        if (builder.paywallModule == null) builder.paywallModule = new PaywallModule();
        if (builder.purchaseModule == null) builder.purchaseModule = new PurchaseModule();
        if (builder.startupModule == null) builder.startupModule = new StartupModule();
        if (builder.verifyPurchaseJobModule == null) builder.verifyPurchaseJobModule = new VerifyPurchaseJobModule();
        if (builder.versionNameModule == null) builder.versionNameModule = new VersionNameModule();
        // Arguments must follow the SingletonCImpl constructor order exactly; swapping two of the
        // same type would compile.
        return new DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl(builder.apiModule,
                builder.applicationContextModule, builder.configurationModule, builder.getAccountGroupsModule,
                builder.getPaywallModule, builder.groupModule, builder.observeAccountModule, builder.paywallModule,
                builder.purchaseModule, builder.startupModule, builder.verifyPurchaseJobModule,
                builder.versionNameModule);
    }
}
