/*
 * Handles the submit tap in the change-name dialog. It reads the fragment's username field and
 * checks it with UsernameValidator. A name that passes starts an Rx chain on the dialog's view
 * model: changeDisplayName goes to the repository, the reply is mapped through handleHttpResponse
 * and a further transform, and the result is observed on the Android main thread. Success goes to
 * NameChangeResultHandler and errors to an IndexedCallback bound to the view model. The
 * subscription is added to the view model's disposables.
 */
package uk.co.valroro.feature.settings.ui.name;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.jvm.functions.Function1;

import timber.log.Timber;

import uk.co.valroro.feature.account.ui.onboarding.UsernameValidator;
import uk.co.valroro.feature.post.ui.groupfeed.IndexedCallback;
import uk.co.valroro.feature.post.ui.wallfeed.IndexedTransform;
import uk.co.valroro.feature.post.ui.wallfeed.RxFunctionAdapter;
import uk.co.valroro.feature.purchase.data.TransformAdapter;

public final class NameSubmitListener implements View.OnClickListener {
    public final ChangeNameDialogFragment fragment;
    public final UsernameValidator usernameValidator;

    public NameSubmitListener(UsernameValidator usernameValidator, ChangeNameDialogFragment fragment) {
        this.fragment = fragment;
        this.usernameValidator = usernameValidator;
    }

    @Override
    public final void onClick(View view) {

        String username;
        AppCompatEditText editText = fragment.usernameInput;
        Editable text;
        // A missing input view or a null Editable leaves the username null, and that null still
        // goes to the validator.
        if (editText != null && (text = editText.getText()) != null) {
            username = text.toString();
        } else {
            username = null;
        }
        // validate$default is Kotlin's default-argument bridge: mask 2 marks the second argument
        // as not supplied, so the validator's own default replaces the false passed here.
        if (UsernameValidator.validate$default(usernameValidator, username, false, 2, null)) {
            ChangeNameDialogVM viewModel = (ChangeNameDialogVM) fragment.viewModelLazy.getValue();
            // A null name that somehow passed validation starts no request and gives no feedback.
            if (username != null) {
                Single single = viewModel.repository.changeDisplayName(username);
                ChangeNameDialogVM$updateName$1 handleResponse = new ChangeNameDialogVM$updateName$1(1, viewModel, ChangeNameDialogVM.class, "handleHttpResponse", "handleHttpResponse(Lretrofit2/Response;)Luk/co/valroro/feature/account/data/ChangeDisplayNameResponseDto;", 0);
                RxFunctionAdapter func = new RxFunctionAdapter(3, handleResponse);
                // Each SingleMap applies its mapper to the success value; an exception thrown
                // inside a mapper becomes the Single's error and reaches errorHandler.
                Single first = new SingleMap<>(single, func);
                IndexedTransform delegate = new IndexedTransform(26);
                TransformAdapter callback = new TransformAdapter(delegate, 26);
                Single mapped = new SingleMap<>(first, callback);
                Single observable = mapped.g(AndroidSchedulers.mainThread());
                Function1 errorHandler = new IndexedCallback(viewModel, 13);
                Function1 nameChangeFunction = new NameChangeResultHandler(viewModel, username);
                // The error callback comes before the success callback; the returned observer is
                // kept as the disposable.
                ConsumerSingleObserver disposable = SubscribersKt.f(observable, errorHandler, nameChangeFunction);
                DisposableKt.plusAssign(viewModel.disposables, disposable);
            }
        } else {
            Timber.Forest.tag("ChangeNameDialogFragment");
        }
    }

}
