/*
 * Empty holder class whose private constructor keeps it from being instantiated.
 */
package uk.co.valroro.feature.deeplink;

public final class AppResources {
    private AppResources() {
    }
}
