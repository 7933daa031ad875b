/*
 * A second, separate DataSetObserver whose onChanged runs when the adapter it is registered on
 * reports changed data.
 */
package com.zalvalin.autocomplete;

import android.database.DataSetObserver;

class MultiAutoCompleteImpl$2 extends DataSetObserver {
    @Override
    public final void onChanged() {
        throw new NullPointerException();
    }
}
