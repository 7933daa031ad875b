/*
 * Builds the main OkHttpClient. It takes the base setup (timeouts, cache, JSON accept) and adds
 * the Accept-Language interceptor and then the auth interceptor, which OkHttp runs in that order.
 */
package uk.co.valroro.lib.network

import android.app.Application
import okhttp3.OkHttpClient
import javax.inject.Inject

class OkHttpClientFactory @Inject constructor(
    private val application: Application,
    private val authInterceptor: AuthInterceptor,
    private val localHeaderInterceptor: LocalHeaderInterceptor
) : OkHttpClientFactoryBase(application) {

    override fun currentApplication(): Application {
        return application
    }

    fun createHttpClient(): OkHttpClient = with(this.configureBuilder()) {
        addInterceptor(localHeaderInterceptor)
        addInterceptor(authInterceptor)
        build()
    }
}
