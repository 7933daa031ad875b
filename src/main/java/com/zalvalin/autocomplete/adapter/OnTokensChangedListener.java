package com.zalvalin.autocomplete.adapter;

/**
 * The listener to catch the change in number of tokens
 */
public interface OnTokensChangedListener<Model> {
}
