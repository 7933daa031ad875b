/*
 * Retrofit adapter factory that makes service methods return their response body directly by
 * running the call on the calling thread.
 */
package uk.co.valroro.lib.network

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class SynchronousCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = returnType.toString()
        // Returning null lets another factory handle methods that return Call.
        if (rawType.startsWith("retrofit2.Call")) return null
        return object : CallAdapter<Any, Any> {
            override fun responseType(): Type = returnType
            /**
             * execute blocks the calling thread; body() is null for unsuccessful responses.
             */
            override fun adapt(call: Call<Any>): Any? = call.execute().body()
        }
    }
}
