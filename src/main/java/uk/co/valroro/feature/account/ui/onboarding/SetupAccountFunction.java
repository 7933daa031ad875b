/*
 * Routes the values and errors of the account-setup streams back into SetupAccountViewModel
 * through one Kotlin Function1 class, with kind choosing the handler. Kinds 0, 2, 4 and 8, and any
 * kind outside 0 to 9, treat the argument as a Throwable and pass it to an error handler. Kinds 1,
 * 3, 5, 6 and 7 pass on an onboarding state, an updated account, a custom-field list, an upload
 * Disposable or an upload status. Kind 9 passes a Pair to applyConfigurationAccount.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;

public final class SetupAccountFunction implements Function1 {
    // Selects which callback this instance forwards to.
    public final int kind;
    public final SetupAccountViewModel viewModel;

    public SetupAccountFunction(SetupAccountViewModel setupAccountViewModel, int i) {
        this.kind = i;
        this.viewModel = setupAccountViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        SetupAccountViewModel setupAccountViewModel = this.viewModel;
        // The argument is cast without any check, so the caller must pair each kind with its
        // matching value type; a mismatch throws ClassCastException. Each case returns the
        // callee's result unchanged.
        switch (i) {
            case 0:
                return SetupAccountViewModel.postOnBoardingError(setupAccountViewModel, (Throwable) obj);
            case 1:
                return SetupAccountViewModel.postOnBoardingStateUpdate(setupAccountViewModel, (OnBoardingState) obj);
            case 2:
                return SetupAccountViewModel.postUpdateError(setupAccountViewModel, (Throwable) obj);
            case 3:
                return SetupAccountViewModel.postAccountUpdated(setupAccountViewModel, (Account) obj);
            case 4:
                return SetupAccountViewModel.postCustomFieldsError(setupAccountViewModel, (Throwable) obj);
            case 5:
                return SetupAccountViewModel.postCustomFields(setupAccountViewModel, (List) obj);
            case 6:
                return SetupAccountViewModel.postUploadStarted(setupAccountViewModel, (Disposable) obj);
            case 7:
                return SetupAccountViewModel.postAvatarUploadStatus(setupAccountViewModel, (UploadFileStatus) obj);
            case 8:
                return SetupAccountViewModel.postAvatarError(setupAccountViewModel, (Throwable) obj);
            case 9:
                // The Pair is passed on whole, and its component types are not checked here.
                Pair pair = (Pair) obj;
                return SetupAccountViewModel.applyConfigurationAccount(setupAccountViewModel, pair);
            default:
                return SetupAccountViewModel.postLoadError(setupAccountViewModel, (Throwable) obj);
        }
    }
}
