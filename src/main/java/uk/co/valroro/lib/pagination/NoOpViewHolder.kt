/*
 * Holds only the item view and adds no binding logic of its own.
 */
package uk.co.valroro.lib.pagination

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NoOpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
