/*
 * Fetches one page of a course's members and turns each member into a cell for the members group
 * view, with avatar, first badge and verified flag. The paging metadata is mapped alongside the
 * cells.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.domain.MembersPage
import uk.co.valroro.lib.design.member.MemberAvatar
import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.lib.pagination.data.MetaDto

class GetCourseMembers @Inject constructor(
  retrofit: Retrofit,
  private val metaDtoMapper: MetaDto.Mapper,
  private val imagesMapper: ImageMapper,
) {

  private val lmsApi = retrofit.create(LmsApi::class.java)

  fun fetchCourseMembers(
    courseId: String,
    courseType: CourseType,
    page: Int?,
  ): Single<MembersPage> {
    return lmsApi.getCourseMembers(courseId, courseType.toPath(), page)
      .map { buildMembersPage(it) }
  }

  private fun buildMembersPage(response: MemberDto.ListResponse): MembersPage {
    // Null entries and members that lack an id or a display name are dropped, so a page can hold
    // fewer cells than the response.
    val cells = response.data.orEmpty().filterNotNull().mapNotNull { member ->
      val id = member.id ?: return@mapNotNull null
      val displayName = member.displayName ?: return@mapNotNull null
      val image = member.avatar?.let { imagesMapper.toImage(it) }
      val avatar = MemberAvatar(
        memberId = id,
        displayName = displayName,
        avatar = image,
        badge = member.badges.orEmpty().firstOrNull()?.iconUrl?.original?.let { Image.fromBaseUrl(it) },
        badgeText = member.badges.orEmpty().firstOrNull()?.text,
        verified = member.verified ?: false,
      )
      MembersGroupView.Cell(
        id = id,
        label = displayName,
        avatar = avatar,
      )
    }
    return MembersPage(
      data = cells,
      meta = metaDtoMapper(response.meta),
    )
  }
}
