/*
 * Lists the other members of a conversation and opens a member's account screen when one is
 * tapped. Each resume asks the view model to reload the conversation. Every value of
 * currentConversation then replaces the adapter's contents with the users of the other
 * memberships. The adapter is created after the observer is registered. This works because an
 * observer bound to viewLifecycleOwner gets values only once that lifecycle starts, which is after
 * onViewCreated returns.
 */
package uk.co.valroro.feature.message.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.message.R
import uk.co.valroro.feature.message.databinding.FragmentChatMembersBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.ThemeDrawables

@AndroidEntryPoint
class ConversationMembersFragment :
    Hilt_ConversationMembersFragment(R.layout.fragment_chat_members) {

    companion object {
        /**
         * Stores the conversation id under the key "ID" in a bundle meant for this fragment's
         * arguments.
         */
        fun createArguments(id: Long): Bundle = Bundle().apply { putLong("ID", id) }
    }

    @Inject
    lateinit var navigationHandler: INavigationHandler

    private val binding: FragmentChatMembersBinding by viewBinding(
        FragmentChatMembersBinding::bind,
    )

    private val viewModel: ViewModelMessages by viewModels()

    private lateinit var adapter: AdapterChatMembers

    private fun openFriendConversation(friend: Friend) {
        navigationHandler.startFriendAccountActivity(friend.id.toLong(), false, friend.displayName)
    }

    override fun onResume() {
        super.onResume()

        // Reloading here refreshes the member list each time the fragment returns to the
        // foreground.
        viewModel.loadConversation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.currentConversation.observe(viewLifecycleOwner) {
            adapter.updateList(
                EndlessList.Ready(
                    items = it.otherMemberships.map { it.user },
                ),
            )
        }

        adapter = AdapterChatMembers(
            themeDrawables = ThemeDrawables(view.context).familyFor(ColorFamily.Post(view.context)),
            viewClick = { friend, _ -> openFriendConversation(friend) },
        )
        binding.recyclerView.adapter = adapter

        binding.toolbar.apply {
            title = getString(LibResources.string.conversation_members)
            subtitle = null
            logo = null
        }
    }
}
