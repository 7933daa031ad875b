/*
 * Adapts a LiveStreamNavigation.ViewModel load callback to a one-argument Kotlin function: the two
 * strings given at construction are carried along and handed, with the invoked argument, to either
 * the error callback or the result callback.
 */
package uk.co.valroro.feature.livestream.ui;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a result or an error to the matching LiveStreamNavigation.ViewModel callback,
 * picked by {@link #type}.
 */
public final class ItemFunction implements Function1 {
    public final int type;
    public final LiveStreamNavigation.ViewModel model;
    public final String first;
    public final String second;

    public ItemFunction(LiveStreamNavigation.ViewModel model, String s, String s1, int i) {
        type = i;
        this.model = model;
        first = s;
        second = s1;
    }

    @Override
    public final Object invoke(Object o) {
        // Only type 0 takes the error path and casts the argument to Throwable; any other value,
        // such as 1, casts it to Integer, so a mismatched argument throws ClassCastException.
        switch (type) {
            case 0:
                {
                    String second = this.second;
                    Throwable e = (Throwable) o;
                    return LiveStreamNavigation.ViewModel.onLoadError(model, first, second, e);
                }
            default:
                {
                    String second = this.second;
                    Integer integer = (Integer) o;
                    return LiveStreamNavigation.ViewModel.onLoadResult(model, first, second, integer);
                }
        }
    }
}
