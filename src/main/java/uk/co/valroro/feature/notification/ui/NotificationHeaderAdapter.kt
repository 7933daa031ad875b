/*
 * Shows the prompt row to turn on notifications either once or not at all, by submitting a list of
 * one placeholder string or an empty list. The two callbacks given at construction are passed to
 * each ViewHolder, which wires them to the prompt's Not now and Turn on buttons when the holder is
 * created.
 */
package uk.co.valroro.feature.notification.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.notification.R

internal class NotificationHeaderAdapter(
    private val notNow: () -> Unit,
    private val turnOn: () -> Unit
) : ListAdapter<String, NotificationHeaderAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }
) {

    // A single placeholder item shows the prompt, an empty list hides it.
    var showPrompt: Boolean = false
        set(value) {
            field = value
            if (value) {
                // Setting true again submits an equal list, so the diff causes no insert and the
                // prompt is not rebuilt.
                submitList(listOf("?"))
            } else {
                submitList(listOf())
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_notification_prompt, parent, false),
            notNow, turnOn
    )

    // Nothing to bind: the click listeners are set once in the ViewHolder's init, and the content
    // is static.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {}

    class ViewHolder(
        private val root: View,
        notNow: () -> Unit,
        turnOn: () -> Unit
    ) : RecyclerView.ViewHolder(root) {

        /**
         * Although these are lazy, init reads them right away. requireViewById throws if the
         * inflated layout lacks either id.
         */
        private val turnOnButton by lazy { ViewCompat.requireViewById<View>(root, R.id.turnOnNow) }
        private val notNowButton by lazy { ViewCompat.requireViewById<View>(root, R.id.notNow) }

        private val onNotNowAction = notNow
        private val onTurnOnAction = turnOn

        /**
         * Each holder wires its buttons once when it is created, and each click runs the lambda
         * passed in by the adapter.
         */
        init {
            notNowButton.setOnClickListener { onNotNowAction() }
            turnOnButton.setOnClickListener { onTurnOnAction() }
        }
    }
}
