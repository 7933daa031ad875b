/*
 * Wraps one of three no-argument ChatViewModel actions as a Kotlin Function0, chosen by the
 * integer given at construction and run against the stored model on every invoke.
 */
package uk.co.valroro.feature.livestream.ui.chat;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of the no-argument ChatViewModel actions, picked by {@link #type}.
 */
public final class ChatSupplier implements Function0 {
    public final int type;
    public final ChatViewModel model;

    public ChatSupplier(ChatViewModel model, int i) {
        type = i;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        ChatViewModel model = this.model;
        switch (type) {
            case 0:
                return ChatViewModel.runPendingAction(model);
            case 1:
                return ChatViewModel.runRetryAction(model);
            // Any type other than 0 or 1 runs the cleanup action.
            default:
                return ChatViewModel.runCleanupAction(model);
        }
    }
}
