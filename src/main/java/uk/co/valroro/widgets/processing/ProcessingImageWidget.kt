/*
 * Inflates widget_processing_image into itself and holds a ProcessingImageWidgetVM reference
 * through the Widget bind and unsubscribe pair; it observes nothing, so binding only stores the
 * view model.
 */
package uk.co.valroro.widgets.processing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.lifecycle.LifecycleOwner

import uk.co.valroro.disciple.R
import uk.co.valroro.kernel.Widget

class ProcessingImageWidget @JvmOverloads constructor(
  context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr),
  Widget<ProcessingImageWidgetVM> {

  override var vm: ProcessingImageWidgetVM? = null

  init {
    LayoutInflater.from(context).inflate(R.layout.widget_processing_image, this, true)
  }

  override fun bind(owner: LifecycleOwner, vm: ProcessingImageWidgetVM) {
    // Clearing first means a rebind never leaves the previous view model attached.
    unsubscribe()
    this.vm = vm
  }

  override fun unsubscribe() {
    vm = null
  }
}
