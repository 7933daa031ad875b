/*
 * onViewCreated gives CommentsViewModel the article view model's list manager, builds the list
 * adapter whose callbacks lead to CommentsViewModel, the input and the navigation helpers,
 * attaches the comment input to the container and observes both view models. Loading events from
 * either view model drive one shared indicator, and each one-off event is consumed after it is
 * handled, whether or not it carried a value. onDestroyView releases the adapter and the input
 * before the view goes.
 */
package uk.co.valroro.feature.article.ui.comments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.article.R
import uk.co.valroro.feature.article.databinding.FragmentArticleCommentsBinding
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.ReportCommentRequest
import uk.co.valroro.feature.comment.ui.CommentInputPresenter
import uk.co.valroro.feature.comment.ui.CommentInputWiring
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot
import uk.co.valroro.feature.comment.ui.CommentListAdapter
import uk.co.valroro.feature.comment.ui.CommentsViewModel
import uk.co.valroro.feature.deeplink.ButtonNavigation
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.feature.video.domain.Video
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.dialog.ReportDialog
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars

/**
 * The comments of an article: the list under pull-to-refresh and the comment input below it. The
 * article comes in the arguments (see [createArguments]); [ArticleCommentsViewModel] loads it and
 * its comments, and [CommentsViewModel] creates, edits, deletes, likes and reports comments in the
 * same list.
 */
@AndroidEntryPoint
class ArticleCommentsFragment : Hilt_ArticleCommentsFragment(R.layout.fragment_article_comments) {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var buttonNavigation: ButtonNavigation

    /**
     * Only valid while the view exists, between onViewCreated and onDestroyView.
     */
    private val binding by viewBinding(FragmentArticleCommentsBinding::bind)
    private val viewModel: ArticleCommentsViewModel by viewModels()
    private val commentsViewModel: CommentsViewModel by viewModels()
    /**
     * Created on first use, which needs the view to exist.
     */
    private val snackbars by lazy { Snackbars(binding.root) }

    // Made with the fragment, since it registers the media pickers and the back handler.
    private val inputWiring = CommentInputWiring(this)
    /**
     * Read from the wiring on each use; callers use a safe call, so reply and edit do nothing
     * while it is null.
     */
    private val input: CommentInputPresenter?
        get() = inputWiring.input

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models work on the article view model's list.
        commentsViewModel.commentsManager = viewModel.commentsListManager

        val adapter = createAdapter()
        binding.commentsList.layoutManager = LinearLayoutManager(view.context)
        binding.commentsList.adapter = adapter
        // A pull-to-refresh reloads through the article view model.
        binding.swipeRefresh.setOnRefreshListener { viewModel.retry() }

        // Snackbars and the entity id are passed as lambdas, so they are read when the wiring
        // needs them, not at attach time.
        inputWiring.attach(binding.commentsContainer, viewLifecycleOwner, commentsViewModel, { snackbars }, { viewModel.commentEntityId })

        viewModel.stateLiveData.observe(viewLifecycleOwner, ::onStateResult)
        viewModel.loadingLiveData.observe(viewLifecycleOwner, ::onLoadingChanged)
        viewModel.pageErrorLiveData.observe(viewLifecycleOwner, ::onArticlePageLoadingError)
        // Only the comments of each list data value are shown.
        viewModel.listDataLiveData.observe(viewLifecycleOwner) { adapter.submitList(it.comments) }

