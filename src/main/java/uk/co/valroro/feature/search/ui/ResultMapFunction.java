/*
 * Turns a wrapped Kotlin Function1 into an RxJava Function by handing it, with each incoming
 * value, to one of sixteen static apply helpers chosen by kind. Each helper expects a specific
 * concrete wrapper. Kinds 0, 1, 4, 5 and 8 take a PagingLoadFunction, and kinds 2 and 3 a
 * PagingSourceFunction. Kinds 6, 7 and 12 take a SearchModelFunction, and all remaining kinds a
 * SearchResultFunction. Because the field is typed only as Function1, pairing a kind with the
 * wrong wrapper compiles but fails when apply runs.
 */
package uk.co.valroro.feature.search.ui;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ResultMapFunction implements Function {
    // Selects which static mapper applies the wrapped function.
    public final int kind;
    public final Function1 function;

    public ResultMapFunction(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // The cast to a concrete wrapper happens inside each case, so a mismatch raises
        // ClassCastException on the first value applied, not at construction.
        Function1 function = this.function;
        switch (this.kind) {
            case 0:
                return SubSearchArticlesFragment.SubSearchArticlesViewModel.ArticlesSource.applyMapper((PagingLoadFunction) function, obj);
            case 1:
                return SubSearchFoldersFragment.SubSearchFoldersViewModel.FoldersSource.applyMapper((PagingLoadFunction) function, obj);
            case 2:
                return SubSearchGroupsFragment.SubSearchGroupsViewModel.GroupsSource.applyMapper((PagingSourceFunction) function, obj);
            case 3:
                return SubSearchHashtagsFragment.SubSearchHashtagsViewModel.HashtagsSource.applyMapper((PagingSourceFunction) function, obj);
            case 4:
                return SubSearchMembersFragment.SubSearchMembersViewModel.MembersSource.applyMapper((PagingLoadFunction) function, obj);
            case 5:
                return SubSearchPostsFragment.SubSearchPostsViewModel.PostsSource.applyMapper((PagingLoadFunction) function, obj);
            case 6:
                return SearchViewModel.applyModelFunction((SearchModelFunction) function, obj);
            case 7:
                return SearchViewModel.applyModelMapper((SearchModelFunction) function, obj);
            case 8:
                return SearchViewModel.applyConfigurationMapper((PagingLoadFunction) function, obj);
            case 9:
                return SearchViewModel.applyResultMapper((SearchResultFunction) function, obj);
            case 10:
                return SearchViewModel.applyPageMapper((SearchResultFunction) function, obj);
            case 11:
                return SearchViewModel.applyMembersMapper((SearchResultFunction) function, obj);
            case 12:
                return SearchViewModel.applyModelTransform((SearchModelFunction) function, obj);
            case 13:
                return SearchViewModel.applyListMapper((SearchResultFunction) function, obj);
            case 14:
                return SearchViewModel.applyErrorMapper((SearchResultFunction) function, obj);
            // Kind 15 and every value outside 0 to 14 use the results mapper, so an unknown kind
            // still needs a SearchResultFunction.
            default:
                return SearchViewModel.applyResultsMapper((SearchResultFunction) function, obj);
        }
    }
}
