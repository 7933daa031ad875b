/*
 * When a Retrofit service method is annotated with MaxStale and the device is offline, the request
 * is rewritten so the cache may serve a stale response up to the annotated age. In every other
 * case the request goes through unchanged.
 */
package uk.co.valroro.lib.okhttp3.interceptor

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import uk.co.valroro.lib.okhttp3.annotation.MaxStale

class MaxStaleInterceptor(
    private val isNetworkAvailable: () -> Boolean
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Retrofit attaches an Invocation tag to requests it creates, so a request built without
        // Retrofit has no annotation and passes through unchanged.
        val annotation = request.tag(Invocation::class.java)
            ?.method()
            ?.getAnnotation(MaxStale::class.java)
        val networkAvailable = isNetworkAvailable()

        return if (annotation != null && !networkAvailable) {
            val cacheControl = CacheControl.Builder()
                .maxStale(annotation.until, annotation.unit)
                .build()

            chain.proceed(
                request
                    .newBuilder()
                    .removeHeader(PRAGMA)
                    .removeHeader(CACHE_CONTROL)
                    .cacheControl(cacheControl)
                    .build()
            )
        } else {
            chain.proceed(chain.request())
        }
    }
}
