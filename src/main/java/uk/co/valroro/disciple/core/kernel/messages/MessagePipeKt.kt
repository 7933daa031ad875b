/*
 * Top-level versions of the pipe's error posting for code that holds only the LiveData: a
 * Throwable is first turned into a BasicError, then a ConnectException becomes NoInternet and
 * every other exception becomes an ErrorMessage.
 */
@file:JvmName("MessagePipeKt")

package uk.co.valroro.disciple.core.kernel.messages

import androidx.lifecycle.MutableLiveData
import java.net.ConnectException
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.toBasicError

fun postThrowable(message: MutableLiveData<MessagePipe.Message>, th: Throwable) {
    postBasicError(message, th.toBasicError())
}

fun postBasicError(message: MutableLiveData<MessagePipe.Message>, basicError: BasicError) {
    when (basicError.exception) {
        is ConnectException ->
            message.postValue(MessagePipe.Message.NoInternet)
        else ->
            message.postValue(MessagePipe.Message.ErrorMessage(basicError))
    }
}
