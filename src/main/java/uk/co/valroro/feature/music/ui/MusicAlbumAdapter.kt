/*
 * Shows music albums in an endless list, with separate layouts for the empty, error, loading and
 * item states. Each item holder is given its row height in pixels when it is created, and a tap on
 * an item passes only the album to onClick.
 */
package uk.co.valroro.feature.music.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import uk.co.valroro.adapter.BaseEndlessListAdapter
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.adapter.EmptyEndlessListViewHolder
import uk.co.valroro.adapter.LoaderEndlessListViewHolder
import uk.co.valroro.feature.music.R
import uk.co.valroro.feature.music.data.MusicAlbum

/**
 * The error state reuses the empty holder with its own layout, and the listener drops its second
 * argument.
 */
class MusicAlbumAdapter(onClick: (MusicAlbum) -> Unit) :
    BaseEndlessListAdapter<MusicAlbum>(
        R.layout.music_album_empty to EmptyEndlessListViewHolder::class,
        R.layout.music_album_error to EmptyEndlessListViewHolder::class,
        R.layout.music_album_loading to LoaderEndlessListViewHolder::class,
        listOf(R.layout.music_album_item to MusicAlbumListViewHolder::class),
        listener = { item, _ -> onClick(item) }
    ) {

    override fun onViewHolderCreated(newViewHolder: BaseEndlessListViewHolder<MusicAlbum>): BaseEndlessListViewHolder<MusicAlbum> {
        if (newViewHolder is MusicAlbumListViewHolder) {
            // Converts 80dp to pixels for this screen, so a density of 2.5 gives 200.
            newViewHolder.itemHeight = Density(newViewHolder.itemView.context).run { 80.dp.toPx() }
        }
        return newViewHolder
    }
}
