/*
 * Pager adapter that shows one page per sticker pack. Each page is a four-column grid backed by
 * its own StickerListAdapter, and every grid shares the same selection callback. setPacks replaces
 * the position-to-pack map and notifies the pager. Because every page reports POSITION_NONE, the
 * pager then destroys and rebuilds all pages from the new map.
 */
package uk.co.valroro.feature.comment.ui.sticker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.PagerAdapter

import uk.co.valroro.feature.comment.databinding.WidgetStickerPackBinding
import uk.co.valroro.feature.sticker.domain.Sticker
import uk.co.valroro.feature.sticker.domain.StickerPack

internal class StickerPageAdapter(
  private val onStickerSelected: (Sticker) -> Unit
) : PagerAdapter() {

  /**
   * setPacks fills this with keys 0 to n-1, so its size is also the page count.
   */
  private val packsByPosition = mutableMapOf<Int, StickerPack>()

  override fun getCount(): Int {
    return packsByPosition.size
  }

  override fun isViewFromObject(view: View, obj: Any): Boolean {
    // Pages are represented by holder objects, so the match compares the holder's root view.
    return view == (obj as StickerPackViewHolder).rootView
  }

  override fun getItemPosition(obj: Any): Int {
    // Every page counts as changed, so after notifyDataSetChanged no old page is reused with a
    // stale pack.
    return PagerAdapter.POSITION_NONE
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    // Inflated with attach set to true, so the page root is added to the container here.
    // destroyItem removes it again.
    val holder = StickerPackViewHolder(WidgetStickerPackBinding.inflate(LayoutInflater.from(container.context), container, true), onStickerSelected)
    // A position with no pack leaves the grid empty.
    packsByPosition[position]?.let { holder.bindPack(it) }
    return holder
  }

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    container.removeView((obj as StickerPackViewHolder).rootView)
  }

  private fun clearPacks() = packsByPosition.clear()

  fun setPacks(packs: List<StickerPack>) {
    // Cleared first so that fewer packs than before leave no stale keys. For example, 5 packs
    // followed by 3 packs gives a count of 3.
    clearPacks()
    packs.forEachIndexed { index, stickerPack ->
      packsByPosition[index] = stickerPack
    }
    notifyDataSetChanged()
  }

  internal class StickerPackViewHolder(
    private val binding: WidgetStickerPackBinding,
    onStickerSelected: (Sticker) -> Unit
  ) {

    private val adapter = StickerListAdapter(onStickerSelected)

    val rootView = binding.root

    init {
      binding.stickerList.layoutManager = GridLayoutManager(binding.root.context, 4)
      binding.stickerList.adapter = adapter
    }

    fun bindPack(stickerPack: StickerPack) {
      // submitList hands the stickers to the grid's ListAdapter, which diffs them against the list
      // it showed before.
      adapter.submitList(stickerPack.stickers)
    }
  }
}
