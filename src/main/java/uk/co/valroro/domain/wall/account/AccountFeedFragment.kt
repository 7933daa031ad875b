package uk.co.valroro.domain.wall.account

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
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
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.FragmentAccountFeedBinding
import uk.co.valroro.domain.groupselect.attachSelectGroupNavigation
import uk.co.valroro.domain.wall.adapter.WallEndlessList
import uk.co.valroro.domain.wall.addpost.PostOnWallNavigation
import uk.co.valroro.domain.wall.controller.WallFeedNavigation
import uk.co.valroro.domain.wall.model.EditPostData
import uk.co.valroro.domain.wall.model.LoadingState
import uk.co.valroro.domain.wall.model.NewPostData
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.account.domain.FiltersDataSource
import uk.co.valroro.feature.account.ui.showDialogIfUnconfirmed
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.bookmark.ui.BookmarkEmptyState
import uk.co.valroro.feature.bookmark.ui.BookmarkNavigation
import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel
import uk.co.valroro.feature.bookmark.ui.FolderKey
import uk.co.valroro.feature.bookmark.ui.PostKey
import uk.co.valroro.feature.deeplink.ButtonNavigation
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.DeepLinkExecutor
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.mediapicker.registerFilePicker
import uk.co.valroro.feature.member.follower.ui.FriendsListType
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel
import uk.co.valroro.feature.upload.data.errorMessage
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.fragment.WithWallNavigation
import uk.co.valroro.kernel.FieldObserver
import uk.co.valroro.kernel.RecyclerViewScrollListener
import uk.co.valroro.kernel.SubscriberScope
import uk.co.valroro.kernel.messages.createMessagePipeHandlerObserver
import uk.co.valroro.lib.design.member.MemberAvatarExt
import uk.co.valroro.lib.design.member.ProfileHeaderNumbers
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pageelement.GenericMoreRow
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter
import uk.co.valroro.lib.pageelement.ViewHolders
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.widgets.account.WidgetCustomField
import uk.co.valroro.kernel.observeField
import uk.co.valroro.kernel.nonNullObserverOf
import uk.co.valroro.kernel.subscribeKFunction
import uk.co.valroro.lib.resources.R as ResR
import uk.co.valroro.feature.bookmark.R as BookmarkR

