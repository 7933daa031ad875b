/*
 * Adds a builder entry point to any PagingDataAdapter, running a block against a
 * LoadStateAdapterFactory bound to that adapter.
 */
@file:JvmName("LoadStateAdapterFactoryKt")

package uk.co.valroro.lib.pagination

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter

fun PagingDataAdapter<*, *>.buildOnTop(build: LoadStateAdapterFactory.() -> ConcatAdapter): ConcatAdapter {
    return LoadStateAdapterFactory(this).build()
}
