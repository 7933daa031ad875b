/*
 * Binds the bookmark list screen's layout, whose root must be a CoordinatorLayout. The binding
 * exposes the screen's app bars, banners, list, toolbar, chip group, two chips and an inner
 * coordinator as public fields for the screen code. inflate inflates the layout and hands the root
 * to bind. bind looks up ten views by id and fills the fields. If any one is missing, bind throws
 * a NullPointerException that names it, so every field of a built binding is non-null.
 */
package uk.co.valroro.feature.bookmark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import uk.co.valroro.feature.bookmark.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;

public final class FragmentBookmarkListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppBarBannerAnchorLayout appBarBanner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BottomBannerAnchorLayout bottomBanner;

  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final Chip firstChip;

  @NonNull
  public final Chip secondChip;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppBarLayout filterAppBarLayout;

  @NonNull
  public final CoordinatorLayout listCoordinator;

  @NonNull
  public final AppToolbar toolbar;

  private FragmentBookmarkListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppBarBannerAnchorLayout appBarBanner,
      @NonNull RecyclerView recyclerView, @NonNull BottomBannerAnchorLayout bottomBanner,
      @NonNull CoordinatorLayout contentCoordinator, @NonNull Chip firstChip,
      @NonNull Chip secondChip, @NonNull ChipGroup chipGroup,
      @NonNull AppBarLayout filterAppBarLayout, @NonNull CoordinatorLayout listCoordinator,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appBarBanner = appBarBanner;
    this.recyclerView = recyclerView;
    this.bottomBanner = bottomBanner;
    this.contentCoordinator = contentCoordinator;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.chipGroup = chipGroup;
    this.filterAppBarLayout = filterAppBarLayout;
    this.listCoordinator = listCoordinator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarkListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it gets no parent layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the root. A true attachToParent adds the root below
    // instead, and it needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_bookmark_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarkListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching. The first null breaks out with that id still set, so
    // the exception names only the earliest missing view in this order.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appBarBanner;
      AppBarBannerAnchorLayout appBarBanner = ViewBindings.findChildViewById(rootView, id);
      if (appBarBanner == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bottomBanner;
      BottomBannerAnchorLayout bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      // contentCoordinator is the root itself, not a child that is looked up, so it is always the
      // same object as getRoot(). A root that is not a CoordinatorLayout throws ClassCastException
      // here.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      // The chips are named by position: firstChip comes from filter_folders and secondChip from
      // filter_posts.
      id = R.id.filter_folders;
      Chip firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = R.id.filter_posts;
      Chip secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.filter_appBarLayout;
      AppBarLayout filterAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterAppBarLayout == null) {
        break missingId;
      }

      // listCoordinator is a second CoordinatorLayout found by id, unlike contentCoordinator,
      // which is the root.
      id = R.id.list_coordinatorLayout;
      CoordinatorLayout listCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (listCoordinator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments must follow the private constructor's parameter order. Two AppBarLayout and two
      // CoordinatorLayout parameters share types, so swapping them would still compile.
      return new FragmentBookmarkListBinding((CoordinatorLayout) rootView, appBarLayout, appBarBanner, recyclerView, bottomBanner, contentCoordinator, firstChip, secondChip, chipGroup, filterAppBarLayout, listCoordinator, toolbar);
    }
    // Reached only through a break. It converts the stored id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
