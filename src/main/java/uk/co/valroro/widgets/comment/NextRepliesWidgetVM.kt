package uk.co.valroro.widgets.comment

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

/**
 * The "more replies" row under comment commentId: how many replies remain, the cursor of their
 * next page, and whether they are loading.
 */
class NextRepliesWidgetVM(
    private val controller: NextRepliesController,
    private val commentId: String,
    private val count: Int,
    private val cursor: String,
    override val id: String = "NEXT_REPLIES_$commentId"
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

    fun getCommentId(): String = commentId

    fun getCursor(): String = cursor

    fun getCountData(): MutableLiveData<Int> = countData

    fun getLoadingData(): MutableLiveData<Boolean> = loadingData

    fun isLoading(): Boolean = loadingData.value ?: false

    /**
     * Only a known "not loading" state starts a request; repeat taps are dropped until
     * resetLoading runs.
     */
    fun requestNext() {
        val isLoading = loadingData.value ?: true
        if (isLoading) return

        loadingData.value = true
        controller.onLoadNextReplies(this)
    }
}
