/*
 * Shows the comments of one post in a paged list and hosts a child fragment for writing a comment.
 * onCreate registers the back handler and builds the paywall launcher. onViewCreated attaches the
 * adapter, subscribes to the view model's fields and streams, then asks the view model to load.
 * Once the post has loaded, setupAddCommentFragment adds or finds the editor fragment and links it
 * to the view model. Subscriptions live in the scoped disposables map and in trash; view-scoped
 * ones are reset in onDestroyView and create-scoped ones in onDestroy.
 */
package uk.co.valroro.domain.post

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.disciple.databinding.ActivityCommentsV2Binding
import uk.co.valroro.domain.post.adapter.CommentEndlessList
import uk.co.valroro.domain.wall.addpost.PostOnWallNavigation
import uk.co.valroro.domain.wall.controller.WallFeedNavigation
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.account.ui.showDialogIfUnconfirmed
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.comment.domain.CommentsRepositoryV2
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.deeplink.ButtonNavigation
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.DeepLinkExecutor
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.PostsV2Cache
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.feature.post.ui.model.EditPostData
import uk.co.valroro.fragment.WithWallNavigation
import uk.co.valroro.heptic.Heptic
import uk.co.valroro.kernel.FieldObserver
import uk.co.valroro.feature.post.ui.common.SubscriberScope
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.kernel.messages.attachMessagePipeHandler
import uk.co.valroro.kernel.nonNullObserverOf
import uk.co.valroro.kernel.observeField
import uk.co.valroro.kernel.subscribeFunction
import uk.co.valroro.kernel.subscribeKFunction
import uk.co.valroro.kernel.subscription.SubscriptionVM
import uk.co.valroro.kernel.subscription.SubscriptionVMEvents
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.resources.R as ResR
import uk.co.valroro.lib.view.ViewExt
import uk.co.valroro.model.AssetType

/**
 * Fragment which loads comments for a post
 */

@AndroidEntryPoint
class CommentsFragmentV2 : Hilt_CommentsFragmentV2(R.layout.b), FieldObserver, RequestTrash, WithWallNavigation {

    @Inject
    lateinit var postsRepository: PostsRepositoryV2

    @Inject
    lateinit var getConfiguration: GetConfiguration

    @Inject
    lateinit var commentsRepository: CommentsRepositoryV2

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var observeAccount: ObserveAccount

    @Inject
    lateinit var deepLinkExecutor: DeepLinkExecutor

    @Inject
    lateinit var discipleEventBus: DiscipleEventBus

    @Inject
    lateinit var postsCache: PostsV2Cache

    @Inject
    lateinit var subscriptionVM: SubscriptionVM

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    @Inject
    lateinit var paywallNavigationFactory: PaywallNavigation.Factory

    /**
     * Not injected: onCreate builds it from the factory for this fragment, so it must not be used
     * before onCreate has run.
     */
    lateinit var paywallNavigation: PaywallNavigation

    @Inject
    lateinit var heptic: Heptic

    @Inject
    lateinit var buttonNavigation: ButtonNavigation

    @Inject
    lateinit var deepLinkArgumentsFactory: DeepLinkArgumentsFactory

    /**
     * Assigned in onViewCreated and passed to subscribeToFields, so it is only valid once a view
     * exists.
     */
    private lateinit var navigationHandler: NavigationHandler

    @Inject
    lateinit var postOnWallNavigation: PostOnWallNavigation

    /**
     * Read lazily on first use; requireArguments throws if the fragment has no arguments, and a
     * missing "ID" gives 0.
     */
    private val postId by lazy { requireArguments().getLong("ID", 0L) }
    /**
     * The string "-1" is treated like an absent id, so both become null and no particular comment
     * is targeted.
     */
    private val commentId by lazy { requireArguments().getString("COMMENT_ID", null).takeUnless { it == "-1" } }
    /**
     * Bundle.getString with a default returns the default when the key is missing or holds null,
     * so a null title from createArguments becomes "".
     */
    private val title by lazy { requireArguments().getString("title", "") }
    /**
     * The stored name is turned back into an enum with valueOf, which throws
     * IllegalArgumentException for a name that is not a CommentType constant.
     */
    private val commentType by lazy { CommentType.valueOf(requireArguments().getString("type", "POST")) }

    private var commentList: CommentEndlessList? = null // Adapter of displayable list (comments)
    private var addCommentsFragment: AddCommentsFragmentV2? = null // Fragment which show comment's editor

    /**
     * Lazy because it reads binding.contentLayout; its first use in onViewCreated comes after the
     * view exists.
     */
    private val messagePipeHandler by lazy {
        attachMessagePipeHandler(
            binding.contentLayout,
            activity?.findViewById<View>(android.R.id.content)
        )
    }

