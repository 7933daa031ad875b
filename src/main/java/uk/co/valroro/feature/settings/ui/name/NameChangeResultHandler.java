/*
 * Success callback for a name change. A response with no name pair sends NotifySuccess carrying
 * the name that was submitted. Otherwise it publishes an OnUpdate holding the pair's two strings
 * and a ChangeNameFailureHandler that resets the update state. Always returns Unit.
 */
package uk.co.valroro.feature.settings.ui.name;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.NameChangeResponse;

public final class NameChangeResultHandler implements Function1 {
    public final ChangeNameDialogVM viewModel;
    public final String name;

    public NameChangeResultHandler(ChangeNameDialogVM viewModel, String name) {
        this.viewModel = viewModel;
        this.name = name;
    }

    @Override
    public final Object invoke(Object o) {
        NameChangeResponse nameChangeResponse = (NameChangeResponse) o;
        Pair namePair = nameChangeResponse.getNamePair();
        ChangeNameDialogVM viewModel = this.viewModel;
        String str = this.name;
        if (namePair == null) {
            viewModel.sendEvent(new ChangeNameDialogViewEvent.NotifySuccess(str));
        } else {
            // Both pair elements are cast to String, so any other type throws ClassCastException
            // inside the subscriber.
            viewModel.updateState.n(new ChangeNameDialogVM.OnUpdate((String) namePair.getFirst(), (String) namePair.getSecond(), new ChangeNameFailureHandler(viewModel, 0)));
        }
        return Unit.INSTANCE;
    }
}
