/*
 * Holds typed references to the views of the add_comment_input layout, so callers can reach the
 * input, reply, link, sticker, mention and media controls without repeated lookups. Instances come
 * only from bind, either directly or through the inflate overloads, which inflate the layout and
 * then bind it. bind looks up eighteen children by id in a fixed order and wraps the mention panel
 * in its own binding. It then hands everything to the private constructor, which resolves nine
 * more children through requireView. Any absent child stops construction with a
 * NullPointerException that names the missing id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.comment.R;
import uk.co.valroro.feature.comment.ui.sticker.StickerPageWidget;
import uk.co.valroro.feature.mention.databinding.FragmentAtmentionNewpostBinding;
import uk.co.valroro.feature.preview.ui.LinkPreviewCard;
import uk.co.valroro.theme.widget.image.DImageView;
import uk.co.valroro.theme.widget.text.DEditTextSelectable;
import uk.co.valroro.theme.widget.text.DTextView;

/**
 * Every public field is final and set once in the constructor, so a binding always describes the
 * one view tree it was built from.
 */
public final class AddCommentInputBinding implements ViewBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final DTextView captionText;
    @NonNull
    public final DEditTextSelectable commentInput;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final LinearLayout linkContainer;
    @NonNull
    public final LinkPreviewCard linkPreview;
    @NonNull
    public final DTextView linkTitle;
    @NonNull
    public final LinearLayout mentionContainer;
    /**
     * Built by FragmentAtmentionNewpostBinding.bind from the view found under mention_panel, so
     * the panel is reached through that binding rather than as a plain View.
     */
    @NonNull
    public final FragmentAtmentionNewpostBinding mentionPanel;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout replyContainer;
    @NonNull
    public final TextView replyLabel;
    @NonNull
    public final AppCompatImageView sendButton;
    @NonNull
    public final RecyclerView suggestionList;
    @NonNull
    public final AppCompatImageView stickerButton;
    @NonNull
    public final StickerPageWidget stickerPage;
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final DImageView attachedImage;
    @NonNull
    public final TextView saveButton;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final ImageView stopReplyButton;
    @NonNull
    public final LinearLayout mediaBar;
    @NonNull
    public final FrameLayout mediaThumb;
    @NonNull
    public final RecyclerView mediaList;
    @NonNull
    public final ImageView mediaButton;
    @NonNull
    public final TextView gifButton;
    @NonNull
    public final View focusHolder;

    /**
     * Private, so instances come only through bind. Parameters are positional and several share a
     * type (five LinearLayouts, two DTextViews, two AppCompatImageViews), so swapping two of one
     * type still compiles but wires the wrong view to a field. root must be the view the other
     * arguments were found under, because the remaining nine controls are looked up beneath it.
     */
    private AddCommentInputBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull DEditTextSelectable dEditTextSelectable, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView2, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull DTextView dTextView, @NonNull LinkPreviewCard linkPreviewCard, @NonNull ProgressBar progressBar, @NonNull LinearLayout linearLayout6, @NonNull DTextView dTextView2, @NonNull DImageView dImageView, @NonNull StickerPageWidget stickerPageWidget, @NonNull FragmentAtmentionNewpostBinding fragmentAtmentionNewpostBinding, @NonNull RecyclerView recyclerView, @NonNull View root) {
        this.rootView = linearLayout;
        this.stickerButton = appCompatImageView;
        this.sendButton = appCompatImageView2;
        this.avatarImage = imageView;
        this.nameText = textView;
        this.commentInput = dEditTextSelectable;
        this.leftContainer = linearLayout2;
        this.replyContainer = linearLayout3;
        this.replyLabel = textView2;
        this.mentionContainer = linearLayout4;
        this.linkContainer = linearLayout5;
        this.linkTitle = dTextView;
        this.linkPreview = linkPreviewCard;
        this.progressBar = progressBar;
        // bind passes the root itself for this argument, so contentContainer and rootView are the
        // same object.
        this.contentContainer = linearLayout6;
        this.captionText = dTextView2;
        this.attachedImage = dImageView;
        this.stickerPage = stickerPageWidget;
        this.mentionPanel = fragmentAtmentionNewpostBinding;
        this.suggestionList = recyclerView;
        // The edit, reply and media controls of the input, looked up by the same rule as above.
        this.saveButton = requireView(root, R.id.save_button);
        // Each call throws at once if its id is absent, so the order of these lines decides which
        // id is reported when several are gone; the constructor then never completes and no
        // binding is returned.
        this.cancelButton = requireView(root, R.id.cancel_button);
        this.stopReplyButton = requireView(root, R.id.stop_reply_button);
        this.mediaBar = requireView(root, R.id.media_bar);
        this.mediaThumb = requireView(root, R.id.media_thumb);
        this.mediaList = requireView(root, R.id.media_list);
        this.mediaButton = requireView(root, R.id.media_button);
        this.gifButton = requireView(root, R.id.gif_button);
        this.focusHolder = requireView(root, R.id.focus_holder);
    }

    /**
     * Searches the children of view through ViewBindings.findChildViewById, not view itself. The
     * result is cast to whatever T the assignment target needs, so a child of the wrong class
     * fails with ClassCastException at the assignment, not inside this method.
     */
    @NonNull
    private static <T extends View> T requireView(@NonNull View view, int id) {
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            // getResourceName gives the full name, of the form package:id/entry, which matches the
            // message format bind uses.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return found;
    }

    /**
     * One nested if per lookup, and i always holds the id of the lookup in progress. When any
     * lookup returns null, control falls out of every enclosing if to the single throw at the end,
     * which names that id. For example, if sticker_button is found but send_button is not, i is
     * R.id.send_button when the throw runs.
     */
    @NonNull
    public static AddCommentInputBinding bind(@NonNull View view) {
        int i = R.id.sticker_button;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.send_button;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView2 != null) {
                i = R.id.avatar_image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.name_text;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.comment_input;
                        DEditTextSelectable dEditTextSelectable = (DEditTextSelectable) ViewBindings.findChildViewById(view, i);
                        if (dEditTextSelectable != null) {
                            i = R.id.left_container;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout != null) {
                                i = R.id.reply_container;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout2 != null) {
                                    i = R.id.reply_label;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        i = R.id.mention_container;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (linearLayout3 != null) {
                                            i = R.id.link_container;
                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                            if (linearLayout4 != null) {
                                                i = R.id.link_title;
                                                DTextView dTextView = (DTextView) ViewBindings.findChildViewById(view, i);
                                                if (dTextView != null) {
                                                    i = R.id.link_preview;
                                                    LinkPreviewCard linkPreviewCard = (LinkPreviewCard) ViewBindings.findChildViewById(view, i);
                                                    if (linkPreviewCard != null) {
                                                        i = R.id.progress_bar;
                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                                        if (progressBar != null) {
                                                            // The root is cast only after thirteen lookups have
                                                            // passed, so a root that is not a LinearLayout fails
                                                            // here with ClassCastException instead of the
                                                            // missing-id error.
                                                            LinearLayout linearLayout5 = (LinearLayout) view;
                                                            i = R.id.caption_text;
                                                            DTextView dTextView2 = (DTextView) ViewBindings.findChildViewById(view, i);
                                                            if (dTextView2 != null) {
                                                                i = R.id.attached_image;
                                                                DImageView dImageView = (DImageView) ViewBindings.findChildViewById(view, i);
                                                                if (dImageView != null) {
                                                                    i = R.id.sticker_page;
                                                                    StickerPageWidget stickerPageWidget = (StickerPageWidget) ViewBindings.findChildViewById(view, i);
                                                                    if (stickerPageWidget != null) {
                                                                        i = R.id.mention_panel;
                                                                        // Kept as a plain View because it is not stored;
                                                                        // only the binding built from it in the next step
                                                                        // is.
                                                                        View mentionView = ViewBindings.findChildViewById(view, i);
                                                                        if (mentionView != null) {
                                                                            // Any exception raised while binding the panel
                                                                            // leaves this method before suggestion_list is
                                                                            // checked.
                                                                            FragmentAtmentionNewpostBinding bind = FragmentAtmentionNewpostBinding.bind(mentionView);
                                                                            i = R.id.suggestion_list;
                                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                                            if (recyclerView != null) {
                                                                                // view goes in twice: once cast as the root and once
                                                                                // uncast for the constructor's requireView calls, so
                                                                                // all twenty-seven children are resolved under the
                                                                                // same parent.
                                                                                return new AddCommentInputBinding(linearLayout5, appCompatImageView, appCompatImageView2, imageView, textView, dEditTextSelectable, linearLayout, linearLayout2, textView2, linearLayout3, linearLayout4, dTextView, linkPreviewCard, progressBar, linearLayout5, dTextView2, dImageView, stickerPageWidget, bind, recyclerView, view);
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
        }
        // Reached only after some lookup returned null; getResourceName turns the numeric id held
        // in i into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Same as passing a null parent and false, so the root gets no LayoutParams from a parent and
     * is attached nowhere.
     */
    @NonNull
    public static AddCommentInputBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false, so viewGroup only supplies LayoutParams for the root. The
     * view is added by hand when attachToParent is true, which then requires a non-null viewGroup,
     * since addView is called on it. Binding comes last, after any attachment.
     */
    @NonNull
    public static AddCommentInputBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.add_comment_input, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
