/*
 * Gives each RecyclerView row its own LifecycleOwner, so row widgets can observe LiveData with a
 * row-scoped lifecycle. The mark methods set the registry's current Lifecycle state.
 */
package uk.co.valroro.feature.post.ui.widgets.list

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

open class DataBoundViewHolder(root: View) : RecyclerView.ViewHolder(root), LifecycleOwner {

  private val lifecycleRegistry = LifecycleRegistry(this)
  private var resumePending = false

  init {
    lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
  }

  fun markCreated() {
    lifecycleRegistry.currentState = Lifecycle.State.CREATED
  }

  fun markDestroyed() {
    lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
  }

  /** A destroyed row stays destroyed: its list's view may detach it after its lifecycle ended. */
  fun markPaused() {
    if (lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) return
    resumePending = true
    lifecycleRegistry.currentState = Lifecycle.State.CREATED
  }

  /**
   * After a markPaused call, this passes RESUMED and clears the flag; otherwise it passes STARTED.
   */
  fun markActive() {
    if (lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) return
    if (resumePending) {
      lifecycleRegistry.currentState = Lifecycle.State.RESUMED
      resumePending = false
    } else {
      lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }
  }

  override val lifecycle: Lifecycle
    get() = lifecycleRegistry
}
