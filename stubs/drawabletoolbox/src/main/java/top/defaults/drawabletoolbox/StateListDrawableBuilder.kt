// Stand-in for drawabletoolbox's StateListDrawableBuilder (see DrawableBuilder): one drawable per
// view state, the most specific state first.
package top.defaults.drawabletoolbox

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

class StateListDrawableBuilder {
    private var normal: Drawable? = null
    private var pressed: Drawable? = null
    private var disabled: Drawable? = null
    private var selected: Drawable? = null
    private var checked: Drawable? = null
    private var focused: Drawable? = null

    fun normal(drawable: Drawable?) = apply { normal = drawable }
    fun pressed(drawable: Drawable?) = apply { pressed = drawable }
    fun disabled(drawable: Drawable?) = apply { disabled = drawable }
    fun selected(drawable: Drawable?) = apply { selected = drawable }
    fun checked(drawable: Drawable?) = apply { checked = drawable }
    fun focused(drawable: Drawable?) = apply { focused = drawable }

    fun build(): StateListDrawable {
        val drawable = StateListDrawable()
        disabled?.let { drawable.addState(intArrayOf(-android.R.attr.state_enabled), it) }
        pressed?.let { drawable.addState(intArrayOf(android.R.attr.state_pressed), it) }
        checked?.let { drawable.addState(intArrayOf(android.R.attr.state_checked), it) }
        selected?.let { drawable.addState(intArrayOf(android.R.attr.state_selected), it) }
        focused?.let { drawable.addState(intArrayOf(android.R.attr.state_focused), it) }
        normal?.let { drawable.addState(intArrayOf(), it) }
        return drawable
    }
}
