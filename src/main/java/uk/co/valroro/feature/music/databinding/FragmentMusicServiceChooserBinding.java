/*
 * Binds the music service chooser layout, whose root is a DLinearLayout holding a title, a
 * subtitle and two option texts. bind looks the four texts up in order and throws a
 * NullPointerException naming the first absent one; inflate builds the layout and delegates to
 * bind.
 */
package uk.co.valroro.feature.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.music.MusicResources;
import uk.co.valroro.theme.widget.layout.DLinearLayout;
import uk.co.valroro.theme.widget.text.DTextView;

public final class FragmentMusicServiceChooserBinding implements ViewBinding {
	@NonNull
	private final DLinearLayout rootView;

	@NonNull
	public final DTextView titleText;

	@NonNull
	public final DTextView subtitleText;

	/**
	 * Despite the name, this is the root view itself, not a child found by ID.
	 */
	@NonNull
	public final DLinearLayout optionsLayout;

	@NonNull
	public final DTextView optionOneText;

	@NonNull
	public final DTextView optionTwoText;

	@Override
	@NonNull
	public DLinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentMusicServiceChooserBinding bind(@NonNull final View rootView) {
		// titleText and subtitleText are filled from the serviceTitleText and serviceSubtitleText
		// IDs, and i keeps the last ID tried for the error message.
		int i = MusicResources.id.serviceTitleText;
		DTextView titleText = (DTextView) ViewBindings.findChildViewById(rootView, i);
		if (titleText != null) {
			i = MusicResources.id.serviceSubtitleText;
			DTextView subtitleText = (DTextView) ViewBindings.findChildViewById(rootView, i);
			if (subtitleText != null) {
				// The root is cast before the option lookups, so a root of another type throws
				// ClassCastException even when both option texts are present.
				DLinearLayout optionsLayout = (DLinearLayout) rootView;
				i = MusicResources.id.serviceOptionOneText;
				DTextView optionOneText = (DTextView) ViewBindings.findChildViewById(rootView, i);
				if (optionOneText != null) {
					i = MusicResources.id.serviceOptionTwoText;
					DTextView optionTwoText = (DTextView) ViewBindings.findChildViewById(rootView, i);
					if (optionTwoText != null) {
						// The root is passed twice, filling both rootView and optionsLayout.
						return new FragmentMusicServiceChooserBinding(optionsLayout, titleText, subtitleText, optionsLayout, optionOneText, optionTwoText);
					}
				}
			}
		}
		String resName = rootView.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(resName));
	}

	@NonNull
	public static FragmentMusicServiceChooserBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	private FragmentMusicServiceChooserBinding(@NonNull final DLinearLayout rootView, @NonNull final DTextView titleText, @NonNull final DTextView subtitleText, @NonNull final DLinearLayout optionsLayout, @NonNull final DTextView optionOneText, @NonNull final DTextView optionTwoText) {
		this.rootView = rootView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.optionsLayout = optionsLayout;
		this.optionOneText = optionOneText;
		this.optionTwoText = optionTwoText;
	}

	@NonNull
	public static FragmentMusicServiceChooserBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent, final boolean attachToRoot) {
		// Attaching is done by hand after inflation, so bind gets the layout itself; true with a
		// null parent throws NullPointerException.
		View layout = layoutInflater.inflate(MusicResources.layout.serviceChooserLayout, parent, false);
		if (attachToRoot) {
			parent.addView(layout);
		}
		return bind(layout);
	}
}
