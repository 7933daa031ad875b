package uk.co.valroro.feature.notification.data

import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.notification.domain.ResetUnreadActivitiesCounter

class NetworkResetUnreadActivitiesCounter @Inject constructor(
    retrofit: Retrofit
) : ResetUnreadActivitiesCounter {

    private val api: NotificationApi = retrofit.create(NotificationApi::class.java)

    /**
     * This hits new_activities/mark_as_seen, which is separate from the per-activity mark_as_seen
     * endpoint.
     */
    override fun invoke(): Completable =
        api.resetUnreadActivitiesCounter(body = "")
}
