package uk.co.valroro.feature.invite.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.lib.resources.R

/**
 * Loads the member's invite link when created and holds what the invite screen shows. shareText
 * carries the text to share to the fragment, which opens the share sheet.
 */
@HiltViewModel
class InviteFragmentVM @Inject constructor(
    val context: Application,
    private val accountRepository: AccountRepository,
    val analytics: AnalyticsClient
) : ViewModel() {

    val inviteModel = MutableLiveData(InviteModel(name = context.getString(R.string.app_name)))
    val copyButtonState = MutableLiveData(InviteCopyButtonState.LOADING)
    val message = MutableLiveData<String>()
    val error = MutableLiveData<Throwable>()
    val shareText: PublishSubject<String> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    init {
        loadInviteLink()
    }

    fun loadInviteLink() {
        copyButtonState.value = InviteCopyButtonState.LOADING
        disposables += accountRepository.getReferralInviteLink()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = InviteFragmentOnSuccess(this),
                onError = InviteFragmentOnError(this)
            )
    }

    /**
     * Runs a button's action on the current model; nothing runs before a model exists.
     */
    fun perform(action: (InviteModel) -> Unit) {
        inviteModel.value?.let(action)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
