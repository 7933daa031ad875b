package uk.co.valroro.lib.okhttp3.interceptor

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import uk.co.valroro.lib.okhttp3.annotation.MaxAge

/**
 * Network interceptor: a response to a request whose Retrofit method carries MaxAge gets a
 * Cache-Control max-age of that length, so the cache may keep and serve it.
 */
class MaxAgeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val annotation = request.tag(Invocation::class.java)
            ?.method()
            ?.getAnnotation(MaxAge::class.java)
            ?: return response

        val cacheControl = CacheControl.Builder()
            .maxAge(annotation.until, annotation.unit)
            .build()

        return response
            .newBuilder()
            .removeHeader(PRAGMA)
            .header(CACHE_CONTROL, cacheControl.toString())
            .build()
    }
}
