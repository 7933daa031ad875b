/*
 * Forwards an event to one of two FolderPlaybackActivity callbacks, together with a captured
 * Player and activity. The callback is fixed by which constructor is used, and the two
 * constructors differ only in argument order.
 */
package uk.co.valroro.feature.folder.ui.player;

import androidx.media3.common.Player;

import kotlin.jvm.functions.Function1;

public final class PlayerObserver implements Function1 {

  // Selects which activity callback this function forwards to; set by the constructor used.
  public final int callbackId;
  public final Player uiLauncher;
  public final FolderPlaybackActivity productFlavors;

  /**
   * Player-first order gives id 1, so invoke expects a Boolean and calls onPlayerOnlineChanged.
   */
  public PlayerObserver(Player player, FolderPlaybackActivity folderPlaybackActivity) {
    this.callbackId = 1;
    this.uiLauncher = player;
    this.productFlavors = folderPlaybackActivity;
  }

  /**
   * Activity-first order gives id 0, so invoke expects a PlayerViewState and calls
   * onPlayerViewStateEvent.
   */
  public PlayerObserver(FolderPlaybackActivity folderPlaybackActivity, Player player) {
    this.callbackId = 0;
    this.productFlavors = folderPlaybackActivity;
    this.uiLauncher = player;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.callbackId) {
      case 0:
        return FolderPlaybackActivity.onPlayerViewStateEvent(
            this.productFlavors, this.uiLauncher, (PlayerViewState) obj);
      default:
        return FolderPlaybackActivity.onPlayerOnlineChanged(
            this.uiLauncher, this.productFlavors, (Boolean) obj);
    }
  }
}
