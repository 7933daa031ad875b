/*
 * Resolves a color through a style nested in another style. Attribute attributeId of styleResId
 * names the nested style, and attrId inside it names a resource. That resource's entry name
 * becomes a "?attr/…" reference looked up in colorSchemeMap. A missing link at any step gives
 * null.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

class NestedStyle(
	private val colorSchemeMap: ColorSchemeMap,
	private val context: Context,
	private val styleResId: Int,
	private val attributeId: IntArray
) {
	private fun resolveAttributeName(attrId: Int): String? {
		val typedArray = context.obtainStyledAttributes(styleResId, attributeId)
		// Index 0 assumes attributeId holds a single attribute, as the interceptor passes it. -1
		// marks the attribute as absent.
		val resourceId = typedArray.getResourceId(0, -1)
		typedArray.recycle()
		if (resourceId == -1) return null
		val styledAttributes = context.obtainStyledAttributes(resourceId, intArrayOf(attrId))
		val resolvedResourceId = styledAttributes.getResourceId(0, -1)
		styledAttributes.recycle()
		if (resolvedResourceId == -1) return null
		// Only the entry name is kept, so the color comes from colorSchemeMap by name rather than
		// from the resolved resource itself.
		val resourceEntryName = context.resources.getResourceEntryName(resolvedResourceId)
		return "?attr/${resourceEntryName.toCamelCase()}"
	}

	@ColorInt
	fun resolveColor(@AttrRes attrId: Int): Int? {
		val attrName = resolveAttributeName(attrId)
		return attrName?.let { colorSchemeMap.resolveColor(context, it) }
	}
}
