/*
 * Acts as a callback whose job depends on mode: mode 0 turns a register id into a Completable that
 * unregisters the device, and any other mode handles a failed logout.
 */
package uk.co.valroro.application

import io.reactivex.Completable
import timber.log.Timber
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

// Mode 0 unregisters the given register id, any other mode handles a failed logout.
internal class LogoutFunction(
        private val logout: ClearAppDataAndLogout,
        private val mode: Int
) : Function1<Any, Any> {

    override fun invoke(value: Any): Any = when (mode) {
        0 -> unregister(value as String)
        else -> onLogoutFailed(value as Throwable)
    }

    /**
     * Errors are logged and then swallowed by onErrorComplete, so a failed unregistration never
     * fails the chain it is part of.
     */
    private fun unregister(registerId: String): Completable = logout.accountRepository
            .logout(registerId)
            .doOnSubscribe { Timber.d("Unregistering device") }
            .doAfterTerminate { Timber.d("Device unregistration finished") }
            .doOnError { Timber.e(it) }
            .onErrorComplete()

    private fun onLogoutFailed(error: Throwable) {
        logout.logOutEvent.value = SingleUseEvent(Unit)
        Timber.e(error, "Failed to log out")
    }
}
