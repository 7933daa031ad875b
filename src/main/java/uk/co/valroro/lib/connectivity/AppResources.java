/*
 * Has no fields or methods; the private constructor stops instantiation.
 */
package uk.co.valroro.lib.connectivity;

public final class AppResources {
    private AppResources() {
    }
}
