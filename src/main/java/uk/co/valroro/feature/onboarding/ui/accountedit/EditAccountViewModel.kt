/*
 * Loads an account's custom values together with the available custom fields and exposes them, or
 * the load error, through state, while account updates report through updates. Both streams carry
 * one-shot events: each posted object holds an onConsume callback that, when the observer calls
 * it, posts an empty object so the same result is not handled twice. Every subscription goes into
 * one CompositeDisposable that is cleared with the ViewModel.
 */
package uk.co.valroro.feature.onboarding.ui.accountedit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository

@HiltViewModel
class EditAccountViewModel @Inject constructor(
    private val repository: AccountRepository
) : ViewModel() {

    val updates = MutableLiveData<OnUpdate>()

    data class OnUpdate(
        val success: Boolean? = null,
        val error: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

    val state = MutableLiveData<State>()

    data class State(
        val fields: Fields? = null,
        val error: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

    data class Fields(
        val customValues: List<*>,
        val customFields: List<*>
    )

    private val disposables = CompositeDisposable()

    init {
        // Loading starts as soon as the ViewModel is built, so the screen needs no call to request
        // the fields.
        loadUserFields()
    }

    private fun loadUserFields() {
        val customFieldsSource = repository.getCustomFields()
        val customValuesSource = repository.getAccount()

        // zip emits only once both Singles succeed; if either one fails, the combined Single fails
        // and onError posts a State that holds just the error.
        val source = Single.zip<Account, List<*>, State> (
            customValuesSource,
            customFieldsSource,
            BiFunction { account, customFields ->
                val fields = Fields(account.customValues, customFields)
                State(fields) { this.state.postValue(State()) }
            }
        )

        disposables += source.subscribeBy(
            onError = { this.state.postValue(State(error = it) { this.state.postValue(State()) }) },
            onSuccess = { this.state.postValue(it) }
        )
    }

    fun updateCustomUserValues(params: JsonObject) {
        disposables += repository.updateAccount(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    updates.postValue(OnUpdate(error = it) { updates.postValue(OnUpdate()) })
                },
                onSuccess = {
                    updates.postValue(OnUpdate(success = true) { updates.postValue(OnUpdate()) })
                }
            )
    }

    override fun onCleared() {
        // Clearing disposes pending requests, so no result is posted after the ViewModel is gone.
        disposables.clear()
    }

}
