/*
 * Wraps the music_empty_list_element_blank layout, whose RelativeLayout root has no child views
 * referenced by id. Inflation hands the root to bind, which only checks it for null and casts it,
 * so the binding carries nothing but getRoot.
 */
package uk.co.valroro.feature.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.music.MusicResources;
import uk.co.valroro.feature.music.R;

public final class MusicEmptyListElementBlankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MusicEmptyListElementBlankBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicEmptyListElementBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicEmptyListElementBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.music_empty_list_element_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicEmptyListElementBlankBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would pass the cast and be
    // stored; instead it fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new MusicEmptyListElementBlankBinding((RelativeLayout) rootView);
  }
}
