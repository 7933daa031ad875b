/*
 * Handles two click actions in the change-email dialog, chosen by the selector. Selector 0 checks
 * the typed email and, if it is valid, disables the submit view and starts the view model's
 * change-email request. Any other selector dismisses the dialog.
 */
package uk.co.valroro.feature.settings.ui.email;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import timber.log.Timber;

import uk.co.valroro.feature.account.domain.Email;
import uk.co.valroro.feature.account.ui.register.RegistrationValidator;
import uk.co.valroro.feature.post.ui.create.DispatchFunction;

public final class ChangeEmailClickHandler implements View.OnClickListener {
    public final int selector;

    public final ChangeEmailDialogFragment fragment;

    public ChangeEmailClickHandler(ChangeEmailDialogFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                AppCompatEditText emailField = (TextInputEditText) fragment.emailInput.getValue();

                // If the field is missing, String.valueOf(null) gives the text "null", and that
                // string is what the validator checks.
                String enteredEmail = String.valueOf(emailField != null ? emailField.getText() : null);
                if (RegistrationValidator.INSTANCE.isValidEmail(enteredEmail)) {
                    // Disable the button while the request is running
                    ViewGroup primaryEmailContainer = (ViewGroup) fragment.submitButton.getValue();
                    if (primaryEmailContainer != null) {
                        // If the submit view is not found, the request still goes ahead with
                        // nothing disabled.
                        primaryEmailContainer.setEnabled(false);
                    }
                    final ChangeEmailDialogVM viewModel = fragment.getViewModel();

                    Email email = new Email(enteredEmail);
                    // The repository's Single is flat-mapped through result handler 0, passed to g
                    // with the main-thread scheduler, then subscribed with result handler 1 and a
                    // DispatchFunction that carries the entered email.
                    Single request = viewModel.accountRepository.changeEmail(email);
                    ChangeEmailDialogResultHandler s1 = new ChangeEmailDialogResultHandler(viewModel, 0);
                    MappingFunction transformer = new MappingFunction(1, s1);
                    // Throws NullPointerException here if changeEmail returned null, before the
                    // chain is built.
                    request.getClass();
                    SingleFlatMap flatMapped = new SingleFlatMap<>(request, transformer);
                    Single schedulerScope = flatMapped.g(AndroidSchedulers.mainThread());
                    ChangeEmailDialogResultHandler sv = new ChangeEmailDialogResultHandler(viewModel, 1);
                    DispatchFunction fun2 = new DispatchFunction(27, viewModel, enteredEmail);
                    final ConsumerSingleObserver observer = SubscribersKt.f(schedulerScope, sv, fun2);
                    DisposableKt.b(viewModel.disposables, observer);
                }
                else {
                    // An invalid address is only logged: no request starts and the submit view
                    // keeps its current state.
                    Timber.a.a("Username is not valid");
                }
                return;
            default:
                final ChangeEmailDialogFragment dialog = this.fragment;
                dialog.dismiss();
                return;
        }
    }
}
