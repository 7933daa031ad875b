package uk.co.valroro.lib.design.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Anchor host for app bar banner views.
 * Using a dedicated subclass lets [BannerAnchorLayoutInterceptor] target it
 * independently of any other LinearLayouts in the app.
 */
class AppBarBannerAnchorLayout : LinearLayout {
    /**
     * Every constructor forces vertical orientation after super has applied the attributes, so
     * banners always stack top to bottom.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
    }
}
