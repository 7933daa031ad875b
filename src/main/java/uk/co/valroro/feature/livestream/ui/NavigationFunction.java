/*
 * Binds a LiveStreamNavigation into a Kotlin Function1 and routes invoke by variant: 0 casts the
 * argument to MessageDialogBuilder and calls LiveStreamNavigation.c, any other value casts it to
 * LiveStreamNavigation.ViewModel.State and calls f, returning whatever that method returns.
 */
package uk.co.valroro.feature.livestream.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.dialog.MessageDialogBuilder;

public final class NavigationFunction implements Function1 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    public final LiveStreamNavigation navigation;

    public NavigationFunction(LiveStreamNavigation liveStreamNavigation, int i) {
        this.variant = i;
        this.navigation = liveStreamNavigation;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return LiveStreamNavigation.c(this.navigation, (MessageDialogBuilder) obj);
            default:
                return LiveStreamNavigation.f(this.navigation, (LiveStreamNavigation.ViewModel.State) obj);
        }
    }
}
