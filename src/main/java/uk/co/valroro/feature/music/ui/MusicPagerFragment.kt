/*
 * Inflates the music pager layout and supplies the base pager with a title array, four color keys
 * and one page fragment per position. Each page is a MusicAlbumsFragment for the MusicAlbumType at
 * that position.
 */
package uk.co.valroro.feature.music.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import uk.co.valroro.feature.music.MusicResources
import uk.co.valroro.feature.music.R
import uk.co.valroro.feature.music.data.MusicAlbumType
import uk.co.valroro.lib.resources.R as LibResources

class MusicPagerFragment : BasePagerFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(MusicResources.layout.musicPagerLayout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * The titles come from the shared resources library rather than this module's own R.
     */
    override fun getTitleArrayResId(): Int {
        return LibResources.array.musicPagerTitles
    }

    override fun getTitleColorKey(): String {
        return "top_bar_text"
    }

    /**
     * The text and tint keys both return "top_bar_tint", so the text and tint colors come from the
     * same key.
     */
    override fun getTextColorKey(): String {
        return "top_bar_tint"
    }

    override fun getBackgroundColorKey(): String {
        return "top_bar_background"
    }

    override fun getTintColorKey(): String {
        return "top_bar_tint"
    }

    /**
     * Positions index MusicAlbumType entries in declaration order, so page 0 shows the first
     * declared type. A position at or past the entry count makes the array lookup throw.
     */
    override fun createFragment(position: Int): Fragment {
        return MusicAlbumsFragment.newInstance(MusicAlbumType.entries.toTypedArray()[position])
    }
}
