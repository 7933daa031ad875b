/*
 * Adapts two steps of a back-press dialog into one Kotlin Function1. The index set by the chosen
 * constructor decides whether invoke configures a MessageDialogBuilder or handles a click on the
 * resulting dialog. Either way, it forwards the stored fragment, callback and inflater to the
 * matching static method on CommentInputPresenter$Inflater$commentBackPressedCallback$1.
 */
package uk.co.valroro.feature.comment.ui;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.dialog.MessageDialogBuilder;

public final class CommentInputBackPressedFunction implements Function1 {
  // 0: configures the dialog builder, otherwise handles a dialog button.
  public final int index;
  public final Fragment fragment;
  public final CommentInputPresenter$Inflater$commentBackPressedCallback$1 callback;
  public final CommentInputPresenter.Inflater inflater;

  /**
   * This form, with the fragment first, sets index 0, so invoke casts its argument to
   * MessageDialogBuilder.
   */
  public CommentInputBackPressedFunction(Fragment fragment, CommentInputPresenter$Inflater$commentBackPressedCallback$1 callback, CommentInputPresenter.Inflater inflater) {
    this.index = 0;
    this.fragment = fragment;
    this.callback = callback;
    this.inflater = inflater;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.index) {
      case 0:
        return CommentInputPresenter$Inflater$commentBackPressedCallback$1.configureDialog(this.fragment, this.callback, this.inflater, (MessageDialogBuilder) obj);
      // Any index other than 0 treats the argument as a DialogInterface, so passing a builder here
      // throws ClassCastException.
      default:
        Fragment fragment = this.fragment;
        DialogInterface dialogInterface = (DialogInterface) obj;
        return CommentInputPresenter$Inflater$commentBackPressedCallback$1.onDialogClick(this.callback, this.inflater, fragment, dialogInterface);
    }
  }

  /**
   * Same parameter types in a different order select index 1. The constructor that is called, not
   * the values passed, decides the mode.
   */
  public CommentInputBackPressedFunction(CommentInputPresenter$Inflater$commentBackPressedCallback$1 callback, CommentInputPresenter.Inflater inflater, Fragment fragment) {
    this.index = 1;
    this.callback = callback;
    this.inflater = inflater;
    this.fragment = fragment;
  }
}
