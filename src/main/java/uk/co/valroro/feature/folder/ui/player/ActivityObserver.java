/*
 * Exposes one of two FolderPlaybackActivity callbacks as a one-argument Kotlin Function1, with the
 * activity captured at construction.
 */
package uk.co.valroro.feature.folder.ui.player;

import androidx.media3.common.Player;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class ActivityObserver implements Function1 {

  // Selects which activity callback this function forwards to.
  public final int callbackId;
  public final FolderPlaybackActivity productFlavors;

  public ActivityObserver(FolderPlaybackActivity folderPlaybackActivity, int i) {
    this.callbackId = i;
    this.productFlavors = folderPlaybackActivity;
  }

  @Override
  public final Object invoke(Object obj) {
    // Id 0 casts the argument to a media3 Player and passes it before the activity. Every other id
    // casts it to a kotlin Pair and passes the activity first.
    switch (this.callbackId) {
      case 0:
        return FolderPlaybackActivity.onPlayerReady((Player) obj, this.productFlavors);
      default:
        return FolderPlaybackActivity.onSessionResult(this.productFlavors, (Pair) obj);
    }
  }
}
