/*
 * Routes a single argument to one of four SearchFragment static callbacks, always passing the
 * fragment captured at construction as the first parameter. The kind picks both the callback and
 * the cast applied to the argument, and invoke returns the callback's result.
 */
package uk.co.valroro.feature.search.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.hashtag.domain.HashtagItem;
import uk.co.valroro.lib.pageelement.PageElement;
import uk.co.valroro.lib.pageelement.ViewHolders;

public final class SearchFragmentFunction implements Function1 {
    // Selects which fragment callback the argument is forwarded to.
    public final int kind;
    public final SearchFragment fragment;

    public SearchFragmentFunction(SearchFragment searchFragment, int i) {
        this.kind = i;
        this.fragment = searchFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SearchFragment.handleViewHolders(this.fragment, (ViewHolders) obj);
            case 1:
                return SearchFragment.handleHashtagItem(this.fragment, (HashtagItem) obj);
            case 2:
                return SearchFragment.handleItemKey(this.fragment, (PageElement.Key) obj);
            // Kind 3 and any unlisted value expect a List.
            default:
                return SearchFragment.handleList(this.fragment, (List) obj);
        }
    }
}
