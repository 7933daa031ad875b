/*
 * Helpers that reach the app's CustomTheme through the application context and apply styled
 * attribute values to views. Each colour attribute is read as a string. A value containing "#" or
 * "@" is resolved as an ordinary colour through getColorStateList. Any other value is parsed as an
 * integer id and looked up with getColorValueById, and shapes are looked up by id with
 * getShapeById. Callers obtain the TypedArray through withStyledAttributes and call the apply
 * functions inside its block, before the array is recycled; each apply function does nothing when
 * its attribute has no value.
 */
@file:JvmName("DViewKt")

package uk.co.valroro.theme.widget

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.google.android.material.card.MaterialCardView
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.legacy.theme.R
import uk.co.valroro.theme.CustomTheme

/**
 * These lookups require the application context to implement CustomTheme.Holder; otherwise the
 * cast throws ClassCastException.
 */
fun Activity.getThemeFromActivity() : CustomTheme {
    return (applicationContext as CustomTheme.Holder).customTheme
}

fun Context.getThemeFromContext(): CustomTheme {
    return (applicationContext as CustomTheme.Holder).customTheme
}

fun View.getThemeFromView(): CustomTheme {
    return (context.applicationContext as CustomTheme.Holder).customTheme
}

/**
 * The fragment must be attached, since a null activity makes !! throw.
 */
fun Fragment.getThemeFromFragment(): CustomTheme {
    return (activity!!.applicationContext as CustomTheme.Holder).customTheme
}

/**
 * Default style attribute and resource are both 0, so only the attribute set and theme supply
 * values. The array is recycled as soon as block returns, so block must not keep it.
 */
fun Context.withStyledAttributes(
    attrs: AttributeSet?,
    styleable: IntArray,
    block: (TypedArray) -> Unit
) {
    val array = theme.obtainStyledAttributes(attrs, styleable, 0, 0)
    block(array)
    array.recycle()
}


/**
 * The value is read as a string and parsed as a fraction scaled to 0–255, so "0.5" gives 127; a
 * non-numeric value throws NumberFormatException. It changes the background the view already has,
 * so a background must be set first.
 */
fun <T : View> TypedArray.applyAlpha(
    view: T,
    alphaId : Int
) {

    if ( hasValue(alphaId) ) {
        val alpha = getString(alphaId)!!.toFloat()
        view.background.alpha = (alpha * 255).toInt()
    }

}

/**
 * opacityId defaults to -1, meaning no opacity attribute, and the opacity then stays 1. For
 * example, a value "3" with opacity 0.5 looks up theme colour 3 and applies it through
 * withAlpha(0.5). Only the default colour of a selector is used, so its other states are dropped.
 */
fun <T : View> TypedArray.applyBackgroundColor(
    view: T,
    backgroundColor : Int,
    opacityId : Int = -1
) {

    if ( hasValue(backgroundColor) ) {
        val opacity = when {
            (opacityId > -1) -> getFloat( opacityId, 1F)
            else             -> 1F
        }
        val colorValue = getString(backgroundColor)!!
        val targetColor = when {
            colorValue.contains("#") || colorValue.contains("@") -> getColorStateList(backgroundColor)!!.defaultColor
            else -> view.getThemeFromView().getColorValueById(colorValue.toInt())
        }

        // target color or with alpha
        val newColor = if ( opacity < 1F) targetColor.withAlpha( opacity) else targetColor

        // set new color
        view.setBackgroundColor( newColor )

    }

}

/**
 * A backgroundColorTheme value names a colour of the custom theme, such as "post_background", and
 * wins; without one, backgroundColor is applied as applyBackgroundColor does.
 */
fun <T : View> TypedArray.applyThemedBackgroundColor(
    view: T,
    backgroundColor: Int,
    backgroundColorTheme: Int
) {
    val themeKey = getString(backgroundColorTheme)
    // An empty or whitespace-only key counts as missing and falls back to backgroundColor.
    if (!themeKey.isNullOrBlank()) {
        view.setBackgroundColor(view.getThemeFromView().getColorValue(themeKey))
    } else {
        applyBackgroundColor(view, backgroundColor)
    }
}

fun <T : CardView> TypedArray.applyCardBackgroundColor(
    view: T,
    colorId : Int
) {

    if ( hasValue(colorId) ) {
        val colorValue = getString(colorId)!!
        when {
            colorValue.contains("#") || colorValue.contains("@") -> {
                // Unlike the other helpers, this one passes the whole ColorStateList, so the card
                // keeps any state-dependent colours.
                view.setCardBackgroundColor(getColorStateList(colorId)!!)
            }
            else -> {
                view.getThemeFromView().getColorValueById(colorValue.toInt()).let { view.setCardBackgroundColor(it) }
            }
        }
    }

}

