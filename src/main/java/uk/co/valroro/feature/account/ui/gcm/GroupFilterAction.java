/*
 * Wraps a target object as a Kotlin no-argument function; invoking it returns the result of
 * DeepLinkBanner.createBannerHolder or a NotificationManagerCompat for the NotificationFactory's context.
 */
package uk.co.valroro.feature.account.ui.gcm;

import androidx.core.app.NotificationManagerCompat;

import kotlin.jvm.functions.Function0;

/**
 * Shared no-argument callback; {@code kind} selects which owner's body runs.
 */
public final class GroupFilterAction implements Function0 {
    public final int kind;
    public final Object target;

    public GroupFilterAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 selects the banner. Any other value, negatives included, casts target to
        // NotificationFactory, so a mismatched target fails with ClassCastException when invoked.
        switch (kind) {
            case 0:
                return DeepLinkBanner.Companion.createBannerHolder((DeepLinkBanner) target);
            default:
                return NotificationManagerCompat.from(((NotificationFactory) target).getContext());
        }
    }
}
