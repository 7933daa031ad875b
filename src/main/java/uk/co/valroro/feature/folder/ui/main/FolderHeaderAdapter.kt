/*
 * Renders a folder header with a title, an optional subtitle and a cover image, using a
 * ListAdapter diffed by FolderItemCallback. The cover version depends on the icon view's size. The
 * holder therefore loads it at once when the view is measured, and otherwise hands the work to
 * CoverLayoutListener until layout happens. Title visibility is kept separately in
 * articleTitleVisible and applied again on every bind.
 */
package uk.co.valroro.feature.folder.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uk.co.valroro.feature.folder.databinding.ItemHeaderFolderBinding
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.image.createDrawableTransitionOptions

class FolderHeaderAdapter :
    ListAdapter<Folder, FolderHeaderAdapter.ViewHolder>(FolderItemCallback()) {

    class ViewHolder(val binding: ItemHeaderFolderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindFolder(folder: Folder) {
            binding.title.text = folder.name
            binding.subtitle.text = folder.description
            // A null or blank description hides the subtitle rather than leaving an empty line.
            binding.subtitle.isVisible = !folder.description.isNullOrBlank()
            setupCover(folder)
        }

        private fun setupCover(folder: Folder) {
            val image = folder.secondaryImage
            // With no secondary image the icon is hidden and nothing is loaded.
            binding.icon.isVisible = image != null
            if (image != null) {
                val view = binding.icon
                // The image version depends on the view size, so wait for a layout pass if it is not measured yet
                if (view.measuredHeight == 0 && (!view.isLaidOut || view.isLayoutRequested)) {
                    view.addOnLayoutChangeListener(CoverLayoutListener(image, this))
                    return
                }
                image.findVersionFitting(view.width.toFloat(), view.height.toFloat())?.let { version ->
                    Glide.with(view.context)
                        .load(version.baseUrl)
                        .transition(createDrawableTransitionOptions())
                        .into(binding.icon)
                }
            }
        }

        fun setArticleTitleVisible(articleTitleVisible: Boolean) {
            binding.title.isVisible = articleTitleVisible
        }
    }

    /**
     * Changing the flag rebinds only position 0, and only when a header exists; with an empty list
     * there is no row to notify.
     */
    var articleTitleVisible: Boolean = false
        set(value) {
            field = value
            if (itemCount > 0) {
                notifyItemChanged(0)
            }
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let { holder.bindFolder(it) }
        // Set on every bind so that a reused holder shows the title according to the current flag
        // and not its previous state.
        holder.setArticleTitleVisible(articleTitleVisible)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHeaderFolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
}
