/*
 * View binding for a license disclosure row whose layout root is the TextView itself. bind
 * therefore looks up no children: it casts the root and uses it as both rootView and licenseText.
 */
package uk.co.valroro.feature.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.licenses.AppResources;

public final class ListLicenseDisclosureBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView licenseText;

  private ListLicenseDisclosureBinding(@NonNull TextView rootView, @NonNull TextView licenseText) {
    this.rootView = rootView;
    this.licenseText = licenseText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLicenseDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLicenseDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the root itself; addView below attaches it only when asked, and that
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.listLicenseDisclosure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLicenseDisclosureBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast silently and produce a binding whose fields
    // are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any root that is not a TextView.
    TextView licenseText = (TextView) rootView;

    return new ListLicenseDisclosureBinding(licenseText, licenseText);
  }
}
