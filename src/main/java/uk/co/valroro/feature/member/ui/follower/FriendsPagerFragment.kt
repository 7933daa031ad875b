/*
 * Hosts a tabbed pager that shows a followers list and a following list, with the starting tab
 * taken from the fragment arguments. onCreate reads the tab and builds the adapter. onViewCreated
 * loads the tab titles, styles the tab bar, attaches the adapter and links the tabs to the pager.
 * The view model starts loading on every resume and clears its disposables on every pause.
 */
package uk.co.valroro.feature.member.ui.follower

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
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

/**
 * The container of [FriendsListFragment], which shows a scrollable paged list of followers/follows.
 */
abstract class FriendsPagerFragment : Fragment(R.layout.activity_friends_and_followings) {
    companion object {
        private const val TAB_ARG_KEY = "TAB"

        /**
         * A null userId or username leaves its key out of the bundle, while the tab is always
         * stored and defaults to FOLLOWING.
         */
        fun createArguments(
            userId: Long? = null,
            username: String? = null,
            tab: FriendsListType = FriendsListType.FOLLOWING,
        ): Bundle = Bundle().apply {
            userId?.let { putLong("USER_ID", it) }
            username?.let { putString("USERNAME", it) }
            putSerializable(TAB_ARG_KEY, tab)
        }
    }

    private val binding: ActivityFriendsAndFollowingsBinding by viewBinding(ActivityFriendsAndFollowingsBinding::bind)
    private val viewModel: FriendsPagerActivityVM by viewModels()

    /**
     * Stays FOLLOWING when there are no arguments or the stored value is not a FriendsListType.
     */
    private var listType: FriendsListType = FriendsListType.FOLLOWING
    private var tabTitles: Array<CharSequence>? = null
    private var pagerAdapter: PagerAdapter? = null

    /**
     * The outer class is abstract, so this Hilt-enabled subclass is the type that gets
     * instantiated.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_FriendsPagerFragment_EntryPoint()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * Created before any view exists, so its page count is zero until tabTitles is filled in
         * onViewCreated.
         */
        pagerAdapter = PagerAdapter(childFragmentManager)
        arguments?.let { args ->
            val type = if (SDK_INT >= TIRAMISU) {
                BundleArgsReader.readTab(args) as? FriendsListType
            } else {
                args.getSerializable(TAB_ARG_KEY) as? FriendsListType
            }

            type?.let { listType = it }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.activity_friends_and_followings, container, false)

    /**
     * Paired with onResume, so each resume starts loading again after the previous pause cleared
     * the disposables.
     */
    override fun onPause() {
        super.onPause()
        viewModel.clearDisposables()
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadFriendLists()
        viewModel.loadAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the adapter is attached below, because getCount and getPageTitle read
        // this array.
        tabTitles = resources.getTextArray(uk.co.valroro.lib.resources.R.array.friends_and_followings_tabs)

        ColorFamily.Post(view.context).let {
            binding.tabLayout.setSelectedTabIndicatorColor(it.tintColor)
            binding.tabLayout.setTabTextColors(it.textColor, it.tintColor)
            binding.tabLayout.setBackgroundColor(it.backgroundColor)
            binding.viewPager.apply {
                adapter = pagerAdapter
                offscreenPageLimit = 3
                // Selects the page whose index equals the enum constant's ordinal.
                currentItem = listType.ordinal
            }
            // Runs after the adapter is set, so the tabs are built from getPageTitle.
            binding.tabLayout.setupWithViewPager(binding.viewPager)
        }

        binding.toolbar.title = viewModel.getTitle()
    }

    inner class PagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int =
            tabTitles?.size ?: 0

        override fun getPageTitle(position: Int): CharSequence =
            tabTitles?.get(position) ?: ""

        /**
         * Only positions 0 and 1 have lists, so a titles array longer than two entries makes this
         * throw for the extra pages.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            0 -> FriendsListFragment.newInstance(FriendsListType.FOLLOWERS)
            1 -> FriendsListFragment.newInstance(FriendsListType.FOLLOWING)
            else -> throw UnsupportedOperationException("There is no tab for position=$position")
        }
    }
}
