/*
 * Saves, compares and clears a payment lock id in the app's default shared preferences under one
 * key. NetworkCreatePaymentLock saves the id and checks conflicts against it, and
 * NetworkRemovePaymentLock clears it.
 */
package uk.co.valroro.feature.purchase.data

import android.app.Application
import androidx.preference.PreferenceManager
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.purchase.domain.PaymentLock

/**
 * Keeps only the id of the lock created here, in the default shared preferences.
 */
open class PaymentLockStorage @Inject constructor(application: Application) {
    companion object {
        private const val LOCK_CREATED_AT_KEY = "purchase_lock_created_at"

        private fun getPreferences(application: Application) = PreferenceManager.getDefaultSharedPreferences(application)
    }

    /**
     * The preferences are looked up on first use, not when the object is constructed.
     */
    private val prefs by lazy { getPreferences(application) }

    open fun isSameLock(lock: PaymentLock): Boolean {
        // The stored value is the lock's id, despite the key's name, so this is a plain id
        // comparison.
        val isOurs = prefs.getString(LOCK_CREATED_AT_KEY, "") == lock.id
        Timber.i("$lock -> $isOurs")
        return isOurs
    }

    open fun clearLock() {
        prefs.edit().remove(LOCK_CREATED_AT_KEY).apply()

        Timber.i("removed local lock")
    }

    open fun saveLock(lock: PaymentLock) {
        // Locks for which isAndroid() is false are logged and skipped, which leaves any id saved
        // earlier in place.
        if (lock.isAndroid()) {
            prefs.edit().putString(LOCK_CREATED_AT_KEY, lock.id).apply()
            Timber.i("saved lock: $lock")
        }
        else
            Timber.i("not saving lock: $lock")
    }
}
