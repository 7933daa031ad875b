package uk.co.valroro.feature.account.databinding;

import android.widget.CheckBox;

import androidx.viewbinding.ViewBinding;

public final class MailingListElementBinding implements ViewBinding {
  /**
   * Stays null until assigned, and getRoot() returns null until then.
   */
  public CheckBox rootView;

  @Override
  public CheckBox getRoot() {
    return rootView;
  }
}
