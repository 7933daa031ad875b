/*
 * Gives typed access to the views of the widget_comment layout. bind looks up seventeen children
 * by id, one nested if each, then casts the root to ConstraintLayout and passes everything to the
 * private constructor. A missing child ends in a NullPointerException that names its id. Several
 * field names differ from the ids they hold, so the lookups in bind are the reference for which
 * view each field refers to.
 */
package uk.co.valroro.feature.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.comment.R;
import uk.co.valroro.feature.preview.ui.LinkPreviewCard;
import uk.co.valroro.lib.design.member.MemberAvatarView;

public final class WidgetCommentBinding implements ViewBinding {
    /**
     * Holds the child with id avatar.
     */
    @NonNull
    public final MemberAvatarView commentFanAvatar;
    /**
     * Holds the child with id avatar_badge.
     */
    @NonNull
    public final ImageView commentThreeDotsMenu;
    @NonNull
    public final LinearLayout actionsContainer;
    @NonNull
    public final TextView likeCount;
    /**
     * Holds the child with id title_text.
     */
    @NonNull
    public final TextView commentStatusitemNametext;
    /**
     * Holds the child with id reply_count.
     */
    @NonNull
    public final TextView commentBtnViewReplies;
    /**
     * Holds the child with id time_text.
     */
    @NonNull
    public final TextView postTextFull;
    /**
     * Same object as rootView: bind passes the root ConstraintLayout for this argument, not a
     * child.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * The view given to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Holds the child with id comment_link_preview.
     */
    @NonNull
    public final LinkPreviewCard commentPostLink;
    /**
     * Holds the child with id link_progress.
     */
    @NonNull
    public final ProgressBar commentLikeProgressBar;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final FrameLayout mediaContainer;
    @NonNull
    public final ImageView mediaImage;
    /**
     * Holds the child with id media_progress.
     */
    @NonNull
    public final ProgressBar commentProgress;
    @NonNull
    public final ImageView commentStickerImage;
    /**
     * Holds the child with id sticker_badge.
     */
    @NonNull
    public final ImageView commentContentImageContainer;
    /**
     * Holds the child with id footer_text.
     */
    @NonNull
    public final TextView commentBtnReply;
    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Parameters are positional and many share a type: six TextViews, four ImageViews, two
     * ProgressBars and three ConstraintLayouts. Swapping two of one type still compiles but wires
     * the wrong view to a field.
     */
    private WidgetCommentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull MemberAvatarView memberAvatarView, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView2, @NonNull ProgressBar progressBar, @NonNull TextView textView3, @NonNull LinkPreviewCard linkPreviewCard, @NonNull ProgressBar progressBar2, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView6, @NonNull ConstraintLayout constraintLayout3) {
        this.rootView = constraintLayout;
        this.commentStatusitemNametext = textView;
        this.postTextFull = textView2;
        this.actionsContainer = linearLayout;
        this.commentThreeDotsMenu = imageView;
        this.commentFanAvatar = memberAvatarView;
        this.mediaContainer = frameLayout;
        this.mediaImage = imageView2;
        this.commentProgress = progressBar;
        this.bodyText = textView3;
        this.commentPostLink = linkPreviewCard;
        this.commentLikeProgressBar = progressBar2;
        this.likeCount = textView4;
        this.commentBtnViewReplies = textView5;
        this.commentStickerImage = imageView3;
        this.commentContentImageContainer = imageView4;
        this.contentLayout = constraintLayout2;
        this.commentBtnReply = textView6;
        this.footerLayout = constraintLayout3;
    }

    /**
     * i tracks the id of the lookup in progress. Any null result skips past every enclosing if to
     * the one throw, whose message names that id. For example, if every child through like_count
     * is present but reply_count is missing, i equals R.id.reply_count at the throw.
     */
    @NonNull
    public static WidgetCommentBinding bind(@NonNull View view) {
        int i = R.id.title_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.time_text;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.id.actions_container;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.avatar_badge;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = R.id.avatar;
                        MemberAvatarView memberAvatarView = (MemberAvatarView) ViewBindings.findChildViewById(view, i);
                        if (memberAvatarView != null) {
                            i = R.id.media_container;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                            if (frameLayout != null) {
                                i = R.id.media_image;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView2 != null) {
                                    i = R.id.media_progress;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                    if (progressBar != null) {
                                        i = R.id.body_text;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView3 != null) {
                                            i = R.id.comment_link_preview;
                                            LinkPreviewCard linkPreviewCard = (LinkPreviewCard) ViewBindings.findChildViewById(view, i);
                                            if (linkPreviewCard != null) {
                                                i = R.id.link_progress;
                                                ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                                if (progressBar2 != null) {
                                                    i = R.id.like_count;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView4 != null) {
                                                        i = R.id.reply_count;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView5 != null) {
                                                            i = R.id.sticker_image;
                                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                            if (imageView3 != null) {
                                                                i = R.id.sticker_badge;
                                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                if (imageView4 != null) {
                                                                    // The root is cast only after fifteen lookups have
                                                                    // passed, so a root of another class fails here with
                                                                    // ClassCastException rather than with the missing-id
                                                                    // error.
                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                                    i = R.id.footer_text;
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView6 != null) {
                                                                        i = R.id.footer_layout;
                                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (constraintLayout2 != null) {
                                                                            // Arguments follow the constructor order, not the
                                                                            // lookup order: the root appears twice, first as
                                                                            // rootView and again as contentLayout, followed by
                                                                            // footer_text for commentBtnReply and footer_layout
                                                                            // for footerLayout.
                                                                            return new WidgetCommentBinding(constraintLayout, textView, textView2, linearLayout, imageView, memberAvatarView, frameLayout, imageView2, progressBar, textView3, linkPreviewCard, progressBar2, textView4, textView5, imageView3, imageView4, constraintLayout, textView6, constraintLayout2);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id held in i into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static WidgetCommentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup only supplies LayoutParams for the root. When attachToParent is true, the view is
     * added with addView, which needs a non-null viewGroup, and is then bound.
     */
    @NonNull
    public static WidgetCommentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.widget_comment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
