/*
 * Adapts three unrelated static helpers that produce Observables to Kotlin Function1, each paired
 * with the Observable captured at construction. A Configuration, a Long tick or a Boolean flag is
 * passed, together with that Observable, to the matching helper.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.folder.ui.player.FolderPlayerConnection;
import uk.co.valroro.feature.mention.ui.AtMentionWatcherImpl;

public final class ObservableMapper implements Function1 {
    // Selects which mapping this instance forwards to
    public final int variant;
    public final Observable observable;

    public ObservableMapper(Observable observable, int variant) {
        this.variant = variant;
        this.observable = observable;
    }

    @Override
    public final Object invoke(Object it) {
        // Any variant above 1 falls to the default, so variant 7 behaves like variant 2 and needs
        // a Boolean argument.
        switch (this.variant) {
            case 0:
                return SetupAccountViewModel.customFieldsIfEnabled(this.observable, (Configuration) it);
            case 1:
                return FolderPlayerConnection.observableForTick(this.observable, (Long) it);
            default:
                return AtMentionWatcherImpl.observableWhenEnabled(this.observable, (Boolean) it);
        }
    }
}
