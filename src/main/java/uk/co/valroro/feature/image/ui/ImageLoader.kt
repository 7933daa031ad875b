/*
 * Loads an Image into an ImageView through Glide, choosing the version that fits the view's
 * measured size. A Spec gathers an optional placeholder, the image and a chain of request
 * transforms. LoadingContext reads the Spec and first removes any layout listener left on the same
 * view by an earlier call. It then either loads at once or waits for the next layout. During
 * loading the view uses FIT_CENTER so the placeholder shows whole, and a ready listener switches
 * it to CENTER_CROP.
 */
package uk.co.valroro.feature.image.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import java.lang.ref.WeakReference
import javax.inject.Inject
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.image.addReadyListener
import uk.co.valroro.image.createDrawableTransitionOptions

class ImageLoader @Inject constructor() {

    /**
     * Each call makes a new LoadingContext; the pending load is kept in the view's tag, so
     * separate contexts on one view still find each other's pending load.
     */
    fun forView(imageView: ImageView): LoadingContext {
        return LoadingContext(imageView)
    }

    class Spec {

        var placeholder: Placeholder? = null
        /**
         * Starts as identity, so a Spec with no added transforms passes the Glide request through
         * unchanged.
         */
        var transform: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it }
        var image: Image? = null

        fun addTransform(configure: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable>) {
            // The current chain is captured before reassigning, so earlier transforms run first:
            // after adding f and then g, the request goes through g(f(builder)).
            val current = transform
            // Applies the new transform on top of the existing ones
            transform = { configure(current(it)) }
        }

        fun reset() {
            // Appends the drawable transition options to the chain; transforms added earlier are
            // kept.
            addTransform { it.transition(createDrawableTransitionOptions()) }
        }
    }

    class LoadingContext(view: ImageView) {

        private val imageView: ImageView = view

        fun load(builder: Spec.() -> Unit) {
            // The builder lambda fills a new Spec, which is then loaded.
            loadWithSpec(spec = Spec().also(builder))
        }

        fun loadWithSpec(spec: Spec) {
            val view = imageView
            val image = spec.image
            // The placeholder drawable is created once per load and reused by whichever branch
            // below starts the request, including a deferred one.
            val placeholderDrawable = spec.placeholder?.drawable?.invoke(view.context)
            // A load still waiting for an earlier layout is dropped, so it can't show its image
            // over this one.
            (view.getTag(R.id.image_loader_pending_load) as? View.OnLayoutChangeListener)
                ?.let(view::removeOnLayoutChangeListener)
            // With no image, the placeholder is shown if there is one. Otherwise a zero measured
            // height goes through the layout check, and any other height loads at once.
            when {
                image == null && placeholderDrawable != null -> {
                    view.scaleType = ImageView.ScaleType.FIT_CENTER
                    view.setImageDrawable(placeholderDrawable)
                }

                image == null -> {
                    // NOP
                }

                view.measuredHeight == 0 -> {
                    // A view already laid out with no layout pending loads straight away with its
                    // current measure; otherwise the load waits for the next layout change.
                    if (view.isLaidOut && !view.isLayoutRequested) {
                        val targetHeight = view.measuredHeight.toFloat()
                        val targetWidth = view.measuredWidth.toFloat()

                        val version = image.findVersionFitting(
                            targetWidth,
                            targetHeight
                        )

                        if (version != null) {
                            // The ready listener holds the view only through a weak reference, so
                            // the listener itself does not keep a discarded view reachable.
                            val weakViewRef = WeakReference(view)
                            view.scaleType = ImageView.ScaleType.FIT_CENTER
                            val builder = Glide.with(view.context)
                                .load(version.baseUrl)
                                .placeholder(placeholderDrawable)

                            // Spec transforms are applied to the base request before the ready
                            // listener and the target are attached.
                            spec.transform(builder)
                                .addReadyListener { _, _, _, _, _ ->
                                    weakViewRef.get()?.apply {
                                        // Once the image is ready, the scale changes from
                                        // FIT_CENTER, used for the placeholder, to CENTER_CROP,
                                        // which fills the view.
                                        scaleType = ImageView.ScaleType.CENTER_CROP
                                    }
                                }
                                .into(view)
                        }
                    } else {
                        val pendingLoad = object : View.OnLayoutChangeListener {

                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                // Removing itself first makes the deferred load run only once, on
                                // the first layout change after it was added.
                                v.removeOnLayoutChangeListener(this)
                                // Sizes are read from the captured view after layout, when it has
                                // been measured again.
                                val targetHeight = view.measuredHeight.toFloat()
                                val targetWidth = view.measuredWidth.toFloat()

                                val version = image.findVersionFitting(
                                    targetWidth,
                                    targetHeight
                                )
                                if (version != null) {
                                    val weakViewRef = WeakReference(view)
                                    view.scaleType = ImageView.ScaleType.FIT_CENTER
                                    val builder = Glide.with(view.context)
                                        .load(version.baseUrl)
                                        .placeholder(placeholderDrawable)

                                    spec.transform(builder)
                                        .addReadyListener { _, _, _, _, _ ->
                                            weakViewRef.get()?.apply {
                                                scaleType = ImageView.ScaleType.CENTER_CROP
                                            }
                                        }
                                        .into(view)
                                }
                            }
                        }
                        // Storing the listener under this tag lets the next loadWithSpec call on
                        // this view find it and remove it before it fires.
                        view.setTag(R.id.image_loader_pending_load, pendingLoad)
                        view.addOnLayoutChangeListener(pendingLoad)
                    }
                }

                else -> {
                    // A non-zero measured height means the size is known, so the version is chosen
                    // and loaded immediately.
                    val targetHeight = view.measuredHeight.toFloat()
                    val targetWidth = view.measuredWidth.toFloat()

                    val version = image.findVersionFitting(
                        targetWidth,
                        targetHeight
                    )
                    // If no version fits, nothing is loaded and the placeholder is not set either,
                    // so the view keeps what it showed before.
                    if (version != null) {
                        val weakViewRef = WeakReference(view)
                        view.scaleType = ImageView.ScaleType.FIT_CENTER
                        val builder = Glide.with(view.context)
                            .load(version.baseUrl)
                            .placeholder(placeholderDrawable)

                        spec.transform(builder)
                            .addReadyListener { _, _, _, _, _ ->
                                weakViewRef.get()?.apply {
                                    scaleType = ImageView.ScaleType.CENTER_CROP
                                }
                            }
                            .into(view)
                    }
                }
            }
        }
    }
}
