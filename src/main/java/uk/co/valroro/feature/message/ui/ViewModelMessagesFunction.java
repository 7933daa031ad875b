/*
 * Collects eleven ViewModelMessages callbacks behind one Function1 class, so each subscription for
 * loads, sends, deletes and incoming messages can hand its result back with the bound view model.
 * Depending on the id, invoke casts the incoming value to EndlessList, BasicError, Throwable,
 * Conversation or ConversationMessage, and returns the callback's result. Ids 1, 2 and 4 all take
 * an EndlessList, so swapping them still type-checks but reaches the wrong callback; the same
 * holds among the Throwable ids 0, 7, 8 and 9.
 */
package uk.co.valroro.feature.message.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.disciple.core.kernel.model.value.BasicError;
import uk.co.valroro.feature.message.data.Conversation;
import uk.co.valroro.feature.message.data.ConversationMessage;

// Routes a result to the ViewModelMessages callback selected by id.
public final class ViewModelMessagesFunction implements Function1 {
    public final int id;
    public final ViewModelMessages viewModel;

    public ViewModelMessagesFunction(ViewModelMessages viewModelMessages, int i) {
        this.id = i;
        this.viewModel = viewModelMessages;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 0 to 9 are explicit. Id 10 and any other value run onMessageReceived and cast to
        // ConversationMessage.
        switch (this.id) {
            case 0:
                return ViewModelMessages.onLoadError(this.viewModel, (Throwable) obj);
            case 1:
                return ViewModelMessages.onMessagesLoaded(this.viewModel, (EndlessList) obj);
            case 2:
                return ViewModelMessages.onOlderMessagesLoaded(this.viewModel, (EndlessList) obj);
            case 3:
                // Errors arrive here as a BasicError rather than a Throwable, unlike ids 0, 7, 8
                // and 9.
                return ViewModelMessages.onMessagesError(this.viewModel, (BasicError) obj);
            case 4:
                return ViewModelMessages.onNewerMessagesLoaded(this.viewModel, (EndlessList) obj);
            case 5:
                return ViewModelMessages.onMessageSent(this.viewModel, (ConversationMessage) obj);
            case 6:
                return ViewModelMessages.onConversationLoaded(this.viewModel, (Conversation) obj);
            case 7:
                return ViewModelMessages.onSendError(this.viewModel, (Throwable) obj);
            case 8:
                return ViewModelMessages.onDeleteError(this.viewModel, (Throwable) obj);
            case 9:
                return ViewModelMessages.onConversationError(this.viewModel, (Throwable) obj);
            default:
                return ViewModelMessages.onMessageReceived(this.viewModel, (ConversationMessage) obj);
        }
    }
}
