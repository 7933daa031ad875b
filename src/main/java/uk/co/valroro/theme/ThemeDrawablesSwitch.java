/*
 * Lazily yields one of three ThemeDrawables values through Function0. The index given at
 * construction selects the post, wall or top bar family on each invoke().
 */
package uk.co.valroro.theme;

import kotlin.jvm.functions.Function0;

public final class ThemeDrawablesSwitch implements Function0 {
    public final ThemeDrawables drawables;
    public final int index;

    public ThemeDrawablesSwitch(ThemeDrawables themeDrawables, int index) {
        this.index = index;
        this.drawables = themeDrawables;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.drawables.getPostFamily();
            case 1:
                return this.drawables.getWallFamily();
            // Indices other than 0 and 1, such as 2 or -1, resolve to the top bar family.
            default:
                return this.drawables.getTopBarFamily();
        }
    }
}
