/*
 * Packs an activity and a callback into one Kotlin one-argument function. invoke forwards them to
 * one of six ThemedDialogExtKt helpers chosen by index. Two constructors take the same values in
 * different orders and build identical objects.
 */
package uk.co.valroro.lib.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

/**
 * Dialog callback; {@code index} selects which ThemedDialogExtKt handler receives the call.
 */
public final class ThemedDialogExtFunction implements Function1 {
    public final int index;
    public final FragmentActivity activity;
    public final Function1 callback;

    public ThemedDialogExtFunction(FragmentActivity fragmentActivity, Function1 function1, int i10) {
        this.index = i10;
        this.activity = fragmentActivity;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Indexes 0 and 3 cast the argument to Dialog and pass the callback before the activity.
        // Indexes 1, 2 and 4 cast it to DialogInterface and pass the activity first. Every other
        // value, including negatives, reaches handleHideWithCallback.
        switch (this.index) {
            case 0:
                return ThemedDialogExtKt.setupDialogCallbacks(this.callback, this.activity, (Dialog) obj);
            case 1:
                return ThemedDialogExtKt.handleCancelWithCallback(this.activity, this.callback, (DialogInterface) obj);
            case 2:
                return ThemedDialogExtKt.handleDismissWithCallback(this.activity, this.callback, (DialogInterface) obj);
            case 3:
                return ThemedDialogExtKt.setupDialogCallbacksAlt(this.callback, this.activity, (Dialog) obj);
            case 4:
                return ThemedDialogExtKt.handleShowWithCallback(this.activity, this.callback, (DialogInterface) obj);
            default:
                return ThemedDialogExtKt.handleHideWithCallback(this.activity, this.callback, (DialogInterface) obj);
        }
    }

    /**
     * Stores the same three fields as the first constructor, with the callback and activity
     * parameters swapped. Which one a caller uses changes nothing about invoke.
     */
    public ThemedDialogExtFunction(Function1 function1, FragmentActivity fragmentActivity, int i10) {
        this.index = i10;
        this.callback = function1;
        this.activity = fragmentActivity;
    }
}
