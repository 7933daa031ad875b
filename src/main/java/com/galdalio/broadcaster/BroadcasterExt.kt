/*
 * Lets callers start and stop a Broadcaster's capturer by reading its private controller through
 * reflection. The field is looked up once, when the object is first used. Both extensions log what
 * they found before calling the capturer, and do nothing when the field, the controller or the
 * capturer is missing.
 */
package com.galdalio.broadcaster

import java.lang.reflect.Field
import timber.log.Timber

object BroadcasterExt {
    // Broadcaster keeps its controller private, so it is reached through reflection.
    private val field: Field? = try {
        Broadcaster::class.java.getDeclaredField("mBroadcastController")
    } catch (e: NoSuchFieldException) {
        null
    }

    /**
     * Returns null when the field lookup failed or when the stored value is not a
     * BroadcastController, including when the field holds null.
     */
    private fun Broadcaster.broadcastController(): BroadcastController? {
        field?.apply {
            isAccessible = true
            val value = get(this@broadcastController)
            return if (value is BroadcastController) value else null
        } ?: return null
    }

    fun Broadcaster.startCapture() {
        val broadcastController = broadcastController()
        val capturer = broadcastController?.capturer
        Timber.d("startCapture() broadcastController: $broadcastController capturer: $capturer")
        broadcastController?.capturer?.startCapture()
    }

    fun Broadcaster.stopCapture() {
        val broadcastController = broadcastController()
        val capturer = broadcastController?.capturer
        Timber.d("stopCapture() broadcastController: $broadcastController capturer: $capturer")
        broadcastController?.capturer?.stopCapture()
    }
}
