package uk.co.valroro.widgets.comment

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

/**
 * The "view previous comments" row: how many earlier comments there are, and whether they are
 * loading. Works like NextCommentsWidgetVM, towards the older comments.
 */
class PreviousCommentsWidgetVM(
    private val controller: PreviousCommentsController,
    private val count: Int,
    override val id: String = "PREVIOUS_COMMENT"
) : WithEntityId {

    private val loadingData = MutableLiveData<Boolean>()
    private val countData = MutableLiveData<Int>()

    fun setup() {
        resetLoading()
        countData.postValue(count)
    }

    fun resetLoading() {
        loadingData.value = false
    }

    fun getCountData(): MutableLiveData<Int> = countData

    fun getLoadingData(): MutableLiveData<Boolean> = loadingData

    fun isLoading(): Boolean = loadingData.value ?: false

    /**
     * Only a known "not loading" state starts a request; repeat taps are dropped until
     * resetLoading runs.
     */
    fun requestPrevious() {
        val isLoading = loadingData.value ?: true
        if (isLoading) return

        loadingData.value = true
        controller.onLoadPreviousComments(this)
    }
}
