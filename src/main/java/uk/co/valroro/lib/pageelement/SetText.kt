/*
 * Fills a TextView from a suspending call; invoke wraps a fixed, possibly null CharSequence, so
 * SetText(seq) reads like a constructor.
 */
package uk.co.valroro.lib.pageelement

import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface SetText {

    suspend fun setText(view: TextView)

    companion object {
        operator fun invoke(sequence: CharSequence?): SetText {
            return object : SetText {
                override suspend fun setText(view: TextView) {
                    // The assignment is moved to the main thread, where Android views must be
                    // touched, so callers may suspend from any dispatcher.
                    withContext(Dispatchers.Main) {
                        view.text = sequence
                    }
                }
            }
        }
    }
}
