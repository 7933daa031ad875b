/*
 * Routes three kinds of result back into ViewModelCreateConversation through one Function1 type: a
 * member list for id 0, a Throwable for id 1, or a created Conversation for any other id. The
 * argument is cast per branch, so each instance must only receive the type its id expects;
 * otherwise invoke throws ClassCastException before the callback runs.
 */
package uk.co.valroro.feature.message.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.feature.message.data.Conversation;

// Routes a result to the ViewModelCreateConversation callback selected by id.
public final class ViewModelCreateConversationFunction implements Function1 {
    public final int id;
    public final ViewModelCreateConversation viewModel;

    public ViewModelCreateConversationFunction(ViewModelCreateConversation viewModelCreateConversation, int i) {
        this.id = i;
        this.viewModel = viewModelCreateConversation;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return ViewModelCreateConversation.onMembersLoaded(this.viewModel, (EndlessList) obj);
            case 1:
                return ViewModelCreateConversation.onCreateError(this.viewModel, (Throwable) obj);
            // The default is the Conversation branch, so a stray id treats its input as a
            // Conversation.
            default:
                return ViewModelCreateConversation.onConversationCreated(this.viewModel, (Conversation) obj);
        }
    }
}
