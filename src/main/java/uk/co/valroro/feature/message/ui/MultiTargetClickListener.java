/*
 * Provides one View.OnClickListener class that forwards clicks to handlers across many features:
 * message, music, notification, paywall, post, preview, settings, and shared design and dialog
 * widgets. Each instance pairs an untyped target with an id. onClick casts the target to the type
 * that id expects and calls a static handler with it and the clicked view. Nothing checks that
 * target and id agree, so a mismatch only shows up on the first click, as a ClassCastException.
 * One branch, id 26, calls a method on the target itself instead of a static handler.
 */
package uk.co.valroro.feature.message.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import uk.co.valroro.feature.music.ui.MusicServiceInfoFragment;
import uk.co.valroro.feature.notification.ui.NotificationActivitiesAdapter;
import uk.co.valroro.feature.notification.ui.NotificationCentreFragment;
import uk.co.valroro.feature.paywall.ui.PaywallFragment;
import uk.co.valroro.feature.paywall.ui.PlanListItemAdapter;
import uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction;
import uk.co.valroro.feature.paywall.ui.SingleTierPaywallContainer;
import uk.co.valroro.feature.post.databinding.WidgetWallBinding;
import uk.co.valroro.feature.post.ui.adapter.HottestLatestButtonAdapter;
import uk.co.valroro.feature.post.ui.adapter.SchedulePostsButtonAdapter;
import uk.co.valroro.feature.post.ui.common.MessagePipeHandlerObserver;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment;
import uk.co.valroro.feature.post.ui.home.HomeFragment;
import uk.co.valroro.feature.post.ui.home.adapter.HomeEventAdapter;
import uk.co.valroro.feature.post.ui.home.adapter.HomeGroupAdapter;
import uk.co.valroro.feature.post.ui.home.adapter.HomePostAdapter;
import uk.co.valroro.feature.post.ui.immersive.ImageViewHolder;
import uk.co.valroro.feature.post.ui.immersive.PostElementHeaderHolder;
import uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveFragment;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedFragment;
import uk.co.valroro.feature.post.ui.widgets.account.BadgesSectionWidget;
import uk.co.valroro.feature.post.ui.widgets.account.CustomFieldsWidget;
import uk.co.valroro.feature.post.ui.widgets.media.MediaWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.PostMediaAdapter;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;
import uk.co.valroro.feature.preview.ui.LinkPreviewCard;
import uk.co.valroro.feature.settings.ui.name.ChangeNameDialogFragment;
import uk.co.valroro.lib.design.input.MessageInputWidget;
import uk.co.valroro.lib.design.member.MembersGroupView;
import uk.co.valroro.lib.dialog.TextItemAdapter;

// Shared click listener; the id selects which target handles the click.
public final class MultiTargetClickListener implements View.OnClickListener {
    /**
     * Chooses the branch, and with it the type the target must have. Ids 0 to 28 are matched
     * explicitly, and any other value uses the TextItemAdapter branch.
     */
    public final int id;
    /**
     * Held as Object because its type varies by id: for example a Snackbar for 9, a
     * WidgetWallBinding for 24 and a ChangeNameDialogFragment for 26.
     */
    public final Object target;

