package uk.co.valroro.lib.auth

import android.app.Application
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class EncryptedSharedPrefFactory @Inject constructor(
  private val application: Application
) : SharedPrefLoginDataVault.SharedPrefFactory {

  override fun getPreferences(): SharedPreferences {
    synchronized(cachedPreferences) {

      // try retrieving from cache
      var preferences = cachedPreferences.get()

      if (preferences == null) {

        // we don't have an existing instance, create a new one
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        preferences = EncryptedSharedPreferences.create(
          /* fileName = */ PREFS_FILE_NAME,
          /* masterKeyAlias = */ masterKeyAlias,
          /* context = */ application,
          /* prefKeyEncryptionScheme = */ EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
          /* prefValueEncryptionScheme = */ EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

        // cache it for future access
        cachedPreferences.set(preferences)
        Timber.d("$TAG Created new instance of pref $preferences")
      }

      return preferences
    }
  }

  companion object {

    private const val TAG = "Session:EncryptedSharedPrefFactory"

    private const val PREFS_FILE_NAME = "encryptedAuth"

    /**
     * Process-wide cache so that only one instance of the encrypted preferences is created.
     */
    private val cachedPreferences = AtomicReference<SharedPreferences>()
  }
}
