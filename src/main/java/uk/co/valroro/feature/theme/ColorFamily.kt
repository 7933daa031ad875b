/*
 * Groups theme colors into families (TopBar, Post, Wall), each with text, background, detail and
 * tint roles. Every role reads its ThemeColor through the family's context each time it is
 * accessed, so values follow the current theme. The companion keeps one shared, lazily filled list
 * of families. It uses that list to find which family owns a color, and it can also pick a family
 * from a view's XML attributes.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.util.AttributeSet

sealed interface ColorFamily {

  val context: Context

  val textColor: Int

  val backgroundColor: Int

  val detailColor: Int

  val tintColor: Int

  companion object {

    /**
     * Shared by all callers and never cleared. It is filled once, by the first loadFamilies call.
     */
    private val families: MutableList<ColorFamily> = mutableListOf()

    /**
     * Returns the first family in list order (TopBar, Post, Wall) with any role equal to color,
     * reading the colors at call time. For example, if TopBar and Post share a background color,
     * TopBar is returned. When nothing matches, it falls back to the last family, Wall.
     */
    fun findFamily(context: Context, color: Int): ColorFamily? {
      return loadFamilies(context).let { list ->
        list.firstOrNull {
          when (color) {
            it.backgroundColor -> true
            it.detailColor -> true
            it.tintColor -> true
            it.textColor -> true
            else -> false
          }
        } ?: list.last()
      }
    }

    /**
     * Fills the list only when it is empty. Instances are built on the application context, so the
     * cached list does not hold the caller's context.
     */
    fun loadFamilies(context: Context): List<ColorFamily> {
      if (families.isEmpty()) {
        families += TopBar(context.applicationContext)
        families += Post(context.applicationContext)
        families += Wall(context.applicationContext)
      }
      return families
    }

    /**
     * Reads the app-namespace attribute colorFamily. "wall" or "1" selects Wall, and any other
     * value, a missing attribute or a null attribute set selects Post. The caller's context is
     * used as given.
     */
    fun fromAttributes(context: Context, attributeSet: AttributeSet?): ColorFamily {
      return when (attributeSet?.getAttributeValue(
        "http://schemas.android.com/apk/res-auto",
        "colorFamily"
      ) ?: 0) {
        "wall",
        "1" -> Wall(context)
        else -> Post(context)
      }
    }
  }

  class Post(override val context: Context) : ColorFamily {

    override val textColor: Int
      get() = ThemeColor.POST_TEXT.colorInt(context)

    override val backgroundColor: Int
      get() = ThemeColor.POST_BACKGROUND.colorInt(context)

    override val detailColor: Int
      get() = ThemeColor.POST_DETAIL.colorInt(context)

    override val tintColor: Int
      get() = ThemeColor.POST_TINT.colorInt(context)
  }

  class TopBar(override val context: Context) : ColorFamily {

    override val textColor: Int
      get() = ThemeColor.TOP_BAR_TEXT.colorInt(context)

    override val backgroundColor: Int
      get() = ThemeColor.TOP_BAR_BACKGROUND.colorInt(context)

    /**
     * Detail and background both resolve to TOP_BAR_BACKGROUND, so for TopBar these two checks in
     * findFamily are the same.
     */
    override val detailColor: Int
      get() = ThemeColor.TOP_BAR_BACKGROUND.colorInt(context)

    override val tintColor: Int
      get() = ThemeColor.TOP_BAR_TINT.colorInt(context)
  }

  class Wall(override val context: Context) : ColorFamily {

    override val textColor: Int
      get() = ThemeColor.WALL_TEXT.colorInt(context)

    override val backgroundColor: Int
      get() = ThemeColor.WALL_BACKGROUND.colorInt(context)

    override val detailColor: Int
      get() = ThemeColor.WALL_DETAIL.colorInt(context)

    override val tintColor: Int
      get() = ThemeColor.WALL_TINT.colorInt(context)
  }
}
