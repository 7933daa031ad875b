/*
 * Holds an optional OkHttpClient for Glide's network loader.
 */
package uk.co.valroro.image

import androidx.annotation.RestrictTo
import okhttp3.OkHttpClient

object GlideOkhttpClientFactory {

    private var client: OkHttpClient? = null

    fun getClient(): OkHttpClient? {
        return client
    }

    @RestrictTo
    fun setClient(client: OkHttpClient?) {
        this.client = client
    }

    fun getOrCreateClient(): OkHttpClient {
        // The fallback is not stored, so each call made while no client is set builds a new
        // client.
        return client ?: OkHttpClient.Builder().build()
    }
}
