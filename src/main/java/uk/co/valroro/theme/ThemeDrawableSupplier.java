/*
 * Packages one of twenty-one CustomTheme drawable builders as a Kotlin Function0. The
 * constructor's index selects which static themeDrawable method invoke() calls on the stored
 * theme. The work is deferred until invoke() runs and is repeated on each call.
 */
package uk.co.valroro.theme;

import kotlin.jvm.functions.Function0;

public final class ThemeDrawableSupplier implements Function0 {
    public final int index;
    public final CustomTheme theme;

    /**
     * The index is stored as given, with no bounds check; invoke() decides how each value is
     * handled.
     */
    public ThemeDrawableSupplier(CustomTheme customTheme, int i) {
        this.index = i;
        this.theme = customTheme;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // An index n from 0 to 19 calls themeDrawable with that same number and the stored theme.
        // For example, index 4 calls themeDrawable4.
        switch (this.index) {
            case 0:
                return CustomTheme.themeDrawable0(this.theme);
            case 1:
                return CustomTheme.themeDrawable1(this.theme);
            case 2:
                return CustomTheme.themeDrawable2(this.theme);
            case 3:
                return CustomTheme.themeDrawable3(this.theme);
            case 4:
                return CustomTheme.themeDrawable4(this.theme);
            case 5:
                return CustomTheme.themeDrawable5(this.theme);
            case 6:
                return CustomTheme.themeDrawable6(this.theme);
            case 7:
                return CustomTheme.themeDrawable7(this.theme);
            case 8:
                return CustomTheme.themeDrawable8(this.theme);
            case 9:
                return CustomTheme.themeDrawable9(this.theme);
            case 10:
                return CustomTheme.themeDrawable10(this.theme);
            case 11:
                return CustomTheme.themeDrawable11(this.theme);
            case 12:
                return CustomTheme.themeDrawable12(this.theme);
            case 13:
                return CustomTheme.themeDrawable13(this.theme);
            case 14:
                return CustomTheme.themeDrawable14(this.theme);
            case 15:
                return CustomTheme.themeDrawable15(this.theme);
            case 16:
                return CustomTheme.themeDrawable16(this.theme);
            case 17:
                return CustomTheme.themeDrawable17(this.theme);
            case 18:
                return CustomTheme.themeDrawable18(this.theme);
            case 19:
                return CustomTheme.themeDrawable19(this.theme);
            // Any other index, such as 20, 21 or -1, falls through to themeDrawable20, so
            // out-of-range values do not throw here.
            default:
                return CustomTheme.themeDrawable20(this.theme);
        }
    }
}