    /**
     * The delegate binds to the fragment's current view, so it is only usable between
     * onViewCreated and onDestroyView.
     */
    private val binding: ActivityCommentsV2Binding by viewBinding(ActivityCommentsV2Binding::bind)

    /**
     * ViewModelProvider keys the view model to this fragment, so the factory lambda runs only when
     * no instance is stored yet, for example on first creation and not after a configuration
     * change.
     */
    val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory {
            val application = requireContext().applicationContext as Application
            // Keeps the comments repository in step with likes made from this screen
            val postsRepository = object : PostsRepositoryV2 by this@CommentsFragmentV2.postsRepository {
                // This local wrapper shadows the injected repository; methods not overridden here
                // delegate to it unchanged.
                override fun getPostById(postId: String): Single<WallPost> =
                    this@CommentsFragmentV2.postsRepository.getPostById(postId)
                        .doOnSuccess { commentsRepository.updatePostLike(postId, false) }

                // Same as getPostById but passes true, the flag that separates reposted posts from
                // plain ones.
                override fun getRepostedPost(postId: String): Single<WallPost> =
                    this@CommentsFragmentV2.postsRepository.getRepostedPost(postId)
                        .doOnSuccess { commentsRepository.updatePostLike(postId, true) }
            }
            CommentsFragmentV2VM(
                application,
                analyticsClient,
                postsCache,
                heptic,
                discipleEventBus,
                postsRepository,
                observeAccount,
                commentsRepository,
                postId,
                commentType,
                commentId,
                true,
                subscriptionVM,
                getConfiguration
            )
        }).get(CommentsFragmentV2VM::class.java)
    }

    /**
     * Lazy because it needs viewModel.feedController, which itself creates the view model on first
     * access.
     */
    override val wallFeedNavigation by lazy {
        WallFeedNavigation(
            this,
            viewModel.feedController,
            viewModel,
            deepLinkExecutor,
            accountRepository,
            buttonNavigation,
            deepLinkArgumentsFactory
        )
    }

    /**
     * Enabled from the start, so it sees back presses before later-registered callbacks.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // When nothing here consumes the press, the callback disables itself before
            // re-dispatching; otherwise the dispatcher would call it again and loop.
            if (!handleBackPressed()) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Container in this layout that holds the child comment editor fragment.
     */
    val addCommentContainerId: Int
        get() = R.id.x1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        onBackPressedCallback.isEnabled = true
        paywallNavigation = paywallNavigationFactory.createForFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts with the title from the arguments; headerCount replaces it once known, and a null
        // count falls back to this title.
        binding.toolbar.title = title

        viewModel.headerCount.observe(viewLifecycleOwner) {
            binding.toolbar.title = it?.toString() ?: title
        }

        commentList = CommentEndlessList().also {
            // Tied to the view lifecycle, so the adapter follows the view's lifecycle rather than
            // the fragment's.
            viewLifecycleOwner.lifecycle.addObserver(it)
        }

        navigationHandler = NavigationHandler.from(requireActivity())

        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = commentList
        // Items in the list report their messages to the view model, which acts as their
        // MessagePipe.
        commentList?.messagePipe = viewModel

        messagePipeHandler.observePipe(this, viewModel)
        subscribeToFields(navigationHandler)

        viewModel.subscriptionState.observe(viewLifecycleOwner, ::handleSubscriptionEvent)

        wallFeedNavigation.observeFeed(this)

        // The edit screen opens for the post's group, revealed from the menu's anchor. The
        // vertical start position is shifted up by the R.dimen.b dimension.
        subscribeFunction(SubscriberScope.VIEW, viewModel.feedController.editEvents.cast(EditPostData::class.java), { data ->
            val postId = data.postId
            postOnWallNavigation.navigate(
                this,
                PostOnWallArgs(
                    data.postGroup.orEmpty(),
                    postId,
                    null,
                    data.revealX,
                    data.revealY - resources.getDimension(R.dimen.b).toInt()
                )
            )
        }, viewModel)

        // Any emission on this stream closes the screen by popping the back stack; errors are only
        // logged. The subscription sits in trash, which onDestroyView clears.
        viewModel.feedController.pollEvents
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it, "CommentsFragment#postDeleted") },
                onNext = { findNavController().popBackStack() }
            )
            .addTo(trash)

        // Pull-to-refresh asks the view model to reload; loadingStateChange drives the spinner
        // back off.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.reload()
        }

        viewModel.loadIfEmpty()

        viewModel.pageErrors.observe(viewLifecycleOwner, ::handlePageLoadingError)
    }

    /**
     * Runs on every resume, so each return to this screen is tracked again, not just the first
     * show.
     */
    override fun onResume() {
        super.onResume()
        viewModel.trackPostView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter and dropping commentList keeps the old list out of reach once the
        // view is gone; a new one is built in the next onViewCreated.
        binding.recyclerView.adapter = null
        commentList = null
        wallFeedNavigation.onViewActive()
        // Clears the view model's link to the child editor fragment; setupAddCommentFragment sets
        // it again after the next load.
        viewModel.setCommunicationApi(null)
        // View-scoped subscriptions and trash are both reset here so nothing keeps posting to the
        // destroyed view.
        resetScopeDisposable(SubscriberScope.VIEW)
        clearTrash()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Create-scoped subscriptions outlive view recreation and are only released when the
        // fragment itself is destroyed.
        resetScopeDisposable(SubscriberScope.CREATE)
    }

    /**
     * Triggered by refreshSubject; it only moves focus to the editor's input and does nothing when
     * no editor exists.
     */
    private fun resetAddCommentFragment() {
        addCommentsFragment?.focusCommentInput()
    }

    /**
     * Returns true only when the child editor exists and consumes the press. Otherwise it hides
     * the keyboard and returns false, so the callback passes the press on.
     */
    private fun handleBackPressed(): Boolean =
        addCommentsFragment?.onBackPressed()?.takeIf { it } ?: run {
            ViewExt.hideKeyboard(requireView())
            false
        }

    private fun handlePageLoadingError(error: CommentsFragmentV2VM.OnPageLoadingError) {
        // A null error skips the UI changes, but onConsume below still runs.
        error.error?.let { throwable ->
            binding.swipeRefresh.isVisible = false
            // A 404 shows the inline message text; any other failure hides it and raises a message
            // through the view model, using the exception's message or a fallback string.
            if (throwable is HttpException && throwable.code() == 404) {
                binding.messageText.isVisible = true
                binding.messageText.setText(ResR.string.s5)
            } else {
                binding.messageText.isVisible = false
                viewModel.message.postValue(
                    MessagePipe.Message.ErrorResMessage(throwable.message ?: getString(ResR.string.d7))
                )
            }
        }
        // Called whether or not an error was present, so the view model learns the event was
        // handled.
        error.onConsume?.invoke()
    }

    private fun handleSubscriptionEvent(data: SubscriptionVMEvents?) {
        when (data) {
            is SubscriptionVMEvents.SubscriptionDialog -> {
                // On a successful purchase the comments reload first, then the event's own
                // follow-up runs; other results do nothing.
                paywallNavigation.launch(
                    PaywallNavigation.Args(
                        PaywallNavigation.SourceType.POST_DETAIL_VIEW,
                        PaywallNavigation.SourceId.POST,
                        data.paywall
                    )
                ) { result ->
                    if (result is PaywallNavigation.Result.Success) {
                        viewModel.reload()
                        data.onSubscribed.invoke()
                    }
                }
            }
            is SubscriptionVMEvents.ConfirmEmailDialog -> {
                showDialogIfUnconfirmed()
            }
            // A null event, for example an initial LiveData value, is ignored.
            null -> {}
        }
    }

    private fun observerHighlightCommment(event: SingleUseEvent<String>) {
        // consume returns null once the event was taken, so each highlight scrolls at most once
        // even if the observer runs again.
        event.consume()?.let {
            observerScrollToComment(it)
        }
    }

    private fun observerScrollToComment(id: String) {
        val layoutManager = binding.recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // A missing id gives an index below 0 and a missing adapter gives null; both fall back
            // to position 0. Example: indexOfId returns -1, takeIf yields null, and the list
            // scrolls to the top. An offset of 0 puts the item at the top edge.
            val position = commentList?.indexOfId(id)?.takeIf { it >= 0 }
            layoutManager.scrollToPositionWithOffset(position ?: 0, 0)
        }
    }

    /**
     * Opens the paywall with the plans the post requires; only a successful result reloads the
     * list.
     */
    private fun openPaywallWithComments(post: WallPost) {
        paywallNavigation.launch(PaywallNavigation.Args(subscriptions = post.requiredPlans)) { result ->
            if (result is PaywallNavigation.Result.Success) {
                viewModel.reload()
            }
        }
    }

    private fun refreshList(data: UIReadyListData) {
        commentList?.setItems(data.items, false)
    }

    fun setupAddCommentFragment() {
        // Only acts while the activity is not finishing and this fragment is still added and not
        // being removed, so no child transaction is committed on a fragment that is going away.
        if (activity?.isFinishing == false && !this.isRemoving && this.isAdded) {
            // Reuses an editor already in the container, such as one restored by the child
            // FragmentManager, so a second one is not stacked on top.
            addCommentsFragment = childFragmentManager.findFragmentById(addCommentContainerId) as AddCommentsFragmentV2?
            if (addCommentsFragment == null) { // there is no fragment underneath to add new comments
                // POST comments map to AssetType.posts; every other CommentType maps to
                // AssetType.files.
                val postType = if (commentType == CommentType.POST) AssetType.posts else AssetType.files
                addCommentsFragment = AddCommentsFragmentV2.newInstance(postId, postType).also {
                    childFragmentManager.beginTransaction()
                        .add(addCommentContainerId, it, AddCommentsFragmentV2::class.java.simpleName)
                        .commit()
                }
            }
            // The view model gets the instance at once, even though the add transaction is
            // committed asynchronously.
            viewModel.setCommunicationApi(addCommentsFragment)
            // Each value from the editor is stored as the draft text; the subscription is kept in
            // trash, so it ends with the view.
            addCommentsFragment?.postIdUpdates()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeBy(
                    onError = { Timber.e(it, "CommentsFragment#resetEditComment") },
                    onNext = { viewModel.updateDraft(it.toString(), false) }
                )
                ?.addTo(trash)
        }
    }

    /**
     * Registers every view-scoped listener. Most handlers assert their value with !!, so a null
     * emission throws; the comment-id handler passes its value on unchanged.
     */
    fun subscribeToFields(nh: NavigationHandler) {
        observeField(viewModel.listData, nonNullObserverOf(::refreshList))

        observeField(viewModel.loadingState, nonNullObserverOf(::loadingStateChange))

        subscribeFunction(SubscriberScope.VIEW, viewModel.commentController.onHashTagClicked, { url ->
            wallFeedNavigation.navigateByToolbarTitle(nh, requireActivity(), url!!)
        }, viewModel)

        subscribeFunction(SubscriberScope.VIEW, viewModel.commentController.onAccountClicked, { id ->
            wallFeedNavigation.openProfile(nh, id!!)
        }, viewModel)

        subscribeFunction(SubscriberScope.VIEW, viewModel.commentController.onLinkTapped, { link ->
            wallFeedNavigation.openExternalLink(link!!)
        }, viewModel)

        subscribeFunction(SubscriberScope.VIEW, viewModel.commentController.onImageTapped, { data ->
            wallFeedNavigation.openImageGallery(nh, data!!)
        }, viewModel)

        subscribeFunction(SubscriberScope.VIEW, viewModel.commentController.onVideoTapped, { data ->
            wallFeedNavigation.openVideo(nh, data!!)
        }, viewModel)

        subscribeFunction(SubscriberScope.VIEW, viewModel.commentController.onGifTapped, { url ->
            wallFeedNavigation.openUrl(nh, url!!)
        }, viewModel)

        subscribeFunction(SubscriberScope.VIEW, viewModel.commentController.onCommentIdTapped, { id ->
            wallFeedNavigation.openProfileIfKnown(nh, id)
        }, viewModel)

        subscribeFunction(SubscriberScope.VIEW, viewModel.refreshSubject, {
            resetAddCommentFragment()
        }, viewModel)

        subscribeKFunction(SubscriberScope.VIEW, viewModel.commentIdSubject, ::observerScrollToComment, viewModel)

        observeField(viewModel.highlightedComment, nonNullObserverOf(::observerHighlightCommment))

        // Only a true value sets up the editor; false and null leave it untouched.
        observeField(viewModel.postLoaded, Observer {
            if (it == true) {
                setupAddCommentFragment()
            }
        })

        subscribeKFunction(
            SubscriberScope.VIEW,
            viewModel.feedController.likeClicks,
            ::openPaywallWithComments,
            viewModel
        )
    }

    private fun loadingStateChange(loading: Boolean) {
        binding.swipeRefresh.isRefreshing = loading
    }

    /**
     * Subscriptions tied to the current view; onDestroyView clears it.
     */
    override var trash = CompositeDisposable()

    /**
     * Subscriptions grouped by SubscriberScope; subscribeFunction adds to them and
     * resetScopeDisposable releases one scope.
     */
    override val disposables: MutableMap<SubscriberScope, CompositeDisposable> = mutableMapOf()

    /**
     * Fragment.getViewLifecycleOwner throws while no view exists, so observers registered through
     * this must be attached between onCreateView and onDestroyView.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    companion object {

        /**
         * The keys written here must match those read by the lazy properties above. A null
         * commentId or title is stored as null and read back as null and "" respectively, and
         * commentType is stored by name for valueOf.
         */
        fun createArguments(
            postId: Long,
            commentId: String? = null,
            scrollToCommentsSection: Boolean = false,
            title: String? = null,
            commentType: CommentType
        ): Bundle {
            return Bundle().apply {
                putLong("ID", postId)
                putString("COMMENT_ID", commentId)
                putBoolean("scrollToCommentsSection", scrollToCommentsSection)
                putString("title", title)
                putString("type", commentType.name)
            }
        }
    }
}
