/*
 * Runs a search screen that sends each toolbar query to SearchViewModel and shows the results it
 * returns. Observers on the search state, the error events and the hashtag list switch between the
 * progress bar, the results list and the "no results" text, and fill the list. Results are drawn
 * by a PageElementAdapter placed ahead of a hashtag-following adapter. Row clicks are routed by
 * key type, either to open one item or to open a "view all" list through a deeplink URI that
 * carries the current query. Premium posts and articles pass through a paywall or an in-app
 * purchase dialog first. A fragment result under resuseQueryRequestKey can feed a query back into
 * the search view.
 */
package uk.co.valroro.feature.search.ui

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.component.folder.FolderKey
import uk.co.valroro.feature.component.post.PostKey
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.iap.ui.BuyInAppProductDialogExt
import uk.co.valroro.feature.paywall.domain.PremiumStatus
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.attachToFragment
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.search.R
import uk.co.valroro.feature.search.databinding.FragmentSearchBinding
import uk.co.valroro.feature.search.ui.key.ArticleKey
import uk.co.valroro.feature.search.ui.key.ArticleLabelKey
import uk.co.valroro.feature.search.ui.key.FolderLabelKey
import uk.co.valroro.feature.search.ui.key.GroupKey
import uk.co.valroro.feature.search.ui.key.GroupLabelKey
import uk.co.valroro.feature.search.ui.key.HashtagKey
import uk.co.valroro.feature.search.ui.key.HashtagLabelKey
import uk.co.valroro.feature.search.ui.key.MemberKey
import uk.co.valroro.feature.search.ui.key.MemberLabelKey
import uk.co.valroro.feature.search.ui.key.PostLabelKey
import uk.co.valroro.lib.androidx.lifecycle.observeEvents
import uk.co.valroro.lib.design.appbar.SearchToolbar
import uk.co.valroro.lib.pageelement.DoubleLineTextRow.Companion.doubleLineTextRow
import uk.co.valroro.lib.pageelement.GenericRow.Companion.genericRow
import uk.co.valroro.lib.pageelement.ImageDimension
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.PageElementAdapter
import uk.co.valroro.lib.pageelement.ViewHolders
import uk.co.valroro.lib.resources.R as LibR
import uk.co.valroro.ui.Snackbars

/**
 * Search screen showing mixed results for the query typed in the toolbar.
 */
internal abstract class SearchFragment : Fragment(R.layout.fragment_search) {
    private val binding by viewBinding(FragmentSearchBinding::bind)

    private val viewModel by viewModels<SearchViewModel>()

    /**
     * Injected by Hilt and used for every single-item navigation except folders, which go through
     * searchNavigation.
     */
    @Inject lateinit var navigationHandler: INavigationHandler

    /**
     * Created as a field initializer, so it is attached while the fragment is constructed; every
     * paywall launch in openPost and articleClick goes through it.
     */
    private val paywallNavigation = attachToFragment()

    /**
     * Assigned in setupSearchList, which onViewCreated calls before it registers the state
     * observer that reads this adapter.
     */
    private lateinit var searchAdapter: PageElementAdapter
    /**
     * The first callback ends in viewModel.unfollowHashtag; the second tracks the hashtag and then
     * opens it.
     */
    private val hashtagFollowingAdapter =
        HashtagFollowingAdapter(::followHashtag, ::hashtagClick)
    private val searchNavigation =
        with(SearchNavigation) { attachTo() }

    @Suppress("LongMethod", "ComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: observeQueryChanges needs this SearchView, and setupSearchList must
        // assign searchAdapter before the state observer can use it.
        val searchView = setupToolbar()
        setupSearchList()
        observeQueryChanges(searchView)
        val snackbars = Snackbars(view)
        viewModel.getSearchState().observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                when (it) {
                    is SearchViewModel.SearchState.Loading -> {
                        binding.progressBar.isVisible = true
                        binding.resultsRecyclerView.isVisible = false
                        binding.searchTextView.isVisible = false
                    }
                    is SearchViewModel.SearchState.Ready -> {
                        binding.searchTextView.isVisible = false
                        binding.progressBar.isVisible = false
                        binding.resultsRecyclerView.isVisible = true
                        // Scrolls to the top only when a list that had items is replaced. The
                        // first results after an empty adapter keep their natural position, while
                        // later queries jump back to row 0 once the diff is committed.
                        val wasEmpty = searchAdapter.currentList.isEmpty()
                        searchAdapter.submitList(it.items) { if (!wasEmpty) scrollToTop() }
                    }
                    is SearchViewModel.SearchState.NoResults -> {
                        binding.searchTextView.isVisible = true
                        // Builds the no-results string, a space, and then the query in quotes with
                        // a bold span. For the query cat, the span covers the five characters
                        // "cat" including both quotes.
                        binding.searchTextView.text = SpannableStringBuilder().apply {
                            append(getString(LibR.string.search_no_results_for))
                            append(" ")
                            val boldSpan = StyleSpan(Typeface.BOLD)
                            val spanStart = length
                            append("\"${viewModel.getQueryLiveData().value}\"")
                            val spanEnd = length
                            // With INCLUSIVE_EXCLUSIVE, text inserted at the span start would
                            // become bold, but text appended at its end would not.
                            setSpan(boldSpan, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        binding.progressBar.isVisible = false
                        // The list stays visible even with no results, so any items sent with
                        // NoResults still show under the text, and the list always scrolls to the
                        // top.
                        binding.resultsRecyclerView.isVisible = true
                        searchAdapter.submitList(it.items) { scrollToTop() }
                    }
                }
            }.onFailure { error ->
                binding.progressBar.isVisible = false
                // A failed state hides both the list and the progress bar but leaves
                // searchTextView as it was.
                binding.resultsRecyclerView.isVisible = false
                snackbars.showError(error)
            }
        }
        // One-shot errors arrive separately from failures inside the search state and use the same
        // snackbar helper.
        viewModel.getErrorEvents().observeEvents(viewLifecycleOwner) { errorException ->
            snackbars.showError(errorException)
        }
        // Each hashtag list replaces the single section held by the second adapter.
        viewModel.getHashtagsLiveData().observe(viewLifecycleOwner, ::updateHashtags)
    }

