/*
 * Binds the album detail screen: inflate builds the layout, and bind walks its twelve required
 * child views in turn, from the title text through the cover, artist, duration, genre and release
 * fields, the app bar and two banner anchors, the content area, the tracks list and the toolbar.
 * Each lookup runs only after the previous one succeeds, so the first missing view ends the walk
 * and an exception names it. The finished binding holds typed references to all of them plus the
 * root, so screen code can use them without further lookups.
 */
package uk.co.valroro.feature.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.music.MusicResources;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;
import uk.co.valroro.theme.widget.text.DTextView;
import uk.co.valroro.view.DiscipleRecyclerView;

public final class FragmentMusicAlbumBinding implements ViewBinding {
	@NonNull
	private final CoordinatorLayout rootView;

	@NonNull
	public final DTextView titleText;

	@NonNull
	public final ImageView coverImage;

	@NonNull
	public final DTextView artistText;

	@NonNull
	public final DTextView durationText;

	@NonNull
	public final DTextView genreText;

	@NonNull
	public final DTextView releaseText;

	@NonNull
	public final AppBarLayout appBarLayout;

	@NonNull
	public final AppBarBannerAnchorLayout appBarBannerAnchor;

	@NonNull
	public final BottomBannerAnchorLayout bottomBannerAnchor;

	@NonNull
	public final RelativeLayout albumContent;

	/**
	 * Found through the shared recyclerView ID, the same ID the albums binding uses, and cast to
	 * DiscipleRecyclerView.
	 */
	@NonNull
	public final DiscipleRecyclerView tracksRecyclerView;

	/**
	 * Not a separate child: bind stores the root itself here, so this field and rootView refer to
	 * the same CoordinatorLayout.
	 */
	@NonNull
	public final CoordinatorLayout coordinatorLayout;

	@NonNull
	public final AppToolbar toolbar;

	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentMusicAlbumBinding bind(@NonNull final View rootView) {
		// i tracks the ID of the lookup in progress; when a check fails, control falls out of the
		// nesting with i still on that ID, which the message below reports. For example, if every
		// view through genreText exists but releaseText is missing, the error names releaseText.
		int i = MusicResources.id.titleText;
		DTextView titleText = (DTextView) ViewBindings.findChildViewById(rootView, i);
		if (titleText != null) {
			i = MusicResources.id.coverImage;
			ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
			if (coverImage != null) {
				i = MusicResources.id.artistText;
				DTextView artistText = (DTextView) ViewBindings.findChildViewById(rootView, i);
				if (artistText != null) {
					i = MusicResources.id.durationText;
					DTextView durationText = (DTextView) ViewBindings.findChildViewById(rootView, i);
					if (durationText != null) {
						i = MusicResources.id.genreText;
						DTextView genreText = (DTextView) ViewBindings.findChildViewById(rootView, i);
						if (genreText != null) {
							i = MusicResources.id.releaseText;
							DTextView releaseText = (DTextView) ViewBindings.findChildViewById(rootView, i);
							if (releaseText != null) {
								i = MusicResources.id.appBarLayout;
								AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, i);
								if (appBarLayout != null) {
									i = MusicResources.id.appBarBannerAnchor;
									AppBarBannerAnchorLayout appBarBannerAnchor = (AppBarBannerAnchorLayout) ViewBindings.findChildViewById(rootView, i);
									if (appBarBannerAnchor != null) {
										i = MusicResources.id.bottomBannerAnchor;
										BottomBannerAnchorLayout bottomBannerAnchor = (BottomBannerAnchorLayout) ViewBindings.findChildViewById(rootView, i);
										if (bottomBannerAnchor != null) {
											i = MusicResources.id.albumContent;
											RelativeLayout albumContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
											if (albumContent != null) {
												i = MusicResources.id.recyclerView;
												DiscipleRecyclerView tracksRecyclerView = (DiscipleRecyclerView) ViewBindings.findChildViewById(rootView, i);
												if (tracksRecyclerView != null) {
													// The root is cast only after eleven lookups
													// succeed, so a root that is not a CoordinatorLayout
													// shows up as ClassCastException at this point
													// rather than earlier.
													CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
													i = MusicResources.id.toolbar;
													AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, i);
													if (toolbar != null) {
														return new FragmentMusicAlbumBinding(coordinatorLayout, titleText, coverImage, artistText, durationText, genreText, releaseText, appBarLayout, appBarBannerAnchor, bottomBannerAnchor, albumContent, tracksRecyclerView, coordinatorLayout, toolbar);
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
		// The resource name for i, not the raw number, goes into the exception message.
		String resName = rootView.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(resName));
	}

	@NonNull
	public static FragmentMusicAlbumBinding inflate(@NonNull final LayoutInflater inflater) {
		// With no parent, the inflater has no layout parameters to give the root, and the view is
		// not attached anywhere.
		return inflate(inflater,(ViewGroup)(null),false);
	}

	@NonNull
	public static FragmentMusicAlbumBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent, final boolean attachToRoot) {
		// Inflates without letting the inflater attach, then adds to the parent only when asked; a
		// true flag with a null parent throws NullPointerException.
		View layout = layoutInflater.inflate(MusicResources.layout.musicAlbumLayout, parent, false);
		if (attachToRoot) {
			parent.addView(layout);
		}
		return bind(layout);
	}

	/**
	 * Private, so bind is the only way to create a binding, and every field therefore refers to a
	 * view that bind actually found.
	 */
	private FragmentMusicAlbumBinding(@NonNull final CoordinatorLayout rootView, @NonNull final DTextView titleText, @NonNull final ImageView coverImage, @NonNull final DTextView artistText, @NonNull final DTextView durationText, @NonNull final DTextView genreText, @NonNull final DTextView releaseText, @NonNull final AppBarLayout appBarLayout, @NonNull final AppBarBannerAnchorLayout appBarBannerAnchor, @NonNull final BottomBannerAnchorLayout bottomBannerAnchor, @NonNull final RelativeLayout albumContent, @NonNull final DiscipleRecyclerView tracksRecyclerView, @NonNull final CoordinatorLayout coordinatorLayout, @NonNull final AppToolbar toolbar) {
		this.rootView = rootView;
		this.titleText = titleText;
		this.coverImage = coverImage;
		this.artistText = artistText;
		this.durationText = durationText;
		this.genreText = genreText;
		this.releaseText = releaseText;
		this.appBarLayout = appBarLayout;
		this.appBarBannerAnchor = appBarBannerAnchor;
		this.bottomBannerAnchor = bottomBannerAnchor;
		this.albumContent = albumContent;
		this.tracksRecyclerView = tracksRecyclerView;
		this.coordinatorLayout = coordinatorLayout;
		this.toolbar = toolbar;
	}
}
