/*
 * Lets a FiltersActivity be called as a no-argument Kotlin function, returning whatever the chosen
 * static producer returns for the stored activity.
 */
package uk.co.valroro.feature.member.ui.filter;

import kotlin.jvm.functions.Function0;

// Runs one of two FiltersActivity producers, chosen by selector
public final class FiltersActivityAction
implements Function0 {
  public final int selector;

  public final FiltersActivity activity;

  public FiltersActivityAction(FiltersActivity activity, int selector) {
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    FiltersActivity fa = this.activity;
    switch (this.selector) {
      case 0: {
        return FiltersActivity.createLazyValue(fa);
      }
      // Any selector other than 0, negative values included, calls createDeferredValue.
      default: {
        return FiltersActivity.createDeferredValue(fa);
      }
    }
  }
}
