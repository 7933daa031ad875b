/*
 * Builds the home screen as one RecyclerView whose adapter is assembled from the navigation result
 * the view model emits. Enabled sections come first, each as a header plus a carousel: upcoming
 * events, recent posts, then my groups. A wall, group or folder feed follows. Paging adapters are
 * recorded in pagingAdapters as they are built, so pull-to-refresh, bottom tab reselection and a
 * return from create-post without a group reload them together. Each new navigation result clears
 * that list and replaces the whole adapter. Load state listeners show or hide headers, scroll to
 * the top and clear an empty events carousel, and posted callbacks check that the view still
 * exists before touching it.
 */
package uk.co.valroro.feature.post.ui.home

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.feature.account.ui.email.ensureEmailConfirmed
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter
import uk.co.valroro.feature.group.ui.GroupKey
import uk.co.valroro.feature.group.ui.rememberSelectGroupNavigation
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.FragmentHomeBinding
import uk.co.valroro.feature.post.ui.adapter.PagingAdapterExt
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.common.CombinedLoadStatesExt
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPresenter
import uk.co.valroro.feature.post.ui.home.adapter.CarouselAdapter
import uk.co.valroro.feature.post.ui.home.adapter.HeaderAdapter
import uk.co.valroro.feature.post.ui.home.adapter.HomeEventAdapter
import uk.co.valroro.feature.post.ui.home.adapter.HomeGroupAdapter
import uk.co.valroro.feature.post.ui.home.adapter.HomePostAdapter
import uk.co.valroro.feature.post.ui.home.adapter.ShimmerAdapter
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedPresenter
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.androidx.lifecycle.observeEvents
import uk.co.valroro.lib.design.shimmer.ShimmerShape
import uk.co.valroro.lib.design.shimmer.ShimmerView
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.navigationui.BottomNavigationEvents
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.lib.resources.R as RR
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars

abstract class HomeFragment : Fragment(R.layout.k) {
    @Inject
    lateinit var errorMapper: ErrorMapper

    @Inject
    lateinit var postOnWallNavigation: PostOnWallNavigation

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var wallFeedPresenterFactory: WallFeedPresenter.Factory

    @Inject
    lateinit var groupFeedPresenterFactory: GroupFeedPresenter.Factory

    @Inject
    lateinit var folderFeedPresenterFactory: FolderFeedPresenter.Factory

    /**
     * Tied to the view lifecycle, so it is only read while the view exists. That is why every
     * posted runnable below checks view before using it.
     */
    private val binding by viewBinding(FragmentHomeBinding::bind)
    private val viewModel: HomeViewModel by viewModels()

    /**
     * Created in a property initializer, at construction time, and launched only from the floating
     * action button flow.
     */
    private val selectGroupNavigation = rememberSelectGroupNavigation()
    /**
     * Created once per fragment instance in onCreate, so the same presenter serves every view
     * recreation and every navigation rebuild through createFolderAdapter.
     */
    private lateinit var folderFeedPresenter: FolderFeedPresenter

    // Paging adapters that are refreshed together (pull-to-refresh, tab reselection, after posting)
    private val pagingAdapters = mutableListOf<PagingDataAdapter<*, *>>()
    /**
     * Kept so group interaction events can refresh only the groups carousel. It stays null until
     * addGroups runs, and postRefreshGroups does nothing while it is null.
     */
    private var homeGroupAdapter: HomeGroupAdapter? = null

    /**
     * Lazy because requireContext needs an attached fragment; the first read happens while the
     * navigation adapters are being built.
     */
    private val postColorFamily by lazy {
        ColorFamily.Post(requireContext())
    }

    private val wallColorFamily by lazy {
        ColorFamily.Wall(requireContext())
    }

    /**
     * Derived from postColorFamily and handed only to HomeEventAdapter.
     */
    private val themeFamily by lazy {
        ThemeDrawables(requireContext()).familyFor(postColorFamily)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs here, not in onViewCreated, so the presenter outlives view destruction and
        // recreation.
        folderFeedPresenter = folderFeedPresenterFactory.create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation because the presenter itself survives across views.
        folderFeedPresenter.onViewCreated()
        setupToolbarMenu()
        setupRefresh()
        setupFab()
        observeBottomNavigation()
        observeNavigation()
        observeViewModelEvents()
    }

