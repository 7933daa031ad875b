/*
 * Starts the app: installs MultiDex and points WorkManager at the Hilt worker factory. In onCreate
 * it sets up Facebook, the global RxJava error handler, Firebase and Sentry, then registers a
 * process-wide startup refresh observer. Hilt objects come through the Dependencies entry point,
 * which is resolved lazily on first use.
 */
package uk.co.valroro.application

import android.app.Application
import android.content.Context

import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.work.Configuration

import com.google.firebase.FirebaseApp

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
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
    @InstallIn(SingletonComponent::class)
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
     * Built only on first access, from this application's colour resources.
     */
    val themeLazy = lazy { CustomTheme(application = this) }

    final override val customTheme: CustomTheme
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
    final override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(dependenciesLazy.value.getWorkerFactory())
            .build()

    override fun onCreate() {
        // The start is recorded before super.onCreate, so all the setup below comes after it.
        AppStartMetrics.onApplicationCreate(this)

        super.onCreate()
        FacebookSetup.clearLoggingBehaviors()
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

        AppStartMetrics.onApplicationPostCreate(this)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
