/*
 * Shows a list of stickers and reports which one the user taps. The ListAdapter diffs submitted
 * lists, treating stickers with the same id as the same item and using equality to decide whether
 * content changed. Each ViewHolder sets its click listener once and remembers the sticker it last
 * bound, so a tap sends that sticker to the callback. Images load through Glide from the preferred
 * image version that fits the view's measured size, waiting for layout first when the view has not
 * been measured.
 */
package uk.co.valroro.feature.comment.ui.sticker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import uk.co.valroro.feature.comment.databinding.WidgetStickerBinding
import uk.co.valroro.feature.sticker.domain.Sticker

internal class StickerListAdapter(
  private val onStickerSelected: (Sticker) -> Unit
) : ListAdapter<Sticker, StickerListAdapter.ViewHolder>(object : DiffUtil.ItemCallback<Sticker>() {

  /**
   * Identity is by id alone, so a sticker whose other fields change is updated in place rather
   * than removed and re-inserted.
   */
  override fun areItemsTheSame(oldItem: Sticker, newItem: Sticker): Boolean {
    return oldItem.id == newItem.id
  }

  override fun areContentsTheSame(oldItem: Sticker, newItem: Sticker): Boolean {
    return oldItem == newItem
  }
}
) {

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    getItem(position)?.also {
      holder.bind(it)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // The parent is not attached here because RecyclerView attaches item views itself.
    return ViewHolder(WidgetStickerBinding.inflate(LayoutInflater.from(parent.context), parent, false), onStickerSelected)
  }

  internal class ViewHolder(
    private val binding: WidgetStickerBinding,
    private val onStickerSelected: (Sticker) -> Unit
  ) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, and a tap before then does nothing.
     */
    private var sticker: Sticker? = null

    /**
     * Registered once per holder. Rebinding only swaps the sticker field, so the listener never
     * goes stale.
     */
    init {
      itemView.setOnClickListener {
        handleClick()
      }
    }

    fun bind(stickerData: Sticker) {

      // Stored before the image load starts, so a click right after binding already reports this
      // sticker.
      sticker = stickerData

      // calculate image size to get the closest image
      val view = binding.widgetStickerImage

      when {
        // if size is not measure yet wait until view lay out and measure it
        view.measuredHeight == 0 -> when {
          // The view is laid out with no layout pending, so its size will not change soon. The
          // image loads now with the current measurements.
          view.isLaidOut && !view.isLayoutRequested -> {
            Glide.with(view)
              .load(
                stickerData.preferredImage?.findVersionFitting(view.measuredWidth.toFloat(), view.measuredHeight.toFloat())?.baseUrl
              )
              .into(binding.widgetStickerImage)
          }
          else -> view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
              // Removed on the first call, so each bind loads at most once from this listener and
              // listeners do not pile up across later layout changes.
              v.removeOnLayoutChangeListener(this)
              Glide.with(v)
                .load(
                  stickerData.preferredImage?.findVersionFitting(v.measuredWidth.toFloat(), v.measuredHeight.toFloat())?.baseUrl
                )
                .into(binding.widgetStickerImage)
            }
          })
        }
        else -> {
          // The view already has a measured height, so the fitting version is chosen from the
          // current size right away.
          Glide.with(view)
            .load(
              stickerData.preferredImage?.findVersionFitting(view.measuredWidth.toFloat(), view.measuredHeight.toFloat())?.baseUrl
            )
            .into(binding.widgetStickerImage)
        }
      }
    }

    private fun handleClick() {
      sticker?.also { onStickerSelected(it) }
    }
  }
}
