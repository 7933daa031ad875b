/*
 * One menu-item click listener class shared by six screens and helpers. The target is stored as
 * `Object`, and `onMenuItemClick` casts it according to the `type` code fixed at construction. The
 * chosen handler's boolean return is passed back to Android to report whether the click was
 * consumed.
 */
package uk.co.valroro.feature.folder.ui.main;

import android.view.MenuItem;

import uk.co.valroro.feature.deeplink.NavigationHandler;
import uk.co.valroro.feature.folder.ui.player.FolderPlayerMenuItemInflator;
import uk.co.valroro.feature.message.ui.ConversationCreateFragment;
import uk.co.valroro.feature.notification.ui.NotificationCentreFragment;
import uk.co.valroro.feature.post.ui.home.HomeFragment;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedFragment;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final int type;
    public final Object target;

    public MenuItemClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.type;
        Object obj = this.target;
        // Type 0 expects an `ArchiveFolderFragment`, type 1 a `NavigationHandler`, 2 a
        // `ConversationCreateFragment`, 3 a `NotificationCentreFragment.Presenter` and 4 a
        // `HomeFragment`. Every other code treats the target as a `WallFeedFragment`. A target
        // that does not match its code fails at the cast when the menu item is clicked.
        switch (i) {
            case 0:
                return ArchiveFolderFragment.menuItemClickCallback((ArchiveFolderFragment) obj, menuItem);
            case 1:
                return FolderPlayerMenuItemInflator.onMenuItemClicked((NavigationHandler) obj, menuItem);
            case 2:
                return ConversationCreateFragment.onMenuItemClicked((ConversationCreateFragment) obj, menuItem);
            case 3:
                return NotificationCentreFragment.Presenter.onMenuItemClicked((NotificationCentreFragment.Presenter) obj, menuItem);
            case 4:
                return HomeFragment.onMenuSelected((HomeFragment) obj, menuItem);
            default:
                return WallFeedFragment.onMenuItemSelected((WallFeedFragment) obj, menuItem);
        }
    }
}
