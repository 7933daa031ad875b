/*
 * A FrameLayout that shows one sticker image and passes taps to its view model. bind drops any
 * previous view model, then observes the new one's selectedSticker and loads each URL through
 * GlideImageDisplayer. unsubscribe removes the observer and clears the view model. A click calls
 * submitSticker on whichever view model is held at that moment.
 */
package uk.co.valroro.widgets.sticker.single

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.feature.comment.databinding.WidgetStickerBinding
import uk.co.valroro.image.GlideImageDisplayer
import uk.co.valroro.kernel.Widget

class StickerWidget(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), Widget<StickerWidgetVM> {

    /**
     * Inflating with this as parent and attachToRoot true adds the layout as this view's child.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetStickerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val stickerObserver: Observer<StickerData> = Observer {
        setStickerData(it)
    }

    private var _vm: StickerWidgetVM? = null
    override var vm: StickerWidgetVM?
        get() = _vm
        set(value) { _vm = value }

    init {
        // Touching binding here forces the lazy inflation during construction.
        binding.root.visibility = View.VISIBLE
        setOnClickListener {
            vm?.submitSticker()
        }
    }

    override fun bind(owner: LifecycleOwner, vm: StickerWidgetVM) {
        // Detaching first stops a reused widget from still receiving updates from its previous
        // view model's LiveData.
        unsubscribe()
        _vm = vm
        vm.selectedSticker.observe(owner, stickerObserver)
    }

    override fun unsubscribe() {
        vm?.selectedSticker?.removeObserver(stickerObserver)
        _vm = null
    }

    private fun setStickerData(sticker: StickerData?) {
        // A null sticker or null URL leaves the image that was shown before in place.
        sticker?.url?.run { GlideImageDisplayer.displayUrl(binding.widgetStickerImage, this) }
    }
}
