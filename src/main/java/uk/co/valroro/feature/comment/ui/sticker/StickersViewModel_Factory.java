/*
 * Dagger factory that builds a StickersViewModel from a SavedStateHandle and a StickersRepository,
 * each taken from its own Provider.
 */
package uk.co.valroro.feature.comment.ui.sticker;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.sticker.domain.StickersRepository;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class StickersViewModel_Factory implements Factory<StickersViewModel> {
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<StickersRepository> stickersRepositoryProvider;

    public StickersViewModel_Factory(Provider<SavedStateHandle> provider, Provider<StickersRepository> provider2) {
        this.savedStateHandleProvider = provider;
        this.stickersRepositoryProvider = provider2;
    }

    /**
     * Only wraps the two providers; nothing is fetched until get is called.
     */
    public static StickersViewModel_Factory create(Provider<SavedStateHandle> provider, Provider<StickersRepository> provider2) {
        return new StickersViewModel_Factory(provider, provider2);
    }

    /**
     * Builds directly from ready values without using the providers, taking the handle first and
     * the repository second.
     */
    public static StickersViewModel newInstance(SavedStateHandle savedStateHandle, StickersRepository aStickersRepository) {
        return new StickersViewModel(savedStateHandle, aStickersRepository);
    }

    @Override // javax.inject.Provider
    public StickersViewModel get() {
        return newInstance(this.savedStateHandleProvider.get(), this.stickersRepositoryProvider.get());
    }
}
