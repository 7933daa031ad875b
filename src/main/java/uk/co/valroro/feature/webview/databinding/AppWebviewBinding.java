/*
 * Gives typed access to the five child views of a layout whose root is a ConstraintLayout. The
 * inflate overloads load WebViewResources.layout.layoutResource0 and hand the root to bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all five exist;
 * otherwise it throws a NullPointerException naming the first missing id. The fields are set once
 * in the private constructor, so a binding never holds a null view.
 */
package uk.co.valroro.feature.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.webview.NestedScrollWebView;
import uk.co.valroro.feature.webview.WebViewResources;

public final class AppWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ContentLoadingProgressBar indeterminateProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollWebView webView;

  @NonNull
  public final FrameLayout webviewProgress;

  private AppWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorText,
      @NonNull ContentLoadingProgressBar indeterminateProgress, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollWebView webView, @NonNull FrameLayout webviewProgress) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.indeterminateProgress = indeterminateProgress;
    this.progressBar = progressBar;
    this.webView = webView;
    this.webviewProgress = webviewProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the returned view is the layout root itself.
    // The parent, when given, only supplies layout params, and attaching is done by hand below, so
    // a true flag requires a non-null parent.
    View root = inflater.inflate(WebViewResources.layout.layoutResource0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWebviewBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds the resource that could not be found
    int id;
    // Each failed lookup breaks out of this block to the exception below; only a full set of five
    // views reaches the return.
    missingId: {
      id = WebViewResources.id.viewId0;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = WebViewResources.id.viewId1;
      ContentLoadingProgressBar indeterminateProgress = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (indeterminateProgress == null) {
        break missingId;
      }

      id = WebViewResources.id.viewId2;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = WebViewResources.id.viewId3;
      NestedScrollWebView webView = (NestedScrollWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = WebViewResources.id.viewId4;
      FrameLayout webviewProgress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (webviewProgress == null) {
        break missingId;
      }

      return new AppWebviewBinding((ConstraintLayout) rootView, errorText, indeterminateProgress,
          progressBar, webView, webviewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
