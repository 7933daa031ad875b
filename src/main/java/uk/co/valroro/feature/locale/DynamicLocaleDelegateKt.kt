/*
 * Wraps a context with the app's localized configuration when the application is a
 * DynamicLocaleApp with a delegate; otherwise it returns the context unchanged.
 */
@file:JvmName("DynamicLocaleDelegateKt")

package uk.co.valroro.feature.locale

import android.content.Context

fun wrapWithLocale(context: Context): Context {
    val applicationContext = context.applicationContext
    return if (applicationContext is DynamicLocaleApp) {
        val app = applicationContext
        app.dynamicLocaleDelegate?.createLocalizedContext(context) ?: context
    } else context
}
