/*
 * Adapts three WallFeedPresenter callbacks that need both the presenter and a Fragment to a
 * one-argument Kotlin function. Kind 0 configures the digest dialog from a MessageDialogBuilder,
 * kind 1 handles a DialogInterface for the digest dialog's positive action, and any other kind
 * submits PagingData.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.paging.PagingData;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.dialog.MessageDialogBuilder;

public final class WallFeedPresenterDialogFunction1 implements Function1 {
  public final int kind;
  public final WallFeedPresenter presenter;
  public final Fragment fragment;
  public WallFeedPresenterDialogFunction1(WallFeedPresenter presenter, Fragment fragment, int id) {
    this.kind = id;
    this.presenter = presenter;
    this.fragment = fragment;
  }
  /**
   * This two-argument constructor always sets kind 0, the dialog-configuration case. Its parameter
   * order, fragment then presenter, is the reverse of the three-argument constructor.
   */
  public WallFeedPresenterDialogFunction1(Fragment fragment, WallFeedPresenter presenter) {
    this.kind = 0;
    this.fragment = fragment;
    this.presenter = presenter;
  }
  @Override
  public final java.lang.Object invoke(java.lang.Object p1) {
    int id = this.kind;
    switch (id) {
      case 0: {
        WallFeedPresenter presenter = this.presenter;
        MessageDialogBuilder builder = ((MessageDialogBuilder)p1);
        Fragment fragment = this.fragment;
        // configureDigestDialogRef takes the fragment before the presenter, while the other two
        // methods take the presenter first. The argument order follows each target method, not the
        // order of the fields.
        return WallFeedPresenter.configureDigestDialogRef(
          fragment,
          presenter,
          builder
        );
      }
      case 1: {
        Fragment fragment = this.fragment;
        DialogInterface dialog = ((DialogInterface)p1);
        WallFeedPresenter presenter = this.presenter;
        return WallFeedPresenter.onDigestDialogPositiveRef(
          presenter,
          fragment,
          dialog
        );
      }
      default: {
        Fragment fragment = this.fragment;
        PagingData data = ((PagingData)p1);
        WallFeedPresenter presenter = this.presenter;
        return WallFeedPresenter.submitPagingDataRef(
          presenter,
          fragment,
          data
        );
      }
    }
  }
}
