/*
 * Loads the terms-and-policy state for a legal type taken from saved state and reports the user's
 * acceptance of the current legal documents, sending both results to the UI through LiveData.
 * Loading publishes a Result to state, so observers get success and failure from one stream.
 * Reporting takes the first configuration, builds an AcceptedAgreement from its terms and privacy
 * versions, and sends it. It then posts an OnAcceptPolicy event whose onConsume callback resets
 * the event to an empty instance. Every subscription is added to one CompositeDisposable, which is
 * cleared in onCleared.
 */
package uk.co.valroro.feature.account.ui.policy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.account.data.policy.ReportLegalDocuments
import uk.co.valroro.feature.account.data.policy.TermsPolicyState
import uk.co.valroro.feature.account.domain.policy.GetTermsPolicyState
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import javax.inject.Inject

@HiltViewModel
class TermsPolicyViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getConfiguration: GetConfiguration,
    private val getTermsPolicyState: GetTermsPolicyState,
    private val reportLegalDocuments: ReportLegalDocuments,
) : ViewModel() {
    /**
     * One-shot acceptance event. An instance with every field null means nothing is pending. When
     * onConsume is set, it puts that empty instance back after the UI has handled the event.
     */
    data class OnAcceptPolicy(
        val acceptedAgreement: AcceptedAgreement? = null,
        val accepted: Boolean? = null,
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null,
    )

    /**
     * Holds the subscriptions from loadTermsPolicy and reportAcceptance, so clearing it in
     * onCleared stops results from being posted into LiveData after the ViewModel is gone.
     */
    private val disposables = CompositeDisposable()

    val state = MutableLiveData<Result<TermsPolicyState>>()
    val acceptPolicy = MutableLiveData<OnAcceptPolicy>()

    override fun onCleared() = disposables.clear()

    /**
     * With no "LEGAL_TYPE" entry in saved state, both documents are assumed.
     */
    fun getLegalType(): LegalType =
        savedStateHandle.get<LegalType>("LEGAL_TYPE") ?: LegalType.BOTH

    fun loadTermsPolicy() {
        getTermsPolicyState.getState(getLegalType())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = ::onStateLoaded, onError = ::onStateError)
            .addTo(disposables)
    }

    fun reportAcceptance() {
        // Only the first configuration emission is used. If the stream completes without emitting,
        // firstOrError raises an error, and that error reaches reportFailure.
        getConfiguration()
            .take(1)
            .firstOrError()
            .flatMap(::reportLegalDocumentsFor)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = ::onAccepted, onError = ::reportFailure)
            .addTo(disposables)
    }

    fun reportFailure(throwable: Throwable) {
        Timber.e(throwable, "Failed to report legal documents")

        // The failure event carries the throwable and a consumer that restores the empty event, so
        // the error is shown once.
        acceptPolicy.value = OnAcceptPolicy(throwable = throwable) { clearAcceptPolicy() }
    }

    private fun clearAcceptPolicy() {
        acceptPolicy.value = OnAcceptPolicy()
    }

    fun onAccepted(agreement: AcceptedAgreement) {
        // A success event carries the reported agreement with accepted set to true. Consuming it
        // resets acceptPolicy just as a consumed failure does.
        acceptPolicy.value = OnAcceptPolicy(agreement, accepted = true) { resetAcceptPolicy() }
    }

    private fun resetAcceptPolicy() {
        acceptPolicy.value = OnAcceptPolicy()
    }

    fun onStateError(throwable: Throwable) {
        // The failure is wrapped as a Result before it is logged, so the UI receives it first.
        state.value = Result.failure(throwable)

        Timber.wtf(throwable)
    }

    fun onStateLoaded(definedState: TermsPolicyState) {
        state.value = Result.success(definedState)
    }

    fun reportLegalDocumentsFor(configuration: Configuration): Single<AcceptedAgreement> {
        // Either version may be null when the configuration lacks that document; both go to
        // AcceptedAgreement.fromNullableVersions as they are.
        val termsVersion = configuration.termsConditions?.version
        val privacyVersion = configuration.privacyPolicy?.version
        val agreement = AcceptedAgreement.fromNullableVersions(termsVersion, privacyVersion)

        // The agreement is emitted only after the report completes. If the report fails,
        // Single.just is skipped and the error goes to reportFailure.
        return reportLegalDocuments.reportAgreement(agreement)
            .andThen(
                Single.just(agreement)
            )
    }
}