abstract class AccountFeedFragment :
    Fragment(R.layout.t),
    FieldObserver,
    WithWallNavigation {

    private val binding by viewBinding(FragmentAccountFeedBinding::bind)
    private val accountFeedViewModel: AccountFeedViewModel by viewModels()
    private val bookmarkViewModel: BookmarkViewModel by viewModels()

    private lateinit var snackbars: Snackbars

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    @Inject
    lateinit var navigationHandler: NavigationHandler
    /**
     * These are property initializers, so registration happens when the fragment is constructed,
     * before any lifecycle callback.
     */
    private val pickFile = registerFilePicker()

    private val selectGroupNavigation = attachSelectGroupNavigation()

    private val bookmarkNavigation = BookmarkNavigation.register(this)

    private var scrollListener: RecyclerViewScrollListener? = null

    @Inject
    lateinit var filtersDataSource: FiltersDataSource

    @Inject
    lateinit var accountRepository: AccountRepository

    /**
     * Holds the bookmark adapter so a pull-to-refresh can also reload bookmarks.
     */
    private var pagingAdapter: PagingDataAdapter<*, *>? = null
    private val disposables = CompositeDisposable()

    override val fieldValues: MutableMap<Any, Any> = mutableMapOf()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        snackbars = Snackbars(view)

        // Order matters: snackbars is assigned before any observer that shows errors. setupWall
        // runs before observeWidgetEvents, because updateList writes to wallList through a safe
        // call, and items emitted while it is still null would be silently dropped.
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

    @Inject
    lateinit var deepLinkExecutor: DeepLinkExecutor

    @Inject
    lateinit var buttonNavigation: ButtonNavigation

    @Inject
    lateinit var deepLinkArgumentsFactory: DeepLinkArgumentsFactory

    /**
     * Lazy, so the view model is only read on first access, once the fragment is attached. The
     * same instance survives view recreation, which is why it is attached per view here and
     * detached in onDestroyView.
     */
    open val wallFeedNavigation: WallFeedNavigation by lazy {
        WallFeedNavigation(
            fragment = this,
            feedController = accountFeedViewModel.feedController,
            messagePipe = accountFeedViewModel.messagePipe,
            deepLinkExecutor = deepLinkExecutor,
            accountRepository = accountRepository,
            buttonNavigation = buttonNavigation,
            deepLinkArgumentsFactory = deepLinkArgumentsFactory,
        )
    }

    private fun observeWidgetEvents() {
        val pipe = accountFeedViewModel.messagePipe

        observeField(
            accountFeedViewModel.wallItems,
            nonNullObserverOf(::updateList),
        )
        observeField(
            accountFeedViewModel.posts.loadingState,
            nonNullObserverOf(::loadingStateChange),
        )
        wallFeedNavigation.attach(this)
        val feedController = accountFeedViewModel.feedController
        // Scoped to the view, so handleDisposables(SubscriberScope.VIEW) in onDestroyView ends
        // this subscription.
        subscribeKFunction(SubscriberScope.VIEW, feedController.editPostRequests, ::editPost, pipe)
    }

    private fun addFirstMenuItem(toolbar: Toolbar) {
        val menu = toolbar.menu
        // The toolbar comes from the current binding, so items are added once per view and not
        // stacked across recreations.
        val settings =
            menu.add(
                Menu.NONE,
                R.id.Q1,
                Menu.NONE,
                ResR.string.W5,
            )
        settings.setIcon(R.drawable.p)
        settings.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        settings.setOnMenuItemClickListener(::onFirstMenuItemClicked)
    }

    private fun onFirstMenuItemClicked(item: MenuItem): Boolean {
        navigationHandler.openSettings()
        // Returning true marks the click as consumed.
        return true
    }

    @Inject
    lateinit var errorMapper: ErrorMapper

    private fun setupBookmarks() {
        val customHolderCreators = ViewHolders()
        // Brings registerMoreRow into scope as a member of GenericMoreRow.
        with(GenericMoreRow) {
            customHolderCreators.registerMoreRow(
                onClick = { clickedItem ->
                    when (clickedItem) {
                        is FolderKey -> {
                            bookmarkNavigation.open(clickedItem.id)
                        }

                        is PostKey -> {
                            bookmarkNavigation.open(clickedItem.id)
                        }

                        else -> {
                        }
                    }
                },
                onMenuClick = { clickedItem, menuItem ->
                    if (menuItem.id == BookmarkR.id.d) {
                        when (clickedItem) {
                            is FolderKey -> {
                                bookmarkViewModel.removeBookmark(clickedItem.id)
                            }

                            is PostKey -> {
                                bookmarkViewModel.removeBookmark(clickedItem.id)
                            }

                            else -> {
                            }
                        }
                    }
                },
            )
        }

        val bookmarkAdapter = PageElementPagingAdapter(customHolderCreators)

        pagingAdapter = bookmarkAdapter
        binding.bookmarksRecycler.adapter =
            bookmarkAdapter.buildOnTop {
                val layoutFactories = LayoutFactories()
                // -2 is a wrap-content height
                val loadingAdapter = loadingStateAdapter(layoutFactories.loading(-2))
                val emptyStateAdapter = emptyStateAdapter(BookmarkEmptyState())
                val errorLayout =
                    layoutFactories.error(
                        adapter,
                        -2,
                        errorFormatter = errorMapper::toFriendlyFormat,
                    )

                // Concatenation order puts the loading, error and empty rows above the bookmark
                // items.
                ConcatAdapter(loadingAdapter, errorStateAdapter(errorLayout), emptyStateAdapter, bookmarkAdapter)
            }

        binding.bookmarksSeeAll.setOnClickListener {
            onBookmarksClicked(it)
        }

        // Observers are attached after this call, but LiveData hands the latest value to a new
        // observer, so a result is not lost.
        bookmarkViewModel.loadBookmarks()

        bookmarkViewModel.bookmarkLoaded.observe(
            viewLifecycleOwner,
        ) {
            // On success the paging source is refreshed to re-fetch. On failure the current page
            // stays and only a snackbar appears.
            val error = it.error
            if (error == null) {
                bookmarkAdapter.refresh()
            } else {
                snackbars.showError(error)
            }

            // The callback runs in both branches, so every loaded event is acknowledged exactly
            // once here.
            val onBookmarkLoadedCallback = it.onHandled
            onBookmarkLoadedCallback?.invoke()
        }

        // Re-evaluated on every load state change, so "see all" shows only while at least one
        // bookmark is present.
        bookmarkAdapter.addLoadStateListener {
            binding.bookmarksSeeAll.isVisible = bookmarkAdapter.itemCount > 0
        }

        bookmarkViewModel.bookmarks.observe(viewLifecycleOwner) {
            // Bound to the view lifecycle, so paging stops delivering data when the view is
            // destroyed.
            bookmarkAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }
    }

    private fun onBookmarksClicked(view: View) {
        bookmarkNavigation.openAll()
    }

    private fun setupCustomFields() {
        binding.customFieldsWidget.setOnSocialIconClicked(::openUrlIcon)
        binding.customFieldsWidget.setOnFilterClicked(::openMembersDirectory)

        accountFeedViewModel.customFields.observe(
            viewLifecycleOwner,
        ) {
            binding.customFieldsWidget.setFields(it)
        }
    }

    private fun setupFloatingButton() {
        val floatingButton = binding.floatingButton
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
        binding.imagePickerButton.setOnClickListener {
            onHeaderPickerClicked(it)
        }

        binding.profileHeaderNumbers.setOnFollowersClickedListener(::openFollowers)
        binding.profileHeaderNumbers.setOnFollowingsClickedListener(::openFollowings)

        accountFeedViewModel.imageUpload.observe(
            viewLifecycleOwner,
        ) {
            // A null progress and a progress of 0 both hide the bar. For example, 0 keeps it
            // hidden, while 40 shows it at 40.
            it.progress?.let { progress ->
                binding.imageProgressBar.isVisible = progress > 0
                binding.imageProgressBar.setProgress(progress)
            } ?: run {
                binding.imageProgressBar.isVisible = false
            }

            // Errors that produce no message are not shown at all.
            it.error?.let { error ->
                error.errorMessage()?.let { message ->
                    snackbars.show(message)
                }
            }

            // The event is acknowledged after both progress and error are handled, whether or not
            // a message was shown.
            val onUploadHandledCallback = it.onHandled
            onUploadHandledCallback?.invoke()
        }

        accountFeedViewModel.account.observe(
            viewLifecycleOwner,
        ) { account ->
            binding.nameText.text = account.displayName

            binding.memberAvatar.setAvatar(MemberAvatarExt.fromAccount(account))
            binding.profileHeaderNumbers.setData(
                ProfileHeaderNumbers.Data(
                    account.followersCount,
                    account.followingCount,
                    account.postsCount,
                ),
            )
        }
    }

    private fun onHeaderPickerClicked(it: View?) {
        pickFile.pick {
            accountFeedViewModel.uploadImage(it)
        }
    }

    private fun loadingStateChange(loadingState: LoadingState) {
        // The spinner shows only for LOADING, but touches on the list are intercepted for every
        // state other than NONE.
        val isRefreshing = loadingState == LoadingState.LOADING

        binding.wallListViewRecycler.setInterceptTouchEvent(
            loadingState != LoadingState.NONE,
        )

        binding.swipeRefresh.isRefreshing = isRefreshing
    }

    private fun updateList(items: List<Any>) {
        // After onDestroyView, wallList is null and new items are ignored.
        wallList?.setItems(items, true)
    }

    private fun setupMessages() {
        val messageObserver =
            createMessagePipeHandlerObserver(
                requireView(),
                activity?.findViewById(android.R.id.content),
            )

        messageObserver.observe(viewLifecycleOwner, accountFeedViewModel.messagePipe)
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar

        toolbar.setTitle(ResR.string.F3)
        toolbar.logo = null
        toolbar.subtitle = null
        addFirstMenuItem(toolbar)
        addSecondMenuItem(toolbar)
        SwipeOnRefreshOnAppBarExpanded.attach(binding.accountAppBar, binding.swipeRefresh)
    }

    private var wallList: WallEndlessList? = null

    private fun setupWall() {
        val wallList = WallEndlessList(analyticsClient)
        // Tied to the view lifecycle rather than the fragment's, so the list follows each view
        // instance.
        viewLifecycleOwner.lifecycle.addObserver(wallList)
        this.wallList = wallList

        wallList.setCommentPipe(accountFeedViewModel.messagePipe)

        val linearLayoutManager = LinearLayoutManager(binding.root.context)
        binding.wallListViewRecycler.layoutManager = linearLayoutManager

        binding.wallListViewRecycler.adapter = wallList

        val listener =
            WallEndlessScrollListener(
                layoutManager = linearLayoutManager,
                adapter = wallList,
                listCallbacks = accountFeedViewModel.posts::nextPage,
            )

        binding.wallListViewRecycler.addOnScrollListener(listener)
        // Kept so the same listener can be removed in onDestroyView.
        scrollListener = listener
        binding.swipeRefresh.setOnRefreshListener {
            onRefresh()
        }
    }

    private fun onRefresh() {
        // Refreshes the wall and the bookmarks together. pagingAdapter is null until
        // setupBookmarks has run, so only the wall refreshes before that.
        accountFeedViewModel.refresh()
        pagingAdapter?.refresh()
    }

    private fun setupBadges() {
        binding.badgesSectionWidget.setOnBadgeClicked(::showBadgeDialog)

        accountFeedViewModel.badges.observe(
            viewLifecycleOwner,
        ) {
            // The section is hidden when there are no badges.
            binding.badgesSectionWidget.isVisible = it.isNotEmpty()
            binding.badgesSectionWidget.setData(it)
        }
    }

    private fun showBadgeDialog(badge: Badge) {
        binding.wallListViewRecycler.v1(0)
        createBadgeDialog(this, badge).show()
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
        createPost.setOnMenuItemClickListener(::onSecondMenuItemClicked)
    }

    private fun onSecondMenuItemClicked(item: MenuItem): Boolean {
        navigationHandler.openCreatePost()
        return true
    }

    override fun onResume() {
        super.onResume()
        accountFeedViewModel.resume()
    }

    private fun openMembersDirectory(widgetCustomField: WidgetCustomField) {
        // Results are moved to the main thread before the completion callback touches the
        // activity.
        val itemsFiltered =
            filtersDataSource
                .selectCustomFilter(widgetCustomField.fieldId, widgetCustomField.value)
                .observeOn(AndroidSchedulers.mainThread())

        disposables.add(
            itemsFiltered.subscribeBy(
                onError = {
                    Timber.f(it, "Error loading schema with custom filter")
                },
                onComplete = {
                    NavigationHandler
                        .from(requireActivity())
                        .openMembersDirectory()
                },
            ),
        )
    }

    private fun openUrlIcon(url: String) {
        val args = WebViewFragment.Args(url, useBrowser = true)
        navigationHandler.openWebView(args)
    }

    private fun editPost(data: EditPostData) {
        // Without a group key the edit request does nothing.
        data.groupKey?.let {
            postOnWallNavigation
                .navigate(
                    this,
                    PostOnWallViewModel.Args(
                        it,
                        PostOnWallViewModel.ActionType.EDIT,
                        data.initialText,
                        data.spans,
                        false,
                        data.location[0],
                        data.location[1] - resources.getDimension(R.dimen.b).toInt(),
                        data.recycledImage,
                        data.pollId,
                    ),
                ) {
                    // The feed is reloaded when the edit screen returns, so the edited post is
                    // shown.
                    accountFeedViewModel.refresh()
                }
        }
    }

    private fun openFollowers() {
        // Taps are ignored until the account has loaded. A missing display name is passed as an
        // empty string.
        val account = accountFeedViewModel.account.value ?: return
        navigationHandler.openFriendsList(account.id.toLong(), account.displayName ?: "", FriendsListType.FOLLOWERS)
    }

    private fun openFollowings() {
        val account = accountFeedViewModel.account.value ?: return
        navigationHandler.openFriendsList(account.id.toLong(), account.displayName ?: "", FriendsListType.FOLLOWING)
    }

    private fun openNewPost() {
        // Returns false after showing the confirmation dialog, and then no group picker opens.
        val isEmailConfirmed = showDialogIfUnconfirmed(requireContext(), parentFragmentManager)
        if (!isEmailConfirmed) return
        selectGroupNavigation.selectGroup { groupKey ->
            navigateToCreatePost(NewPostData(groupKey, true))
        }
    }

    private fun navigateToCreatePost(data: NewPostData) {
        // x and y include translation, and width / 2 is integer division before the float add. For
        // example, x = 900.0 and width = 151 gives 900 + 75 = 975.
        val (centerX, centerY) = floatingButtonCenter()

        // A null group key ends here without navigating.
        val groupKey = data.groupKey ?: return
        postOnWallNavigation
            .navigate(
                this,
                PostOnWallViewModel.Args(
                    groupKey,
                    shouldShowExtendedPostOptions = data.shouldShowExtendedPostOptions,
                    centerX = centerX,
                    centerY = centerY,
                ),
            ) {
                // The feed is refreshed before the group opens, so the new post is present on
                // return.
                accountFeedViewModel.refresh()
                navigationHandler.openGroup(groupKey)
            }
    }

    private fun floatingButtonCenter(): Pair<Int, Int> {
        val floatingButton = binding.floatingButton
        return Pair(
            (floatingButton.x + floatingButton.width / 2).roundToInt(),
            (floatingButton.y + floatingButton.height / 2).roundToInt(),
        )
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the composite usable, so subscriptions added after
        // the view is created again still run. It also drops a pending custom-filter request, so
        // its onComplete never calls requireActivity() once the view is gone.
        disposables.clear()
        wallList = null
        // Detaching the adapter and listeners stops the recycler from referencing wallList and the
        // scroll listener after the view is gone.
        binding.wallListViewRecycler.adapter = null
        binding.wallListViewRecycler.setListener(null)
        scrollListener?.let {
            binding.wallListViewRecycler.removeOnScrollListener(it)
        }
        handleDisposables(SubscriberScope.VIEW)
        wallFeedNavigation.detach()
        // Called last so the binding is still used only before the base teardown.
        super.onDestroyView()
    }

    // Concrete fragment that Hilt injects
    @AndroidEntryPoint
    class AccountFeedEntryPoint : AccountFeedFragment()
}
