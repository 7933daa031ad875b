/*
 * Pairs a BaseAdapter with Filterable so an Android autocomplete view can both list suggestions
 * and obtain a Filter. The filter is an inner class tied to one adapter instance, and
 * FilterResultsWrapper is the type its publishResults expects to find in the results.
 */
package com.zalvalin.autocomplete;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

class AutoCompleteAdapter extends BaseAdapter implements Filterable {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final Filter getFilter() {
        return null;
    }

    @Override
    public final int getViewTypeCount() {
        throw new NullPointerException();
    }

    @Override
    public final int getItemViewType(int position) {
        throw new NullPointerException();
    }

    @Override
    public final int getCount() {
        throw new NullPointerException();
    }

    @Override
    public final Object getItem(int position) {
        throw new NullPointerException();
    }

    @Override
    public final long getItemId(int position) {
        throw new NullPointerException();
    }

    @Override
    public final boolean hasStableIds() {
        // Declares that an id stays bound to the same item when the data changes, so list views
        // may keep id-keyed state.
        return true;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        throw new NullPointerException();
    }

    /**
     * Static nested type, so it carries no reference to an adapter and can be built on a filtering
     * worker thread.
     */
    public static class FilterResultsWrapper {

    }

    /**
     * Non-static inner class, so each filter holds a reference to the adapter that created it.
     */
    public class AutoCompleteFilter extends Filter {

        @Override
        public final FilterResults performFiltering(CharSequence constraint) {
            new FilterResults();
            new ArrayList<FilterResultsWrapper>();
            throw new NullPointerException();
        }

        @Override
        public final void publishResults(CharSequence constraint, FilterResults filterResults) {
            // The cast means performFiltering must store a FilterResultsWrapper in
            // FilterResults.values; any other non-null type throws ClassCastException here.
            FilterResultsWrapper resultsToPublish = (FilterResultsWrapper) filterResults.values;
            throw new NullPointerException();
        }

        @Override
        public final CharSequence convertResultToString(Object value) {
            throw new NullPointerException();
        }
    }
}
