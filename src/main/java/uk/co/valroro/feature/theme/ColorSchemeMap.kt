/*
 * Turns an attribute reference string from XML into a color. The string maps to an attribute
 * resource id, the id's entry name is the key into the scheme's raw colors, and the hex string
 * found there is parsed.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt

class ColorSchemeMap private constructor(
  private val colorScheme: ColorScheme,
  private val colorResIds: Map<String, Int>,
) {

  @ColorInt
  fun resolveColor(context: Context, attrValue: String): Int? {
    // Returns null for a reference not built by attrMap.
    val resId = colorResIds[attrValue] ?: return null
    // Throws Resources.NotFoundException if the id has no entry name.
    val resName = context.resources.getResourceEntryName(resId)
    val hex = colorScheme.colors[resName] ?: return null
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
    return Color.parseColor(hex)
  }

  companion object {

    // Maps both "?<id>" and "?attr/<name>" attribute references to the attribute resource id.
    private val attrMap: Map<String, Int>
      get() {
        // A getter, so both maps are rebuilt on each access; create reads it once per
        // ColorSchemeMap. For a ThemeColor with attrRes N, the key is "?N".
        val byAttrId = ThemeColor.values().associate { "?${it.attrRes}" to it.attrRes }
        val byAttrName = ThemeColor.values().associate { "?attr/${it.actualName}" to it.attrRes }
        // On a key clash, the entry from byAttrName wins.
        return byAttrId + byAttrName
      }

    fun create(colorScheme: ColorScheme): ColorSchemeMap = ColorSchemeMap(
      colorScheme = colorScheme,
      colorResIds = attrMap,
    )
  }
}
