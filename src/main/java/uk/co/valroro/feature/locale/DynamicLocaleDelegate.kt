/*
 * Builds contexts whose locales follow SupportedLocales and rebuilds them when the system locale
 * changes. createLocalizedContext also sets the JVM default locale to the first preferred
 * language. setDefaultConfiguration must be called before onConfigurationChanged, which compares
 * each new configuration with the last one seen.
 */
package uk.co.valroro.feature.locale

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale

class DynamicLocaleDelegate(
    private val baseContext: Context,
    private val supportedLocales: SupportedLocales,
) {

    /**
     * Null until a locale change is detected; getActiveContext falls back to baseContext until
     * then.
     */
    private var localizedContext: Context? = null
    private var defaultConfiguration: Configuration? = null

    fun getActiveContext(): Context {
        return localizedContext ?: baseContext
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        defaultConfiguration?.let {
            val diff = it.diff(Configuration(newConfig))
            // diff returns a bit mask of changed fields; only the locale bit triggers a rebuild,
            // so, for example, a change of orientation alone keeps the current context.
            val isLocaleChanged = diff and ActivityInfo.CONFIG_LOCALE != 0
            // The rebuild starts from the active context, so an existing localized context becomes
            // the base for the next one.
            if (isLocaleChanged) localizedContext = createLocalizedContext(getActiveContext())
            defaultConfiguration = Configuration(newConfig)
        } ?: throw IllegalArgumentException("Make sure to call setDefaultConfiguration from Application onCreate method")
    }

    fun setDefaultConfiguration(context: Context) {
        defaultConfiguration = Configuration(context.resources.configuration)
    }

    fun createLocalizedContext(context: Context): Context {
        val locales = LocaleList.forLanguageTags(supportedLocales.joinPreferredLanguages())
        // Only the language of the first tag is kept for the default locale, so a tag like "pt-BR"
        // gives Locale("pt"), while the full list still goes to setLocales.
        val locale = Locale(locales[0].language)
        Locale.setDefault(locale)
        Configuration(context.resources.configuration).setLayoutDirection(locale)
        // A blank configuration carries only the locale fields, and createConfigurationContext
        // overrides just those on top of the context's own configuration.
        val config = Configuration()
        config.setLocale(locale)
        config.setLocales(locales)
        return context.createConfigurationContext(config)
    }
}
