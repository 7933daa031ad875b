package com.zalvalin.autocomplete.view;

import androidx.annotation.MainThread;

/**
 * The interface for the presentation of the autocomplete data
 */
@MainThread
public interface AutoCompleteViewBinder<Model> {

}
