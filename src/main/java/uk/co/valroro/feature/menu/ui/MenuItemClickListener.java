/*
 * Click listener of the menu tab. Kind 0 is a menu row (target: MenuAdapter.ViewHolder) and
 * reports the row's bound item; kind 1 is the close button (target: MenuFragment) and goes back.
 */
package uk.co.valroro.feature.menu.ui;

import android.view.View;

import uk.co.valroro.feature.configuration.domain.Configuration;

public final class MenuItemClickListener implements View.OnClickListener {

    public final Object target;

    public final int kind;

    public MenuItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MenuAdapter.ViewHolder holder = (MenuAdapter.ViewHolder) target;
                // Clicks before the first bind carry no item and are ignored.
                Configuration.Navigation item = holder.getItem();
                if (item != null) {
                    holder.getOnClick().invoke(item);
                }
                return;
            }
            default:
                ((MenuFragment) target).getNavigationHandler().goBack();
        }
    }
}
