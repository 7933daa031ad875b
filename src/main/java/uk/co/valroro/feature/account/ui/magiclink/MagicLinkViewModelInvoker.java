package uk.co.valroro.feature.account.ui.magiclink;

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
        // Index 0 runs clearState and every other value runs resetState. The handler's result is
        // returned unchanged.
        switch (i) {
            case 0:
                return MagicLinkViewModel.clearState(magicLinkViewModel);
            default:
                return MagicLinkViewModel.resetState(magicLinkViewModel);
        }
    }
}
