/*
 * Tracks the loading flag and count for the load-more row and starts a next-page request through
 * the controller, one at a time; loading stays true until resetLoading or setup runs.
 */
package uk.co.valroro.widgets.comment

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class NextCommentsWidgetVM(
    private val controller: NextCommentsController,
    private val count: Int,
    override val id: String = "NEXT_COMMENT"
) : WithEntityId {

    private val loadingData = MutableLiveData<Boolean>()
    private val countData = MutableLiveData<Int>()

    fun setup() {
        resetLoading()
        // postValue delivers the count later on the main thread, unlike the loading flag set
        // directly above.
        countData.postValue(count)
    }

    fun resetLoading() {
        loadingData.value = false
    }

    fun getCountData(): MutableLiveData<Int> = countData

    fun getLoadingData(): MutableLiveData<Boolean> = loadingData

    fun isLoading(): Boolean = loadingData.value ?: false

    fun requestNext() {
        // Only a known "not loading" state may start a request
        val isLoading = loadingData.value ?: true
        if (isLoading) return

        loadingData.value = true
        controller.loadNextComments(this)
    }

}