        commentsViewModel.getLoadingState().observe(viewLifecycleOwner, ::onCommentsLoading)
        commentsViewModel.getPageLoadingError().observe(viewLifecycleOwner, ::onCommentsPageLoadingError)
        commentsViewModel.getDeleteComment().observe(viewLifecycleOwner, ::onCommentDeleted)
        commentsViewModel.getReportComment().observe(viewLifecycleOwner, ::onReportComment)
    }

    /**
     * Clears the adapter and detaches the input before super, while binding can still be read; the
     * fragment can outlive its view.
     */
    override fun onDestroyView() {
        binding.commentsList.adapter = null
        inputWiring.detach()
        super.onDestroyView()
    }

    private fun createAdapter(): CommentListAdapter {
        val context = requireContext()
        // Comment loading, likes, paging and replies go to CommentsViewModel, replies start in the
        // input, links and videos open through ButtonNavigation, profiles and hashtags through the
        // navigation handler, and image and GIF taps go to showImage. onLoadMoreReplies drops its
        // second argument and always passes null.
        return CommentListAdapter(
            themeDrawablesFamily = ThemeDrawables(context).familyFor(ColorFamily.Post(context)),
            onLoadNextReplies = commentsViewModel::loadNextReplies,
            onLoadNextComments = commentsViewModel::loadMoreComments,
            onLoadPreviousComments = commentsViewModel::loadComments,
            onReplyClicked = { comment -> input?.startReply(comment) },
            onExternalLinkClicked = { url -> buttonNavigation.openUrl(url, true) },
            onLoadMoreReplies = { commentId, _ -> commentsViewModel.loadReplies(commentId, null) },
            likeClicked = commentsViewModel::toggleLike,
            onAvatarClicked = { profileId -> navigationHandler.openUserProfile(profileId) },
            onDotMenuItemSelected = ::onCommentMenuItem,
            onMentionClicked = { profileId -> navigationHandler.openUserProfile(profileId) },
            onHashTagClicked = navigationHandler::openHashtag,
            onGifClicked = ::showImage,
            onImageClicked = ::showImage,
            onVideoClicked = ::showVideo,
        )
    }

    private fun showImage(image: Image) {
        // Opens the tallest version alone, at index 0 of a one-item list; with no version or no
        // base URL nothing happens.
        image.findTallestVersion()?.baseUrl?.let { navigationHandler.showFullScreenImage(arrayListOf(it), 0) }
    }

    // The best version the video has opens in the in-app web view.
    private fun showVideo(video: Video) {
        // Takes high, then medium, then low quality: a video with only medium and low opens
        // medium, and one with none opens nothing.
        video.versions.run { highQuality ?: mediumQuality ?: lowQuality }?.baseUrl
            ?.let { buttonNavigation.openUrl(it, true) }
    }

    // The menu ids are the ones UIReadyListData gives the items: J edit, I delete, N report.
    private fun onCommentMenuItem(comment: Comment, item: ThemedPopupMenu.Item) {
        // Any other item id is ignored.
        when (item.id) {
            R.id.J -> input?.startEdit(comment)
            R.id.I -> commentsViewModel.deleteComment(comment.id)
            // The dialog's callback gives the reason and the block choice, which go with the
            // comment id into the report request.
            R.id.N -> with(ReportDialog) {
                createReportDialogForFragment(
                    getString(LibResources.string.report_comment),
                    getString(LibResources.string.report_dialog_action),
                    getString(LibResources.string.report_post_confirm),
                ) { reason, block -> commentsViewModel.reportComment(ReportCommentRequest(reason, comment.id, block)) }
            }.show()
        }
    }

    private fun onStateResult(result: Result<ArticleCommentsViewModel.State>) {
        // On failure the input's visibility is left unchanged and only the error is shown.
        result.onSuccess { state ->
            // The same rule as the list's permission: a file that is not commentable takes no input.
            binding.commentsContainer.isVisible = state.articleAsset.file?.commentable ?: false
        }.onFailure { snackbars.showError(it) }
    }

    private fun onLoadingChanged(state: ArticleCommentsViewModel.OnLoading) {
        // A null loading value leaves the indicators alone, but the event is still consumed.
        state.loading?.let(::showLoading)
        state.onConsume?.invoke()
    }

    private fun onCommentsLoading(state: CommentsViewModel.OnLoading) {
        state.loading?.let(::showLoading)
        state.onConsume?.invoke()
    }

    /**
     * Worked through: loading true during a pull-to-refresh hides the indicator and keeps the
     * refresh spinner; loading true otherwise shows the indicator; loading false hides the
     * indicator and stops the refresh spinner.
     */
    private fun showLoading(loading: Boolean) {
        // A pull-to-refresh shows its own spinner.
        binding.loadingIndicator.isVisible = loading && !binding.swipeRefresh.isRefreshing
        if (!loading) binding.swipeRefresh.isRefreshing = false
    }

    /**
     * This and the three handlers below share one pattern: show a snackbar when the event holds an
     * error, then consume the event either way.
     */
    private fun onArticlePageLoadingError(state: ArticleCommentsViewModel.OnPageLoadingError) {
        state.error?.let { snackbars.showError(it) }
        state.onConsume?.invoke()
    }

    private fun onCommentsPageLoadingError(state: CommentsViewModel.OnPageLoadingError) {
        state.error?.let { snackbars.showError(it) }
        state.onConsume?.invoke()
    }

    private fun onCommentDeleted(state: CommentsViewModel.OnDeleteComment) {
        state.throwable?.let { snackbars.showError(it) }
        state.onConsume?.invoke()
    }

    private fun onReportComment(state: CommentsViewModel.OnReportComment) {
        state.throwable?.let { snackbars.showError(it) }
        state.onConsume?.invoke()
    }

    companion object {
        /**
         * Stores the file id under ArticleCommentsViewModel.articleFileIdKey, so the key is shared
         * with that view model rather than repeated here.
         */
        fun createArguments(articleFileId: String): Bundle =
            bundleOf(ArticleCommentsViewModel.articleFileIdKey to articleFileId)
    }
}
