/*
 * Obtains a Firebase Cloud Messaging token, sends it to the backend with the installation id, and
 * caches it in private preferences tagged with the app version code. register checks Play
 * Services, then either reuses a cached token that matches the current version or calls
 * fetchToken. A fetched token is kept in registrationId and posted through GcmRepository. It is
 * saved via saveRegistrationId only when that upload completes, so a failed upload leaves nothing
 * cached and the next register fetches again. clearRegistration wipes the cache.
 */
package uk.co.valroro.feature.account.ui.gcm

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.edit
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import app.platform.compat.ApiCompat
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import uk.co.valroro.feature.account.data.gcm.GcmRepository
import uk.co.valroro.feature.account.data.gcm.Installation

@Singleton
class GcmManager @Inject constructor(
    private val context: Application,
    private val gcmRepository: GcmRepository,
    private val installation: Installation,
) {

    /**
     * Collects the backend upload subscriptions started by registerTokenWithApi.
     */
    private val disposables = CompositeDisposable()

    /**
     * The last token read from the cache or fetched from Firebase; registerTokenWithApi reads it,
     * so it must be set first.
     */
    private var registrationId: String? = null

    fun register(listener: GcmManagerListener?) {

        // Check device for Play Services APK. If check succeeds, proceed with
        //  GCM registration.
        if (isPlayServicesAvailable()) {
            registrationId = getStoredRegistrationId(context)
            // A blank result means no cache or a version mismatch. Exceptions thrown synchronously
            // by fetchToken go to the listener here, while asynchronous failures arrive through
            // the task callbacks.
            if (registrationId.isNullOrBlank()) {
                try {
                    fetchToken(listener)
                } catch (throwable: Throwable) {
                    listener?.onError(throwable)
                }
            } else {
                // A cached token is treated as already registered with the backend, so no upload
                // happens.
                listener?.onSuccess()
            }
        } else {
            listener?.notifyError(IllegalStateException("No valid Google Play Services APK found."))
        }
    }

    private fun isPlayServicesAvailable(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    private fun getStoredAppVersion(prefs: SharedPreferences): Long {
        return try {
            // saveRegistrationId writes a Long, and reading a Long with getInt throws
            // ClassCastException, so that case falls back to getLong. A missing key yields
            // Int.MIN_VALUE, which matches no positive version code.
            prefs.getInt(appVersionKey, Int.MIN_VALUE).toLong()
        } catch (ex: ClassCastException) {
            Timber.w(ex, "App version is not stored as int")
            prefs.getLong(appVersionKey, Long.MIN_VALUE)
        }
    }

    private fun getStoredRegistrationId(context: Context): String {
        val prefs = getPreferencesOf(context)
        val registrationId = prefs.getString(registrationIdKey, "")
        if (registrationId.isNullOrBlank()) {
            Timber.d("Registration not found.")
            return ""
        }

        // An ID stored by another app version is not reused.
        val registeredVersion = getStoredAppVersion(prefs)
        val currentVersion = getAppVersion(context)
        // Example: a token saved under version code 41 is dropped after an update to 42, forcing a
        // new fetch.
        if (registeredVersion != currentVersion) {
            Timber.d("App version changed.")
            return ""
        }
        return registrationId
    }

    fun fetchToken(listener: GcmManagerListener?) {
        try {
            // initializeApp runs before getInstance; an IllegalStateException from either is
            // reported to the listener.
            FirebaseApp.initializeApp(context)
            FirebaseMessaging.getInstance().token
                .addOnFailureListener { exception -> Timber.w(exception, "FCM token fetch failed") }
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        registrationId = task.result
                        // The backend upload is asynchronous, so the listener's onSuccess can fire
                        // before the token is saved to preferences.
                        registerTokenWithApi()
                        if (registrationId.isNullOrBlank()) {
                            listener?.notifyError(task.exception)
                        } else {
                            listener?.onSuccess()
                        }
                    } else {
                        listener?.notifyError(task.exception)
                    }
                }
        } catch (exception: IllegalStateException) {
            listener?.notifyError(exception)
        }
    }

    private fun registerTokenWithApi() {
        // Supply your app identity and the registration token
        val installationId = installation.getInstallationId() ?: return
        val fcmToken = registrationId ?: return
        val regCompletable = gcmRepository.registerDevice(installationId, platform, fcmToken)
        // On completion the token is saved to preferences; on failure only an error is logged.
        regCompletable
            .subscribe(
                { onTokenRegistered(fcmToken) },
                ::logSendTokenFailure
            )
            .also(disposables::add)
    }

    fun clearRegistration() {
        // Removes every key in the preference file, so the next register call finds no token and
        // fetches a new one.
        getPreferencesOf(context).edit().clear().apply()
    }

    /**
     * Lets the listener be null and passes a possibly null exception to the listener's Throwable
     * parameter.
     */
    private fun GcmManagerListener?.notifyError(exception: Exception?) {
        this?.onError(exception)
    }

    companion object {
        private const val preferencesName = "c"
        private const val appVersionKey = "appVersion"
        private const val registrationIdKey = "fcm_registration_id"
        private const val platform = "community_fcm"

        /**
         * Stores the token together with the current version code in one edit, which
         * getStoredRegistrationId later compares.
         */
        fun saveRegistrationId(context: Context, regId: String?) {
            val prefs: SharedPreferences = getPreferencesOf(context)
            val appVersion: Long = getAppVersion(context)
            Timber.d("Saving regId=$regId on app version=$appVersion")
            prefs.edit {
                putString(registrationIdKey, regId)
                putLong(appVersionKey, appVersion)
            }
        }

        private fun getAppVersion(context: Context): Long =
            try {
                context.packageManager
                    .run {
                        // From API 33 the flags come from ApiCompat; older versions use the int
                        // overload with no flags.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            getPackageInfo(context.packageName, ApiCompat.packageInfoFlags())
                        } else {
                            getPackageInfo(context.packageName, 0)
                        }
                    }
                    .longVersionCode
            } catch (e: PackageManager.NameNotFoundException) {
                // A missing own package is rethrown unchecked, so callers such as register and
                // saveRegistrationId fail instead of getting a version.
                throw RuntimeException("Could not get package name: $e")
            }

        private fun getPreferencesOf(context: Context) =
            context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

        private fun logSendTokenFailure(exception: Throwable) {
            logRegistrationFailure(exception)
        }

        private fun logRegistrationFailure(exception: Throwable) {
            Timber.e(exception, "Sending FCM token failed")
        }

        /**
         * Declared as an extension on GcmManager so that this companion member can read the
         * instance's context.
         */
        private fun GcmManager.onTokenRegistered(deviceToken: String) {
            saveRegistrationId(context, deviceToken)
            Timber.d("FCM token registered in API")
        }
    }

    /**
     * Callbacks for register and fetchToken; onError receives null when the task succeeds with a
     * blank token or fails without an exception.
     */
    interface GcmManagerListener {

        fun onSuccess()

        fun onError(throwable: Throwable?)
    }
}
