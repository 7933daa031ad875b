/*
 * Holds typed references to a FrameLayout root and the WebView under id immersive_web_view. The
 * inflate overloads load item_wall_immersive_web and pass the root to bind, which finds the
 * WebView and builds the binding or throws if it is absent.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.post.R;

@SuppressWarnings("unused")
public final class ItemWallImmersiveWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView immersiveWebView;

  private ItemWallImmersiveWebBinding(@NonNull FrameLayout rootView,
      @NonNull WebView immersiveWebView) {
    this.rootView = rootView;
    this.immersiveWebView = immersiveWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a FrameLayout with a WebView under immersive_web_view. Otherwise it
   * throws NullPointerException naming the id, or ClassCastException on a type mismatch.
   */
  @NonNull
  public static ItemWallImmersiveWebBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.immersive_web_view;
      WebView immersiveWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (immersiveWebView == null) {
        break missingId;
      }

      return new ItemWallImmersiveWebBinding((FrameLayout) rootView, immersiveWebView);
    }
    // Only reached by break missingId. getResourceName turns the int into a name of the form
    // package:id/immersive_web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemWallImmersiveWebBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so no layout params are generated for the root; a caller adding it to a
    // container later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallImmersiveWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root. When attachToParent is
    // true, parent is dereferenced and must be non-null.
    View root = inflater.inflate(R.layout.item_wall_immersive_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
