/*
 * Returns the current time in the JVM default zone on each call.
 */
package uk.co.valroro.feature.event.ui

import dagger.Reusable
import javax.inject.Inject
import org.joda.time.DateTime

@Reusable
class TimeNowImpl @Inject constructor() : TimeNow {
    override fun get(): DateTime = DateTime.now()
}
