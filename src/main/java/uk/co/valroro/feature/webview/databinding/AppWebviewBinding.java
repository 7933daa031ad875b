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

/**
 * Holds the views of the app_webview layout. Every child field is non-null, because bind throws
 * rather than build a binding with a view missing.
 */
public final class AppWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ContentLoadingProgressBar contentProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollWebView webView;

  @NonNull
  public final FrameLayout container;

  private AppWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
      @NonNull ContentLoadingProgressBar contentProgressBar, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollWebView webView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.textView = textView;
    this.contentProgressBar = contentProgressBar;
    this.progressBar = progressBar;
    this.webView = webView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand below. With attachToParent true, parent
    // must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(WebViewResources.layout.app_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWebviewBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds the resource that could not be found
    int id;
    // id is set before each lookup, so a break leaves it holding the first view that was not
    // found. Later ids are not checked.
    missingId: {
      id = WebViewResources.id.textView;
      TextView textView = (TextView) ViewBindings.a(id, rootView);
      if (textView == null) {
        break missingId;
      }

      id = WebViewResources.id.contentProgressBar;
      ContentLoadingProgressBar contentProgressBar = (ContentLoadingProgressBar) ViewBindings.a(id, rootView);
      if (contentProgressBar == null) {
        break missingId;
      }

      id = WebViewResources.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.a(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = WebViewResources.id.webView;
      NestedScrollWebView webView = (NestedScrollWebView) ViewBindings.a(id, rootView);
      if (webView == null) {
        break missingId;
      }

      id = WebViewResources.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.a(id, rootView);
      if (container == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws a ClassCastException here.
      return new AppWebviewBinding((ConstraintLayout) rootView, textView, contentProgressBar,
          progressBar, webView, container);
    }
    // The resource name of the missing id goes into the message, so a layout mismatch names the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
