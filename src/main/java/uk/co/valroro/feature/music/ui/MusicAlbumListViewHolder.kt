/*
 * Binds one music album row: the name when the album has no music type, a type icon, a cover image
 * and a formatted release date. When the cover view has not been measured yet, the image load
 * waits for the next layout pass. The cover version is then chosen from the view's actual width
 * and height. Taps report the album that was bound last.
 */
package uk.co.valroro.feature.music.ui

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.feature.music.R
import uk.co.valroro.feature.music.data.MusicAlbum
import uk.co.valroro.feature.music.data.MusicItemType
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.image.createDrawableTransitionOptions
import uk.co.valroro.theme.ThemeDrawables

class MusicAlbumListViewHolder(
    private val root: View,
    onClick: (MusicAlbum, Int) -> Unit
) : BaseEndlessListViewHolder<MusicAlbum>(root, onClick) {
    private val themeDrawables = ThemeDrawables(root.context)
    private val wallColor = ColorFamily.Wall(root.context)
    /**
     * Found lazily on first access; nullable, so rows without this view skip setting the title.
     */
    private val titleView: TextView? by lazy { root.findViewById<TextView>(R.id.genreText) }
    private val coverImageView: ImageView by lazy { root.findViewById<ImageView>(R.id.coverImage) }
    private val subtitleView: TextView by lazy { root.findViewById<TextView>(R.id.artistText) }
    /**
     * Holds the last bound album for handleClick.
     */
    var album: MusicAlbum? = null
    /**
     * The adapter overwrites this with 80dp in pixels; 80f applies only before that.
     */
    var itemHeight = 80f

    init {
        root.setOnClickListener { handleClick(onClick) }
    }
    override fun bind(element: MusicAlbum) {
        album = element

        // The name is shown only when musicType is null.
        if (element.musicType == null) {
            titleView?.text = element.name
        } else {
            titleView?.text = null
        }

        // Zero means the album type has no default icon, so the current image is left as it is.
        val drawableRes = getTypeDrawableRes(element)
        if (drawableRes != 0) {
            coverImageView.setImageResource(drawableRes)
        }

        val view: View = coverImageView
        // A height of zero means no size is known yet for choosing a cover version.
        if (view.measuredHeight == 0) {
            // A view that is already laid out with no pending request will not lay out again soon,
            // so it loads at once.
            if (!view.isLaidOut || view.isLayoutRequested) {
                // Wait for the first layout so the cover version can match the view size
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed on the first call so that later layout changes do not reload the
                        // cover.
                        v.removeOnLayoutChangeListener(this)
                        loadCover(element, v)
                    }
                })
            } else {
                loadCover(element, view)
            }
        } else {
            loadCover(element, view)
        }

        subtitleView.text = element.getFormattedReleaseDate()
    }

    private fun loadCover(element: MusicAlbum, view: View) {
        // The version is chosen from the view's current size in pixels; baseUrl is null when there
        // is no cover or no version is returned.
        val version = element.getCoverImage()
            ?.findVersionFitting(view.width.toFloat(), view.height.toFloat())
        Glide.with(coverImageView)
            .load(version?.baseUrl)
            .placeholder(ColorDrawable(wallColor.detailColor))
            .transition(createDrawableTransitionOptions())
            .into(coverImageView)
    }

    private fun getTypeDrawableRes(album: MusicAlbum): Int {
        return when (album.getMusicItemType()) {
            // Only audio and document types have icons; every other type gives 0.
            MusicItemType.AUDIO -> uk.co.valroro.lib.resources.R.drawable.ic_audio_default_thumb
            MusicItemType.DOCUMENT -> uk.co.valroro.lib.resources.R.drawable.ic_document_default_thumb
            else -> 0
        }
    }

    private fun handleClick(onClick: (MusicAlbum, Int) -> Unit) {
        // Position is always reported as 0, and nothing happens before the first bind.
        album?.run { onClick(this, 0) }
    }
}
