/*
 * Combines captured text with a later result. invoke receives either a Conversation (id 0) or a
 * String (any other id) and hands it, together with the bound text and view model, to the matching
 * ViewModelMessages method.
 */
package uk.co.valroro.feature.message.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.message.data.Conversation;

// Routes a result, together with the captured text, to the ViewModelMessages callback selected by id.
public final class ViewModelMessagesStringFunction implements Function1 {
    public final int id;
    /**
     * Fixed at construction, so every invoke on this instance passes this same text.
     */
    public final String text;
    public final ViewModelMessages viewModel;

    public ViewModelMessagesStringFunction(ViewModelMessages viewModelMessages, String str, int i) {
        this.id = i;
        this.viewModel = viewModelMessages;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return ViewModelMessages.sendToConversation(this.viewModel, this.text, (Conversation) obj);
            default:
                // Every id other than 0 casts the argument to String, so a Conversation arriving
                // here throws ClassCastException.
                return ViewModelMessages.sendWithId(this.viewModel, this.text, (String) obj);
        }
    }
}
