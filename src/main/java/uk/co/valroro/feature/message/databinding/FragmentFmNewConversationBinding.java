/*
 * Binds the fragment_fm_new_conversation layout: the CoordinatorLayout root and eleven required
 * children. The children include a MaxLinesFlowLayout, an edit text, an image view, a ProgressBar,
 * a DiscipleRecyclerView, content and footer LinearLayouts and the toolbar. inflate turns the
 * layout resource into views and passes the root to bind. bind resolves each child id in order,
 * stops at the first one that is absent, and otherwise returns a binding whose fields are all
 * non-null. The binding holds view references and no other state.
 */
package uk.co.valroro.feature.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.message.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;
import uk.co.valroro.theme.widget.image.DImageView;
import uk.co.valroro.theme.widget.text.DEditText;
import uk.co.valroro.view.DiscipleRecyclerView;
import uk.co.valroro.view.flowLayout.MaxLinesFlowLayout;

public final class FragmentFmNewConversationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppBarBannerAnchorLayout appBannerAnchor;

  @NonNull
  public final BottomBannerAnchorLayout bottomBannerAnchor;

  @NonNull
  public final MaxLinesFlowLayout flowLayout;

  @NonNull
  public final DEditText editText;

  @NonNull
  public final DImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DiscipleRecyclerView recyclerView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Takes twelve views in the same order that bind finds them. Any new child must be added to the
   * fields, this parameter list, the assignments and bind together.
   */
  private FragmentFmNewConversationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppBarBannerAnchorLayout appBannerAnchor,
      @NonNull BottomBannerAnchorLayout bottomBannerAnchor,
      @NonNull MaxLinesFlowLayout flowLayout, @NonNull DEditText editText,
      @NonNull DImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull DiscipleRecyclerView recyclerView, @NonNull LinearLayout contentLayout,
      @NonNull AppToolbar toolbar, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBannerAnchor = appBannerAnchor;
    this.bottomBannerAnchor = bottomBannerAnchor;
    this.flowLayout = flowLayout;
    this.editText = editText;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFmNewConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent set to false, so the returned root stands
    // alone until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFmNewConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the root view, not the parent. A parent,
    // when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_fm_new_conversation, parent, false);
    // Attaching needs a non-null parent; passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFmNewConversationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Eleven lookups feed one error path through the label. Each assigns id before searching, so
    // the throw after the block reports the lookup that returned null.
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

      id = R.id.flow_layout;
      MaxLinesFlowLayout flowLayout = (MaxLinesFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.edit_text;
      DEditText editText = (DEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.image_view;
      DImageView imageView = (DImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A view with this id that is not a ProgressBar causes a ClassCastException here instead of
      // the missing-view message.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      DiscipleRecyclerView recyclerView = (DiscipleRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // contentLayout and footerLayout share the LinearLayout type, so swapping their ids in the
      // layout would not fail the casts; only the ids tell them apart.
      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The root cast requires the layout's
      // root to be a CoordinatorLayout.
      return new FragmentFmNewConversationBinding((CoordinatorLayout) rootView, appBar,
          appBannerAnchor, bottomBannerAnchor, flowLayout, editText, imageView, progressBar,
          recyclerView, contentLayout, toolbar, footerLayout);
    }
    // For example, if edit_text is absent but flow_layout exists, id still holds R.id.edit_text
    // from the last assignment, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
