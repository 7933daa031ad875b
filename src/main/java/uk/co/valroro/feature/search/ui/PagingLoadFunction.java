/*
 * Binds a receiver and a second operand so that a one-argument Kotlin function can later supply
 * the third value to one of seven static calls, returning that call's result. Kinds 0 to 3 turn a
 * loaded page into a PagingSource load result for the articles, folders, members and posts
 * sources, using the captured LoadParams. Kind 4 passes a Kotlin Result to a fragment with its
 * Snackbars. Kind 5 hands a loaded Configuration to the view model with a captured String. The
 * last kind gives a LoadStateAdapterFactory to a presenter with its paging adapter.
 * ResultMapFunction casts its wrapped function to this type for several of its kinds.
 */
package uk.co.valroro.feature.search.ui;

import androidx.paging.PagingSource;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Friend;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter;
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory;
import uk.co.valroro.lib.pagination.domain.Page;
import uk.co.valroro.ui.Snackbars;

public final class PagingLoadFunction implements Function1 {
    // Selects which captured call is made with the argument.
    public final int kind;
    public final Object receiver;
    public final Object argument;

    /**
     * Nothing is checked here. receiver and argument must already have the types the chosen kind
     * casts them to, or invoke throws ClassCastException.
     */
    public PagingLoadFunction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Page page = (Page) obj;
                return SubSearchArticlesFragment.SubSearchArticlesViewModel.ArticlesSource.toLoadResult((SubSearchArticlesFragment.SubSearchArticlesViewModel.ArticlesSource) this.receiver, (PagingSource.LoadParams) this.argument, page);
            case 1:
                return SubSearchFoldersFragment.SubSearchFoldersViewModel.FoldersSource.toLoadResult((SubSearchFoldersFragment.SubSearchFoldersViewModel.FoldersSource) this.receiver, (PagingSource.LoadParams) this.argument, (Page) obj);
            // Members takes a Friend.Page rather than the plain Page used by the other three
            // sources, so the value supplied for kind 2 must be of that type.
            case 2:
                return SubSearchMembersFragment.SubSearchMembersViewModel.MembersSource.toLoadResult((SubSearchMembersFragment.SubSearchMembersViewModel.MembersSource) this.receiver, (PagingSource.LoadParams) this.argument, (Friend.Page) obj);
            case 3:
                return SubSearchPostsFragment.SubSearchPostsViewModel.PostsSource.toLoadResult((SubSearchPostsFragment.SubSearchPostsViewModel.PostsSource) this.receiver, (PagingSource.LoadParams) this.argument, (Page) obj);
            case 4:
                Result result = (Result) obj;
                return SearchFragment.handleSnackbarResult((SearchFragment) this.receiver, (Snackbars) this.argument, result);
            case 5:
                return SearchViewModel.onConfigurationLoaded((SearchViewModel) this.receiver, (String) this.argument, (Configuration) obj);
            // Kind 6 and any other unlisted value come here. The factory arrives as the invoke
            // argument, and the adapter was captured at construction.
            default:
                LoadStateAdapterFactory factory = (LoadStateAdapterFactory) obj;
                return SubSearchFragment.Presenter.withLoadStateAdapter((SubSearchFragment.Presenter) this.receiver, (PageElementPagingAdapter) this.argument, factory);
        }
    }
}