    private fun observeQueryChanges(searchView: SearchView) {
        // The listener clears itself on its first delivery, so it handles one result per
        // registration. setQuery with submit true fires onQueryTextSubmit, which passes the query
        // to the view model.
        setFragmentResultListener(
            requestKey = resuseQueryRequestKey
        ) { _, bundle ->
            clearFragmentResultListener(resuseQueryRequestKey)
            bundle.getString(bundleKeyReuseQuery)?.let { searchView.setQuery(it, true) }
        }
    }

    /**
     * Registers three row types. On the double-line row the start opens the item, and the end
     * opens both the item and the label. The two generic rows differ only in image dimension.
     */
    private fun bindSearchRows(holders: ViewHolders) {
        holders.doubleLineTextRow(
            onStartClick = ::openItem,
            onEndClick = ::onItemClicked
        )
        holders.genericRow(
            imageDimension = ImageDimension.RECT,
            onClick = ::openItem
        )
        holders.genericRow(
            imageDimension = ImageDimension.GROUP,
            onClick = ::openItem
        )
    }

    /**
     * openItem and openLabel each ignore keys their when does not match, so only the branch that
     * fits the key acts.
     */
    private fun onItemClicked(key: PageElement.Key) {
        openItem(key)
        openLabel(key)
    }

    private fun openItem(key: PageElement.Key) {
        // A when statement with no else, so keys of any other type do nothing.
        when (key) {
            is MemberKey -> openMember(key.friend)
            is HashtagKey -> hashtagClick(key.tag)
            is GroupKey -> openGroup(key.group)
            is PostKey -> openPost(key.post)
            is ArticleKey -> articleClick(key.article)
            is FolderKey -> searchNavigation.navigateToFolder(key.folder)
        }
    }

    private fun openLabel(key: PageElement.Key) {
        when (key) {
            is MemberLabelKey -> openMemberLabel()
            is HashtagLabelKey -> openHashtagLabel()
            is GroupLabelKey -> openGroupLabel()
            is PostLabelKey -> openPostLabel()
            is ArticleLabelKey -> openArticleLabel()
            is FolderLabelKey -> openFolderLabel()
        }
    }

    private fun openArticleLabel() {
        viewModel.trackArticleViewAll()
        val query = viewModel.getQueryLiveData().value
        openArticleResults(query)
    }

    /**
     * A null query becomes empty, and Uri.encode escapes it, so "a b&c" becomes a%20b%26c. Only
     * the article and member URIs carry the session id.
     */
    private fun openArticleResults(query: String?) {
        findNavController().navigate(
            Uri.parse("deeplink://search/articles?query=${Uri.encode(query.orEmpty())}&sessionId=${viewModel.getSessionId()}")
        )
    }

    private fun openMemberLabel() {
        viewModel.trackMemberViewAll()
        val query = viewModel.getQueryLiveData().value
        openMemberResults(query)
    }

    private fun openMemberResults(query: String?) {
        findNavController().navigate(
            Uri.parse("deeplink://search/members?query=${Uri.encode(query.orEmpty())}&sessionId=${viewModel.getSessionId()}")
        )
    }

    /**
     * Unlike the article, member and folder lists, the post, hashtag and group lists are opened
     * without a tracking call.
     */
    private fun openPostLabel() {
        val query = viewModel.getQueryLiveData().value
        findNavController().navigate(
            Uri.parse("deeplink://search/posts?query=${Uri.encode(query.orEmpty())}")
        )
    }

    private fun openHashtagLabel() {
        val query = viewModel.getQueryLiveData().value
        findNavController().navigate(
            Uri.parse("deeplink://search/hashtags?query=${Uri.encode(query.orEmpty())}")
        )
    }

    private fun openFolderLabel() {
        viewModel.trackFoldersViewAll()
        val query = viewModel.getQueryLiveData().value
        openFolderResults(query)
    }

