/*
 * Fills the folderPlayerNavigation field of a MusicTrackFragment after construction: injectMembers
 * takes one value from the provider and passes it to the static setter.
 */
package uk.co.valroro.feature.music.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MusicTrackFragment_MembersInjector implements MembersInjector<MusicTrackFragment> {
  private final Provider<FolderPlayerNavigation> navigationProvider;

  public MusicTrackFragment_MembersInjector(
      Provider<FolderPlayerNavigation> navigationProvider) {
    this.navigationProvider = navigationProvider;
  }

  public static MembersInjector<MusicTrackFragment> create(
      Provider<FolderPlayerNavigation> navigationProvider) {
    return new MusicTrackFragment_MembersInjector(navigationProvider);
  }

  @Override
  public void injectMembers(MusicTrackFragment instance) {
    // A value is requested from the provider on every injection, so each fragment gets whatever
    // the provider supplies at that time.
    injectFolderPlayerNavigation(instance, navigationProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.music.ui.MusicTrackFragment.folderPlayerNavigation")
  public static void injectFolderPlayerNavigation(MusicTrackFragment instance,
      FolderPlayerNavigation folderPlayerNavigation) {
    // Writes the field directly, so the field must stay non-private and keep the name recorded in
    // the signature annotation above.
    instance.folderPlayerNavigation = folderPlayerNavigation;
  }
}
