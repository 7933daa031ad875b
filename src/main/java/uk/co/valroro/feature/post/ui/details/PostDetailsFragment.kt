/*
 * Shows one post and its comment thread in a single RecyclerView: a ConcatAdapter puts a one-item
 * post paging adapter before the comment list adapter. PostDetailsViewModel loads the post, and
 * its uiReadyData supplies the comment rows; CommentsViewModel is pointed at the same comments
 * manager in onCreate, so likes, replies, deletes and reports act on that list. Loading and error
 * events from both view models carry an onConsume callback that the handlers call after acting.
 * The comment input below the list is attached with each view and detached when the view is
 * destroyed.
 */
package uk.co.valroro.feature.post.ui.details

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.ReportCommentRequest
import uk.co.valroro.feature.comment.ui.CommentInputPresenter
import uk.co.valroro.feature.comment.ui.CommentInputWiring
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot
import uk.co.valroro.feature.comment.ui.CommentListAdapter
import uk.co.valroro.feature.comment.ui.CommentsViewModel
import uk.co.valroro.feature.comment.ui.UIReadyListData
import uk.co.valroro.feature.deeplink.ButtonNavigation
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.post.databinding.FragmentPostDetailsBinding
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.common.attachToFragment
import uk.co.valroro.feature.post.ui.image.ImageViewActivity
import uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidgetVM
import uk.co.valroro.feature.video.domain.Video
import uk.co.valroro.heptic.Heptic
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.dialog.ReportDialog
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.feature.comment.R as CommentResources
import uk.co.valroro.feature.post.R as PostResources

/**
 * One post with its comments: the post's card on top, then the comment list with its paging rows.
 * The post id (and, to open on one comment, the comment id) come from the arguments.
 */
@AndroidEntryPoint
class PostDetailsFragment : Hilt_PostDetailsFragment(PostResources.layout.fragment_post_details) {

    /**
     * Passed with the two account observers into each WallWidgetVM that bindPost builds.
     */
    @Inject
    lateinit var postsRepository: PostsRepositoryV2

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    @Inject
    lateinit var accountRepository: AccountRepository

    /**
     * Vibrates on each comment like tap, before the like is toggled.
     */
    @Inject
    lateinit var heptic: Heptic

    @Inject
    lateinit var buttonNavigation: ButtonNavigation

    @Inject
    lateinit var deepLinkArgumentsFactory: DeepLinkArgumentsFactory

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var postOnWallNavigation: PostOnWallNavigation

    /**
     * Here observeAccountGroups and observeAccount are used only to build the card's WallWidgetVM.
     */
    @Inject
    lateinit var observeAccountGroups: ObserveAccountGroups

    @Inject
    lateinit var observeAccount: ObserveAccount

    private val binding by viewBinding(FragmentPostDetailsBinding::bind)

    /**
     * Both view models are scoped to this fragment, so they outlive a destroyed view but not the
     * fragment.
     */
    private val viewModel: PostDetailsViewModel by viewModels()
    private val commentsViewModel: CommentsViewModel by viewModels()

    /**
     * The post card's messages (errors, confirmations) are shown over this screen.
     */
    private val messagePipe = MessagePipe.create()

    /**
     * Handles the card's clicks (author, group, links, action button) as on the feeds. After the
     * post changes, it reloads the post.
     */
    private val wallWidgetEventHandler = WallWidgetEventHandler(this).apply {
        // The same reload as pull-to-refresh; the new state arrives through onPostState.
        refreshAction = { viewModel.reloadPost() }
    }

    /**
     * Held only while the view exists and nulled in onDestroyView, so later callbacks reach them
     * through ?. and do nothing.
     */
    private var postAdapter: PostPagingDataAdapter? = null
    private var commentsAdapter: CommentListAdapter? = null

    /**
     * Built anew on each read from the current view; requireView throws if it is read while there
     * is no view.
     */
    private val snackbars: Snackbars
        get() = Snackbars(requireView())

    // Made with the fragment, since it registers the media pickers and the back handler.
    private val inputWiring = CommentInputWiring(this)
    /**
     * Nullable, so reply and edit actions are skipped while the wiring holds no input.
     */
    private val input: CommentInputPresenter?
        get() = inputWiring.input

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models work on the comment list the post details keep.
        commentsViewModel.commentsManager = viewModel.commentsListManager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.title = null

        // Messages the card's view model posts to messagePipe are shown against this view and the
        // activity's content view, observed for the view's lifetime.
        attachToFragment(requireView(), activity?.findViewById(android.R.id.content))
            .observePipe(viewLifecycleOwner, messagePipe)

