/*
 * Defers one of thirty CustomTheme drawable builders behind a Kotlin Function0. The index chosen
 * at construction selects which static densityDrawable method invoke() calls. The Density and
 * CustomTheme stored alongside it are passed through unchanged on every call. Nothing is cached,
 * so each invoke() runs the selected builder again.
 */
package uk.co.valroro.theme;

import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;

public final class DensityDrawableSupplier implements Function0 {
    /**
     * Selector for invoke(). It is final, so it stays fixed for the object's lifetime.
     */
    public final int index;
    public final Density density;
    public final CustomTheme theme;

    /**
     * Both constructors store the same three fields and differ only in parameter order, and the
     * index is not range-checked in either.
     */
    public DensityDrawableSupplier(Density density, CustomTheme customTheme, int i) {
        this.index = i;
        this.density = density;
        this.theme = customTheme;
    }

    /**
     * Gives the same result as the other constructor; only the order of the Density and
     * CustomTheme arguments differs.
     */
    public DensityDrawableSupplier(CustomTheme customTheme, Density density, int i) {
        this.index = i;
        this.theme = customTheme;
        this.density = density;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indices 0 to 28 map straight onto the method with the same number. For example, index 7
        // calls densityDrawable7 with the stored density and theme.
        switch (this.index) {
            case 0:
                return CustomTheme.densityDrawable0(this.density, this.theme);
            case 1:
                return CustomTheme.densityDrawable1(this.density, this.theme);
            case 2:
                return CustomTheme.densityDrawable2(this.density, this.theme);
            case 3:
                return CustomTheme.densityDrawable3(this.density, this.theme);
            case 4:
                return CustomTheme.densityDrawable4(this.density, this.theme);
            case 5:
                return CustomTheme.densityDrawable5(this.density, this.theme);
            case 6:
                return CustomTheme.densityDrawable6(this.density, this.theme);
            case 7:
                return CustomTheme.densityDrawable7(this.density, this.theme);
            case 8:
                return CustomTheme.densityDrawable8(this.density, this.theme);
            case 9:
                return CustomTheme.densityDrawable9(this.density, this.theme);
            case 10:
                return CustomTheme.densityDrawable10(this.density, this.theme);
            case 11:
                return CustomTheme.densityDrawable11(this.density, this.theme);
            case 12:
                return CustomTheme.densityDrawable12(this.density, this.theme);
            case 13:
                return CustomTheme.densityDrawable13(this.density, this.theme);
            case 14:
                return CustomTheme.densityDrawable14(this.density, this.theme);
            case 15:
                return CustomTheme.densityDrawable15(this.density, this.theme);
            case 16:
                return CustomTheme.densityDrawable16(this.density, this.theme);
            case 17:
                return CustomTheme.densityDrawable17(this.density, this.theme);
            case 18:
                return CustomTheme.densityDrawable18(this.density, this.theme);
            case 19:
                return CustomTheme.densityDrawable19(this.density, this.theme);
            case 20:
                return CustomTheme.densityDrawable20(this.density, this.theme);
            case 21:
                return CustomTheme.densityDrawable21(this.density, this.theme);
            case 22:
                return CustomTheme.densityDrawable22(this.density, this.theme);
            case 23:
                return CustomTheme.densityDrawable23(this.density, this.theme);
            case 24:
                return CustomTheme.densityDrawable24(this.density, this.theme);
            case 25:
                return CustomTheme.densityDrawable25(this.density, this.theme);
            case 26:
                return CustomTheme.densityDrawable26(this.density, this.theme);
            case 27:
                return CustomTheme.densityDrawable27(this.density, this.theme);
            case 28:
                return CustomTheme.densityDrawable28(this.density, this.theme);
            // Every value outside 0 to 28 lands here, so 29, 30 and -1 all produce
            // densityDrawable29 rather than an error.
            default:
                return CustomTheme.densityDrawable29(this.density, this.theme);
        }
    }
}
