/*
 * A ViewPump interceptor that lets inflation finish, then runs each NestedResourceEntry whose
 * expectedType is the inflated view's class or a supertype. For each match it picks the style to
 * read from: the layout's explicit style attribute first, else the theme value of defStyleAttr. It
 * then builds a NestedStyle and hands it to the entry's modify. Views without attrs or a
 * resolvable style come back unchanged.
 */
package uk.co.valroro.feature.theme

import android.view.View
import android.util.AttributeSet
import io.github.inflationx.viewpump.InflateRequest
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

internal class NestedStyleInterceptor(
	private val colorSchemeMap: ColorSchemeMap,
	private val entries: List<NestedResourceEntry<out View>>
) : Interceptor {
	override fun intercept(chain: Interceptor.Chain): InflateResult {
		val request = chain.request()
		// Proceeding first creates the view, so modify runs after the view's constructor has
		// applied its attributes.
		val response = chain.proceed(request)
		val view = response.view ?: return response

		val matchingEntries = entries.filter {
			it.expectedType.isAssignableFrom(view.javaClass)
		}

		matchingEntries.forEach { entry ->
			val attrs = request.attrs
			if (attrs != null) {
				applyEntry(request, view, attrs, entry)
			}
		}
		return response
	}

	private fun applyEntry(
		request: InflateRequest,
		view: View,
		attrs: AttributeSet,
		entry: NestedResourceEntry<out View>
	) {
		val context = request.context

		val styleResId = run {
			// The style attribute is found by name. getAttributeResourceValue returns -1 when the
			// value is not a resource reference.
			val attrIndex = attrs.attributeNames.indexOfFirst { it == "style" }
			if (attrIndex == -1) -1 else attrs.getAttributeResourceValue(attrIndex, -1)
		}

		val attributeId = entry.targetResourceId

		val style = when {
			// An explicit style takes precedence, and defStyleAttr is then ignored even if that
			// style lacks the nested attribute.
			styleResId != -1 -> NestedStyle(colorSchemeMap, context, styleResId, intArrayOf(attributeId))
			entry.defStyleAttr != null -> {
				// The resourceId of the theme value is used as the style to read from.
				val typedValue = context.getThemeAttribute(entry.defStyleAttr)
				NestedStyle(colorSchemeMap, context, typedValue.resourceId, intArrayOf(attributeId))
			}
			else -> null
		}

		// Entries run only on views of their expectedType, so the cast holds.
		@Suppress("UNCHECKED_CAST")
		style?.let { (entry as NestedResourceEntry<View>).modify.invoke(view, style) }
	}
}
