/*
 * Shows a post's image or video thumbnail, optionally blurred, and sizes its frame by aspect
 * ratio. bind subscribes to the view model's LiveData. Each value goes to bindMedia, which waits
 * for window attachment before setMedia toggles the overlays and loadImage starts a Glide request.
 * Sizing is applied at pre-draw time as a dimensionRatio on the grandparent view. The ratio comes
 * from MediaData when it has one, and otherwise from the loaded resource's size. Taps on the
 * widget reach the view model's notifySelected.
 */
package uk.co.valroro.feature.post.ui.widgets.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation
import kotlin.jvm.JvmOverloads
import timber.log.Timber
import uk.co.valroro.feature.image.domain.Ratio
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.domain.PostMediaType
import uk.co.valroro.feature.post.ui.common.Widget
import uk.co.valroro.image.addReadyListener

class MediaWidget @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Widget<MediaWidgetVM> {

  private val imageView: ImageView
  private val videoIcon: ImageView
  private val blurLabel: TextView
  private val actionButton: Button

  override var vm: MediaWidgetVM? = null

  /**
   * BLUR_STATE_BLURRED or BLUR_STATE_SHARP, following the blur flag of the last request loadImage
   * started.
   */
  var blurState = BLUR_STATE_SHARP
    private set

  /**
   * A single Observer instance is kept so that unsubscribe removes the same observer bind added.
   */
  private val attachObserver = Observer(::bindMedia)

  private var currentMedia: MediaData? = null
  /**
   * Set only by onBitmapLoaded, so it holds a value only on the path where MediaData gives no
   * ratio. setMedia skips values equal to it and clears it before each new load.
   */
  private var renderedMedia: MediaData? = null

  init {
    inflate(context, R.layout.wdg_media_view, this)
    videoIcon = findViewById(R.id.imageViewVideoPlayIcon)
    blurLabel = findViewById(R.id.mediaBlurLabel)
    actionButton = findViewById(R.id.action_button_payment)
    imageView = findViewById(R.id.imageViewSrc)

    // The button is not clickable, so taps are left to the widget's own listener set below.
    actionButton.isClickable = false
    setOnClickListener(::dispatchClick)
  }

  private fun dispatchClick(view: View) {
    vm?.notifySelected()
  }

  /**
   * The ViewGroup two levels up, whose layout params receive the ratio. It is null when the parent
   * is not a ViewGroup or has no parent.
   */
  private fun getAspectView() = (parent as? ViewGroup)?.parent as ViewGroup?

  private fun <ResourceType : Any> withAspectRatio(
    requestBuilder: RequestBuilder<ResourceType>,
    mediaData: MediaData
  ): RequestBuilder<ResourceType> {
    // With a known ratio, the ratio is applied at once. With none, the display ratio is applied as
    // a placeholder, and a ready listener refits the frame once the resource arrives.
    val ratio = mediaData.getAspectRatio()
    return if (ratio == null) {
      applyAspectRatio(mediaData.getDisplayRatio())
      requestBuilder.addReadyListener { resource, _, _, _, _ -> onBitmapLoaded(resource, mediaData) }
    } else {
      applyAspectRatio(ratio)
      requestBuilder
    }
  }

  private fun applyAspectRatio(ratio: Ratio): OneShotPreDrawListener {
    // The work is deferred to the next pre-draw, when the parent chain is in place. The ratio
    // string takes the form "H,widthAspect:heightAspect", which fixes the height from the width.
    return doOnPreDraw {
      val viewGroupParams = getAspectView()?.layoutParams
      // dimensionRatio is a ConstraintLayout parameter, so nothing happens unless the aspect view
      // sits in a ConstraintLayout.
      if (viewGroupParams is ConstraintLayout.LayoutParams) {
        getAspectView()?.let { aspectView ->
          val viewParams = aspectView.layoutParams as ConstraintLayout.LayoutParams
          val ratioString = "H,${ratio.widthAspect}:${ratio.heightAspect}"
          if (ratioString != viewParams.dimensionRatio) {
            Timber.d("image ratio=$ratioString")
            viewParams.dimensionRatio = ratioString
          }
          aspectView.layoutParams = viewParams
        }

      }
    }
  }

