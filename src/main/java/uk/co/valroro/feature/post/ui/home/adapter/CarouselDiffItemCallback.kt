/*
 * DiffUtil callback for PagingData where areItemsTheSame always returns false, so any two values
 * count as different items; areContentsTheSame returns whatever contentsChanged holds.
 */
package uk.co.valroro.feature.post.ui.home.adapter

import android.annotation.SuppressLint
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil

class CarouselDiffItemCallback<T : Any> : DiffUtil.ItemCallback<PagingData<T>>() {

    var contentsChanged = false

    @SuppressLint("DiffUtilEquals")
    override fun areItemsTheSame(oldItem: PagingData<T>, newItem: PagingData<T>): Boolean = false

    override fun areContentsTheSame(oldItem: PagingData<T>, newItem: PagingData<T>): Boolean = contentsChanged
}
