/*
 * Forwards a single value into one of fourteen SearchViewModel static handlers, together with the
 * view model captured at construction, so the view model's callbacks can be passed around as
 * Kotlin Function1 values. The kind also fixes the expected argument type: a Configuration, a
 * List, a Throwable, a String, a Disposable or a SearchState. ResultMapFunction and
 * SearchModelConsumer cast their wrapped functions to this class for their matching kinds.
 */
package uk.co.valroro.feature.search.ui;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;

public final class SearchModelFunction implements Function1 {
    // Selects which view model callback the argument is forwarded to.
    public final int kind;
    public final SearchViewModel viewModel;

    /**
     * The view model comes first and the kind second. Neither is checked, and every handler call
     * receives this same view model.
     */
    public SearchModelFunction(SearchViewModel searchViewModel, int i) {
        this.kind = i;
        this.viewModel = searchViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SearchViewModel.handleConfiguration(this.viewModel, (Configuration) obj);
            case 1:
                return SearchViewModel.handleResults(this.viewModel, (List) obj);
            case 2:
                return SearchViewModel.handleHashtags(this.viewModel, (List) obj);
            case 3:
                return SearchViewModel.handleError(this.viewModel, (Throwable) obj);
            case 4:
                return SearchViewModel.handleLatestResults(this.viewModel, (List) obj);
            case 5:
                return SearchViewModel.handleQuery(this.viewModel, (String) obj);
            case 6:
                return SearchViewModel.handleItems(this.viewModel, (List) obj);
            case 7:
                // Kinds 7 and 11 expect a Disposable rather than data, while kinds 3, 8 and 12
                // expect a Throwable.
                return SearchViewModel.handleSubscribe(this.viewModel, (Disposable) obj);
            case 8:
                return SearchViewModel.handleResultsError(this.viewModel, (Throwable) obj);
            case 9:
                return SearchViewModel.handleState(this.viewModel, (SearchViewModel.SearchState) obj);
            case 10:
                return SearchViewModel.handleSearchQuery(this.viewModel, (String) obj);
            case 11:
                return SearchViewModel.handleLoadingSubscribe(this.viewModel, (Disposable) obj);
            case 12:
                return SearchViewModel.handleLoadingError(this.viewModel, (Throwable) obj);
            // Kind 13 and any other value outside 0 to 12 treat the argument as a List.
            default:
                return SearchViewModel.handleLoadedItems(this.viewModel, (List) obj);
        }
    }
}
