/*
 * Inflates the fragment_account_feed layout and holds typed, final references to its views, so
 * callers can reach them without their own lookups. Both inflate overloads end in bind, which
 * resolves every required child by id inside rootView in a fixed order. The first lookup that
 * returns null stops the scan, and an exception naming that id is thrown, so no half-filled
 * binding is ever returned. Once built, the object holds no other state; every field points into
 * the single view tree whose root getRoot returns.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import uk.co.valroro.feature.post.R;
import uk.co.valroro.feature.post.ui.widgets.account.BadgesSectionWidget;
import uk.co.valroro.feature.post.ui.widgets.account.CustomFieldsWidget;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;
import uk.co.valroro.lib.design.card.SectionCard;
import uk.co.valroro.lib.design.member.MemberAvatarView;
import uk.co.valroro.lib.design.member.ProfileHeaderNumbers;
import uk.co.valroro.theme.widget.button.DFloatingActionButton;
import uk.co.valroro.view.DiscipleRecyclerView;

/**
 * Every public field is non-null once construction succeeds, because bind only reaches the
 * constructor after each lookup has found its view.
 */
public final class FragmentAccountFeedBinding implements ViewBinding {
  /**
   * The inflated root, which is the same object stored in mainContainer, since bind fills both
   * from the one rootView argument.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout appBarMainLayout;

  @NonNull
  public final AppBarLayout appBarToolbarLayout;

  @NonNull
  public final BadgesSectionWidget badgesSection;

  @NonNull
  public final AppBarBannerAnchorLayout bannerLayout;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView bodyTitle;

  @NonNull
  public final RecyclerView bodyRecyclerView;

  @NonNull
  public final SectionCard bodySectionCard;

  @NonNull
  public final ConstraintLayout bodySectionContainer;

  @NonNull
  public final TextView bodySectionHint;

  @NonNull
  public final BottomBannerAnchorLayout bottomBannerLayout;

  @NonNull
  public final CustomFieldsWidget customFields;

  @NonNull
  public final DFloatingActionButton followView;

  /**
   * Filled by casting the root itself rather than by an id lookup, so it never triggers the
   * missing-view exception.
   */
  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final MemberAvatarView memberAvatarView;

  @NonNull
  public final CircleProgressBar projectProgressBar;

  @NonNull
  public final CoordinatorLayout projectProgressContainer;

  @NonNull
  public final ProfileHeaderNumbers profileHeaderNumbers;

  @NonNull
  public final ConstraintLayout statsContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Kept as a plain View because bind reads it without a cast, so any view class with that id is
   * accepted.
   */
  @NonNull
  public final View toolbarMiddleSpace;

  @NonNull
  public final TextView userName;

  /**
   * Typed by the view class that bind casts it to, not by the RecyclerView base class used for
   * bodyRecyclerView.
   */
  @NonNull
  public final DiscipleRecyclerView userRecyclerView;

