/*
 * Binds the fragment_fm_conversations layout to eleven typed fields: the CoordinatorLayout root
 * plus ten children. The children include an app bar, two banner anchors, a floating action
 * button, two text views, a LinearLayout, a DiscipleRecyclerView, a SwipeRefreshLayout and the
 * toolbar. inflate produces the view tree and hands it to bind, which fetches each child by id in
 * a fixed order. bind constructs the binding only after all ten are present, and callers then
 * reach the views through its final fields instead of repeating lookups.
 */
package uk.co.valroro.feature.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.message.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;
import uk.co.valroro.theme.widget.button.DFloatingActionButton;
import uk.co.valroro.theme.widget.text.DTextView;
import uk.co.valroro.view.DiscipleRecyclerView;

public final class FragmentFmConversationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppBarBannerAnchorLayout appBannerAnchor;

  @NonNull
  public final BottomBannerAnchorLayout bottomBannerAnchor;

  @NonNull
  public final DFloatingActionButton floatingButton;

  @NonNull
  public final DTextView textView;

  /**
   * Filled from R.id.secondary_action, an id that does not follow the field name.
   */
  @NonNull
  public final DTextView textView2;

  /**
   * Filled from R.id.linear_layout.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final DiscipleRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentFmConversationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppBarBannerAnchorLayout appBannerAnchor,
      @NonNull BottomBannerAnchorLayout bottomBannerAnchor,
      @NonNull DFloatingActionButton floatingButton, @NonNull DTextView textView,
      @NonNull DTextView textView2, @NonNull LinearLayout linearLayout1,
      @NonNull DiscipleRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBannerAnchor = appBannerAnchor;
    this.bottomBannerAnchor = bottomBannerAnchor;
    this.floatingButton = floatingButton;
    this.textView = textView;
    this.textView2 = textView2;
    this.linearLayout1 = linearLayout1;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFmConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root receives no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFmConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that the call returns the root itself. Attaching afterwards with
    // addView gives the same tree, but it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fm_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFmConversationsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // The labelled block lets every failed lookup share one error path. id always holds the last
    // id tried, so after a break it is the missing one. A full pass returns from inside the block
    // and never reaches the throw.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.app_bar_banner_anchor;
      AppBarBannerAnchorLayout appBannerAnchor = (AppBarBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBannerAnchor == null) {
        break missingId;
      }

      id = R.id.bottom_banner_anchor;
      BottomBannerAnchorLayout bottomBannerAnchor = (BottomBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerAnchor == null) {
        break missingId;
      }

      id = R.id.floating_button;
      DFloatingActionButton floatingButton = (DFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.text_view;
      DTextView textView = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The tutorial dialog's secondary button uses this same id. Here the view must be a
      // DTextView, or the cast fails with ClassCastException.
      id = R.id.secondary_action;
      DTextView textView2 = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Because of the cast to DiscipleRecyclerView, a plain RecyclerView under this id fails with
      // ClassCastException rather than with the missing-view exception.
      DiscipleRecyclerView recyclerView = (DiscipleRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentFmConversationsBinding((CoordinatorLayout) rootView, appBar,
          appBannerAnchor, bottomBannerAnchor, floatingButton, textView, textView2,
          linearLayout1, recyclerView, swipeRefresh, toolbar);
    }
    // Turns the numeric id into its full resource name, so the message shows which layout child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
