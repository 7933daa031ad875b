@file:JvmName("AsyncDifferConfigFactoryKt")

package uk.co.valroro.lib.recyclerview

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil

/**
 * Extension function for converting the diff callback into the async differ config using
 * the factory.
 */
fun <T> DiffUtil.ItemCallback<T>.toAsyncDifferConfig() =
    AsyncDifferConfigFactory.getFactory().createDifferConfig(this)
