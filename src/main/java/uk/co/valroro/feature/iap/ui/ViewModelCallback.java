/*
 * Adapts two BuyInAppProductViewModel handlers to one Kotlin Function1 type. Kind 0 treats the
 * argument as a Throwable and calls postQueryFailure; any other kind casts it to InAppProduct and
 * calls postProductOk. The handler's return value becomes the function's result.
 */
package uk.co.valroro.feature.iap.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.purchase.domain.InAppProduct;

// Shared callback class; the kind selects which view model handler runs.
public final class ViewModelCallback implements Function1 {

    public final int kind;
    public final BuyInAppProductViewModel viewModel;

    public ViewModelCallback(BuyInAppProductViewModel buyInAppProductViewModel, int i) {
        this.kind = i;
        this.viewModel = buyInAppProductViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        BuyInAppProductViewModel buyInAppProductViewModel = this.viewModel;
        // Passing an argument of the wrong type for the kind throws ClassCastException.
        switch (kind) {
            case 0:
                return BuyInAppProductViewModel.postQueryFailure(buyInAppProductViewModel, (Throwable) obj);
            default:
                return BuyInAppProductViewModel.postProductOk(buyInAppProductViewModel, (InAppProduct) obj);
        }
    }
}
