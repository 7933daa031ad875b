/*
 * Dagger factory that builds a GifMapper from an ImageMapper supplied by a Provider. Each get()
 * call asks the provider for an ImageMapper and passes it to newInstance, so every call yields a
 * new GifMapper. The static create and newInstance methods give the component its entry points.
 */
package uk.co.valroro.feature.gif.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GifMapper_Factory implements Factory<GifMapper> {
    private final Provider<ImageMapper> imageMapperProvider;

    public GifMapper_Factory(Provider<ImageMapper> imageMapperProvider) {
        this.imageMapperProvider = imageMapperProvider;
    }

    @Override
    public GifMapper get() {
        return newInstance(imageMapperProvider.get());
    }

    public static GifMapper_Factory create(Provider<ImageMapper> imageMapperProvider) {
        return new GifMapper_Factory(imageMapperProvider);
    }

    public static GifMapper newInstance(ImageMapper imageMapper) {
        return new GifMapper(imageMapper);
    }
}
