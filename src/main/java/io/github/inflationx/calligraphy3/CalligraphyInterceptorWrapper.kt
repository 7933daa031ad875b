package io.github.inflationx.calligraphy3

import android.content.res.Resources
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

class CalligraphyInterceptorWrapper(
    private val calligraphyConfig: CalligraphyConfig
) : Interceptor {
    private val calligraphy = Calligraphy(calligraphyConfig)

    /**
     * Only views whose attributes carry the configured attribute get a rebuilt result. All others
     * pass through unchanged.
     */
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        var result = chain.a(chain.request())
        val context = result.c

        try {
            val resources = result.c.resources
            // An unknown attrId makes getResourceEntryName throw NotFoundException. The empty
            // catch then returns the chain's original result.
            val attributeName = resources.getResourceEntryName(calligraphyConfig.attrId)
            // A null attribute set or an absent attribute both yield -1, which skips the rebuild.
            val resourceId = result.d?.getAttributeResourceValue(null, attributeName, -1) ?: -1
            if (resourceId != -1) {
                val view = result.a
                val afterView = this.calligraphy.onViewCreated(view, context, result.d)
                // The rebuilt result copies the other fields from result and swaps in afterView.
                val builder = InflateResult.Builder()
                builder.b = result.b
                builder.c = context
                builder.d = result.d
                builder.a = afterView
                result = builder.a()
            }
        } catch (e: Resources.NotFoundException) {
        }

        return result
    }
}
