/*
 * Keeps one AuthenticationToken in SharedPreferences as JSON and reads it back through the token
 * property. The preferences come from the supplied SharedPrefFactory on every call, and nothing is
 * cached in memory. Reads return null when the token is missing, empty or malformed, or when a
 * SecurityException is thrown. Saves and clears lock on the companion object, so every instance
 * shares that lock. Both use the asynchronous Editor.apply.
 */
package uk.co.valroro.lib.auth

import android.content.SharedPreferences
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.lib.network.AuthenticationTokenDto

class SharedPrefLoginDataVault(
    private val prefFactory: SharedPrefFactory
) : LoginDataVault {

    /**
     * This is the constructor used for injection, taking the encrypted factory and passing it on
     * as a plain SharedPrefFactory.
     */
    @Inject
    constructor(prefFactory: EncryptedSharedPrefFactory) : this(prefFactory as SharedPrefFactory)

    /**
     * Gson's naming policy turns camelCase properties into snake_case keys, so a property named
     * accessToken is written as access_token.
     */
    private val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()

    private val tokenMapper: AuthenticationTokenDto.Mapper = AuthenticationTokenDto.Mapper()

    /**
     * Each read parses the stored string again, so a save or clear is visible on the next access.
     */
    override val token: AuthenticationToken? get() {
        try {
            val tokenString = prefFactory.getPreferences().getString(AUTH_TOKEN_KEY, null)
            logDebug("The token data is null=${tokenString == null}")
            // An empty string is handled like a missing key and gives no token.
            if (tokenString.isNullOrEmpty()) return null

            return try {
                // An IllegalArgumentException thrown while turning the DTO into a token counts as
                // a malformed token and gives null.
                gson.fromJson(tokenString, AuthenticationTokenDto::class.java).toAuthenticationToken()
            } catch (e: IllegalArgumentException) {
                logError(e, "Deserialized malformed token")
                null
            } catch (e: JsonSyntaxException) {
                logError(e, "Exception inflating AuthenticationToken from prefs")
                null
            }
        } catch (e: SecurityException) {
            logError(e, "Failed to retrieve the token")
            return null
        }
    }

    override fun saveToken(authToken: AuthenticationToken) {
        logDebug("Saving auth token")
        try {
            prefFactory.getPreferences().apply {
                // The token is serialised before the lock is taken, so only the edit itself is
                // serialised across instances.
                val tokenString = tokenMapper.toDto(authToken).let { tokenDto -> gson.toJson(tokenDto) }
                synchronized(Companion) {
                    edit().putString(AUTH_TOKEN_KEY, tokenString).apply()
                    logDebug("Succeed to save a token")
                }
            }
        } catch (e: SecurityException) {
            logError(e, "Failed to save token")
        }
    }

    override fun clear() {
        logDebug("Cleaning login token")
        try {
            prefFactory.getPreferences().apply {
                synchronized(Companion) {
                    // Putting null removes the key, so token returns null afterwards.
                    edit().putString(AUTH_TOKEN_KEY, null).apply()
                    logDebug("Success in cleaning login token")
                }
            }
        } catch (e: SecurityException) {
            logError(e, "Failed to clean shared preferences")
            throw e
        }
    }

    // region helpers
    private fun logError(e: Throwable, text: String) = Timber.tag("Session").e(e,  text)

    private fun logDebug(text: String) = Timber.tag("Session").d(text)


    // endregion

    interface SharedPrefFactory {
        fun getPreferences(): SharedPreferences
    }

    companion object {
        private const val AUTH_TOKEN_KEY: String = "authToken"
    }

}
