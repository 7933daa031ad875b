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
            seen = dto.seen ?: false,
            text = dto.text,
            happenedAt = dto.happenedAt?.let { OffsetDateTime.parse(it).toLocalDateTime() },
            action = dto.action.orEmpty(),
            actionV2 = dto.actionV2,
            imageUrl = dto.imageUrl.orEmpty()
        )
    }
}
