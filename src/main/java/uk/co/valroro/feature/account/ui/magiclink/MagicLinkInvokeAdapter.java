/*
 * Adapts the magic link fragment's two handlers to the single Kotlin Function1 type, so one class
 * can be passed wherever a one-argument callback is expected.
 */
package uk.co.valroro.feature.account.ui.magiclink;

import kotlin.jvm.functions.Function1;

// Routes a single-argument callback to one of two fragment handlers, chosen by index.
public final class MagicLinkInvokeAdapter implements Function1 {
    public final int index;
    public final MagicLinkFragment fragment;

    public MagicLinkInvokeAdapter(MagicLinkFragment magicLinkFragment, int i) {
        this.index = i;
        this.fragment = magicLinkFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        MagicLinkFragment magicLinkFragment = this.fragment;
        // Index 0 needs a Boolean and any other index needs an OnCodeRequested; a mismatched
        // argument fails the cast with ClassCastException.
        switch (i) {
            case 0:
                return MagicLinkFragment.onCompletionChanged(magicLinkFragment, (Boolean) obj);
            default:
                return MagicLinkFragment.onCodeRequested(magicLinkFragment, (MagicLinkViewModel.OnCodeRequested) obj);
        }
    }
}
