/*
 * Sets MediaViewFragment's videoRepository field from a provider. injectMembers delegates to
 * injectFields, which asks the provider on every run and writes the result through the static
 * injectVideoRepository.
 */
package uk.co.valroro.feature.media;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.video.domain.VideoRepository;

@DaggerGenerated
@QualifierMetadata
public final class MediaViewFragment_MembersInjector implements MembersInjector<MediaViewFragment> {
    private final Provider<VideoRepository> videoRepositoryProvider;

    public MediaViewFragment_MembersInjector(Provider<VideoRepository> provider) {
        this.videoRepositoryProvider = provider;
    }

    @Override
    public void injectMembers(MediaViewFragment mediaViewFragment) {
        injectFields(mediaViewFragment);
    }

    public static MembersInjector<MediaViewFragment> create(Provider<VideoRepository> provider) {
        return new MediaViewFragment_MembersInjector(provider);
    }

    public void injectFields(MediaViewFragment mediaViewFragment) {
        // get() is called on every injection, so whether fragments share one repository depends on
        // how the provider is bound.
        injectVideoRepository(mediaViewFragment, this.videoRepositoryProvider.get());
    }

    @InjectedFieldSignature("uk.co.valroro.feature.media.MediaViewFragment.videoRepository")
    public static void injectVideoRepository(MediaViewFragment mediaViewFragment, VideoRepository videoRepository) {
        // A plain field write, so videoRepository must stay visible to this package.
        mediaViewFragment.videoRepository = videoRepository;
    }
}
