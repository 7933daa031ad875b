/*
 * Empty holder class whose private constructor blocks instantiation.
 */
package uk.co.valroro.feature.analytics;

public final class AppResources {
    private AppResources() {
    }
}
