/*
 * Holds one item's MediaData in LiveData, posted at creation, and hands the current value to the
 * optional controller on selection.
 */
package uk.co.valroro.feature.post.ui.widgets.media

import androidx.lifecycle.MutableLiveData

class MediaWidgetVM(initModel: MediaData, private val controller: MediaController? = null) {

  val mediaLiveData = MutableLiveData<MediaData>().apply { postValue(initModel) }

  fun notifySelected() {
    mediaLiveData.value?.let { controller?.onMediaSelected(it) }
  }
}
