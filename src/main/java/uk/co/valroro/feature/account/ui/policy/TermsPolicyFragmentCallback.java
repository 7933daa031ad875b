/*
 * Adapts one of two TermsPolicyFragment static handlers to a Kotlin Function1, picked by the id
 * fixed at construction. Id 0 sends a Result to onResult, and any other id sends an OnAcceptPolicy
 * to onAcceptPolicy, each with the stored fragment and returning that handler's result.
 */
package uk.co.valroro.feature.account.ui.policy;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

public final class TermsPolicyFragmentCallback implements Function1 {
    public final int classId;
    public final TermsPolicyFragment fragment;

    // classId selects which fragment callback this instance forwards to
    @Override
    public final Object invoke(Object value) {
        switch (this.classId) {
            case 0:
                return TermsPolicyFragment.onResult(this.fragment, (Result) value);
            default:
                return TermsPolicyFragment.onAcceptPolicy(this.fragment, (TermsPolicyViewModel.OnAcceptPolicy) value);
        }
    }

    public TermsPolicyFragmentCallback(TermsPolicyFragment termsPolicyFragment, int i) {
        this.classId = i;
        this.fragment = termsPolicyFragment;
    }
}
