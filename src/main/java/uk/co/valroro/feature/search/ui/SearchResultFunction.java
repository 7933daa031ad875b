/*
 * Maps one value with one of eleven static conversions chosen at construction. Nothing else is
 * captured, so one instance per kind can serve any number of calls. Kinds 0 to 8 call
 * SearchViewModel mappers on a Throwable, a List, a Page or a Friend.Page. Kind 9 and the fallback
 * call Presenter mappers on an item key or a query string.
 */
package uk.co.valroro.feature.search.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Friend;
import uk.co.valroro.lib.pageelement.PageElement;
import uk.co.valroro.lib.pagination.domain.Page;

public final class SearchResultFunction implements Function1 {
    // Selects which static mapping the argument is passed to.
    public final int kind;

    public SearchResultFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SearchViewModel.mapStateError((Throwable) obj);
            case 1:
                return SearchViewModel.mapList((List) obj);
            case 2:
                return SearchViewModel.mapPage((Page) obj);
            case 3:
                return SearchViewModel.mapError((Throwable) obj);
            case 4:
                return SearchViewModel.mapFriendPage((Friend.Page) obj);
            case 5:
                return SearchViewModel.mapResultsPage((Page) obj);
            case 6:
                return SearchViewModel.mapLatestPage((Page) obj);
            case 7:
                return SearchViewModel.mapStatePage((Page) obj);
            case 8:
                return SearchViewModel.mapResultsError((Throwable) obj);
            case 9:
                return SubSearchFragment.Presenter.mapItemClick((PageElement.Key) obj);
            // Kind 10 and any unlisted value expect a String.
            default:
                return SubSearchFragment.Presenter.mapQuery((String) obj);
        }
    }
}
