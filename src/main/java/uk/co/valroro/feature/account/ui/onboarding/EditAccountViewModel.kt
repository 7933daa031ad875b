/*
 * Loads the account's custom user values together with the custom field definitions as soon as the
 * view model is built, and posts them as one State on `state`. If loading fails, it posts a State
 * carrying the error instead. Saving sends a JSON payload through the repository and reports the
 * result on `updates`. Each posted value carries an onConsume callback that posts an empty
 * instance, so the observer can clear a one-shot result after handling it. All subscriptions share
 * one CompositeDisposable, which is cleared in onCleared.
 */
package uk.co.valroro.feature.account.ui.onboarding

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
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.account.domain.CustomValue

@HiltViewModel
class EditAccountViewModel @Inject constructor(
  private val repository: AccountRepository
) : ViewModel() {

  val updates = MutableLiveData<OnUpdate>()
  val state = MutableLiveData<State>()
  private val disposables = CompositeDisposable()

  data class OnUpdate(
    val success: Boolean? = null,
    val error: Throwable? = null,
    val onConsume: (() -> Unit)? = null
  )

  data class State(
    val fields: Fields? = null,
    val error: Throwable? = null,
    val onConsume: (() -> Unit)? = null
  )

  data class Fields(
    val customValues: List<CustomValue>,
    val customFields: List<CustomUserField>
  )

  /**
   * Loading starts at construction, so observers of `state` receive fields without calling
   * anything.
   */
  init {
    loadUserFields()
  }

  private fun loadUserFields() {
    val customFieldsSingle = repository.fetchCustomUserFields()
    val accountSingle = repository.observeAccountSingle()
    // zip emits only after both singles succeed. If either fails, onError posts the error and no
    // Fields are delivered.
    disposables += Single
      .zip(
        accountSingle,
        customFieldsSingle,
        BiFunction<Account, List<CustomUserField>, State> { account, customFields ->
          val fields = Fields(
            customValues = account.customUserValues,
            customFields = customFields
          )

          return@BiFunction State(
            fields = fields,
            onConsume = { state.postValue(State()) }
          )
        }
      )
      .subscribeBy(
        onError = { error ->
          state.postValue(
            State(
              error = error,
              onConsume = { state.postValue(State()) }
            )
          )
        },
        onSuccess = { state -> this.state.postValue(state) }
      )
  }

  fun saveAccount(params: JsonObject) {
    // Success and failure go to `updates`, not `state`, so a save result never replaces the loaded
    // fields.
    disposables += repository.updateCustomUserValues(params)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = {
          updates.postValue(
            OnUpdate(
              error = it,
              onConsume = { updates.postValue(OnUpdate()) }
            )
          )
        },
        onSuccess = {
          updates.postValue(
            OnUpdate(
              success = true,
              onConsume = { updates.postValue(OnUpdate()) }
            )
          )
        }
      )
  }

  override fun onCleared() {
    // Clearing disposes subscriptions that are still running, so no value is posted after the view
    // model is gone.
    disposables.clear()
  }
}
