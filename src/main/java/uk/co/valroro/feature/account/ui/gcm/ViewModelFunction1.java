/*
 * Binds a banner view model and the DeepLinkArguments it is handling into one Kotlin function, so
 * the same arguments reach DeepLinkBanner.ViewModel.onError or onResult when the callback fires.
 */
package uk.co.valroro.feature.account.ui.gcm;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.deeplink.DeepLinkArguments;

/**
 * Shared one-argument callback of the banner view model; {@code kind} 0 takes an error,
 * any other kind takes a number.
 */
public final class ViewModelFunction1 implements Function1 {
    public final int kind;
    public final DeepLinkBanner.ViewModel model;
    public final DeepLinkArguments deepLinkArguments;

    public ViewModelFunction1(DeepLinkBanner.ViewModel model, DeepLinkArguments deepLinkArguments, int kind) {
        this.kind = kind;
        this.model = model;
        this.deepLinkArguments = deepLinkArguments;
    }

    @Override
    public final Object invoke(Object o) {
        // Kind 0 casts the argument to Throwable and any other kind casts it to Long, so a wrong
        // pairing throws ClassCastException. A null argument passes either cast and is forwarded
        // as null.
        switch (kind) {
            case 0:
                {
                    Throwable error = (Throwable) o;
                    return DeepLinkBanner.ViewModel.onError(model, deepLinkArguments, error);
                }
            default:
                {
                    Long value = (Long) o;
                    return DeepLinkBanner.ViewModel.onResult(model, deepLinkArguments, value);
                }
        }
    }
}
