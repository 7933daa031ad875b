/*
 * Turns an inflated widget_comment_row into one object holding sixteen typed child views plus the
 * FrameLayout root. inflate produces the row, adds it to a parent when asked and passes it to
 * bind. bind checks each required view in a fixed order and builds the binding only after all
 * sixteen are found. Because the constructor is private, each instance a caller receives has every
 * field set and non-null.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.valroro.disciple.R;
import uk.co.valroro.feature.preview.ui.LinkPreviewCard;
import uk.co.valroro.ui.VerifiedImageHolder;
import uk.co.valroro.widgets.dotmenu.DotMenuWidget;
import uk.co.valroro.widgets.image.ImageHorizontalListWidget;
import uk.co.valroro.widgets.paragraph.ParagraphWidget;

/**
 * Typed references to the widget_comment_row layout of a CommentWidget row.
 */
@SuppressWarnings("unused")
public final class WidgetCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View commentBackground;

  /**
   * VerifiedImageHolder, DotMenuWidget, ParagraphWidget, LinkPreviewCard and
   * ImageHorizontalListWidget are assigned straight from bind's lookups, so the layout must
   * declare these types, or subclasses, at their ids or the assignment throws ClassCastException.
   */
  @NonNull
  public final VerifiedImageHolder commentFanAvatar;

  @NonNull
  public final TextView commentStatusitemNametext;

  @NonNull
  public final TextView commentDate;

  @NonNull
  public final DotMenuWidget commentThreeDotsMenu;

  @NonNull
  public final ParagraphWidget commentStatusitemPost;

  @NonNull
  public final LinkPreviewCard commentPostLink;

  @NonNull
  public final ImageHorizontalListWidget commentContentImageContainer;

  @NonNull
  public final ImageView commentStickerImage;

  @NonNull
  public final View commentLikeCommentButton;

  @NonNull
  public final ImageView commentLikeCommentButtonIcon;

  @NonNull
  public final ProgressBar commentLikeProgress;

  @NonNull
  public final TextView commentLikesCount;

  @NonNull
  public final TextView commentReplyButton;

  @NonNull
  public final TextView commentViewReplies;

  @NonNull
  public final ProgressBar commentRepliesLoader;

  /**
   * Stores the views without checking them; only bind calls it, after every lookup has succeeded.
   */
  private WidgetCommentBinding(@NonNull FrameLayout rootView, @NonNull View commentBackground, @NonNull VerifiedImageHolder commentFanAvatar, @NonNull TextView commentStatusitemNametext, @NonNull TextView commentDate, @NonNull DotMenuWidget commentThreeDotsMenu, @NonNull ParagraphWidget commentStatusitemPost, @NonNull LinkPreviewCard commentPostLink, @NonNull ImageHorizontalListWidget commentContentImageContainer, @NonNull ImageView commentStickerImage, @NonNull View commentLikeCommentButton, @NonNull ImageView commentLikeCommentButtonIcon, @NonNull ProgressBar commentLikeProgress, @NonNull TextView commentLikesCount, @NonNull TextView commentReplyButton, @NonNull TextView commentViewReplies, @NonNull ProgressBar commentRepliesLoader) {
    this.rootView = rootView;
    this.commentBackground = commentBackground;
    this.commentFanAvatar = commentFanAvatar;
    this.commentStatusitemNametext = commentStatusitemNametext;
    this.commentDate = commentDate;
    this.commentThreeDotsMenu = commentThreeDotsMenu;
    this.commentStatusitemPost = commentStatusitemPost;
    this.commentPostLink = commentPostLink;
    this.commentContentImageContainer = commentContentImageContainer;
    this.commentStickerImage = commentStickerImage;
    this.commentLikeCommentButton = commentLikeCommentButton;
    this.commentLikeCommentButtonIcon = commentLikeCommentButtonIcon;
    this.commentLikeProgress = commentLikeProgress;
    this.commentLikesCount = commentLikesCount;
    this.commentReplyButton = commentReplyButton;
    this.commentViewReplies = commentViewReplies;
    this.commentRepliesLoader = commentRepliesLoader;
  }

  /**
   * Narrows the interface's View return type to FrameLayout, so callers get the root's real type
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root gets no parent layout params and stays unattached.
   */
  @NonNull
  public static WidgetCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it without
    // adding the view; the addView below does the attaching, and needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widget_comment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the row was attached and checks the same views in both cases.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view the layout lacks.
   */
  @NonNull
  public static WidgetCommentBinding bind(@NonNull View rootView) {
    // Lives outside the labelled block, so after any break it still holds the id of the lookup
    // that failed.
    int id;
    // Each break leaves this block and jumps to the throw below; control cannot fall off the end,
    // because the block ends in a return.
    missingId: {
      // Lookups run in the same order as the fields. If the first four views exist but
      // comment_three_dots_menu does not, the fifth break fires with id set to
      // R.id.comment_three_dots_menu, that name goes into the exception, and the later views are
      // never looked up.
      id = R.id.comment_background;
      View commentBackground = ViewBindings.findChildViewById(rootView, id);
      if (commentBackground == null) {
        break missingId;
      }

      id = R.id.comment_fan_avatar;
      VerifiedImageHolder commentFanAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentFanAvatar == null) {
        break missingId;
      }

      id = R.id.comment_statusitem_nametext;
      TextView commentStatusitemNametext = ViewBindings.findChildViewById(rootView, id);
      if (commentStatusitemNametext == null) {
        break missingId;
      }

      id = R.id.comment_date;
      TextView commentDate = ViewBindings.findChildViewById(rootView, id);
      if (commentDate == null) {
        break missingId;
      }

      id = R.id.comment_three_dots_menu;
      DotMenuWidget commentThreeDotsMenu = ViewBindings.findChildViewById(rootView, id);
      if (commentThreeDotsMenu == null) {
        break missingId;
      }

      id = R.id.comment_statusitem_post;
      ParagraphWidget commentStatusitemPost = ViewBindings.findChildViewById(rootView, id);
      if (commentStatusitemPost == null) {
        break missingId;
      }

      id = R.id.comment_post_link;
      LinkPreviewCard commentPostLink = ViewBindings.findChildViewById(rootView, id);
      if (commentPostLink == null) {
        break missingId;
      }

      id = R.id.comment_content_image_container;
      ImageHorizontalListWidget commentContentImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContentImageContainer == null) {
        break missingId;
      }

      id = R.id.comment_sticker_image;
      ImageView commentStickerImage = ViewBindings.findChildViewById(rootView, id);
      if (commentStickerImage == null) {
        break missingId;
      }

      // The like button and its icon are both required; a layout with one but not the other fails
      // at whichever id is missing.
      id = R.id.comment_like_comment_button;
      View commentLikeCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeCommentButton == null) {
        break missingId;
      }

      id = R.id.comment_like_comment_button_icon;
      ImageView commentLikeCommentButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeCommentButtonIcon == null) {
        break missingId;
      }

      id = R.id.comment_like_progress;
      ProgressBar commentLikeProgress = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeProgress == null) {
        break missingId;
      }

      id = R.id.comment_likes_count;
      TextView commentLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (commentLikesCount == null) {
        break missingId;
      }

      id = R.id.comment_reply_button;
      TextView commentReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyButton == null) {
        break missingId;
      }

      id = R.id.comment_view_replies;
      TextView commentViewReplies = ViewBindings.findChildViewById(rootView, id);
      if (commentViewReplies == null) {
        break missingId;
      }

      id = R.id.comment_replies_loader;
      ProgressBar commentRepliesLoader = ViewBindings.findChildViewById(rootView, id);
      if (commentRepliesLoader == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a FrameLayout; the views are passed in field
      // order.
      return new WidgetCommentBinding((FrameLayout) rootView, commentBackground, commentFanAvatar, commentStatusitemNametext, commentDate, commentThreeDotsMenu, commentStatusitemPost, commentPostLink, commentContentImageContainer, commentStickerImage, commentLikeCommentButton, commentLikeCommentButtonIcon, commentLikeProgress, commentLikesCount, commentReplyButton, commentViewReplies, commentRepliesLoader);
    }
    // The name comes from rootView's resources, so the message shows the resource name rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
