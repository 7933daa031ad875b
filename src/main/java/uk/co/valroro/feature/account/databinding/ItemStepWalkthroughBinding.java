/*
 * Binds the step walkthrough item layout, whose root is a NestedScrollView, to typed fields for
 * its five child views. Both inflate overloads inflate the layout and pass its root to bind. bind
 * resolves the children by id in a fixed order and creates the instance only when all of them are
 * found. If any lookup fails, bind throws a NullPointerException naming the first missing id.
 */
package uk.co.valroro.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.account.R;

public final class ItemStepWalkthroughBinding implements ViewBinding {
    /**
     * Returned by getRoot(). bind casts the view it receives to NestedScrollView only after all
     * lookups succeed, so a root of another type throws ClassCastException at the return.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final CheckBox agree;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView image;

    /**
     * Unlike contentLayout in the welcome video binding, this one is a child found by
     * step_content, not the root itself.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView descriptionView;

    /**
     * Private, so instances come only from bind, with every view already checked for null.
     */
    private ItemStepWalkthroughBinding(@NonNull NestedScrollView rootView, @NonNull CheckBox agree,
            @NonNull TextView titleView, @NonNull ImageView image,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView descriptionView) {
        this.rootView = rootView;
        this.agree = agree;
        this.titleView = titleView;
        this.image = image;
        this.contentLayout = contentLayout;
        this.descriptionView = descriptionView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStepWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the caller must add getRoot() to a hierarchy.
        return ItemStepWalkthroughBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStepWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the call return the item's own root even when
        // parent is given, so bind always receives this layout's root.
        View root = inflater.inflate(R.layout.item_step_walkthrough, parent, false);
        // A null parent combined with attachToParent true ends in a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemStepWalkthroughBinding.bind(root);
    }

    @NonNull
    public static ItemStepWalkthroughBinding bind(@NonNull View rootView) {
        // Keeps the most recent id tried. After a break, it is the id that failed; for example, a
        // missing step_image leaves R.id.step_image for the message, and later ids are never
        // searched.
        int id;
        // Any null lookup breaks out of this labelled block and skips the constructor call.
        missingId: {
            id = R.id.step_check_box;
            CheckBox agree = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (agree == null) {
                break missingId;
            }

            id = R.id.step_title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.step_image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.step_content;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            return new ItemStepWalkthroughBinding((NestedScrollView) rootView, agree, titleView,
                    image, contentLayout, descriptionView);
        }
        // The resource name of the failed id becomes part of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
