/*
 * Typed references to the views of R.layout.fragment_invite, resolved once in bind. bind throws
 * NullPointerException naming the first id the layout lacks.
 */
package uk.co.valroro.feature.invite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.invite.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;

/**
 * Each public field is set once by the private constructor, so a binding only comes from bind or
 * inflate and always holds all seven views.
 */
public final class FragmentInviteBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so a root view of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView inviteName;

  @NonNull
  public final TextView inviteLink;

  /**
   * Typed only as View, so any view class under this id binds; the copy button's label and spinner
   * are separate fields below.
   */
  @NonNull
  public final View inviteCopyButton;

  @NonNull
  public final TextView inviteCopyButtonText;

  @NonNull
  public final ProgressBar inviteCopyButtonProgress;

  @NonNull
  public final View inviteShareButton;

  private FragmentInviteBinding(@NonNull LinearLayout rootView, @NonNull AppToolbar toolbar,
      @NonNull TextView inviteName, @NonNull TextView inviteLink, @NonNull View inviteCopyButton,
      @NonNull TextView inviteCopyButtonText, @NonNull ProgressBar inviteCopyButtonProgress,
      @NonNull View inviteShareButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.inviteName = inviteName;
    this.inviteLink = inviteLink;
    this.inviteCopyButton = inviteCopyButton;
    this.inviteCopyButtonText = inviteCopyButtonText;
    this.inviteCopyButtonProgress = inviteCopyButtonProgress;
    this.inviteShareButton = inviteShareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must not be null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params before
    // the root is added.
    View root = inflater.inflate(R.layout.fragment_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break out of the labelled block the message
    // names that id. For example, with toolbar and inviteName found but inviteLink absent, the
    // loop stops with id = R.id.inviteLink.
    int id;
    missingId: {
      id = R.id.toolbar;
      // The lookups run in field order, so when several views are absent the first one in this
      // order is the one reported.
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.inviteName;
      TextView inviteName = ViewBindings.findChildViewById(rootView, id);
      if (inviteName == null) {
        break missingId;
      }
      id = R.id.inviteLink;
      TextView inviteLink = ViewBindings.findChildViewById(rootView, id);
      if (inviteLink == null) {
        break missingId;
      }
      id = R.id.inviteCopyButton;
      View inviteCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteCopyButton == null) {
        break missingId;
      }
      id = R.id.inviteCopyButtonText;
      TextView inviteCopyButtonText = ViewBindings.findChildViewById(rootView, id);
      if (inviteCopyButtonText == null) {
        break missingId;
      }
      id = R.id.inviteCopyButtonProgress;
      ProgressBar inviteCopyButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (inviteCopyButtonProgress == null) {
        break missingId;
      }
      id = R.id.inviteShareButton;
      View inviteShareButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteShareButton == null) {
        break missingId;
      }
      // Reached only when every lookup found its view.
      return new FragmentInviteBinding((LinearLayout) rootView, toolbar, inviteName, inviteLink,
          inviteCopyButton, inviteCopyButtonText, inviteCopyButtonProgress, inviteShareButton);
    }
    // getResourceName gives the full name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
