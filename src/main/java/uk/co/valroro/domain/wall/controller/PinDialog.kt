/*
 * Shows a pin-duration picker and turns the user's choice into a day count that it publishes
 * through a relay. It also formats pin labels from such a count. getDialog builds the
 * TextItemDialog once and wires a listener that maps each item id to days or the forever sentinel.
 * Callers open the picker with show and read the choice from awaitSelection, which must be
 * subscribed before the user taps an item because the relay keeps no past values.
 */
package uk.co.valroro.domain.wall.controller

import android.content.Context
import androidx.fragment.app.Fragment
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Single
import uk.co.valroro.lib.dialog.TextItem
import uk.co.valroro.lib.dialog.TextItemDialog
import uk.co.valroro.lib.resources.R

class PinDialog(
    private val context: Context
) {

    /**
     * Shared by the selection listener and awaitSelection; a selection made while nothing is
     * subscribed is lost.
     */
    private val relay = PublishRelay.create<Int>()
    /**
     * Built on the first getDialog call and reused afterwards, so later calls ignore the fragment
     * they are given.
     */
    private lateinit var dialog: TextItemDialog

    /**
     * Formátuje duraci pinu. Ve variantě 'napořád' duraci nezobrazuje.
     */
    fun durationLabel(duration: Int, date: String): String {
        // For example, a duration of 3 yields post_pinned_for_duration with the date and the days
        // plural for 3. Only the exact sentinel gets the forever text.
        return when (duration) {
            PIN_DURATION_FOREVER -> {
                context.getString(R.string.post_pinned_forever, date)
            }
            else -> {
                context.getString(
                    R.string.post_pinned_for_duration,
                    date,
                    context.resources.getQuantityString(R.plurals.pin_duration_days, duration, duration)
                )
            }
        }
    }

    fun formatMessage(message: String): String {
        return context.getString(R.string.post_pinned_until, message)
    }

    fun getDialog(fragment: Fragment): TextItemDialog {
        return if (this::dialog.isInitialized) {
            dialog
        } else {
            val manager = TextItemDialog.from(fragment)
            manager.listenForSelection(TAG) {
                // Ids are matched as literals equal to the tag constants, so "forever" and any
                // unknown id fall through to the sentinel. Hour items map to days, so "48h" emits
                // 2.
                val duration = when (it.id) {
                    "24h" -> 1
                    "48h" -> 2
                    "3d" -> 3
                    "4d" -> 4
                    "5d" -> 5
                    "7d" -> 7
                    else -> PIN_DURATION_FOREVER
                }
                relay.accept(duration)
            }

            // Položky se sestaví předem a dialog je jen převezme
            val resources = fragment.resources
            // Hour items use the pin_duration_hours plurals, while day items use pin_duration_days.
            val item24 = TextItem(PIN_DURATION_TAG_24, resources.getQuantityString(R.plurals.pin_duration_hours, 24, 24))
            val item48 = TextItem(PIN_DURATION_TAG_48, resources.getQuantityString(R.plurals.pin_duration_hours, 48, 48))
            val item3 = TextItem(PIN_DURATION_TAG_3, resources.getQuantityString(R.plurals.pin_duration_days, 3, 3))
            val item4 = TextItem(PIN_DURATION_TAG_4, resources.getQuantityString(R.plurals.pin_duration_days, 4, 4))
            val item5 = TextItem(PIN_DURATION_TAG_5, resources.getQuantityString(R.plurals.pin_duration_days, 5, 5))
            val item7 = TextItem(PIN_DURATION_TAG_7, resources.getQuantityString(R.plurals.pin_duration_days, 7, 7))
            val itemForever = TextItem(PIN_DURATION_FOREVER_TAG, resources.getString(R.string.pin_forever))

            // The listener above is registered under the same TAG before the dialog is created.
            dialog = manager.create(TAG) {
                title =
                    fragment.getString(R.string.pin_post_title)
                items =
                        listOf(item24, item48, item3, item4, item5, item7, itemForever)
            }
            dialog
        }
    }

    /**
     * Delivers only the first selection made after subscribing, then completes.
     */
    fun awaitSelection(): Single<Int> = relay.take(1).singleOrError()

    fun show(fragment: Fragment) {
        getDialog(fragment).show()
    }

    companion object {
        private const val TAG = "toggle_pin"

        const val PIN_DURATION_TAG_24 = "24h"
        const val PIN_DURATION_TAG_48 = "48h"
        const val PIN_DURATION_TAG_3 = "3d"
        const val PIN_DURATION_TAG_4 = "4d"
        const val PIN_DURATION_TAG_5 = "5d"
        const val PIN_DURATION_TAG_7 = "7d"
        const val PIN_DURATION_FOREVER_TAG = "forever"

        /**
         * Sentinel emitted for the forever choice and checked by durationLabel; no real day count
         * may equal it.
         */
        const val PIN_DURATION_FOREVER = 3720
    }
}
