/*
 * Kotlin Function1 callbacks of the menu tab. Kind 0 (target: MenuFragment) opens a tapped menu
 * item; kind 1 (target: the menu's RecyclerView) fills the divider specs with the theme's post
 * detail colour.
 */
package uk.co.valroro.feature.menu.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.theme.ThemeColor;
import uk.co.valroro.lib.recyclerview.DividerSpecs;

public final class MenuNavigationFunction implements Function1<Object, Unit> {

    public final Object target;

    public final int kind;

    public MenuNavigationFunction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object arg) {
        switch (kind) {
            case 0:
                ((MenuFragment) target).navigateFromItem((Configuration.Navigation) arg);
                return Unit.INSTANCE;
            default:
                RecyclerView recyclerView = (RecyclerView) target;
                ((DividerSpecs) arg).setColor(ThemeColor.POST_DETAIL.colorInt(recyclerView.getContext()));
                return Unit.INSTANCE;
        }
    }
}
