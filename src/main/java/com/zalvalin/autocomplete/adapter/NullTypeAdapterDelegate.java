/*
 * Supplies an adapter delegate for the Object model type that reports id 0 for every position and
 * does not build views. It also supplies a token filter and a view binder for Object that add
 * nothing to their parent types.
 */
package com.zalvalin.autocomplete.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zalvalin.autocomplete.filter.BaseTokenFilter;
import com.zalvalin.autocomplete.view.AutoCompleteViewBinder;

public class NullTypeAdapterDelegate extends BaseTypeAdapterDelegate<Object> {

    /**
     * Marked final, so no subclass of this delegate can supply a view.
     */
    @Override public final View getView(int position, View convertView, ViewGroup parent) {
        throw new UnsupportedOperationException();
    }

    /**
     * Every position maps to the same id, 0, whatever the position value.
     */
    @Override public final long getItemId(int position) {
        return 0;
    }

    /**
     * The null token filter
     */
    public static class NullTokenFilter extends BaseTokenFilter<Object> {
        // empty implementation
    }

    /**
     * The null view binder
     */
    public static class NullViewBinder implements AutoCompleteViewBinder<Object> {
        // empty implementation
    }
}
