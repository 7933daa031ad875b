/*
 * Declares the Retrofit endpoint that asks the server to resend the account confirmation email.
 */
package uk.co.valroro.feature.account.data.email

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AccountService {

    @POST("/api/v1/account/confirmations/resend")
    fun resendEmailConfirmation(@Body body: Any): Single<Response<ResponseBody>>
}
