/*
 * Maps each MembershipType to a string resource through an extension function.
 */
package uk.co.valroro.feature.member.ui.groupInfo

import androidx.annotation.StringRes
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.lib.resources.R as LibResources

object MembershipTypeExt {
    @StringRes
    fun MembershipType.toStringRes(): Int {
        // The when has no else, so adding a MembershipType constant stops compiling until it is
        // mapped here.
        return when (this) {
            MembershipType.PUBLIC -> LibResources.string.g6
            MembershipType.PRIVATE -> LibResources.string.f6
            MembershipType.SECRET -> LibResources.string.h6
            MembershipType.COURSE -> LibResources.string.d6
            MembershipType.MANDATORY -> LibResources.string.e6
        }
    }
}
