/*
 * Holds the parsed error body of a failed registration and answers yes/no questions about its
 * field codes. A null response, or a null errors object, makes every check return false.
 * fromHttpException builds it from the HTTP error body with Gson. When reading or parsing throws,
 * the exception is logged and an empty RegisterError is returned instead.
 */
package uk.co.valroro.domain.register

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import retrofit2.HttpException
import timber.log.Timber
import java.io.InputStreamReader

class RegisterError(private val response: ErrorResponse?) {

    class ErrorResponse {
        @SerializedName("errors")
        val errors: Error? = null

        data class Error(
            @SerializedName("email")
            val email: String? = null,

            @SerializedName("password")
            val password: String? = null,

            @SerializedName("registration")
            val registration: String? = null
        )
    }

    fun isEmailNotAvailable(): Boolean {
        return response?.errors?.email == "not_available"
    }

    /**
     * This is true for any email code, including "not_available".
     */
    fun hasEmailError(): Boolean {
        return response?.errors?.email != null
    }

    fun isPasswordPwned(): Boolean {
        return response?.errors?.password == "pwned"
    }

    fun isRegistrationDisabled(): Boolean {
        return response?.errors?.registration == "disabled"
    }

    companion object {

        /**
         * Factory that parses http registration error
         */
        fun fromHttpException(httpException: HttpException): RegisterError {
            // Any Exception thrown while reading the body is caught here, so callers always get a
            // RegisterError and never an exception.
            return try {
                val errorBody = httpException.response()?.errorBody()
                // When the response has no error body, jsonResponse stays null and every check
                // returns false.
                val jsonResponse = errorBody?.byteStream()?.let {
                    Gson().fromJson<ErrorResponse>(
                        JsonReader(InputStreamReader(it)),
                        ErrorResponse::class.java
                    )
                }

                RegisterError(jsonResponse)
            } catch (e: Exception) {
                Timber.e(e)
                RegisterError(null)
            }
        }
    }
}
