/*
 * Has no members, and its private constructor stops any instance being made.
 */
package uk.co.valroro.lib.error;

public final class AppResources {

    private AppResources() {
    }
}
