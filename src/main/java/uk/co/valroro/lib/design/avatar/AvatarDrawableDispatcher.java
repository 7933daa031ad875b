/*
 * Adapts a no-argument Kotlin function to two static lambda bodies on a shared
 * MultiAvatarDrawable. The variant set at construction decides which result invoke() returns.
 */
package uk.co.valroro.lib.design.avatar;

import kotlin.jvm.functions.Function0;

public final class AvatarDrawableDispatcher implements Function0 {
    // Selects which value invoke() computes.
    public final int variant;
    public final MultiAvatarDrawable multiAvatarDrawable;

    public AvatarDrawableDispatcher(MultiAvatarDrawable multiAvatarDrawable, int variant) {
        this.variant = variant;
        this.multiAvatarDrawable = multiAvatarDrawable;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return MultiAvatarDrawable.createPlaceholderBitmap$lambda$6(this.multiAvatarDrawable);
            // Any variant other than 0 calls borderWidthPx_delegate$lambda$7.
            default:
                return MultiAvatarDrawable.borderWidthPx_delegate$lambda$7(this.multiAvatarDrawable);
        }
    }
}
