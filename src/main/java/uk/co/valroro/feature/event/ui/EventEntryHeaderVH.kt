/*
 * Shows a section heading row in the event list, picking its text by which header entry it is
 * bound to.
 */
package uk.co.valroro.feature.event.ui

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import uk.co.valroro.feature.event.R
import uk.co.valroro.lib.resources.R as LibResources

class EventEntryHeaderVH(private val root: View) : RecyclerView.ViewHolder(root) {

    private val headerText: TextView by lazy {
        root.findViewById<TextView>(R.id.header_text)!!
    }

    /**
     * Other entry kinds leave the previous text in place on a recycled row.
     */
    fun bind(element: EventListEntry) {

        if(element is EventListEntry.UpcomingHeader)
            headerText.setText(LibResources.string.header_upcoming)
        else if(element is EventListEntry.PastHeader)
            headerText.setText(LibResources.string.header_past)

    }


}
