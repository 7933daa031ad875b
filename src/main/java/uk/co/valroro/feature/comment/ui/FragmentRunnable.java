/*
 * Runs one of two fragment actions as a Runnable, chosen by the index given at construction.
 */
package uk.co.valroro.feature.comment.ui;

import androidx.fragment.app.Fragment;

import uk.co.valroro.lib.view.FragmentExt;

public final class FragmentRunnable implements Runnable {
  // Selects which fragment action run performs.
  public final int index;
  public final Fragment fragment;

  /**
   * Index 0 runs the back-press callback's fragment step, and every other value calls
   * FragmentExt.fragmentAction.
   */
  public FragmentRunnable(Fragment fragment, int i) {
    this.index = i;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    int i = this.index;
    Fragment fragment = this.fragment;
    switch (i) {
      case 0:
        CommentInputPresenter$Inflater$commentBackPressedCallback$1.runFragmentCallback(fragment);
        return;
      default:
        FragmentExt.fragmentAction(fragment);
        return;
    }
  }
}
