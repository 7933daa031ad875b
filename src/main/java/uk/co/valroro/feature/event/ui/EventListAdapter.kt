/*
 * Feeds the event list's RecyclerView from a list of entries and diffs old and new lists, so only
 * changed rows rebind. Each entry maps to one of three view types. Both header types inflate the
 * same header layout and holder, and event rows get an EventEntryVH carrying the theme, click
 * callback and time factory given to the adapter.
 */
package uk.co.valroro.feature.event.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import uk.co.valroro.feature.event.R
import uk.co.valroro.theme.ThemeDrawables

class EventListAdapter(
        private val eventTimeFactory: EventTimeFactory,
        private val themeDrawables: ThemeDrawables.Family,
        private val onClick: (EventEntryVH.Action) -> Unit
)
    : ListAdapter<EventListEntry, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<EventListEntry>() {

    /**
     * A header matches only another header of the same kind and never an event entry, so a mixed
     * pair yields false.
     */
    override fun areItemsTheSame(oldItem: EventListEntry, newItem: EventListEntry): Boolean =
            if (oldItem is EventListEntry.EventEntry && newItem is EventListEntry.EventEntry) {
                oldItem.event == newItem.event
            } else if (oldItem is EventListEntry.UpcomingHeader && newItem is EventListEntry.UpcomingHeader) {
                true
            } else oldItem is EventListEntry.PastHeader && newItem is EventListEntry.PastHeader

    override fun areContentsTheSame(oldItem: EventListEntry, newItem: EventListEntry): Boolean =
            if (oldItem is EventListEntry.EventEntry && newItem is EventListEntry.EventEntry) {
                oldItem.event.id == newItem.event.id
            } else if (oldItem is EventListEntry.UpcomingHeader && newItem is EventListEntry.UpcomingHeader) {
                true
            } else oldItem is EventListEntry.PastHeader && newItem is EventListEntry.PastHeader
}) {

    override fun getItemViewType(i: Int) = when (getItem(i)) {
        is EventListEntry.EventEntry -> TYPE_ENTRY
        is EventListEntry.UpcomingHeader -> TYPE_UPCOMING_HEADER
        is EventListEntry.PastHeader -> TYPE_PAST_HEADER
        // A null item is given the event row type, and onBindViewHolder then binds nothing for it.
        null -> TYPE_ENTRY
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // A holder of the wrong type is skipped by the safe cast instead of throwing, which leaves
        // that row unbound.
        when (val item = getItem(i)) {
            is EventListEntry.EventEntry -> (holder as? EventEntryVH)?.bind(item)
            is EventListEntry.UpcomingHeader -> (holder as? EventEntryHeaderVH)?.bind(item)
            is EventListEntry.PastHeader -> (holder as? EventEntryHeaderVH)?.bind(item)
            null -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Type ids outside the three constants throw, so a new entry kind needs a constant, a
        // layout here and a case in getItemViewType.
        val layoutId = when (i) {
            TYPE_ENTRY -> R.layout.event_row
            TYPE_UPCOMING_HEADER -> R.layout.event_header_row
            TYPE_PAST_HEADER -> R.layout.event_header_row
            else -> throw UnsupportedOperationException("Unknown view type: $i")
        }

        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

        return when (i) {
            // timeFactory is set right after construction, before the holder is returned and
            // bound.
            TYPE_ENTRY -> EventEntryVH(view, themeDrawables, onClick)
                    .apply { timeFactory = eventTimeFactory }
            else -> {
                EventEntryHeaderVH(view)
            }
        }
    }

    private companion object {
        const val TYPE_ENTRY = 0
        const val TYPE_UPCOMING_HEADER = 1
        const val TYPE_PAST_HEADER = 2
    }
}
