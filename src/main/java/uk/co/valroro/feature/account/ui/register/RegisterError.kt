/*
 * Wraps the parsed error body of a failed registration request and answers yes/no questions about
 * it. fromHttpException reads the body's JSON with Gson into ErrorResponse. If reading or parsing
 * throws, the error is logged and the result holds a null response, so every query returns false.
 * Each query compares one field of the "errors" object with a fixed code.
 */
package uk.co.valroro.feature.account.ui.register

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import retrofit2.HttpException
import timber.log.Timber
import java.io.InputStreamReader

class RegisterError(
    private val errorResponse: ErrorResponse?
) {
    /**
     * The queries use ?. on errors because Gson can leave this field null when the JSON has no
     * "errors" key, even though it is declared non-null.
     */
    class ErrorResponse(
        @SerializedName("errors")
        val errors: Error
    ) {
        data class Error(
            @SerializedName("email")
            val email: String?,
            @SerializedName("password")
            val password: String?,
            @SerializedName("registration")
            val registration: String?
        )
    }

    companion object {
        fun fromHttpException(httpException: HttpException): RegisterError {
            return try {
                val errorBody = httpException.response()?.errorBody()

                // A response with no error body gives a null errorResponse without throwing.
                val errorResponse = errorBody?.run {
                    val jsonReader = JsonReader(InputStreamReader(byteStream()))
                    Gson().fromJson<ErrorResponse>(
                        jsonReader,
                        TypeToken.get(ErrorResponse::class.java)
                    )
                }

                RegisterError(errorResponse)
            } catch (e: Exception) {
                Timber.wtf(e)
                RegisterError(null)
            }
        }
    }

    fun isEmailNotAvailable(): Boolean {
        return errorResponse?.errors?.email == "not_available"
    }

    /**
     * True for any email code, including "not_available", so this check overlaps
     * isEmailNotAvailable.
     */
    fun hasEmailError(): Boolean {
        return errorResponse?.errors?.email != null
    }

    fun isPasswordPwned(): Boolean {
        return errorResponse?.errors?.password == "pwned"
    }

    fun isRegistrationDisabled(): Boolean {
        return errorResponse?.errors?.registration == "disabled"
    }

    fun isUnderage(): Boolean {
        return errorResponse?.errors?.registration == "underage"
    }

    fun isBanned(): Boolean {
        return errorResponse?.errors?.registration == "banned"
    }
}
