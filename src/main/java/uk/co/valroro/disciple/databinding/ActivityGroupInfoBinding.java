/*
 * Collects typed references to the views of an inflated layout: a toolbar and app bar, a banner
 * anchor, title and subtitle text, five DButton instances, three MembersGroupView instances, a
 * details LinearLayout and a progress bar. bind() receives the root, resolves each child id in a
 * fixed order, and passes the results to the constructor. The root appears twice in the
 * constructor call, as rootView and as contentLayout, so it must be a CoordinatorLayout. Any
 * absent id makes bind() throw and name the first missing view, so a returned binding never holds
 * a null field.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.disciple.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.BannerAnchorLayout;
import uk.co.valroro.lib.design.member.MembersGroupView;
import uk.co.valroro.theme.widget.button.DButton;

public final class ActivityGroupInfoBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerAnchorLayout bannerAnchor;

  /**
   * Refers to the same object as rootView, because bind() casts the root instead of searching for
   * a child.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final MembersGroupView membersView;

  @NonNull
  public final TextView titleText;

  /**
   * Each of the five buttons is bound from its own id. Nothing in this class links any of them to
   * a particular action; the caller assigns that.
   */
  @NonNull
  public final DButton firstButton;

  @NonNull
  public final DButton secondButton;

  @NonNull
  public final DButton thirdButton;

  @NonNull
  public final DButton fourthButton;

  @NonNull
  public final DButton fifthButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MembersGroupView adminsView;

  @NonNull
  public final MembersGroupView moderatorsView;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Plain field assignment with no validation. Arguments are positional, and several share a type
   * (five DButton, three MembersGroupView, two TextView). Swapping two of them still compiles but
   * wires the wrong views.
   */
  public ActivityGroupInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BannerAnchorLayout bannerAnchor,
      @NonNull CoordinatorLayout contentLayout, @NonNull MembersGroupView membersView,
      @NonNull TextView titleText, @NonNull DButton firstButton, @NonNull DButton secondButton,
      @NonNull DButton thirdButton, @NonNull DButton fourthButton, @NonNull DButton fifthButton,
      @NonNull TextView subtitleText, @NonNull MembersGroupView adminsView,
      @NonNull MembersGroupView moderatorsView, @NonNull LinearLayout detailsLayout,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerAnchor = bannerAnchor;
    this.contentLayout = contentLayout;
    this.membersView = membersView;
    this.titleText = titleText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.subtitleText = subtitleText;
    this.adminsView = adminsView;
    this.moderatorsView = moderatorsView;
    this.detailsLayout = detailsLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order of the steps below, and the first null breaks out of the block. For
   * example, a layout lacking both adminsView and progressBar fails with adminsView's name, since
   * that id is checked earlier.
   */
  @NonNull
  public static ActivityGroupInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bannerAnchor;
      BannerAnchorLayout bannerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (bannerAnchor == null) {
        break missingId;
      }

      // The cast happens after only two lookups, so a root of the wrong type throws
      // ClassCastException before the remaining ids are checked.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.membersView;
      MembersGroupView membersView = ViewBindings.findChildViewById(rootView, id);
      if (membersView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.firstButton;
      DButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      DButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      DButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.fourthButton;
      DButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.fifthButton;
      DButton fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.adminsView;
      MembersGroupView adminsView = ViewBindings.findChildViewById(rootView, id);
      if (adminsView == null) {
        break missingId;
      }

      id = R.id.moderatorsView;
      MembersGroupView moderatorsView = ViewBindings.findChildViewById(rootView, id);
      if (moderatorsView == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again for the first argument. It is the same object already held in
      // contentLayout, so both fields point at one view.
      return new ActivityGroupInfoBinding((CoordinatorLayout) rootView, appBar, bannerAnchor,
          contentLayout, membersView, titleText, firstButton, secondButton, thirdButton, fourthButton,
          fifthButton, subtitleText, adminsView, moderatorsView, detailsLayout, progressBar, toolbar);
    }
    // Converts the failing id to its full resource name for the exception text. It is reached only
    // by breaking out of the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
