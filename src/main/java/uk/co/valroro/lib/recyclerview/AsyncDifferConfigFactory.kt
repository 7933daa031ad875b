package uk.co.valroro.lib.recyclerview

import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil

/**
 * Factory for providing to adapters custom [AsyncDifferConfig] if it was not done in
 * their custom are not able to. In case more general form of the config is needed then
 * [androidx.recyclerview.widget.AsyncDifferConfig.Builder.setBackgroundThreadExecutor]
 * is sufficient for now.
 *
 */
interface AsyncDifferConfigFactory {

    /**
     * Creates differ config form the given [DiffUtil.ItemCallback]
     *
     * @return [AsyncDifferConfig]
     */
    fun <T> createDifferConfig(callback: DiffUtil.ItemCallback<T>): AsyncDifferConfig<T>

    /**
     * Shared by every caller of getFactory; replacing it affects only configs created afterwards.
     */
    companion object {
        private var factory: AsyncDifferConfigFactory = NoOpAsyncDifferConfigFactory

        /**
         * Intentionally empty; the factory stays [NoOpAsyncDifferConfigFactory] unless
         * it is replaced by [setFactory].
         */
        @JvmStatic
        fun initialize() {
        }

        /**
         * Provides factory for [AsyncDifferConfig]
         *
         * @return [AsyncDifferConfigFactory]
         */
        @JvmStatic
        fun getFactory(): AsyncDifferConfigFactory = factory

        /**
         * Sets the [AsyncDifferConfigFactory]. Use this only
         * when test requires a factory.
         */
        @RestrictTo(RestrictTo.Scope.TESTS)
        @JvmStatic
        fun setFactory(
            factory: AsyncDifferConfigFactory
        ) {
            // Qualified to reach the companion property, which the parameter of the same name
            // shadows.
            AsyncDifferConfigFactory.factory = factory
        }
    }
}
