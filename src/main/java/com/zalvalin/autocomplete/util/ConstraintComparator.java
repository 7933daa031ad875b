/*
 * Abstract Comparator base whose compare is final and synchronized, so subclasses cannot replace
 * it.
 */
package com.zalvalin.autocomplete.util;

import java.util.Comparator;

public abstract class ConstraintComparator<T>
    implements Comparator<T> {

    @Override
    public synchronized final int compare(T obj0, T obj1) {
        throw new NullPointerException();
    }
}
