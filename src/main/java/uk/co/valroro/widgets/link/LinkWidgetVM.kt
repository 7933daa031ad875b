package uk.co.valroro.widgets.link

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import uk.co.valroro.feature.preview.domain.LinkPreview

/**
 * The link preview shown in a wall post. A tap is reported to the controller, which reads the
 * preview's url.
 */
class LinkWidgetVM(private val controller: LinkWidgetController?) {

    val preview = MutableLiveData<LinkPreview>()

    val linkPreview: LiveData<LinkPreview>
        get() = preview

    fun setPreview(linkPreview: LinkPreview) {
        preview.value = linkPreview
    }

    fun onLinkClicked() {
        controller?.onLinkClicked(this)
    }
}