fun <T : View> TypedArray.applyBackgroundTint(
    view: T,
    colorId : Int
) {

    if ( hasValue(colorId) ) {
        val colorValue = getString(colorId)!!
        when {
            colorValue.contains("#") || colorValue.contains("@") -> {
                // mutate first so the tint stays on this view's background rather than spreading
                // to other views that share its drawable state. A null background would throw
                // here.
                view.background.mutate().setTint(getColorStateList(colorId)!!.defaultColor)
            }
            else -> {
                view.getThemeFromView().getColorValueById(colorValue.toInt()).let { view.background.mutate().setTint(it) }
            }
        }
    }

}

fun <T : View> TypedArray.applyBackgroundDrawable(
    view: T,
    backgroundDrawable : Int
) {

    if ( hasValue(backgroundDrawable) ) {
        // apply shape
        val shapeValue = getString(backgroundDrawable)!!
        // Replaces the whole background, discarding any colour set earlier. The value must parse
        // as an integer id, since there is no "#" or "@" branch.
        view.background = view.getThemeFromView().getShapeById(shapeValue.toInt())
    }

}

fun <T : View> TypedArray.applyBackgroundTintList(
    view: T,
    colorId : Int
) {

    if ( hasValue(colorId) ) {
        val colorValue = getString(colorId)!!
        val colors = when {
            colorValue.contains("#") || colorValue.contains("@") -> {
                getColorStateList(colorId)!!.let {
                    intArrayOf(
                        it.defaultColor,
                        it.defaultColor
                    )
                }
            }
            else -> {
                view.getThemeFromView().getColorValueById(colorValue.toInt()).let {
                    intArrayOf(
                        it,
                        it
                    )
                }
            }
        }
        // The first entry matches when the view is not active and the second when it is; both hold
        // the same colour, so the tint is one colour whatever the state.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_active),
            intArrayOf(android.R.attr.state_active)
        )
        val statesList = ColorStateList(states, colors)
        view.backgroundTintList = statesList
    }
}

fun <T : TextView> TypedArray.applyCompoundDrawableTint(
    view: T,
    colorId : Int
) {
    if ( hasValue(colorId) ) {
        val colorValue = getString(colorId)!!
        when {
            colorValue.contains("#") || colorValue.contains("@") -> {
                getColorStateList(colorId)!!.also { color ->
                    view.compoundDrawables.let { drawables ->
                        for (i in 0..3) {
                            if (drawables[i] != null) {
                                val filter =
                                    PorterDuffColorFilter(color.defaultColor, PorterDuff.Mode.SRC_IN)
                                drawables[i].colorFilter = filter
                            }
                        }
                    }
                }
            }
            else -> {
                view.getThemeFromView().getColorValueById(colorValue.toInt()).also { targetColor ->
                    view.compoundDrawables.let { drawables ->
                        for (i in 0..3) {
                            if (drawables[i] != null) {
                                val filter =
                                    PorterDuffColorFilter(targetColor, PorterDuff.Mode.SRC_IN)
                                drawables[i].colorFilter = filter
                            }
                        }
                    }
                }
            }
        }
    }

}

fun <T : RadioButton> TypedArray.applyButtonTintList(
    view: T,
    colorId : Int
) {

    if ( hasValue(colorId) ) {
        val colorValue = getString(colorId)!!
        val colors = when {
            colorValue.contains("#") || colorValue.contains("@") -> {
                getColorStateList(colorId)!!.let {
                    intArrayOf(
                        it.defaultColor,
                        it.defaultColor
                    )
                }
            }
            else -> {
                view.getThemeFromView().getColorValueById((colorValue).toInt()).let {
                    intArrayOf(
                        it,
                        it
                    )
                }
            }
        }
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_active),
            intArrayOf(android.R.attr.state_active)
        )
        val statesList = ColorStateList(states, colors)
        // Same two-state, single-colour list as applyBackgroundTintList, applied to the radio
        // button's button drawable.
        view.buttonTintList = statesList
    }
    
}