  private fun onBitmapLoaded(
    resource: Any?,
    mediaData: MediaData
  ) {
    renderedMedia = mediaData
    // The size is read from a Bitmap, or from a Drawable's intrinsic size. Any other resource type
    // yields null, and the ratio is left as it is.
    val bitmapSize = (resource as? Bitmap)?.let { Pair(it.width, it.height) }
      ?: (resource as? Drawable)?.let {
        Pair(it.intrinsicWidth, it.intrinsicHeight)
      }
    bitmapSize?.let { (width, height) ->
      applyAspectRatio(
        if (width == 0 || height == 0) {
          // For example, a zero-width resource falls back to 4:5 in single mode and 4:3 otherwise.
          mediaData.getDisplayRatio()
        } else {
          mediaData.fitRatio(width, height)
        }
      )
    }
  }

  private fun loadImage(mediaData: MediaData) {
    // A blank URL starts no request, leaving the previous image and blurState untouched.
    if (mediaData.url.isBlank()) {
      return
    }

    var builder = Glide.with(context)
        .load(mediaData.url)

    val diskStrategy = when (mediaData.mediaType) {
      // GIFs keep Glide's default disk caching; every other type gets DiskCacheStrategy.RESOURCE.
      PostMediaType.GIF -> null
      else -> DiskCacheStrategy.RESOURCE
    }

    when {
      // Blurred media get a radius-10 blur combined with a brightness filter.
      mediaData.blur -> MultiTransformation(BlurTransformation(BLUR_RADIUS), BrightnessFilterTransformation())
      else -> null
    }?.let { transformation ->
      builder = builder.transform(transformation) ?: builder
    }

    diskStrategy?.let { strategy ->
      builder = builder.diskCacheStrategy(strategy) ?: builder
    }

    withAspectRatio(builder, mediaData)
        .into(imageView)

    // Updated as soon as the request is issued, not when the image arrives.
    blurState = if (mediaData.blur) BLUR_STATE_BLURRED else BLUR_STATE_SHARP
  }

  private fun setMedia(mediaData: MediaData) {
    // This is data-class equality over every field, including singleMode, so any changed field
    // reloads.
    if (renderedMedia == mediaData) {
      return
    }
    actionButton.isVisible = mediaData.blur
    blurLabel.isVisible = mediaData.blur
    videoIcon.isVisible = mediaData.isPlainVideo
    renderedMedia = null
    loadImage(mediaData)
  }

  private fun bindMedia(mediaData: MediaData) {
    currentMedia = mediaData
    if (isAttachedToWindow) {
      setMedia(mediaData)
    } else {
      // Detached views defer the load; the listener removes itself on attach, so it runs once.
      addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
          removeOnAttachStateChangeListener(this)
          setMedia(mediaData)
        }

        override fun onViewDetachedFromWindow(v: View) {
          // ignore
        }
      })
    }
  }

  /**
   * Cancels any Glide load targeting imageView and clears what it shows.
   */
  fun clearImage() {
    Glide.with(context)
        .clear(imageView)
  }

  override fun bind(owner: LifecycleOwner, vm: MediaWidgetVM) {
    // The previous view model is dropped first, so its LiveData stops driving this widget once it
    // is rebound.
    unsubscribe()
    this.vm = vm
    // Delivery follows the owner's lifecycle, such as a DataBoundViewHolder's.
    vm.mediaLiveData.observe(owner, attachObserver)
  }

  override fun unsubscribe() {
    vm?.mediaLiveData?.removeObserver(attachObserver)
    vm = null
  }

  companion object {
    const val BLUR_STATE_BLURRED = 1
    const val BLUR_STATE_SHARP = 2

    private const val BLUR_RADIUS = 10
  }
}
