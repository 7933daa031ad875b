/*
 * Registers color overrides for EditText and TextInputLayout by adding ResourceEntry objects to an
 * OverrideScope. Each entry pairs a view type with a color attribute, an optional default-style
 * attribute and a lambda that applies the resolved color. addEntry adapts a lambda that needs only
 * the view and color to the three-argument ResourceEntry form by ignoring the AttributeSet.
 * createCursorDrawable builds the drawable that the first EditText entry installs as the text
 * cursor.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import com.google.android.material.R
import com.google.android.material.textfield.TextInputLayout
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.design.R as DesignResources

fun OverrideScope.addEditTextOverrides() {
    addEntry<EditText>(
        DesignResources.attr.colorItem3,
        android.R.attr.editTextStyle,
    ) { editText, color ->
        editText.textCursorDrawable = createCursorDrawable(editText.context, color)
    }
    addEntry<EditText>(
        DesignResources.attr.colorItem15,
    ) { editText, color ->
        ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color))
    }
    // The hint color is reapplied at half alpha through withAlpha, so hints look fainter than the
    // resolved color.
    addEntry<EditText>(
        android.R.attr.textColorHint,
    ) { editText, color ->
        editText.setHintTextColor(color.withAlpha(alpha = 0.5f))
    }
    addEntry<TextInputLayout>(
        DesignResources.attr.colorItem3,
        R.attr.textInputStyle,
    ) { textInputLayout, color ->
        textInputLayout.setCursorColor(ColorStateList.valueOf(color))
    }
    addEntry<TextInputLayout>(
        R.attr.counterTextColor,
        R.attr.textInputStyle,
    ) { textInputLayout, color ->
        textInputLayout.setCounterTextColor(ColorStateList.valueOf(color))
    }
    addEntry<TextInputLayout>(
        R.attr.helperTextTextColor,
        R.attr.textInputStyle,
    ) { textInputLayout, color ->
        textInputLayout.setHelperTextColor(ColorStateList.valueOf(color))
    }
    // Both hint colors get the same list, so the floating label keeps one color whether or not the
    // field has focus.
    addEntry<TextInputLayout>(
        R.attr.hintTextColor,
        R.attr.textInputStyle,
    ) { textInputLayout, color ->
        val colorStateList = ColorStateList.valueOf(color)
        textInputLayout.hintTextColor = colorStateList
        textInputLayout.defaultHintTextColor = colorStateList
    }
}

/**
 * Registers a [ResourceEntry] for views of type [V] that only needs the resolved color.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <reified V : View> OverrideScope.addEntry(
    @AttrRes attr: Int,
    @AttrRes defStyleAttr: Int? = null,
    noinline modify: (V, Int) -> Unit,
) {
    // The unchecked cast lets an entry typed for V sit in the View-typed list. It relies on the
    // entry being applied only to views of type V.
    entries.add(
        ResourceEntry(V::class.java, attr, defStyleAttr) { view: V, _: AttributeSet, color: Int ->
            modify(view, color)
        } as ResourceEntry<View>,
    )
}

fun createCursorDrawable(
    context: Context,
    @ColorInt color: Int,
): Drawable {
    // The width is 3 dp converted with the context's density. For example, at density 2.0 this
    // gives 6 px.
    val cursorWidth = with(Density(context)) { 3.dp.roundToPx() }
    // Only the width is set on the rectangle, so its height is left to the builder's defaults and
    // the EditText.
    return DrawableBuilder()
        .rectangle()
        .width(cursorWidth)
        .solidColor(color)
        .build()
}
