/*
 * Shows attachment previews in a RecyclerView and diffs list updates through
 * AttachmentPreviewItem.ItemCallback. Each item's type picks a view type, which selects its
 * holder: File items get a FileViewHolder and every other item a MediaViewHolder. Holders receive
 * the add and remove callbacks, and binding just hands the item to the holder's bind.
 */
package uk.co.valroro.feature.attachment.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import uk.co.valroro.feature.attachment.databinding.ListItemAttachmentBinding
import uk.co.valroro.feature.attachment.databinding.ListItemFileBinding
import uk.co.valroro.feature.theme.ColorFamily

internal class AttachmentPreviewAdapter(
    private val onAddClick: (() -> Unit)?,
    private val onRemove: (AttachmentPreviewItem) -> Unit,
    private val colorFamily: (Context) -> ColorFamily = { context -> ColorFamily.fromAttributes(context, null) },
) : ListAdapter<AttachmentPreviewItem, AttachmentPreviewAdapter.ViewHolder>(
    AttachmentPreviewItem.ItemCallback
) {
    private companion object {
        const val viewTypeMedia = 0
        const val viewTypeFile = 1
    }

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is AttachmentPreviewItem.File -> viewTypeFile
        else -> viewTypeMedia
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The else branch throws only for view types other than the two that getItemViewType
        // returns.
        return when (viewType) {
            viewTypeMedia -> MediaViewHolder(
                binding = ListItemAttachmentBinding.inflate(inflater, parent, false),
                colorFamilyProvider = colorFamily,
                onRetry = onAddClick,
                onRemove = onRemove,
            )

            viewTypeFile -> FileViewHolder(
                binding = ListItemFileBinding.inflate(inflater, parent, false),
                onRetry = onAddClick,
                onRemove = onRemove,
            )

            else -> throw UnsupportedOperationException("we don't support item of type=$viewType")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    // A shared base lets onBindViewHolder bind either holder kind without checking which it is.
    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: AttachmentPreviewItem)
    }
}
