package uk.co.valroro.feature.notification.data

import dagger.Reusable
import java.time.LocalDateTime
import java.time.OffsetDateTime
import javax.inject.Inject
import uk.co.valroro.feature.notification.domain.NotificationActivity

@Reusable
class ActivitiesConverter @Inject constructor() {

    fun convertActivitiesResponse(dto: ActivitiesResponseDto): List<NotificationActivity> =
        dto.activities.orEmpty().filterNotNull().mapNotNull { convertActivity(it) }

    /**
     * A missing id yields null, so the list drops that activity. A malformed happened_at makes
     * OffsetDateTime.parse throw, which fails the whole list.
     */
    fun convertActivity(dto: ActivitiesResponseDto.ActivityDto) = dto.id?.let { id ->
        NotificationActivity(
            id = id,
            isRead = dto.seen ?: false,
            text = dto.text,
            date = dto.happenedAt?.let { OffsetDateTime.parse(it).toLocalDateTime() },
            target = dto.action.orEmpty(),
            action = dto.actionV2,
            avatarUrl = dto.imageUrl.orEmpty()
        )
    }
}
