/*
 * Holds one process-wide map of raw color strings keyed by name. The companion is itself the
 * ColorScheme. addRawColors merges entries, and a later key replaces an earlier one.
 */
package uk.co.valroro.feature.theme

interface ColorScheme {

  val colors: Map<String, String>

  companion object : ColorScheme {

    private val mutableColors = mutableMapOf<String, String>()

    @JvmStatic
    fun addRawColors(rawColors: Map<String, String>) {
      mutableColors += rawColors
    }

    override val colors: Map<String, String>
      get() = colorMap

    // Returns the backing mutable map itself, typed read-only, so readers see later additions.
    val colorMap: Map<String, String>
      get() = mutableColors
  }
}
