/*
 * Sets up OkHttp response caching in the app's cache directory and adds two interceptors. A
 * network interceptor handles responses fetched from the network, and an application interceptor
 * is given a connectivity check so that it can loosen cache rules while the device is offline.
 */
package uk.co.valroro.lib.okhttp3.interceptor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * The cache size cap is 50 × 1024 × 1024 = 52,428,800 bytes.
 */
private const val MAX_CACHE_SIZE = 50L * 1024L * 1024L // 50 MB

const val CACHE_CONTROL = "Cache-Control"
const val PRAGMA = "Pragma"

fun OkHttpClient.Builder.withCache(context: Context): OkHttpClient.Builder {
    cache(Cache(context.cacheDir, MAX_CACHE_SIZE))
    addNetworkInterceptor(MaxAgeInterceptor())
    // The function reference is passed rather than a Boolean, so connectivity is checked again on
    // every request instead of once when the client is built.
    addInterceptor(MaxStaleInterceptor(context::isNetworkAvailable))

    return this
}

private fun Context.isNetworkAvailable() = hasNetworkTransport()

/**
 * Whether the active network uses Wi-Fi, cellular, ethernet or bluetooth.
 */
private fun Context.hasNetworkTransport(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // When there is no active network or it has no capabilities, the device counts as offline.
    val activeNetwork = manager.activeNetwork ?: return false
    val networkCapabilities = manager.getNetworkCapabilities(activeNetwork) ?: return false
    return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
}
