package uk.co.valroro.feature.account.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OnboardingWelcomeVideoBinding implements ViewBinding {
  /**
   * Stays null until assigned, and getRoot() returns null until then.
   */
  public ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
