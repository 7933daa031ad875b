/*
 * Binds a badge item whose root is a LinearLayout holding a TextView and an ImageView. inflate
 * builds the layout from a resource and passes its root to bind. bind looks up both children by id
 * and throws a NullPointerException naming the first one missing.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;

public final class ItemProfileBadgeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final TextView badgeName;

    public ItemProfileBadgeBinding(@NonNull LinearLayout rootView, @NonNull TextView badgeName,
            @NonNull ImageView badgeIcon) {
        this.rootView = rootView;
        this.badgeIcon = badgeIcon;
        this.badgeName = badgeName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout's own root, which bind
     * expects, then adds it to parent only when asked; a non-null parent still supplies layout
     * parameters, and attachToParent true needs a non-null parent.
     */
    @NonNull
    public static ItemProfileBadgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.L, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileBadgeBinding bind(@NonNull View rootView) {
        // Each lookup leaves its id in 'id', so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.m0;
            TextView badgeName = ViewBindings.findChildViewById(rootView, id);
            if (badgeName == null) {
                break missingId;
            }

            id = R.id.n0;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, which throws ClassCastException for any other root
            // type; arguments follow constructor order, name before icon.
            return new ItemProfileBadgeBinding((LinearLayout) rootView, badgeName, badgeIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
