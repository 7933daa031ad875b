/*
 * Binds the load_more_comments layout: a LinearLayout root with a required TextView and
 * ProgressBar. inflate builds the layout, and bind checks that both children exist before wrapping
 * them.
 */
package uk.co.valroro.feature.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.comment.R;

public final class LoadMoreCommentsBinding implements ViewBinding {
    /**
     * Same object as rootView, because bind passes the root for both arguments.
     */
    @NonNull
    public final LinearLayout contentContainer;
    /**
     * Holds the child with id loading_text.
     */
    @NonNull
    public final TextView viewPreviousCommentsButton;
    @NonNull
    public final ProgressBar viewPreviousCommentsButtonProgress;
    @NonNull
    private final LinearLayout rootView;

    private LoadMoreCommentsBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull ProgressBar progressBar) {
        this.rootView = linearLayout;
        this.contentContainer = linearLayout2;
        this.viewPreviousCommentsButton = textView;
        this.viewPreviousCommentsButtonProgress = progressBar;
    }

    /**
     * i holds the id being looked up. The throw names loading_text if the text view is missing, or
     * load_more_progress if only the progress bar is.
     */
    @NonNull
    public static LoadMoreCommentsBinding bind(@NonNull View view) {
        // This cast comes before either lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any id is checked.
        LinearLayout linearLayout = (LinearLayout) view;
        int i = R.id.loading_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.load_more_progress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
            if (progressBar != null) {
                return new LoadMoreCommentsBinding(linearLayout, linearLayout, textView, progressBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LoadMoreCommentsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup only supplies LayoutParams. Attachment, when asked for, is done through addView
     * before binding and needs a non-null viewGroup.
     */
    @NonNull
    public static LoadMoreCommentsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.load_more_comments, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
