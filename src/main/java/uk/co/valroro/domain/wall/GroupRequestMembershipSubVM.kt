/*
 * Builds the request-membership wall item and relays the widget's action outward.
 * requestMembership creates the item with dateId as its date string resource. A request arriving
 * through membershipController emits Unit on requestSubject for whoever subscribes.
 */
package uk.co.valroro.domain.wall

import androidx.lifecycle.MutableLiveData

import io.reactivex.subjects.PublishSubject

import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.widgets.wall.group.request.GroupRequestMembershipController
import uk.co.valroro.widgets.wall.group.request.GroupRequestMembershipWallWidgetVM

class GroupRequestMembershipSubVM {

    /**
     * As a PublishSubject, it delivers only to subscribers present at emission time, so requests
     * made before subscribing are not replayed.
     */
    val requestSubject = PublishSubject.create<Unit>()

    val requestMembershipItems = MutableLiveData<WallItem>()

    private val membershipController = object : GroupRequestMembershipController {
        override fun onRequestMembership(groupHeaderWallWidgetVM: GroupRequestMembershipWallWidgetVM) {
            requestSubject.onNext(Unit)
        }
    }

    fun requestMembership(dateId: Int) {
        requestMembershipItems.n(WallItem.RequestMembership(GroupRequestMembershipWallWidgetVM(controller = membershipController, dateRes = dateId)))
    }

}
