/*
 * Wraps eight SetupAccountFragment handlers as Kotlin Function1 callbacks, choosing one by the
 * variant given at construction. The single argument is cast to the type that handler takes: a
 * Result for account, setup and custom-field outcomes, a String for field hints and username
 * edits, an upload event, a Throwable, or a DocumentFile.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import androidx.documentfile.provider.DocumentFile;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

public final class SetupAccountFragmentCallback implements Function1 {
    // Selects which fragment callback this instance forwards to
    public final int variant;
    public final SetupAccountFragment fragment;

    public SetupAccountFragmentCallback(SetupAccountFragment setupAccountFragment, int i) {
        this.variant = i;
        this.fragment = setupAccountFragment;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast follows the variant, not the value, so callers must pair them correctly; for
        // example, variant 3 given a Result throws ClassCastException.
        switch (this.variant) {
            case 0:
                return SetupAccountFragment.onAccountResult(this.fragment, (Result) value);
            case 1:
                return SetupAccountFragment.onSetupResult(this.fragment, (Result) value);
            case 2:
                return SetupAccountFragment.applyFieldHint(this.fragment, (String) value);
            case 3:
                return SetupAccountFragment.onUsernameChanged(this.fragment, (String) value);
            case 4:
                return SetupAccountFragment.onCustomFieldsLoaded(this.fragment, (Result) value);
            case 5:
                return SetupAccountFragment.onAvatarUploadEvent(this.fragment, (SetupAccountViewModel.OnAvatarUploadEvent) value);
            case 6:
                return SetupAccountFragment.handleError(this.fragment, (Throwable) value);
            // Variant 7 and every larger or negative value land here and need a DocumentFile.
            default:
                return SetupAccountFragment.onLocalFileSelected(this.fragment, (DocumentFile) value);
        }
    }
}
