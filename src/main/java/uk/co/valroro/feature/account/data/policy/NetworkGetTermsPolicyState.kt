/*
 * Works out, for a requested legal document type, whether there is a URL to show and, for a
 * signed-in account, which policies it still has to accept. getState invalidates the cached
 * account and configuration, reads the first account, then reads the first configuration.
 * getTermsSingle then picks the URL and chooses between the anonymous and authenticated branches.
 * buildTermsState compares the configured policy versions with the versions the account last
 * agreed to. The nested Dagger module binds this class as GetTermsPolicyState in the singleton
 * component.
 */
package uk.co.valroro.feature.account.data.policy

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.account.domain.policy.GetTermsPolicyState
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.account.ui.policy.AcceptedAgreement
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.invalidateCache

class NetworkGetTermsPolicyState @Inject constructor(
    private val observeAccount: ObserveAccount,
    private val getConfiguration: GetConfiguration
) : GetTermsPolicyState {

    override fun getState(legalType: LegalType): Single<TermsPolicyState> {
        // Both invalidations run before any stream is built, so the reads below begin only after
        // the caches were invalidated.
        getConfiguration.invalidateCache()
        observeAccount.invalidateCache()
        // take(1) plus firstOrError turns the account stream into a Single of its first value; a
        // stream that completes empty fails with NoSuchElementException.
        return observeAccount()
            .take(1)
            .firstOrError()
            .flatMap { getTermsSingle(legalType, it) }
    }


    private fun getTermsSingle(legalType: LegalType, account: Account): Single<TermsPolicyState> =
        getConfiguration()
            .take(1)
            .firstOrError()
            .map { configuration ->
                val url = getPolicyUrl(configuration, legalType)
                // A missing or blank URL for the requested type gives NoLegalInfo whatever the
                // account is.
                if (url.isNullOrBlank()) {
                    TermsPolicyState.NoLegalInfo
                } else {
                    when (account) {
                        // the placeholder account is treated as an anonymous user
                        Account.EMPTY -> buildTermsState(url, configuration, null)
                        else -> buildTermsState(url, configuration, account)
                    }
                }
            }


    private fun buildTermsState(
        url: String,
        configuration: Configuration,
        account: Account?
    ): TermsPolicyState {

        val terms = configuration.termsConditions
        val privacyPolicy = configuration.privacyPolicy

        // The agreement carries the currently configured versions, and either of them may be null
        // when that policy is not configured.
        val agreement = AcceptedAgreement.fromNullableVersions(
            termsAndConditionsVersion = terms?.version,
            privacyPolicyVersion = privacyPolicy?.version
        )
        return when (account) {

            // return anonymous user
            null -> TermsPolicyState.AnonymousUser(url, agreement)

            else -> {
                // An account with no agreedLegal gets an empty list, so it is never asked to
                // accept anything. Terms are added before privacy. Example: configured terms 5
                // against agreed 4 gives 5 <= 4 false, so TERMS_CONDITIONS is added.
                val policiesToAccept = when (val lastAccepted = account.agreedLegal) {
                    null -> emptyList()
                    else -> buildList<LegalType> {
                        if (terms != null && !terms.isAccepted(lastAccepted.termsVersion)) {
                            add(LegalType.TERMS_CONDITIONS)
                        }
                        if (privacyPolicy != null && !privacyPolicy.isAccepted(lastAccepted.privacyVersion)) {
                            add(LegalType.PRIVACY_POLICY)
                        }
                    }
                }
                TermsPolicyState.AuthenticatedUser(agreement, url, policiesToAccept)
            }
        }
    }


    /**
     * A policy counts as accepted when its configured version is not newer than the agreed one,
     * e.g. configured 3 with agreed 3 is true.
     */
    private fun Configuration.Policy.isAccepted(version: Int): Boolean = this.version <= version


    private fun getPolicyUrl(configuration: Configuration, type: LegalType): String? {
        return when (type) {
            LegalType.TERMS_CONDITIONS -> configuration.termsConditions?.url
            LegalType.PRIVACY_POLICY -> configuration.privacyPolicy?.url
            // BOTH takes its URL from the onboarding entry rather than from either policy.
            LegalType.BOTH -> configuration.onboarding?.url
        }
    }

    @InstallIn(SingletonComponent::class)
    @dagger.Module
    abstract class Module {
        @Binds
        abstract fun bindGetTermsPolicyState(state: NetworkGetTermsPolicyState): GetTermsPolicyState
    }
}