fun <T : EditText> TypedArray.applyHintTextColor(view: T, textColorId : Int) {

    if ( hasValue(textColorId) ) {
        val colorValue = getString(textColorId)!!
        when {
            colorValue.contains("#") || colorValue.contains("@") ||
                peekValue(textColorId)?.let { it.type == TypedValue.TYPE_STRING && it.resourceId != 0 } == true -> {
                getColorStateList(textColorId)!!.defaultColor.also { view.setHintTextColor(it)  }
            }
            else -> {
                view.getThemeFromView().getColorValueById((colorValue).toInt()).also {
                    view.setHintTextColor(it)
                }
            }
        }
    }

}

fun <T : ImageView> TypedArray.applyImageTint(
    view: T,
    imageTint : Int,
    imageTintOpacityId : Int = 0
) {

    if ( hasValue(imageTint) ) {
        // With the default id 0 this reads index 0 of the array, and 1F is used only when that
        // index holds no value.
        val opacity = getFloat( imageTintOpacityId, 1F)
        val colorValue = getString(imageTint)!!
        var targetColor = when {
            colorValue.contains("#") || colorValue.contains("@") -> {
                getColorStateList(imageTint)!!.defaultColor
            }
            else -> {
                view.getThemeFromView().getColorValueById(colorValue.toInt())
            }
        }
        if ( opacity < 1F ) targetColor = targetColor.withAlpha( opacity )
        // The mode depends on the drawable present at call time: vectors get SRC_IN explicitly,
        // while other drawables use ImageView's single-argument setColorFilter, which applies
        // SRC_ATOP.
        when( view.drawable ) {
            is VectorDrawable -> view.setColorFilter( targetColor, PorterDuff.Mode.SRC_IN)
            else              -> view.setColorFilter( targetColor )
        }
    }

}

fun <T : ImageView> TypedArray.applyImageDrawable(view: T, drawableId : Int) {

    if ( hasValue(drawableId) ) {
        // get drawable
        val shapeValue = getString(drawableId)!!
        // Replaces the image with a theme shape; the value must parse as an integer id.
        view.setImageDrawable(view.getThemeFromView().getShapeById(shapeValue.toInt()))
    }

}

fun <T : TextView> TypedArray.applyTextColor(view: T, textColorId : Int) {

    if ( hasValue(textColorId) ) {
        val colorValue = getString(textColorId)!!
        when {
            colorValue.contains("#") || colorValue.contains("@") -> {
                // Only the default colour is taken, so state-dependent text colours from a
                // selector are lost.
                getColorStateList(textColorId)!!.defaultColor.also { view.setTextColor(it)  }
            }
            else -> {
                view.getThemeFromView().getColorValueById((colorValue).toInt()).also {
                    view.setTextColor(it)
                }
            }
        }
    }

}

fun <T : TextView> TypedArray.applyLinkTextColor(view: T, textColorId : Int) {

    if ( hasValue(textColorId) ) {
        val colorValue = getString(textColorId)!!
        when {
            colorValue.contains("#") || colorValue.contains("@") -> {
                // As in applyTextColor, only the selector's default colour reaches the link
                // colour.
                getColorStateList(textColorId)!!.defaultColor.also { view.setLinkTextColor(it)  }
            }
            else -> {
                view.getThemeFromView().getColorValueById((colorValue).toInt()).also {
                    view.setLinkTextColor(it)
                }
            }
        }
    }

}

fun <T : TextView> TypedArray.applyTextColorLookup(view: T, textColorId : Int) {

    if ( hasValue(textColorId) ) {
        // get color lookup
        getString( textColorId )!!.let { id ->
            view.getThemeFromView().getColorStateListById( id.toInt() ).also { color ->
                view.setTextColor( color )
            }
        }
    }

}

fun <T : MaterialCardView> TypedArray.applyStrokeColor(
    view: T,
    colorId : Int,
    opacityId : Int = -1
) {

    if ( hasValue(colorId) ) {
        // Opacity works as in applyBackgroundColor: with no opacity attribute the colour is used
        // as resolved, and values of 1 or more leave it unchanged.
        val opacity = if (opacityId > -1) getFloat( opacityId, 1F) else 1F
        val colorValue = getString(colorId)!!
        val targetColor = when {
            colorValue.contains("#") || colorValue.contains("@") -> {
                getColorStateList(colorId)!!.defaultColor
            }
            else -> {
                view.getThemeFromView().getColorValueById(colorValue.toInt())
            }
        }
        val newColor = when {
            (opacity < 1F) -> targetColor.withAlpha( opacity )
            else           -> targetColor
        }
        view.setStrokeColor( newColor )
    }

}
