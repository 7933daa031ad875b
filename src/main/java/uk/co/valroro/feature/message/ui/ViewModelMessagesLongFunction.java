/*
 * Defers a ViewModelMessages action on a captured long, so it can run later with no argument. The
 * id picks onDeleteMessage for 0 or onRetryMessage for any other id, and both receive the same
 * bound view model and value.
 */
package uk.co.valroro.feature.message.ui;

import kotlin.jvm.functions.Function0;

// Calls the ViewModelMessages action selected by id with the captured value.
public final class ViewModelMessagesLongFunction implements Function0 {
    public final int id;
    public final ViewModelMessages viewModel;
    /**
     * Captured at construction and passed unchanged on every invoke.
     */
    public final long value;

    public ViewModelMessagesLongFunction(ViewModelMessages viewModelMessages, long j, int i) {
        this.id = i;
        this.viewModel = viewModelMessages;
        this.value = j;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ViewModelMessages.onDeleteMessage(this.viewModel, this.value);
            default:
                return ViewModelMessages.onRetryMessage(this.viewModel, this.value);
        }
    }
}
