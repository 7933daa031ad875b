/*
 * Obtains a Firebase Cloud Messaging token, registers it with the backend and caches it in shared
 * preferences together with the app version code. register first checks Play Services. It reuses a
 * stored token only if that token was saved under the current version code. Otherwise it fetches a
 * new token and sends it with the installation id through GcmRepository, and the token is saved
 * only when that backend call completes. Listener callbacks report the outcome of the token fetch,
 * not of the backend call, and registrationToken is the state shared between register, the fetch
 * callback and the backend send.
 */
package uk.co.valroro.gcm

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Singleton
import timber.log.Timber
import uk.co.valroro.feature.account.data.gcm.Installation
import uk.co.valroro.kernel.ext.getAppVersionCode

@Singleton
class GcmManager(
    context: Application,
    private val gcmRepository: GcmRepository,
    private val installation: Installation
) {

    interface GcmManagerListener {
        fun onSuccess()
        fun onError(e: Throwable?)
    }

    private val context: Context = context
    /**
     * Holds the token read from preferences or returned by Firebase; sendRegistrationIdToBackend
     * reads it, so it must be set before that call.
     */
    private var registrationToken: String? = null


    /**
     * Collects the subscriptions to backend registration calls made in
     * sendRegistrationIdToBackend.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()


    fun register(listener: GcmManagerListener?) {
        if (isPlayServicesAvailable()) {
            registrationToken = getStoredRegistrationId(context)
            // Blank means nothing was stored or it was stored by another app version, so a fresh
            // token is fetched.
            if (registrationToken.isNullOrBlank()) {
                try {
                    fetchFirebaseToken(listener)
                } catch (e: Throwable) {
                    listener?.onError(e)
                }
            } else {
                // A cached token counts as success without contacting Firebase or the backend
                // again.
                listener?.onSuccess()
            }
        } else {
            listener?.onError(IllegalStateException("No valid Google Play Services APK found."))
        }
    }

    fun isPlayServicesAvailable(): Boolean {
        val resultCode: Int = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context)
        return resultCode == ConnectionResult.SUCCESS
    }

    fun clearStoredToken() {
        val prefs = getPreferences(context)
        // Clears every key in the preferences file, token and version alike, so the next register
        // fetches a new token.
        prefs.edit().clear().apply()
    }

    private fun getStoredAppVersion(prefs: SharedPreferences): Long {
        return try {
            // saveRegistrationId stores a Long, which makes getInt throw ClassCastException, so
            // the fallback reads it as Long; with nothing stored, Integer.MIN_VALUE widened to
            // Long is returned.
            prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE).toLong()
        } catch (e: ClassCastException) {
            Timber.w(e, "App version is not stored as int")
            prefs.getLong(PROPERTY_APP_VERSION, Long.MIN_VALUE)
        }
    }

    private fun getStoredRegistrationId(context: Context): String {
        val prefs = getPreferences(context)
        val registrationId = prefs.getString(PROPERTY_FCM_REGISTRATION_ID, "")
        if (registrationId.isNullOrBlank()) {
            Timber.d("Registration not found.")
            return ""
        }

        // A registration id stored by another app version is not used
        val storedVersion: Long = getStoredAppVersion(prefs)
        val appVersion = context.getAppVersionCode()
        // For example, a token saved under version code 41 is discarded once the app reports 42,
        // forcing a new fetch and registration.
        if (storedVersion != appVersion) {
            Timber.d("App version changed.")
            return ""
        }

        return registrationId
    }

    private fun fetchFirebaseToken(listener: GcmManagerListener?) {
        try {
            // An IllegalStateException from initialising or getting FirebaseMessaging is passed to
            // the listener by the catch below.
            FirebaseApp.initializeApp(context)
            FirebaseMessaging.getInstance().token
                .addOnFailureListener {
                    // Only logs; the complete listener below also runs on failure and reports it
                    // to the listener.
                    Timber.w(it, "FCM token fetch failed")
                }
                .addOnCompleteListener {
                    if (it.isSuccessful) {
                        registrationToken = it.result
                        // Runs before the blank check, and a null token is skipped by the null
                        // checks inside the send.
                        sendRegistrationIdToBackend()
                        if (registrationToken.isNullOrBlank().not()) {
                            listener?.onSuccess()
                        } else {
                            // it.exception is null for a successful task, so onError receives null
                            // here.
                            listener?.onError(it.exception)
                        }
                    } else {
                        listener?.onError(it.exception)
                    }
                }
        } catch (e: IllegalStateException) {
            listener?.onError(e)
        }
    }

    private fun sendRegistrationIdToBackend() {
        // Pairs token with installation id; if either is null, nothing is sent or saved.
        installation.getInstallationId()
            ?.let { registrationToken?.let { token -> token to it } }
            ?.let { (token, deviceId) ->
                gcmRepository.registerDevice(deviceId, "community_fcm", token)
                    .subscribe({
                        // Persisting only after the backend accepts the token means a failed
                        // registration leaves nothing stored, so the next register fetches again.
                        saveRegistrationId(context, token)
                        Timber.d("FCM token registered in API")
                    }, {
                        Timber.e(it, "FCM token registration in API failed")
                    }).also {
                        disposables.add(it)
                    }
            }
    }

    companion object {

        const val PROPERTY_FCM_REGISTRATION_ID = "fcm_registration_id"
        private const val PROPERTY_APP_VERSION = "appVersion"

        private fun getPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences("c", Context.MODE_PRIVATE)
        }

        /**
         * Stores the token with the current version code as a Long, the pair
         * getStoredRegistrationId compares; commit writes synchronously before returning.
         */
        fun saveRegistrationId(context: Context, regId: String?) {
            val prefs = getPreferences(context)
            val appVersion: Long = context.getAppVersionCode()
            Timber.d("Saving regId=$regId on app version=$appVersion")
            val editor: SharedPreferences.Editor = prefs.edit()
            editor.putString(PROPERTY_FCM_REGISTRATION_ID, regId)
            editor.putLong(PROPERTY_APP_VERSION, appVersion)
            editor.commit()
        }
    }
}
