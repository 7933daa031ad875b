/*
 * Binds the widget_wall layout resource to typed references for its root ConstraintLayout and 61
 * child views, so callers reach each view through a final field instead of repeated id lookups.
 * Callers either inflate the layout through one of the two inflate overloads, which both end in
 * bind, or pass an already inflated root straight to bind. bind looks each id up beneath the root
 * in a fixed order and builds the binding only once every lookup has succeeded. The first id that
 * cannot be found aborts the whole binding with an exception naming that id. After construction
 * the references never change, so one binding instance stays tied to one inflated view tree.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import me.relex.circleindicator.CircleIndicator3;

import uk.co.valroro.feature.post.R;
import uk.co.valroro.feature.preview.ui.LinkPreviewCard;
import uk.co.valroro.lib.design.ButtonOverlayProgressLayout;
import uk.co.valroro.lib.design.member.MemberAvatarView;

/**
 * Instances only come from bind, since the constructor is private, so every reference is already
 * resolved and non-null when a caller receives the binding.
 */
public final class WidgetWallBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, and reached through getRoot as the ViewBinding contract
   * requires; it is the same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Barrier is a ConstraintLayout helper view that takes its position from the views it
   * references; it is bound like any other child, and a missing barrier id fails bind just as a
   * missing visible view would.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final MaterialCheckBox selectCheckBox;

  /**
   * Three fields use ButtonOverlayProgressLayout (like, share and join), each resolved from its
   * own id, so they are separate instances.
   */
  @NonNull
  public final ButtonOverlayProgressLayout likeButtonLayout;

  /**
   * Typed as plain View because bind stores the lookup result without a cast, so any view class
   * placed under this id in the layout is accepted; footerDivider follows the same rule.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final CircleIndicator3 pageIndicator;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ViewPager2 mediaPager;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final LinearLayout commentsLayout;

  @NonNull
  public final AppCompatImageButton moreButton;

  @NonNull
  public final ButtonOverlayProgressLayout shareButtonLayout;

  @NonNull
  public final ProgressBar shareProgress;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView viewCountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView locationText;

  /**
   * The binding keeps no state of its own, so which child this switcher, or the ViewAnimator
   * below, is showing lives only on the view itself.
   */
  @NonNull
  public final ViewSwitcher contentSwitcher;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final MemberAvatarView memberAvatar;

  @NonNull
  public final TextView memberNameText;

  @NonNull
  public final TextView memberRoleText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ViewAnimator stateAnimator;

  @NonNull
  public final TextView replyCountText;

  @NonNull
  public final ImageView pinIcon;

  @NonNull
  public final TextView editedText;

  @NonNull
  public final ConstraintLayout metaLayout;

  @NonNull
  public final TextView joinText;

  @NonNull
  public final ButtonOverlayProgressLayout joinButtonLayout;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final MaterialButton ctaButton;

  @NonNull
  public final MaterialCardView previewCard;

  @NonNull
  public final ConstraintLayout previewLayout;

  @NonNull
  public final LinkPreviewCard linkPreview;

  @NonNull
  public final ConstraintLayout attachmentLayout;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final ConstraintLayout pollLayout;

  @NonNull
  public final ConstraintLayout eventLayout;

  /**
   * Last of the 61 child references; adding or removing a view means changing this field list, the
   * constructor parameters and the lookups in bind in matching positions.
   */
  @NonNull
  public final ConstraintLayout groupLayout;

  private WidgetWallBinding(@NonNull ConstraintLayout rootLayout, @NonNull Barrier topBarrier,
      @NonNull LinearLayout headerLayout, @NonNull Barrier bottomBarrier,
      @NonNull MaterialCheckBox selectCheckBox, @NonNull ButtonOverlayProgressLayout likeButtonLayout,
      @NonNull View divider, @NonNull LinearLayout actionsLayout, @NonNull TextView titleText,
      @NonNull AppCompatImageView avatarImage, @NonNull FrameLayout mediaContainer,
      @NonNull FrameLayout overlayContainer, @NonNull CircleIndicator3 pageIndicator,
      @NonNull ImageView coverImage, @NonNull TextView nameText,
      @NonNull TextView timeText, @NonNull ProgressBar loadingProgress,
      @NonNull ViewPager2 mediaPager, @NonNull TextView captionText,
      @NonNull LinearLayout commentsLayout, @NonNull AppCompatImageButton moreButton,
      @NonNull ButtonOverlayProgressLayout shareButtonLayout, @NonNull ProgressBar shareProgress,
      @NonNull View footerDivider, @NonNull TextView likeCountText,
      @NonNull RecyclerView commentsList, @NonNull FrameLayout videoContainer,
      @NonNull TextView commentCountText, @NonNull TextView viewCountText,
      @NonNull TextView dateText, @NonNull TextView tagText, @NonNull TextView locationText,
      @NonNull ViewSwitcher contentSwitcher, @NonNull ImageView thumbImage,
      @NonNull MemberAvatarView memberAvatar, @NonNull TextView memberNameText,
      @NonNull TextView memberRoleText, @NonNull ImageView statusIcon,
      @NonNull ViewAnimator stateAnimator, @NonNull TextView replyCountText,
      @NonNull ImageView pinIcon, @NonNull TextView editedText, @NonNull ConstraintLayout metaLayout,
      @NonNull TextView joinText, @NonNull ButtonOverlayProgressLayout joinButtonLayout,
      @NonNull AppCompatImageButton closeButton, @NonNull TextView titleLabel,
      @NonNull TextView subtitleLabel, @NonNull TextView footerText, @NonNull TextView badgeText,
      @NonNull TextView hintText, @NonNull Barrier contentBarrier,
      @NonNull ConstraintLayout cardLayout, @NonNull MaterialButton ctaButton,
      @NonNull MaterialCardView previewCard, @NonNull ConstraintLayout previewLayout,
      @NonNull LinkPreviewCard linkPreview, @NonNull ConstraintLayout attachmentLayout,
      @NonNull LinearLayout replyLayout, @NonNull ConstraintLayout pollLayout,
      @NonNull ConstraintLayout eventLayout, @NonNull ConstraintLayout groupLayout) {
    // Every field is final and set exactly once here, and nothing in the class reassigns or clears
    // them, so releasing the views means dropping the binding itself.
    this.rootLayout = rootLayout;
    this.topBarrier = topBarrier;
    this.headerLayout = headerLayout;
    this.bottomBarrier = bottomBarrier;
    this.selectCheckBox = selectCheckBox;
    this.likeButtonLayout = likeButtonLayout;
    this.divider = divider;
    this.actionsLayout = actionsLayout;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.mediaContainer = mediaContainer;
    this.overlayContainer = overlayContainer;
    this.pageIndicator = pageIndicator;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.timeText = timeText;
    this.loadingProgress = loadingProgress;
    this.mediaPager = mediaPager;
    this.captionText = captionText;
    this.commentsLayout = commentsLayout;
    this.moreButton = moreButton;
    this.shareButtonLayout = shareButtonLayout;
    this.shareProgress = shareProgress;
    this.footerDivider = footerDivider;
    this.likeCountText = likeCountText;
    this.commentsList = commentsList;
    this.videoContainer = videoContainer;
    this.commentCountText = commentCountText;
    this.viewCountText = viewCountText;
    this.dateText = dateText;
    this.tagText = tagText;
    this.locationText = locationText;
    this.contentSwitcher = contentSwitcher;
    this.thumbImage = thumbImage;
    this.memberAvatar = memberAvatar;
    this.memberNameText = memberNameText;
    this.memberRoleText = memberRoleText;
    this.statusIcon = statusIcon;
    this.stateAnimator = stateAnimator;
    this.replyCountText = replyCountText;
    this.pinIcon = pinIcon;
    this.editedText = editedText;
    this.metaLayout = metaLayout;
    this.joinText = joinText;
    this.joinButtonLayout = joinButtonLayout;
    this.closeButton = closeButton;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.footerText = footerText;
    this.badgeText = badgeText;
    this.hintText = hintText;
    this.contentBarrier = contentBarrier;
    this.cardLayout = cardLayout;
    this.ctaButton = ctaButton;
    this.previewCard = previewCard;
    this.previewLayout = previewLayout;
    this.linkPreview = linkPreview;
    this.attachmentLayout = attachmentLayout;
    this.replyLayout = replyLayout;
    this.pollLayout = pollLayout;
    this.eventLayout = eventLayout;
    this.groupLayout = groupLayout;
  }

  /**
   * The covariant return type narrows ViewBinding's View to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Detached variant: it passes a null parent and false, so nothing is attached and no
   * parent-specific layout params are generated; the caller must add getRoot to a hierarchy
   * itself.
   */
  @NonNull
  public static WidgetWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because the flag leads straight to
   * parent.addView even though the parameter is marked nullable.
   */
  @NonNull
  public static WidgetWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false so that it returns the layout's root rather
    // than the parent, while passing the parent still lets it build layout params matching the
    // parent type; attaching is done by hand below.
    View root = inflater.inflate(R.layout.widget_wall, parent, false);
    // Example: inflate(inflater, container, true) inflates the tree, appends its root as the last
    // child of container, then binds it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required id is missing the exception is thrown with
    // the new root already added to parent.
    return bind(root);
  }

  /**
   * Resolves every required child id under rootView and returns a binding, or throws naming the
   * first id not found; rootView must be the root of a widget_wall tree, because it is cast to
   * ConstraintLayout when the binding is built.
   */
  @NonNull
  public static WidgetWallBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is declared outside the labelled block so it
    // still names the failing view after a break jumps out.
    int id;
    // Labelled block used as a forward jump: any failed lookup breaks out to the error path below,
    // and the only normal exit is the return at the end of the block, so code after the block runs
    // only when an id was missing.
    missingId: {
      id = R.id.top_barrier;
      // findChildViewById searches the views beneath rootView and yields null when none carries
      // the id; the cast then checks the class of a found view, so a view of the wrong type raises
      // ClassCastException rather than the missing-id error.
      Barrier topBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.header_layout;
      // Lookups stop at the first miss. Example: if top_barrier is found but header_layout is not,
      // id is left at R.id.header_layout, the break skips the remaining 59 lookups, and the
      // message names header_layout even if later ids are also absent.
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.bottom_barrier;
      Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.select_check_box;
      MaterialCheckBox selectCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      id = R.id.like_button_layout;
      ButtonOverlayProgressLayout likeButtonLayout = (ButtonOverlayProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (likeButtonLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast, which matches the plain View field type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.actions_layout;
      LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.media_container;
      FrameLayout mediaContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      FrameLayout overlayContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      CircleIndicator3 pageIndicator = (CircleIndicator3) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.media_pager;
      ViewPager2 mediaPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mediaPager == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.comments_layout;
      LinearLayout commentsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentsLayout == null) {
        break missingId;
      }

      id = R.id.more_button;
      AppCompatImageButton moreButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.share_button_layout;
      ButtonOverlayProgressLayout shareButtonLayout = (ButtonOverlayProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareButtonLayout == null) {
        break missingId;
      }

      id = R.id.share_progress;
      ProgressBar shareProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (shareProgress == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.like_count_text;
      TextView likeCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.comments_list;
      RecyclerView commentsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (commentsList == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.comment_count_text;
      TextView commentCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.view_count_text;
      TextView viewCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewCountText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.content_switcher;
      // Container views are looked up like any other id; their own children are bound only if they
      // carry one of the ids listed in this method.
      ViewSwitcher contentSwitcher = (ViewSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (contentSwitcher == null) {
        break missingId;
      }

      id = R.id.thumb_image;
      ImageView thumbImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.member_avatar;
      MemberAvatarView memberAvatar = (MemberAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (memberAvatar == null) {
        break missingId;
      }

      id = R.id.member_name_text;
      TextView memberNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (memberNameText == null) {
        break missingId;
      }

      id = R.id.member_role_text;
      TextView memberRoleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (memberRoleText == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.state_animator;
      ViewAnimator stateAnimator = (ViewAnimator) ViewBindings.findChildViewById(rootView, id);
      if (stateAnimator == null) {
        break missingId;
      }

      id = R.id.reply_count_text;
      TextView replyCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (replyCountText == null) {
        break missingId;
      }

      id = R.id.pin_icon;
      ImageView pinIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      id = R.id.edited_text;
      TextView editedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editedText == null) {
        break missingId;
      }

      id = R.id.meta_layout;
      ConstraintLayout metaLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (metaLayout == null) {
        break missingId;
      }

      id = R.id.join_text;
      TextView joinText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (joinText == null) {
        break missingId;
      }

      id = R.id.join_button_layout;
      ButtonOverlayProgressLayout joinButtonLayout = (ButtonOverlayProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (joinButtonLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.subtitle_label;
      TextView subtitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.content_barrier;
      Barrier contentBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout cardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.cta_button;
      MaterialButton ctaButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.preview_card;
      MaterialCardView previewCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (previewCard == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      ConstraintLayout previewLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.link_preview;
      LinkPreviewCard linkPreview = (LinkPreviewCard) ViewBindings.findChildViewById(rootView, id);
      if (linkPreview == null) {
        break missingId;
      }

      id = R.id.attachment_layout;
      ConstraintLayout attachmentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      LinearLayout replyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.poll_layout;
      ConstraintLayout pollLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pollLayout == null) {
        break missingId;
      }

      id = R.id.event_layout;
      ConstraintLayout eventLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (eventLayout == null) {
        break missingId;
      }

      id = R.id.group_layout;
      // Final lookup; once it succeeds control falls through to the return, so every local above
      // is known to be non-null.
      ConstraintLayout groupLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      // Arguments are positional and many neighbours share a type, so swapping two TextView
      // arguments would still compile and point each field at the other view; keep this list in
      // constructor order. The root cast is the only check that rootView itself is a
      // ConstraintLayout.
      return new WidgetWallBinding((ConstraintLayout) rootView, topBarrier, headerLayout,
          bottomBarrier, selectCheckBox, likeButtonLayout, divider, actionsLayout, titleText,
          avatarImage, mediaContainer, overlayContainer, pageIndicator, coverImage, nameText,
          timeText, loadingProgress, mediaPager, captionText, commentsLayout, moreButton,
          shareButtonLayout, shareProgress, footerDivider, likeCountText, commentsList,
          videoContainer, commentCountText, viewCountText, dateText, tagText, locationText,
          contentSwitcher, thumbImage, memberAvatar, memberNameText, memberRoleText, statusIcon,
          stateAnimator, replyCountText, pinIcon, editedText, metaLayout, joinText,
          joinButtonLayout, closeButton, titleLabel, subtitleLabel, footerText, badgeText,
          hintText, contentBarrier, cardLayout, ctaButton, previewCard, previewLayout, linkPreview,
          attachmentLayout, replyLayout, pollLayout, eventLayout, groupLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form, so a miss on header_layout produces a name ending in
    // id/header_layout and the message is readable without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding;
    // catching this exception is the only way to handle a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
