/*
 * Hosts a tabbed pager whose pages and tab titles come from subclasses. onCreate builds the
 * adapter on the child fragment manager, and onViewCreated loads the title array before attaching
 * that adapter, so the page count is known when the pager first asks. The tab strip then follows
 * the pager and is coloured from theme values looked up by key.
 */
package uk.co.valroro.feature.music.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import uk.co.valroro.feature.music.R
import uk.co.valroro.theme.widget.getThemeFromFragment

abstract class BasePagerFragment : Fragment() {

    /**
     * Null until onViewCreated runs.
     */
    private var tabLayout: TabLayout? = null
    var pager: ViewPager? = null
    private var adapter: PagerAdapter? = null
    /**
     * Read by the adapter for both the page count and the tab labels, so it must be set before any
     * page is requested.
     */
    var tabTitles: Array<CharSequence>? = null
        private set

    /**
     * Called by the adapter only for pages not already held by the child fragment manager.
     */
    abstract fun createFragment(position: Int): Fragment

    abstract fun getTitleArrayResId(): Int

    /**
     * Theme key for the tab strip background; subclasses may override this and the other key
     * methods.
     */
    open fun getBackgroundColorKey(): String = "post_background"

    open fun getTextColorKey(): String = "post_text"

    open fun getTitleColorKey(): String = "post_text"

    open fun getTintColorKey(): String = "post_tint"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The child fragment manager ties page fragments to this fragment.
        adapter = PagerAdapter(childFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before the adapter is attached, because attaching calls getCount, which would
        // throw on a null array.
        tabTitles = resources.getTextArray(getTitleArrayResId())

        pager = view.findViewById(R.id.viewPager)
        pager?.adapter = adapter

        tabLayout = view.findViewById(R.id.tabLayout)
        // The tabs are the pager's pages, titled by the adapter's page titles.
        tabLayout?.setupWithViewPager(pager)
        // The indicator uses the text colour key, not the tint key.
        tabLayout?.setSelectedTabIndicatorColor(getThemeFromFragment().getColorValue(getTextColorKey()))

        tabLayout?.run {
            // First colour is for unselected tabs, second for the selected one.
            setTabTextColors(
                getThemeFromFragment().getColorValue(getTitleColorKey()),
                getThemeFromFragment().getColorValue(getTintColorKey())
            )
        }

        tabLayout?.run { setBackgroundColor(getThemeFromFragment().getColorValue(getBackgroundColorKey())) }

        super.onViewCreated(view, savedInstanceState)
    }

    inner class PagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            // The number of pages equals the number of titles, so a three-entry array gives three
            // pages.
            return tabTitles!!.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles!![position]
        }

        override fun getItem(position: Int): Fragment {
            return createFragment(position)
        }
    }
}
