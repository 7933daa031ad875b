/*
 * Lets one listener class serve two ChatFragment menu items, picking the static handler by the id
 * given at construction.
 */
package uk.co.valroro.feature.message.ui;

import android.view.MenuItem;

/**
 * Forwards a menu click to one of ChatFragment's menu handlers, chosen by id.
 */
public final class ChatMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
  public final int id;
  public final ChatFragment fragment;

  public ChatMenuItemClickListener(ChatFragment fragment, int id) {
    this.id = id;
    this.fragment = fragment;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem menuItem) {
    // Only 0 selects the details handler; 1 or any other id leads to the leave handler.
    switch (id) {
      case 0:
        return ChatFragment.onDetailsMenuSelected(fragment, menuItem);
      default:
        return ChatFragment.onLeaveMenuSelected(fragment, menuItem);
    }
  }
}
