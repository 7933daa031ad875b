package uk.co.valroro.widgets.comment

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

/**
 * The "previous comments" row: count comments come before the first one shown.
 */
class PreviousCommentsWidgetVM(
    private val controller: PreviousCommentsController,
    private val count: Int,
    override val id: String = "PREVIOUS_COMMENT"
) : WithEntityId {

    private val loadingData = MutableLiveData<Boolean>()
    private val countData = MutableLiveData<Int>()

    init {
        resetLoading()
        countData.postValue(count)
    }

    fun resetLoading() {
        loadingData.value = false
    }

    fun getCountData(): MutableLiveData<Int> = countData

    fun getLoadingData(): MutableLiveData<Boolean> = loadingData

    fun isLoading(): Boolean = loadingData.value ?: false

    fun requestPrevious() {
        // A request already running drops further clicks until resetLoading runs.
        val isLoading = loadingData.value ?: true
        if (isLoading) return

        loadingData.value = true
        controller.onLoadPreviousComments(this)
    }
}
