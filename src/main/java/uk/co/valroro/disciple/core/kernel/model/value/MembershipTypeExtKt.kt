/*
 * Maps each MembershipType to the id of its display string resource.
 */
@file:JvmName("MembershipTypeExtKt")

package uk.co.valroro.disciple.core.kernel.model.value

import androidx.annotation.StringRes
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.lib.resources.R

/**
 * The when has no else branch, so a new MembershipType constant stops compilation until it is
 * mapped here.
 */
@StringRes
fun MembershipType.localizedValue(): Int {
    return when (this) {
        MembershipType.MANDATORY -> R.string.membership_type_mandatory
        MembershipType.PUBLIC -> R.string.membership_type_public
        MembershipType.PRIVATE -> R.string.membership_type_private
        MembershipType.SECRET -> R.string.membership_type_secret
        MembershipType.COURSE -> R.string.membership_type_course
    }
}
