/*
 * Lets the theme code read and write private fields of CircleProgressBar through reflection, to
 * change its stored color and reach its progress drawable and paint. Each field is found by name
 * once, lazily, on first use. A failed lookup is kept as null, and then every accessor on that
 * field does nothing or returns null.
 */
package uk.co.valroro.feature.theme

import android.graphics.Paint
import androidx.annotation.ColorInt
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar
import com.lsjwzh.widget.materialloadingprogressbar.MaterialProgressDrawable
import java.lang.reflect.Field

internal object CircleProgressBarCompat {

  private val drawableFieldLazy: Field? by lazy { lookupDrawableField() }
  private val colorFieldLazy: Field? by lazy { lookupColorField() }
  private val paintFieldLazy: Field? by lazy { lookupPaintField() }

  /**
   * Any exception, such as a missing field or a denied access, becomes null. The lazy delegate
   * caches that null, so the lookup is not tried again.
   */
  private fun lookupDrawableField(): Field? {
    return try {
      CircleProgressBar::class.java.getDeclaredField("d").apply { isAccessible = true }
    } catch (e: Exception) {
      null
    }
  }

  private fun lookupColorField(): Field? {
    return try {
      CircleProgressBar::class.java.getDeclaredField("x").apply { isAccessible = true }
    } catch (e: Exception) {
      null
    }
  }

  private fun lookupPaintField(): Field? {
    return try {
      CircleProgressBar::class.java.getDeclaredField("s").apply { isAccessible = true }
    } catch (e: Exception) {
      null
    }
  }

  /**
   * Only writes the field on the given instance; this method makes no other call on the view.
   */
  fun setColor(progressBar: CircleProgressBar, @ColorInt color: Int) {
    colorFieldLazy?.set(progressBar, color)
  }

  fun getDrawable(progressBar: CircleProgressBar): MaterialProgressDrawable? {
    // `as?` gives null both when the field holds null and when it holds some other type.
    return drawableFieldLazy?.get(progressBar) as? MaterialProgressDrawable
  }

  fun getPaint(progressBar: CircleProgressBar): Paint? {
    return paintFieldLazy?.get(progressBar) as? Paint
  }
}
