/*
 * Inflates the fragment_friend_feed layout and gives callers typed, final references to its
 * header, action buttons, lists and containers. Control always ends in bind: the inflate overloads
 * create the tree, then bind looks up each required child by id within it, in a fixed order. A
 * single local id records the lookup in progress, so when a view is missing the scan stops at that
 * point and the thrown message names exactly that id. A binding object exists only when every
 * lookup succeeded, and all its fields refer to views under the root returned by getRoot.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import uk.co.valroro.feature.post.R;
import uk.co.valroro.feature.post.ui.widgets.account.BadgesSectionWidget;
import uk.co.valroro.feature.post.ui.widgets.account.CustomFieldsWidget;
import uk.co.valroro.lib.design.ButtonOverlayProgressLayout;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;
import uk.co.valroro.lib.design.member.MemberAvatarView;
import uk.co.valroro.lib.design.member.ProfileHeaderNumbers;
import uk.co.valroro.view.DiscipleRecyclerView;

/**
 * Holds no state beyond the view references, all final and set once by the private constructor, so
 * it cannot be rebound to another tree.
 */
public final class FragmentFriendFeedBinding implements ViewBinding {
  /**
   * The root of the inflated tree, and the same instance that mainContainer holds.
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
  public final BottomBannerAnchorLayout bottomBannerLayout;

  /**
   * Declared with ButtonOverlayProgressLayout, like buttonBlock, buttonDecline, buttonMessage and
   * buttonUnfollow, while buttonFollow, buttonReport and the other buttons are MaterialButton;
   * bind casts each one to its declared class, so a layout change of view type must be matched
   * here.
   */
  @NonNull
  public final ButtonOverlayProgressLayout buttonAccept;

  @NonNull
  public final ButtonOverlayProgressLayout buttonBlock;

  @NonNull
  public final ButtonOverlayProgressLayout buttonDecline;

  @NonNull
  public final MaterialButton buttonFollow;

  @NonNull
  public final ButtonOverlayProgressLayout buttonMessage;

  @NonNull
  public final MaterialButton buttonReport;

  @NonNull
  public final ButtonOverlayProgressLayout buttonUnfollow;

  @NonNull
  public final CustomFieldsWidget customFields;

  /**
   * A ConstraintLayout Flow helper; it is a View, so bind finds it by id like any other child.
   */
  @NonNull
  public final Flow flow;

  /**
   * Not found by id: bind casts the root view itself into this field, so it can never be the cause
   * of the missing-view exception.
   */
  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final MemberAvatarView memberAvatarView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton relationShipChange;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton showBadgesButton;

  @NonNull
  public final CoordinatorLayout projectProgressContainer;

  @NonNull
  public final ProfileHeaderNumbers profileHeaderNumbers;

  @NonNull
  public final ConstraintLayout statsContainer;

  @NonNull
  public final ConstraintLayout swipeRefreshContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * An ImageButton by type, so a layout that swaps it for a plain View or another button class
   * fails the cast in bind.
   */
  @NonNull
  public final ImageButton toolbarBackButton;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Typed as View, so bind performs no cast and accepts any view class carrying this id.
   */
  @NonNull
  public final View toolbarMiddleSpace;

  @NonNull
  public final TextView userName;

  @NonNull
  public final DiscipleRecyclerView userRecyclerView;

