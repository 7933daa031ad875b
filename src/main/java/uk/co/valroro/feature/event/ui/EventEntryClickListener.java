/*
 * Serves as one click listener for ten different click handlers of an event list entry. The int
 * given at construction picks which static EventEntryVH method onClick forwards to. Every branch
 * passes on the same holder, callback and clicked view. Kinds 0 to 8 each have their own branch,
 * and every other value, negatives included, reaches the image-click handler.
 */
package uk.co.valroro.feature.event.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class EventEntryClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and read on every click, so a given listener always reaches the
     * same handler.
     */
    public final int kind;
    public final EventEntryVH holder;
    /**
     * Passed to the chosen handler unchanged; what it is called with is decided inside
     * EventEntryVH.
     */
    public final Function1 callback;

    public EventEntryClickListener(EventEntryVH eventEntryVH, Function1 function1, int i) {
        this.kind = i;
        this.holder = eventEntryVH;
        this.callback = function1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EventEntryVH.dispatchItemClick(this.holder, this.callback, view);
                return;
            case 1:
                EventEntryVH.onButton1Click(this.holder, this.callback, view);
                return;
            case 2:
                EventEntryVH.dispatchButton2Click(this.holder, this.callback, view);
                return;
            case 3:
                EventEntryVH.dispatchButton3Click(this.holder, this.callback, view);
                return;
            case 4:
                EventEntryVH.dispatchGoingClick(this.holder, this.callback, view);
                return;
            case 5:
                EventEntryVH.dispatchNotGoingClick(this.holder, this.callback, view);
                return;
            case 6:
                EventEntryVH.dispatchButton1Click(this.holder, this.callback, view);
                return;
            case 7:
                EventEntryVH.dispatchAttendeesClick(this.holder, this.callback, view);
                return;
            case 8:
                EventEntryVH.dispatchAttendeesCountClick(this.holder, this.callback, view);
                return;
            // Every kind outside 0–8 lands here, so an unexpected kind turns into an image click
            // instead of an error.
            default:
                EventEntryVH.dispatchImageClick(this.holder, this.callback, view);
                return;
        }
    }
}
