/*
 * Sends an account deletion request through Retrofit and turns the HTTP outcome into a
 * DeleteAccountResult. The invoke method required by DeleteAccount delegates to deleteAccount,
 * which runs the request on the io scheduler. A success status maps to Ok. A failure has its error
 * body parsed into DeleteAccountResponse, which chooses the error kind. The nested Hilt module
 * binds this class as the DeleteAccount implementation.
 */
package uk.co.valroro.feature.account.data.deleteaccount

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.HTTP
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccount
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccountError
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccountResult
import uk.co.valroro.lib.network.BaseGsonBuilder

class DeleteAccountNetwork @Inject constructor(
    @BaseGsonBuilder private val gsonBuilder: GsonBuilder,
    private val retrofit: Retrofit
) : DeleteAccount {

    /**
     * Lets callers use the instance like a function; all the work happens in deleteAccount.
     */
    override fun invoke(deleteContent: Boolean): Single<DeleteAccountResult> = deleteAccount(deleteContent)

    fun deleteAccount(deleteContent: Boolean): Single<DeleteAccountResult> {

        // The API proxy and the Gson instance are rebuilt on every call; Gson comes from the
        // builder qualified with BaseGsonBuilder.
        val api = retrofit.create(AccountApi::class.java)
        val gson = gsonBuilder.create()

        return api
            .delete(DeleteBody(deleteContent))
            .subscribeOn(Schedulers.io())
            .map { response ->
                when {
                    // Any 2xx status counts as success, and the response body is not read.
                    response.isSuccessful -> DeleteAccountResult.Ok
                    else -> {
                        val errorBody = response.errorBody()
                        when {
                            errorBody != null -> {
                                // The error body tells why the deletion was rejected
                                val responseBody =
                                    gson.fromJson(
                                        errorBody.charStream(),
                                        DeleteAccountResponse::class.java
                                    )

                                when (responseBody) {
                                    // Gson returns null for an empty body, so an empty body is
                                    // treated like an absent one; malformed JSON throws instead
                                    // and fails the Single.
                                    null -> DeleteAccountResult.Error(DeleteAccountError.NO_ERROR_BODY)
                                    else -> DeleteAccountResult.Error(responseBody.mapError())
                                }
                            }
                            else -> DeleteAccountResult.Error(DeleteAccountError.NO_ERROR_BODY)
                        }
                    }
                }
            }
    }

    interface AccountApi {

        @HTTP(method = "DELETE", path = "/api/v2/account", hasBody = true)
        fun delete(@Body deleteBody: DeleteBody): Single<Response<ResponseBody>>
    }

    /**
     * Serialised as {"delete_content": true} or false.
     */
    class DeleteBody(@SerializedName("delete_content") val deleteContent: Boolean)

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {

        @Binds
        abstract fun bindDeleteAccount(deleteAccountNetwork: DeleteAccountNetwork): DeleteAccount
    }
}
