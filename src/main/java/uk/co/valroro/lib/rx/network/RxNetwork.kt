package uk.co.valroro.lib.rx.network

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Network connectivity as Rx streams, read from the system ConnectivityManager.
 */
class RxNetwork(private val application: Application) {

    private val connectivityManager: ConnectivityManager
        get() = application.getSystemService(ConnectivityManager::class.java)

    /**
     * True while the active network is connected.
     */
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    /**
     * Emits the current state first, then each change of it, until disposed.
     */
    fun connectivity(): Observable<Boolean> = Observable.create<Boolean> { emitter ->
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                emitter.onNext(isConnected())
            }

            override fun onLost(network: Network) {
                emitter.onNext(isConnected())
            }
        }
        emitter.onNext(isConnected())
        connectivityManager.registerDefaultNetworkCallback(callback)
        emitter.setCancellable { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    /**
     * Completes as soon as a connection is available.
     */
    fun awaitConnection(): Completable = connectivity()
        .filter { it }
        .firstOrError()
        .ignoreElement()

    fun callWrapper(): CallWrapper = CallWrapper(this)

    class CallWrapper(private val network: RxNetwork) {

        /**
         * The call is subscribed once a connection is available.
         */
        fun <T> doNetworkCall(call: Single<T>): Single<T> = network.awaitConnection().andThen(call)
    }
}
