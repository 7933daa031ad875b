/*
 * Adapts the view model's send-confirmation callbacks to a Kotlin Function1 so they can be passed
 * where a lambda is expected. Each instance binds one view model and a kind; invoke casts its
 * argument to the type that kind's handler takes and returns that handler's result.
 */
package uk.co.valroro.feature.account.ui.email;

import kotlin.jvm.functions.Function1;

// Routes the send-confirmation outcome back to the view model; kind 0 handles errors, others the result.
public final class ViewModelResultHandler implements Function1 {
    public final int kind;
    public final EmailConfirmationFragment.ViewModel viewModel;

    /**
     * Kind comes after the view model here; pass 0 for the error path.
     */
    public ViewModelResultHandler(EmailConfirmationFragment.ViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        EmailConfirmationFragment.ViewModel viewModel = this.viewModel;
        // Only 0 selects the error handler; every other kind casts the argument to Boolean, so a
        // non-Boolean value throws ClassCastException.
        switch (kind) {
            case 0:
                return EmailConfirmationFragment.ViewModel.onSendConfirmationError(viewModel, (Throwable) obj);
            default:
                return EmailConfirmationFragment.ViewModel.onSendConfirmationResult(viewModel, (Boolean) obj);
        }
    }
}
