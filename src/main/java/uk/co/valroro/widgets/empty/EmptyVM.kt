/*
 * View model for an empty-state message, identified by a shared default id.
 */
package uk.co.valroro.widgets.empty

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class EmptyVM(override val id: String = EMPTY_VM) : WithEntityId {

    companion object {
        const val EMPTY_VM = "EMPTY_VM"
    }

    /**
     * Starts empty, which the widget shows as its default message.
     */
    val text = MutableLiveData<String>("")
}
