/*
 * Fetches the activities total count through a Retrofit-created NotificationApi and maps the
 * response to an Int, so callers never handle the DTO.
 */
package uk.co.valroro.feature.notification.domain

import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.notification.data.ActivitiesTotalCountDto
import uk.co.valroro.feature.notification.data.NotificationApi

@Reusable
class GetActivitiesTotalCount @Inject constructor(
    retrofit: Retrofit
) {

    private val api = retrofit.create(NotificationApi::class.java)

    fun fetchTotalCount(): Single<Int> {
        return api.getActivitiesTotalCount()
            .map(ActivitiesTotalCountDto::toCount)
    }
}

private fun ActivitiesTotalCountDto.toCount(): Int {
    // A null totalCount becomes 0, so a response without the field reads as zero.
    return totalCount ?: 0
}
