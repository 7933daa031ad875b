/*
 * Shows one member list in a RecyclerView and loads it when the view is created and on
 * pull-to-refresh. The static reloadMembers reads the type and key from the arguments and calls
 * the matching view model fetch. The view model's list LiveData then fills the adapter, while its
 * message LiveData stops the refresh spinner and, for an error message that carries an exception,
 * shows a snackbar through the injected ErrorMapper. Tapping a member row opens that participant's
 * profile; other row kinds do nothing.
 */
package uk.co.valroro.feature.member.ui.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.member.R
import uk.co.valroro.feature.member.databinding.FragmentInfoMembersBinding
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars

/**
 * One list of members: a group's admins, new members or members, the app's new members, or an
 * event's going members. The type and the group (or event) come in the arguments (see [createArgs]).
 */
abstract class MembersFragment : Fragment(R.layout.fragment_info_members) {

    /**
     * Stored in the arguments by name and read back with valueOf, so the names must match what
     * createArgs wrote; an unknown name makes valueOf throw.
     */
    enum class MembersType {
        ADMINS,
        GROUP,
        GROUP_NEW,
        APP_NEW,
        EVENT
    }

    @Inject
    lateinit var errorMapper: ErrorMapper

    @Inject
    lateinit var navigationHandler: INavigationHandler

    private val viewModel: MembersFragmentVM by viewModels()
    private val binding by viewBinding(FragmentInfoMembersBinding::bind)

    /**
     * A missing type falls back to GROUP; requireArguments throws if the fragment has no arguments
     * at all.
     */
    private val type: MembersType
        get() = requireArguments().getString(ARG_TYPE)?.let { MembersType.valueOf(it) } ?: MembersType.GROUP

    /**
     * Also holds the event key for EVENT lists; null when there are no arguments or no key.
     */
    private val groupKey: String?
        get() = arguments?.getString(ARG_GROUP_KEY)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val snackbars = Snackbars(view)
        val adapter = MembersListAdapter(ThemeDrawables(view.context).postFamily) { entry, _ ->
            if (entry is MemberListEntry.Member) {
                navigationHandler.openProfileById(entry.participant.id)
            }
        }

        binding.toolbar.title = arguments?.getString(ARG_TITLE)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        // Pull-to-refresh reruns the same first-page load; the spinner is turned off when a list
        // or a message arrives.
        binding.refreshLayout.setOnRefreshListener { reloadMembers(this) }

        viewModel.list.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = false
            // Each delivered list is wrapped as a ready EndlessList and replaces the adapter's
            // contents.
            adapter.submitList(EndlessList.Ready(it))
        }
        viewModel.message.observe(viewLifecycleOwner) { message ->
            binding.refreshLayout.isRefreshing = false
            (message as? MessagePipe.Message.ErrorMessage)?.basicError?.exception?.let { showError(snackbars, this, it) }
        }

        // Runs on every view creation, so a view rebuilt from the back stack loads again.
        reloadMembers(this)
    }

    /**
     * Concrete Hilt-injected subclass that fills errorMapper and navigationHandler; the abstract
     * class can't be instantiated itself.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_MembersFragment_EntryPoint()

    companion object {
        private const val ARG_TYPE = "ARG_TYPE"
        private const val ARG_GROUP_KEY = "ARG_GROUP_KEY"
        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * groupKey and title may be null; a null key leaves every list but APP_NEW unloaded.
         */
        fun createArgs(type: MembersType, groupKey: String?, title: String?): Bundle =
            Bundle().apply {
                putString(ARG_TYPE, type.name)
                putString(ARG_GROUP_KEY, groupKey)
                putString(ARG_TITLE, title)
            }

        /**
         * Loads the first page of the list the arguments name. Group lists need a group key; without
         * one nothing is loaded.
         */
        @JvmStatic
        fun reloadMembers(fragment: MembersFragment) {
            val viewModel = fragment.viewModel
            val groupKey = fragment.groupKey
            when (fragment.type) {
                MembersType.APP_NEW -> viewModel.appNewMembers()
                // With a null key the let skips the call and nothing is fetched.
                MembersType.ADMINS -> groupKey?.let(viewModel::fetchGroupAdmins)
                MembersType.GROUP_NEW -> groupKey?.let(viewModel::groupNewMembers)
                MembersType.GROUP -> groupKey?.let(viewModel::fetchGroupMembers)
                MembersType.EVENT -> groupKey?.let(viewModel::fetchEventMembers)
            }
        }

        @JvmStatic
        fun showError(snackbars: Snackbars, fragment: MembersFragment, throwable: Throwable) {
            // The mapper turns the throwable into the text the snackbar shows.
            snackbars.showSnackbar(fragment.errorMapper.getErrorMessage(throwable))
        }
    }
}
