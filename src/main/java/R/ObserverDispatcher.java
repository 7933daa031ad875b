/*
 * Receives LiveData-style `Observer` updates and forwards each value, converted to the type the
 * selected branch expects, to a static handler together with the stored target. A value of the
 * wrong runtime type fails inside onChanged at the moment of delivery.
 */
package R;

import androidx.lifecycle.Observer;

import kotlinx.coroutines.channels.ProducerScope;

import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup;
import uk.co.valroro.feature.post.ui.common.MessagePipe;
import uk.co.valroro.feature.post.ui.common.MessagePipeHandlerObserver;
import uk.co.valroro.feature.post.ui.widgets.account.BadgesSectionWidget;
import uk.co.valroro.feature.post.ui.widgets.media.MediaData;
import uk.co.valroro.feature.post.ui.widgets.media.MediaWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.group.request.GroupRequestMembershipWallWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget;

/**
 * Observer that holds a single target object and, depending on {@code kind},
 * casts the observed value back to its expected type and hands both to a
 * static handler on the target's class.
 */
public final class ObserverDispatcher implements Observer {
    /**
     * Values 0 to 4 have their own branch. Any other value falls to the MediaWidget branch.
     */
    public final int kind;
    public final Object target;

    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object arg0) {
        switch (kind) {
            case 0 -> {
                // Unboxes through Integer. A null value throws NullPointerException, and a
                // non-Integer value throws ClassCastException.
                int count = (int) arg0;
                GroupRequestMembershipWallWidget.applyContent(
                    (GroupRequestMembershipWallWidget) target, count
                );
            }
            case 1 -> {
                MemberGroup group = (MemberGroup) arg0;
                MembersCardWidget.applyMembers((MembersCardWidget) target, group);
            }
            // This is the only branch that leaves the value uncast. It is passed as-is to `n` on
            // the producer scope held as the target.
            case 2 -> {
                ((ProducerScope<Object>) target).n(arg0);
            }
            case 3 -> {
                MessagePipe.Message message = (MessagePipe.Message) arg0;
                MessagePipeHandlerObserver.forwardMessage(
                    (MessagePipeHandlerObserver) target, message
                );
            }
            case 4 -> {
                // Unboxes through Boolean, so a null value throws NullPointerException instead of
                // reading as false.
                boolean hasMore = (boolean) arg0;
                BadgesSectionWidget.onHasMoreLinesChanged(
                    (BadgesSectionWidget) target, hasMore
                );
            }
            default -> {
                MediaData data = (MediaData) arg0;
                MediaWidget.bindMedia((MediaWidget) target, data);
            }
        }
    }
}
