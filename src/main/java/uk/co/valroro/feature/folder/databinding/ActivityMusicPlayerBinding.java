/*
 * Binds the music player activity layout, whose root is a LinearLayout, and exposes its toolbar.
 * inflate builds the view and then defers to bind, which looks the toolbar up by ID, so every
 * instance holds a toolbar that was present when it was built.
 */
package uk.co.valroro.feature.folder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.folder.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;

public final class ActivityMusicPlayerBinding
implements ViewBinding {
    @NonNull
    public final AppToolbar musicPlayerToolbar;
    @NonNull
    private final LinearLayout rootView;

    private ActivityMusicPlayerBinding(@NonNull LinearLayout linearLayout, @NonNull AppToolbar appToolbar) {
        this.rootView = linearLayout;
        this.musicPlayerToolbar = appToolbar;
    }

    @NonNull
    public static ActivityMusicPlayerBinding bind(@NonNull View view) {
        // A missing toolbar throws a NullPointerException whose message ends with the resource
        // name of this ID, rather than yielding a null field.
        int id = R.id.music_player_toolbar;
        AppToolbar appToolbar = (AppToolbar)ViewBindings.findChildViewById(view, id);
        if (appToolbar != null) {
            // The root is cast to LinearLayout here; a layout with a different root type throws
            // ClassCastException instead of the missing-view error.
            return new ActivityMusicPlayerBinding((LinearLayout)view, appToolbar);
        }
        String resourceName = view.getResources().getResourceName(id);
        String prefix = "Missing required view with ID: ";
        String message = prefix.concat(resourceName);
        NullPointerException nullPointerException = new NullPointerException(message);
        throw nullPointerException;
    }

    @NonNull
    public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ActivityMusicPlayerBinding.inflate(layoutInflater, null, false);
    }

    /**
     * The parent is passed to inflate only for its layout params; the view is added by hand when
     * attachToParent is true, so that case needs a non-null parent, while the one-argument
     * overload passes none and never attaches.
     */
    @NonNull
    public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        int layoutId = R.layout.activity_music_player;
        View view = layoutInflater.inflate(layoutId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ActivityMusicPlayerBinding.bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
