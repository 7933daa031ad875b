/*
 * Contract for a component bound to a lifecycle owner and view model, with unsubscribe and a
 * nullable vm.
 */
package uk.co.valroro.feature.post.ui.common

import androidx.lifecycle.LifecycleOwner

interface Widget<VM> {
  fun bind(lifecycle: LifecycleOwner, viewModel: VM)
  fun unsubscribe()
  var vm: VM?
}
