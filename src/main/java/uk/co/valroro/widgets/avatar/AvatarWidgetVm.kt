package uk.co.valroro.widgets.avatar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import uk.co.valroro.lib.design.member.MemberAvatar

/**
 * The member avatar an AvatarWidget shows. A tap reports the shown member to the controller.
 */
class AvatarWidgetVm(private val controller: AvatarController?) {

    val memberAvatar = MutableLiveData<MemberAvatar>()

    val avatar: LiveData<MemberAvatar>
        get() = memberAvatar

    /**
     * Ignored while no avatar is set.
     */
    fun onAvatarClick() {
        memberAvatar.value?.let { controller?.onUserSelected(it.memberId) }
    }

    fun click() = onAvatarClick()
}
