/*
 * Exposes five MessageViewHolder lookups through one Function0 type, so each can be deferred and
 * run later. invoke takes no argument, calls the static finder chosen by the bound id with the
 * bound holder, and returns its result as Object, leaving the caller to cast it.
 */
package uk.co.valroro.feature.message.ui;

import kotlin.jvm.functions.Function0;

// Supplies the MessageViewHolder value selected by id.
public final class MessageViewHolderFunction implements Function0 {
    public final int id;
    public final MessageViewHolder holder;

    public MessageViewHolderFunction(MessageViewHolder messageViewHolder, int i) {
        this.id = i;
        this.holder = messageViewHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return MessageViewHolder.findMessageText(this.holder);
            case 1:
                return MessageViewHolder.findTimestamp(this.holder);
            case 2:
                return MessageViewHolder.findAvatar(this.holder);
            case 3:
                return MessageViewHolder.findImage(this.holder);
            // Reached for id 4 and for any id outside 0 to 3.
            default:
                return MessageViewHolder.findContainer(this.holder);
        }
    }
}
