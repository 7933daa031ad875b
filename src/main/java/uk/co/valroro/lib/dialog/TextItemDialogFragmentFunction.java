/*
 * Wraps a TextItemDialogFragment as a no-argument Kotlin function that calls one of two static
 * onCreateDialog lambdas with that fragment.
 */
package uk.co.valroro.lib.dialog;

import kotlin.jvm.functions.Function0;

public final class TextItemDialogFragmentFunction implements Function0 {
    public final int index;
    public final TextItemDialogFragment fragment;

    public TextItemDialogFragmentFunction(TextItemDialogFragment textItemDialogFragment, int i10) {
        this.index = i10;
        this.fragment = textItemDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 calls onCreateDialog$lambda$0; every other value calls onCreateDialog$lambda$1,
        // passing the same fragment either way.
        switch (this.index) {
            case 0:
                return TextItemDialogFragment.onCreateDialog$lambda$0(this.fragment);
            default:
                return TextItemDialogFragment.onCreateDialog$lambda$1(this.fragment);
        }
    }
}
