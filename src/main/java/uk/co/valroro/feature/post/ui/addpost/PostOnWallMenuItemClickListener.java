/*
 * Routes a menu item click to a static PostOnWallFragment handler chosen by a fixed index. It
 * returns that handler's boolean, which the listener contract treats as whether the click was
 * consumed.
 */
package uk.co.valroro.feature.post.ui.addpost;

import android.view.MenuItem;

// Dispatches a menu item click to the fragment method selected by callbackIndex.
public final class PostOnWallMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    /**
     * 0 selects submit and 1 selects preview; any other value goes to the general options handler.
     */
    public final int callbackIndex;
    public final PostOnWallFragment fragment;

    public PostOnWallMenuItemClickListener(PostOnWallFragment postOnWallFragment, int i) {
        this.callbackIndex = i;
        this.fragment = postOnWallFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.callbackIndex;
        PostOnWallFragment postOnWallFragment = this.fragment;
        switch (i) {
            case 0:
                return PostOnWallFragment.onSubmitMenuItemClicked(postOnWallFragment, menuItem);
            case 1:
                return PostOnWallFragment.onPreviewMenuItemClicked(postOnWallFragment, menuItem);
            default:
                return PostOnWallFragment.onOptionsMenuItemClicked(postOnWallFragment, menuItem);
        }
    }
}
