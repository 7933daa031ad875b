/*
 * Holds typed references to the views of the welcome video layout, so callers avoid repeated id
 * lookups. Both inflate overloads inflate the layout and hand its root to bind. bind looks up six
 * child views by id in a fixed order and builds the instance through the private constructor.
 * contentLayout is the root itself, so getRoot() and contentLayout return the same object. A
 * missing view stops binding with a NullPointerException that names that view's id.
 */
package uk.co.valroro.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import uk.co.valroro.feature.account.R;

public final class FragmentWelcomeVideoBinding implements ViewBinding {
    /**
     * Exposed only through getRoot(). bind casts the view it receives to ConstraintLayout, so a
     * root of another type throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Bound to the id video_frame; the field name does not decide which view it holds, only the id
     * used in bind does.
     */
    @NonNull
    public final FrameLayout progressContainer;

    /**
     * Private, so every instance comes from bind, which passes a checked non-null view for each
     * argument.
     */
    private FragmentWelcomeVideoBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
            @NonNull CheckBox checkBox, @NonNull CardView cardView, @NonNull ConstraintLayout contentLayout,
            @NonNull PlayerView playerView, @NonNull ProgressBar progressBar,
            @NonNull FrameLayout progressContainer) {
        this.rootView = rootView;
        this.button = button;
        this.checkBox = checkBox;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.progressContainer = progressContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and does not attach, so the caller must place getRoot() into a view hierarchy
     * itself.
     */
    @NonNull
    public static FragmentWelcomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentWelcomeVideoBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWelcomeVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the layout's own root rather than parent, while
        // parent can still supply layout params; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_welcome_video, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentWelcomeVideoBinding.bind(root);
    }

    @NonNull
    public static FragmentWelcomeVideoBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the missing view. For
        // example, if welcome_check_box is absent, id is still R.id.welcome_check_box when control
        // reaches the throw.
        int id;
        // Each failed lookup breaks out of this block to the error path below; the return inside
        // it runs only when every lookup succeeds.
        missingId: {
            id = R.id.welcome_button;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.welcome_check_box;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.video_card;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // The content layout is the root view itself, so it needs no lookup or null check and
            // does not change id.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.player_view;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.video_frame;
            FrameLayout progressContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }

            return new FragmentWelcomeVideoBinding((ConstraintLayout) rootView, button, checkBox,
                    cardView, contentLayout, playerView, progressBar, progressContainer);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
