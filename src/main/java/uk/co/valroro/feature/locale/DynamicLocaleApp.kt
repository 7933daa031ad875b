/*
 * Application base class that installs a DynamicLocaleDelegate before other setup, so the app's
 * base context is created with the locales from getLanguages(). attachBaseContext creates the
 * delegate and wraps the context. onCreate records the starting configuration, which
 * onConfigurationChanged needs; without it the delegate throws.
 */
package uk.co.valroro.feature.locale

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import io.sentry.android.core.performance.AppStartMetrics

abstract class DynamicLocaleApp : Application() {

    private var delegate: DynamicLocaleDelegate? = null
    private val languages: Array<String> = emptyArray()

    /**
     * Subclasses override this to supply their languages; the empty default makes SupportedLocales
     * fall back to English only.
     */
    open fun getLanguages(): Array<String> = languages

    val dynamicLocaleDelegate: DynamicLocaleDelegate?
        get() = delegate

    override fun attachBaseContext(base: Context) {
        // getLanguages is called here, during attachBaseContext, which runs before onCreate.
        delegate = DynamicLocaleDelegate(base, SupportedLocales(getLanguages()))
        val localizedContext = delegate!!.createLocalizedContext(base)
        super.attachBaseContext(localizedContext)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        delegate?.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        AppStartMetrics.onApplicationCreate(this)
        // Records the baseline that the delegate compares later configuration changes against.
        delegate?.setDefaultConfiguration(this)
        super.onCreate()
        AppStartMetrics.onApplicationPostCreate(this)
    }
}
