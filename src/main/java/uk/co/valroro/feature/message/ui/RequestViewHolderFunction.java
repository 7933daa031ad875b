/*
 * Packages five RequestViewHolder lookups as deferred Function0 calls. Each instance runs the
 * static finder selected by its id against its bound holder and returns the result untyped,
 * leaving the caller to cast it to the expected view type.
 */
package uk.co.valroro.feature.message.ui;

import kotlin.jvm.functions.Function0;

// Supplies the RequestViewHolder value selected by id.
public final class RequestViewHolderFunction implements Function0 {
    public final int id;
    public final RequestViewHolder holder;

    public RequestViewHolderFunction(RequestViewHolder requestViewHolder, int i) {
        this.id = i;
        this.holder = requestViewHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return RequestViewHolder.findAvatar(this.holder);
            case 1:
                return RequestViewHolder.findName(this.holder);
            case 2:
                return RequestViewHolder.findAcceptButton(this.holder);
            case 3:
                return RequestViewHolder.findDeclineButton(this.holder);
            // Id 4 and any other unmatched id return findMessage's result.
            default:
                return RequestViewHolder.findMessage(this.holder);
        }
    }
}
