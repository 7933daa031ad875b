/*
 * Drives a livestream chat screen. connectToChat reports CONNECTING and requests a chat session;
 * when the session arrives it starts a heartbeat, subscribes to a control channel and the
 * livestream's PubNub channel, loads the history and reports ALLOWED. Messages are held in an
 * EndlessListManagerImpl whose state subject is mirrored into LiveData, while status changes go
 * through a relay into a second LiveData. Control events are checked against the account's groups
 * before they change the status, and live chat events can prepend one message. Subscriptions share
 * one CompositeDisposable; the heartbeat keeps its own handle so it can be replaced.
 */
package uk.co.valroro.feature.livestream.ui.chat

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.rxkotlin.subscribeBy
import retrofit2.Retrofit
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListEvent
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.configuration.domain.invalidateCache
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.livestream.data.ChatConnectionStatus
import uk.co.valroro.feature.livestream.data.ChatHistoryResponseDto
import uk.co.valroro.feature.livestream.data.ChatMessage
import uk.co.valroro.feature.livestream.data.ChatMessageConverter
import uk.co.valroro.feature.livestream.data.ChatPubNubMessage
import uk.co.valroro.feature.livestream.data.ChatServiceRetrofit
import uk.co.valroro.feature.livestream.data.ControlChannelActionDto
import uk.co.valroro.feature.livestream.data.ControlChannelDto
import uk.co.valroro.feature.livestream.data.NewChatResponseDto
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.pubnub.PubNubClient
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The injected Retrofit is used only to build the chat service and is not stored.
 */
