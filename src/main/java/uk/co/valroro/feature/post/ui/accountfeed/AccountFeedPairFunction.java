/*
 * Adapts two-argument callbacks to AccountFeedFragment. Id 0 handles a chosen popup option for a
 * bookmark key, and any other id handles an action button click given a String and the
 * ActionButton.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.button.domain.ActionButton;
import uk.co.valroro.lib.design.popup.ThemedPopupMenu;
import uk.co.valroro.lib.pageelement.PageElement;

public final class AccountFeedPairFunction implements Function2 {
    // Selects which fragment callback this instance dispatches to.
    public final int caseId;
    public final AccountFeedFragment fragment;

    public AccountFeedPairFunction(AccountFeedFragment accountFeedFragment, int i) {
        this.caseId = i;
        this.fragment = accountFeedFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseId;
        AccountFeedFragment accountFeedFragment = this.fragment;
        // Both arguments are cast before the call, so each pair must arrive in the order the
        // handler declares, with the key or the string first.
        switch (i) {
            case 0:
                return AccountFeedFragment.onBookmarkOptionSelected(accountFeedFragment, (PageElement.Key) obj, (ThemedPopupMenu.Item) obj2);
            default:
                return AccountFeedFragment.onActionButtonClicked(accountFeedFragment, (String) obj, (ActionButton) obj2);
        }
    }
}
