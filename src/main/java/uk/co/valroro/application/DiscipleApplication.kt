/*
 * Starts the app: installs MultiDex and points WorkManager at the Hilt worker factory. In onCreate
 * it sets up Facebook, the global RxJava error handler, Firebase and Sentry, then registers a
 * process-wide startup refresh observer. Hilt objects come through the Dependencies entry point,
 * which is resolved lazily on first use.
 */
package uk.co.valroro.application

import android.app.Application
import android.content.Context
import android.os.SystemClock

import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.work.Configuration

import com.google.firebase.FirebaseApp

import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.HiltAndroidApp

import io.reactivex.plugins.RxJavaPlugins
import io.sentry.android.core.performance.AppStartMetrics

import uk.co.valroro.feature.account.ui.startup.FacebookSetup
import uk.co.valroro.feature.home.ui.RefreshStartupInfo
import uk.co.valroro.theme.CustomTheme

abstract class DiscipleApplication : Application(), Configuration.Provider, CustomTheme.Holder {
    /**
     * Lets the application read these objects from the Hilt component through EntryPointAccessors.
     */
    @InstallIn
    @dagger.hilt.EntryPoint
    interface Dependencies {
        fun getSentryConfig(): SentryConfig
        fun getWorkerFactory(): HiltWorkerFactory
    }

    /**
     * The concrete class Hilt builds on, since DiscipleApplication itself is abstract.
     */
    @HiltAndroidApp
    class EntryPoint : Hilt_DiscipleApplication_EntryPoint()

    /**
     * Built only on first access, with DEFAULT_MODE as its configured night mode.
     */
    val themeLazy = lazy { CustomTheme(configuredDefaultNightMode = DEFAULT_MODE) }

    final override val theme: CustomTheme
        get() = themeLazy.value

    val dependenciesLazy = lazy {
        EntryPointAccessors.fromApplication(this, Dependencies::class.java)
    }

    protected final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Resolves the Dependencies entry point here if onCreate has not read it yet.
     */
    final override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(dependenciesLazy.value.getWorkerFactory())
            .build()

    override fun onCreate() {
        // The uptime is read before super.onCreate, so all the setup below comes after it.
        val start = SystemClock.uptimeMillis()
        val metrics = AppStartMetrics.b()
        val appStartSpan = metrics.n
        if (appStartSpan.g == 0L) {
            appStartSpan.d(start)
            metrics.f(this)
        }

        super.onCreate()
        FacebookSetup.initialize()
        RxJavaPlugins.setErrorHandler(RxErrorHandler())
        FirebaseApp.initializeApp(this)
        dependenciesLazy.value.getSentryConfig().onCreate()

        // NONE skips locking because the value is read at once on this thread. Observing
        // ProcessLifecycleOwner ties the observer to the whole app's lifecycle rather than to one
        // activity.
        val refreshStartupInfo = lazy(LazyThreadSafetyMode.NONE) {
            EntryPointAccessors.fromApplication(this, RefreshStartupInfo.Dependencies::class.java)
        }.value.refreshStartupInfo()
        ProcessLifecycleOwner.get().lifecycle.addObserver(refreshStartupInfo)

        AppStartMetrics.c(this)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
