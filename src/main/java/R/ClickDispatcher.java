/*
 * Routes a view click to one of 29 static handlers on feature classes, each of which receives the
 * stored target and the clicked view. Both `kind` and `target` are fixed at construction, so each
 * instance serves exactly one handler. The caller must pair each `kind` with a target of the class
 * its branch casts to. A mismatch is not detected when the dispatcher is built; it only shows up
 * as a ClassCastException inside onClick.
 */
package R;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.datepicker.MaterialDatePicker;

import java.lang.ref.WeakReference;

import uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment;
import uk.co.valroro.feature.account.ui.onboarding.EditAccountFragment;
import uk.co.valroro.feature.account.ui.onboarding.UserFieldView;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughFragment;
import uk.co.valroro.feature.account.ui.openid.SSOAuthenticator;
import uk.co.valroro.feature.account.ui.openid.SSOAuthenticator$attachTo$1;
import uk.co.valroro.feature.account.ui.policy.TermsPolicyFragment;
import uk.co.valroro.feature.account.ui.welcome.WelcomeImageFragment;
import uk.co.valroro.feature.account.ui.welcome.WelcomeVideoFragment;
import uk.co.valroro.feature.attachment.ui.FileViewHolder;
import uk.co.valroro.feature.comment.ui.sticker.StickerListAdapter;
import uk.co.valroro.feature.event.ui.EventEntryVH;
import uk.co.valroro.feature.event.ui.EventViewFragment;
import uk.co.valroro.feature.gif.ui.GiphyActivity;
import uk.co.valroro.feature.gif.ui.GiphyDetailActivity;
import uk.co.valroro.feature.licenses.ui.DependenciesAdapter;
import uk.co.valroro.feature.lms.ui.course.LessonsAdapter;
import uk.co.valroro.feature.lms.ui.courses.CourseListAdapter;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment;
import uk.co.valroro.feature.lms.ui.members.MembersAdapter;
import uk.co.valroro.feature.media.MediaViewFragment;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment;
import uk.co.valroro.feature.mention.ui.MentionsAdapter;
import uk.co.valroro.feature.message.ui.ChatFragment;
import uk.co.valroro.feature.message.ui.ChatMemberViewHolder;
import uk.co.valroro.feature.message.ui.ConversationViewHolder;
import uk.co.valroro.feature.message.ui.ConversationsFragment;
import uk.co.valroro.feature.post.ui.widgets.wall.group.request.GroupRequestMembershipWallWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.invite.InviteWallWidget;

