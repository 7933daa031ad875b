/*
 * Holds typed references to the views of the fragment_event_detail layout so callers can reach
 * them without repeated lookups. inflate() inflates the layout, attaches it if asked, and passes
 * the root to bind(). bind() finds each required child by id in a fixed order, hands the two
 * included sub-layouts to their own bindings, and builds the object only when every lookup
 * succeeds. The first view that cannot be found stops binding with a NullPointerException that
 * names that id. The private constructor sets every field once, so a binding always reflects one
 * view tree.
 */
package uk.co.valroro.feature.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import uk.co.valroro.feature.event.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;

public final class FragmentEventDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(). It is typed as CoordinatorLayout because bind()
   * casts the root to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppBarBannerAnchorLayout bannerAnchor;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ConstraintLayout bottomContainer;

  /**
   * Holds the nested binding for the included rsvp view, made by ItemGigseventRsvpBinding.bind,
   * rather than the view itself.
   */
  @NonNull
  public final ItemGigseventRsvpBinding rsvpBinding;

  /**
   * Likewise wraps the included rsvp_buttons view in its own binding.
   */
  @NonNull
  public final ItemGigseventRsvpButtonsBinding rsvpButtonsBinding;

  /**
   * Typed as MaterialButton, unlike the three plain Button fields, so the Material button API is
   * available on it.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Private so that instances come only from bind(), which has already checked that every argument
   * was found.
   */
  private FragmentEventDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppBarBannerAnchorLayout bannerAnchor, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull Button thirdButton, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull TextView titleText, @NonNull ImageView firstImage,
      @NonNull ConstraintLayout firstContainer, @NonNull TextView firstLabel,
      @NonNull ImageView secondImage, @NonNull TextView secondLabel, @NonNull ImageView thirdImage,
      @NonNull TextView thirdLabel, @NonNull TextView fourthLabel, @NonNull TextView fifthLabel,
      @NonNull ImageView fourthImage, @NonNull ConstraintLayout bottomContainer,
      @NonNull ItemGigseventRsvpBinding rsvpBinding,
      @NonNull ItemGigseventRsvpButtonsBinding rsvpButtonsBinding,
      @NonNull MaterialButton actionButton, @NonNull ProgressBar progressBar,
      @NonNull TextView emptyText, @NonNull ConstraintLayout contentContainer,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ImageView headerImage,
      @NonNull AppToolbar toolbar) {
    // Each field is final, so the binding cannot be pointed at other views after construction.
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerAnchor = bannerAnchor;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleText = titleText;
    this.firstImage = firstImage;
    this.firstContainer = firstContainer;
    this.firstLabel = firstLabel;
    this.secondImage = secondImage;
    this.secondLabel = secondLabel;
    this.thirdImage = thirdImage;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.fourthImage = fourthImage;
    this.bottomContainer = bottomContainer;
    this.rsvpBinding = rsvpBinding;
    this.rsvpButtonsBinding = rsvpButtonsBinding;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.contentContainer = contentContainer;
    this.refreshLayout = refreshLayout;
    this.headerImage = headerImage;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same CoordinatorLayout that was passed to bind(), not a copy.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and no attachment.
   */
  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout root itself;
    // bind() needs that root, not the parent. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids, not only one that came from inflate(). A root
   * that is not a CoordinatorLayout fails with a ClassCastException when the binding is built.
   */
  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view leaves the block with that id.
    int id;
    // The labelled block is the only path to construction; breaking out of it skips the return and
    // falls through to the failure code below.
    missingId: {
      id = R.id.app_bar;
      // Each view found is cast to its expected widget type, so a view with the right id but the
      // wrong class throws a ClassCastException instead of the missing-view error.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner_anchor;
      AppBarBannerAnchorLayout bannerAnchor = (AppBarBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAnchor == null) {
        break missingId;
      }

      id = R.id.first_button;
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      Button thirdButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // Lookup order only affects error reporting: if both title_text and toolbar are absent, the
      // message names title_text, because it is checked first.
      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.first_container;
      ConstraintLayout firstContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.fourth_label;
      TextView fourthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.fifth_label;
      TextView fifthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.rsvp;
      // The included layout is fetched as a plain View and checked for presence here. It is then
      // passed to ItemGigseventRsvpBinding.bind, so the views inside the include are resolved by
      // that binding and not by this method.
      View rsvpView = ViewBindings.findChildViewById(rootView, id);
      if (rsvpView == null) {
        break missingId;
      }
      ItemGigseventRsvpBinding rsvpBinding = ItemGigseventRsvpBinding.bind(rsvpView);

      id = R.id.rsvp_buttons;
      View rsvpButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (rsvpButtonsView == null) {
        break missingId;
      }
      ItemGigseventRsvpButtonsBinding rsvpButtonsBinding = ItemGigseventRsvpButtonsBinding.bind(rsvpButtonsView);

      id = R.id.action_button;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 28 lookups above found a view; the root is cast to CoordinatorLayout
      // here.
      return new FragmentEventDetailBinding((CoordinatorLayout) rootView, appBar, bannerAnchor,
          firstButton, secondButton, thirdButton, leftLayout, rightLayout, titleText, firstImage,
          firstContainer, firstLabel, secondImage, secondLabel, thirdImage, thirdLabel, fourthLabel,
          fifthLabel, fourthImage, bottomContainer, rsvpBinding, rsvpButtonsBinding, actionButton,
          progressBar, emptyText, contentContainer, refreshLayout, headerImage, toolbar);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the full package:type/entry name for the message, for example one ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
