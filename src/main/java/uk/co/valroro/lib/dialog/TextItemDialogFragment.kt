/*
 * Shows a list of text items inside the shared dialog frame and reports the chosen item to the
 * parent fragment manager. newInstance packs the Args and the items into the fragment arguments.
 * onCreateView reads them back and builds a ViewContainer, which asks DialogViewContainer for the
 * frame and adds a RecyclerView to its content area; it then submits the items. A tap sets a
 * result under the tag-scoped key and dismisses, while the action and cancel buttons only dismiss.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import kotlinx.parcelize.Parcelize
import uk.co.valroro.feature.member.ui.follower.BundleArgsReader

class TextItemDialogFragment : DialogFragment() {
    private var viewContainer by Delegates.notNull<ViewContainer>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // A transparent window background leaves only the inflated layout visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Missing arguments fall back to an empty bundle, which gives default Args and a null item
        // list.
        val args = arguments ?: Bundle.EMPTY
        val builderArgs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleArgsReader.readTextItemArgs(args) as Args?
        } else {
            args.getParcelable<Args>(ARGS_KEY)
        } ?: Args()
        val items = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleArgsReader.readItems(args) as ArrayList<TextItem>?
        } else {
            args.getParcelableArrayList<TextItem>(ITEMS_KEY)
        }
        // The container is held in a not-null delegate, so reading it before onCreateView throws.
        viewContainer = ViewContainer(inflater.context)
        // On a tap the result is sent before the dialog is dismissed. The fragment's tag is the
        // one given to showNow, so this key matches the one the Manager listens on.
        val view = viewContainer.inflate(
            parent = container,
            args = builderArgs,
            onItemSelected = { item ->
                // Result key is scoped to this dialog's tag
                parentFragmentManager.setFragmentResult(
                    "$tag-${TextItemDialog.RESULT_ACTION_KEY}",
                    bundleOf(TextItemDialog.RESULT_ITEM_KEY to item)
                )
                dismissAllowingStateLoss()
            },
            onActionClick = { dismissAllowingStateLoss() },
            onCancelClick = { dismissAllowingStateLoss() },
        )
        // A null list is accepted and shows no rows.
        viewContainer.adapter.submitList(items)
        return view
    }

    class ViewContainer(
        private val context: Context
    ) {

        private val dialogContainer = DialogViewContainer(context)

        private var recyclerView by Delegates.notNull<RecyclerView>()
        var adapter by Delegates.notNull<TextItemAdapter>()

        fun inflate(
            parent: ViewGroup?,
            args: Args,
            onItemSelected: (item: TextItem) -> Unit,
            onActionClick: () -> Unit,
            onCancelClick: () -> Unit,
        ): View {
            val view = dialogContainer.createView(
                container = parent,
                args = args,
                onActionClick = onActionClick,
                onCancelClick = onCancelClick,
            )
            adapter = TextItemAdapter(onItemSelected)
            // The list is built in code and added to the frame's dialog_content group, filling it
            // in both directions.
            recyclerView = RecyclerView(view.context, null).apply {
                id = android.R.id.list
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                layoutManager = LinearLayoutManager(view.context)
                adapter = this@ViewContainer.adapter
            }
            view.findViewById<ViewGroup>(R.id.dialog_content).addView(recyclerView)
            return view
        }

    }

    // Texts not held here are taken from the shared dialog defaults
    @Parcelize
    data class Args(
        override var title: CharSequence? = null,
        override var cancelButtonText: CharSequence? = null,
    ) : Parcelable, DialogViewContainer.Args by DialogViewContainer.Args

    companion object {
        private const val ARGS_KEY = "args"
        private const val ITEMS_KEY = "items"

        fun newInstance(args: Args, items: List<TextItem>): TextItemDialogFragment {
            return TextItemDialogFragment().apply {
                arguments = bundleOf(
                    ARGS_KEY to args,
                    ITEMS_KEY to ArrayList(items)
                )
            }
        }
    }
}
