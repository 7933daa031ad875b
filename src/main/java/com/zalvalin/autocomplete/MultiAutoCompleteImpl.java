/*
 * Implements MultiAutoComplete while also serving as a TextWatcher and a MultiAutoCompleteEditText
 * selection listener, so one object receives both text edits and cursor moves. beforeTextChanged
 * and onTextChanged are empty, so edits reach this class only through afterTextChanged, which
 * Android calls once the Editable has changed.
 */
package com.zalvalin.autocomplete;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalvalin.autocomplete.view.MultiAutoCompleteEditText;

/**
 * The implementation for the multi autocomplete interface
 */
class MultiAutoCompleteImpl implements MultiAutoComplete,
    TextWatcher,
    MultiAutoCompleteEditText.OnSelectionChangedListener {

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        throw new NullPointerException();
    }
}
