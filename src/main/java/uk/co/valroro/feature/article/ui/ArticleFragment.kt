/*
 * Shows an article in a web view, with a header that opens comments, a like control with a count,
 * and a share button. onViewCreated wires click listeners and LiveData observers from ArticleVM,
 * and onResume asks the view model to reload the article on every resume. The loaded asset sets
 * the share button, the comments label, the like count, the title and the stored asset ID. A like
 * click shows a loading bar that stays until the liked observer runs setLiked. Arguments come from
 * a Parcelable Args bundle built by buildArgsBundle, with a fallback to a plain article ID string.
 */
package uk.co.valroro.feature.article.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.parcelize.Parcelize
import javax.inject.Inject
import uk.co.valroro.feature.article.R
import uk.co.valroro.feature.article.databinding.FragmentArticleBinding
import uk.co.valroro.feature.article.domain.ArticleAsset
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.mediapicker.pickFiles
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.feature.webview.AppWebViewContainer
import uk.co.valroro.feature.webview.OnHideCustomView
import uk.co.valroro.feature.webview.OnShowCustomView
import uk.co.valroro.feature.webview.WebChromeEvent
import uk.co.valroro.feature.webview.WebViewContainer
import uk.co.valroro.feature.webview.createAppWebViewContainer
import uk.co.valroro.feature.webview.attachContainer
import uk.co.valroro.helpers.LargeNumbersFormatter
import uk.co.valroro.lib.network.ServerUrl
import uk.co.valroro.lib.resources.R as LibResources

abstract class ArticleFragment : Fragment(R.layout.fragment_article) {

    private val binding by viewBinding(FragmentArticleBinding::bind)

    /**
     * Assigned in setupWebView; reading it before onViewCreated has run throws.
     */
    private lateinit var webViewContainer: WebViewContainer

    /**
     * Holds the asset ID to use for create/remove like calls.
     * This will be set when the asset are loaded.
     */
    private var assetUrl: String? = null

    private val viewModel by viewModels<ArticleVM>()

    /**
     * Created when the fragment is constructed, then handed to the web view container in
     * setupWebView.
     */
    private val pickFile = pickFiles()

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    @ServerUrl
    lateinit var serverUrl: String

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so the article data is refetched each
        // time the fragment returns to the foreground.
        viewModel.loadArticle(args.articleFileId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerLayout.setOnClickListener(::onNavigateClick)
        // The share button starts hidden and appears only once onAssetLoaded supplies a non-empty
        // public URL.
        binding.sharePostButton.isVisible = false

        binding.actionsLayout.setOnClickListener(::onLikeClick)
        viewModel.liked.observe(viewLifecycleOwner, ::onLikeCountChanged)
        viewModel.likesCount.observe(viewLifecycleOwner, ::onCountChanged)
        viewModel.asset.observe(viewLifecycleOwner, ::onAssetLoaded)

        // The ampUrl load starts at once; the asset observers above fill in the native header and
        // actions separately.
        setupWebView().loadUrl(ampUrl)
    }

    /**
     * ArticleFragment is abstract, so this Hilt-enabled subclass is the one that gets instantiated
     * and receives the injected fields.
     */
    @AndroidEntryPoint
    class ArticleEntryPoint : Hilt_ArticleFragment_ArticleEntryPoint()

    @Parcelize
    data class Args(
        val articleFileId: String,
        val shareTitle: String = "",
        val fullUrl: String? = null,
    ) : Parcelable

    private fun setupWebView(): AppWebViewContainer {
        binding.appWebView.getWebView().settings.setSupportZoom(true)
        webViewContainer = binding.appWebView.getWebView().attachContainer(pickFile)
        webViewContainer.getChromeEvents().observe(viewLifecycleOwner, ::handleWebChromeEvent)

        // Passes both the server URL and the page URL to the container factory.
        return binding.appWebView.createAppWebViewContainer(
            webViewContainer,
            setOf(serverUrl, ampUrl),
        )
    }

    private fun handleWebChromeEvent(event: WebChromeEvent) {
        // Shows the bottom container on OnShowCustomView and hides it on OnHideCustomView; every
        // other event is ignored.
        when (event) {
            OnHideCustomView -> binding.containerBottom.isVisible = false
            is OnShowCustomView -> binding.containerBottom.isVisible = true
            else -> Unit
        }
    }

    /**
     * An explicit fullUrl wins; otherwise, for article ID 42, the path is the server URL followed
     * by /api/v2/articles/42/amp.
     */
    private val ampUrl: String
        get() = args.fullUrl
            ?: "${serverUrl}/api/v2/articles/${args.articleFileId}/amp"

