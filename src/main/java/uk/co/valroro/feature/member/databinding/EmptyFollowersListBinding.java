/*
 * Wraps R.layout.e, whose binding holds only its RelativeLayout root and no child views. inflate
 * and inflateAttached inflate the layout and pass the root to bind, which casts it. getRoot hands
 * the root back.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.member.R;

public final class EmptyFollowersListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private EmptyFollowersListBinding(@NonNull RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    @NonNull
    public static EmptyFollowersListBinding bind(@NonNull View view) {
        // Rejects null with a NullPointerException carrying the message rootView, even though the
        // parameter is marked NonNull. A non-null view that is not a RelativeLayout fails the cast
        // with ClassCastException instead.
        if (view != null) {
            return new EmptyFollowersListBinding((RelativeLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static EmptyFollowersListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAttached(layoutInflater, null, false);
    }

    @NonNull
    public static EmptyFollowersListBinding inflateAttached(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the RelativeLayout root itself comes back. When z is true,
        // viewGroup must be non-null for the addView below.
        View inflate = layoutInflater.inflate(R.layout.e, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
