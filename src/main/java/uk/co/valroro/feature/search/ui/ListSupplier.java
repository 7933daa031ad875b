/*
 * Wraps a list with a choice of one of six SearchViewModel static factories in a Function0. The
 * list reaches that factory only when invoke runs, and invoke returns the factory's result
 * directly.
 */
package uk.co.valroro.feature.search.ui;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListSupplier implements Function0 {
    // Selects which static factory receives the captured list.
    public final int kind;
    /**
     * Stored and passed on as given, with no copy or check, so a null or later-changed list
     * reaches the factory as it is.
     */
    public final List list;

    public ListSupplier(int i, List list) {
        this.kind = i;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SearchViewModel.loadingState(this.list);
            case 1:
                return SearchViewModel.resultsState(this.list);
            case 2:
                return SearchViewModel.itemsState(this.list);
            case 3:
                return SearchViewModel.pendingState(this.list);
            case 4:
                return SearchViewModel.readyState(this.list);
            // Kind 5 and any unlisted value end here.
            default:
                return SearchViewModel.publishedResults(this.list);
        }
    }
}
