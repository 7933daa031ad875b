package uk.co.valroro.feature.livestream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import uk.co.valroro.feature.livestream.AppResources;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.input.MessageInputWidget;

public final class FragmentLivestreamBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final AppBarLayout appBar;

  @Nullable
  public final MaterialCardView cardViewBg;

  @Nullable
  public final View cardViewDivider;

  @Nullable
  public final ConstraintLayout cardViewHeader;

  @Nullable
  public final RecyclerView chatList;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView contentImage;

  @Nullable
  public final TextView contentTextSubTitle;

  @Nullable
  public final TextView contentTextTitle;

  @Nullable
  public final Button controlStop;

  @Nullable
  public final Button controlSub;

  @Nullable
  public final Group groupDescription;

  @Nullable
  public final Group groupUrl;

  @Nullable
  public final CircleProgressBar hostImage;

  @NonNull
  public final ProgressBar progressBar;

  @Nullable
  public final ImageView starsImage;

  @Nullable
  public final TextView starsText;

  @Nullable
  public final ConstraintLayout uiLoaderWrapper;

  @NonNull
  public final TextView userCount;

  @NonNull
  public final FrameLayout videoContainer;

  @Nullable
  public final AppToolbar viewToolbar;

  @Nullable
  public final MessageInputWidget widgetMessageInput;

  private FragmentLivestreamBinding(@NonNull View rootView, @Nullable AppBarLayout appBar,
      @Nullable MaterialCardView cardViewBg, @Nullable View cardViewDivider,
      @Nullable ConstraintLayout cardViewHeader, @Nullable RecyclerView chatList,
      @NonNull ConstraintLayout container,
      @NonNull ImageView contentImage, @Nullable TextView contentTextSubTitle,
      @Nullable TextView contentTextTitle, @Nullable Button controlStop,
      @Nullable Button controlSub, @Nullable Group groupDescription, @Nullable Group groupUrl,
      @Nullable CircleProgressBar hostImage, @NonNull ProgressBar progressBar,
      @Nullable ImageView starsImage, @Nullable TextView starsText,
      @Nullable ConstraintLayout uiLoaderWrapper, @NonNull TextView userCount,
      @NonNull FrameLayout videoContainer, @Nullable AppToolbar viewToolbar,
      @Nullable MessageInputWidget widgetMessageInput) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cardViewBg = cardViewBg;
    this.cardViewDivider = cardViewDivider;
    this.cardViewHeader = cardViewHeader;
    this.chatList = chatList;
    this.container = container;
    this.contentImage = contentImage;
    this.contentTextSubTitle = contentTextSubTitle;
    this.contentTextTitle = contentTextTitle;
    this.controlStop = controlStop;
    this.controlSub = controlSub;
    this.groupDescription = groupDescription;
    this.groupUrl = groupUrl;
    this.hostImage = hostImage;
    this.progressBar = progressBar;
    this.starsImage = starsImage;
    this.starsText = starsText;
    this.uiLoaderWrapper = uiLoaderWrapper;
    this.userCount = userCount;
    this.videoContainer = videoContainer;
    this.viewToolbar = viewToolbar;
    this.widgetMessageInput = widgetMessageInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivestreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivestreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching through addView keeps the
    // inflated root as what bind receives.
    View root = inflater.inflate(AppResources.layout.fragment_livestream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivestreamBinding bind(@NonNull View rootView) {
    // Optional views may be absent in some layout variants; only the required ones
    // break out with the id of the first that is missing.
    int id;
    // id is reassigned for optional views too, but a break happens only straight after a required
    // lookup. At the throw, id therefore always names a required view. Adding a break after an
    // optional lookup would make that view required.
    missingId: {
      id = AppResources.id.appBar;
      // Optional lookups: a null result is stored as is and passed to the constructor.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.a(id, rootView);
      id = AppResources.id.cardViewBg;
      MaterialCardView cardViewBg = (MaterialCardView) ViewBindings.a(id, rootView);
      id = AppResources.id.cardViewDivider;
      View cardViewDivider = ViewBindings.a(id, rootView);
      id = AppResources.id.cardViewHeader;
      ConstraintLayout cardViewHeader = (ConstraintLayout) ViewBindings.a(id, rootView);
      id = AppResources.id.recyclerView;
      RecyclerView chatList = (RecyclerView) ViewBindings.a(id, rootView);
      id = AppResources.id.chatListEmpty;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.a(id, rootView);
      // container is the first required view, so a layout without it fails here before any other
      // required check.
      if (container == null) {
        break missingId;
      }

      id = AppResources.id.contentImage;
      ImageView contentImage = (ImageView) ViewBindings.a(id, rootView);
      if (contentImage == null) {
        break missingId;
      }

      id = AppResources.id.contentTextSubTitle;
      TextView contentTextSubTitle = (TextView) ViewBindings.a(id, rootView);
      id = AppResources.id.contentTextTitle;
      TextView contentTextTitle = (TextView) ViewBindings.a(id, rootView);
      id = AppResources.id.stopButton;
      Button controlStop = (Button) ViewBindings.a(id, rootView);
      id = AppResources.id.controlSub;
      Button controlSub = (Button) ViewBindings.a(id, rootView);
      id = AppResources.id.groupDescription;
      Group groupDescription = (Group) ViewBindings.a(id, rootView);
      id = AppResources.id.groupUrl;
      Group groupUrl = (Group) ViewBindings.a(id, rootView);
      id = AppResources.id.uiLoaderProgress;
      CircleProgressBar hostImage = (CircleProgressBar) ViewBindings.a(id, rootView);
      id = AppResources.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.a(id, rootView);
      // Required: unlike the CircleProgressBar looked up just before, a missing progressBar aborts
      // the bind.
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.id.starsImage;
      ImageView starsImage = (ImageView) ViewBindings.a(id, rootView);
      id = AppResources.id.starsText;
      TextView starsText = (TextView) ViewBindings.a(id, rootView);
      id = AppResources.id.uiLoaderWrapper;
      ConstraintLayout uiLoaderWrapper = (ConstraintLayout) ViewBindings.a(id, rootView);
      id = AppResources.id.userCount;
      TextView userCount = (TextView) ViewBindings.a(id, rootView);
      // userCount and videoContainer are the last required checks; everything after them is
      // optional.
      if (userCount == null) {
        break missingId;
      }

      id = AppResources.id.videoContainer;
      FrameLayout videoContainer = (FrameLayout) ViewBindings.a(id, rootView);
      if (videoContainer == null) {
        break missingId;
      }

      id = AppResources.id.viewToolbar;
      AppToolbar viewToolbar = (AppToolbar) ViewBindings.a(id, rootView);
      id = AppResources.id.widgetMessageInput;
      MessageInputWidget widgetMessageInput = (MessageInputWidget) ViewBindings.a(id, rootView);
      // rootView is kept as a plain View with no cast, so this binding accepts any root type,
      // unlike the bindings that cast their root.
      return new FragmentLivestreamBinding(rootView, appBar, cardViewBg, cardViewDivider,
          cardViewHeader, chatList, container, contentImage, contentTextSubTitle,
          contentTextTitle, controlStop, controlSub, groupDescription, groupUrl, hostImage,
          progressBar, starsImage, starsText, uiLoaderWrapper, userCount, videoContainer,
          viewToolbar, widgetMessageInput);
    }
    // id is that of the first missing required view, reported in package:type/entry form. The
    // NullPointerException signals a layout that does not match this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
