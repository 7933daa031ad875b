/*
 * A ViewPump interceptor that lets inflation proceed, then passes the view through Calligraphy
 * only when the inflated XML sets the attribute named by calligraphyConfig.attrId. The result is
 * then rebuilt with the same name, context and attrs but the view Calligraphy returned. If the
 * attribute id has no resource entry, the NotFoundException is caught and the original result is
 * returned.
 */
package io.github.inflationx.calligraphy3

import android.content.res.Resources
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

class CalligraphyInterceptorWrapper(
    private val calligraphyConfig: CalligraphyConfig
) : Interceptor {
    private val calligraphy = Calligraphy(calligraphyConfig)

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        var result = chain.proceed(chain.request())
        val context = result.context

        try {
            val resources = result.context.resources
            val attributeName = resources.getResourceEntryName(calligraphyConfig.attrId)
            // Null attrs or an absent attribute both give -1; for example, a TextView whose XML
            // lacks the attribute is returned untouched.
            val resourceId = result.attrs?.getAttributeResourceValue(null, attributeName, -1) ?: -1
            if (resourceId != -1) {
                val view = result.view
                val afterView = this.calligraphy.onViewCreated(view, context, result.attrs)
                val builder = InflateResult.builder()
                builder.name(result.name)
                builder.context(context)
                builder.attrs(result.attrs)
                builder.view(afterView)
                result = builder.build()
            }
        } catch (e: Resources.NotFoundException) {
        }

        return result
    }
}
