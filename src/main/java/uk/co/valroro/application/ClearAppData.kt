/*
 * Wipes stored account, login, local and push data in one background Completable that never
 * reports failure.
 */
package uk.co.valroro.application

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

import uk.co.valroro.feature.account.data.onboarding.LocalDataStorage
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.ui.gcm.GcmManager
import uk.co.valroro.lib.auth.LoginDataVault
import javax.inject.Inject

@Singleton
class ClearAppData @Inject constructor(
    val localDataStorage: LocalDataStorage,
    val gcmManager: GcmManager,
    val accountRepository: AccountRepository,
    val loginDataVault: LoginDataVault
) : () -> Completable {

    override fun invoke(): Completable {
        // The four clears run in this order on an io thread. If one throws, the later ones are
        // skipped and onErrorComplete turns the error into a normal completion.
        return Completable.fromCallable {
            accountRepository.clearAccountCache()
            loginDataVault.clear()
            localDataStorage.clear()
            gcmManager.clearRegistration()
        }
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
    }
}
