package uk.co.valroro.feature.notification.data

import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.notification.domain.GetNotificationActivities
import uk.co.valroro.feature.notification.domain.NotificationActivity

class NetworkGetNotificationActivities @Inject constructor(
    retrofit: Retrofit,
    private val converter: ActivitiesConverter
) : GetNotificationActivities {

    private val api: NotificationApi = retrofit.create(NotificationApi::class.java)

    /**
     * Conversion runs inside map. A single unparseable date turns the whole Single into an error
     * rather than skipping that entry.
     */
    override fun invoke(): Single<List<NotificationActivity>> =
        api.getNotificationActivities().map(converter::convertActivitiesResponse)
}
