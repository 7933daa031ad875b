/*
 * Turns a failed HTTP call into a Throwable carrying a Code. Factory.fromHttpException first tries
 * to read the JSON error body into MappedResponse. If that fails, it maps the status alone.
 * Otherwise it checks the friend_request, user and sender entries in a fixed order before falling
 * back to the status. A null result means the exception has no mapping.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import retrofit2.HttpException

data class SendRequestError(
    val code: Code,
    override val message: String?,
    override val cause: Throwable
) : Throwable(cause) {

    /**
     * NONE is chosen only when an errors map was parsed, none of its values matched, and the
     * status was neither 400 nor 404.
     */
    enum class Code {
        IGNORED,
        ALREADY_EXISTS,
        DISABLED,
        CANNOT_BE_ANONYMOUS,
        CANNOT_SEND_TO_ITSELF,
        ERROR_404,
        ERROR_400,
        NONE,
        MUST_BE_USER,
        CANNOT_BE_SELF
    }

    class Factory @Inject constructor() {

        companion object {

            private const val IGNORED_KEY = "ignored"
            private const val DISABLED_KEY = "disabled"
            private const val ALREADY_EXISTS_KEY = "already_exists"
            private const val CANNOT_BE_ANONYMOUS_KEY = "cannot_be_anonymous"
            private const val CANNOT_SEND_TO_ITSELF_KEY = "cannot_send_to_itself"
            private const val MUST_BE_USER_KEY = "must_be_user"
            private const val CANNOT_BE_SELF_KEY = "cannot_be_self"

            /**
             * Keys of the errors map; the constants above are the values compared against these
             * entries.
             */
            private const val FRIEND_REQUEST_KEY = "friend_request"
            private const val USER_KEY = "user"
            private const val SENDER_KEY = "sender"
        }

        /**
         * Reads the error body as a string and parses it with Gson. A missing body, or any
         * exception while reading or parsing, gives null, which sends the caller to the
         * status-only path. Reading the body consumes it, so it can be read only once.
         */
        private fun parseMappedResponse(e: HttpException): MappedResponse? {
            return try {
                val errorOutput = e.response()?.errorBody()?.string()
                errorOutput?.let {
                    Gson().fromJson(
                        it,
                        MappedResponse::class.java
                    )
                }
            } catch (e: Exception) {
                null
            }
        }

        fun fromHttpException(exception: HttpException): SendRequestError? {
            val status = exception.code()

            val code: Code
            val mappedResponse = parseMappedResponse(exception)
            // With no parsed body, status 404 gives ERROR_404 and status 500 returns null.
            if (mappedResponse == null) {
                code = when (status) {
                    400 -> Code.ERROR_400
                    404 -> Code.ERROR_404
                    else -> return null
                }
            } else {
                // A body that parsed but had no errors object returns null here, even for status
                // 400 or 404.
                val errors = mappedResponse.errorMap ?: return null
                // Missing keys default to an empty string, which equals none of the constants, so
                // that check falls through.
                val errorFriendRequest = errors.getOrDefault(FRIEND_REQUEST_KEY, "")
                val errorUser = errors.getOrDefault(USER_KEY, "")
                val errorSender = errors.getOrDefault(SENDER_KEY, "")
                // The first match wins, so body values override the status: status 404 with sender
                // "must_be_user" yields MUST_BE_USER rather than ERROR_404.
                code = when {
                    IGNORED_KEY == errorFriendRequest -> Code.IGNORED
                    ALREADY_EXISTS_KEY == errorFriendRequest -> Code.ALREADY_EXISTS
                    DISABLED_KEY == errorFriendRequest -> Code.DISABLED
                    CANNOT_BE_ANONYMOUS_KEY == errorUser -> Code.CANNOT_BE_ANONYMOUS
                    CANNOT_SEND_TO_ITSELF_KEY == errorSender -> Code.CANNOT_SEND_TO_ITSELF
                    CANNOT_BE_SELF_KEY == errorSender -> Code.CANNOT_BE_SELF
                    MUST_BE_USER_KEY == errorSender -> Code.MUST_BE_USER
                    status == 404 -> Code.ERROR_404
                    status == 400 -> Code.ERROR_400
                    else -> Code.NONE
                }
            }

            // Keeps the original HttpException as cause and copies its message.
            return SendRequestError(code, exception.message, exception)
        }

        /**
         * Gson fills errorMap from the JSON "errors" object; it stays null when that key is
         * absent.
         */
        data class MappedResponse(@SerializedName("errors") val errorMap: Map<String, String>? = null)
    }
}
