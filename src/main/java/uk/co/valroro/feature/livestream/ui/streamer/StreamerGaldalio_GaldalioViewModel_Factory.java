/*
 * Builds the streamer view model from a saved-state handle and a viewer-count updater. get() reads
 * both providers, casts the values and passes them to newInstance, which calls the constructor
 * directly.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.livestream.domain.UpdateViewerCount;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreamerGaldalio_GaldalioViewModel_Factory implements Factory<StreamerGaldalio.GaldalioViewModel> {
  public Provider handleProvider;

  public Provider countProvider;

  @Override
  public StreamerGaldalio.GaldalioViewModel get() {
    // Both providers are asked again on each call, so every get() builds a new view model.
    return newInstance((SavedStateHandle) handleProvider.get(), (UpdateViewerCount) countProvider.get());
  }

  public static StreamerGaldalio.GaldalioViewModel newInstance(SavedStateHandle handle,
      UpdateViewerCount count) {
    return new StreamerGaldalio.GaldalioViewModel(handle, count);
  }
}
