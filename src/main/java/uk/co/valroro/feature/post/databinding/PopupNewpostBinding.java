/*
 * Binds the popup_newpost layout into one object that holds typed references to its toolbar, body
 * input, media list, link preview, the many option and attachment buttons, the schedule views and
 * a nested mention binding. inflate builds the tree detached from the parent, optionally attaches
 * it, then calls bind. bind resolves each view by ID in a fixed sequence and hands the
 * mentionLayout subtree to FragmentAtmentionNewpostBinding.bind. It calls the private constructor
 * only once every lookup has succeeded. All fields are final and set once, so a binding never
 * changes which views it points at.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import uk.co.valroro.feature.mention.databinding.FragmentAtmentionNewpostBinding;
import uk.co.valroro.feature.post.R;
import uk.co.valroro.feature.preview.ui.LinkPreviewCard;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.view.EditTextSelectable;

/**
 * Binding for popup_newpost: 34 required views plus a nested mention binding. Any missing ID
 * aborts the whole bind, so a layout without one of these views cannot use this class.
 */
public final class PopupNewpostBinding implements ViewBinding {
  /**
   * The top-level ConstraintLayout returned by getRoot; scrollContent refers to this same
   * instance.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView attachImageButton;

  @NonNull
  public final ImageView attachVideoButton;

  /**
   * A Barrier is a ConstraintLayout helper rather than a visible widget, but it is still a
   * required lookup, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final ImageView emojiButton;

  /**
   * Not a view but a second binding built over the view with the ID mentionLayout; views inside
   * that subtree are reached through its own fields.
   */
  @NonNull
  public final FragmentAtmentionNewpostBinding mentionBinding;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView linkButton;

  @NonNull
  public final ImageView pollButton;

  @NonNull
  public final ImageView galleryButton;

  @NonNull
  public final RecyclerView mediaList;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinkPreviewCard linkPreview;

  @NonNull
  public final EditTextSelectable bodyInput;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Like topBarrier, a required helper view; bind fails if the layout lacks it.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final LinearLayout optionsBar;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout sendLayout;

  /**
   * Found under the ID postProgress, so the field name and the ID differ; the error message for a
   * missing view uses the ID name.
   */
  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final ImageView expandButton;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ConstraintLayout userLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView cameraButton;

