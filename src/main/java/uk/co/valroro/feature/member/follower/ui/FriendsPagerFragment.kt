/*
 * Shows a toolbar titled with the view model's username above a tabbed ViewPager of follower and
 * following lists. onCreate builds the pager adapter and reads an optional starting tab from the
 * arguments. onViewCreated then loads the tab titles, styles the tabs, attaches the adapter and
 * selects that tab. The view model is attached and refreshed on every resume and disposed on every
 * pause.
 */
package uk.co.valroro.feature.member.follower.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.member.R
import uk.co.valroro.feature.member.databinding.ActivityFriendsAndFollowingsBinding
import uk.co.valroro.feature.theme.ColorFamily

abstract class FriendsPagerFragment : Fragment(R.layout.activity_friends_and_followings) {

    private val binding: ActivityFriendsAndFollowingsBinding by viewBinding(ActivityFriendsAndFollowingsBinding::bind)
    private val viewModel: FriendsPagerActivityVM by viewModels()

    /**
     * Must be assigned in onCreate, because onViewCreated reads it after onCreate has run.
     */
    private lateinit var pagerAdapter: PagerAdapter
    /**
     * Stays null until onViewCreated loads it; while null, the adapter reports zero pages and
     * empty titles.
     */
    private var tabTitles: Array<CharSequence>? = null
    /**
     * Stays FOLLOWING when there are no arguments or no usable tab value. Its ordinal becomes the
     * pager index, so the enum order has to match the positions in getItem.
     */
    private var selectedTab = FriendsListType.FOLLOWING

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabTitles = resources.getTextArray(uk.co.valroro.lib.resources.R.array.friends_tabs)

        val colorFamily = ColorFamily.Post(view.context)
        binding.tabLayout.apply {
            setSelectedTabIndicatorColor(colorFamily.accentColor())
            setTabTextColors(colorFamily.textColor(), colorFamily.accentColor())
            setBackgroundColor(colorFamily.backgroundColor())
        }

        binding.viewPager.apply {
            adapter = pagerAdapter
            // getItem supports only two pages, so a limit of 3 keeps both list fragments alive
            // while swiping.
            offscreenPageLimit = 3
            currentItem = selectedTab.ordinal
        }

        binding.toolbar.title = viewModel.getUsername()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pagerAdapter = PagerAdapter(childFragmentManager)

        arguments?.let { args ->
            val tab = if (Build.VERSION.SDK_INT >= 33) {
                args.getSerializable(KEY_TAB, FriendsListType::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable(KEY_TAB) as? FriendsListType
            }
            tab?.let {
                selectedTab = it
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_friends_and_followings, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with attach in onResume, so each attach is matched by a dispose.
        viewModel.dispose()
    }

    override fun onResume() {
        super.onResume()
        viewModel.attach()
        viewModel.refresh()
    }

    @AndroidEntryPoint
    class EntryPoint : uk.co.valroro.feature.member.follower.ui.Hilt_FriendsPagerFragment_EntryPoint()

    /**
     * With this behavior only the visible page's fragment reaches RESUMED, and the other pages
     * stay at STARTED.
     */
    private inner class PagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * The count comes from the title array, so the array must have at most two entries, or
         * getItem throws for position 2 and above.
         */
        override fun getCount(): Int = tabTitles?.size ?: 0

        override fun getPageTitle(position: Int): CharSequence = tabTitles?.get(position) ?: ""

        override fun getItem(position: Int): Fragment = when (position) {
            0 -> FriendsListFragment.newInstance(FriendsListType.FOLLOWERS)
            1 -> FriendsListFragment.newInstance(FriendsListType.FOLLOWING)
            else -> throw UnsupportedOperationException("There is no tab for position=$position")
        }
    }

    companion object {
        /**
         * The arguments key under which callers store a serializable FriendsListType.
         */
        const val KEY_TAB = "TAB"
    }

}
