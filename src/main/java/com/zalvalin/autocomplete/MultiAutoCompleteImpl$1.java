/*
 * Defines a DataSetObserver that Android calls through onChanged when observed adapter data
 * changes.
 */
package com.zalvalin.autocomplete;

import android.database.DataSetObserver;

class MultiAutoCompleteImpl$1 extends DataSetObserver {
    @Override public final void onChanged() {
        throw new NullPointerException();
    }
}
