package uk.co.valroro.lib.okhttp3.annotation

import java.util.concurrent.TimeUnit

/**
 * On a Retrofit method: while offline, a cached response to it is accepted up to this stale
 * (see MaxStaleInterceptor).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MaxStale(val until: Int, val unit: TimeUnit)
