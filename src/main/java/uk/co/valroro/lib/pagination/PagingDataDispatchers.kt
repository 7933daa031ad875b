/*
 * Hands out coroutine dispatchers through one replaceable factory. The getters call
 * dispatcherFactory on every read, so assigning a new factory changes what later reads return. The
 * default factory just invokes the supplier it is given.
 */
package uk.co.valroro.lib.pagination

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object PagingDataDispatchers {

    // Every dispatcher handed out below is resolved through this factory.
    @JvmStatic
    var dispatcherFactory: (() -> CoroutineDispatcher) -> CoroutineDispatcher =
        { invokeFactory(it) }

    private fun resolveDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    private fun resolveMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    private fun invokeFactory(it: () -> CoroutineDispatcher): CoroutineDispatcher = it.invoke()

    /**
     * With the default factory, this resolves to Dispatchers.Default.
     */
    @JvmStatic
    val workerDispatcher: CoroutineDispatcher
        get() = dispatcherFactory { resolveDefaultDispatcher() }

    /**
     * With the default factory, this resolves to Dispatchers.Main.
     */
    @JvmStatic
    val backgroundDispatcher: CoroutineDispatcher
        get() = dispatcherFactory { resolveMainDispatcher() }
}
