/*
 * Drives the account onboarding screen through LiveData, with each load or save result wrapped in
 * a Result so observers see success or failure. loadOnBoardingData loads the account once, shares
 * it, and uses it both to publish the account and to prefill the user name from the first
 * configuration. updateAccountProfile chains the profile update, the custom field save, an
 * optional avatar upload and onboarding completion, then publishes the new onboarding state.
 * Avatar upload progress goes to avatarUploadEventLiveData, and each event carries an onConsume
 * callback that resets it to an empty event. All subscriptions go into one CompositeDisposable
 * that is cleared in onCleared.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlin.math.roundToInt
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.account.domain.UpdateAccount
import uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.upload.domain.FileUpload
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.lib.appevents.AppEvents
import javax.inject.Inject

@HiltViewModel
class SetupAccountViewModel @Inject constructor(
    private val getConfiguration: GetConfiguration,
    private val accountRepository: AccountRepository,
    private val appEvents: AppEvents,
    private val getOnOnBoardingState: GetOnBoardingState,
    private val fileUpload: FileUpload,
    private val onAvatarUpload: OnAvatarUpload,
    private val updateAccount: UpdateAccount
) : ViewModel() {

    /**
     * Holds every subscription made here, so onCleared can stop them all at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Only failures from the updateAccount step reach this, in addition to the onboarding state
     * failure they later cause.
     */
    val errorLiveData = MutableLiveData<Throwable>()

    val customUserFieldsLiveData = MutableLiveData<Result<List<CustomUserField>>>()
    val accountLiveData = MutableLiveData<Result<Account>>()
    val onBoardingStateLiveData = MutableLiveData<Result<OnBoardingState>>()
    val displayNameLiveData = MutableLiveData<String>()
    val userNameLiveData = MutableLiveData<String>()

    val avatarUploadEventLiveData = MutableLiveData<OnAvatarUploadEvent>()

    fun loadOnBoardingData() {
        // share() lets the direct subscriber below and observeAccountUpdates use one upstream
        // subscription while both are subscribed; a subscriber arriving after it has ended starts
        // a new one.
        val accountObs = accountRepository.loadAccount()
            .toObservable()
            .share()

        accountObs
            .subscribeBy(
                onError = { error ->
                    postAccountError(error)
                },
                onNext = { account ->
                    postAccountUpdated(account)
                }
            ).addTo(disposables)

        // Runs independently of the account load, so either can fail without affecting the other's
        // LiveData.
        accountRepository.fetchCustomUserFields()
            .subscribeBy(
                onSuccess = { customUserFields ->
                    postCustomFields(customUserFields)
                },
                onError = { error ->
                    postCustomFieldsError(error)
                }
            ).addTo(disposables)

        observeAccountUpdates(accountObs)
    }

    private fun postOnBoardingState(state: OnBoardingState) {
        onBoardingStateLiveData.postValue(Result.success(state))
    }

    private fun postAccountUpdated(account: Account) {
        accountLiveData.postValue(Result.success(account))
    }

    private fun postAccountError(error: Throwable) {
        accountLiveData.postValue(Result.failure(error))
    }

    private fun postCustomFields(customUserFields: List<CustomUserField>) {
        customUserFieldsLiveData.postValue(Result.success(customUserFields))
    }

    private fun postCustomFieldsError(error: Throwable) {
        customUserFieldsLiveData.postValue(Result.failure(error))
    }

    private fun postError(error: Throwable) {
        errorLiveData.postValue(error)
    }

    private fun postOnBoardingError(error: Throwable) {
        onBoardingStateLiveData.postValue(Result.failure(error))
    }

    fun updateAccountProfile(
        displayName: String?,
        displayEmail: String?,
        customUserValues: JsonObject
    ) {

        val update = UpdateAccount.Request(displayName, true)
        // The completion Completable is built here but only subscribed once the chain reaches it,
        // and the analytics event is logged only when it completes.
        val onboardingComplete = accountRepository.completeOnboarding()
            .doOnComplete { appEvents.logEvent("fb_mobile_complete_profile_setup") }
        // The steps run strictly in order: update account, save custom values, upload the avatar
        // if requested, complete onboarding, then fetch the onboarding state. Any failure skips
        // the remaining steps and ends in postOnBoardingError.
        disposables.add(
            updateAccount.updateAccount(update)
                .doOnError { error ->
                    postError(error)
                }
                .flatMapCompletable { account ->
                    accountRepository.updateCustomUserValues(customUserValues)
                        .flatMapCompletable { acc ->
                            val displayEmailSave = if (displayEmail.isNullOrBlank()) {
                                // A null or blank displayEmail skips the upload and moves straight
                                // to completion.
                                Completable.complete()
                            } else {
                                // displayEmail is passed as the upload file name and the updated
                                // account's id as the avatar key.
                                uploadAvatarFile(displayEmail, acc.id)
                            }

                            // andThen starts completion only after the upload, or the empty
                            // Completable, has finished.
                            displayEmailSave.andThen(onboardingComplete)
                        }
                }
                .andThen(getOnOnBoardingState())
                .subscribeBy(
                    onSuccess = { state ->
                        postOnBoardingState(state)
                    },
                    onError = { error ->
                        postOnBoardingError(error)
                    }
                )
        )
    }

    /**
     * Only the first configuration is used, and it is paired with every account the shared
     * observable emits.
     */
    private fun observeAccountUpdates(accountObs: Observable<Account>) {
        disposables.add(
            getConfiguration()
                .take(1)
                .firstOrError()
                .flatMapObservable { configuration ->
                    accountObs.map { account -> Pair(configuration, account) }
                }
                .subscribeBy(
                    onNext = { pair ->
                        val (configuration, account) = pair

                        if (configuration.isUserNamePrefillEnabled) {
                            userNameLiveData.postValue(account.displayName)
                        } else {
                            // Posting null clears any name shown when prefill is off.
                            userNameLiveData.postValue(null)
                        }

                        displayNameLiveData.postValue(configuration.usernameCustomisationDescription)
                    },
                    onError = { error ->
                        Timber.e(error, "Error pre-populating user display name")
                    }
                )
        )
    }

    private fun acceptAction() = clearUploadEventOnEnd()

    private fun acceptUploadAction(status: UploadFileStatus) = postUploadProgress(status)

    private fun acceptSubscriber(subscriber: Disposable) {
        postUploadStarted(subscriber)
    }

    /**
     * Subscribing posts a zero-progress event, and each status posts its rounded progress.
     * takeLast(1) with singleOrError keeps only the final status and fails if the upload emits
     * nothing. That status's awsName is then sent to updateAvatar. Success posts an empty event,
     * while failure posts an error event and still propagates to the caller's chain.
     */
    private fun uploadAvatarFile(awsName: String, avatarKey: String): Completable {
        return fileUpload(awsName)
            .doOnSubscribe { subscriber -> acceptSubscriber(subscriber) }
            .doOnNext { uploadStatus ->
                acceptUploadAction(uploadStatus)
            }
            .takeLast(1)
            .singleOrError()
            .flatMapCompletable { uploadStatus ->
                onAvatarUpload.updateAvatar(uploadStatus.awsName, avatarKey)
                    .toCompletable()
            }
            .doOnComplete {
                acceptAction()
            }
            .doOnError { error ->
                onAvatarError(error)
            }
    }

    override fun onCleared() {
        // Disposing here keeps running uploads and loads from posting after the ViewModel is gone.
        disposables.clear()
    }

    private fun postUploadStarted(disposable: Disposable) {
        avatarUploadEventLiveData.postValue(
            OnAvatarUploadEvent(0) {
                clearUploadEventOnStart()
            }
        )
    }

    private fun postUploadProgress(uploadFileStatus: UploadFileStatus) {
        // The progress is rounded to the nearest whole number, so 42.6 becomes 43.
        val progress = uploadFileStatus.progress.roundToInt()

        avatarUploadEventLiveData.postValue(
            OnAvatarUploadEvent(progress) {
                clearUploadEvent()
            }
        )
    }

    private fun postUploadEmpty() {
        avatarUploadEventLiveData.postValue(OnAvatarUploadEvent())
    }

    private fun clearUploadEvent() {
        avatarUploadEventLiveData.postValue(OnAvatarUploadEvent())
    }

    private fun clearUploadEventOnStart() {
        avatarUploadEventLiveData.postValue(OnAvatarUploadEvent())
    }

    private fun clearUploadEventOnEnd() {
        avatarUploadEventLiveData.postValue(OnAvatarUploadEvent())
    }

    /**
     * An event with neither progress nor error is the idle state. onConsume lets the observer
     * reset the LiveData after it handles an event, so it is not handled again.
     */
    data class OnAvatarUploadEvent(
        val progress: Int? = null,
        val error: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

    private fun onAvatarError(error: Throwable) = postAvatarUploadError(error)

    private fun postAvatarUploadError(error: Throwable) {
        avatarUploadEventLiveData.postValue(
            OnAvatarUploadEvent(error = error) {
                postUploadEmpty()
            }
        )
    }
}
