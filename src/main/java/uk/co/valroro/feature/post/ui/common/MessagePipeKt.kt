/*
 * Converts failures into MessagePipe messages posted on a LiveData: a ConnectException becomes
 * NoInternet, and anything else is wrapped in ErrorMessage.
 */
package uk.co.valroro.feature.post.ui.common

import androidx.lifecycle.MutableLiveData
import java.net.ConnectException
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.toBasicError

fun postError(message: MutableLiveData<MessagePipe.Message>, th: Throwable) {
  postBasicError(message, th.toBasicError())
}

fun postBasicError(message: MutableLiveData<MessagePipe.Message>, basicError: BasicError) {
  if (basicError.exception is ConnectException) {
    // Setting value directly requires the main thread, as MutableLiveData.setValue does.
    message.value = MessagePipe.Message.NoInternet
  } else {
    message.value = MessagePipe.Message.ErrorMessage(basicError)
  }
}
