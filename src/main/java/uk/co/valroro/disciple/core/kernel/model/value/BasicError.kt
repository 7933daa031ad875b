/*
 * Turns a failure into an error code, a message, its cause and a map of field errors. The
 * Throwable constructor keeps code -1 and fills errors from an HTTP error body. fromThrowable
 * takes the HTTP status code but leaves errors empty. parseErrors reads the Retrofit error body
 * with Gson into ErrorData, which merges its "errors" and "error" objects.
 */
package uk.co.valroro.disciple.core.kernel.model.value

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import retrofit2.HttpException
import java.io.InputStreamReader

data class BasicError(
    val errorCode: Int = -1,
    val errorMessage: String,
    val exception: Throwable? = null,
    val errors: Map<String, String> = emptyMap()
) {
    /**
     * A null localized message becomes an empty string here, whereas fromThrowable uses "unknown".
     */
    constructor(throwable: Throwable) : this(
        errorMessage = throwable.localizedMessage.orEmpty(),
        exception = throwable,
        errors = parseErrors(throwable)
    )

    companion object {
        fun parseErrors(throwable: Throwable): Map<String, String> {
            if (!(throwable is HttpException)) {
                return emptyMap()
            }

            // Non-HTTP failures and responses without an error body both give an empty map.
            val body = throwable.response()?.errorBody() ?: return emptyMap()
            // Any failure while reading or parsing the error body yields no errors
            return try {
                var formatedError: ErrorData?
                InputStreamReader(body.byteStream()).use { reader ->
                    val gson = Gson()
                    val jsonReader = JsonReader(reader)
                    formatedError = gson.fromJson<ErrorData>(
                        jsonReader,
                        TypeToken.get(ErrorData::class.java)
                    )
                }
                // A null parse result, for example from an empty body, also gives an empty map.
                formatedError?.getAllErrors().orEmpty()
            } catch (e: Throwable) {
                emptyMap()
            }
        }

        fun Throwable.fromThrowable(): BasicError {
            val errorCode: Int =
                if (this is HttpException) {
                    this.code()
                } else {
                    -1
                }
            return BasicError(
                errorCode = errorCode,
                errorMessage = this.localizedMessage ?: "unknown",
                exception = this
            )
        }

        class ErrorData {
            @SerializedName(value = "errors")
            private val errors: Map<String, String>? = null

            @SerializedName(value = "error")
            private val error: Map<String, String>? = null

            fun getAllErrors(): Map<String, String> {
                // On duplicate keys the "error" entry wins, so errors {email: a} with error
                // {email: b} gives {email: b}.
                return errors.orEmpty() + error.orEmpty()
            }
        }
    }
}
