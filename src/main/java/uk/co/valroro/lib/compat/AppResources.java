/*
 * An empty holder class whose private constructor prevents any instantiation.
 */
package uk.co.valroro.lib.compat;

public final class AppResources {
    private AppResources() {
    }
}
