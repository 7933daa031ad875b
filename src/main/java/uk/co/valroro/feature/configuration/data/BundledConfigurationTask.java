/*
 * Wraps one of two static loaders on GetBundledConfigurationImpl in a Callable, so either can run
 * wherever a Callable is accepted; selector picks which one runs.
 */
package uk.co.valroro.feature.configuration.data;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Callable;

public final class BundledConfigurationTask implements Callable {
    public final int selector;
    public final GetBundledConfigurationImpl impl;

    public BundledConfigurationTask(GetBundledConfigurationImpl impl, int selector) {
        this.selector = selector;
        this.impl = impl;
    }

    @Override
    public final Object call() throws UnsupportedEncodingException {
        // Selector 0 returns the cached configuration; every other value, such as 1 or -1, loads
        // the bundled configuration instead.
        switch (selector) {
            case 0:
                return GetBundledConfigurationImpl.getCachedConfiguration(impl);
            default:
                return GetBundledConfigurationImpl.loadBundledConfiguration(impl);
        }
    }
}
