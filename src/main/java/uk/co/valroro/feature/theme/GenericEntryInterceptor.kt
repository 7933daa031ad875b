/*
 * Acts as a ViewPump interceptor that lets inflation finish first. It then runs every GenericEntry
 * whose expected type is the inflated view's class or a supertype of it, passing along the
 * request's attributes.
 */
package uk.co.valroro.feature.theme

import android.view.View
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

internal class GenericEntryInterceptor(
    private val entries: List<GenericEntry<out View>>,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val request = chain.request()
        val response = chain.proceed(request)
        // When inflation yields no view, the result is returned untouched.
        val view = response.view ?: return response

        entries
            .filter { it.expectedType.isAssignableFrom(view::class.java) }
            // Entries run only on views of their expectedType, so the cast holds.
            .forEach {
                @Suppress("UNCHECKED_CAST")
                (it as GenericEntry<View>).modify(view, request.attrs)
            }

        return response
    }
}
