/*
 * Wraps one of three FolderFeedPresenter callbacks as a one-argument Kotlin Function1 and casts
 * the incoming argument to the type that callback expects. The id fixed at construction selects
 * the target on every invoke.
 */
package uk.co.valroro.feature.folder.ui.main;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.folder.domain.Asset;
import uk.co.valroro.feature.folder.domain.Folder;

public final class PresenterTrigger implements Function1 {

  // Selects which presenter callback this function forwards to.
  public final int callbackId;
  public final FolderFeedPresenter productFlavors;

  public PresenterTrigger(FolderFeedPresenter folderFeedPresenter, int i) {
    this.callbackId = i;
    this.productFlavors = folderFeedPresenter;
  }

  @Override
  public final Object invoke(Object obj) {
    // The cast depends on the id: id 0 expects a kotlin Result, id 1 a Folder, and every other id
    // an Asset. Passing an object of the wrong type throws ClassCastException.
    switch (this.callbackId) {
      case 0:
        return FolderFeedPresenter.onFolderResult(this.productFlavors, (Result) obj);
      case 1:
        return FolderFeedPresenter.selectAdapterFor(this.productFlavors, (Folder) obj);
      default:
        return FolderFeedPresenter.onRemoveAsset(this.productFlavors, (Asset) obj);
    }
  }
}