/**
 * Click listener that holds a single target object and, depending on
 * {@code kind}, hands it together with the clicked view to a static handler
 * on the target's class.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the handler. Values 0 to 28 each have their own branch, and every other value,
     * including negatives and 29 or more, reaches the default branch. For example, kind 29 or kind
     * -1 both call ConversationsFragment.onDismissDialogClick.
     */
    public final int kind;
    /**
     * Must be an instance of the type that the chosen branch casts to. For example, kind 9 needs a
     * WelcomeImageFragment and kind 21 needs a WeakReference. A wrong type fails only at click
     * time.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, and validates neither, so a mismatched pair is
     * accepted here.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View arg0) {
        // Each branch casts `target` and forwards the clicked view unchanged. No branch reads the
        // view here, so any use of it happens inside the handler.
        switch (kind) {
            case 0 -> GroupRequestMembershipWallWidget.notifyRequestClicked(
                (GroupRequestMembershipWallWidget) target, arg0
            );
            case 1 -> InviteWallWidget.onInviteClicked(
                (InviteWallWidget) target, arg0
            );
            // Calls the static method `u` on the library's MaterialDatePicker class, passing the
            // picker itself as the target.
            case 2 -> MaterialDatePicker.u(
                (MaterialDatePicker) target, arg0
            );
            case 3 -> EmailConfirmationFragment.handleOpenMailClick(
                (EmailConfirmationFragment) target, arg0
            );
            case 4 -> EditAccountFragment.forwardSaveClick(
                (EditAccountFragment) target, arg0
            );
            case 5 -> UserFieldView.onFieldClick(
                (UserFieldView) target, arg0
            );
            case 6 -> WalkthroughFragment.skipFromClick(
                (WalkthroughFragment) target, arg0
            );
            // The handler lives on the `SSOAuthenticator$attachTo$1` class, but the target is cast
            // to SSOAuthenticator, so callers pass the authenticator itself.
            case 7 -> SSOAuthenticator$attachTo$1.handleClick(
                (SSOAuthenticator) target, arg0
            );
            case 8 -> TermsPolicyFragment.dispatchGetStartedClick(
                (TermsPolicyFragment) target, arg0
            );
            case 9 -> WelcomeImageFragment.onContinueClicked(
                (WelcomeImageFragment) target, arg0
            );
            case 10 -> WelcomeVideoFragment.onContinueClicked(
                (WelcomeVideoFragment) target, arg0
            );
            case 11 -> FileViewHolder.onRemoveClick(
                (FileViewHolder) target, arg0
            );
            case 12 -> StickerListAdapter.ViewHolder.onItemClick(
                (StickerListAdapter.ViewHolder) target, arg0
            );
            case 13 -> EventEntryVH.dispatchRetryClick(
                (EventEntryVH) target, arg0
            );
            case 14 -> EventViewFragment.invokeShowRsvpButtons(
                (EventViewFragment) target, arg0
            );
            case 15 -> GiphyActivity.onBackClicked(
                (GiphyActivity) target, arg0
            );
            case 16 -> GiphyDetailActivity.onBackClicked(
                (GiphyDetailActivity) target, arg0
            );
            case 17 -> DependenciesAdapter.ViewHolder.onItemClick(
                (DependenciesAdapter.ViewHolder) target, arg0
            );
            case 18 -> LessonsAdapter.ViewHolder.onItemClick(
                (LessonsAdapter.ViewHolder) target, arg0
            );
            case 19 -> CourseListAdapter.ViewHolder.onClick(
                (CourseListAdapter.ViewHolder) target, arg0
            );
            // Kinds 20 and 21 both dispatch into LessonDetailsFragment.Presenter but expect
            // different targets. Kind 20 needs a Presenter instance, while kind 21 below needs a
            // WeakReference.
            case 20 -> LessonDetailsFragment.Presenter.onToggleClick(
                (LessonDetailsFragment.Presenter) target, arg0
            );
            // For this kind the target is a raw WeakReference rather than a feature object, so the
            // handler receives the reference and resolves it itself.
            case 21 -> LessonDetailsFragment.Presenter.onTickClick(
                (WeakReference) target, arg0
            );
            case 22 -> MembersAdapter.ViewHolder.onItemClick(
                (MembersAdapter.ViewHolder) target, arg0
            );
            case 23 -> MediaViewFragment.onCloseClick(
                (MediaViewFragment) target, arg0
            );
            case 24 -> MembersDirectoryFragment.handleFilterClick(
                (MembersDirectoryFragment) target, arg0
            );
            case 25 -> MentionsAdapter.ViewHolder.onViewClick(
                (MentionsAdapter.ViewHolder) target, arg0
            );
            case 26 -> ChatFragment.onHeaderClick(
                (ChatFragment) target, arg0
            );
            case 27 -> ChatMemberViewHolder.onRootClick(
                (ChatMemberViewHolder) target, arg0
            );
            case 28 -> ConversationViewHolder.onItemClick(
                (ConversationViewHolder) target, arg0
            );
            // Catch-all branch for any kind outside 0 to 28. The target must be an AlertDialog, or
            // the click throws a ClassCastException.
            default -> ConversationsFragment.onDismissDialogClick(
                (AlertDialog) target, arg0
            );
        }
    }
}
