package uk.co.valroro.feature.account.ui.saml;

import kotlin.jvm.functions.Function0;

// Dispatches to the SamlWebViewAuthFlowActivity callback selected by index
public final class SamlWebViewAuthFlowActivityFunction implements Function0 {
    /**
     * Index 0 selects inflateBinding. Every other value selects getTokenMaybe.
     */
    public final int index;
    public final SamlWebViewAuthFlowActivity activity;

    public SamlWebViewAuthFlowActivityFunction(SamlWebViewAuthFlowActivity samlWebViewAuthFlowActivity, int index) {
        this.index = index;
        this.activity = samlWebViewAuthFlowActivity;
    }

    @Override
    public final Object invoke() {
        // Takes no argument, so each instance is a fixed callback bound to one activity.
        switch (this.index) {
            case 0:
                return this.activity.inflateBinding();
            default:
                return this.activity.getTokenMaybe();
        }
    }
}
