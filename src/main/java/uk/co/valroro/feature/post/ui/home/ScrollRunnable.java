/*
 * Runnable that performs one of two HomeFragment actions on the bound fragment, chosen by
 * selector: 0 refreshes the group adapter, and any other value enables toolbar scrolling.
 */
package uk.co.valroro.feature.post.ui.home;

public final class ScrollRunnable implements java.lang.Runnable {
    public ScrollRunnable(HomeFragment fragment, int arity) {
        this.selector = arity;
        this.fragment = fragment;
    }
    
    @Override()
    public final void run() {
        // Returns nothing; every non-zero selector, negative included, takes the default branch.
        switch (selector) {
            case 0: {
                uk.co.valroro.feature.post.ui.home.HomeFragment.refreshGroupAdapter(fragment);
                break;
            }
            default: {
                uk.co.valroro.feature.post.ui.home.HomeFragment.enableToolbarScroll(fragment);
                break;
            }
        }
    }
    
    private final int selector;
    private final uk.co.valroro.feature.post.ui.home.HomeFragment fragment;
}
