/*
 * Turns the server's dedicated-group payload into the domain value, or null unless enabled is true
 * and the key is non-empty.
 */
package uk.co.valroro.feature.lms.data

import android.app.Application
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.lib.resources.R

data class DedicatedGroupDto(
  @SerializedName("enabled") val enabled: Boolean?,
  @SerializedName("key") val key: String?,
  @SerializedName("link_label") val linkLabel: String?,
) {

  class Mapper @Inject constructor(
    private val application: Application,
  ) {

    fun toDomain(dto: DedicatedGroupDto): Course.DedicatedGroup? {
      // A null or empty label falls back to the resource string, so "" becomes the default label
      // and "Join" stays "Join".
      val label = dto.linkLabel.takeIf { it.isNullOrEmpty().not() }
        ?: application.getString(R.string.dedicated_group_link_label)
      val key = dto.key
      if (dto.enabled == true && !key.isNullOrEmpty()) {
        return Course.DedicatedGroup(key, label)
      }
      return null
    }
  }
}
