/*
 * Binds the walkthrough screen layout to typed fields for a ViewPager2, a CircleIndicator3, next
 * and skip buttons, a progress bar, a frame and a top ConstraintLayout. Both inflate overloads
 * inflate the layout and hand the root to bind. bind looks up seven child views in order and
 * reuses the root as contentLayout. It builds the instance only when all seven are found. Any
 * missing view ends binding with a NullPointerException that names its id.
 */
package uk.co.valroro.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import me.relex.circleindicator.CircleIndicator3;

import uk.co.valroro.feature.account.R;

public final class OnBoardingWalkthrougFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot(); it is the same object as contentLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout topLayout;

    /**
     * Not looked up by id: bind assigns the root view itself here.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * CircleIndicator3 is the circleindicator library's indicator for ViewPager2. The binding only
     * stores it, and connecting it to viewPager is left to the caller.
     */
    @NonNull
    public final CircleIndicator3 indicator;

    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Bound to walkthrough_progress, not to the progress_bar id that other bindings in this
     * package use.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialButton skipButton;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private; instances are produced only by bind after every lookup has returned a view.
     */
    private OnBoardingWalkthrougFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull CircleIndicator3 indicator, @NonNull MaterialButton nextButton,
            @NonNull FrameLayout frameLayout, @NonNull ProgressBar progressBar,
            @NonNull MaterialButton skipButton, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.contentLayout = contentLayout;
        this.indicator = indicator;
        this.nextButton = nextButton;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.skipButton = skipButton;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnBoardingWalkthrougFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller adds getRoot() to a
        // container.
        return OnBoardingWalkthrougFragmentBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static OnBoardingWalkthrougFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as this layout's root even when parent is
        // non-null.
        View root = inflater.inflate(R.layout.on_boarding_walkthroug_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return OnBoardingWalkthrougFragmentBinding.bind(root);
    }

    @NonNull
    public static OnBoardingWalkthrougFragmentBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it holds the id that was not found. For
        // example, a missing skip_button gives R.id.skip_button in the message, and view_pager is
        // not searched.
        int id;
        // Every null lookup breaks here, skipping the constructor call and reaching the throw.
        missingId: {
            id = R.id.top_layout;
            ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // This cast runs after the top_layout lookup but before the other six. A root that is
            // not a ConstraintLayout therefore throws ClassCastException at this line, before the
            // remaining ids are checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.page_indicator;
            CircleIndicator3 indicator = (CircleIndicator3) ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.next_button;
            MaterialButton nextButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.walkthrough_progress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.skip_button;
            MaterialButton skipButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root appears twice among the arguments, once as rootView and once as
            // contentLayout.
            return new OnBoardingWalkthrougFragmentBinding((ConstraintLayout) rootView, topLayout,
                    contentLayout, indicator, nextButton, frameLayout, progressBar, skipButton,
                    viewPager);
        }
        // The resource name of the missing id is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
