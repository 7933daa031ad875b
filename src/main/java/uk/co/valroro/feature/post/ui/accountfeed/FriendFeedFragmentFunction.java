/*
 * Adapts single-argument callbacks to FriendFeedFragment's static handlers, keyed by a case id.
 * Each branch casts the argument to the handler's expected type and returns its result. The cases
 * cover two dialog callbacks, two bound text values, a membership menu selection, friend and
 * header updates, custom fields, showing a badge, the badge list and paging load states.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.content.DialogInterface;

import androidx.paging.CombinedLoadStates;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Friend;
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField;
import uk.co.valroro.lib.design.popup.ThemedPopupMenu;

public final class FriendFeedFragmentFunction implements Function1 {
    // Selects which fragment callback this instance dispatches to.
    public final int caseId;
    public final FriendFeedFragment fragment;

    public FriendFeedFragmentFunction(FriendFeedFragment friendFeedFragment, int i) {
        this.caseId = i;
        this.fragment = friendFeedFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseId;
        FriendFeedFragment friendFeedFragment = this.fragment;
        // Some types repeat across ids: 0 and 5 both take a DialogInterface, and 1 and 10 both
        // take a String. Choosing the wrong id within a pair casts without error yet runs the
        // other handler.
        switch (i) {
            case 0:
                return FriendFeedFragment.onInitViewsDialog(friendFeedFragment, (DialogInterface) obj);
            case 1:
                return FriendFeedFragment.onBindViewModelFirstText(friendFeedFragment, (String) obj);
            case 2:
                return FriendFeedFragment.onMembershipAdministrationItemSelected(friendFeedFragment, (ThemedPopupMenu.Item) obj);
            case 3:
                return FriendFeedFragment.onFriendChanged(friendFeedFragment, (Friend) obj);
            case 4:
                return FriendFeedFragment.onHeaderChanged(friendFeedFragment, (FriendFeedViewModel.Header) obj);
            case 5:
                return FriendFeedFragment.onConfirmRemoveFriendRequest(friendFeedFragment, (DialogInterface) obj);
            case 6:
                return FriendFeedFragment.onCustomFieldsChanged(friendFeedFragment, (WidgetCustomField.Data) obj);
            case 7:
                return FriendFeedFragment.onShowBadge(friendFeedFragment, (FriendFeedViewModel.OnShowBadge) obj);
            case 8:
                return FriendFeedFragment.onBadgesChanged(friendFeedFragment, (List) obj);
            case 9:
                return FriendFeedFragment.onLoadStatesChanged(friendFeedFragment, (CombinedLoadStates) obj);
            default:
                // Id 10 and every unlisted id land here, so the argument must then be a String.
                return FriendFeedFragment.onBindViewModelSecondText(friendFeedFragment, (String) obj);
        }
    }
}
