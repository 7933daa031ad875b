/*
 * Dagger factory that creates a GiphyViewModel around a GiphyRepository. get() fetches the
 * repository from its provider and calls newInstance, so each call yields a new view model.
 * Keeping one instance alive across configuration changes is left to the view-model lookup that
 * uses this factory.
 */
package uk.co.valroro.feature.gif.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.gif.data.GiphyRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GiphyViewModel_Factory implements Factory<GiphyViewModel> {
    private final Provider<GiphyRepository> repositoryProvider;

    public GiphyViewModel_Factory(Provider<GiphyRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public GiphyViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static GiphyViewModel_Factory create(Provider<GiphyRepository> repositoryProvider) {
        return new GiphyViewModel_Factory(repositoryProvider);
    }

    public static GiphyViewModel newInstance(GiphyRepository repository) {
        return new GiphyViewModel(repository);
    }
}
