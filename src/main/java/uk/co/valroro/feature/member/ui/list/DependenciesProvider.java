/*
 * Packs nineteen unrelated zero-argument callbacks into one Function0 class. The index fixed at
 * construction picks which static helper runs, and the stored receiver is cast to the type that
 * helper expects. Callers in the member, mention, chat, music, paywall, post, web view and dialog
 * areas each create an instance with their own object and index, and invoke returns whatever the
 * chosen helper returns. Index and receiver type must agree, because a mismatch shows up only as a
 * ClassCastException when invoke runs.
 */
package uk.co.valroro.feature.member.ui.list;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.mention.ui.AtMentionWatcherImpl;
import uk.co.valroro.feature.message.ui.ChatFragment;
import uk.co.valroro.feature.music.ui.MusicTrackFragment;
import uk.co.valroro.feature.notification.ui.NotificationCentreFragment;
import uk.co.valroro.feature.paywall.ui.PaywallFragment;
import uk.co.valroro.feature.paywall.ui.PaywallUIEntity;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment;
import uk.co.valroro.feature.post.ui.immersive.VerticalPostContentAdapter;
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedFragment;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment;
import uk.co.valroro.feature.post.ui.wallfeed.InAppEventViewModel;
import uk.co.valroro.feature.preview.ui.LinkPreviewController;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseRxWorker;
import uk.co.valroro.feature.webview.AppWebView;
import uk.co.valroro.lib.design.member.MembersGroupView;
import uk.co.valroro.lib.dialog.TextSwitchDialogFragment;

/**
 * Merged lambdas of several classes, selected by index and applied to the captured receiver.
 */
public final class DependenciesProvider implements Function0 {
    public final int index;
    /**
     * Declared as Object because its real type depends on index; nothing checks at construction
     * that the two match.
     */
    public final Object receiver;

    public DependenciesProvider(Object obj, int i) {
        index = i;
        receiver = obj;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        // Both fields are read into locals before the switch; each case is one cast plus one
        // static call, and no case shares state with another.
        Object receiver = this.receiver;
        switch (index) {
            case 0:
                return MemberListHeaderViewHolder.peekTitleView((MemberListHeaderViewHolder) receiver);
            case 1:
                return AtMentionWatcherImpl.resolveSearchSource((AtMentionWatcherImpl) receiver);
            case 2:
                return ChatFragment.themeFamilyFrom((ChatFragment) receiver);
            case 3:
                return MusicTrackFragment.createAdapter((MusicTrackFragment) receiver);
            case 4:
                return NotificationCentreFragment.onHeaderUpdate((NotificationCentreFragment) receiver);
            case 5:
                return PaywallFragment.createViewModelBridge((PaywallFragment) receiver);
            case 6:
                // Unlike case 5, this case casts to FragmentActivity rather than PaywallFragment,
                // so a caller using index 6 must pass the host activity.
                return PaywallFragment.cancelAndFinish((FragmentActivity) receiver);
            case 7:
                // Here the receiver is a PaywallUIEntity, not a UI component; whatever
                // hasSingleUniquePlan returns is handed back from invoke.
                return PaywallUIEntity.hasSingleUniquePlan((PaywallUIEntity) receiver);
            case 8:
                return PaywallViewModel.observeNetwork((PaywallViewModel) receiver);
            case 9:
                return GroupFeedFragment.createSnackbars((GroupFeedFragment) receiver);
            case 10:
                return VerticalPostContentAdapter.endScrollAction((VerticalPostContentAdapter) receiver);
            case 11:
                return ScheduledFeedFragment.refreshFragmentAdapterBridge((ScheduledFeedFragment) receiver);
            case 12:
                return PostVideoPlayerFragment.onClearPlayback((PostVideoPlayerFragment) receiver);
            case 13:
                return InAppEventViewModel.onRefreshRequested((InAppEventViewModel) receiver);
            case 14:
                return LinkPreviewController.PreviewViewModel.requestLoading((LinkPreviewController.PreviewViewModel) receiver);
            case 15:
                return VerifyPurchaseRxWorker.resolveDependencies((VerifyPurchaseRxWorker) receiver);
            case 16:
                return AppWebView.inflate((AppWebView) receiver);
            case 17:
                return MembersGroupView.dispatchMoreClick((MembersGroupView) receiver);
            // Index 18 and any other unlisted value land here and cast the receiver to
            // TextSwitchDialogFragment, so a stray index throws ClassCastException unless the
            // receiver happens to be that dialog.
            default:
                return TextSwitchDialogFragment.dismissOnCancel((TextSwitchDialogFragment) receiver);
        }
    }
}
