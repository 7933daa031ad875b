package uk.co.valroro.lib.design.banner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Anchor host for bottom banner views.
 * Extracted into its own class so [BannerAnchorLayoutInterceptor] can register a view
 * interceptor targeting exactly this type, without affecting any other FrameLayout.
 */
class BottomBannerAnchorLayout : FrameLayout, CoordinatorLayout.AttachedBehavior {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * A fresh Behavior on each call, picked up by CoordinatorLayout when this view is its child.
     */
    override fun getBehavior(): CoordinatorLayout.Behavior<*> = Behavior()

    class Behavior : CoordinatorLayout.Behavior<BottomBannerAnchorLayout>() {
        // Only an h equal to Gravity.NO_GRAVITY is replaced. Any other value set in the layout is
        // kept.
        override fun onAttachedToLayoutParams(params: CoordinatorLayout.LayoutParams) {
            // Falls back to the bottom edge when nothing was set
            if (params.gravity == Gravity.NO_GRAVITY) {
                params.gravity = Gravity.BOTTOM
            }
        }
    }
}
