/*
 * Wraps the account HTTP service built from Retrofit, turning request parameters into DTOs and
 * responses into domain values. It keeps the most recently loaded Account in a BehaviorSubject:
 * loadAccount fills it, observeAccountSingle reads it before falling back to loading, and
 * clearAccountCache empties it. Login calls store the returned token in LoginDataVault as part of
 * a successful result, while the other calls pass the service result through, either mapped or as
 * is.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Retrofit
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountInviteLinkDto
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.AccountServiceRetrofit
import uk.co.valroro.feature.account.data.CustomUserFieldsDto
import uk.co.valroro.feature.account.data.DigestEmailRequestDto
import uk.co.valroro.feature.account.data.EmailParamDto
import uk.co.valroro.feature.account.data.LoginParamDto
import uk.co.valroro.feature.account.data.MagicLinkParamDto
import uk.co.valroro.feature.account.data.PasswordResetParamDto
import uk.co.valroro.feature.account.data.RegisterParamDto
import uk.co.valroro.feature.account.data.RegisterResponseDto
import uk.co.valroro.feature.configuration.domain.invalidateCache
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault

@Singleton
class AccountRepository @Inject constructor(
    retrofit: Retrofit,
    private val observeAccount: ObserveAccount,
    private val loginDataVault: LoginDataVault,
    private val accountConverter: AccountConverter,
    private val accountMapper: AccountMapper
) {

    private val service: AccountServiceRetrofit = retrofit.create(AccountServiceRetrofit::class.java)

    /**
     * Holds the last loaded Account; it is a var so clearAccountCache can replace it with an empty
     * subject, which makes currentAccount return null.
     */
    private var accountSubject: BehaviorSubject<Account> = BehaviorSubject.create()

    // Uses the cached account if present, otherwise loads it
    fun observeAccountSingle(): Single<Account> {
        // Deferring moves the cache check to subscription time, so a Single built before a load or
        // a clear still sees the state that holds when it runs.
        return Single.defer {
            val account = currentAccount
            if (account != null) Single.just(account) else loadAccount()
        }
    }

    val currentAccount: Account?
        get() = accountSubject.value

    fun loadAccount(): Single<Account> {
        // Invalidating first makes the call fetch fresh data rather than a cached emission;
        // take(1) and firstOrError reduce the stream to one value, failing if it completes empty,
        // and that value is stored for currentAccount.
        observeAccount.invalidateCache()
        return observeAccount()
            .take(1)
            .firstOrError()
            .doOnSuccess(accountSubject::onNext)
    }

    fun login(
        email: String,
        password: String
    ): Single<AuthenticationToken> {
        return service.login(LoginParamDto(email, password))
            .map {
                val token = accountConverter.toAuthenticationToken(it.authenticationToken)
                // The token is saved before it reaches the caller; if saving throws, the Single
                // errors instead of emitting.
                loginDataVault.saveToken(token)
                token
            }
    }

    fun logout(registrationId: String): Completable {
        return service.logout(registrationId)
    }

    fun loginWithMagicLink(code: String): Single<AuthenticationToken> {
        return service.magicSessions(MagicLinkParamDto(code))
            .map { accountConverter.toAuthenticationToken(it.authenticationToken) }
            .doOnSuccess { loginDataVault.saveToken(it) }
    }

    fun requestMagicLink(email: String): Single<String> {
        // On completion this emits the email that was passed in, so callers receive the address
        // the link was requested for.
        return service.magicLinks(EmailParamDto(email))
            .toSingleDefault(email)
    }

    fun getReferralInviteLink(): Single<AccountInviteLinkDto> {
        return service.referralInviteLink()
    }

    fun register(
        email: String,
        password: String,
        pp_version: Int,
        tc_version: Int
    ): Single<Account> {
        // The returned Account is not pushed into accountSubject, so currentAccount is unchanged
        // after registering.
        return service.register(RegisterParamDto(email, password, pp_version, tc_version))
            .map { it.toAccount() }
    }

    fun requestPasswordReset(email: String): Completable {
        return service.requestPasswordReset(PasswordResetParamDto(email))
    }

    fun setDigestEmailStatus(request: DigestEmailRequest): Single<MarketingPreferences> {
        return service.setDigestEmailStatus(DigestEmailRequestDto.fromRequest(request).toHashMap())
            .map { it.toMarketingPreferences() }
    }

    fun getDigestEmailStatus(): Single<MarketingPreferences> {
        return service.getDigestEmailStatus()
            .map { it.toMarketingPreferences() }
    }

    fun fetchCustomUserFields(): Single<List<CustomUserField>> {
        return service.customUserFields()
            .map { it.toCustomUserFields() }
    }

    fun updateCustomUserValues(values: JsonObject): Single<Account> {
        return service.updateCustomUserValues(values)
            .andThen(loadAccount())
    }

    fun changeDisplayEmail(email: String): Single<Boolean> {
        return service.changeDisplayEmail(EmailParamDto(email))
            .map {
                // Emits only whether the new display email requires confirmation, not the updated
                // address.
                it.email.requiresConfirmation
            }
    }

    fun clearAccountCache() {
        observeAccount.invalidateCache()
        accountSubject = BehaviorSubject.create()
    }

    fun completeOnboarding(): Completable {
        return service.completeOnboarding("")
    }

    fun getBadges(userId: String): Single<BadgesResponse> {
        return service.getBadges(userId)
    }

    // Mappers
    private fun RegisterResponseDto.toAccount(): Account {
        return accountMapper.toAccount(this.user)
    }

    private fun MarketingPreferencesResponse.toMarketingPreferences(): MarketingPreferences {
        return this.marketingPreferences
    }

    private fun CustomUserFieldsDto.toCustomUserFields(): List<CustomUserField> {
        // Fields the converter maps to null are dropped, so the list can be shorter than the
        // response.
        return this.customUserFields.mapNotNull {
            accountConverter.toCustomUserField(it)
        }
    }
}
