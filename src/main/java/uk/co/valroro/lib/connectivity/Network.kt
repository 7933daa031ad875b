package uk.co.valroro.lib.connectivity

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import javax.inject.Inject

/**
 * Tells whether the device has a connection to the internet right now.
 */
class Network @Inject constructor(
    private val application: Application
) {
    fun isConnected(): Boolean {
        val connectivityManager =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    companion object {
        /**
         * The same check for callers that hold only a Context.
         */
        fun isConnected(context: Context): Boolean =
            Network(context.applicationContext as Application).isConnected()
    }
}
