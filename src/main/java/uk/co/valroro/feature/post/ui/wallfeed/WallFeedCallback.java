/*
 * Routes eight WallFeedPresenter callbacks through one one-argument Kotlin function class bound to
 * one presenter. The kind fixed at construction picks the static presenter method, and the
 * argument is cast to the type that method takes: a widget, a refresh event, a DialogInterface, a
 * String or a dialog event.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.ui.widgets.wall.email.EmailDigestWallWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.invite.InviteWallWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget;

public final class WallFeedCallback implements Function1 {
  public final int kind;
  public final WallFeedPresenter presenter;
  public WallFeedCallback(WallFeedPresenter presenter, int id) {
    this.kind = id;
    this.presenter = presenter;
  }
  @Override
  public final java.lang.Object invoke(java.lang.Object p1) {
    int id = this.kind;
    WallFeedPresenter presenter = this.presenter;
    // Kinds 0 to 6 each map to one method, and any other value, including negatives, reaches
    // handleEmailDigestDialogRef. A wrong argument type throws ClassCastException at the cast,
    // before the presenter is called. For example, kind 6 with a Long argument fails at the String
    // cast.
    switch (id) {
      case 0: 
        return WallFeedPresenter.bindMembersCardWidgetRef(presenter, (MembersCardWidget) p1);
      case 1: 
        return WallFeedPresenter.handleWallRefreshRef(presenter, (WallFeedViewModel.OnRefresh) p1);
      case 2: 
        return WallFeedPresenter.onDigestDialogCancelRef(presenter, (DialogInterface) p1);
      case 3: 
        return WallFeedPresenter.bindInviteWidgetRef(presenter, (InviteWallWidget) p1);
      case 4: 
        return WallFeedPresenter.configureEmailDigestWidgetRef(presenter, (EmailDigestWallWidget) p1);
      case 5: 
        return WallFeedPresenter.handleInAppRefreshRef(presenter, (InAppEventViewModel.OnRefresh) p1);
      case 6: 
        return WallFeedPresenter.trackPostViewRef(presenter, (java.lang.String) p1);
      default: 
        return WallFeedPresenter.handleEmailDigestDialogRef(presenter, (WallFeedViewModel.OnShowEmailDigestDialog) p1);
    }
  }
}
