/*
 * Fills the two injected fields of a LessonDetailsFragment, backgroundPlayback and bridgeFactory.
 * injectMembers reads one value from each provider and writes it through the static inject
 * methods, which assign the fields directly. Those fields must therefore be visible to this
 * package, and they are set only after the fragment already exists, not in its constructor.
 */
package uk.co.valroro.feature.lms.ui.lesson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.lms.ui.FeatureBackgroundPlayback;

@QualifierMetadata
@DaggerGenerated
public final class LessonDetailsFragment_MembersInjector implements MembersInjector<LessonDetailsFragment> {
  private final Provider<FeatureBackgroundPlayback> backgroundPlaybackProvider;

  private final Provider<LessonDetailsFragment.BridgeFactory> bridgeFactoryProvider;

  public LessonDetailsFragment_MembersInjector(
      Provider<FeatureBackgroundPlayback> backgroundPlaybackProvider,
      Provider<LessonDetailsFragment.BridgeFactory> bridgeFactoryProvider) {
    this.backgroundPlaybackProvider = backgroundPlaybackProvider;
    this.bridgeFactoryProvider = bridgeFactoryProvider;
  }

  public static MembersInjector<LessonDetailsFragment> create(
      Provider<FeatureBackgroundPlayback> backgroundPlaybackProvider,
      Provider<LessonDetailsFragment.BridgeFactory> bridgeFactoryProvider) {
    return new LessonDetailsFragment_MembersInjector(backgroundPlaybackProvider, bridgeFactoryProvider);
  }

  /**
   * backgroundPlayback is set before bridgeFactory, and neither assignment reads the other. Each
   * call overwrites both fields with fresh provider values.
   */
  @Override
  public void injectMembers(LessonDetailsFragment instance) {
    injectBackgroundPlayback(instance, backgroundPlaybackProvider.get());
    injectBridgeFactory(instance, bridgeFactoryProvider.get());
  }

  /**
   * Static, so a caller can set this one field without a MembersInjector instance.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment.backgroundPlayback")
  public static void injectBackgroundPlayback(LessonDetailsFragment instance,
      FeatureBackgroundPlayback backgroundPlayback) {
    instance.backgroundPlayback = backgroundPlayback;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment.bridgeFactory")
  public static void injectBridgeFactory(LessonDetailsFragment instance,
      LessonDetailsFragment.BridgeFactory bridgeFactory) {
    instance.bridgeFactory = bridgeFactory;
  }
}