        // Registered as an observer of the view lifecycle, so the adapter follows the view's
        // lifecycle events.
        val posts = PostPagingDataAdapter(wallWidgetEventHandler)
            .also { viewLifecycleOwner.lifecycle.addObserver(it) }
        val comments = createCommentsAdapter()
        postAdapter = posts
        commentsAdapter = comments

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The single post card comes first and the comments after it, in one scrolling list.
        binding.recyclerView.adapter = ConcatAdapter(posts, comments)

        // Pull-to-refresh calls reloadPost; onPostState turns the spinner off when the new state
        // arrives, success or failure.
        binding.swipeRefresh.setOnRefreshListener { onRefreshTriggered() }

        // The comment input sits below the list.
        inputWiring.attach(binding.frameLayout, viewLifecycleOwner, commentsViewModel, { snackbars }, { viewModel.commentEntityId })

        // Post state, loading and paging errors come from the post view model, and so do the
        // comment rows through uiReadyData.
        viewModel.state.observe(viewLifecycleOwner) { onPostState(it) }
        viewModel.loading.observe(viewLifecycleOwner) { onPostLoading(it) }
        viewModel.pageLoadingError.observe(viewLifecycleOwner) { onPagingError(it) }
        viewModel.uiReadyData.observe(viewLifecycleOwner) { onUiReadyListData(it) }

