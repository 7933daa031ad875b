/*
 * Holds the views of the item_track layout: a DRelativeLayout root, a title, a LinearLayout info
 * container, and duration and artist DTextViews. Inflation and binding follow one path, since
 * inflate always returns through bind, which resolves four ids in order and constructs the holder
 * only when each lookup succeeds. All fields are final and set once, so the references stay fixed
 * for the binding's lifetime.
 */
package uk.co.valroro.feature.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.music.MusicResources;
import uk.co.valroro.feature.music.R;
import uk.co.valroro.theme.widget.layout.DRelativeLayout;
import uk.co.valroro.theme.widget.text.DTextView;

public final class ItemTrackBinding implements ViewBinding {
  @NonNull
  private final DRelativeLayout rootView;

  @NonNull
  public final DTextView titleView;

  /**
   * Bound from R.id.track_info.
   */
  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final DTextView durationView;

  @NonNull
  public final DTextView artistView;

  private ItemTrackBinding(@NonNull DRelativeLayout rootView, @NonNull DTextView titleView,
      @NonNull LinearLayout infoLayout, @NonNull DTextView durationView,
      @NonNull DTextView artistView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.infoLayout = infoLayout;
    this.durationView = durationView;
    this.artistView = artistView;
  }

  @Override
  @NonNull
  public DRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching keeps its layout parameters for the root; when
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // The ids are tried in the order track_title, track_info, track_duration, track_artist, and a
    // break at any step leaves id on that step; a layout missing both duration and artist reports
    // only track_duration.
    missingId: {
      id = R.id.track_title;
      DTextView titleView = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.track_info;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.track_duration;
      DTextView durationView = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.track_artist;
      DTextView artistView = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (artistView == null) {
        break missingId;
      }

      // The root is cast to DRelativeLayout, so a layout with any other root type throws a
      // ClassCastException here instead of binding.
      return new ItemTrackBinding((DRelativeLayout) rootView, titleView, infoLayout, durationView,
          artistView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
