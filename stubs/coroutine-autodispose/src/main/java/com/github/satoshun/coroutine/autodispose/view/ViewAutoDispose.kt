// Stand-in for the coroutine-autodispose library (com.github.satoshun.coroutine.autodispose), which
// is not served by Maven Central: a main-thread CoroutineScope per View, cancelled when the View is
// detached from its window.
package com.github.satoshun.coroutine.autodispose.view

import android.view.View
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

private val scopes = WeakHashMap<View, CoroutineScope>()

val View.autoDisposeScope: CoroutineScope
    get() = synchronized(scopes) {
        scopes[this] ?: CoroutineScope(SupervisorJob() + Dispatchers.Main).also { scope ->
            scopes[this] = scope
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit

                override fun onViewDetachedFromWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    synchronized(scopes) { scopes.remove(v) }
                    scope.cancel()
                }
            })
        }
    }
