/*
 * Recolors views as they are inflated. After the rest of the chain builds a view, every
 * ResourceEntry whose expectedType the view's class is assignable to is applied, in list order.
 * The entry's attribute text goes to ColorSchemeMap. If the view lacks that attribute, the text
 * comes from its value in the view's `style` or in the entry's default style instead. If
 * ColorSchemeMap yields nothing, the attribute is read directly as a color resource or hex
 * literal, and a color found is passed to modify; otherwise the view stays as inflated.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import io.github.inflationx.viewpump.InflateRequest
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

class ResourceEntryNameInterceptor(
  private val colorSchemeMap: ColorSchemeMap,
  private val entries: List<ResourceEntry<out View>>
) : Interceptor {

  /**
   * Matches the attribute's resource entry name against attrs.attributeNames. Callers use the
   * position as an AttributeSet index, so this relies on those names being in attribute order. An
   * absent attribute or an id without an entry name gives -1.
   */
  private fun getAttrIndex(request: InflateRequest, attrs: AttributeSet, resId: Int): Int {
    val keys: List<String> = attrs.attributeNames
    return try {
      val entryName = request.context.resources.getResourceEntryName(resId)
      keys.indexOfFirst { it == entryName }
    } catch (e: Resources.NotFoundException) {
      -1
    }
  }

  private fun getAttrValue(attrs: AttributeSet, index: Int): String? {
    val values = (0 until attrs.attributeCount).map { attrs.getAttributeValue(it) }
    return if (index == -1) null else values[index]
  }

  /**
   * A reference to a `color` resource is resolved through the context, and any other reference
   * type gives null. A literal must match hexColorRegex before parsing, and parse errors or
   * missing resources also give null.
   */
  private fun getColor(context: Context, attrs: AttributeSet, index: Int): Int? {
    if (index < 0) return null

    var color: Int? = null
    try {
      val resId = attrs.getAttributeResourceValue(index, -1)
      if (resId != -1) {
        if (context.resources.getResourceTypeName(resId) == "color") {
          color = ContextCompat.getColor(context, resId)
        }
      } else {
        val hex = attrs.getAttributeValue(index)!!
        if (hexColorRegex.matches(hex)) {
          try {
            color = Color.parseColor(hex)
          } catch (ignored: IllegalArgumentException) {
          }
        }
      }
    } catch (ignored: Resources.NotFoundException) {
    }

    return color
  }

  private fun applyEntryToView(
    request: InflateRequest,
    view: View,
    attrs: AttributeSet,
    entry: ResourceEntry<out View>
  ) {
    val resId = entry.targetResourceId
    val styleAttrId = entry.styleAttrId
    // Entries run only on views of their expectedType, so the cast holds.
    @Suppress("UNCHECKED_CAST")
    val block = (entry as ResourceEntry<View>).modify

    val context: Context = request.context

    val index = getAttrIndex(request, attrs, resId)
    val styledAttrs: List<String> = attrs.attributeNames
    val styleIndex = styledAttrs.indexOfFirst { it == "style" }
    val styleResId = if (styleIndex == -1) -1 else attrs.getAttributeResourceValue(styleIndex, -1)

    val attrValue = getAttrValue(attrs, index)
    // Without the attribute on the view, an explicit `style` wins over the entry's default style;
    // with neither, there is nothing to resolve.
    val colorSchemeRes = if (attrValue == null) {
      when {
        styleResId != -1 -> resolveAttrReference(context, styleResId, intArrayOf(resId))
        styleAttrId != null -> resolveAttrReference(
          context,
          context.getThemeAttribute(styleAttrId).resourceId,
          intArrayOf(resId)
        )
        else -> null
      }
    } else attrValue

    val color = colorSchemeRes?.let {
      colorSchemeMap.resolveColor(context, it)
    } ?: getColor(context, attrs, index)

    color?.let { block.invoke(view, attrs, it) }
  }

  /**
   * Reads the single attribute in intArr from style resId and rewrites the resource it points at
   * as `?attr/` plus its camel-cased entry name. Any failure gives null, and the TypedArray is
   * recycled either way.
   */
  private fun resolveAttrReference(context: Context, resId: Int, intArr: IntArray?): String? {
    var retval: String? = null

    if (resId != -1 && intArr != null) {
      val typedArray = context.theme.obtainStyledAttributes(resId, intArr)
      try {
        val resIdx = typedArray.getResourceId(0, -1)
        if (resIdx != -1) {
          val entryName = context.resources.getResourceEntryName(resIdx)
          retval = "?attr/${entryName.toCamelCase()}"
        }
      } catch (ignored: Exception) {
      } finally {
        typedArray.recycle()
      }
    }

    return retval
  }

  override fun intercept(chain: Interceptor.Chain): InflateResult {
    val request = chain.request()
    val result = chain.proceed(request)
    val view = result.view ?: return result

    // Apply every entry whose expected type matches the inflated view.
    val matches = entries.filter { it.expectedType.isAssignableFrom(view.javaClass) }

    matches.forEach { entry ->
      request.attrs?.let { attrs ->
        applyEntryToView(request, view, attrs, entry)
      }
    }

    return result
  }
}
