/*
 * Applies a single value to the observer's bottom navigation view as a Kotlin Function1, picking
 * the action by mode and always returning Unit.INSTANCE.
 */
package uk.co.valroro.feature.home.ui.bottomnav;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BottomNavigationCallback implements Function1 {

    // 0: selects the given menu item id; otherwise: toggles visibility of the second menu item
    public final int mode;

    public final BottomNavigationViewObserver observer;

    public BottomNavigationCallback(BottomNavigationViewObserver observer, int mode) {
        this.mode = mode;
        this.observer = observer;
    }

    @Override
    public final Object invoke(final Object value) {
        Unit unit = Unit.INSTANCE;
        BottomNavigationViewObserver observer = this.observer;
        switch (this.mode) {
            case 0: {
                // Throws ClassCastException if the value is not an Integer, and a null value
                // selects the fixed item id through the observer instead.
                Integer itemId = (Integer) value;
                if (itemId == null) {
                    Object companion = BottomNavigationViewObserver.Companion;
                    observer.selectItem(2131362552);
                } else {
                    observer.bottomNavigationView.setSelectedItemId(itemId);
                }
                return unit;
            }
            default: {
                // setVisible takes a primitive boolean, so a null value throws
                // NullPointerException on unboxing, and a non-Boolean value fails this cast.
                Boolean isVisible = (Boolean) value;
                observer.bottomNavigationView.getMenu().getItem(1).setVisible(isVisible);
                return unit;
            }
        }
    }

}
