package uk.co.valroro.widgets.comment

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

/**
 * The "more replies" row under comment commentId: remainingCount replies are left to load from the
 * page cursor.
 */
class NextRepliesWidgetVM(
    private val controller: NextRepliesController,
    val commentId: String,
    private val remainingCount: Int,
    val cursor: String,
    override val id: String = "NEXT_REPLIES_$commentId"
) : WithEntityId {

    private val loadingData = MutableLiveData<Boolean>()
    private val countData = MutableLiveData<Int>()

    init {
        resetLoading()
        countData.postValue(remainingCount)
    }

    fun resetLoading() {
        loadingData.value = false
    }

    fun getCountData(): MutableLiveData<Int> = countData

    fun getLoadingData(): MutableLiveData<Boolean> = loadingData

    fun isLoading(): Boolean = loadingData.value ?: false

    fun requestNext() {
        val isLoading = loadingData.value ?: true
        if (isLoading) return

        loadingData.value = true
        controller.onLoadNextReplies(this)
    }
}
