package uk.co.valroro.feature.account.ui.magiclink;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Routes a no-argument callback to one of two view model handlers, chosen by index.
public final class MagicLinkViewModelInvoker implements Function0 {
    public final int index;
    public final MagicLinkViewModel viewModel;

    public MagicLinkViewModelInvoker(MagicLinkViewModel magicLinkViewModel, int i) {
        this.index = i;
        this.viewModel = magicLinkViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        MagicLinkViewModel magicLinkViewModel = this.viewModel;
        // Index 0 clears the code state and every other value resets it: both post the empty
        // OnCodeRequested, as the view model's onConsumed does.
        switch (i) {
            case 0:
                magicLinkViewModel.getCodeState().postValue(new MagicLinkViewModel.OnCodeRequested(null, null, null));
                return Unit.INSTANCE;
            default:
                magicLinkViewModel.getCodeState().postValue(new MagicLinkViewModel.OnCodeRequested(null, null, null));
                return Unit.INSTANCE;
        }
    }
}
