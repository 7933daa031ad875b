package uk.co.valroro.widgets.paragraph

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The text of a post or comment with its hashtag and mention ranges. Taps on a range go to the
 * controller; a null controller ignores them.
 */
class ParagraphWidgetVM(
    val context: Context,
    private val controller: ParagraphController?
) {

    data class Content(
        val text: String,
        val showNsfwWarning: Boolean,
        val spanList: List<Highlight>,
        val expanded: Boolean,
        val collapsible: Boolean,
        val selectable: Boolean
    )

    private val content = MutableLiveData<Content>()
    private val textData = MutableLiveData<String>()

    val contentData: LiveData<Content>
        get() = content

    /**
     * The plain text last set, as it is edited again.
     */
    val text: LiveData<String>
        get() = textData

    /**
     * Ids of the members mentioned in the text; mentions with a non-numeric id are left out.
     */
    val mentions: List<Long>
        get() = content.value?.spanList.orEmpty()
            .filterIsInstance<Highlight.Mention>()
            .mapNotNull { it.userId.toLongOrNull() }

    /**
     * Lets the text be selected and copied.
     */
    var selectable: Boolean = false
        private set

    fun applyFlag(flag: Boolean) {
        selectable = flag
    }

    fun setContent(
        text: String,
        showNsfwWarning: Boolean,
        spanList: List<Highlight>,
        toExpand: Boolean,
        collapsible: Boolean
    ) {
        textData.value = text
        content.value = Content(text, showNsfwWarning, spanList, toExpand, collapsible, selectable)
    }

    fun expand() {
        content.value?.let { content.value = it.copy(expanded = true) }
    }

    fun revealNsfw() {
        content.value?.let { content.value = it.copy(showNsfwWarning = false) }
    }

    /**
     * A mention whose user id is not numeric is ignored.
     */
    fun onHighlightClicked(highlight: Highlight) {
        when (highlight) {
            is Highlight.HashTag -> controller?.onHashTagClick(highlight.hashtag)
            is Highlight.Mention -> highlight.userId.toLongOrNull()?.let { controller?.onAccountClick(it) }
        }
    }
}
