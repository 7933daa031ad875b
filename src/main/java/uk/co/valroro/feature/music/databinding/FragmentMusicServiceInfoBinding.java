/*
 * Binds the service info layout, which needs a single button under a LinearLayout root: bind finds
 * the button or throws, and inflate builds the layout and passes it to bind.
 */
package uk.co.valroro.feature.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.music.MusicResources;

public final class FragmentMusicServiceInfoBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final Button serviceButton;

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentMusicServiceInfoBinding bind(@NonNull final View rootView) {
		int i = MusicResources.id.serviceButton;
		Button serviceButton = (Button) ViewBindings.findChildViewById(rootView, i);
		// With only one view to find, the check becomes an early throw that names the missing
		// button's resource.
		if (serviceButton == null) {
			String resName = rootView.getResources().getResourceName(i);
			throw new NullPointerException("Missing required view with ID: ".concat(resName));
		}
		// The cast to LinearLayout throws ClassCastException if the root has another type.
		return new FragmentMusicServiceInfoBinding((LinearLayout) rootView, serviceButton);
	}

	@NonNull
	public static FragmentMusicServiceInfoBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	private FragmentMusicServiceInfoBinding(@NonNull final LinearLayout rootView, @NonNull final Button serviceButton) {
		this.rootView = rootView;
		this.serviceButton = serviceButton;
	}

	@NonNull
	public static FragmentMusicServiceInfoBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent, final boolean attachToRoot) {
		// The inflater never attaches; the layout is added to the parent here only when
		// attachToRoot is true, which then needs a non-null parent.
		View layout = layoutInflater.inflate(MusicResources.layout.serviceInfoLayout, parent, false);
		if (attachToRoot) {
			parent.addView(layout);
		}
		return bind(layout);
	}
}