@HiltViewModel
class ChatViewModel @Inject constructor(
    private val observeAccountGroups: ObserveAccountGroups,
    private val pubNubClient: PubNubClient ,
    private val chatMessageConverter: ChatMessageConverter,
    private val gson: Gson,
    retrofit: Retrofit
) : ViewModel() {

    /**
     * Holds the livestream id given to connectToChat, not the id returned by the server; while it
     * is null, sendMessage does nothing.
     */
    private var chatSessionId: Long? = null

    private val chatService = retrofit.create(ChatServiceRetrofit::class.java)
    /**
     * Owns the message list state; both history loading and live messages update it, and its
     * stateSubject feeds chatMessagesLiveData.
     */
    private val chatMessagesManager = EndlessListManagerImpl<ChatMessage>()
    /**
     * Status changes are pushed here rather than straight to the LiveData, so each one is logged
     * before it is posted.
     */
    private val connectionStatusRelay = PublishRelay.create<ChatConnectionStatus>()

    private val chatMessagesLiveData: MutableLiveData<EndlessList<ChatMessage>> = MutableLiveData()
    private val connectionStatusLiveData: MutableLiveData<ChatConnectionStatus> = MutableLiveData()
    private val sendResultLiveData = MutableLiveData<SingleUseEvent<Boolean>>()
    /**
     * Holds the latest send outcome; an OnSendMessage with every field null means nothing is
     * pending.
     */
    private val sendMessageLiveData: MutableLiveData<OnSendMessage> = MutableLiveData()

    private val disposables = CompositeDisposable()
    /**
     * Starts as an empty disposable so startHeartbeat and onCleared can dispose it without a null
     * check.
     */
    private var heartbeatDisposable: Disposable = EmptyDisposable.INSTANCE

    init {
        // Invalidates the groups cache before the first subscription below; errors from the groups
        // stream are only logged.
        observeAccountGroups.invalidateCache()
        disposables.add(
            observeAccountGroups()
                .subscribeBy(onError = ::refreshGroupsError)
        )

        // Posted directly, bypassing the relay, so this initial value is not logged; it stays
        // until connectToChat reports CONNECTING.
        connectionStatusLiveData.postValue(ChatConnectionStatus.STREAM_FINISHED)

        // postValue lets emissions arriving on any thread reach the LiveData.
        disposables.add(
            chatMessagesManager.stateSubject.doOnNext(::chatMessagesEmit)
                .subscribeBy(onError = ::chatMessagesError, onNext = chatMessagesLiveData::postValue)
        )
        disposables.add(
            connectionStatusRelay
                .doOnNext(::chatStatusEmit)
                .subscribeBy(onError = ::chatStatusError, onNext = connectionStatusLiveData::postValue)
        )
    }

    /**
     * Each call sends a new random UUID alongside the content; the outcome goes to sendSuccess or
     * sendError, and nothing is added to the message list here.
     */
    fun sendMessage(content: String) {
        chatSessionId?.let {chatId ->
            disposables.add(
                chatService
                    .sendChatMessage(chatId, UUID.randomUUID().toString(), content)
                    .subscribeBy(onError = ::sendError, onComplete = ::sendSuccess)
            )
        }
    }

    fun getChatMessages(): MutableLiveData<EndlessList<ChatMessage>> = chatMessagesLiveData

    fun getSendMessageState(): MutableLiveData<OnSendMessage> = sendMessageLiveData
    fun getSendResult(): MutableLiveData<SingleUseEvent<Boolean>> = sendResultLiveData

    fun getConnectionStatus(): MutableLiveData<ChatConnectionStatus> = connectionStatusLiveData

    /**
     * The id is stored before the session request, so sendMessage works as soon as this returns,
     * even if the session has not been created yet.
     */
    fun connectToChat(livestreamId: Long) {
        chatSessionId = livestreamId
        chatMessagesManager.startLoading()
        connectionStatusRelay.accept(ChatConnectionStatus.CONNECTING)

        disposables.add(
            chatService
                .createChatSession()
                .subscribeBy(
                    onError = { chatSessionError(livestreamId, it) },
                    onSuccess = { onChatSessionCreated(livestreamId, it) }
                )
        )
    }

    private fun sendSuccess() {
        // Passing sendCleared as onConsumed lets the observer reset the state to an empty
        // OnSendMessage once handled, so a later observer does not see the outcome again.
        sendMessageLiveData.postValue(OnSendMessage(success = true, onConsumed = ::sendCleared))
    }

    private fun sendError(throwable: Throwable) {
        sendMessageLiveData.postValue(OnSendMessage(throwable = throwable, onConsumed = ::sendCleared))
    }

    private fun sendCleared() {
        sendMessageLiveData.postValue(OnSendMessage())
    }

    /**
     * clear disposes every member but leaves the composite usable; the heartbeat is disposed
     * separately because it is not in the composite.
     */
    @VisibleForTesting
    public override fun onCleared() {
        disposables.clear()
        heartbeatDisposable.dispose()
    }

    private fun refreshGroupsError(error: Throwable) {
        Timber.e(error, "refreshing account groupds failed")
    }

    private fun chatMessagesEmit(chatMessages: EndlessList<ChatMessage>) {
        Timber.d("chatRepository.chatMessages() emits $chatMessages")
    }

    private fun chatMessagesError(error: Throwable) {
        Timber.e(error, "chatMessages()")
    }

    private fun chatStatusError(error: Throwable) {
        Timber.e(error, "chatStatus()")
    }

    private fun chatStatusEmit(chatStatus: ChatConnectionStatus) {
        Timber.d("chatRepository.chatStatus() emits $chatStatus")
    }

    private fun chatSessionError(livestreamId: Long, throwable: Throwable) {
        Timber.w(throwable, "received an error on chat for ($livestreamId)")
        // Reads the server's error fields. For example, chat_session "unavailable" gives FULL and
        // user "must_be_premium" gives NOT_ALLOWED_FREE_USER; any other error gives
        // CONNECTION_ERROR, and the first matching branch wins.
        val basicError = BasicError(throwable).errors
        when {
            basicError["chat_session"] == "unavailable" -> connectionStatusRelay.accept(ChatConnectionStatus.FULL)
            basicError["user"] == "must_be_premium" -> connectionStatusRelay.accept(ChatConnectionStatus.NOT_ALLOWED_FREE_USER)
            else -> connectionStatusRelay.accept(ChatConnectionStatus.CONNECTION_ERROR)
        }
    }

    private fun onChatSessionCreated(livestreamId: Long, chatSessionResponse: NewChatResponseDto) {
        // The heartbeat uses the session id from the response, while channels and history use the
        // livestream id; ALLOWED is reported without waiting for the history to load.
        startHeartbeat(chatSessionResponse.chatSessionId)
        subscribeToChannels(livestreamId)
        loadChatHistory(livestreamId)
        connectionStatusRelay.accept(ChatConnectionStatus.ALLOWED)
    }

    private fun startHeartbeat(chatSessionId: Long) {
        // Disposing first ensures only one heartbeat runs. The interval fires first after 3
        // seconds and then every 3 seconds.
        heartbeatDisposable.dispose()
        heartbeatDisposable =
            Observable
                .interval(HEARTBEAT_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .doOnSubscribe { Timber.d("start heartbeat") }
                .switchMapCompletable {
                    // switchMapCompletable cancels a heartbeat request still running when the next
                    // tick arrives, and onErrorComplete stops a failed request from ending the
                    // timer.
                    chatService
                        .sendChatHeartbeat(chatSessionId)
                        .onErrorComplete()
                }
                .subscribeBy(onError = { Timber.e(it, "Heartbeat crashed") })
    }

    private fun subscribeToChannels(livestreamId: Long) {
        val controlChannel = PubNubClient.ChannelName.ControlV2
        val liveStreamChannel = PubNubClient.ChannelName.Value("livestreams.$livestreamId")
        // share lets both filtered streams below use one PubNub subscription instead of
        // subscribing twice.
        val subscriptionEvents =
            pubNubClient.subscribe(
                listOf(
                    controlChannel,
                    liveStreamChannel
                )
            )
                .share()

        // Route each event to the handler of the channel it came from
        observerControlEvents(subscriptionEvents.filter { it.channelName == controlChannel })
        observerLiveStreamEvents(subscriptionEvents.filter { it.channelName == liveStreamChannel })
    }

    private fun loadChatHistory(livestreamId: Long) {
        // A history failure is shown as an error in the list state rather than as a connection
        // status; parsed messages are appended to the end.
        disposables.add(
            chatService
                .getChatHistory(livestreamId)
                .map(::parseHistoryMessages)
                .subscribeBy(
                    onError = { chatMessagesManager.showError(null, null, it) },
                    onSuccess = ::appendChatMessages
                )
        )
    }

    private fun parseHistoryMessages(history: ChatHistoryResponseDto): List<ChatMessage> {
        // A null message list becomes empty, and entries the converter maps to null are dropped.
        return history.livestreamMessages
            .orEmpty()
            .mapNotNull { chatMessageConverter.toChatMessage(it) }
    }

    private fun observerControlEvents(observable: Observable<PubNubClient.Event>) {
        // Each control message reads only the first emitted groups page; if the stream completes
        // without emitting, firstOrError fails and the error ends this pipeline.
        val mayUseChat = observeAccountGroups()
            .take(1)
            .firstOrError()

        // A message that fails to parse is logged and skipped so the stream continues;
        // switchMapSingle drops the pending membership check of an older message when a newer one
        // arrives.
        disposables.add(
            observable
                .filter { it is PubNubClient.Event.Message }
                .cast(PubNubClient.Event.Message::class.java)
                .flatMapMaybe { event ->
                    Maybe.fromCallable { parseControlDto(event) }
                        .doOnError(::controlError)
                        .onErrorComplete()
                }
                .switchMapSingle { mapControlSingle(mayUseChat, it) }
                .subscribeBy(onError = ::controlError, onNext = ::onControlPair)
        )
    }

    private fun observerLiveStreamEvents(observable: Observable<PubNubClient.Event>) {
        // Parse failures are logged and skipped as on the control channel; each parsed batch goes
        // to addMissingMessage.
        disposables.add(
            observable
                .filter { it is PubNubClient.Event.Message }
                .cast(PubNubClient.Event.Message::class.java)
                .flatMapMaybe { event ->
                    Maybe.fromCallable { parseChatMessages(event) }
                        .doOnError(::controlError)
                        .onErrorComplete()
                }
                .subscribeBy(onError = ::controlError, onNext = ::addMissingMessage)
        )
    }

    private fun parseChatMessages(event: PubNubClient.Event.Message): List<ChatMessage> {
        // Exceptions from Gson are caught by the Maybe in observerLiveStreamEvents.
        return gson
            .fromJson(event.value, ChatPubNubMessage::class.java)
            .message
            .orEmpty()
            .mapNotNull { chatMessageConverter.toChatMessage(it) }
    }

    private fun parseControlDto(it: PubNubClient.Event.Message): ControlChannelDto {
        return gson.fromJson(it.value, ControlChannelDto::class.java)
    }

    private fun controlError(error: Throwable) {
        Timber.e(error, "failed to process control channel event")
    }

    private fun mapControlSingle(
        mayUseChat: Single<Page<Group>>,
        data: ControlChannelDto
    ) = mayUseChat.map { checkGroupMembership(data, it) }

    /**
     * Produces (isMember, data); for example, groupId 7 against a page with ids 3 and 7 gives
     * (true, data). Only the groups in this page are checked.
     */
    private fun checkGroupMembership(data: ControlChannelDto, page: Page<Group>) =
        page.data.any { it.id == data.groupId } to data

    private fun handleControlEvent(isMember: Boolean, controlDto: ControlChannelDto) {
        // A non-member always gets NOT_ALLOWED_PRIVATE_GROUP, whatever the action.
        if (!isMember) {
            connectionStatusRelay.accept(ChatConnectionStatus.NOT_ALLOWED_PRIVATE_GROUP)
        } else {
            val finishedStream =
                controlDto.action === ControlChannelActionDto.FINISHED_STREAM
            val endedStream = controlDto.action === ControlChannelActionDto.END_STREAM
            val preparingStream =
                controlDto.action === ControlChannelActionDto.PREPARING_STREAM
            val streaming = controlDto.action === ControlChannelActionDto.STREAMING
            // For enum constants, === behaves the same as ==. Actions other than these four leave
            // the status unchanged.
            when {
                finishedStream || endedStream -> {
                    connectionStatusRelay.accept(ChatConnectionStatus.STREAM_FINISHED)
                }
                preparingStream || streaming -> {
                    connectionStatusRelay.accept(ChatConnectionStatus.ALLOWED)
                }
            }
        }
    }

    // Prepends the first incoming message unless it is already in the list
    private fun addMissingMessage(messages: List<ChatMessage>) {
        // Only the first message of the batch is considered, and the rest are ignored. If the
        // subject holds no state yet, the duplicate check is skipped and the message is prepended.
        messages.firstOrNull()?.let { firstMessage ->

            chatMessagesManager
                .stateSubject
                .getValue()
                ?.items
                ?.find { it.id == firstMessage.id }
                ?.let { return }

            // applyEvent builds a new list from the current one with the message at the start, and
            // emit publishes it through stateSubject to the LiveData.
            chatMessagesManager.emit(
                chatMessagesManager
                    .applyEvent(
                        chatMessagesManager.currentList(),
                        EndlessListEvent.LoadedToBegginig(listOf(firstMessage))
                    )
            )

        }
    }

    private fun appendChatMessages(messages: List<ChatMessage>) {
        chatMessagesManager.appendItems(messages)
    }

    /**
     * Unpacks the pair from checkGroupMembership into handleControlEvent.
     */
    private fun onControlPair(pair: Pair<Boolean, ControlChannelDto>) {
        handleControlEvent(pair.first, pair.second)
    }

    /**
     * This class sets at most one of success or throwable; when all fields are null, the state is
     * cleared.
     */
    data class OnSendMessage(
        val success: Boolean? = null,
        val throwable: Throwable? = null,
        val onConsumed: (() -> Unit)? = null
    )

    private companion object {
        /**
         * The heartbeat period in seconds, used by startHeartbeat.
         */
        const val HEARTBEAT_INTERVAL_SECONDS = 3L
    }
}
