package com.zalvalin.autocomplete.filter;

/**
 * A implementation of the {@link TokenFilter}
 */
public class HandleTokenFilter<M> extends BaseTokenFilter<M> {

}
