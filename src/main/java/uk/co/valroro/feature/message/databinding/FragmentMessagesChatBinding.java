/*
 * Binds the fragment_messages_chat layout. Its views include avatar images, follow and mute
 * images, a recipient text view, a card view, a content LinearLayout, a message list, an input
 * widget, a loading bar and an empty-state view. inflate creates the tree from the layout resource
 * and hands its root to bind, which resolves each child id in a fixed sequence. bind builds the
 * binding once every child is found. The result holds only view references, so one binding serves
 * as the typed handle to this inflated tree.
 */
package uk.co.valroro.feature.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.message.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;
import uk.co.valroro.lib.design.input.MessageInputWidget;
import uk.co.valroro.theme.widget.image.DImageView;
import uk.co.valroro.theme.widget.layout.DCardView;
import uk.co.valroro.theme.widget.text.DAppCompatTextView;
import uk.co.valroro.view.DiscipleRecyclerView;

/**
 * Binding for fragment_messages_chat: the root plus seventeen required children. Construction only
 * happens inside bind after every lookup succeeded, so no field is null.
 */
public final class FragmentMessagesChatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final DImageView avatarView;

  @NonNull
  public final DImageView followButton;

  @NonNull
  public final DImageView muteView;

  @NonNull
  public final DAppCompatTextView recipientTextView;

  @NonNull
  public final AppBarBannerAnchorLayout appBannerAnchor;

  @NonNull
  public final BottomBannerAnchorLayout bottomBannerAnchor;

  @NonNull
  public final DCardView content;

  /**
   * Filled from R.id.chat_content_layout rather than content_layout, which is the id the
   * new-conversation binding uses for its field of the same name.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MessageInputWidget inputWidget;

  /**
   * Filled from R.id.loading_progress_bar. A plain ProgressBar under that id fails the cast to
   * ContentLoadingProgressBar.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final DiscipleRecyclerView recyclerView;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final DImageView avatar2;

  @NonNull
  public final DImageView avatar3;

  /**
   * A text view next to the avatar images rather than another DImageView, so its id must belong to
   * a DAppCompatTextView.
   */
  @NonNull
  public final DAppCompatTextView avatarMore;

  /**
   * Typed as a plain View, so the empty-state lookup accepts any view class and, unlike the other
   * children, cannot fail with ClassCastException.
   */
  @NonNull
  public final View emptyLayout;

  /**
   * Parameter order matches the lookup order in bind. The constructor only stores references and
   * does no checks of its own.
   */
  private FragmentMessagesChatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull DImageView avatarView,
      @NonNull DImageView followButton, @NonNull DImageView muteView,
      @NonNull DAppCompatTextView recipientTextView,
      @NonNull AppBarBannerAnchorLayout appBannerAnchor,
      @NonNull BottomBannerAnchorLayout bottomBannerAnchor, @NonNull DCardView content,
      @NonNull LinearLayout contentLayout, @NonNull MessageInputWidget inputWidget,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull DiscipleRecyclerView recyclerView,
      @NonNull AppToolbar toolbar, @NonNull DImageView avatar2, @NonNull DImageView avatar3,
      @NonNull DAppCompatTextView avatarMore, @NonNull View emptyLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.avatarView = avatarView;
    this.followButton = followButton;
    this.muteView = muteView;
    this.recipientTextView = recipientTextView;
    this.appBannerAnchor = appBannerAnchor;
    this.bottomBannerAnchor = bottomBannerAnchor;
    this.content = content;
    this.contentLayout = contentLayout;
    this.inputWidget = inputWidget;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatarMore = avatarMore;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is inflated without parent layout
    // params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the chat root, which bind needs. A
    // parent given to the call only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_messages_chat, parent, false);
    // Needs a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesChatBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Seventeen lookups share the single throw after this block. Each step writes id before
    // searching, so whichever search returns null leaves id naming that child.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      DImageView avatarView = (DImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.follow_button;
      DImageView followButton = (DImageView) ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.mute_view;
      DImageView muteView = (DImageView) ViewBindings.findChildViewById(rootView, id);
      if (muteView == null) {
        break missingId;
      }

      id = R.id.recipient_text_view;
      DAppCompatTextView recipientTextView = (DAppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (recipientTextView == null) {
        break missingId;
      }

      id = R.id.app_bar_banner_anchor;
      AppBarBannerAnchorLayout appBannerAnchor = (AppBarBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBannerAnchor == null) {
        break missingId;
      }

      id = R.id.bottom_banner_anchor;
      BottomBannerAnchorLayout bottomBannerAnchor = (BottomBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerAnchor == null) {
        break missingId;
      }

      id = R.id.content;
      DCardView content = (DCardView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.chat_content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.input_widget;
      MessageInputWidget inputWidget = (MessageInputWidget) ViewBindings.findChildViewById(rootView, id);
      if (inputWidget == null) {
        break missingId;
      }

      // For example, if the layout has content, chat_content_layout and input_widget but no
      // loading_progress_bar, the block breaks here with id equal to R.id.loading_progress_bar,
      // and the later ids are never searched.
      id = R.id.loading_progress_bar;
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      DiscipleRecyclerView recyclerView = (DiscipleRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.avatar_2;
      DImageView avatar2 = (DImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar_3;
      DImageView avatar3 = (DImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.avatar_more;
      DAppCompatTextView avatarMore = (DAppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (avatarMore == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // No cast here, which matches the plain View field.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // The only return point. The root cast fails with ClassCastException if the inflated root is
      // not a CoordinatorLayout.
      return new FragmentMessagesChatBinding((CoordinatorLayout) rootView, appBar, avatarView,
          followButton, muteView, recipientTextView, appBannerAnchor, bottomBannerAnchor, content,
          contentLayout, inputWidget, progressBar, recyclerView, toolbar, avatar2, avatar3,
          avatarMore, emptyLayout);
    }
    // getResourceName converts the numeric id to its full name, so the message names the missing
    // child instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
