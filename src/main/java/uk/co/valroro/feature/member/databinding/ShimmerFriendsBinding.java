/*
 * Binds the shimmer_friends layout: a LinearLayout root with two ShimmerView children. inflate
 * creates the layout and passes its root to bind, which resolves both shimmer views by id and
 * throws an exception naming the first one missing. content and the root are the same object.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.member.R;
import uk.co.valroro.lib.design.shimmer.ShimmerView;

public final class ShimmerFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ShimmerView shimmerFirst;

  @NonNull
  public final ShimmerView shimmerSecond;

  private ShimmerFriendsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ShimmerView shimmerFirst, @NonNull ShimmerView shimmerSecond) {
    this.rootView = rootView;
    this.content = content;
    this.shimmerFirst = shimmerFirst;
    this.shimmerSecond = shimmerSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; addView attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerFriendsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is the root itself, cast instead of looked up, so it is never reported as missing;
      // the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout content = (LinearLayout) rootView;

      // shimmerFirst is checked before shimmerSecond, so if both are absent the message names
      // shimmerFirst.
      id = R.id.shimmerFirst;
      ShimmerView shimmerFirst = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (shimmerFirst == null) {
        break missingId;
      }

      id = R.id.shimmerSecond;
      ShimmerView shimmerSecond = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (shimmerSecond == null) {
        break missingId;
      }

      return new ShimmerFriendsBinding((LinearLayout) rootView, content, shimmerFirst,
          shimmerSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
