/*
 * Binds the course details screen: a CoordinatorLayout root whose descendants are each looked up
 * once by id and exposed as typed final fields. These are app bars, banners, the course header,
 * tabs, the lesson list, member previews, the toolbar and an embedded empty-state layout. inflate
 * creates the layout and passes its root to bind, which finds each view in a fixed order and
 * either builds the binding from all of them or throws, naming the first id it could not find. The
 * empty-state child is wrapped in its own EmptyFullPageBinding, so its text view is reached as
 * lessonsEmptyState.message.
 */
package uk.co.valroro.feature.lms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.lms.R;
import uk.co.valroro.lib.design.TickView;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.badge.PremiumSashView;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;
import uk.co.valroro.lib.design.member.MembersGroupView;
import uk.co.valroro.lib.design.tabs.TabLayout;

public final class FragmentCourseDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppBarBannerAnchorLayout appBarBanner;

  @NonNull
  public final BottomBannerAnchorLayout bottomBanner;

  /**
   * The same object as the root view; bind passes the root, cast to CoordinatorLayout, for both
   * this field and rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Looked up under the course id and cast to LottieAnimationView, so the layout must place that
   * view class there or bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView course;

  /**
   * A ConstraintLayout Group references other views by id rather than containing them, so it is
   * found like any other child.
   */
  @NonNull
  public final Group courseGroup;

  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final NestedScrollView coursesScrollView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  /**
   * Found under the button id and separate from primaryAction, which has its own id.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView lessonsList;

  @NonNull
  public final MembersGroupView instructorsPreview;

  @NonNull
  public final MembersGroupView studentsPreview;

  @NonNull
  public final TabLayout courseTabs;

  /**
   * A nested binding, not a view: bind finds its root under the emptyState id, not under a
   * lessonsEmptyState id, and builds it with EmptyFullPageBinding.bind.
   */
  @NonNull
  public final EmptyFullPageBinding lessonsEmptyState;

  @NonNull
  public final AppBarLayout secondaryAppBar;

  /**
   * Found by id below the root, so it is a different CoordinatorLayout from coordinator.
   */
  @NonNull
  public final CoordinatorLayout innerCoordinator;

  @NonNull
  public final Button primaryAction;

  /**
   * Held as a plain View because bind applies no cast here, so any view class under the divider id
   * is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final PremiumSashView premiumSash;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final TickView tick;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentCourseDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppBarBannerAnchorLayout appBarBanner,
      @NonNull BottomBannerAnchorLayout bottomBanner, @NonNull CoordinatorLayout coordinator,
      @NonNull LottieAnimationView course, @NonNull Group courseGroup,
      @NonNull TextView courseTitle, @NonNull NestedScrollView coursesScrollView,
      @NonNull TextView description, @NonNull ImageView image, @NonNull TextView label,
      @NonNull Button button, @NonNull RecyclerView lessonsList,
      @NonNull MembersGroupView instructorsPreview, @NonNull MembersGroupView studentsPreview,
      @NonNull TabLayout courseTabs, @NonNull EmptyFullPageBinding lessonsEmptyState,
      @NonNull AppBarLayout secondaryAppBar, @NonNull CoordinatorLayout innerCoordinator,
      @NonNull Button primaryAction, @NonNull View divider, @NonNull ConstraintLayout header,
      @NonNull PremiumSashView premiumSash, @NonNull ConstraintLayout infoContainer,
      @NonNull TickView tick, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarBanner = appBarBanner;
    this.bottomBanner = bottomBanner;
    this.coordinator = coordinator;
    this.course = course;
    this.courseGroup = courseGroup;
    this.courseTitle = courseTitle;
    this.coursesScrollView = coursesScrollView;
    this.description = description;
    this.image = image;
    this.label = label;
    this.button = button;
    this.lessonsList = lessonsList;
    this.instructorsPreview = instructorsPreview;
    this.studentsPreview = studentsPreview;
    this.courseTabs = courseTabs;
    this.lessonsEmptyState = lessonsEmptyState;
    this.secondaryAppBar = secondaryAppBar;
    this.innerCoordinator = innerCoordinator;
    this.primaryAction = primaryAction;
    this.divider = divider;
    this.header = header;
    this.premiumSash = premiumSash;
    this.infoContainer = infoContainer;
    this.tick = tick;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches separately, so root is the layout's CoordinatorLayout
    // itself; passing parent still lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.fragment_course_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below breaks out of this block on a miss; id holds the failing id when control
    // reaches the throw after the block.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.appBarBanner;
      AppBarBannerAnchorLayout appBarBanner = (AppBarBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarBanner == null) {
        break missingId;
      }

      id = R.id.bottomBanner;
      BottomBannerAnchorLayout bottomBanner = (BottomBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      // A cast rather than a lookup: the root itself is the coordinator, so no id check is needed,
      // and a root of another type fails with ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.course;
      LottieAnimationView course = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (course == null) {
        break missingId;
      }

      id = R.id.courseGroup;
      Group courseGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (courseGroup == null) {
        break missingId;
      }

      id = R.id.courseTitle;
      TextView courseTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (courseTitle == null) {
        break missingId;
      }

      id = R.id.coursesScrollView;
      NestedScrollView coursesScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (coursesScrollView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.lessonsList;
      RecyclerView lessonsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (lessonsList == null) {
        break missingId;
      }

      id = R.id.instructorsPreview;
      MembersGroupView instructorsPreview = (MembersGroupView) ViewBindings.findChildViewById(rootView, id);
      if (instructorsPreview == null) {
        break missingId;
      }

      id = R.id.studentsPreview;
      MembersGroupView studentsPreview = (MembersGroupView) ViewBindings.findChildViewById(rootView, id);
      if (studentsPreview == null) {
        break missingId;
      }

      id = R.id.courseTabs;
      TabLayout courseTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (courseTabs == null) {
        break missingId;
      }

      id = R.id.emptyState;
      // Fetched as a plain View because it is the root of the embedded empty-state layout, which
      // is bound separately on the next step.
      View lessonsEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (lessonsEmptyState == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException, naming message, if the embedded
      // layout lacks that view, before any of the remaining lookups here run.
      EmptyFullPageBinding binding_lessonsEmptyState = EmptyFullPageBinding.bind(lessonsEmptyState);

      id = R.id.secondaryAppBar;
      AppBarLayout secondaryAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondaryAppBar == null) {
        break missingId;
      }

      id = R.id.innerCoordinator;
      CoordinatorLayout innerCoordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (innerCoordinator == null) {
        break missingId;
      }

      id = R.id.primaryAction;
      Button primaryAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.premiumSash;
      PremiumSashView premiumSash = (PremiumSashView) ViewBindings.findChildViewById(rootView, id);
      if (premiumSash == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      ConstraintLayout infoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.tick;
      TickView tick = (TickView) ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // coordinator is passed twice, once as rootView and once as the coordinator field, so
      // getRoot() and coordinator return the same view.
      return new FragmentCourseDetailsBinding(coordinator, appBar, appBarBanner, bottomBanner,
          coordinator, course, courseGroup, courseTitle, coursesScrollView, description, image,
          label, button, lessonsList, instructorsPreview, studentsPreview, courseTabs,
          binding_lessonsEmptyState, secondaryAppBar, innerCoordinator, primaryAction, divider,
          header, premiumSash, infoContainer, tick, toolbar);
    }
    // Reached only by a break. id holds the first lookup that failed: if appBar is found but
    // appBarBanner is absent, id is R.id.appBarBanner and getResourceName turns it into the full
    // resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
