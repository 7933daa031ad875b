/*
 * Adapts an upstream flow into a ChannelFlow, where subclasses supply flowCollect to do the actual
 * collecting. When capacity equals -3, collect tries to avoid a channel. It runs flowCollect
 * inline if merging the operator context leaves the collector's context unchanged. It switches
 * context without redispatch if only non-interceptor elements differ. Otherwise ChannelFlow's
 * channel path runs, and collectTo feeds the producer scope through a SendingCollector.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.newCoroutineContext

abstract class ChannelFlowOperator<S, T>(
    capacity: Int,
    context: CoroutineContext,
    onBufferOverflow: BufferOverflow,
    @JvmField val flow: Flow<S>
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    abstract suspend fun flowCollect(collector: FlowCollector<T>)

    final override suspend fun collectTo(scope: ProducerScope<T>) =
        flowCollect(SendingCollector(scope))

    final override suspend fun collect(collector: FlowCollector<T>) {
        // collect without a channel when the contexts allow it
        if (capacity == -3) {
            val collectContext = coroutineContext
            val newContext = collectContext.newCoroutineContext(context)
            if (newContext == collectContext)
                return flowCollect(collector)
            // The same interceptor means no thread hop is needed, so only the other context
            // elements are swapped in.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor])
                return collectWithContextUndispatched(newContext, collector)
        }
        return super.collect(collector)
    }

    private suspend fun collectWithContextUndispatched(
        newContext: CoroutineContext,
        collector: FlowCollector<T>
    ) {
        // Collectors that already send to a channel or ignore values pass through unwrapped.
        // Others are wrapped so emissions run back in the caller's context.
        val newCollector = if (collector is SendingCollector<*> || collector is NopCollector)
            collector else UndispatchedContextCollector(collector, coroutineContext)
        withContextUndispatched(newContext, newCollector, threadContextElements(newContext)) { flowCollect(it) }
    }

    final override fun toString(): String = "$flow -> ${super.toString()}"
}
