/*
 * Binds the widget_sticker_page_list layout: a RelativeLayout root holding a ViewPager, a material
 * TabLayout and a ProgressBar. bind finds the three children in that order, then casts the root
 * and passes it as both rootView and pageContainer. A missing child ends in a NullPointerException
 * that names its id.
 */
package uk.co.valroro.feature.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import uk.co.valroro.feature.comment.R;

public final class WidgetStickerPageListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout pageContainer;
    @NonNull
    public final TabLayout pagerTabs;
    /**
     * Holds the child with id page_progress_bar.
     */
    @NonNull
    public final ProgressBar stickerPagerProgressBar;
    @NonNull
    public final ViewPager stickerPager;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Both RelativeLayout parameters receive the same root from bind.
     */
    private WidgetStickerPageListBinding(@NonNull RelativeLayout relativeLayout, @NonNull ViewPager viewPager, @NonNull TabLayout tabLayout, @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.stickerPager = viewPager;
        this.pagerTabs = tabLayout;
        this.stickerPagerProgressBar = progressBar;
        this.pageContainer = relativeLayout2;
    }

    /**
     * i holds the id being looked up. For example, if sticker_pager and pager_tabs are found but
     * page_progress_bar is not, the message names page_progress_bar. The root is cast only after
     * all three lookups succeed, so a root of another class fails with ClassCastException.
     */
    @NonNull
    public static WidgetStickerPageListBinding bind(@NonNull View view) {
        int i = R.id.sticker_pager;
        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, i);
        if (viewPager != null) {
            i = R.id.pager_tabs;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, i);
            if (tabLayout != null) {
                i = R.id.page_progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                if (progressBar != null) {
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    return new WidgetStickerPageListBinding(relativeLayout, viewPager, tabLayout, progressBar, relativeLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static WidgetStickerPageListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false so viewGroup only supplies LayoutParams. The view is added
     * by hand when attachToParent is true, which requires a non-null viewGroup, and is bound
     * afterwards.
     */
    @NonNull
    public static WidgetStickerPageListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.widget_sticker_page_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
