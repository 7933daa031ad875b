/*
 * Supplies the initializer for one of FolderViewHolder's view delegates as a Kotlin Function0,
 * with the captured holder as the argument. Each instance always runs the same lookup, because its
 * id never changes after construction.
 */
package uk.co.valroro.feature.folder.ui.main;

import kotlin.jvm.functions.Function0;

public final class ViewHolderInitializer implements Function0 {

  // Selects which view lookup this function forwards to.
  public final int callbackId;
  public final FolderViewHolder uiLauncher;

  public ViewHolderInitializer(FolderViewHolder folderViewHolder, int i) {
    this.callbackId = i;
    this.uiLauncher = folderViewHolder;
  }

  @Override
  public final Object invoke() {
    // The ids do not follow the lambda suffixes: 4 gives the title, 0 the description, 1 the card
    // image, 2 the footer, 3 the icon, 5 the card, and any other id the overlay.
    switch (this.callbackId) {
      case 0:
        return FolderViewHolder.descriptionView_delegate$lambda$1(
            this.uiLauncher);
      case 1:
        return FolderViewHolder.cardImageView_delegate$lambda$2(
            this.uiLauncher);
      case 2:
        return FolderViewHolder.footerView_delegate$lambda$3(
            this.uiLauncher);
      case 3:
        return FolderViewHolder.iconView_delegate$lambda$5(
            this.uiLauncher);
      case 4:
        return FolderViewHolder.titleView_delegate$lambda$0(
            this.uiLauncher);
      case 5:
        return FolderViewHolder.cardView_delegate$lambda$6(
            this.uiLauncher);
      default:
        return FolderViewHolder.overlayView_delegate$lambda$4(
            this.uiLauncher);

    }
  }
}