  /**
   * Never looked up by ID: bind assigns the root itself, so this field and getRoot() are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout scrollContent;

  @NonNull
  public final ImageView addGifButton;

  @NonNull
  public final ImageView goLiveButton;

  @NonNull
  public final ImageView advancedOptionsButton;

  @NonNull
  public final ImageView schedule;

  @NonNull
  public final ImageView scheduleIcon;

  @NonNull
  public final TextView scheduleText;

  @NonNull
  public final ConstraintLayout schedulePostInfo;

  /**
   * The constructor is reachable only from bind, which guarantees every argument is non-null. The
   * arguments are positional and many share a type (ImageView, ConstraintLayout, TextView), so
   * swapping two in the call to this constructor still compiles and silently binds a field to the
   * wrong view. Keep the argument order matched to the parameter list.
   */
  private PopupNewpostBinding(@NonNull ConstraintLayout root, @NonNull ImageView cancelButton,
      @NonNull ImageView attachImageButton, @NonNull ImageView attachVideoButton,
      @NonNull Barrier topBarrier, @NonNull ImageView emojiButton,
      @NonNull FragmentAtmentionNewpostBinding mentionBinding,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView linkButton,
      @NonNull ImageView pollButton, @NonNull ImageView galleryButton,
      @NonNull RecyclerView mediaList, @NonNull TextView hintText,
      @NonNull LinkPreviewCard linkPreview, @NonNull EditTextSelectable bodyInput,
      @NonNull AppToolbar toolbar, @NonNull Barrier bottomBarrier,
      @NonNull LinearLayout optionsBar, @NonNull ConstraintLayout footerLayout,
      @NonNull ConstraintLayout sendLayout, @NonNull CircleProgressBar progressBar,
      @NonNull ImageView userAvatar, @NonNull ImageView expandButton,
      @NonNull TextView userName, @NonNull ConstraintLayout userLayout,
      @NonNull ScrollView scrollView, @NonNull ImageView cameraButton,
      @NonNull ConstraintLayout scrollContent, @NonNull ImageView addGifButton, @NonNull ImageView goLiveButton, @NonNull ImageView advancedOptionsButton, @NonNull ImageView schedule, @NonNull ImageView scheduleIcon, @NonNull TextView scheduleText, @NonNull ConstraintLayout schedulePostInfo) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.attachImageButton = attachImageButton;
    this.attachVideoButton = attachVideoButton;
    this.topBarrier = topBarrier;
    this.emojiButton = emojiButton;
    this.mentionBinding = mentionBinding;
    this.contentLayout = contentLayout;
    this.linkButton = linkButton;
    this.pollButton = pollButton;
    this.galleryButton = galleryButton;
    this.mediaList = mediaList;
    this.hintText = hintText;
    this.linkPreview = linkPreview;
    this.bodyInput = bodyInput;
    this.toolbar = toolbar;
    this.bottomBarrier = bottomBarrier;
    this.optionsBar = optionsBar;
    this.footerLayout = footerLayout;
    this.sendLayout = sendLayout;
    this.progressBar = progressBar;
    this.userAvatar = userAvatar;
    this.expandButton = expandButton;
    this.userName = userName;
    this.userLayout = userLayout;
    this.scrollView = scrollView;
    this.cameraButton = cameraButton;
    this.scrollContent = scrollContent;
    this.addGifButton = addGifButton;
    this.goLiveButton = goLiveButton;
    this.advancedOptionsButton = advancedOptionsButton;
    this.schedule = schedule;
    this.scheduleIcon = scheduleIcon;
    this.scheduleText = scheduleText;
    this.schedulePostInfo = schedulePostInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupNewpostBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes have no container to be resolved against
    // until the view is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNewpostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied with attach false only to build matching layout params; the addView
    // below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_newpost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNewpostBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id still set to the ID that
    // failed. The shared throw after the block therefore names the first missing view in this
    // sequence, and no later ID is checked. For example, if cancelButton and attachImageButton
    // exist but attachVideoButton does not, the message names attachVideoButton.
    missingId: {
      id = R.id.cancelButton;
      // Each result is cast to the field's type; a view that carries the ID but has a different
      // class throws ClassCastException instead of the missing-ID error.
      ImageView cancelButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.attachImageButton;
      ImageView attachImageButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (attachImageButton == null) {
        break missingId;
      }

      id = R.id.attachVideoButton;
      ImageView attachVideoButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (attachVideoButton == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.emojiButton;
      ImageView emojiButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.mentionLayout;
      // The container is fetched as a plain View and null-checked before the nested binding sees
      // it, so a missing mentionLayout is reported by this method's own message.
      View mentionBinding = ViewBindings.findChildViewById(rootView, id);
      if (mentionBinding == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Anything it throws propagates unchanged
      // from this call, and in that case the IDs after mentionLayout are never checked.
      FragmentAtmentionNewpostBinding binding_mentionBinding = FragmentAtmentionNewpostBinding.bind(mentionBinding);

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.linkButton;
      ImageView linkButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.pollButton;
      ImageView pollButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pollButton == null) {
        break missingId;
      }

      id = R.id.galleryButton;
      ImageView galleryButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.mediaList;
      RecyclerView mediaList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.linkPreview;
      // The cast to LinkPreviewCard, and those to EditTextSelectable, AppToolbar and
      // CircleProgressBar below, require the layout to declare those exact view classes (or
      // subclasses) for these IDs.
      LinkPreviewCard linkPreview = (LinkPreviewCard) ViewBindings.findChildViewById(rootView, id);
      if (linkPreview == null) {
        break missingId;
      }

      id = R.id.bodyInput;
      EditTextSelectable bodyInput = (EditTextSelectable) ViewBindings.findChildViewById(rootView, id);
      if (bodyInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.optionsBar;
      LinearLayout optionsBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsBar == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.sendLayout;
      ConstraintLayout sendLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      // The ID here is postProgress while the field is progressBar, so changing either one does
      // not change the other.
      id = R.id.postProgress;
      CircleProgressBar progressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.expandButton;
      ImageView expandButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userLayout;
      ConstraintLayout userLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.cameraButton;
      ImageView cameraButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.addGifButton;
      ImageView addGifButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addGifButton == null) {
        break missingId;
      }

      id = R.id.goLiveButton;
      ImageView goLiveButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (goLiveButton == null) {
        break missingId;
      }

      id = R.id.advancedOptionsButton;
      ImageView advancedOptionsButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (advancedOptionsButton == null) {
        break missingId;
      }

      // The schedule-related lookups come last, so a layout missing only one of them still passes
      // every earlier check before failing here.
      id = R.id.schedule;
      ImageView schedule = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.scheduleIcon;
      ImageView scheduleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleIcon == null) {
        break missingId;
      }

      id = R.id.scheduleText;
      TextView scheduleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      id = R.id.schedulePostInfo;
      ConstraintLayout schedulePostInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (schedulePostInfo == null) {
        break missingId;
      }

      // scrollContent takes the root rather than a looked-up child; a root that is not a
      // ConstraintLayout fails here with ClassCastException, after all lookups have already
      // passed.
      ConstraintLayout scrollContent = (ConstraintLayout) rootView;

      // This call is reached only when every lookup succeeded, so each field of a returned binding
      // is non-null.
      return new PopupNewpostBinding((ConstraintLayout) rootView, cancelButton, attachImageButton,
          attachVideoButton, topBarrier, emojiButton, binding_mentionBinding, contentLayout,
          linkButton, pollButton, galleryButton, mediaList, hintText, linkPreview, bodyInput,
          toolbar, bottomBarrier, optionsBar, footerLayout, sendLayout, progressBar, userAvatar,
          expandButton, userName, userLayout, scrollView, cameraButton, scrollContent, addGifButton,
          goLiveButton, advancedOptionsButton, schedule, scheduleIcon, scheduleText, schedulePostInfo);
    }
    // getResourceName converts the failed numeric ID back to its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
