/*
 * Routes Android click events to one of FolderViewHolder's static handlers, with the id chosen at
 * construction deciding which one a given listener calls.
 */
package uk.co.valroro.feature.folder.ui.main;

import android.view.View;

public final class ViewHolderClickListener implements View.OnClickListener {

  // Selects which click handler this listener forwards to.
  public final int callbackId;
  public final FolderViewHolder productFlavors;

  public ViewHolderClickListener(FolderViewHolder folderViewHolder, int i) {
    this.callbackId = i;
    this.productFlavors = folderViewHolder;
  }

  @Override
  public final void onClick(View view) {
    // Only id 0 reaches onRootClick; every other id, not just 1, goes to onButtonClick. The
    // clicked View is passed through unchanged.
    switch (this.callbackId) {
      case 0:
        FolderViewHolder.onRootClick(this.productFlavors, view);
        break;
      default:
        FolderViewHolder.onButtonClick(this.productFlavors, view);
        break;
    }
  }
}
