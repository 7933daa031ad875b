/*
 * Backs a screen that shows friends and creates a conversation from selected ones, exposing
 * results as LiveData set on the main thread. Friend loading, paging and search calls only start
 * repository work, and their results and failures arrive through the two streams that loadFriends
 * subscribes to, so loadFriends must be called to see them. createConversation posts its single
 * result, or its wrapped error, directly. Every request and subscription shares one
 * CompositeDisposable, which reset clears and onCleared disposes.
 */
package uk.co.valroro.feature.message.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import timber.log.Timber

import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationsRepository

@HiltViewModel
class ViewModelCreateConversation @Inject constructor(
    private val repository: ConversationsRepository
) : ViewModel() {
    val friends = MutableLiveData<EndlessList<Friend>>()
    val conversation = MutableLiveData<Conversation>()
    val error = MutableLiveData<BasicError>()
    private val disposables = CompositeDisposable()

    fun loadFirstPage() {
        // Only the request's Disposable is kept here; the loaded page reaches friends through
        // observeFriends.
        disposables += repository.fetchFriends("1", "20")
    }

    fun loadSummary() {
        disposables += repository.loadNextFriendsPage()
    }

    fun searchFriends(query: String) {
        disposables += repository.searchFriends(query)
    }

    fun loadFriends() {
        // Stream errors end this subscription and are only logged, never posted to error.
        // The friends list emits on the network threads; LiveData is set on the main thread.
        disposables += repository.observeFriends().observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = { logAttachError(it) }, onNext = ::postFriends)
        // Failed friend loads and searches reach the screen, which hides its spinner and says so.
        disposables += repository.observeErrors().observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = { logAttachError(it) }, onNext = { error.value = it })
    }

    fun createConversation(friendIds: List<Long>) {
        disposables += repository
            .createConversation(friendIds)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = ::postError, onSuccess = ::postConversation)
    }

    fun reset() {
        // clear() cancels all work, including the loadFriends streams, but keeps the container
        // usable, so loadFriends must be called again after reset to keep receiving friends.
        disposables.clear()
        conversation.value = null
        error.value = null
    }

    override fun onCleared() {
        // dispose() rather than clear(), so anything added after this is disposed at once.
        disposables.dispose()
        super.onCleared()
    }

    private fun postFriends(friends: EndlessList<Friend>) {
        this.friends.value = friends
    }

    private fun postConversation(conversation: Conversation) {
        this.conversation.value = conversation
    }

    private fun postError(error: Throwable) {
        // Unlike the friend streams, a failed creation reaches the screen as a BasicError.
        this.error.value = BasicError(error)
    }

    private companion object {
        const val TAG = "ViewModelCreateConversation"

        fun logAttachError(error: Throwable) = Timber.e(error, "$TAG#attach")
    }
}
