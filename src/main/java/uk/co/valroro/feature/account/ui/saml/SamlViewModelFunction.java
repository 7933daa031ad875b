/*
 * Adapts SamlViewModel callbacks to one Kotlin single-argument function type, choosing the
 * callback by a fixed index. Cases 0 and 1 return whatever the view model's static helper returns.
 * The other cases call an instance method and return Unit, because the function must still yield
 * an object.
 */
package uk.co.valroro.feature.account.ui.saml;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.auth.AuthenticationToken;

// Dispatches to the SamlViewModel callback selected by index
public final class SamlViewModelFunction implements Function1 {
    /**
     * Selects the callback in invoke. Any value other than 0 to 4 reaches onTokenLoading.
     */
    public final int index;
    public final SamlViewModel viewModel;

    public SamlViewModelFunction(SamlViewModel samlViewModel, int index) {
        this.index = index;
        this.viewModel = samlViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        SamlViewModel samlViewModel = this.viewModel;
        switch (i) {
            case 0:
                // The argument is cast separately in each case, so a value of the wrong type for
                // the index fails with ClassCastException.
                return SamlViewModel.fetchPwaTokenAction(samlViewModel, (String) obj);
            case 1:
                return SamlViewModel.awaitToken(samlViewModel, (String) obj);
            case 2:
                samlViewModel.onPwaTokenError((Throwable) obj);
                return Unit.INSTANCE;
            case 3:
                samlViewModel.storeToken((AuthenticationToken) obj);
                return Unit.INSTANCE;
            case 4:
                samlViewModel.onRequestUrlError((Throwable) obj);
                return Unit.INSTANCE;
            default:
                samlViewModel.onTokenLoading((String) obj);
                return Unit.INSTANCE;
        }
    }
}