  /**
   * Only bind calls this, and only after all lookups have returned non-null views, which is what
   * keeps the non-null annotations on the fields true.
   */
  private FragmentFriendFeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout appBarMainLayout,
      @NonNull AppBarLayout appBarToolbarLayout, @NonNull BadgesSectionWidget badgesSection,
      @NonNull AppBarBannerAnchorLayout bannerLayout,
      @NonNull BottomBannerAnchorLayout bottomBannerLayout,
      @NonNull ButtonOverlayProgressLayout buttonAccept,
      @NonNull ButtonOverlayProgressLayout buttonBlock,
      @NonNull ButtonOverlayProgressLayout buttonDecline, @NonNull MaterialButton buttonFollow,
      @NonNull ButtonOverlayProgressLayout buttonMessage, @NonNull MaterialButton buttonReport,
      @NonNull ButtonOverlayProgressLayout buttonUnfollow, @NonNull CustomFieldsWidget customFields,
      @NonNull Flow flow, @NonNull CoordinatorLayout mainContainer,
      @NonNull MemberAvatarView memberAvatarView, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton relationShipChange, @NonNull MaterialButton secondaryButton,
      @NonNull MaterialButton showBadgesButton,
      @NonNull CoordinatorLayout projectProgressContainer,
      @NonNull ProfileHeaderNumbers profileHeaderNumbers, @NonNull ConstraintLayout statsContainer,
      @NonNull ConstraintLayout swipeRefreshContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ImageButton toolbarBackButton,
      @NonNull AppToolbar toolbar, @NonNull View toolbarMiddleSpace, @NonNull TextView userName,
      @NonNull DiscipleRecyclerView userRecyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appBarMainLayout = appBarMainLayout;
    this.appBarToolbarLayout = appBarToolbarLayout;
    this.badgesSection = badgesSection;
    this.bannerLayout = bannerLayout;
    this.bottomBannerLayout = bottomBannerLayout;
    this.buttonAccept = buttonAccept;
    this.buttonBlock = buttonBlock;
    this.buttonDecline = buttonDecline;
    this.buttonFollow = buttonFollow;
    this.buttonMessage = buttonMessage;
    this.buttonReport = buttonReport;
    this.buttonUnfollow = buttonUnfollow;
    this.customFields = customFields;
    this.flow = flow;
    this.mainContainer = mainContainer;
    this.memberAvatarView = memberAvatarView;
    this.primaryButton = primaryButton;
    this.relationShipChange = relationShipChange;
    this.secondaryButton = secondaryButton;
    this.showBadgesButton = showBadgesButton;
    this.projectProgressContainer = projectProgressContainer;
    this.profileHeaderNumbers = profileHeaderNumbers;
    this.statsContainer = statsContainer;
    this.swipeRefreshContainer = swipeRefreshContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbar = toolbar;
    this.toolbarMiddleSpace = toolbarMiddleSpace;
    this.userName = userName;
    this.userRecyclerView = userRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Gives back the CoordinatorLayout that bind received, so the caller can hand it to the
    // framework as the screen's content.
    return rootView;
  }

  @NonNull
  public static FragmentFriendFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the root then has no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so it never attaches by itself; the parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_friend_feed, parent, false);
    // Attaching is done manually and only when asked; a true flag with a null parent fails at the
    // addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so the lookups see the same tree in
    // both cases.
    return bind(root);
  }

  @NonNull
  public static FragmentFriendFeedBinding bind(@NonNull View rootView) {
    // Stays set to the id of the current lookup, which is what lets the error path name the view
    // that broke the scan.
    int id;
    // Each lookup below breaks out of this labelled block on null; leaving the block by break
    // skips the return and lands on the throw after it.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches the descendants of rootView; because of the cast, a view with
      // this id but another class raises ClassCastException rather than the missing-view error.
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

      id = R.id.bottom_banner_layout;
      BottomBannerAnchorLayout bottomBannerLayout = (BottomBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerLayout == null) {
        break missingId;
      }

      id = R.id.button_accept;
      // Cast to ButtonOverlayProgressLayout, the wrapper class used here; the follow and report
      // buttons below are cast to MaterialButton instead.
      ButtonOverlayProgressLayout buttonAccept = (ButtonOverlayProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.button_block;
      ButtonOverlayProgressLayout buttonBlock = (ButtonOverlayProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonBlock == null) {
        break missingId;
      }

      id = R.id.button_decline;
      ButtonOverlayProgressLayout buttonDecline = (ButtonOverlayProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonDecline == null) {
        break missingId;
      }

      id = R.id.button_follow;
      MaterialButton buttonFollow = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonFollow == null) {
        break missingId;
      }

      id = R.id.button_message;
      ButtonOverlayProgressLayout buttonMessage = (ButtonOverlayProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonMessage == null) {
        break missingId;
      }

      id = R.id.button_report;
      MaterialButton buttonReport = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonReport == null) {
        break missingId;
      }

      id = R.id.button_unfollow;
      ButtonOverlayProgressLayout buttonUnfollow = (ButtonOverlayProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonUnfollow == null) {
        break missingId;
      }

      id = R.id.custom_fields;
      CustomFieldsWidget customFields = (CustomFieldsWidget) ViewBindings.findChildViewById(rootView, id);
      if (customFields == null) {
        break missingId;
      }

      id = R.id.flow;
      // The Flow helper is looked up by id like the visible views; if the layout leaves out this
      // helper, binding fails here.
      Flow flow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      // The root is cast rather than searched, so bind requires the root itself to be a
      // CoordinatorLayout; a different root class fails only after the lookups above it have all
      // succeeded.
      CoordinatorLayout mainContainer = (CoordinatorLayout) rootView;

      id = R.id.member_avatar_view;
      MemberAvatarView memberAvatarView = (MemberAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (memberAvatarView == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.relation_ship_change;
      MaterialButton relationShipChange = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (relationShipChange == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.show_badges_button;
      MaterialButton showBadgesButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (showBadgesButton == null) {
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

      id = R.id.swipe_refresh_container;
      ConstraintLayout swipeRefreshContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshContainer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_back_button;
      // The back button is cast to ImageButton, so both its absence and a change of its view class
      // stop the binding here.
      ImageButton toolbarBackButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_middle_space;
      // No cast on this lookup, so its only failure is a null result.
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

      // Reached only when all 30 lookups are non-null; rootView is cast once more and passed both
      // as the root and, through mainContainer, as a field.
      return new FragmentFriendFeedBinding((CoordinatorLayout) rootView, appBarLayout,
          appBarMainLayout, appBarToolbarLayout, badgesSection, bannerLayout, bottomBannerLayout,
          buttonAccept, buttonBlock, buttonDecline, buttonFollow, buttonMessage, buttonReport,
          buttonUnfollow, customFields, flow, mainContainer, memberAvatarView, primaryButton,
          relationShipChange, secondaryButton, showBadgesButton, projectProgressContainer,
          profileHeaderNumbers, statsContainer, swipeRefreshContainer, swipeRefreshLayout,
          toolbarBackButton, toolbar, toolbarMiddleSpace, userName, userRecyclerView);
    }
    // getResourceName turns the int id into its full resource name. For example, if button_block
    // is missing, id still equals R.id.button_block and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The first missing view is reported as a NullPointerException; the lookups after it never
    // run, so at most one id appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
