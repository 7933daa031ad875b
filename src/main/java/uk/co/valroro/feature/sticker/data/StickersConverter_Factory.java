/*
 * Exposes StickersConverter through Dagger's Factory interface; get builds a new converter from the
 * ImageMapper provider.
 */
package uk.co.valroro.feature.sticker.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StickersConverter_Factory implements Factory<StickersConverter> {
    private final Provider<ImageMapper> imageMapperProvider;

    public StickersConverter_Factory(Provider<ImageMapper> imageMapperProvider) {
        this.imageMapperProvider = imageMapperProvider;
    }

    @Override
    public final StickersConverter get() {
        return newInstance(imageMapperProvider.get());
    }

    public static StickersConverter_Factory create(Provider<ImageMapper> imageMapperProvider) {
        return new StickersConverter_Factory(imageMapperProvider);
    }

    public static StickersConverter newInstance(ImageMapper imageMapper) {
        return new StickersConverter(imageMapper);
    }
}