    // region Setup

    private fun observeViewModelEvents() {
        viewModel.inAppEvents.observeEvents(viewLifecycleOwner, ::onInAppEvent)
    }

    private fun onInAppEvent(event: InAppEvent) {
        // Only GroupInteraction triggers work. Every other event is ignored.
        when (event) {
            is InAppEvent.GroupInteraction -> postRefreshGroups()
            else -> Unit
        }
    }

    private fun postRefreshGroups() {
        // Deferred to the view's message queue. The null check is needed because the view can be
        // destroyed before the runnable runs, and view?.post does nothing when there is no view at
        // post time.
        view?.post {
            if (view == null) return@post
            homeGroupAdapter?.refresh()
        }
    }

    private fun observeNavigation() {
        // Bound to the root view of this view instance and reused for every failure this observer
        // reports.
        val snackbars = Snackbars(requireView())
        viewModel.navigation.observe(viewLifecycleOwner) { result ->
            result
                .onSuccess {
                    // The build functions below append to pagingAdapters. Without this clear,
                    // refreshes would also reload the adapters of the ConcatAdapter being
                    // replaced.
                    pagingAdapters.clear()
                    binding.recyclerView.itemAnimator = null
                    // ConcatAdapter keeps list order, so rows appear as events, posts, groups,
                    // then the feed.
                    binding.recyclerView.adapter = ConcatAdapter(buildNavigationAdapters(it))
                }
                .onFailure { snackbars.showSnackbar(errorMapper.getErrorMessage(it)) }
        }
    }

    // Reselecting the bottom navigation tab scrolls to the top and reloads
    private fun observeBottomNavigation() {
        with(BottomNavigationEvents) { attachToFragment() }
            .refreshEvents
            .observeEvents(viewLifecycleOwner) { onRefreshEvent() }
    }

    private fun onRefreshEvent() {
        // The reload happens inside scrollToTopAndShowToolbar, after the toolbar flags are
        // restored.
        scrollToTopAndShowToolbar()
    }

