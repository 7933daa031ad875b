/*
 * Adapts one of two BannerAnchorLayoutInterceptor configuration methods to the Kotlin two-argument
 * function type. One class can therefore stand in for either callback: the stored index picks the
 * branch, and the stored list is passed through unchanged.
 */
package uk.co.valroro.lib.design.banner;

import android.util.AttributeSet;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Anchor layout factory callback; {@code index} selects the bottom (0) or app bar layout variant.
 */
public final class AnchorLayoutInterceptorFunction implements Function2 {
    public final int index;
    public final List items;

    public AnchorLayoutInterceptorFunction(int i10, List list) {
        this.index = i10;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Index 0 casts the first argument to BottomBannerAnchorLayout. Every other value, not
        // only 1, takes the app bar branch, so a bottom layout passed with a nonzero index fails
        // with ClassCastException.
        switch (this.index) {
            case 0:
                BottomBannerAnchorLayout bottomBannerAnchorLayout = (BottomBannerAnchorLayout) obj;
                return BannerAnchorLayoutInterceptor.configureBottomAnchorLayout(this.items, bottomBannerAnchorLayout, (AttributeSet) obj2);
            default:
                AppBarBannerAnchorLayout appBarBannerAnchorLayout = (AppBarBannerAnchorLayout) obj;
                return BannerAnchorLayoutInterceptor.configureAppBarAnchorLayout(this.items, appBarBannerAnchorLayout, (AttributeSet) obj2);
        }
    }
}