        // Loading and error events of the comment paging drive the same progress bar and snackbars
        // as the post's.
        commentsViewModel.getLoadingState().observe(viewLifecycleOwner) { onCommentsLoading(it) }
        commentsViewModel.getPageLoadingError().observe(viewLifecycleOwner) { onCommentPageLoadingError(it) }
        commentsViewModel.getDeleteComment().observe(viewLifecycleOwner) { onDeleteCommentResult(it) }
        commentsViewModel.getReportComment().observe(viewLifecycleOwner) { onReportComment(it) }
    }

    override fun onDestroyView() {
        // The adapters belong to the destroyed view.
        binding.recyclerView.adapter = null
        postAdapter = null
        commentsAdapter = null
        // The next onViewCreated attaches the input again.
        inputWiring.detach()
        super.onDestroyView()
    }

    /**
     * Routes each list callback to the comments view model, the input or navigation.
     * onLoadMoreReplies drops its second argument and passes null to loadReplies, while
     * onLoadNextReplies forwards its cursor; onLoadPreviousComments calls loadComments.
     */
    private fun createCommentsAdapter() = CommentListAdapter(
        themeDrawablesFamily = ThemeDrawables(requireContext()).postFamily,
        onLoadNextReplies = { parentCommentId, before -> commentsViewModel.loadNextReplies(parentCommentId, before) },
        onLoadNextComments = { commentsViewModel.loadMoreComments() },
        onLoadPreviousComments = { commentsViewModel.loadComments() },
        onReplyClicked = { comment -> input?.startReply(comment) },
        onExternalLinkClicked = ::onUrlClicked,
        onLoadMoreReplies = { parentCommentId, _ -> commentsViewModel.loadReplies(parentCommentId, null) },
        likeClicked = { comment ->
            heptic.vibrate()
            commentsViewModel.toggleLike(comment)
        },
        onAvatarClicked = { profileId -> navigationHandler.openUserProfile(profileId) },
        onDotMenuItemSelected = ::onCommentMenuItemSelected,
        onMentionClicked = { profileId -> navigationHandler.openUserProfile(profileId) },
        onHashTagClicked = { hashtag -> navigationHandler.openHashtag(hashtag) },
        onGifClicked = ::openImage,
        onImageClicked = ::openImage,
        onVideoClicked = ::openVideo
    )

    /**
     * Same effect as the card's refresh action.
     */
    private fun onRefreshTriggered() {
        viewModel.reloadPost()
    }

    /**
     * A loaded post becomes the card on top of the list; a failed load shows the error text in
     * place of the list.
     */
    private fun onPostState(result: Result<PostDetailsViewModel.State>) {
        // The spinner stops on any result, a failure included.
        binding.swipeRefresh.isRefreshing = false
        result
            .onSuccess { state ->
                binding.textView.isVisible = false
                binding.recyclerView.isVisible = true
                bindPost(state.post)
            }
            .onFailure { error ->
                binding.recyclerView.isVisible = false
                binding.textView.isVisible = true
                // The error's own message is shown as it is; a null message leaves the text empty.
                binding.textView.text = error.message
            }
    }

    private fun bindPost(post: WallPost) {
        // A new card view model is built for each state, keyed by the post id and posting its
        // messages into this screen's messagePipe.
        val wallWidgetVM = WallWidgetVM(
            post.id,
            requireActivity().application,
            postsRepository,
            observeAccountGroups,
            observeAccount,
            messagePipe.message
        )
        wallWidgetVM.bindPost(post)
        // The post goes in as a one-item PagingData list that replaces the previous card; nothing
        // happens once the view is gone.
        postAdapter?.submitData(viewLifecycleOwner.lifecycle, PagingData.from(listOf<WallItem>(WallItem.Card(wallWidgetVM))))
    }

    private fun onPostLoading(onLoading: PostDetailsViewModel.OnLoading) {
        // Events with a null loading value are ignored and not consumed.
        val loading = onLoading.loading ?: return
        binding.progressBar.isVisible = loading
        onLoading.onConsume?.invoke()
    }

    private fun onPagingError(onError: PostDetailsViewModel.OnPageLoadingError) {
        // A null error is neither shown nor consumed.
        val error = onError.error ?: return
        snackbars.showError(error)
        onError.onConsume?.invoke()
    }

    private fun onUiReadyListData(data: UIReadyListData) {
        // Replaces the comment rows; skipped once the view and its adapter are gone.
        commentsAdapter?.submitList(data.comments)
    }

    private fun onCommentsLoading(onLoading: CommentsViewModel.OnLoading) {
        val loading = onLoading.loading ?: return
        // Shares the progress bar with post loading, so whichever event came last sets its
        // visibility.
        binding.progressBar.isVisible = loading
        onLoading.onConsume?.invoke()
    }

    private fun onCommentPageLoadingError(onError: CommentsViewModel.OnPageLoadingError) {
        val error = onError.error ?: return
        snackbars.showError(error)
        onError.onConsume?.invoke()
    }

    private fun onDeleteCommentResult(onDelete: CommentsViewModel.OnDeleteComment) {
        // Unlike the loading handlers, this event is consumed even when it holds no error.
        onDelete.throwable?.let { snackbars.showError(it) }
        onDelete.onConsume?.invoke()
    }

    /**
     * The menu ids are the ones UIReadyListData gives the items: J edit, I delete, N report.
     */
    private fun onCommentMenuItemSelected(comment: Comment, item: ThemedPopupMenu.Item) {
        // Ids other than these three fall through and do nothing.
        when (item.id) {
            CommentResources.id.J -> input?.startEdit(comment)
            CommentResources.id.I -> onCommentDeleteRequested(comment)
            // Builds a report dialog from the report texts; on confirm it sends the chosen reason,
            // the comment id and the block value.
            CommentResources.id.N -> with(ReportDialog) {
                createReportDialogForFragment(
                    getString(LibResources.string.report_comment),
                    getString(LibResources.string.report_dialog_action),
                    getString(LibResources.string.report_post_confirm),
                ) { reason, block -> commentsViewModel.reportComment(ReportCommentRequest(reason, comment.id, block)) }
            }.show()
        }
    }

    private fun onReportComment(state: CommentsViewModel.OnReportComment) {
        // Consumed whether or not there was an error.
        state.throwable?.let { snackbars.showError(it) }
        state.onConsume?.invoke()
    }

    private fun onCommentDeleteRequested(comment: Comment) {
        // Deletes at once, without confirmation; the result comes back through
        // onDeleteCommentResult.
        commentsViewModel.deleteComment(comment.id)
    }

    private fun onUrlClicked(url: String) {
        navigationHandler.openUrl(url)
    }

    private fun openImage(image: Image) {
        // Opens the image's tallest version; with no version or no base url, the tap does nothing.
        val url = image.findTallestVersion()?.baseUrl ?: return
        startActivity(
            Intent(requireContext(), ImageViewActivity::class.java)
                .putExtras(ImageViewActivity.singleImageArgs(url))
        )
    }

    private fun openVideo(video: Video) {
        // Passes this screen's post id along with the video id.
        navigationHandler.openVideo(video.id, viewModel.postId)
    }

    companion object {
        /**
         * commentId defaults to null, which bundleOf stores as a null entry under COMMENT_ID_KEY.
         */
        fun createArguments(postId: String, commentId: String? = null): Bundle = bundleOf(
            PostDetailsViewModel.POST_ID_KEY to postId,
            PostDetailsViewModel.COMMENT_ID_KEY to commentId
        )
    }
}
