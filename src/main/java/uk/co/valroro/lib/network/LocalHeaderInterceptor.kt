package uk.co.valroro.lib.network

import android.app.Application
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import javax.inject.Inject

/**
 * The OkHttp3 interceptor which adds 'Accept-Language' header to the each of the request.
 * It uses the first language of the locales currently set in the application's configuration.
 *
 */
class LocalHeaderInterceptor @Inject constructor(private val application: Application) :
  Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request: Request
    val configurationLocales = application.resources.configuration.locales
    if (configurationLocales.isEmpty) {
      request = chain.request()
    } else {
      request =
        chain.request().newBuilder().addHeader(
          "Accept-Language", configurationLocales[0]
            .language
        ).build()
    }
    return chain.proceed(request)
  }
}
