package uk.co.valroro.lib.okhttp3.annotation

import java.util.concurrent.TimeUnit

/**
 * On a Retrofit method: responses to it may be served from the cache for this long
 * (see MaxAgeInterceptor).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MaxAge(val until: Int, val unit: TimeUnit)
