package com.zalvalin.autocomplete.filter;

/**
 * The base token filter
 */
public abstract class BaseTokenFilter<M> implements TokenFilter<M> {
}
