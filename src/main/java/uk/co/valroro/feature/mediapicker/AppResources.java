/*
 * Has no members, and its private constructor stops any instance from being made.
 */
package uk.co.valroro.feature.mediapicker;

public final class AppResources {
    private AppResources() {}
}
