/*
 * A final class with no members; its private constructor stops other classes from creating
 * instances.
 */
package uk.co.valroro.feature.component;

public final class ComponentResources {
    private ComponentResources() {
    }
}
