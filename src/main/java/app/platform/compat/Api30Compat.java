package app.platform.compat;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

/**
 * Static wrappers around {@code WindowInsets} / {@code WindowInsetsAnimation}
 * APIs and the SDK extension version lookup.
 */
public abstract class Api30Compat {

    /**
     * SdkExtensions and this lookup exist only from API 30; on older platforms the call fails at
     * runtime.
     */
    public static int getSdkExtensionVersion() {
        return android.os.ext.SdkExtensions.getExtensionVersion(android.os.Build.VERSION_CODES.R);
    }

    /**
     * Factory for WindowInsetsAnimation.Bounds.
     */
    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    /**
     * Factory for WindowInsetsAnimation.
     */
    public static WindowInsetsAnimation createWindowInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        // Requires API 30; typeMask takes WindowInsets.Type values, and several can be combined.
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noOp() { }
    /**
     * Forwarder for {@code WindowInsets.Builder.setInsets}.
     */
    public static void setBuilderInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        // Every type set in typeMask gets the same insets.
        builder.setInsets(typeMask, insets);
    }}
