/*
 * Asks AccountService to resend the email confirmation. Success is always reported as true, and a
 * failed request arrives as a Single error, never as false.
 */
package uk.co.valroro.feature.account.data

import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.create
import uk.co.valroro.feature.account.data.email.AccountService

@Reusable
class SendEmailConfirmation @Inject constructor(
    private val retrofit: Retrofit
) {

    /**
     * Each call creates a new AccountService proxy from Retrofit.
     */
    fun resendConfirmation(): Single<Boolean> = retrofit.create<AccountService>()
        .resendEmailConfirmation("")
        .map { true }
}
