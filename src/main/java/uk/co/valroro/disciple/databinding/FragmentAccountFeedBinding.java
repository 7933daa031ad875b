/*
 * Holds typed references to the views of a large CoordinatorLayout layout. It includes two
 * AppBarLayouts, a nested CoordinatorLayout, several ConstraintLayouts, two scrolling lists, a
 * floating action button, a swipe refresh container and a progress bar. bind() searches the root's
 * descendants for each id in a fixed order and stops at the first one absent. It then throws with
 * that id's name, so a returned binding has every field set. Several fields come from ids with
 * different names, so the field name alone does not tell which layout id fills it; the lookups in
 * bind() are the mapping.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import uk.co.valroro.disciple.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.BannerAnchorLayout;
import uk.co.valroro.lib.design.card.SectionCard;
import uk.co.valroro.lib.design.member.MemberAvatarView;
import uk.co.valroro.lib.design.member.ProfileHeaderNumbers;
import uk.co.valroro.theme.widget.button.DFloatingActionButton;
import uk.co.valroro.view.DiscipleRecyclerView;
import uk.co.valroro.widgets.account.BadgesSectionWidget;
import uk.co.valroro.widgets.account.CustomFieldsWidget;

public final class FragmentAccountFeedBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Bound from R.id.profileAppBar, while secondaryAppBar is bound from R.id.appBar. Code expecting
   * this field to match the id named appBar gets the other bar.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppBarLayout secondaryAppBar;

  @NonNull
  public final BadgesSectionWidget badgesSection;

  @NonNull
  public final BannerAnchorLayout bannerAnchor;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView infoText;

  /**
   * A plain RecyclerView, separate from the DiscipleRecyclerView held in recyclerView; the two
   * come from different ids.
   */
  @NonNull
  public final RecyclerView feedList;

  @NonNull
  public final SectionCard sectionCard;

  /**
   * Unlike the other bindings here, contentLayout is a ConstraintLayout found by id, not the root;
   * the root is held in contentRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final CustomFieldsWidget customFields;

  @NonNull
  public final DFloatingActionButton fab;

  /**
   * Same object as rootView; bind() fills it by casting the root.
   */
  @NonNull
  public final CoordinatorLayout contentRoot;

  @NonNull
  public final MemberAvatarView avatarView;

  /**
   * Bound from R.id.circleProgressBar and typed as the material loading library's
   * CircleProgressBar, not an Android ProgressBar.
   */
  @NonNull
  public final CircleProgressBar progressBar;

  /**
   * A nested CoordinatorLayout found by id, distinct from both rootView and contentRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final ProfileHeaderNumbers headerNumbers;

  @NonNull
  public final ConstraintLayout statsLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Typed as plain View, so this field exposes only the base View API.
   */
  @NonNull
  public final View dividerView;

  /**
   * Bound from R.id.accountEmptyText.
   */
  @NonNull
  public final TextView emptyText;

  /**
   * Bound from R.id.accountRecyclerView.
   */
  @NonNull
  public final DiscipleRecyclerView recyclerView;

  /**
   * Assigns arguments by position. Several share a type: two AppBarLayouts, three
   * ConstraintLayouts, three CoordinatorLayouts and four TextViews. A swapped pair among them
   * compiles but binds the wrong views.
   */
  public FragmentAccountFeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout headerLayout,
      @NonNull AppBarLayout secondaryAppBar, @NonNull BadgesSectionWidget badgesSection,
      @NonNull BannerAnchorLayout bannerAnchor, @NonNull Barrier barrier,
      @NonNull TextView infoText, @NonNull RecyclerView feedList, @NonNull SectionCard sectionCard,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView footerText,
      @NonNull CustomFieldsWidget customFields, @NonNull DFloatingActionButton fab,
      @NonNull CoordinatorLayout contentRoot, @NonNull MemberAvatarView avatarView,
      @NonNull CircleProgressBar progressBar, @NonNull CoordinatorLayout coordinatorRoot,
      @NonNull ProfileHeaderNumbers headerNumbers, @NonNull ConstraintLayout statsLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppToolbar toolbar,
      @NonNull View dividerView, @NonNull TextView emptyText,
      @NonNull DiscipleRecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerLayout = headerLayout;
    this.secondaryAppBar = secondaryAppBar;
    this.badgesSection = badgesSection;
    this.bannerAnchor = bannerAnchor;
    this.barrier = barrier;
    this.infoText = infoText;
    this.feedList = feedList;
    this.sectionCard = sectionCard;
    this.contentLayout = contentLayout;
    this.footerText = footerText;
    this.customFields = customFields;
    this.fab = fab;
    this.contentRoot = contentRoot;
    this.avatarView = avatarView;
    this.progressBar = progressBar;
    this.coordinatorRoot = coordinatorRoot;
    this.headerNumbers = headerNumbers;
    this.statsLayout = statsLayout;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.dividerView = dividerView;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Checks ids in the order below; the first miss breaks out of the block. For example, if both
   * fab and toolbar were absent, the exception would name fab, since it is looked up first.
   */
  @NonNull
  public static FragmentAccountFeedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.profileAppBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The layout id appBar fills secondaryAppBar, not the appBar field.
      id = R.id.appBar;
      AppBarLayout secondaryAppBar = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAppBar == null) {
        break missingId;
      }

      id = R.id.badgesSection;
      BadgesSectionWidget badgesSection = ViewBindings.findChildViewById(rootView, id);
      if (badgesSection == null) {
        break missingId;
      }

      id = R.id.bannerAnchor;
      BannerAnchorLayout bannerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (bannerAnchor == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.feedList;
      RecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      id = R.id.sectionCard;
      SectionCard sectionCard = ViewBindings.findChildViewById(rootView, id);
      if (sectionCard == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.customFields;
      CustomFieldsWidget customFields = ViewBindings.findChildViewById(rootView, id);
      if (customFields == null) {
        break missingId;
      }

      id = R.id.fab;
      DFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // No lookup; the root is cast directly. A non-CoordinatorLayout root throws
      // ClassCastException here, after the thirteen lookups above have passed.
      CoordinatorLayout contentRoot = (CoordinatorLayout) rootView;

      id = R.id.avatarView;
      MemberAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.circleProgressBar;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.coordinatorRoot;
      CoordinatorLayout coordinatorRoot = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorRoot == null) {
        break missingId;
      }

      id = R.id.headerNumbers;
      ProfileHeaderNumbers headerNumbers = ViewBindings.findChildViewById(rootView, id);
      if (headerNumbers == null) {
        break missingId;
      }

      id = R.id.statsLayout;
      ConstraintLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.accountEmptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.accountRecyclerView;
      DiscipleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. rootView and contentRoot
      // receive the same object.
      return new FragmentAccountFeedBinding((CoordinatorLayout) rootView, appBar, headerLayout,
          secondaryAppBar, badgesSection, bannerAnchor, barrier, infoText, feedList, sectionCard,
          contentLayout, footerText, customFields, fab, contentRoot, avatarView, progressBar,
          coordinatorRoot, headerNumbers, statsLayout, swipeRefresh, toolbar, dividerView,
          emptyText, recyclerView);
    }
    // Converts the failing numeric id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
