/*
 * Adapts four WallPagerImmersiveFragment callbacks to one Kotlin Function1. invoke() casts its
 * argument to the type the stored case expects (a dialog, a post list, an error or a dialog
 * builder) and returns whatever the matching static fragment handler returns.
 */
package uk.co.valroro.feature.post.ui.immersive;

import android.content.DialogInterface;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.model.value.BasicError;
import uk.co.valroro.lib.dialog.MessageDialogBuilder;

public final class ImmersiveFragmentAction implements Function1 {
    public final int caseIndex;
    public final WallPagerImmersiveFragment fragment;

    public ImmersiveFragmentAction(WallPagerImmersiveFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // caseIndex selects which fragment callback this shared class stands for
        switch (caseIndex) {
            case 0:
                return WallPagerImmersiveFragment.handleDialogDismiss(fragment, (DialogInterface) o);
            case 1:
                return WallPagerImmersiveFragment.handlePosts(fragment, (List) o);
            case 2:
                return WallPagerImmersiveFragment.handleError(fragment, (BasicError) o);
            // Any index above 2, or below 0, falls through to the dialog-builder handler, so a
            // wrong index surfaces as a ClassCastException rather than being rejected.
            default:
                return WallPagerImmersiveFragment.handleDialogBuilder(fragment, (MessageDialogBuilder) o);
        }
    }
}
