/*
 * Memberless marker interface that tags an adapter delegate for model type M.
 */
package com.zalvalin.autocomplete.adapter;

public interface TypeAdapterDelegate<M> {
}
