/*
 * Carries one-shot screen messages from a view model to its screen through one MutableLiveData
 * that the implementer supplies. Each helper wraps its input in a Message subtype and calls
 * postValue, so it may be called from any thread while the observer runs on the main thread.
 * Throwables reach postBasicError through toBasicError.
 */
package uk.co.valroro.disciple.core.kernel.messages

import androidx.lifecycle.MutableLiveData
import java.net.ConnectException
import java.net.UnknownHostException
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.toBasicError

interface MessagePipe {

    val message: MutableLiveData<Message>

    fun postNoMessage() {
        message.postValue(Message.NoMessage)
    }

    fun postMessage(text: String, style: SnackBarStyle = SnackBarStyle.REGULAR) {
        message.postValue(Message.TextMessage(text, style))
    }

    fun postErrorText(text: String) {
        message.postValue(Message.ErrorMessage(BasicError(-1, text)))
    }

    fun postNoInternet() {
        message.postValue(Message.NoInternet)
    }

    fun postBasicError(basicError: BasicError) {
        // An UnknownHostException or ConnectException becomes NoInternet, and the BasicError
        // itself is dropped; any other exception becomes an ErrorMessage carrying the whole
        // BasicError.
        when (basicError.exception) {
            is UnknownHostException, is ConnectException ->
                postNoInternet()
            else ->
                message.postValue(Message.ErrorMessage(basicError))
        }
    }

    fun postErrorRes(text: String) {
        message.postValue(Message.ErrorResMessage(text))
    }

    /**
     * Called when the screen showing this pipe goes away: the last message is cleared so a later
     * observer does not show it again.
     */
    fun release() {
        postNoMessage()
    }

    fun onError(th: Throwable) {
        postBasicError(th.toBasicError())
    }

    /**
     * The caller's handler runs before the message is posted, so if it throws, nothing is posted.
     */
    fun Throwable.handleError(onErrorHandler: (Throwable) -> Unit) {
        onErrorHandler(this)
        onError(this)
    }

    sealed class Message {

        object NoMessage : Message()

        data class TextMessage(val message: String, val style: SnackBarStyle = SnackBarStyle.REGULAR) : Message()

        class ErrorResMessage(val text: String) : Message()

        class ErrorMessage(val basicError: BasicError) : Message()

        object NoInternet : Message()
    }

    /** A view model that hands its pipe to the screen showing the messages. */
    interface Holder {
        val messagePipe: MessagePipe
    }

    enum class SnackBarStyle {
        REGULAR, GREEN, POST_TINT
    }

    companion object {

        /**
         * Each call makes a new pipe whose LiveData starts empty, so observers receive nothing
         * until the first post.
         */
        fun create(): MessagePipe = object : MessagePipe {
            override val message = MutableLiveData<Message>()
        }
    }
}
