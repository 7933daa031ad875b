/*
 * Binds the fragment_livestream layout's views to fields, where only container, contentImage,
 * progressBar, userCount and videoContainer are required and every other view is optional. bind
 * looks each id up in turn; optional results are stored as found, null included, while a missing
 * required view stops the lookups and raises an exception naming it. Both inflate overloads
 * inflate the layout and end in bind, and getRoot hands back the root unchanged. Callers must
 * null-check each @Nullable field before use, because bind substitutes nothing for a view it did
 * not find.
 */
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

import uk.co.valroro.feature.livestream.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.input.MessageInputWidget;

public final class FragmentLivestreamBinding implements ViewBinding {
  /**
   * Typed as plain View because bind never casts the root, so any root view type is accepted.
   */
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

  /**
   * Looked up under the recyclerView id.
   */
  @Nullable
  public final RecyclerView chatList;

  /**
   * Required; looked up under the chatListEmpty id, so it refers to that child, not to the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView contentImage;

  @Nullable
  public final TextView contentTextSubTitle;

  @Nullable
  public final TextView contentTextTitle;

  /**
   * Looked up under the stopButton id; null when that view is absent.
   */
  @Nullable
  public final Button controlStop;

  @Nullable
  public final Button controlSub;

  @Nullable
  public final Group groupDescription;

  @Nullable
  public final Group groupUrl;

  /**
   * Looked up under the uiLoaderProgress id and cast to CircleProgressBar.
   */
  @Nullable
  public final CircleProgressBar hostImage;

  @NonNull
  public final ProgressBar progressBar;

  @Nullable
  public final ImageView starsImage;

  @Nullable
  public final TextView starsText;

  /**
   * A real child lookup here, unlike the broadcast binding, where uiLoaderWrapper is the root
   * itself.
   */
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

  /**
   * Private; only bind creates instances, after confirming that the five required views exist.
   */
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
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivestreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when a parent is given; addView below does the attaching, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_livestream, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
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
    missingId: {
      // Optional lookups assign id but never break, so id only matters at the point where a
      // required check fails.
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      id = R.id.cardViewBg;
      MaterialCardView cardViewBg = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      id = R.id.cardViewDivider;
      View cardViewDivider = ViewBindings.findChildViewById(rootView, id);
      id = R.id.cardViewHeader;
      ConstraintLayout cardViewHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      id = R.id.recyclerView;
      RecyclerView chatList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      id = R.id.chatListEmpty;
      // First required check: if this view is missing, none of the later lookups run.
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentImage;
      ImageView contentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.contentTextSubTitle;
      TextView contentTextSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      id = R.id.contentTextTitle;
      TextView contentTextTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      id = R.id.stopButton;
      Button controlStop = (Button) ViewBindings.findChildViewById(rootView, id);
      id = R.id.controlSub;
      Button controlSub = (Button) ViewBindings.findChildViewById(rootView, id);
      id = R.id.groupDescription;
      Group groupDescription = (Group) ViewBindings.findChildViewById(rootView, id);
      id = R.id.groupUrl;
      Group groupUrl = (Group) ViewBindings.findChildViewById(rootView, id);
      id = R.id.uiLoaderProgress;
      CircleProgressBar hostImage = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
      id = R.id.progressBar;
      // Required; its absence stops the lookups here, even though later optional views are never
      // searched.
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.starsImage;
      ImageView starsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      id = R.id.starsText;
      TextView starsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      id = R.id.uiLoaderWrapper;
      ConstraintLayout uiLoaderWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      id = R.id.userCount;
      TextView userCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userCount == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.viewToolbar;
      AppToolbar viewToolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      id = R.id.widgetMessageInput;
      MessageInputWidget widgetMessageInput = (MessageInputWidget) ViewBindings.findChildViewById(rootView, id);
      // Optional fields receive null for any view not found.
      return new FragmentLivestreamBinding(rootView, appBar, cardViewBg, cardViewDivider,
          cardViewHeader, chatList, container, contentImage, contentTextSubTitle,
          contentTextTitle, controlStop, controlSub, groupDescription, groupUrl, hostImage,
          progressBar, starsImage, starsText, uiLoaderWrapper, userCount, videoContainer,
          viewToolbar, widgetMessageInput);
    }
    // Reached only through a break, so id is one of the five required ids; for example, if
    // progressBar is missing, id still holds the progressBar id and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
