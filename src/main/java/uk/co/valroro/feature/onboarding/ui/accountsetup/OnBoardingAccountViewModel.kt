/*
 * Backs the onboarding account-setup screen. load fetches the account, custom user fields and
 * mailing lists into LiveData without waiting on each other. updateUser runs one Rx chain that
 * saves the profile, custom fields, mailing lists and optional avatar, marks onboarding complete,
 * then publishes the resulting onboarding state. Avatar upload progress and errors are exposed as
 * consumable events on avatarUploadEvents. Every subscription is held in one CompositeDisposable,
 * which is cleared when the ViewModel is cleared.
 */
package uk.co.valroro.feature.onboarding.ui.accountsetup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.OnAvatarUpload
import uk.co.valroro.feature.account.domain.UpdateAccount
import uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState
import uk.co.valroro.feature.upload.domain.FileUpload
import uk.co.valroro.lib.appevents.AppEvents
import kotlin.math.roundToInt

@HiltViewModel
class OnBoardingAccountViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val appEvents: AppEvents,
    private val getOnOnBoardingState: GetOnBoardingState,
    private val fileUpload: FileUpload,
    private val onAvatarUpload: OnAvatarUpload,
    private val updateAccount: UpdateAccount
) : ViewModel() {

    /**
     * A value with every field null means no upload activity. When onConsume is set, calling it
     * replaces the current value with that empty event, so the screen shows a progress or error
     * state only once.
     */
    data class OnAvatarUploadEvent(
        val progress: Int? = null,
        val error: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

    private val disposables = CompositeDisposable()

    /**
     * Receives only failures from updateAccount. The same error also ends updateUser's chain and
     * reaches onBoardingState as a failure.
     */
    val updateError = MutableLiveData<Throwable>()
    val customFields = MutableLiveData<Result<List<*>>>()
    val mailingLists = MutableLiveData<List<*>>()
    val accountData = MutableLiveData<Result<Account>>()
    val onBoardingState = MutableLiveData<Result<OnBoardingState>>()
    val avatarUploadEvents = MutableLiveData<OnAvatarUploadEvent>()

    fun load() {
        disposables +=
            accountRepository.getAccount()
                .subscribeBy(
                    onSuccess = { accountData.value = Result.success(it) },
                    onError = { accountData.value = Result.failure(it) }
                )

        disposables +=
            accountRepository.getCustomUserFields()
                .subscribeBy(
                    onSuccess = { customFields.value = Result.success(it) },
                    onError = { customFields.value = Result.failure(it) }
                )

        /**
         * Unlike the other two loads, a mailing list failure is only logged, so mailingLists stays
         * unset.
         */
        disposables +=
            accountRepository.getMailingLists()
                .subscribeBy(
                    onSuccess = { mailingLists.value = it },
                    onError = { Timber.e(it) }
                )
    }

    fun updateUser(
        name: String?,
        avatarPath: String?,
        customUserValues: JsonObject,
        mailingIds: List<String>
    ) {
        val mailingListsUpdate = accountRepository
            .updateMailingLists(mailingIds).toCompletable()

        val logProfileComplete = accountRepository.completeOnboarding()
            .doOnComplete { appEvents.logEvent("fb_mobile_complete_profile_setup") }

        val request = UpdateAccount.Request(name, true)
        // Steps run strictly in sequence: account update, custom fields, mailing lists, avatar,
        // onboarding completion, then the onboarding state fetch. A failure at any step skips the
        // rest.
        disposables += updateAccount.execute(request)
            .doOnError { updateError.value = it }
            .flatMapCompletable {
                // The user returned here supplies the id that the avatar is attached to.
                accountRepository.updateCustomFields(customUserValues)
                    .flatMapCompletable { user ->
                        val uploadAvatar =
                            if (!avatarPath.isNullOrBlank()) {
                                uploadAvatar(avatarPath, user.id)
                            } else {
                                Completable.complete()
                            }

                        mailingListsUpdate
                            .andThen(uploadAvatar)
                            .andThen(logProfileComplete)
                    }
            }
            .andThen(getOnOnBoardingState())
            .subscribeBy(
                onSuccess = { onBoardingState.value = Result.success(it) },
                onError = { onBoardingState.value = Result.failure(it) }
            )
    }

    private fun uploadAvatar(path: String, userId: String): Completable {
        // Each progress emission updates avatarUploadEvents. Only the final emission is treated as
        // the uploaded file, and if the upload stream emits nothing, singleOrError fails and the
        // error handler below runs.
        return fileUpload.invoke(path)
            .doOnSubscribe {
                avatarUploadEvents.value = OnAvatarUploadEvent(progress = 0) {
                    avatarUploadEvents.value = OnAvatarUploadEvent()
                }
            }
            .doOnNext {
                // Fractional progress is rounded, so 42.6 becomes 43 and 42.4 becomes 42.
                avatarUploadEvents.value = OnAvatarUploadEvent(progress = it.progress.roundToInt()) {
                    avatarUploadEvents.value = OnAvatarUploadEvent()
                }
            }
            .takeLast(1)
            .singleOrError()
            .flatMapCompletable { uploadedFile ->
                onAvatarUpload.uploadAvatar(
                    uploadedFile.fileId,
                    userId
                ).toCompletable()
            }
            .doOnComplete { avatarUploadEvents.value = OnAvatarUploadEvent() }
            .doOnError {
                avatarUploadEvents.value = OnAvatarUploadEvent(error = it) {
                    avatarUploadEvents.value = OnAvatarUploadEvent()
                }
            }
    }

    override fun onCleared() {
        // Disposing in-flight requests here stops their callbacks from writing to LiveData after
        // the ViewModel is cleared.
        disposables.clear()
    }
}
