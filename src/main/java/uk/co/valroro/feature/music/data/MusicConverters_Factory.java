/*
 * Dagger factory that builds a MusicConverters from an ImageMapper obtained through a provider;
 * get() asks the provider afresh on every call and constructs a new instance each time, with no
 * caching here.
 */
package uk.co.valroro.feature.music.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MusicConverters_Factory implements Factory<MusicConverters> {
    private final Provider<ImageMapper> imageMapperProvider;

    public MusicConverters_Factory(Provider<ImageMapper> imageMapperProvider) {
        this.imageMapperProvider = imageMapperProvider;
    }

    @Override
    public MusicConverters get() {
        return newInstance(imageMapperProvider.get());
    }

    public static MusicConverters_Factory create(Provider<ImageMapper> imageMapperProvider) {
        return new MusicConverters_Factory(imageMapperProvider);
    }

    /**
     * Static entry that skips the provider, for callers that already hold an ImageMapper.
     */
    public static MusicConverters newInstance(ImageMapper imageMapper) {
        return new MusicConverters(imageMapper);
    }
}
