/*
 * Adapts eight of ConversationsFragment's static callbacks to one Kotlin Function1 type, so a
 * single class can serve as eight different observers. Each instance binds a fragment and a fixed
 * id at construction. invoke casts its argument to the type that branch expects, passes it with
 * the bound fragment to one static method, and returns that method's result.
 */
package uk.co.valroro.feature.message.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.disciple.core.kernel.model.value.BasicError;
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent;

// Routes an observed value to the ConversationsFragment callback selected by id.
public final class ConversationsFragmentFunction implements Function1 {
    /**
     * Fixed branch selector. Ids 0 to 6 pick named callbacks, and every other value, negative ones
     * included, reaches the default branch.
     */
    public final int id;
    public final ConversationsFragment fragment;

    public ConversationsFragmentFunction(ConversationsFragment conversationsFragment, int i) {
        this.id = i;
        this.fragment = conversationsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return ConversationsFragment.onConversationsLoaded(this.fragment, (EndlessList) obj);
            case 1:
                return ConversationsFragment.onConversationsError(this.fragment, (BasicError) obj);
            case 2:
                return ConversationsFragment.onNavigateEvent(this.fragment, (SingleUseEvent) obj);
            case 3:
                return ConversationsFragment.onToastEvent(this.fragment, (SingleUseEvent) obj);
            case 4:
                return ConversationsFragment.onRefreshEvent(this.fragment, (SingleUseEvent) obj);
            case 5:
                return ConversationsFragment.onRequestsLoaded(this.fragment, (EndlessList) obj);
            case 6:
                return ConversationsFragment.onRequestsError(this.fragment, (BasicError) obj);
            // The default also catches id 7 and any id not listed. A wrong id therefore does not
            // fail here; instead the value is cast to BasicError, and a non-null value of another
            // type throws ClassCastException.
            default:
                return ConversationsFragment.onActionError(this.fragment, (BasicError) obj);
        }
    }
}
