/*
 * Implements the autocomplete view binder for SimpleItem models, with a nested view holder built
 * on AutoCompleteViewHolder.
 */
package com.zalvalin.autocomplete.view;

import com.zalvalin.autocomplete.model.SimpleItem;

/**
 * The simple item view binder
 */
public class SimpleItemViewBinder implements AutoCompleteViewBinder<SimpleItem> {

    public static class SimpleItemViewHolder extends AutoCompleteViewHolder {
    }
}
