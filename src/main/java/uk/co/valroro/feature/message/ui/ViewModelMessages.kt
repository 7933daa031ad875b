/*
 * Keeps the messaging screens' state. In init it subscribes to the repository's friends,
 * conversations, errors and messages streams and to message notifications, and copies each
 * emission into a public LiveData on the main thread. Public methods start one-off repository or
 * network calls, and the results handled here are written to SingleUseEvent LiveData, exitResult
 * or the OnSendMessage holder. Every subscription goes into one CompositeDisposable that onCleared
 * clears. The open conversation is the Long saved under KEY_ID in the SavedStateHandle, which
 * storedId reads for sending, fetching and loading.
 */
package uk.co.valroro.feature.message.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.Path
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationListItem
import uk.co.valroro.feature.message.data.ConversationMessage
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.feature.message.domain.ObserveMessagesNotifications
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent
import uk.co.valroro.lib.resources.R

@HiltViewModel
class ViewModelMessages @Inject constructor(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val conversationRepository: ConversationsRepository,
    private val requestsRepository: FriendRequestsRepository,
    private val accountRepository: AccountRepository,
    private val retrofit: Retrofit,
    observeMessagesNotifications: ObserveMessagesNotifications
) : ViewModel() {

    companion object {
        private const val TAG = "ViewModelMessages"

        /**
         * SavedStateHandle key read by storedId. If nothing is stored under it, storedId falls
         * back to 0.
         */
        const val KEY_ID = "ID"
    }

    /**
     * Owns every subscription this class starts, including the Disposables returned by
     * fire-and-forget repository calls, so all of them end together in onCleared.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    val friends: MutableLiveData<EndlessList<Friend>> = MutableLiveData()
    val conversationCreatedEvent: MutableLiveData<SingleUseEvent<Long>> = MutableLiveData()
    val createConversationError: MutableLiveData<BasicError> = MutableLiveData()
    val exitedConversationEvent: MutableLiveData<SingleUseEvent<Long>> = MutableLiveData()
    val exitError: MutableLiveData<BasicError> = MutableLiveData()
    val conversations: MutableLiveData<EndlessList<ConversationListItem>> = MutableLiveData()
    val conversationsError: MutableLiveData<BasicError> = MutableLiveData()
    val messages: MutableLiveData<EndlessList<ConversationMessage>> = MutableLiveData()
    /**
     * Pairs the created conversation with the requestId given to createConversation, so the
     * observer can tell which request produced it.
     */
    val conversationNavigationEvent: MutableLiveData<SingleUseEvent<Pair<Conversation, String>>> =
        MutableLiveData()
    val currentConversation: MutableLiveData<Conversation> = MutableLiveData()

    private val messageIdEvent: MutableLiveData<SingleUseEvent<String>> = MutableLiveData()

    private val exitResultMutable: MutableLiveData<SingleUseEvent<Result<Unit>>> = MutableLiveData()
    /**
     * Read-only view of exitResultMutable. Only leaveConversation's callbacks write to it.
     */
    val exitResult: LiveData<SingleUseEvent<Result<Unit>>> = exitResultMutable

    /**
     * Holds the outcome of the last send, either a message or a throwable. It is reset to an empty
     * OnSendMessage once the observer calls its onConsumed.
     */
    val sendMessage: MutableLiveData<OnSendMessage> = MutableLiveData()

    /**
     * The handlers of these four subscriptions assign LiveData.value, which throws off the main
     * thread; the repository emits on its io threads, so each is switched to the main thread.
     */
    init {
        conversationRepository.observeFriends()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = ::postFriends,
                onError = ::logFriendsDataError
            )
            .addTo(disposables)

        conversationRepository.observeConversations()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = ::postConversations,
                onError = ::logConversationsDataError
            )
            .addTo(disposables)

        conversationRepository.observeErrors()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = ::postConversationsError,
                onError = ::logConversationsError
            )
            .addTo(disposables)

        conversationRepository.observeMessages()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = ::postMessages,
                onError = ::logMessagesDataError
            )
            .addTo(disposables)

        // Unlike the four repository streams, this one is not only mirrored into LiveData. Each
        // notification starts further fetches in handleNewMessageNotification.
        observeMessagesNotifications.observeMessages()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = ::handleNewMessageNotification,
                onError = ::logObserveNotificationsError
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes the current subscriptions but leaves the container usable. Anything added
        // later would still be subscribed.
        disposables.clear()
    }

    fun hasConversations(): Boolean {
        return conversationRepository.hasConversationsNextPage()
    }

    fun addFriend(userId: String) {
        val id = userId.toLong()
        requestsRepository.acceptFriendRequest(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::postExitError,
                onComplete = { postExitedConversation(id) }
            )
            .addTo(disposables)
    }

    fun isCurrentAccount(id: String): Boolean {
        // When no account is signed in, the left side becomes an empty string, so any non-empty id
        // returns false.
        return accountRepository.currentAccount?.id
            .orEmpty() == id
    }

    fun markMessageRead(message: ConversationMessage?) {
        // A null message, or a message with a null id, returns here without starting any request.
        val messageId = message?.id ?: return

        conversationRepository.markMessageRead(messageId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { postMessageIdEvent(messageId, it) },
                onError = { logMarkMessageReadError(messageId, it) }
            )
            .addTo(disposables)
    }

    fun refreshConversations() {
        // The repository call's result is not read here. Only its Disposable is kept, so onCleared
        // can stop the load.
        conversationRepository.loadNextConversationsPage()
            .addTo(disposables)
    }

    fun deleteConversation(item: ConversationListItem) {
        // Delegates straight to the repository. Nothing is subscribed here, so there is no
        // callback and no Disposable to track.
        conversationRepository.removeConversationItem(item)
    }

    fun sendMessageContent(content: String) {
        // The conversation id comes from saved state, so with no KEY_ID entry the message is sent
        // to "0".
        conversationRepository.sendMessage(
            storedId.toString(),
            content
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = ::postSendMessageSuccess,
                onError = ::handleSendMessageError
            )
            .addTo(disposables)
    }

    fun removeFriend(userId: String) {
        // toLong throws NumberFormatException on a non-numeric userId before any request is made.
        // addFriend has the same precondition.
        val id = userId.toLong()
        requestsRepository.ignoreFriendRequest(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::postCreateConversationError,
                onComplete = { postConversationCreated(id) }
            )
            .addTo(disposables)
    }

    fun refreshFriends() {
        conversationRepository.loadNextFriendsPage()
            .addTo(disposables)
    }

    fun createConversation(ids: List<Long>, requestId: String) {
        // Only success updates LiveData, through conversationNavigationEvent. A failure is logged
        // and nothing reaches the UI.
        conversationRepository.createConversation(ids)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { postConversationWithMessage(requestId, it) },
                onError = ::logCreateConversationError
            )
            .addTo(disposables)
    }

    fun leaveConversation(conversationId: Long) {
        // Builds a fresh Retrofit implementation of ConversationsApi on every call. There is no
        // observeOn, so both callbacks run on the io thread and publish through postEvent rather
        // than a direct value assignment.
        retrofit.create(ConversationsApi::class.java)
            .exitConversation(conversationId)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onComplete = {
                    postExitSuccess()
                },
                onError = { throwable ->
                    postExitFailure(throwable)
                }
            )
            .addTo(disposables)
    }

    fun clearNotifications() {
        conversationRepository.fetchPendingRequests()
            .addTo(disposables)
    }

    fun loadMessages() {
        conversationRepository.fetchFriends("1", "")
            .addTo(disposables)
    }

    fun markConversationRead() {
        // Fetches messages for the conversation saved under KEY_ID, sending "0" when none is
        // stored.
        conversationRepository.fetchMessages(storedId.toString())
            .addTo(disposables)
    }

    fun loadNextPage() {
        conversationRepository.loadNextMessagesPage()
            .addTo(disposables)
    }

    fun loadConversation() {
        conversationRepository.getConversation(storedId.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = ::postCurrentConversation,
                onError = ::logGetConversationError
            )
            .addTo(disposables)
    }

    /**
     * Read from saved state on every access rather than cached, so it reflects the current KEY_ID
     * value.
     */
    val storedId: Long
        get() = savedStateHandle.get<Long>(KEY_ID) ?: 0L

    private fun clearSendMessageState() {
        // Runs on the main thread because it is only reached through onConsumed, and it replaces
        // the last outcome with an empty holder.
        sendMessage.value = OnSendMessage()
    }

    private fun postFriends(data: EndlessList<Friend>) {
        friends.value = data
    }

    private fun postExitSuccess() {
        exitResultMutable.postEvent(Result.success(Unit))
    }

    private fun postSendMessageSuccess(message: ConversationMessage) {
        // Passed as a reference so the observer can clear the state after showing the result,
        // without knowing about this ViewModel.
        val onConsumed = ::clearSendMessageState
        sendMessage.value = OnSendMessage(
            message = message,
            onConsumed = onConsumed
        )
    }

    private fun handleSendMessageError(throwable: Throwable) {
        // Looks for a "conversation" entry among the parsed server errors. For example,
        // "cannot_send_to_system_conversation" becomes an IllegalStateException carrying that
        // string resource, and any other reason becomes send_message_failed.
        val reason = BasicError.parseErrors(throwable)["conversation"]
        val error = if (reason != null) {
            val errorMessageRes = when (reason) {
                "cannot_send_to_system_conversation" -> R.string.cannot_send_to_system_conversation
                else -> R.string.send_message_failed
            }
            IllegalStateException(application.getString(errorMessageRes))
        } else {
            // With no "conversation" entry the original throwable is passed on unchanged, so
            // network and parsing failures keep their own type.
            throwable
        }
        val onConsumed = ::clearSendMessageState
        sendMessage.value = OnSendMessage(
            throwable = error,
            onConsumed = onConsumed
        )
    }

    private fun postExitError(it: Throwable) {
        exitError.value = BasicError(it)
    }

    private fun postConversations(data: EndlessList<ConversationListItem>) {
        conversations.value = data
    }

    private fun postConversationsError(basicError: BasicError) {
        conversationsError.value = basicError
    }

    private fun postMessages(data: EndlessList<ConversationMessage>) {
        messages.value = data
    }

    private fun postExitFailure(throwable: Throwable) {
        Timber.e(throwable, "Failed to exit messages")
        // Logged before posting, so the failure is recorded even if no observer is attached to
        // exitResult.
        exitResultMutable.postEvent(Result.failure(throwable))
    }

    private fun postExitedConversation(conversationId: Long) {
        exitedConversationEvent.value = SingleUseEvent(conversationId)
    }

    private fun postCreateConversationError(throwable: Throwable) {
        createConversationError.value = BasicError(throwable)
    }

    private fun postConversationCreated(conversationId: Long) {
        conversationCreatedEvent.value = SingleUseEvent(conversationId)
    }

    private fun postConversationWithMessage(requestId: String, conversation: Conversation) {
        conversationNavigationEvent.value = SingleUseEvent(conversation to requestId)
    }

    private fun postCurrentConversation(conversation: Conversation) {
        currentConversation.value = conversation
    }

    private fun postMessageIdEvent(
        messageRequestId: String,
        messageId: String
    ) {
        messageIdEvent.value = SingleUseEvent(messageRequestId)
    }

    private fun handleNewMessageNotification(it: ConversationMessage) {
        // Pending requests are refetched for every notification, whichever conversation it belongs
        // to.
        conversationRepository.fetchPendingRequests()
            .addTo(disposables)

        // Reload the open conversation only when the new message belongs to it
        val isInCurrentConversation = storedId == it.conversationId.toLong()
        // For example, with storedId 42, a message whose conversationId is "42" triggers
        // fetchMessages("42"), while one from "7" only refetches pending requests.
        if (isInCurrentConversation) {
            conversationRepository.fetchMessages(it.conversationId)
                .addTo(disposables)
        }
    }

    private fun logFriendsDataError(it: Throwable) {
        Timber.e(it, "${TAG}#friendsData")
    }

    private fun logCreateConversationError(it: Throwable) {
        Timber.e(it, "${TAG}#createConversation")
    }

    private fun logConversationsDataError(it: Throwable) {
        Timber.e(it, "${TAG}#conversationsData")
    }

    private fun logConversationsError(it: Throwable) {
        Timber.e(it, "${TAG}#conversationsError")
    }

    private fun logMessagesDataError(it: Throwable) {
        Timber.e(it, "${TAG}#messagesData")
    }

    private fun logObserveNotificationsError(it: Throwable) {
        Timber.e(it, "observeMessagesNotifications() failed")
    }

    private fun logGetConversationError(it: Throwable) {
        Timber.e(it, "getConversation")
    }

    private fun logMarkMessageReadError(messageId: String, it: Throwable) {
        Timber.e(it, "markMessageRead($messageId) failed")
    }

    interface ConversationsApi {
        /**
         * Removes the caller's membership of the conversation. The Completable completes on a
         * successful response and errors otherwise.
         */
        @DELETE("/api/v1/conversations/{conversationId}/membership")
        fun exitConversation(@Path("conversationId") conversationId: Long): Completable
    }

    /**
     * Only one of message and throwable is set in a given instance. onConsumed is set in both
     * cases, and the all-null default means nothing is pending.
     */
    data class OnSendMessage(
        val message: ConversationMessage? = null,
        val throwable: Throwable? = null,
        val onConsumed: (() -> Unit)? = null
    )
}
