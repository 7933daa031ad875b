package uk.co.valroro.feature.notification.data

import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.notification.domain.MarkAllAsRead

class NetworkMarkAllAsRead @Inject constructor(
    retrofit: Retrofit
) : MarkAllAsRead {

    private val api: NotificationApi = retrofit.create(NotificationApi::class.java)

    /**
     * true marks every activity seen and false calls the undo endpoint. Both send an empty
     * placeholder body.
     */
    override fun markAll(mark: Boolean): Completable = when (mark) {
        true -> api.markAllAsRead(body = "")
        false -> api.undoMarkAllAsRead(body = "")
    }
}
