/*
 * One menu-item listener for three screens, holding an untyped target and payload whose types
 * depend on kind. Kind 0 expects an EventViewFragment and an Event, kind 1 a GroupFeedFragment and
 * a Group, and any other kind a String and a WebViewFragment. onMenuItemClick returns the chosen
 * handler's boolean, which Android reads as whether the click was consumed.
 */
package uk.co.valroro.feature.event.ui;

import android.view.MenuItem;

import uk.co.valroro.feature.event.domain.Event;
import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment;
import uk.co.valroro.feature.webview.WebViewFragment;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public MenuItemClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                return EventViewFragment.invokeCalendarMenuItem$lambda$7((EventViewFragment) this.target, (Event) this.payload, menuItem);
            case 1:
                return GroupFeedFragment.onInfoMenuItemClick$lambda$13((GroupFeedFragment) this.target, (Group) this.payload, menuItem);
            // The order is reversed here: target holds the String and payload holds the fragment.
            default:
                return WebViewFragment.onShareMenuItemClick$lambda$6((String) this.target, (WebViewFragment) this.payload, menuItem);
        }
    }
}
