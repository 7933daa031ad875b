/*
 * Binds the shimmer_item_member layout, whose DLinearLayout root contains a LinearLayout named
 * content and two ShimmerView children. inflate creates the layout and passes its root to bind,
 * which looks up all three children by id. It throws a NullPointerException naming the first id it
 * cannot find; otherwise every field is set.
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
import uk.co.valroro.theme.widget.layout.DLinearLayout;

public final class ShimmerItemMemberBinding implements ViewBinding {
  @NonNull
  private final DLinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ShimmerView shimmerFirst;

  @NonNull
  public final ShimmerView shimmerSecond;

  private ShimmerItemMemberBinding(@NonNull DLinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ShimmerView shimmerFirst, @NonNull ShimmerView shimmerSecond) {
    this.rootView = rootView;
    this.content = content;
    this.shimmerFirst = shimmerFirst;
    this.shimmerSecond = shimmerSecond;
  }

  @Override
  @NonNull
  public DLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only contributes layout params; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.shimmer_item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerItemMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here content is a separate child found by id rather than the root, so it can be missing;
      // it is checked first, so if content and both shimmers are absent the message names content.
      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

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

      // The root is cast to DLinearLayout, which throws ClassCastException if the layout's top
      // view has another type.
      return new ShimmerItemMemberBinding((DLinearLayout) rootView, content, shimmerFirst,
          shimmerSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
