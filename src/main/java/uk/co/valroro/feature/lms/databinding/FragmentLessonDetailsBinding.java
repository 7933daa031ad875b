/*
 * Binds the lesson details screen, resolving its app bar, web-view wrapper, lesson button, bottom
 * bar, title, toolbar and an embedded empty-state layout below a CoordinatorLayout root. bind
 * looks these up in a fixed order that differs from the field order and wraps the empty-state
 * child in an EmptyFullPageBinding. It throws a NullPointerException naming the first id it cannot
 * find. inflate only creates and optionally attaches the layout before delegating to bind.
 */
package uk.co.valroro.feature.lms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.lms.R;
import uk.co.valroro.feature.lms.ui.lesson.BottomBar;
import uk.co.valroro.feature.lms.ui.lesson.WebViewWrapper;
import uk.co.valroro.lib.design.appbar.AppToolbar;

public final class FragmentLessonDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The field name differs from its id: bind finds this view under lessonButton.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final BottomBar bottomBar;

  /**
   * The same object as rootView, taken by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A nested binding over the view with the emptyState id, giving typed access to that layout's
   * frame and message.
   */
  @NonNull
  public final EmptyFullPageBinding emptyState;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Cast in bind to the lesson package's WebViewWrapper, so any other view class under the webView
   * id fails with ClassCastException.
   */
  @NonNull
  public final WebViewWrapper webView;

  private FragmentLessonDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Button button, @NonNull BottomBar bottomBar,
      @NonNull CoordinatorLayout coordinator, @NonNull EmptyFullPageBinding emptyState,
      @NonNull TextView title, @NonNull AppToolbar toolbar, @NonNull WebViewWrapper webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.button = button;
    this.bottomBar = bottomBar;
    this.coordinator = coordinator;
    this.emptyState = emptyState;
    this.title = title;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLessonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLessonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is this layout's CoordinatorLayout; parent is used only for layout
    // params unless attachToParent adds it.
    View root = inflater.inflate(R.layout.fragment_lesson_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLessonDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id gets reported: a layout missing both webView and title
    // reports webView, because webView is checked first.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebViewWrapper webView = (WebViewWrapper) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.lessonButton;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      BottomBar bottomBar = (BottomBar) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The cast takes no id, so it can fail only with ClassCastException, never through the
      // missing-id path.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // If the embedded layout has no message child, EmptyFullPageBinding.bind throws here with
      // its own message, naming message rather than emptyState.
      EmptyFullPageBinding binding_emptyState = EmptyFullPageBinding.bind(emptyState);

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The constructor order (root, appBar, button, bottomBar, coordinator, emptyState, title,
      // toolbar, webView) is not the lookup order, so these arguments must stay matched by name.
      return new FragmentLessonDetailsBinding((CoordinatorLayout) rootView, appBar, button,
          bottomBar, coordinator, binding_emptyState, title, toolbar, webView);
    }
    // id still holds the failing lookup, for example R.id.lessonButton when only the button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
