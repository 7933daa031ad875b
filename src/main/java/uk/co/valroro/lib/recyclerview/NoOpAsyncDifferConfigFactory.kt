package uk.co.valroro.lib.recyclerview

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil

/**
 * The default factory: the plain AsyncDifferConfig for the callback, with nothing customised.
 */
object NoOpAsyncDifferConfigFactory : AsyncDifferConfigFactory {
    override fun <T> createDifferConfig(callback: DiffUtil.ItemCallback<T>): AsyncDifferConfig<T> =
        AsyncDifferConfig.Builder(callback).build()
}
