/*
 * Wraps three argument-free ViewModelMessages operations as Function0, so they can be passed
 * around and run later. Id 0 calls loadConversation, 1 calls loadMoreMessages, and any other id
 * calls markAsRead, each with the bound view model, returning its result.
 */
package uk.co.valroro.feature.message.ui;

import kotlin.jvm.functions.Function0;

// Calls the ViewModelMessages action selected by id.
public final class ViewModelMessagesSupplier implements Function0 {
    public final int id;
    public final ViewModelMessages viewModel;

    public ViewModelMessagesSupplier(ViewModelMessages viewModelMessages, int i) {
        this.id = i;
        this.viewModel = viewModelMessages;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ViewModelMessages.loadConversation(this.viewModel);
            case 1:
                return ViewModelMessages.loadMoreMessages(this.viewModel);
            default:
                return ViewModelMessages.markAsRead(this.viewModel);
        }
    }
}
