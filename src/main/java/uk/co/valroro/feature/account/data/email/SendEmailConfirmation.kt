/*
 * Asks the server to resend the confirmation email through AccountService.
 */
package uk.co.valroro.feature.account.data.email

import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit

@Reusable
class SendEmailConfirmation @Inject constructor(private val retrofit: Retrofit) {

    fun resendConfirmation(): Single<Boolean> {
        // The response is not inspected, so the Single emits true once any response arrives;
        // transport failures reach subscribers as errors.
        return retrofit.create(AccountService::class.java)
            .resendEmailConfirmation("")
            .map { true }
    }
}
