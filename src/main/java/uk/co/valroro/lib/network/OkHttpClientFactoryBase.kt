package uk.co.valroro.lib.network

import android.app.Application
import androidx.annotation.RestrictTo
import okhttp3.OkHttpClient
import uk.co.valroro.lib.okhttp3.interceptor.withCache
import java.util.concurrent.TimeUnit

open class OkHttpClientFactoryBase(private val application: Application) {
    //we need to be able to switch the OkHttpClient.Builder factory for tests in ui before rest calls to the local server running in the same process > mocked builders
    var builderFactory: () -> OkHttpClient.Builder = ::createBuilder
        @RestrictTo(RestrictTo.Scope.TESTS) set

    open fun currentApplication(): Application {
        return application
    }

    private fun createBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
    }

    fun configureBuilder(): OkHttpClient.Builder {
        val builder = builderFactory()
        return with(builder) {
            callTimeout(30, TimeUnit.SECONDS)
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            withCache(currentApplication())
            addInterceptor(AcceptApplicationJson)
        }
    }
}
