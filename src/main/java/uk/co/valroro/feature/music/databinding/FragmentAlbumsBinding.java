/*
 * Binds the albums screen layout: inflate turns the layout resource into a view tree, and bind
 * finds the list and its pull-to-refresh container under the root, failing at once if either is
 * absent. The resulting object keeps typed references so callers avoid repeated lookups.
 */
package uk.co.valroro.feature.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.music.MusicResources;

public final class FragmentAlbumsBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootLayout;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final SwipeRefreshLayout swipeRefreshLayout;

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static FragmentAlbumsBinding bind(@NonNull final View rootView) {
		// i always holds the last ID tried, so the error names the first view not found; for
		// example, if the list exists but the refresh container does not, i is the
		// swipeRefreshLayout ID when the throw is reached.
		int i = MusicResources.id.recyclerView;
		RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
		if (recyclerView != null) {
			i = MusicResources.id.swipeRefreshLayout;
			SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, i);
			if (swipeRefreshLayout != null) {
				// The root is cast to LinearLayout, so a layout with another root type throws
				// ClassCastException.
				return new FragmentAlbumsBinding((LinearLayout) rootView, recyclerView, swipeRefreshLayout);
			}
		}
		String resName = rootView.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(resName));
	}

	@NonNull
	public static FragmentAlbumsBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	private FragmentAlbumsBinding(@NonNull final LinearLayout rootLayout, @NonNull final RecyclerView recyclerView, @NonNull final SwipeRefreshLayout swipeRefreshLayout) {
		this.rootLayout = rootLayout;
		this.recyclerView = recyclerView;
		this.swipeRefreshLayout = swipeRefreshLayout;
	}

	@NonNull
	public static FragmentAlbumsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent, final boolean attachToRoot) {
		// The parent is supplied for layout parameters but attachment is left false and done by
		// hand, so bind receives the inflated layout itself; attachToRoot true with a null parent
		// throws NullPointerException.
		View layout = layoutInflater.inflate(MusicResources.layout.albumsLayout, parent, false);
		if (attachToRoot) {
			parent.addView(layout);
		}
		return bind(layout);
	}
}
