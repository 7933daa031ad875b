/*
 * Adapts one of eleven static throwable-to-result mappings to an RxJava Function, so it can be
 * placed in an error-mapping stage. The kind fixed at construction picks the mapping. apply casts
 * the incoming value to Throwable and returns whatever that mapping produces. Kinds 0 to 5 go to
 * the paging sources of the sub-search screens, and kinds 6 and up go to SearchViewModel.
 */
package uk.co.valroro.feature.search.ui;

import io.reactivex.functions.Function;

public final class ErrorMapFunction implements Function {
    // Selects which static error mapping receives the throwable.
    public final int kind;

    public ErrorMapFunction(int i) {
        this.kind = i;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // The cast comes before the switch, so any input that is not a Throwable fails with
        // ClassCastException whatever kind is set.
        Throwable th = (Throwable) obj;
        switch (this.kind) {
            case 0:
                return SubSearchArticlesFragment.SubSearchArticlesViewModel.ArticlesSource.toErrorResult(th);
            case 1:
                return SubSearchFoldersFragment.SubSearchFoldersViewModel.FoldersSource.toErrorResult(th);
            case 2:
                return SubSearchGroupsFragment.SubSearchGroupsViewModel.GroupsSource.toErrorResult(th);
            case 3:
                return SubSearchHashtagsFragment.SubSearchHashtagsViewModel.HashtagsSource.toErrorResult(th);
            case 4:
                return SubSearchMembersFragment.SubSearchMembersViewModel.MembersSource.toErrorResult(th);
            case 5:
                return SubSearchPostsFragment.SubSearchPostsViewModel.PostsSource.toErrorResult(th);
            case 6:
                return SearchViewModel.recoverError(th);
            case 7:
                return SearchViewModel.recoverResultsError(th);
            case 8:
                return SearchViewModel.recoverLatestError(th);
            case 9:
                return SearchViewModel.recoverStateError(th);
            // Kind 10 and any value outside 0 to 9, such as -1 or 42, all reach recoverPageError.
            default:
                return SearchViewModel.recoverPageError(th);
        }
    }
}