  /**
   * Private so that the only way to get an instance is through bind, which has already checked
   * every argument for null.
   */
  private FragmentAccountFeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout appBarMainLayout,
      @NonNull AppBarLayout appBarToolbarLayout, @NonNull BadgesSectionWidget badgesSection,
      @NonNull AppBarBannerAnchorLayout bannerLayout, @NonNull Barrier barrier,
      @NonNull TextView bodyTitle, @NonNull RecyclerView bodyRecyclerView,
      @NonNull SectionCard bodySectionCard, @NonNull ConstraintLayout bodySectionContainer,
      @NonNull TextView bodySectionHint, @NonNull BottomBannerAnchorLayout bottomBannerLayout,
      @NonNull CustomFieldsWidget customFields, @NonNull DFloatingActionButton followView,
      @NonNull CoordinatorLayout mainContainer, @NonNull MemberAvatarView memberAvatarView,
      @NonNull CircleProgressBar projectProgressBar,
      @NonNull CoordinatorLayout projectProgressContainer,
      @NonNull ProfileHeaderNumbers profileHeaderNumbers, @NonNull ConstraintLayout statsContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppToolbar toolbar,
      @NonNull View toolbarMiddleSpace, @NonNull TextView userName,
      @NonNull DiscipleRecyclerView userRecyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appBarMainLayout = appBarMainLayout;
    this.appBarToolbarLayout = appBarToolbarLayout;
    this.badgesSection = badgesSection;
    this.bannerLayout = bannerLayout;
    this.barrier = barrier;
    this.bodyTitle = bodyTitle;
    this.bodyRecyclerView = bodyRecyclerView;
    this.bodySectionCard = bodySectionCard;
    this.bodySectionContainer = bodySectionContainer;
    this.bodySectionHint = bodySectionHint;
    this.bottomBannerLayout = bottomBannerLayout;
    this.customFields = customFields;
    this.followView = followView;
    this.mainContainer = mainContainer;
    this.memberAvatarView = memberAvatarView;
    this.projectProgressBar = projectProgressBar;
    this.projectProgressContainer = projectProgressContainer;
    this.profileHeaderNumbers = profileHeaderNumbers;
    this.statsContainer = statsContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarMiddleSpace = toolbarMiddleSpace;
    this.userName = userName;
    this.userRecyclerView = userRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout root, which a fragment or activity can hand to the framework
    // as its content view.
    return rootView;
  }

  @NonNull
  public static FragmentAccountFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent-based layout params
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent is used only to build layout
    // params; attaching is done by hand below, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_account_feed, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because the addView call
    // dereferences it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so the views are resolved the same way whether or
    // not the root has a parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAccountFeedBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any break out of this labelled block skips the return at its end and falls through to the
    // throw below; the block is left normally only by returning a complete binding.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches the descendants of rootView for the id; the cast means a view
      // with the right id but the wrong class fails with ClassCastException rather than the
      // missing-view message.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.app_bar_main_layout;
      ConstraintLayout appBarMainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarMainLayout == null) {
        break missingId;
      }

      id = R.id.app_bar_toolbar_layout;
      AppBarLayout appBarToolbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbarLayout == null) {
        break missingId;
      }

      id = R.id.badges_section;
      BadgesSectionWidget badgesSection = (BadgesSectionWidget) ViewBindings.findChildViewById(rootView, id);
      if (badgesSection == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      AppBarBannerAnchorLayout bannerLayout = (AppBarBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.body_title;
      TextView bodyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyTitle == null) {
        break missingId;
      }

      id = R.id.body_recycler_view;
      RecyclerView bodyRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bodyRecyclerView == null) {
        break missingId;
      }

      id = R.id.body_section_card;
      SectionCard bodySectionCard = (SectionCard) ViewBindings.findChildViewById(rootView, id);
      if (bodySectionCard == null) {
        break missingId;
      }

      id = R.id.body_section_container;
      ConstraintLayout bodySectionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodySectionContainer == null) {
        break missingId;
      }

      id = R.id.body_section_hint;
      TextView bodySectionHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodySectionHint == null) {
        break missingId;
      }

      id = R.id.bottom_banner_layout;
      BottomBannerAnchorLayout bottomBannerLayout = (BottomBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerLayout == null) {
        break missingId;
      }

      id = R.id.custom_fields;
      CustomFieldsWidget customFields = (CustomFieldsWidget) ViewBindings.findChildViewById(rootView, id);
      if (customFields == null) {
        break missingId;
      }

      id = R.id.follow_view;
      DFloatingActionButton followView = (DFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so bind assumes it is a CoordinatorLayout; if it is
      // not, the ClassCastException only comes after all the lookups above have succeeded.
      CoordinatorLayout mainContainer = (CoordinatorLayout) rootView;

      id = R.id.member_avatar_view;
      MemberAvatarView memberAvatarView = (MemberAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (memberAvatarView == null) {
        break missingId;
      }

      id = R.id.project_progress_bar;
      CircleProgressBar projectProgressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (projectProgressBar == null) {
        break missingId;
      }

      id = R.id.project_progress_container;
      CoordinatorLayout projectProgressContainer = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (projectProgressContainer == null) {
        break missingId;
      }

      id = R.id.profile_header_numbers;
      ProfileHeaderNumbers profileHeaderNumbers = (ProfileHeaderNumbers) ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderNumbers == null) {
        break missingId;
      }

      id = R.id.stats_container;
      ConstraintLayout statsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_middle_space;
      // No cast here, so only absence of the id can fail this step.
      View toolbarMiddleSpace = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMiddleSpace == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_recycler_view;
      DiscipleRecyclerView userRecyclerView = (DiscipleRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      // Reached only when all 24 lookups are non-null; the root is passed once as rootView and
      // again as mainContainer, both being the same object.
      return new FragmentAccountFeedBinding((CoordinatorLayout) rootView, appBarLayout,
          appBarMainLayout, appBarToolbarLayout, badgesSection, bannerLayout, barrier, bodyTitle,
          bodyRecyclerView, bodySectionCard, bodySectionContainer, bodySectionHint,
          bottomBannerLayout, customFields, followView, mainContainer, memberAvatarView,
          projectProgressBar, projectProgressContainer, profileHeaderNumbers, statsContainer,
          swipeRefreshLayout, toolbar, toolbarMiddleSpace, userName, userRecyclerView);
    }
    // Turns the int id into its full resource name. For example, if the badges_section lookup
    // returns null, id still equals R.id.badges_section and that entry's name is used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, the same type the annotated non-null
    // fields would otherwise imply; later ids are never checked, so only the first missing one is
    // named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
