/*
 * Declares one accessor through which implementers hand callers an Android LifecycleOwner.
 */
package uk.co.valroro.kernel;

import androidx.lifecycle.LifecycleOwner;

public interface FieldObserverInternal {
    LifecycleOwner getLifecycleOwner();
}
