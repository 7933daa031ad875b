/*
 * Empty holder that cannot be instantiated, since its only constructor is private.
 */
package uk.co.valroro.feature.purchase;

public final class AppResources {

    private AppResources() {
    }
}
