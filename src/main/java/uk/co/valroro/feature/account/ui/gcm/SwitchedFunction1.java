/*
 * Lets one Function1 class stand for three callbacks: rendering a banner state, handling deep link
 * arguments in the banner view model, and reading a value from a Bundle by key.
 */
package uk.co.valroro.feature.account.ui.gcm;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.deeplink.DeepLinkArguments;

/**
 * Shared one-argument callback; {@code kind} selects the owner type of {@code target}.
 */
public final class SwitchedFunction1 implements Function1 {
    public final int kind;
    public final Object target;

    public SwitchedFunction1(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        // Kinds 0 and 1 need a ViewObserver or a ViewModel target. Any other kind treats target as
        // the Bundle and the argument as the key string, and a mismatched pair throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return DeepLinkBanner.ViewObserver.onState((DeepLinkBanner.ViewObserver) target, (DeepLinkBanner.State) o);
            case 1:
                return DeepLinkBanner.ViewModel.handleArguments((DeepLinkBanner.ViewModel) target, (DeepLinkArguments) o);
            default:
                return DiscipleFirebaseMessagingService.readBundleValue((Bundle) target, (String) o);
        }
    }
}
