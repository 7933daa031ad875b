/*
 * Loads the configuration once when the view model is created, picks the policy URL for the legal
 * type held in saved state, and publishes the resulting screen state (or the load error) on
 * stateData. The loaded configuration is kept in a field that acceptPolicy later reads.
 * acceptPolicy reports the configured terms and privacy versions and publishes the outcome on
 * acceptPolicyData. If it runs before the configuration arrives, it passes null versions.
 */
package uk.co.valroro.feature.policy.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.policy.data.ReportLegalDocuments
import uk.co.valroro.feature.account.domain.policy.LegalType

@HiltViewModel
class TermsPolicyViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    private val accountRepository: AccountRepository,
    private val reportLegalDocuments: ReportLegalDocuments,
    getConfiguration: GetConfiguration,
) : ViewModel() {

    /**
     * Written by doOnSuccess before onSuccess runs, and stays null if loading fails or has not
     * finished.
     */
    private var configuration: Configuration? = null
    /**
     * Holds the configuration subscription and every report subscription until onCleared.
     */
    private val disposables = CompositeDisposable()

    val stateData = MutableLiveData<Result<State>>()
    val acceptPolicyData = MutableLiveData<OnAcceptPolicy>()

    init {
        // take(1) with firstOrError uses only the first emitted configuration; a stream that
        // completes empty reaches onError with NoSuchElementException and becomes a failure state.
        getConfiguration()
            .take(1)
            .firstOrError()
            .doOnSuccess { configuration = it }
            .subscribeBy(onError = {
                stateData.value = Result.failure(it)
                Timber.e(it)
            }, onSuccess = {
                val currentAccount = accountRepository.currentAccount
                val url = it.selectPolicyUrl()
                val state = if (url.isNullOrBlank()) {
                    // A null or blank URL for the selected type means there is no document to
                    // show.
                    State.NoLegalInfo
                } else {
                    it.createState(url = url, account = currentAccount)
                }
                stateData.value = Result.success(state)
            }).addTo(disposables)
    }

    /**
     * Read from saved state on every access, falling back to BOTH when no argument was stored.
     */
    val legal: LegalType get() = savedState[LEGAL_TYPE] ?: LegalType.BOTH

    fun acceptPolicy() {
        val termsVersion = configuration?.termsConditions?.version
        val privacyVersion = configuration?.privacyPolicy?.version
        val acceptedAgreement = AcceptedAgreement.fromNullableVersions(termsVersion, privacyVersion)

        // Each call starts a new report subscription; both outcomes carry an onConsume that
        // replaces the event with an all-null OnAcceptPolicy, so an observer can mark the result
        // as handled.
        reportLegalDocuments.reportLegalDocuments(acceptedAgreement)
            .subscribeBy(
                onError = { e ->
                    Timber.e(e, "Failed to report legal documents")
                    acceptPolicyData.value = OnAcceptPolicy(
                        throwable = e,
                        onConsume = { acceptPolicyData.value = OnAcceptPolicy() },
                    )
                },
                onComplete = {
                    acceptPolicyData.value = OnAcceptPolicy(
                        accepted = true,
                        acceptedAgreement = acceptedAgreement,
                        onConsume = { acceptPolicyData.value = OnAcceptPolicy() },
                    )
                },
            ).addTo(disposables)
    }

    /**
     * BOTH shows the onboarding URL, not either single policy URL.
     */
    private fun Configuration.selectPolicyUrl(): String? = when (legal) {
        LegalType.TERMS_CONDITIONS -> termsConditions?.url
        LegalType.PRIVACY_POLICY -> privacyPolicy?.url
        LegalType.BOTH -> onboarding?.url
    }

    private fun Configuration.createState(
        url: String,
        account: Account?,
    ): State {
        val agreement = AcceptedAgreement.fromNullableVersions(
            termsAndConditions = termsConditions?.version,
            privacyPolicy = privacyPolicy?.version,
        )
        return if (account == null) {
            State.AnonymousUser(
                url = url,
                acceptedAgreement = agreement,
            )
        } else {
            val legals = account.agreedLegal
            // An account with no agreedLegal record gets an empty list, so nothing is flagged for
            // acceptance.
            val needsToAccept = if (legals == null) {
                emptyList()
            } else {
                val termsVersion = termsConditions?.version
                val privacyVersion = privacyPolicy?.version
                buildList {
                    // A policy is flagged only when configured; e.g. terms version 3 with agreed
                    // version 2 gives isAgreed(3, 2) = false, so TERMS_CONDITIONS is added, while
                    // agreed version 3 or 4 adds nothing.
                    if (termsVersion != null && !isAgreed(termsVersion, legals.termsVersion)) {
                        add(LegalType.TERMS_CONDITIONS)
                    }
                    if (privacyVersion != null && !isAgreed(privacyVersion, legals.privacyVersion)) {
                        add(LegalType.PRIVACY_POLICY)
                    }
                }
            }
            State.AuthenticatedUser(
                url = url,
                needsToAccept = needsToAccept,
                acceptedAgreement = agreement,
            )
        }
    }

    // A policy counts as agreed when the agreed version is at least the policy's version.
    private fun isAgreed(version: Int, version2: Int): Boolean = version2 >= version

    override fun onCleared() {
        // Disposing here stops report and configuration callbacks from writing LiveData after the
        // view model is gone.
        disposables.clear()
    }

    /**
     * One-shot result of acceptPolicy; the all-null default is the state after onConsume.
     */
    data class OnAcceptPolicy(
        val acceptedAgreement: AcceptedAgreement? = null,
        val accepted: Boolean? = null,
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null,
    )

    sealed interface State {
        data class AnonymousUser(
            val url: String,
            val acceptedAgreement: AcceptedAgreement,
        ) : State

        data class AuthenticatedUser(
            val acceptedAgreement: AcceptedAgreement,
            val url: String,
            val needsToAccept: List<LegalType>,
        ) : State {
            /**
             * Combines the pending list into one type, e.g. [TERMS_CONDITIONS, PRIVACY_POLICY]
             * gives BOTH, [PRIVACY_POLICY] gives PRIVACY_POLICY, and an empty list gives null.
             */
            val resolveLegalType: LegalType?
                get() {
                    val needsPrivacyPolicy = needsToAccept.contains(LegalType.PRIVACY_POLICY)
                    val needsTermsCondition = needsToAccept.contains(LegalType.TERMS_CONDITIONS)
                    return when {
                        needsPrivacyPolicy && needsTermsCondition -> LegalType.BOTH
                        needsPrivacyPolicy -> LegalType.PRIVACY_POLICY
                        needsTermsCondition -> LegalType.TERMS_CONDITIONS
                        else -> null
                    }
                }
        }

        object NoLegalInfo : State
    }

    companion object {
        /**
         * Saved-state key read by legal to choose which document to show.
         */
        private const val LEGAL_TYPE = "LEGAL_TYPE"
    }
}