    private fun openFolderResults(query: String?) {
        findNavController().navigate(
            Uri.parse("deeplink://search/folders?query=${Uri.encode(query.orEmpty())}")
        )
    }

    private fun openGroupLabel() {
        val query = viewModel.getQueryLiveData().value
        findNavController().navigate(
            Uri.parse("deeplink://search/groups?query=${Uri.encode(query.orEmpty())}")
        )
    }

    private fun openGroup(group: Group) {
        navigationHandler.openGroup(group.id)
    }

    private fun openMember(friend: Friend) {
        viewModel.trackMemberClick(friend.id)
        navigationHandler.openUserProfile(friend.id)
    }

    private fun hashtagClick(item: HashtagItem) {
        viewModel.trackHashtagClick(item.text)
        navigationHandler.openHashtag(item.text)
    }

    /**
     * The click always unfollows; there is no follow branch.
     */
    private fun followHashtag(item: HashtagItem) {
        viewModel.unfollowHashtag(item = item)
    }

    private fun openPost(post: Post) {
        // A post with no required plans opens directly. Otherwise the paywall is shown with those
        // plans, and on Success the search is retried before the post opens.
        when (post.requiredPlans.isEmpty()) {
            true -> navigationHandler.openPost(post.id)
            false -> {
                paywallNavigation.launch(
                    PaywallNavigation.Args(
                        subscriptions = post.requiredPlans
                    )
                ) { paywallHandler ->
                    if (paywallHandler is PaywallNavigation.Result.Success) {
                        viewModel.retrySearch()
                        navigationHandler.openPost(post.id)
                    }
                }
            }
        }
    }

    private fun articleClick(article: Asset.Article) {
        // Tracks the click before the access check, so clicks are counted even when the paywall or
        // purchase is then declined.
        viewModel.trackArticleClick(articleId = article.id)
        when (val status = article.premiumStatus) {
            PremiumStatus.Free -> navigateToArticle(article)
            is PremiumStatus.InAppPurchase -> launchIAPDialog(status.productName)
            is PremiumStatus.Subscription -> {
                paywallNavigation.launch(
                    PaywallNavigation.Args(subscriptions = status.requiredPlans)
                ) { paywallResult ->
                    if (paywallResult is PaywallNavigation.Result.Success) {
                        // Unlike openPost, a successful paywall here opens the article without
                        // retrying the search.
                        navigateToArticle(article)
                    }
                }
            }
        }
    }

    private fun navigateToArticle(article: Asset.Article) {
        // A null name is passed as an empty title.
        navigationHandler.openArticle(
            articleId = article.articleId,
            title = article.name ?: "",
            url = article.displayUrl
        )
    }

    /**
     * A successful purchase only reruns the search; it does not open the article.
     */
    private fun launchIAPDialog(productName: String) {
        with(BuyInAppProductDialogExt) {
            showBuyInAppProductDialogOnSuccess(
                productName = productName,
                onSuccess = viewModel::retrySearch
            )
        }
    }

    private fun updateHashtags(hashtags: List<HashtagItem>) {
        // Wraps the whole list in one Collection, so the hashtag adapter always holds exactly one
        // element, even when the list is empty.
        val hashtagSection = HashtagItem.Collection(hashtags)
        hashtagFollowingAdapter.submitList(listOf(hashtagSection))
    }

    private fun setupSearchList() {
        searchAdapter = PageElementAdapter.create { bindSearchRows(this) }
        // The search rows come first, and the hashtag section follows below them in the same
        // RecyclerView.
        binding.resultsRecyclerView.adapter = ConcatAdapter(
            searchAdapter,
            hashtagFollowingAdapter
        )
    }

    private fun scrollToTop() {
        binding.resultsRecyclerView.scrollToPosition(0)
    }

    private fun setupToolbar(): SearchView {
        val searchView = with(SearchToolbar) {
            binding.toolbar.createSearchView(
                id = R.id.menu_search
            )
        }
        searchView.setQueryHint(getString(LibR.string.search_query_hint))
        // Restores the view model's query without submitting it, so a recreated view shows the
        // last query text.
        searchView.setQuery(viewModel.getQueryLiveData().value.orEmpty(), false)
        // Both callbacks send the text to setQuery, so every keystroke updates the query.
        // Returning true marks the event as handled, so SearchView skips its own submit action.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.setQuery(query)
                return true
            }

            override fun onQueryTextChange(query: String?): Boolean {
                viewModel.setQuery(query)
                return true
            }
        })

        return searchView
    }

    /**
     * The Hilt entry point form of this abstract fragment; its injection fills navigationHandler.
     */
    @AndroidEntryPoint class SearchEntryPoint : Hilt_SearchFragment_SearchEntryPoint()
    companion object {
        /**
         * The request key that the fragment result must use; bundleKeyReuseQuery names the string
         * extra that holds the query.
         */
        const val resuseQueryRequestKey = "ON_QUERY_CHANGED"
        const val bundleKeyReuseQuery = "query"
    }
}
