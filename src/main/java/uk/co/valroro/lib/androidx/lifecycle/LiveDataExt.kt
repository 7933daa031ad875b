package uk.co.valroro.lib.androidx.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Waits synchronously until [LiveData] value is set.
 * If the value is not present within a specified [timeout] throws [TimeoutException].
 *
 * @param timeout in [timeUnit]
 */
fun <T : Any> LiveData<T>.awaitValue(
    timeout: Long = 2,
    timeUnit: TimeUnit = TimeUnit.SECONDS,
    afterObserve: () -> Unit = {}
): T {
    var data: T? = null
    val latch = CountDownLatch(1)
    // The latch counts down only after data is assigned.
    val observer = object : Observer<T> {
        override fun onChanged(value: T) {
            data = value
            latch.countDown()
            this@awaitValue.removeObserver(this)
        }
    }

    observeForever(observer)
    // Runs before the wait starts. A countDown that happens before await still lets the wait
    // return.
    afterObserve()

    // Gives false when no value arrives within the timeout (2 seconds by default).
    if (!latch.await(timeout, timeUnit)) {
        removeObserver(observer)

        throw TimeoutException("LiveData value was never set.")
    }

    // Reached only after countDown, which follows the assignment in onChanged.
    @Suppress("UNCHECKED_CAST")
    return data as T
}