    // Pull-to-refresh reloads every tracked paging adapter
    private fun setupRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            refreshAllAdapters()
        }
    }

    private fun refreshAllAdapters() {
        // Does nothing while no navigation has succeeded, because the list is then empty.
        pagingAdapters.forEach { it.refresh() }
    }

    private fun setupFab() {
        binding.floatingActionButton.setOnClickListener {
            checkEmailThenSelectGroup()
        }
    }

    private fun checkEmailThenSelectGroup() {
        // The group picker is launched only when ensureEmailConfirmed returns true.
        if (!ensureEmailConfirmed(requireContext(), parentFragmentManager)) return
        selectGroupNavigation.launch { openCreatePost(it) }
    }

    private fun openCreatePost(groupKey: GroupKey) {
        // A non-blank groupId returned from create-post opens that group. A null or blank one,
        // such as "" or "  ", reloads the home lists instead.
        postOnWallNavigation.open(this, PostOnWallArgs.fromView(binding.floatingActionButton, groupKey.value)) { groupId ->
            if (!groupId.isNullOrBlank()) {
                navigationHandler.openGroup(groupId)
            } else {
                refreshAllAdapters()
            }
        }
    }

    private fun setupToolbarMenu() {
        // The item is always shown as an action, and its listener returns true so the click counts
        // as handled.
        binding.toolbar.menu
            .add(Menu.NONE, R.id.C3, Menu.NONE, RR.string.oa)
            .apply {
                setIcon(RR.drawable.l1)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener {
                    navigationHandler.startSearchHashtag()
                    true
                }
            }
    }

    // endregion

    // region Build navigation adapters

    private fun buildNavigationAdapters(navigation: HomeViewModel.Navigation): ArrayList<RecyclerView.Adapter<*>> =
        arrayListOf<RecyclerView.Adapter<*>>().also {
            // The three section flags are checked in a fixed order, so enabling posts and groups
            // but not events yields posts then groups.
            val screen = navigation.homeScreen
            if (screen.homeUpcomingEventsEnabled) it.addEvents()
            if (screen.homeRecentPostsEnabled) it.addPosts()
            if (screen.homeMyGroupsEnabled) it.addGroups()
            when (val item = navigation.item) {
                HomeViewModel.Navigation.Item.OneFeed -> it.add(element = createWallAdapter())
                is HomeViewModel.Navigation.Item.Group -> {
                    // A header is added only for a non-null, non-blank name. A name of "  " adds
                    // no header, but the feed below is still added.
                    item.group.name?.takeIf { name -> name.isNotBlank() }?.let { headerName ->
                        HeaderAdapter(data = HeaderAdapter.Data(headerName))
                            .apply { visible = true }
                            .also(it::add)
                    }
                    it.add(element = createGroupFeedAdapter())
                }

                is HomeViewModel.Navigation.Item.Folder -> {
                    item.folder.name?.takeIf { name -> name.isNotBlank() }?.let { folderName ->
                        HeaderAdapter(data = HeaderAdapter.Data(folderName))
                            .apply { visible = true }
                            .also(it::add)
                    }
                    it.add(element = createFolderAdapter())
                }
            }
        }

    private fun createWallAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // A new presenter is made on every navigation rebuild and bound to the current
        // recyclerView. Only its wall paging adapter is tracked for refresh, not the returned
        // concat adapter.
        val presenter = wallFeedPresenterFactory.create(binding.recyclerView)
        val adapter = presenter.createConcatAdapter()
        val pagingAdapter = presenter.wallPagingDataAdapter
        PagingAdapterExt.bindRefreshLayout(pagingAdapter, binding.swipeRefresh)
        pagingAdapters += pagingAdapter
        return adapter
    }

    private fun createGroupFeedAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        val presenter = groupFeedPresenterFactory.create(binding.recyclerView)
        // Only the presenter's paging adapter, not the combined adapter returned here, is tied to
        // the swipe layout and tracked for refresh.
        val adapter = presenter.createAdapter(filtering = false)
        val pagingAdapter = presenter.pagingAdapter
        PagingAdapterExt.bindRefreshLayout(pagingAdapter, binding.swipeRefresh)
        pagingAdapters += pagingAdapter
        return adapter
    }

    private fun createFolderAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // The hook replaces any earlier one. The paging adapter is tracked and tied to the swipe
        // layout only when the presenter invokes this hook.
        folderFeedPresenter.adapterHook = { pagingAdapter ->
            PagingAdapterExt.bindRefreshLayout(pagingAdapter, binding.swipeRefresh)
            pagingAdapters += pagingAdapter
        }
        return folderFeedPresenter.createCombinedAdapter(false)
    }

    // Wraps the carousel's paging adapter with error rows and shimmer placeholders
    private fun <T : Any> createBackgroundAdapter(
        @IdRes backgroundLayoutId: Int,
        adapter: PagingDataAdapter<T, *>,
        shimmerFactory: (Context) -> View,
    ): CarouselAdapter<T> =
        CarouselAdapter(backgroundLayoutId, viewLifecycleOwner.lifecycle, adapter) {
            // Layers, top to bottom: the source-error layout, three placeholder cards for the
            // empty state, the items, one placeholder card for appending, and the same error
            // layout for prepend. Placeholders come from shimmerFactory, so they match the real
            // card size.
            adapter.buildOnTop {
                val errorLayout = LayoutFactories().retryOnErrorLayout(
                    pagingDataAdapter,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    wallColorFamily,
                    errorMapper::getErrorMessage,
                )
                ConcatAdapter(
                    createSourceLoadStateAdapter(errorLayout),
                    createEmptyLoadStateAdapter(ShimmerAdapter(3, shimmerFactory)),
                    pagingDataAdapter,
                    createAppendLoadStateAdapter(ShimmerAdapter(1, shimmerFactory)),
                    createPrependLoadStateAdapter(errorLayout),
                )
            }
        }

    /**
     * Builds the events header and carousel and appends them, header first.
     */
    private fun ArrayList<RecyclerView.Adapter<*>>.addEvents() {
        val headerData =
            HeaderAdapter.Data(
                title = getString(RR.string.Rb),
                seeAllLabel = getString(RR.string.Ja),
                true,
            )
        val headerAdapter = HeaderAdapter(
            data = headerData,
            onSeeAllClicked = navigationHandler::openEvents,
        )
        val context = requireView().context
        val eventAdapter = HomeEventAdapter(context, postColorFamily, themeFamily) {
            navigationHandler.openEvent(it.id)
        }.also {
            // Besides the shared header and scroll bindings, this adapter gets a second
            // state-change callback that also scrolls the list to position 0.
            PagingAdapterExt.bindRefreshLayout(it, binding.swipeRefresh)
            it.enableHeader(headerAdapter)
            bindHeaderToAdapter(it, headerAdapter)
            it.scrollOnLoad()
            PagingAdapterExt.doOnStateChange(it) {
                binding.recyclerView.scrollToPosition(0)
            }
        }
        pagingAdapters += eventAdapter
        // The card is measured once so every placeholder built by shimmerEvent has the real card's
        // width and height.
        val (widthEvent, heightEvent) = HomeEventAdapter.measureCard(context)
        val shimmerEvent = createShimmerFactory(widthEvent, heightEvent)
        val backgroundAdapter = createBackgroundAdapter(R.id.X0, eventAdapter, shimmerEvent)
        // Only the events carousel is cleared when it ends up empty. The groups and posts
        // carousels have no such binding.
        eventAdapter.bindCarouselRefresh(backgroundAdapter)
        // Paging data reaches the adapter through backgroundAdapter.pagingData, not by submitting
        // to eventAdapter directly.
        viewModel.upcomingEvents.observe(viewLifecycleOwner) { pagingData ->
            backgroundAdapter.pagingData = pagingData
        }
        add(headerAdapter)
        add(backgroundAdapter)
    }

    private fun ArrayList<RecyclerView.Adapter<*>>.addGroups() {
        val headerData =
            HeaderAdapter.Data(
                title = getString(RR.string.D6),
                seeAllLabel = getString(RR.string.Z2),
                true,
            )
        val headerAdapter = HeaderAdapter(
            data = headerData,
            onSeeAllClicked = navigationHandler::startSearchHashtag,
        )
        // Same pattern as addEvents, except the adapter is also stored in homeGroupAdapter for
        // targeted refreshes after group interactions.
        val groupAdapter = HomeGroupAdapter(postColorFamily) {
            navigationHandler.openGroup(it.id)
        }.also {
            PagingAdapterExt.bindRefreshLayout(it, binding.swipeRefresh)
            it.enableHeader(headerAdapter)
            bindHeaderToAdapter(it, headerAdapter)
            it.scrollOnLoad()
        }
        pagingAdapters += groupAdapter
        homeGroupAdapter = groupAdapter
        val (widthGroup, heightGroup) = HomeGroupAdapter.measureCard(requireView().context)
        val shimmerGroup = createShimmerFactory(widthGroup, heightGroup)
        val backgroundAdapter = createBackgroundAdapter(R.id.Z0, groupAdapter, shimmerGroup)
        viewModel.groups.observe(viewLifecycleOwner) { pagingData ->
            backgroundAdapter.pagingData = pagingData
        }
        add(headerAdapter)
        add(backgroundAdapter)
    }

    private fun ArrayList<RecyclerView.Adapter<*>>.addPosts() {
        val headerData =
            HeaderAdapter.Data(
                title = getString(RR.string.F9),
                seeAllLabel = getString(RR.string.mc),
                true,
            )
        val headerAdapter = HeaderAdapter(
            data = headerData,
            onSeeAllClicked = navigationHandler::openOneFeedWall,
        )
        // Same pattern as the other sections, with placeholder size taken from measurePostSize.
        val postAdapter = HomePostAdapter(postColorFamily, navigationHandler::openPost).also {
            PagingAdapterExt.bindRefreshLayout(it, binding.swipeRefresh)
            it.enableHeader(headerAdapter)
            bindHeaderToAdapter(it, headerAdapter)
            it.scrollOnLoad()
        }
        pagingAdapters += postAdapter
        val (widthPost, heightPost) = HomePostAdapter.measurePostSize(requireView().context)
        val shimmerPost = createShimmerFactory(widthPost, heightPost)
        val backgroundAdapter = createBackgroundAdapter(R.id.a1, postAdapter, shimmerPost)
        viewModel.recentPosts.observe(viewLifecycleOwner) { pagingData ->
            backgroundAdapter.pagingData = pagingData
        }
        add(headerAdapter)
        add(backgroundAdapter)
    }

    // endregion

    // region Bind paging adapter to ConcatAdapter

    private fun scrollToTopAndShowToolbar() {
        // The toolbar's scroll flags are set to NO_SCROLL for one pass, then restored to SCROLL |
        // ENTER_ALWAYS in the posted block. Only after that restore are the adapters reloaded.
        binding.recyclerView.scrollToPosition(0)
        binding.toolbar
            .let { it.layoutParams as AppBarLayout.LayoutParams }
            .apply { scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL }
            .let(binding.toolbar::setLayoutParams)
        binding.toolbar.post {
            // The view may be gone by the time the post runs, and the binding would then be
            // unusable.
            if (view == null) return@post
            binding.toolbar
                .let { it.layoutParams as AppBarLayout.LayoutParams }
                .apply {
                    scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                }
                .let(binding.toolbar::setLayoutParams)
            refreshAllAdapters()
        }
    }

    // Shows the header on the adapter's first load state change
    private fun PagingDataAdapter<*, *>.enableHeader(headerAdapter: HeaderAdapter) {
        PagingAdapterExt.doOnStateChange(this) {
            headerAdapter.visible = true
        }
    }

    private fun <T : Any> PagingDataAdapter<T, *>.bindCarouselRefresh(
        backgroundAdapter: CarouselAdapter<T>,
    ) {
        // Runs on every load state change that is not loading, and the check itself runs later in
        // a posted runnable rather than inside the listener.
        addLoadStateListener { loadStates ->
            if (!CombinedLoadStatesExt.isLoading(loadStates)) {
                requireView().post { onCarouselEmptyCheck(backgroundAdapter, this) }
            }
        }
    }

    private fun onCarouselEmptyCheck(
        backgroundAdapter: CarouselAdapter<*>,
        eventAdapter: PagingDataAdapter<*, *>,
    ) {
        if (view == null) return
        // If the events load settles with zero items, the carousel's paging data is set to null.
        // One or more items leaves it as is.
        if (eventAdapter.itemCount == 0) {
            backgroundAdapter.pagingData = null
        }
    }

    // Scrolls the list to the top on the adapter's first load state change
    private fun PagingDataAdapter<*, *>.scrollOnLoad() {
        PagingAdapterExt.doOnStateChange(this) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Captures the measured size. The returned lambda is called for each placeholder with the
     * context it is given.
     */
    private fun createShimmerFactory(
        width: Int,
        height: Int,
    ): (Context) -> View = { context -> createShimmerView(width, height, context) }

    private fun createShimmerView(
        width: Int,
        height: Int,
        context: Context,
    ): ShimmerView =
        ShimmerView(context).apply {
            // Fixed to the measured card size rather than wrapping content.
            layoutParams = ViewGroup.MarginLayoutParams(
                width,
                height,
            )
            setColor1(wallColorFamily.detailColor)
            setColor2(wallColorFamily.backgroundColor)
            // TimeUnit.SECONDS.toMillis(2) gives 2000 ms per shimmer cycle.
            setDuration(TimeUnit.SECONDS.toMillis(2))
            setShimmerShape(ShimmerShape.ROUND_RECT)
            // The lifecycle owner is set on the view before observeLifecycle is called on it.
            setViewTreeLifecycleOwner(viewLifecycleOwner)
            this.observeLifecycle()
        }

    // Once loading settles, shows the header only when the adapter has items
    private fun bindHeaderToAdapter(
        adapter: PagingDataAdapter<*, *>,
        headerAdapter: HeaderAdapter,
    ) {
        // Complements enableHeader, which only ever shows the header. Once loading settles, this
        // can hide it again. For example, a load that ends with 0 items hides the header, and one
        // that ends with 5 items shows it.
        adapter.addLoadStateListener { loadStates ->
            if (!CombinedLoadStatesExt.isLoading(loadStates)) {
                requireView().post {
                    if (view == null) return@post
                    headerAdapter.visible = adapter.itemCount > 0
                }
            }
        }
    }

    // endregion

    @AndroidEntryPoint
    class HomeEntryPoint : Hilt_HomeFragment_HomeEntryPoint()
}
