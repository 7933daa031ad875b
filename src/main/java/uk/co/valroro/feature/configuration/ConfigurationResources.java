/*
 * An empty final holder class; its private constructor stops other classes from creating an
 * instance.
 */
package uk.co.valroro.feature.configuration;

public final class ConfigurationResources {
    private ConfigurationResources() {

    }
}
