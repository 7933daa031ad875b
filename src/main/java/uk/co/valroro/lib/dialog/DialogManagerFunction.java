/*
 * Bundles a fragment, a tag and a callback into one Kotlin two-argument function that receives a
 * result key and a Bundle. It forwards all five values to onFragmentResult of either
 * TextItemDialog.Manager or TextSwitchDialog.Manager.
 */
package uk.co.valroro.lib.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Fragment result callback; {@code index} selects the text item (0) or text switch dialog manager.
 */
public final class DialogManagerFunction implements Function2 {
    public final int index;
    public final Fragment fragment;
    public final String tag;
    public final Function1 callback;

    /**
     * The index comes last among the parameters but is stored first; it selects the manager on
     * every invoke.
     */
    public DialogManagerFunction(Fragment fragment, String str, Function1 function1, int i10) {
        this.index = i10;
        this.fragment = fragment;
        this.tag = str;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String key = (String) obj;
        Bundle bundle = (Bundle) obj2;
        // Index 0 routes to TextItemDialog.Manager and any other value to
        // TextSwitchDialog.Manager. The key and Bundle are cast before the switch, so wrong
        // argument types fail in either branch.
        switch (this.index) {
            case 0:
                return TextItemDialog.Manager.onFragmentResult(this.fragment, this.tag, this.callback, key, bundle);
            default:
                return TextSwitchDialog.Manager.onFragmentResult(this.fragment, this.tag, this.callback, key, bundle);
        }
    }
}
