/*
 * Dagger factory for LinkPreviewController.PreviewViewModel, whose only dependency is a
 * GetLinkPreview drawn from a Provider.
 */
package uk.co.valroro.feature.preview.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.preview.domain.GetLinkPreview;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LinkPreviewController_PreviewViewModel_Factory implements Factory<LinkPreviewController.PreviewViewModel> {
  private final Provider<GetLinkPreview> getLinkPreviewProvider;

  public LinkPreviewController_PreviewViewModel_Factory(
      Provider<GetLinkPreview> getLinkPreviewProvider) {
    this.getLinkPreviewProvider = getLinkPreviewProvider;
  }

  @Override
  public LinkPreviewController.PreviewViewModel get() {
    // Resolves GetLinkPreview and builds a new view model on every call; keeping one instance
    // alive is left to whatever component calls this.
    return newInstance(getLinkPreviewProvider.get());
  }

  public static LinkPreviewController_PreviewViewModel_Factory create(
      Provider<GetLinkPreview> getLinkPreviewProvider) {
    return new LinkPreviewController_PreviewViewModel_Factory(getLinkPreviewProvider);
  }

  /**
   * Constructs the view model directly from an existing GetLinkPreview, without going through a
   * provider.
   */
  public static LinkPreviewController.PreviewViewModel newInstance(GetLinkPreview getLinkPreview) {
    return new LinkPreviewController.PreviewViewModel(getLinkPreview);
  }
}
