/*
 * Defers one of six CustomTheme drawable builders that need both a Density and the theme. The
 * constructor's index picks which static densityThemeDrawable method invoke() calls.
 */
package uk.co.valroro.theme;

import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;

public final class DensityThemeDrawableSupplier implements Function0 {
    public final int index;
    public final CustomTheme theme;
    public final Density density;

    public DensityThemeDrawableSupplier(Density density, CustomTheme customTheme, int i) {
        this.index = i;
        this.density = density;
        this.theme = customTheme;
    }

    /**
     * This two-argument form fixes the index at 0, so invoke() always calls densityThemeDrawable0.
     */
    public DensityThemeDrawableSupplier(Density density, CustomTheme customTheme) {
        this.index = 0;
        this.theme = customTheme;
        this.density = density;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return CustomTheme.densityThemeDrawable0(this.density, this.theme);
            case 1:
                return CustomTheme.densityThemeDrawable1(this.density, this.theme);
            case 2:
                return CustomTheme.densityThemeDrawable2(this.density, this.theme);
            case 3:
                return CustomTheme.densityThemeDrawable3(this.density, this.theme);
            case 4:
                return CustomTheme.densityThemeDrawable4(this.density, this.theme);
            // Index 5 and every value outside 0 to 4 end up at densityThemeDrawable5.
            default:
                return CustomTheme.densityThemeDrawable5(this.density, this.theme);
        }
    }
}
