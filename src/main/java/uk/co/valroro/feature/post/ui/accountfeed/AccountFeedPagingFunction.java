/*
 * Dispatches single-argument callbacks for the bookmarks list to AccountFeedFragment, passing
 * along both the fragment and the PageElementPagingAdapter captured at construction. The cases
 * build a load-state adapter from a factory, react to a loaded bookmark, react to load-state
 * changes, or submit new PagingData to the adapter.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingData;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel;
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter;
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory;

public final class AccountFeedPagingFunction implements Function1 {
    // Selects which fragment callback this instance dispatches to.
    public final int caseId;
    public final PageElementPagingAdapter adapter;
    public final AccountFeedFragment fragment;

    /**
     * Fragment-first constructor. The adapter-first overload below builds an identical object;
     * only the parameter order differs.
     */
    public AccountFeedPagingFunction(AccountFeedFragment accountFeedFragment, PageElementPagingAdapter pageElementPagingAdapter, int i) {
        this.caseId = i;
        this.fragment = accountFeedFragment;
        this.adapter = pageElementPagingAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseId;
        PageElementPagingAdapter pageElementPagingAdapter = this.adapter;
        AccountFeedFragment accountFeedFragment = this.fragment;
        // Ids 0 to 2 are matched directly, while 3 and any other id submit PagingData, so the
        // argument must then be PagingData or the cast fails.
        switch (i) {
            case 0:
                return AccountFeedFragment.createBookmarksLoadStateAdapter(accountFeedFragment, pageElementPagingAdapter, (LoadStateAdapterFactory) obj);
            case 1:
                // onBookmarkLoaded and submitBookmarks take the adapter first, and the other two
                // handlers take the fragment first. The argument order here must match each
                // handler's signature.
                return AccountFeedFragment.onBookmarkLoaded(pageElementPagingAdapter, accountFeedFragment, (BookmarkViewModel.OnBookmarkLoaded) obj);
            case 2:
                return AccountFeedFragment.onBookmarksLoadStatesChanged(accountFeedFragment, pageElementPagingAdapter, (CombinedLoadStates) obj);
            default:
                return AccountFeedFragment.submitBookmarks(pageElementPagingAdapter, accountFeedFragment, (PagingData) obj);
        }
    }

    /**
     * Sets the same fields as the first constructor, with adapter and fragment swapped in the
     * parameter list so call sites can pass either order.
     */
    public AccountFeedPagingFunction(PageElementPagingAdapter pageElementPagingAdapter, AccountFeedFragment accountFeedFragment, int i) {
        this.caseId = i;
        this.adapter = pageElementPagingAdapter;
        this.fragment = accountFeedFragment;
    }
}
