/*
 * Hooks ViewPump inflation so each inflated bottom or app bar anchor layout gets one child per
 * banner factory, each built from the layout's context. Each install function puts a single
 * type-keyed entry in its own GenericOverrideScope and registers the interceptor that scope
 * creates; the entry's callback passes the view to a private attach helper. The helper waits until
 * the view is first attached to a window before adding children, using a listener that removes
 * itself. Depending on the attach state at that moment, the helper clears children either at once
 * or on a later detach.
 */
package uk.co.valroro.lib.design.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import io.github.inflationx.viewpump.ViewPump
import uk.co.valroro.feature.theme.GenericEntry
import uk.co.valroro.feature.theme.GenericOverrideScope

/**
 * Registers ViewPump overrides that fill inflated [AppBarBannerAnchorLayout] and
 * [BottomBannerAnchorLayout] instances with banner views while they are attached to a window.
 */
object BannerAnchorLayoutInterceptor {

    /**
     * The AttributeSet passed to the callback is ignored; only the view's type selects the entry.
     */
    fun ViewPump.Builder.installBottomBanners(bannerFactories: List<(Context) -> View>) {
        val generic = GenericOverrideScope()
        generic.entries.add(
            GenericEntry(BottomBannerAnchorLayout::class.java) { view: BottomBannerAnchorLayout, _: AttributeSet? ->
                view.attachBottomBanners(bannerFactories)
            }
        )
        addInterceptor(generic.createInterceptor())
    }

    /**
     * @param bannerFactories Ordered list of view factories — each is called with the
     * layout's [Context] and its result is added as a child of the [AppBarBannerAnchorLayout].
     */
    fun ViewPump.Builder.installAppBarBanners(bannerFactories: List<(Context) -> View>) {
        val generic = GenericOverrideScope()
        generic.entries.add(
            GenericEntry(AppBarBannerAnchorLayout::class.java) { view: AppBarBannerAnchorLayout, _: AttributeSet? ->
                view.attachAppBarBanners(bannerFactories)
            }
        )
        addInterceptor(generic.createInterceptor())
    }

    private fun BottomBannerAnchorLayout.attachBottomBanners(
        bannerFactories: List<(Context) -> View>
    ) {
        // Calls every factory in list order; addView throws if a factory returns a view that
        // already has a parent.
        fun attach() {
            bannerFactories.forEach { factory ->
                addView(factory(context))
            }
        }
        when {
            !isAttachedToWindow -> {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // The listener is removed before attaching, so a later re-attach does not
                        // add the banners a second time.
                        removeOnAttachStateChangeListener(this)
                        attach()
                    }

                    override fun onViewDetachedFromWindow(v: View) = Unit
                })
            }

            else -> attach()
        }

        when {
            // For a layout that is not yet on a window, its current children are cleared now, and
            // the banners arrive later from the listener above.
            !isAttachedToWindow -> { // not attached to window at all
                removeAllViews()
            }

            else -> {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // handled above
                    }

                    // One-shot listener: the first detach removes every child, banners included,
                    // and then stops listening.
                    override fun onViewDetachedFromWindow(v: View) {
                        removeOnAttachStateChangeListener(this)
                        removeAllViews()
                    }
                })
            }
        }
    }

    private fun AppBarBannerAnchorLayout.attachAppBarBanners(
        bannerFactories: List<(Context) -> View>
    ) {
        fun attach() {
            bannerFactories.forEach { factory -> addView(factory(context)) }
        }

        when {
            !isAttachedToWindow -> {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        removeOnAttachStateChangeListener(this)
                        attach()
                    }

                    override fun onViewDetachedFromWindow(v: View) = Unit
                })
            }

            else -> attach()
        }

        when {
            // Same order as the bottom variant, so the clearing here runs before the deferred
            // attach adds the banners.
            !isAttachedToWindow -> removeAllViews()
            else -> {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) = Unit
                    override fun onViewDetachedFromWindow(v: View) {
                        removeOnAttachStateChangeListener(this)
                        removeAllViews()
                    }
                })
            }
        }
    }
}
