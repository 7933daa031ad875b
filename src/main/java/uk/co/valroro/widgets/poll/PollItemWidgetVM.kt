package uk.co.valroro.widgets.poll

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import uk.co.valroro.widgets.poll.model.QuestionModel

/**
 * One answer of a poll: its question, its share of the votes (0 to 1) and whether it can be
 * picked.
 */
class PollItemWidgetVM(
    private val onClicked: (QuestionModel) -> Unit,
    private val onSettingClicked: () -> Unit
) {

    data class ItemData(val question: QuestionModel, val percentage: Float, val enabled: Boolean)

    private val data = MutableLiveData<ItemData>()

    val itemData: LiveData<ItemData>
        get() = data

    private var enabled = true

    fun bind(question: QuestionModel, percentage: Float) {
        data.value = ItemData(question, percentage, enabled)
    }

    fun enable() = setEnabled(true)

    fun disable() = setEnabled(false)

    private fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        data.value?.let { data.value = it.copy(enabled = enabled) }
    }

    /**
     * A premium answer opens the premium offer instead of voting.
     */
    fun click() {
        val item = data.value ?: return
        if (item.question.isPremium) {
            onSettingClicked()
        } else {
            onClicked(item.question)
        }
    }
}
