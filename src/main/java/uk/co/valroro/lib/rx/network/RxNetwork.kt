package uk.co.valroro.lib.rx.network

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Connection state of the device as Rx streams, and network calls that start once a connection is
 * there.
 */
class RxNetwork(private val application: Application) {

    private val connectivityManager: ConnectivityManager
        get() = application.getSystemService(ConnectivityManager::class.java)

    /**
     * Emits the current state first and then every change of the default network, without
     * repeats. The callback is unregistered when the subscriber disposes.
     */
    fun observeConnection(): Observable<Boolean> = Observable.create<Boolean> { emitter ->
        val manager = connectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                emitter.onNext(true)
            }

            override fun onLost(network: Network) {
                emitter.onNext(isConnected())
            }
        }
        emitter.onNext(isConnected())
        manager.registerDefaultNetworkCallback(callback)
        emitter.setCancellable { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    val isOnline: Observable<Boolean>
        get() = observeConnection()

    fun connectivity(): Observable<Boolean> = observeConnection()

    /**
     * Completes as soon as the device is connected; waits while it is not.
     */
    fun awaitConnection(): Completable =
        observeConnection().filter { it }.firstOrError().ignoreElement()

    fun singles(): Singles = Singles()

    fun singleTransformer(): SingleTransformer = SingleTransformer()

    fun callWrapper(): CallWrapper = CallWrapper()

    fun isConnected(): Boolean {
        val manager = connectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Subscribes to the call once a connection is there. */
    inner class Singles {
        fun <T : Any> schedule(single: Single<T>): Single<T> = awaitConnection().andThen(single)
    }

    inner class SingleTransformer {
        fun <T : Any> transform(single: Single<T>): Single<T> = awaitConnection().andThen(single)
    }

    inner class CallWrapper {
        fun <T : Any> doNetworkCall(single: Single<T>): Single<T> = awaitConnection().andThen(single)
    }
}
