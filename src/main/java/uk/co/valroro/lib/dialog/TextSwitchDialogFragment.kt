/*
 * Shows a dialog that lists text switches and hands the edited list back to the parent fragment.
 * newInstance stores the items in the fragment arguments, and DialogViewModel reads them through
 * its SavedStateHandle. ViewContainer builds the shared dialog frame and puts a RecyclerView in
 * its content area. Each toggle goes to DialogViewModel.update, and the observed list is
 * resubmitted to the adapter. The action button posts the current list as a fragment result and
 * then dismisses.
 */
package uk.co.valroro.lib.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.parcelize.Parcelize
import javax.inject.Inject
import kotlin.properties.Delegates
import uk.co.valroro.lib.recyclerview.createItemDecoration

abstract class TextSwitchDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws IllegalStateException.
     */
    private var viewContainer: ViewContainer by Delegates.notNull()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Clears the window's default background so only the inflated layout's own drawing shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The ViewModel is scoped to the fragment, so the edited items survive configuration
        // changes. Its SavedStateHandle is seeded from the fragment arguments, which is how the
        // ITEMS_KEY entry from newInstance reaches it.
        val viewModel: DialogViewModel by viewModels()
        val bundle = arguments ?: Bundle.EMPTY
        // The typed getParcelable exists only from API 33, so older releases use the deprecated
        // form. Missing arguments fall back to an Args whose texts are all null.
        @Suppress("DEPRECATION")
        val args: Args =
            (if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable(ARGS_KEY, Args::class.java)
            else bundle.getParcelable<Args>(ARGS_KEY))
                ?: Args()

        viewContainer = ViewContainer(inflater.context)
        val root = viewContainer.createView(
            container,
            args,
            viewModel::update,
            {
                // Hands the edited switches back to the parent under a tag-specific request key
                val items = viewModel.items.value.orEmpty()
                // The parent must listen on the same key built from the tag; for example, tag
                // "prefs" gives "prefs-ACTION_ON_SAVE".
                val key = "$tag-ACTION_ON_SAVE"
                val result = bundleOf("ON_SAVE_RESULT" to ArrayList(items))
                parentFragmentManager.setFragmentResult(key, result)
                // The StateLoss variant does not throw if the host's state has already been saved.
                dismissAllowingStateLoss()
            },
            { dismissAllowingStateLoss() },
        )

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; the first
        // delivery shows the initial items.
        viewModel.items.observe(viewLifecycleOwner, viewContainer.adapter::submitList)

        return root
    }

    class ViewContainer(private val context: Context) {

        private val dialogContainer = DialogViewContainer(context)
        private var recyclerView: RecyclerView by Delegates.notNull()
        var adapter: TextSwitchAdapter by Delegates.notNull()

        fun createView(
            container: ViewGroup?,
            args: Args,
            onItemChanged: (TextSwitch) -> Unit,
            onActionClick: () -> Unit,
            onCancelClick: () -> Unit,
        ): View {
            val root = dialogContainer.createView(container, args, onActionClick, onCancelClick)
            // Must be assigned before the RecyclerView block below, which reads it.
            adapter = TextSwitchAdapter(onItemChanged)
            recyclerView = RecyclerView(root.context).apply {
                // A view id lets the RecyclerView save and restore its state, such as its scroll
                // position.
                id = android.R.id.list
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                layoutManager = LinearLayoutManager(context)
                adapter = this@ViewContainer.adapter
                addItemDecoration(context.createItemDecoration { withDimension(8) })
            }
            // The root layout must contain a ViewGroup with this id; the list is appended as its
            // child.
            with(root.findViewById(R.id.dialog_content) as ViewGroup) {
                addView(recyclerView)
            }

            return root
        }
    }

    @Parcelize
    data class Args(
        override var title: CharSequence? = null,
        override var actionButtonText: CharSequence? = null,
        override var cancelButtonText: CharSequence? = null,
    ) : Parcelable, DialogViewContainer.Args

    @HiltViewModel
    class DialogViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {
        /**
         * Backed by SavedStateHandle, so each value set here is also kept in saved state.
         */
        val items: MutableLiveData<List<TextSwitch>> = savedStateHandle.getLiveData(ITEMS_KEY)

        fun update(item: TextSwitch) {
            val mutableItems: MutableList<TextSwitch> = items.value.orEmpty().toMutableList()
            // Matching is by id, so a switch whose id is not already in the list is ignored and
            // nothing is emitted.
            val index = mutableItems.indexOfFirst { it.id == item.id }
            if (index == -1) return
            // Removing and reinserting at the same index keeps the order; updating id 2 in [1, 2,
            // 3] puts the new item at index 1. Assigning a fresh list lets submitList diff the old
            // list against the new one.
            mutableItems.removeAt(index)
            mutableItems.add(index, item)
            items.value = mutableItems.toList()
        }
    }

    companion object {
        private const val ARGS_KEY = "args"
        private const val ITEMS_KEY = "items"

        /**
         * The items go under ITEMS_KEY, the same key DialogViewModel reads.
         */
        fun newInstance(args: Args, items: List<TextSwitch>): TextSwitchDialogFragment {
            return EntryPoint().apply {
                arguments = bundleOf(
                    ARGS_KEY to args,
                    ITEMS_KEY to items,
                )
            }
        }
    }

    /**
     * This is the concrete, Hilt-injected type; newInstance creates it because the outer class is
     * abstract.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_TextSwitchDialogFragment_EntryPoint()
}
