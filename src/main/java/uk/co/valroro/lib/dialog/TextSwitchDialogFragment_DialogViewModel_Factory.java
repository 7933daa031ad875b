/*
 * Builds TextSwitchDialogFragment.DialogViewModel for Dagger. get pulls a SavedStateHandle from
 * the provider and passes it to newInstance, which calls the constructor, so each get returns a
 * new ViewModel.
 */
package uk.co.valroro.lib.dialog;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TextSwitchDialogFragment_DialogViewModel_Factory implements Factory<TextSwitchDialogFragment.DialogViewModel> {
    private final Provider<SavedStateHandle> handleProvider;

    public TextSwitchDialogFragment_DialogViewModel_Factory(Provider<SavedStateHandle> provider) {
        this.handleProvider = provider;
    }

    public static TextSwitchDialogFragment_DialogViewModel_Factory create(Provider<SavedStateHandle> provider) {
        return new TextSwitchDialogFragment_DialogViewModel_Factory(provider);
    }

    public static TextSwitchDialogFragment.DialogViewModel newInstance(SavedStateHandle savedStateHandle) {
        return new TextSwitchDialogFragment.DialogViewModel(savedStateHandle);
    }

    @Override // javax.inject.Provider
    public TextSwitchDialogFragment.DialogViewModel get() {
        // The handle is fetched at get time rather than at construction, so the provider is asked
        // once for each ViewModel built.
        return newInstance(this.handleProvider.get());
    }
}
