/*
 * Generic base that is at once a BaseAdapter and the TypeAdapterDelegate and
 * AutoCompleteTypeAdapter for model type M, so one object serves as the list adapter for its own
 * model type.
 */
package com.zalvalin.autocomplete.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class BaseTypeAdapterDelegate<M>
    extends BaseAdapter
    implements TypeAdapterDelegate<M>, AutoCompleteTypeAdapter<M> {

    @Override public final int getCount() {
        throw new NullPointerException();
    }

    @Override public final Object getItem(int position) {
        throw new NullPointerException();
    }

    /**
     * Unlike getCount and getItem, getItemId and getView are not final, leaving them open for
     * subclasses such as NullTypeAdapterDelegate.
     */
    @Override public long getItemId(int position) {
        throw new NullPointerException();
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        throw new UnsupportedOperationException();
    }

}
