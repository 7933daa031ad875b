package uk.co.valroro.kernel

import androidx.lifecycle.LifecycleOwner

interface Widget<VM> {

    val vm: VM?

    fun bind(owner: LifecycleOwner, vm: VM)

    /**
     * ModelFragment calls this from onDestroyView, after its superclass call.
     */
    fun unsubscribe()
}
