/*
 * Adapts single-argument callbacks to AccountFeedFragment's static handlers. Each instance holds
 * the fragment and a case id. invoke casts its argument to the type the chosen handler expects and
 * returns that handler's result. The cases cover a picked document, paging load states, image
 * uploads, the account, a bookmark key, the badge list, edit-profile visibility, custom fields and
 * an in-app refresh.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.documentfile.provider.DocumentFile;
import androidx.paging.CombinedLoadStates;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.post.ui.wallfeed.InAppEventViewModel;
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField;
import uk.co.valroro.lib.pageelement.PageElement;

public final class AccountFeedFragmentFunction implements Function1 {
    // Selects which fragment callback this instance dispatches to.
    public final int caseId;
    public final AccountFeedFragment fragment;

    public AccountFeedFragmentFunction(AccountFeedFragment accountFeedFragment, int i) {
        this.caseId = i;
        this.fragment = accountFeedFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseId;
        AccountFeedFragment accountFeedFragment = this.fragment;
        // The cast is not checked against the id, so an argument of the wrong type for an id
        // throws ClassCastException, for example id 3 given a Boolean. A null argument passes any
        // cast unchanged. Id 8 and any other unlisted value, including negatives, reach
        // onInAppRefresh.
        switch (i) {
            case 0:
                return AccountFeedFragment.onDocumentPicked(accountFeedFragment, (DocumentFile) obj);
            case 1:
                return AccountFeedFragment.onLoadStatesChanged(accountFeedFragment, (CombinedLoadStates) obj);
            case 2:
                return AccountFeedFragment.onImageUpload(accountFeedFragment, (AccountFeedViewModel.OnImageUpload) obj);
            case 3:
                return AccountFeedFragment.onAccountChanged(accountFeedFragment, (Account) obj);
            case 4:
                return AccountFeedFragment.onBookmarkClicked(accountFeedFragment, (PageElement.Key) obj);
            case 5:
                return AccountFeedFragment.onBadgesChanged(accountFeedFragment, (List) obj);
            case 6:
                return AccountFeedFragment.onEditProfileVisibilityChanged(accountFeedFragment, (Boolean) obj);
            case 7:
                return AccountFeedFragment.onCustomFieldsChanged(accountFeedFragment, (WidgetCustomField.Data) obj);
            default:
                return AccountFeedFragment.onInAppRefresh(accountFeedFragment, (InAppEventViewModel.OnRefresh) obj);
        }
    }
}
