/*
 * Lets inflation proceed, then calls onView when the inflated view's class is the expected type or
 * a subclass of it. Null views and other types pass through unchanged. typedInterceptor builds one
 * from a reified type and casts the view for the callback.
 */
package uk.co.valroro.feature.theme

import android.view.View
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

class TypedInterceptor<V : View>(
    private val expectedType: Class<V>,
    private val onView: (View) -> Unit
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val request = chain.request()
        val response = chain.proceed(request)
        val view = response.view ?: return response
        if (expectedType.isAssignableFrom(view.javaClass)) onView(view)
        return response
    }
}

inline fun <reified V : View> typedInterceptor(crossinline onView: (V) -> Unit): TypedInterceptor<V> =
    TypedInterceptor(V::class.java) { view -> onView(view as V) }
