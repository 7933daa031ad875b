package com.zalvalin.autocomplete.filter;

/**
 * A simple {@link TokenFilter}.
 */
public class SimpleTokenFilter<M> extends BaseTokenFilter<M> {

}