    /**
     * Recomputed from the arguments bundle on every access.
     */
    private val args: Args
        get() = requireArguments().let {
            // API 33 and newer use the type-checked getter; older versions need the deprecated
            // one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(argsKey, Args::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Args>(argsKey)
            } ?: run {
                // Fallback when no Args object is stored: only an ID string under articleIdKey is
                // needed, and shareTitle and fullUrl take their defaults. With neither key present
                // this throws.
                Args(
                    it.getString(articleIdKey)
                        ?: throw IllegalArgumentException("Article ID is required"),
                )
            }
        }

    private fun onNavigateClick(view: View) {
        navigationHandler.openComments(args.articleFileId)
    }

    private fun onLikeClick(view: View) {
        // Does nothing until onAssetLoaded has stored an asset ID.
        val assetUrl = assetUrl ?: return
        binding.loadingBar.isVisible = true
        binding.iconImage.isVisible = false
        // The icon's selected state, set by setLiked, chooses between the two view model calls.
        if (binding.iconImage.isSelected) {
            viewModel.createLike(assetUrl, args.articleFileId)
        } else {
            viewModel.removeLike(assetUrl, args.articleFileId)
        }
    }

    private fun onCountChanged(count: Int) {
        setCount(count)
    }

    private fun onLikeCountChanged(count: Int) {
        // Any positive value counts as liked; zero or negative clears the state.
        setLiked(count > 0)
    }

    private fun onAssetLoaded(asset: ArticleAsset) {
        assetUrl = asset.id
        // When the asset has no file, commenting and liking default to allowed.
        val commentable = asset.file?.commentable ?: true
        val likeable = asset.file?.likeable ?: true
        setShareUrl(asset.file?.publicUrl)
        setLabelText(
            formatQuantity(
                LibResources.plurals.comments_count,
                asset.commentsCount,
                LibResources.string.no_comments
            ),
            commentable
        )
        setCount(asset.likesCount)
        setActionsVisible(likeable)
        setArticleTitle(asset)
    }

    private fun setLabelText(text: String, isShown: Boolean) {
        binding.titleText.text = text
        binding.headerLayout.isVisible = isShown
    }

    private fun setActionsVisible(isVisible: Boolean) {
        binding.actionsLayout.isVisible = isVisible
    }

    private fun setLiked(liked: Boolean) {
        binding.iconImage.isSelected = liked
        // This is the step that ends the loading state started by onLikeClick.
        binding.iconImage.isVisible = true
        binding.loadingBar.isVisible = false

        binding.authorText.setTextColor(
            if (liked) ThemeColor.POST_TINT.colorInt(binding.loadingBar.context) else ThemeColor.POST_DETAIL.colorInt(
                binding.loadingBar.context
            )
        )
    }

    private fun setCount(count: Int) {
        // Zero or a negative count shows empty text instead of a number.
        binding.authorText.text = if (count > 0) count.toString() else ""
    }

    private fun setShareUrl(shareUrl: String?) {
        val button = binding.sharePostButton
        // The listener is set even when the button is hidden; a whitespace-only URL shows the
        // button, but shareArticle then returns without sharing.
        button.isVisible = !shareUrl.isNullOrEmpty()
        button.setOnClickListener {
            shareArticle(shareUrl,it)
        }
    }

    private fun shareArticle(shareUrl: String?, it: View) {
        if (shareUrl.isNullOrBlank()) return

        var title = args.shareTitle
        // A blank title drops the leading title and dash from the message.
        val message = if (title.isBlank()) {
            "${getString(LibResources.string.share_message_start)} ${getString(LibResources.string.share_message_end)}"
        } else {
            "$title - ${getString(LibResources.string.share_message_start)} ${getString(LibResources.string.share_message_end)}"
        }

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The shared text is the message, a dash and then the URL.
        intent.putExtra(Intent.EXTRA_TEXT, "$message - $shareUrl");
        startActivity(Intent.createChooser(intent, getString(LibResources.string.share_chooser_title)));
    }

    private fun setArticleTitle(asset: ArticleAsset) {
        binding.toolbar.title = asset.name
    }

    /**
     * The default of -1 means no zero-count string. With ifZero given and a count of 0, that
     * string is returned as is. Otherwise the count is formatted by LargeNumbersFormatter and
     * inserted into the plural text chosen for the raw count.
     */
    private fun formatQuantity(@PluralsRes tag: Int, count: Int, @StringRes ifZero: Int = -1) =
        if (count == 0 && ifZero > -1) {
            resources.getString(ifZero)
        } else {
            val formatted = LargeNumbersFormatter.format(count.toLong())
            String.format(resources.getQuantityText(tag, count).toString(), formatted)
        }

    companion object {
        /**
         * Read only by the fallback in args; buildArgsBundle never writes it.
         */
        private const val articleIdKey = "ARTICLE_ID"
        private const val argsKey = "ArticleFragment_ARGS"
        fun buildArgsBundle(
            id: String,
            shareTitle: String,
            shareUrl: String? = null,
        ): Bundle =
            bundleOf(
                argsKey to Args(
                    id,
                    shareTitle,
                    shareUrl,
                ),
            )
    }
}
