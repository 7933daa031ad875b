/*
 * Adapts one of five FolderFeedPresenter static callbacks to a no-argument Kotlin Function0, so
 * one class can stand in for several lambdas. The int given at construction picks the target on
 * each invoke, and the captured presenter is passed as the argument.
 */
package uk.co.valroro.feature.folder.ui.main;

import kotlin.jvm.functions.Function0;

public final class PresenterAction implements Function0 {

  // Selects which presenter callback this function forwards to.
  public final int callbackId;
  public final FolderFeedPresenter productFlavors;

  public PresenterAction(FolderFeedPresenter folderFeedPresenter, int i) {
    this.callbackId = i;
    this.productFlavors = folderFeedPresenter;
  }

  @Override
  public final Object invoke() {
    // Ids 0 to 3 map to fixed callbacks; any other id, including 4 or a negative value, falls
    // through to resetAssetAdapter.
    switch (this.callbackId) {
      case 0:
        return FolderFeedPresenter.onInAppPurchaseResult(this.productFlavors);
      case 1:
        return FolderFeedPresenter.createSnackbars(this.productFlavors);
      case 2:
        return FolderFeedPresenter.onPaywallResult(this.productFlavors);
      case 3:
        return FolderFeedPresenter.resetFolderAdapters(this.productFlavors);
      default:
        return FolderFeedPresenter.resetAssetAdapter(this.productFlavors);
    }
  }
}
