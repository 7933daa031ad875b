/*
 * Binds a WallFeedPresenter to one of two email-digest request actions and exposes the chosen one
 * as a no-argument Kotlin function.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import kotlin.jvm.functions.Function0;

public final class EmailDigestClickListener implements Function0 {
  public final int kind;
  public final WallFeedPresenter presenter;
  public EmailDigestClickListener(WallFeedPresenter presenter, int id) {
    this.kind = id;
    this.presenter = presenter;
  }
  @Override
  public final java.lang.Object invoke() {
    int id = this.kind;
    WallFeedPresenter presenter = this.presenter;
    // kind 0 calls requestDigestEmailRef, and every other value calls
    // requestDigestEmailWithoutReminderRef.
    switch (id) {
      case 0: 
        return WallFeedPresenter.requestDigestEmailRef(presenter);
      default: 
        return WallFeedPresenter.requestDigestEmailWithoutReminderRef(presenter);
    }
  }
}
