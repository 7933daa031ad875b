package uk.co.valroro.feature.settings.ui.email

import io.reactivex.SingleSource
import io.reactivex.functions.Function
import uk.co.valroro.feature.account.data.SettingsChangeResponse
import uk.co.valroro.feature.configuration.domain.Configuration

/**
 * Adapts a Kotlin function to an RxJava [Function]; [mode] selects the result type:
 * 0 for [Boolean], 1 for [SingleSource], anything else for [SettingsChangeResponse].
 */
class MappingFunction(
    val mode: Int,
    val function: Function1<*, *>
) : Function<Any, Any> {

    /**
     * The no-argument form uses mode 0 with the configuration's e-mail notifications flag, the same
     * mapping EmailSettingsViewModel applies, so the wrapped function returns a Boolean.
     */
    constructor() : this(0, Configuration::emailNotificationsEnabled)

    @Suppress("UNCHECKED_CAST")
    override fun apply(res: Any): Any {
        // This cast is unchecked, so a wrong input type only fails when the function runs.
        val result = (function as (Any) -> Any?).invoke(res)
        return when (mode) {
            // A null result or one of another type throws ClassCastException here.
            0 -> result as Boolean
            1 -> result as SingleSource<*>
            else -> result as SettingsChangeResponse
        }
    }
}
