/*
 * Lets the user pick how long a post stays pinned and turns that pick into a day count. The first
 * show call builds a TextItemDialog with seven options and caches it, and its selection listener
 * maps the chosen id to days and pushes the value into a relay. Callers get that value through
 * observeSelection, and the two format methods turn a day count or date back into display text,
 * handling FOREVER as its own case.
 */
package uk.co.valroro.feature.post.ui.controller

import android.content.Context
import androidx.fragment.app.Fragment
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Single
import org.jetbrains.annotations.VisibleForTesting
import uk.co.valroro.lib.dialog.TextItem
import uk.co.valroro.lib.dialog.TextItemDialog
import uk.co.valroro.lib.resources.R as LibResources

class PinDialog(private val context: Context) {
    private var textItemDialog: TextItemDialog? = null
    /**
     * Carries each picked duration from the dialog listener to observeSelection subscribers; a
     * PublishRelay does not replay, so a value pushed while nobody is subscribed is lost.
     */
    private val pinRelay: PublishRelay<Int> = PublishRelay.create()

    private fun publishDays(item: TextItem) {
        // Ids match the ones given to the TextItems in getTextItemDialog. Hour options become
        // whole days, so "48h" gives 2, and any unlisted id, "forever" included, falls to FOREVER.
        val days = when (item.id) {
            "24h" -> 1
            "48h" -> 2
            "3d" -> 3
            "4d" -> 4
            "5d" -> 5
            "7d" -> 7
            else -> FOREVER // "forever"
        }
        pinRelay.accept(days)
    }

    private fun getTextItemDialog(fragment: Fragment): TextItemDialog {
        // Built only once: later calls return the cached dialog, even when they pass a different
        // fragment.
        return textItemDialog ?: run {
            val manager = TextItemDialog.from(fragment)
            // The listener uses the same "toggle_pin" key as create below, so selections from this
            // dialog reach publishDays.
            manager.listenForSelection("toggle_pin") { item: TextItem -> publishDays(item) }

            val resources = fragment.resources
            val pin24h = TextItem(
                "24h",
                resources.getQuantityString(
                    LibResources.plurals.pin_duration_hours,
                    24,
                    24
                )
            )
            val pin48h = TextItem(
                "48h",
                resources.getQuantityString(
                    LibResources.plurals.pin_duration_hours,
                    48,
                    48
                )
            )
            val pin3days = TextItem(
                "3d",
                resources.getQuantityString(
                    LibResources.plurals.pin_duration_days,
                    3,
                    3
                )
            )
            val pin4days = TextItem(
                "4d",
                resources.getQuantityString(
                    LibResources.plurals.pin_duration_days,
                    4,
                    4
                )
            )
            val pin5days = TextItem(
                "5d",
                resources.getQuantityString(
                    LibResources.plurals.pin_duration_days,
                    5,
                    5
                )
            )
            val pin7days = TextItem(
                "7d",
                resources.getQuantityString(
                    LibResources.plurals.pin_duration_days,
                    7,
                    7
                )
            )
            val forever =
                TextItem("forever", resources.getString(LibResources.string.pin_forever))

            manager.create("toggle_pin") {
                configureItems(
                    fragment,
                    pin24h,
                    pin48h,
                    pin3days,
                    pin4days,
                    pin5days,
                    pin7days,
                    forever,
                    this
                )
            }.also {
                textItemDialog = it
            }
        }
    }

    private fun configureItems(
        fragment: Fragment,
        pin24h: TextItem,
        pin48h: TextItem,
        pin3days: TextItem,
        pin4days: TextItem,
        pin5days: TextItem,
        pin7days: TextItem,
        pinForever: TextItem,
        builder: TextItemDialog.Builder
    ) {
        builder.title = fragment.getString(LibResources.string.pin_post_title)
        builder.items = listOf(
            pin24h, pin48h, pin3days, pin4days, pin5days, pin7days, pinForever
        )
    }

    fun formatPinLabel(pinDays: Int, username: String?): String {
        // Any count other than FOREVER is shown as days, so the 2 from the "48h" option reads as 2
        // days, not 48 hours.
        return if (pinDays == FOREVER) {
            context.getString(LibResources.string.post_pinned_forever, username)
        } else {
            context.getString(
                LibResources.string.post_pinned_for_duration,
                username,
                context.resources.getQuantityString(LibResources.plurals.pin_duration_days, pinDays, pinDays)
            )
        }
    }

    fun formatPinnedUntil(date: String?): String {
        return context.getString(LibResources.string.post_pinned_until, date)
    }

    fun observeSelection(): Single<Int> {
        // Completes with the first value pushed after subscribing, so subscribe before calling
        // show; each later pick needs a new subscription.
        return pinRelay.take(1).singleOrError()
    }

    fun show(fragment: Fragment) {
        getTextItemDialog(fragment).show()
    }

    companion object {
        /**
         * Sentinel day count for the unbounded option, emitted by publishDays and checked by
         * formatPinLabel.
         */
        @VisibleForTesting
        const val FOREVER = 3720
    }
}
