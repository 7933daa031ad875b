/*
 * Binds MusicAlbum elements from an endless list into track rows, with a loader row shown past the
 * last item. Each row shows the element's name, its duration as mm:ss and a one-based track
 * number. The base adapter binds first, and then this adapter sets the number from the adapter
 * position. A row click passes the bound element and 0 to the listener.
 */
package uk.co.valroro.feature.music.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import java.util.Locale
import uk.co.valroro.adapter.BaseEndlessListAdapter
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.adapter.LoaderEndlessListViewHolder
import uk.co.valroro.feature.music.R
import uk.co.valroro.feature.music.data.MusicAlbum

class MusicTrackAdapter(
    onClick: (MusicAlbum, Int) -> Unit
) : BaseEndlessListAdapter<MusicAlbum>(
    customLayouts = listOf(Pair(R.layout.music_track_item, MusicTrackAdapterViewHolder::class)),
    loaderLayout = Pair(R.layout.music_album_loading, LoaderEndlessListViewHolder::class),
    listener = onClick
) {
    override fun onBindViewHolder(holder: BaseEndlessListViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Positions at or past the item count belong to the loader row, which has no track number.
        if (position < currentList.items.size && holder is MusicTrackAdapterViewHolder) {
            // Position 0 shows as track "1".
            holder.setTrackNumber(position)
        }
    }

    class MusicTrackAdapterViewHolder(root: View, onClick: (MusicAlbum, Int) -> Unit) :
        BaseEndlessListViewHolder<MusicAlbum>(root, onClick) {
        /**
         * lazy defers findViewById until first use. By then rootView, which is declared below, has
         * been assigned.
         */
        private val titleView: TextView by lazy { findTitle(this) }
        private val durationView: TextView by lazy { findDuration(this) }
        private val subtitleView: TextView by lazy { findSubtitle(this) }

        val rootView = root

        private var currentAlbum: MusicAlbum? = null

        init {
            // Clicks before the first bind are ignored because currentAlbum is still null. The
            // second argument is always 0, not the row position.
            fun onRootClick() {
                onClick(currentAlbum ?: return, 0)
            }

            root.setOnClickListener { onRootClick() }
        }

        override fun bind(element: MusicAlbum) {
            super.bind(element)
            // Hours are dropped: for 3725 seconds, 3725 % 3600 = 125 and 125 / 60 = 2 minutes, and
            // 3725 % 60 = 5 seconds, giving "02:05".
            fun formatDuration(totalSeconds: Int): String {
                val minutes = totalSeconds % 3600 / 60
                val seconds = totalSeconds % 60
                return String.format(Locale.getDefault(), "%02d:%02d", *arrayOf<Any>(minutes, seconds))
            }

            this.currentAlbum = element

            this.titleView.text = element.name
            this.durationView.text = formatDuration(element.getDurationSeconds())
            // Cleared here and refilled by setTrackNumber, which onBindViewHolder calls after this
            // bind.
            this.subtitleView.text = ""
        }

        @SuppressLint("SetTextI18n")
        fun setTrackNumber(index: Int) {
            // Takes the zero-based adapter position and shows it one-based.
            this.subtitleView.text = (index + 1).toString()
        }

        companion object {

            private fun findTitle(holder: MusicTrackAdapterViewHolder): TextView {
                return holder.rootView.findViewById(R.id.musicTrackTitle)
            }

            private fun findDuration(holder: MusicTrackAdapterViewHolder): TextView {
                return holder.rootView.findViewById(R.id.musicTrackDuration)
            }

            private fun findSubtitle(holder: MusicTrackAdapterViewHolder): TextView {
                return holder.rootView.findViewById(R.id.musicTrackNumber)
            }
        }
    }
}
