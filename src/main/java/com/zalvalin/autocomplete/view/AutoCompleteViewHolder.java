package com.zalvalin.autocomplete.view;

import androidx.annotation.MainThread;

/**
 * The view holder for autocomplete items.
 */
@MainThread
public class AutoCompleteViewHolder {
}
