/*
 * A single Runnable covering two fragment actions. Kind 0 runs the pending action, and every other
 * value shows the error message.
 */
package uk.co.valroro.feature.article.ui.comments;

// Runs the fragment action selected by kind.
public final class FragmentRunnable implements Runnable {

  public final int kind;

  public final ArticleCommentsFragment fragment;

  public FragmentRunnable(ArticleCommentsFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: ArticleCommentsFragment.runPendingAction(fragment); break;
      default: ArticleCommentsFragment.showErrorMessage(fragment); break;
    }
  }
}
