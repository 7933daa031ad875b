/*
 * Runs the display-name change dialog's state machine and its network call. dispatchEvent picks a
 * reducer by the current viewState and posts the state that reducer returns. updateName calls the
 * repository, turns the HTTP response into a DTO and then a NameChangeResponse, and observes the
 * result on the main thread. A success with no error pair goes through dispatchEvent as
 * NotifySuccess. An error pair or a failure skips viewState and is posted on the events stream
 * instead. Subscriptions are held in disposables until onCleared.
 */
package uk.co.valroro.feature.settings.ui.name

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import retrofit2.Response
import timber.log.Timber
import uk.co.valroro.feature.account.data.ChangeDisplayNameResponseDto
import uk.co.valroro.feature.account.domain.NameChangeResponse
import uk.co.valroro.feature.account.domain.SettingsRepository
import uk.co.valroro.lib.resources.R

@HiltViewModel
internal class ChangeNameDialogVM @Inject constructor(
    private val context: Application,
    private val settingsRepository: SettingsRepository
) : ViewModel() {
    val viewState = MutableLiveData<ChangeNameDialogView>()
    /**
     * Exposed read-only as events; every OnUpdate posted here carries an onConsume that replaces
     * it with an all-null OnUpdate.
     */
    private val mutableEvents = MutableLiveData<OnUpdate>()
    private val disposables = CompositeDisposable()
    val events: LiveData<OnUpdate> = mutableEvents


    init {
        // A starting value is required, because dispatchEvent returns without doing anything while
        // viewState.value is null.
        viewState.value = ChangeNameDialogView.Ready(false)
    }

    // Maps an HTTP response to a DTO; non-200 responses carry a (title, message) error pair.
    private fun handleHttpResponse(it:Response<ChangeDisplayNameResponseDto>):ChangeDisplayNameResponseDto{
        // Only exactly 200 counts as success, so any other code, including other 2xx codes, goes
        // to error parsing; a null body makes the !! throw, which the enclosing Single.map turns
        // into onError.
        if(it.code() == 200){
            return it.body()!!
        }else{
            val gson = Gson()
            // A missing error body becomes "{}", which parses to a DTO whose errors are null, so
            // errors falls back to an empty map.
            val stringBody = it.errorBody()?.string() ?: "{}"
            val errorResponse = gson.fromJson(stringBody, ErrorResponseDto::class.java)
            val errors = errorResponse?.errors ?: emptyMap()
            val user = errors.getOrDefault("user", "")
            val displayName = errors.getOrDefault("display_name", "")
            // The user key is checked before display_name. For example,
            // {"user":"not_available","display_name":"x"} takes the second branch,
            // {"display_name":"not_available"} takes the third, and anything else takes the
            // fallback, whose message has the map's text, such as "{foo=bar}", appended.
            var errMessage:Pair<String,String> =
                when {
                    user ==  "display_name_change_unavailable"-> {
                        Pair(context.getString(R.string.e2), context.getString(R.string.p0))
                    }
                    user ==  "not_available" -> {
                        Pair(context.getString(R.string.U0), context.getString(R.string.V0))
                    }
                    displayName ==  "not_available" -> {
                        Pair(context.getString(R.string.U0), context.getString(R.string.V0))
                    }
                    else -> {
                        Pair(context.getString(R.string.d7), context.getString(R.string.P0) + " " + errors)
                    }
                }
            // updateName reads this pair back through response.error; a null pair there means
            // success.
            return ChangeDisplayNameResponseDto(errMessage)
        }
    }

    /**
     * Returns the same result as reduceFromReady for every event, so an Error state can be left by
     * fresh input or a resend.
     */
    private fun reduceFromError(event: ChangeNameDialogViewEvent): ChangeNameDialogView =
        when (event) {
            is ChangeNameDialogViewEvent.UserInput -> ChangeNameDialogView.Ready(
                event.errorTitle == null && event.errorMessage == null,
                event.errorTitle,
                event.errorMessage
            )
            is ChangeNameDialogViewEvent.Sending -> ChangeNameDialogView.Progress(event.name)
            is ChangeNameDialogViewEvent.NotifySuccess -> ChangeNameDialogView.Success(
                event.name
            )
            is ChangeNameDialogViewEvent.NotifyError -> ChangeNameDialogView.Error(
                event.error ?: "Unknown"
            )
        }


    /**
     * While sending, input and repeated Sending return the same instance, and NotifySuccess keeps
     * the name held by Progress rather than the event's name.
     */
    private fun reduceFromProgress(
        view: ChangeNameDialogView.Progress,
        event: ChangeNameDialogViewEvent
    ): ChangeNameDialogView =
        when (event) {
            is ChangeNameDialogViewEvent.UserInput -> view
            is ChangeNameDialogViewEvent.Sending -> view
            is ChangeNameDialogViewEvent.NotifySuccess -> ChangeNameDialogView.Success(
                view.name
            )
            is ChangeNameDialogViewEvent.NotifyError -> ChangeNameDialogView.Error(
                event.error ?: "Unknown"
            )
        }

    /**
     * The submit flag is true only when both error fields are null, e.g. UserInput(null, "too
     * short") gives Ready(false, null, "too short"); a null error becomes "Unknown".
     */
    private fun reduceFromReady(event: ChangeNameDialogViewEvent): ChangeNameDialogView =
        when (event) {
            is ChangeNameDialogViewEvent.UserInput -> ChangeNameDialogView.Ready(
                event.errorTitle == null && event.errorMessage == null,
                event.errorTitle,
                event.errorMessage
            )
            is ChangeNameDialogViewEvent.Sending -> ChangeNameDialogView.Progress(
                event.name
            )
            is ChangeNameDialogViewEvent.NotifySuccess -> ChangeNameDialogView.Success(
                event.name
            )
            is ChangeNameDialogViewEvent.NotifyError -> ChangeNameDialogView.Error(
                event.error ?: "Unknown"
            )
        }


    /**
     * postValue applies the new state later on the main thread, so two dispatches in one
     * main-thread turn both reduce from the older value; Success is terminal and ignores all
     * events.
     */
    fun dispatchEvent(event: ChangeNameDialogViewEvent) {
        val currentState = viewState.value ?: return
        viewState.postValue(
            when (currentState) {
                is ChangeNameDialogView.Ready -> reduceFromReady(event)
                is ChangeNameDialogView.Error -> reduceFromError(event)
                is ChangeNameDialogView.Progress -> reduceFromProgress(currentState, event)
                is ChangeNameDialogView.Success -> currentState
            }
        )
    }

    /**
     * A null name starts no request and changes nothing.
     */
    fun updateName(name: String?) {
        if (name != null) {
           val changeDisplayNameSingle = settingsRepository.changeDisplayName(name =name ) .map{
                handleHttpResponse(it)
            }.map{ response ->
                NameChangeResponse(response.error)
             }.observeOn(AndroidSchedulers.mainThread())


            disposables += changeDisplayNameSingle
                .subscribeBy(
                    onSuccess = {
                        if(it.namePair== null){
                            dispatchEvent(ChangeNameDialogViewEvent.NotifySuccess((name)))
                        }else{
                            // The error goes out as a one-shot event; viewState is left as it was.
                            mutableEvents.postValue(OnUpdate(
                                it.namePair?.first,
                                it.namePair?.second,
                                onConsume = { mutableEvents.postValue(OnUpdate()) }
                                ))
                         }
                    },
                    onError = {
                        Timber.e(it)
                        mutableEvents.postValue(OnUpdate(
                            context.getString(R.string.d7),
                            context.getString(R.string.P0),
                            onConsume = { mutableEvents.postValue(OnUpdate()) }
                        ))
                    }
                )
        }
    }

    override fun onCleared() {
        // Disposes pending subscriptions so their callbacks cannot post after the ViewModel is
        // gone.
        disposables.clear()
    }

    companion object

    /**
     * The all-null default instance serves as the marker for a consumed event.
     */
    internal data class OnUpdate(
        val errorTitle: String? = null,
        val errorMessage: String? = null,
        val onConsume: (() -> Unit)? = null
    )

}
