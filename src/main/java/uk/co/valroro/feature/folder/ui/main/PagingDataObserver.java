/*
 * Forwards PagingData emissions to one of three FolderFeedPresenter paging observers, together
 * with the presenter and the LifecycleOwner captured at construction. The id chosen when the
 * object is built decides which observer every later emission reaches.
 */
package uk.co.valroro.feature.folder.ui.main;

import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagingData;

import kotlin.jvm.functions.Function1;

public final class PagingDataObserver implements Function1 {

  // Selects which presenter callback this function forwards to.
  public final int callbackId;
  public final FolderFeedPresenter productFlavors;
  /**
   * Passed unchanged to whichever observer the id selects; the same owner is used for every
   * invocation of this instance.
   */
  public final LifecycleOwner lifecycleOwner;

  public PagingDataObserver(FolderFeedPresenter folderFeedPresenter, LifecycleOwner lifecycleOwner,
      int i) {
    this.callbackId = i;
    this.productFlavors = folderFeedPresenter;
    this.lifecycleOwner = lifecycleOwner;
  }

  @Override
  public final Object invoke(Object obj) {
    // Every branch casts the argument to PagingData. Id 0 goes to the asset observer, id 1 to the
    // folder observer, and all other ids to the offline observer.
    switch (this.callbackId) {
      case 0:
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        return FolderFeedPresenter.observeAssetPaging(this.productFlavors,
            lifecycleOwner, (PagingData) obj);
      case 1:
        LifecycleOwner lifecycleOwner2 = this.lifecycleOwner;
        return FolderFeedPresenter.observeFolderPaging(this.productFlavors,
            lifecycleOwner2, (PagingData) obj);
      default:
        LifecycleOwner lifecycleOwner3 = this.lifecycleOwner;
        return FolderFeedPresenter.observeOfflinePaging(this.productFlavors,
            lifecycleOwner3, (PagingData) obj);
    }
  }
}
