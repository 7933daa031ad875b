/*
 * Supplies the current time behind an interface, and Hilt binds it to TimeNowImpl for the whole
 * app.
 */
package uk.co.valroro.feature.event.ui

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.joda.time.DateTime

interface TimeNow {
    fun get(): DateTime

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        abstract fun bindTimeNow(timeNowImpl: TimeNowImpl): TimeNow
    }
}
