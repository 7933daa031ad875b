package uk.co.valroro.feature.notification.data

import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.notification.domain.MarkActivitySeen

class NetworkMarkActivitySeen @Inject constructor(
    retrofit: Retrofit
) : MarkActivitySeen {

    private val api: NotificationApi = retrofit.create(NotificationApi::class.java)

    override fun markSeen(activityId: String): Completable =
        api.markActivitySeen(activityId, "")
}
