/*
 * Builds the signed-in account's profile screen: a header with avatar, counts, badges and custom
 * fields, a list of bookmarks, and the account's paged wall with processing posts stacked above
 * it. The view model and bookmark view model feed LiveData and paging streams, and the setup
 * methods turn each stream into views or adapter submissions. Adapters are created per view in
 * onViewCreated and kept in nullable fields. onRefresh, updateList and the toolbar and button
 * handlers reach the adapters through those fields. onDestroyView clears the fields and detaches
 * the lists, so late callbacks find null and do nothing.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlin.math.roundToInt
import timber.log.Timber
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.FragmentAccountFeedBinding
import uk.co.valroro.feature.group.ui.rememberSelectGroupNavigation
import uk.co.valroro.domain.wall.model.NewPostData
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.account.ui.showDialogIfUnconfirmed
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.bookmark.ui.BookmarkEmptyState
import uk.co.valroro.feature.bookmark.ui.BookmarkNavigation
import uk.co.valroro.feature.bookmark.ui.BookmarkNavigation.Companion.forFragment
import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel
import uk.co.valroro.feature.bookmark.ui.FolderKey
import uk.co.valroro.feature.bookmark.ui.PostKey
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedView
import uk.co.valroro.feature.mediapicker.pickImage
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.post.ui.accountfeed.SwipeOnRefreshOnAppBarExpanded.Companion.attachTo
import uk.co.valroro.feature.post.ui.adapter.PostListDataAdapter
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.adapter.ProcessingPostsObserver
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.common.SubscriberScope
import uk.co.valroro.feature.post.ui.common.attachToFragment
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories
import uk.co.valroro.feature.post.ui.wallfeed.WallItemVisibilityTracker
import uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.kernel.FieldObserver
import uk.co.valroro.lib.design.member.MemberAvatarExt.toMemberAvatar
import uk.co.valroro.lib.design.member.ProfileHeaderNumbers
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pageelement.GenericMoreRow.Companion.genericMoreRow
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter
import uk.co.valroro.lib.pageelement.ViewHolders
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.kernel.observeField
import uk.co.valroro.lib.resources.R as ResR
import uk.co.valroro.feature.bookmark.R as BookmarkR

/**
 * Abstract base: the injected fields are filled through the Hilt-generated subclass nested at the
 * bottom. Every adapter field is view-scoped: set in onViewCreated, nulled in onDestroyView.
 */