    public MultiTargetClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // This listener only casts and delegates. Changing a handler's signature or receiver type
        // therefore means updating its branch here as well.
        switch (this.id) {
            case 0:
                MemberViewHolder.onItemClick((MemberViewHolder) this.target, view);
                return;
            case 1:
                MusicServiceInfoFragment.onServiceClick((MusicServiceInfoFragment) this.target, view);
                return;
            case 2:
                NotificationActivitiesAdapter.ViewHolder.onItemClick((NotificationActivitiesAdapter.ViewHolder) this.target, view);
                return;
            case 3:
                NotificationCentreFragment.onToolbarClick((NotificationCentreFragment) this.target, view);
                return;
            case 4:
                // The target here is a RestoreSubscriptionsAction, not a PaywallFragment, even
                // though the handler is declared on PaywallFragment.
                PaywallFragment.onRestoreClick((RestoreSubscriptionsAction) this.target, view);
                return;
            case 5:
                PlanListItemAdapter.ViewHolder.onPlanClick((PlanListItemAdapter.ViewHolder) this.target, view);
                return;
            case 6:
                SingleTierPaywallContainer.onSubscribeClick((SingleTierPaywallContainer) this.target, view);
                return;
            case 7:
                HottestLatestButtonAdapter.onToggleClick((HottestLatestButtonAdapter) this.target, view);
                return;
            case 8:
                SchedulePostsButtonAdapter.onScheduledPostsClick((SchedulePostsButtonAdapter) this.target, view);
                return;
            case 9:
                // The target is the Snackbar itself, passed with the clicked view to the static
                // handler in MessagePipeHandlerObserver.
                MessagePipeHandlerObserver.dismissSnackbar((Snackbar) this.target, view);
                return;
            case 10:
                GroupFeedFragment.onCreatePostClick((GroupFeedFragment) this.target, view);
                return;
            case 11:
                HomeFragment.onHeaderClick((HomeFragment) this.target, view);
                return;
            case 12:
                HomeEventAdapter.ViewHolder.onEventClick((HomeEventAdapter.ViewHolder) this.target, view);
                return;
            case 13:
                HomeGroupAdapter.ViewHolder.onGroupClick((HomeGroupAdapter.ViewHolder) this.target, view);
                return;
            case 14:
                HomePostAdapter.ViewHolder.onPostClick((HomePostAdapter.ViewHolder) this.target, view);
                return;
            case 15:
                ImageViewHolder.onImageClick((ImageViewHolder) this.target, view);
                return;
            case 16:
                PostElementHeaderHolder.onHeaderClick((PostElementHeaderHolder) this.target, view);
                return;
            case 17:
                WallPagerImmersiveFragment.onCloseClick((WallPagerImmersiveFragment) this.target, view);
                return;
            case 18:
                WallFeedFragment.onCreatePostClick((WallFeedFragment) this.target, view);
                return;
            case 19:
                BadgesSectionWidget.onBadgesClick((BadgesSectionWidget) this.target, view);
                return;
            case 20:
                CustomFieldsWidget.CustomFieldsAdapter.ViewHolder.onFieldClick((CustomFieldsWidget.CustomFieldsAdapter.ViewHolder) this.target, view);
                return;
            case 21:
                CustomFieldsWidget.SocialIconsAdapter.ViewHolder.onIconClick((CustomFieldsWidget.SocialIconsAdapter.ViewHolder) this.target, view);
                return;
            case 22:
                MediaWidget.onMediaClick((MediaWidget) this.target, view);
                return;
            case 23:
                PostMediaAdapter.ViewHolder.onMediaClick((PostMediaAdapter.ViewHolder) this.target, view);
                return;
            case 24:
                // The target is a view binding, not the widget, so the handler receives the bound
                // layout rather than a WallWidget instance.
                WallWidget.onWallClick((WidgetWallBinding) this.target, view);
                return;
            case 25:
                LinkPreviewCard.onCardClick((LinkPreviewCard) this.target, view);
                return;
            // Unlike every other branch, this one ignores the clicked view and calls dismiss
            // directly on the dialog fragment target.
            case 26:
                ((ChangeNameDialogFragment) this.target).dismiss();
                return;
            case 27:
                MessageInputWidget.onSendClick((MessageInputWidget) this.target, view);
                return;
            case 28:
                MembersGroupView.onMembersClick((MembersGroupView) this.target, view);
                return;
            // Covers id 29 and every unmatched id, so an instance built with a stray id attempts
            // the TextItemAdapter.ViewHolder cast.
            default:
                TextItemAdapter.ViewHolder.onItemClick((TextItemAdapter.ViewHolder) this.target, view);
                return;
        }
    }
}
