package com.zalvalin.autocomplete.filter;

/**
 * The filter for tokens
 */
public interface TokenFilter<M> {
}