abstract class AccountFeedFragment :
    Fragment(R.layout.fragment_account_feed),
    FieldObserver {

    /**
     * Valid only between onViewCreated and onDestroyView; every setup method and observer reads
     * views through it.
     */
    private val binding by viewBinding(FragmentAccountFeedBinding::bind)
    private val accountFeedViewModel: AccountFeedViewModel by viewModels()
    private val bookmarkViewModel: BookmarkViewModel by viewModels()

    /**
     * Assigned at the start of each onViewCreated. The image-upload and bookmark observers read it
     * to show errors.
     */
    private lateinit var snackbars: Snackbars

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    @Inject
    lateinit var navigationHandler: INavigationHandler
    /**
     * Image picker, group selection and bookmark navigation are created once, when the fragment is
     * constructed, not again for each view.
     */
    private val pickFile = pickImage()

    private val selectGroupNavigation = rememberSelectGroupNavigation()

    private val bookmarkNavigation: BookmarkNavigation = forFragment()

    /**
     * Built with the fragment, before any view exists; its refresh action reaches whichever
     * adapter wallAdapter holds at that moment.
     */
    private val wallWidgetEventHandler = WallWidgetEventHandler(this).apply {
        // Bound to onRefresh, which reads the adapter fields at call time; after onDestroyView
        // only the account reload still happens.
        refreshAction = ::onRefresh
    }

    @Inject
    lateinit var filtersDataSource: FiltersDataSource

    @Inject
    lateinit var feedLoadStateFactories: FeedLoadStateFactories

    /**
     * Holds the bookmark adapter so onRefresh can refresh bookmarks too; null outside the view's
     * lifetime.
     */
    private var pagingAdapter: PagingDataAdapter<*, *>? = null
    /**
     * Holds subscriptions for members-directory filtering; cleared, not disposed, in
     * onDestroyView, so it can be reused by the next view.
     */
    private val filterDisposables = CompositeDisposable()

    /**
     * Storage required by FieldObserver; the VIEW scope is reset in onDestroyView.
     */
    override val disposables: MutableMap<SubscriberScope, CompositeDisposable> = mutableMapOf()

    /**
     * Observers registered through FieldObserver get the view's lifecycle owner, not the
     * fragment's.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        snackbars = Snackbars(view)

        // Order matters: snackbars is assigned before any observer that shows errors. setupWall
        // runs before observeWidgetEvents, because the observers there submit to the adapters
        // setupWall creates.
        setupToolbar()
        setupMessages()
        setupFloatingButton()
        setupWall()
        setupHeader()
        setupBookmarks()
        setupBadges()
        setupCustomFields()

        observeWidgetEvents()
    }

    @Inject
    lateinit var postOnWallNavigation: PostOnWallNavigation

    private fun observeWidgetEvents() {
        // Both adapters come from setupWall; if either is missing, no feed observers or load-state
        // listener are attached.
        val wallAdapter = wallAdapter ?: return
        val processingAdapter = processingAdapter ?: return

        // Processing posts go above the paged feed; once shown, the feed reloads and scrolls to
        // the top.
        observeField(
            accountFeedViewModel.wallItemsLiveData,
            ProcessingPostsObserver(processingAdapter, binding.userRecyclerView, wallAdapter),
        )
        // Each new PagingData replaces the wall's contents through updateList.
        observeField(accountFeedViewModel.pagingData) { updateList(it) }
        // Drives the pull-to-refresh spinner and touch blocking from the wall's load states.
        wallAdapter.addLoadStateListener(::loadingStateChange)
    }

    private fun addFirstMenuItem(toolbar: Toolbar) {
        val menu = toolbar.menu
        val settings =
            menu.add(
                Menu.NONE,
                R.id.Q1,
                Menu.NONE,
                ResR.string.W5,
            )
        settings.setIcon(R.drawable.p)
        settings.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // The click always consumes the event and asks the navigation handler to show settings.
        settings.setOnMenuItemClickListener(::onFirstMenuItemClicked)
    }

    private fun onFirstMenuItemClicked(item: MenuItem): Boolean {
        navigationHandler.showSettings()
        return true
    }

    @Inject
    lateinit var errorMapper: ErrorMapper

    private fun setupBookmarks() {
        // Row behaviour is registered on this holder set before the adapter is built from it.
        val customHolderCreators = ViewHolders()
        with(customHolderCreators) {
            genericMoreRow(
                onRowClick = { clickedItem ->
                    when (clickedItem) {
                        is FolderKey -> {
                            // Clicks open the folder or post bookmark; keys of any other type are
                            // ignored.
                            bookmarkNavigation.openBookmark(clickedItem.folder)
                        }

                        is PostKey -> {
                            bookmarkNavigation.openBookmark(clickedItem.post)
                        }

                        else -> {
                        }
                    }
                },
                onMenuItemClick = { clickedItem, menuItem ->
                    if (menuItem.id == BookmarkR.id.menu_item_bookmark) {
                        // Only the bookmark menu item toggles the bookmark; other menu items and
                        // other key types do nothing.
                        when (clickedItem) {
                            is FolderKey -> {
                                bookmarkViewModel.toggleBookmark(clickedItem.folder)
                            }

                            is PostKey -> {
                                bookmarkViewModel.toggleBookmark(clickedItem.post)
                            }

                            else -> {
                            }
                        }
                    }
                },
            )
        }

        val bookmarkAdapter = PageElementPagingAdapter(customHolderCreators)

        // Kept in a field so onRefresh can also refresh the bookmarks.
        pagingAdapter = bookmarkAdapter
        // The list stacks loading, error, empty-state and item adapters in that order on top of
        // the bookmark adapter.
        binding.bodyRecyclerView.adapter =
            bookmarkAdapter.buildOnTop {
                val layoutFactories = LayoutFactories()
                // -2 is a wrap-content height
                val loadingAdapter = createEmptyLoadStateAdapter(layoutFactories.loadingLayout(-2))
                val emptyStateAdapter = createRefreshLoadStateAdapter(BookmarkEmptyState())
                val errorLayout =
                    layoutFactories.retryOnErrorLayout(
                        pagingDataAdapter,
                        -2,
                        mapError = errorMapper::getErrorMessage,
                    )

                ConcatAdapter(loadingAdapter, createSourceLoadStateAdapter(errorLayout), emptyStateAdapter, bookmarkAdapter)
            }

        binding.bodySectionHint.setOnClickListener {
            onBookmarksClicked(it)
        }

        // Params are reset on every new view before the bookmark streams are observed.
        bookmarkViewModel.resetParams()

        bookmarkViewModel.bookmarkLoaded.observe(
            viewLifecycleOwner,
        ) {
            val error = it.error
            // A successful load refreshes the bookmark list; a failed one only shows a snackbar
            // and the list keeps its contents.
            if (error == null) {
                bookmarkAdapter.refresh()
            } else {
                snackbars.showError(error)
            }

            val onBookmarkLoadedCallback = it.onConsume
            // The event's consume callback runs after either branch.
            onBookmarkLoadedCallback?.invoke()
        }

        bookmarkAdapter.addLoadStateListener {
            // Re-evaluated on each load-state change: the hint shows only while at least one
            // bookmark is loaded.
            binding.bodySectionHint.isVisible = bookmarkAdapter.itemCount > 0
        }

        bookmarkViewModel.pagedElements.observe(viewLifecycleOwner) {
            // Submission is tied to the view lifecycle, so a new view starts its own collection.
            bookmarkAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }
    }

    private fun onBookmarksClicked(view: View) {
        bookmarkNavigation.openBookmarks()
    }

    private fun setupCustomFields() {
        // Social icons open as web views; filter clicks set a member filter and then open the
        // directory.
        binding.customFields.onSocialIconClicked = ::openUrlIcon
        binding.customFields.onFilterClicked = ::openMembersDirectory

        accountFeedViewModel.userFieldsLiveData.observe(
            viewLifecycleOwner,
        ) {
            binding.customFields.setFields(it)
        }
    }

    private fun setupFloatingButton() {
        val floatingButton = binding.followView
        // The button is forced visible on every new view, with its own icon, and opens the
        // new-post flow.
        floatingButton.isVisible = true
        floatingButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.t))
        floatingButton.setOnClickListener {
            onNewPostClicked(it)
        }
    }

    private fun onNewPostClicked(button: View) {
        openNewPost()
    }

    private fun setupHeader() {
        binding.memberAvatarView.setOnClickListener {
            onHeaderPickerClicked(it)
        }

        accountFeedViewModel.imageUploadLiveData.observe(
            viewLifecycleOwner,
        ) {
            // A null or zero progress hides the bar; for example, progress 40 shows the bar filled
            // to 40.
            it.progress?.let { progress ->
                binding.projectProgressBar.isVisible = progress > 0
                binding.projectProgressBar.setProgress(progress)
            } ?: run {
                binding.projectProgressBar.isVisible = false
            }

            it.error?.let { error ->
                snackbars.showError(error)
            }

            // The event's onError callback runs after every emission, whether an error was present
            // or not.
            val onUploadHandledCallback = it.onError
            onUploadHandledCallback?.invoke()
        }

        accountFeedViewModel.accountLiveData.observe(
            viewLifecycleOwner,
        ) { account ->
            binding.userName.text = account.displayName
            // The adapter is set only once per view, so the empty-state text keeps the first
            // display name received; a null name becomes an empty string. If either adapter field
            // is null, the observer returns before updating the name's avatar and counts.
            if (binding.userRecyclerView.adapter == null) {
                // Processing posts sit above the paged feed and its load-state rows.
                binding.userRecyclerView.adapter =
                    ConcatAdapter(
                        processingAdapter ?: return@observe,
                        feedLoadStateFactories.buildWithEmptyState(
                            wallAdapter ?: return@observe,
                            getString(ResR.string.profile_feed_empty, account.displayName ?: ""),
                        ),
                    )
            }

            // Avatar and follow, follower and post counts update on every account emission.
            binding.memberAvatarView.avatar = account.toMemberAvatar()
            binding.profileHeaderNumbers.data =
                ProfileHeaderNumbers.Data(
                    followings = account.followedUsersCount,
                    followers = account.followersCount,
                    posts = account.postsCount,
                )
        }
    }

    private fun onHeaderPickerClicked(view: View?) {
        // The picked image goes straight to the view model for upload; its progress comes back
        // through imageUploadLiveData.
        pickFile.pickSingle {
            accountFeedViewModel.uploadImage(it)
        }
    }

    private fun loadingStateChange(loadStates: CombinedLoadStates) {
        // The spinner shows only while the feed refreshes, and touches on the list are
        // intercepted while it does.
        val isRefreshing = loadStates.refresh is LoadState.Loading

        // Only the refresh state counts: an append or prepend load leaves the spinner off and
        // touches through.
        binding.userRecyclerView.interceptTouchEvent = isRefreshing

        binding.swipeRefreshLayout.isRefreshing = isRefreshing
    }

    private fun updateList(items: PagingData<WallItem>) {
        // After onDestroyView, wallAdapter is null and new items are ignored.
        wallAdapter?.submitData(viewLifecycleOwner.lifecycle, items)
    }

    /**
     * Messages show in this view, with the activity's content view passed too; that view is null
     * when the fragment has no activity.
     */
    private fun setupMessages() {
        val messageObserver =
            attachToFragment(
                requireView(),
                activity?.findViewById(android.R.id.content),
            )

        messageObserver.observePipe(viewLifecycleOwner, accountFeedViewModel.messagePipe)
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar

        // The logo and subtitle are cleared, then the two action items are added.
        toolbar.setTitle(ResR.string.account_feed_title)
        toolbar.logo = null
        toolbar.subtitle = null
        addFirstMenuItem(toolbar)
        addSecondMenuItem(toolbar)
        // Links the app bar to the swipe-refresh layout through the attachTo helper.
        binding.appBarLayout.attachTo(binding.swipeRefreshLayout)
    }

    private var wallAdapter: PostPagingDataAdapter? = null

    private var processingAdapter: PostListDataAdapter? = null

    private fun setupWall() {
        val wallAdapter = PostPagingDataAdapter(wallWidgetEventHandler)
        // Both adapters observe the view lifecycle, so they follow the view and not the fragment.
        viewLifecycleOwner.lifecycle.addObserver(wallAdapter)
        this.wallAdapter = wallAdapter

        val processingAdapter = PostListDataAdapter(wallWidgetEventHandler)
        viewLifecycleOwner.lifecycle.addObserver(processingAdapter)
        this.processingAdapter = processingAdapter

        // Only the layout manager is set here.
        val linearLayoutManager = LinearLayoutManager(binding.root.context)
        binding.userRecyclerView.layoutManager = linearLayoutManager

        // The list's adapters are set once the account arrives: the empty text names it.

        WallItemVisibilityTracker.attach(binding.userRecyclerView, ::onPostDisplayed)
        // A pull-to-refresh runs the same onRefresh as the widget handler.
        binding.swipeRefreshLayout.setOnRefreshListener {
            onRefresh()
        }
    }

    private fun onPostDisplayed(postId: String) {
        // Views are keyed to the profile feed of the signed-in account.
        val account = accountFeedViewModel.accountLiveData.value ?: return
        analyticsClient.send(PostFeedView(postId, FeedType.PROFILE, FeedKey.Profile(account.id)))
    }

    private fun onRefresh() {
        // Refreshes the account, the wall and the bookmarks together. pagingAdapter is null until
        // setupBookmarks has run, so only the account and the wall refresh before that.
        accountFeedViewModel.reloadAccount()
        // The safe calls make refreshes after onDestroyView skip the adapters.
        wallAdapter?.refresh()
        pagingAdapter?.refresh()
    }

    private fun setupBadges() {
        binding.badgesSection.onBadgeClicked = ::showBadgeDialog

        accountFeedViewModel.badgesLiveData.observe(
            viewLifecycleOwner,
        ) {
            // An empty badge list hides the whole section.
            binding.badgesSection.isVisible = it.isNotEmpty()
            binding.badgesSection.data = it
        }
    }

    private fun showBadgeDialog(badge: Badge) {
        // The wall is scrolled to the top before the badge dialog is shown.
        binding.userRecyclerView.scrollToPosition(0)
        createBadgeDialog(badge).show()
    }

    private fun addSecondMenuItem(toolbar: Toolbar) {
        val menu = toolbar.menu
        val createPost =
            menu.add(
                Menu.NONE,
                R.id.O5,
                Menu.NONE,
                ResR.string.V6,
            )
        createPost.setIcon(R.drawable.q)
        createPost.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // Shares the openNewPost path with the floating button.
        createPost.setOnMenuItemClickListener(::onSecondMenuItemClicked)
    }

    private fun onSecondMenuItemClicked(item: MenuItem): Boolean {
        openNewPost()
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the account is published again after returning from other
        // screens.
        accountFeedViewModel.publishCurrentAccount()
    }

    private fun openMembersDirectory(widgetCustomField: WidgetCustomField) {
        // The stream is observed on the main thread so navigation happens there.
        val itemsFiltered =
            filtersDataSource
                .setField(widgetCustomField.name, widgetCustomField.value)
                .observeOn(AndroidSchedulers.mainThread())

        filterDisposables.add(
            itemsFiltered.subscribeBy(
                onError = {
                    Timber.e(it, "Error loading schema with custom filter")
                },
                onComplete = {
                    navigationHandler.openMembersDirectory()
                },
            ),
        )
    }

    private fun openUrlIcon(url: String) {
        // The URL is opened through a web view with externalLinkInBrowser set to true.
        val args = WebViewFragment.Args(url, externalLinkInBrowser = true)
        navigationHandler.openWebView(args)
    }

    private fun openNewPost() {
        // When the helper returns false, the new-post flow stops before group selection.
        val isEmailConfirmed = showDialogIfUnconfirmed(requireContext(), parentFragmentManager)
        if (!isEmailConfirmed) return
        // A chosen group starts the create-post flow; the value passed with it is fixed as true.
        selectGroupNavigation.launch { groupKey ->
            navigateToCreatePost(NewPostData(groupKey.value, true))
        }
    }

    private fun navigateToCreatePost(data: NewPostData) {
        // The button's centre becomes the reveal origin for the create-post screen.
        val (centerX, centerY) = floatingButtonCenter()

        // Without a group key nothing opens, though the centre has already been computed.
        val groupKey = data.groupKey ?: return
        postOnWallNavigation
            .open(
                this,
                PostOnWallArgs(
                    groupKey,
                    revealX = centerX,
                    revealY = centerY,
                ),
            ) {
                // The lambda given to open refreshes the feeds first and then opens the chosen
                // group.
                onRefresh()
                navigationHandler.openGroup(groupKey)
            }
    }

    /**
     * Half the width and height use integer division before being added to the float position; for
     * example, x = 100.4 and width = 57 give 100.4 + 28 = 128.4, which rounds to 128.
     */
    private fun floatingButtonCenter(): Pair<Int, Int> {
        val floatingButton = binding.followView
        return Pair(
            (floatingButton.x + floatingButton.width / 2).roundToInt(),
            (floatingButton.y + floatingButton.height / 2).roundToInt(),
        )
    }

    override fun onDestroyView() {
        // Ends pending filter requests so a late completion cannot navigate after the view is
        // gone.
        filterDisposables.clear()
        // Nulling the fields first makes updateList, onRefresh and the account observer no-ops for
        // the rest of this view's teardown.
        wallAdapter = null
        processingAdapter = null
        pagingAdapter = null
        binding.bodyRecyclerView.adapter = null
        // Detaching the adapter and listener stops the recycler from referencing wallAdapter
        // after the view is gone.
        binding.userRecyclerView.adapter = null
        binding.userRecyclerView.listener = null
        // Clears subscriptions that FieldObserver registered under the view scope.
        resetScopeDisposable(SubscriberScope.VIEW)
        super.onDestroyView()
    }

    // Concrete fragment that Hilt injects
    @AndroidEntryPoint
    class AccountFeedEntryPoint : Hilt_AccountFeedFragment_AccountFeedEntryPoint()
}
