/*
 * Wraps the different wall widget view models as list items that each have an id, and supplies the
 * factory and the diff rules a ListAdapter uses for them. A Card takes its id from its widget,
 * while the other kinds use fixed ids, so two items of the same fixed-id kind share an id.
 * DiffUtilCallback compares items by view model id and, for cards, by whether they are processing.
 */
package uk.co.valroro.feature.post.ui.adapter

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.feature.post.ui.widgets.list.ViewModelWrap
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidgetVM
import uk.co.valroro.feature.post.ui.widgets.wall.email.EmailDigestWallWidgetVM
import uk.co.valroro.feature.post.ui.widgets.wall.group.request.GroupRequestMembershipWallWidgetVM
import uk.co.valroro.feature.post.ui.widgets.wall.invite.InviteWallWidgetVM
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidgetVM

sealed class WallItem(private val itemId: String) : ViewModelWrap, WithEntityId {

    /**
     * Returns the id given to the constructor. For the fixed-id kinds, this is not necessarily the
     * same as viewModel.id.
     */
    override val id: String
        get() = itemId

    class Card(wallWidget: WallWidgetVM) : WallItem(wallWidget.id) {
        override val viewModel: WallWidgetVM = wallWidget
    }

    class EmailDigest(emailDigestWallWidgetVM: EmailDigestWallWidgetVM) : WallItem("WALL_EMAIL_DIGEST") {
        override val viewModel: EmailDigestWallWidgetVM = emailDigestWallWidgetVM
    }

    class Members(membersCardWidgetVM: MembersCardWidgetVM) : WallItem("WALL_MEMBERS_COMPONENT") {
        override val viewModel: MembersCardWidgetVM = membersCardWidgetVM
    }

    class Invite(inviteWallWidgetVM: InviteWallWidgetVM) : WallItem("INVITE_WALL") {
        override val viewModel: WithEntityId = inviteWallWidgetVM
    }

    class RequestMembership(requestMembershipWidgetVM: GroupRequestMembershipWallWidgetVM) : WallItem("GROUP_REQUEST_MEMBERSHIP_WALL") {
        override val viewModel: WithEntityId = requestMembershipWidgetVM
    }

    class Factory @Inject constructor(
        private val application: Application,
        private val postsRepository: PostsRepositoryV2,
        private val observeAccountGroups: ObserveAccountGroups,
        private val observeAccount: ObserveAccount
    ) {

        fun createCard(wallPost: WallPost, message: MutableLiveData<MessagePipe.Message>): Card {
            val card = Card(WallWidgetVM(wallPost.id, application, postsRepository, observeAccountGroups, observeAccount, message))
            // The widget is bound to a copy of the post with isLoading set to true, so the card
            // starts from a loading state.
            card.viewModel.bindPost(wallPost.copy(isLoading = true))
            return card
        }
    }

    object DiffUtilCallback : DiffUtil.ItemCallback<WallItem>() {
        private fun isWidgetActive(item: WallItem): Boolean {
            return item is Card && item.viewModel.isProcessing()
        }

        /**
         * A change in processing state makes DiffUtil treat two items as different. For example, a
         * card that moves from processing to not processing under the same id gives false here, so
         * it is removed and inserted again rather than rebound in place.
         */
        override fun areItemsTheSame(oldItem: WallItem, newItem: WallItem): Boolean =
            oldItem.viewModel.id == newItem.viewModel.id && isWidgetActive(oldItem) == isWidgetActive(newItem)

        /**
         * Contents count as equal whenever the ids match, so changes inside a view model never
         * cause a rebind through this callback.
         */
        override fun areContentsTheSame(oldItem: WallItem, newItem: WallItem): Boolean = oldItem.viewModel.id == newItem.viewModel.id

    }
}
