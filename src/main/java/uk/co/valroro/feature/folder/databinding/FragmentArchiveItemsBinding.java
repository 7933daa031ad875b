/*
 * Binds the archive items fragment layout: a CoordinatorLayout root holding an app bar, two banner
 * anchors, a content frame, a loading progress bar, a list and a toolbar. bind looks up each child
 * in a fixed order and builds the binding only once all seven are found, otherwise it throws
 * naming the first missing one; inflate creates the view and defers to bind. The root is stored
 * twice, as the private root and as the public coordinatorLayout field.
 */
package uk.co.valroro.feature.folder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.folder.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;

public final class FragmentArchiveItemsBinding
implements ViewBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * Same object as rootView, because bind passes the root view for both constructor parameters.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final AppBarBannerAnchorLayout appBarBannerAnchor;
    @NonNull
    public final BottomBannerAnchorLayout bottomBannerAnchor;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppToolbar toolbar;
    @NonNull
    private final CoordinatorLayout rootView;

    private FragmentArchiveItemsBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout2, @NonNull AppBarBannerAnchorLayout appBarBannerAnchorLayout, @NonNull BottomBannerAnchorLayout bottomBannerAnchorLayout, @NonNull FrameLayout frameLayout, @NonNull ContentLoadingProgressBar contentLoadingProgressBar, @NonNull RecyclerView recyclerView, @NonNull AppToolbar appToolbar) {
        this.rootView = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout2;
        this.appBarBannerAnchor = appBarBannerAnchorLayout;
        this.bottomBannerAnchor = bottomBannerAnchorLayout;
        this.contentFrame = frameLayout;
        this.progressBar = contentLoadingProgressBar;
        this.recyclerView = recyclerView;
        this.toolbar = appToolbar;
    }

    @NonNull
    public static FragmentArchiveItemsBinding bind(@NonNull View view) {
        // id is reassigned before each lookup and is left holding the ID that failed, so the error
        // below names the first missing view; for example, if the app bar and both banner anchors
        // exist but content_frame does not, id still holds R.id.content_frame when control leaves
        // the nested checks.
        int id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            // The root is cast only after the app bar is found; a root that is not a
            // CoordinatorLayout throws ClassCastException rather than the missing-view error.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout)view;
            id = R.id.app_bar_banner_anchor;
            AppBarBannerAnchorLayout appBarBannerAnchorLayout = (AppBarBannerAnchorLayout)ViewBindings.findChildViewById(view, id);
            if (appBarBannerAnchorLayout != null) {
                id = R.id.bottom_banner_anchor;
                BottomBannerAnchorLayout bottomBannerAnchorLayout = (BottomBannerAnchorLayout)ViewBindings.findChildViewById(view, id);
                if (bottomBannerAnchorLayout != null) {
                    id = R.id.content_frame;
                    FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, id);
                    if (frameLayout != null) {
                        id = R.id.progress_bar;
                        ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar)ViewBindings.findChildViewById(view, id);
                        if (contentLoadingProgressBar != null) {
                            id = R.id.recycler_view;
                            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                id = R.id.toolbar;
                                AppToolbar appToolbar = (AppToolbar)ViewBindings.findChildViewById(view, id);
                                if (appToolbar != null) {
                                    return new FragmentArchiveItemsBinding(coordinatorLayout, appBarLayout, coordinatorLayout, appBarBannerAnchorLayout, bottomBannerAnchorLayout, frameLayout, contentLoadingProgressBar, recyclerView, appToolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; the message appends the resource name of that ID and
        // the exception is thrown, so bind never returns null.
        String resourceName = view.getResources().getResourceName(id);
        String prefix = "Missing required view with ID: ";
        String message = prefix.concat(resourceName);
        NullPointerException nullPointerException = new NullPointerException(message);
        throw nullPointerException;
    }

    @NonNull
    public static FragmentArchiveItemsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return FragmentArchiveItemsBinding.inflate(layoutInflater, null, false);
    }

    /**
     * The parent supplies layout params only; the view is added manually when attachToParent is
     * true, which then needs a non-null parent.
     */
    @NonNull
    public static FragmentArchiveItemsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        int layoutId = R.layout.fragment_archive_items;
        View view = layoutInflater.inflate(layoutId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return FragmentArchiveItemsBinding.bind(view);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
