package uk.co.valroro.feature.account.ui.openid;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;

import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback;

/**
 * Serves as both a SingleOnSubscribe and an Rx Function. Kind only affects apply().
 */
public final class SSOSingleSubscriber implements SingleOnSubscribe, Function {
    // Selects which callback apply() forwards to.
    public final int kind;
    public final String value;

    public SSOSingleSubscriber(String str, int i) {
        this.kind = i;
        this.value = str;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Only kind 1 maps an error to value, the fallback that SSOViewModel returns on error. Kind 0
        // and any other value go to forwardGetChildrenError.
        switch (this.kind) {
            case 1:
                return this.value;
            default:
                return ApiMediaLibrarySessionCallback.forwardGetChildrenError(this.value, (Throwable) obj);
        }
    }

    @Override // io.reactivex.SingleOnSubscribe
    public final void subscribe(SingleEmitter singleEmitter) {
        // Ignores kind and always fetches the configuration using value.
        FetchAuthServiceConfiguration.fetchConfigurationFromUrl(this.value, singleEmitter);
    }
}
