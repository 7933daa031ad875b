/*
 * Fetches the account through a Retrofit AccountApi and emits it as a domain Account. The result
 * of getAccount is converted to an Observable, the user field of each response goes through
 * AccountMapper, and any error is handed to handleError.
 */
package uk.co.valroro.feature.account.data

import io.reactivex.Observable
import retrofit2.HttpException
import retrofit2.Retrofit
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import javax.inject.Inject

class NetworkObserveAccount @Inject constructor(
    retrofit: Retrofit,
    private val accountMapper: AccountMapper
) : ObserveAccount {

    private val api = retrofit.create(AccountApi::class.java)

    override operator fun invoke(): Observable<Account> =
        api.getAccount()
            .toObservable()
            .map(::toDomainAccount)
            .onErrorResumeNext { e: Throwable ->
                handleError(e)
            }

    private fun toDomainAccount(accountResponseDto: AccountResponseDto): Account =
        accountMapper.toAccount(accountResponseDto.user)

    companion object {
        /* A 403 response falls back to the default account instead of an error. */
        private fun handleError(throwable: Throwable): Observable<Account> {
            // Only an HttpException with status 403 is recovered; a 401, a 500 or a non-HTTP
            // failure is passed on unchanged as an error.
            return if (throwable is HttpException && throwable.code() == 403) {
                Observable.just(Account.EMPTY)
            } else {
                Observable.error(throwable)
            }
        }
    }
}
