/*
 * Builds, shows, dismisses and listens to a list-picker dialog for a host fragment. Callers get a
 * Manager through from, then configure a Builder whose title and cancel text write straight into
 * the fragment's Args, then show the dialog under a tag. listenForSelection must use the same tag,
 * because the result key is built from it.
 */
package uk.co.valroro.lib.dialog

import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import uk.co.valroro.feature.member.ui.follower.BundleArgsReader

class TextItemDialog(
    private val tag: String,
    private val fragmentManager: FragmentManager,
    private val builder: Builder
) {
    /**
     * showNow adds the fragment synchronously, so a dismiss right after can find it by tag. A null
     * item list becomes an empty one.
     */
    fun show() {
        TextItemDialogFragment.newInstance(
            args = builder.args,
            items = builder.items.orEmpty()
        )
            .showNow(fragmentManager, tag)
    }

    fun dismiss() {
        (fragmentManager.findFragmentByTag(tag) as? TextItemDialogFragment)?.dismissAllowingStateLoss()
    }

    class Builder(
        val args: TextItemDialogFragment.Args
    ) {
        var items: List<TextItem>? = null

        var cancelButtonText: CharSequence? by args::cancelButtonText

        var title: CharSequence? by args::title
    }

    class Manager(
        private val fragment: Fragment
    ) {
        fun create(tag: String, block: Builder.() -> Unit): TextItemDialog {
            val fragmentManager = fragment.parentFragmentManager
            val args = TextItemDialogFragment.Args()
            return TextItemDialog(tag, fragmentManager, Builder(args).apply(block))
        }

        fun listenForSelection(tag: String, onSelected: (TextItem) -> Unit) {
            // Result key is scoped to the dialog's tag
            val resultKey = "$tag-${TextItemDialog.RESULT_ACTION_KEY}"
            // Dropping any earlier listener first leaves one callback per key. Clearing it again
            // inside the callback makes it fire for a single selection, so it must be registered
            // again for the next one.
            fragment.clearFragmentResultListener(resultKey)
            fragment.setFragmentResultListener(resultKey) { _, bundle ->
                fragment.clearFragmentResultListener(resultKey)
                val selectedItem: TextItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    BundleArgsReader.readSelectedItem(bundle) as TextItem?
                } else {
                    bundle.getParcelable(TextItemDialog.RESULT_ITEM_KEY)
                }
                selectedItem?.let { onSelected.invoke(it) }
            }
        }

    }

    companion object {
        fun from(fragment: Fragment): Manager {
            return Manager(fragment)
        }

        const val RESULT_ITEM_KEY = "ON_ITEM_SELECTED"

        const val RESULT_ACTION_KEY = "ACTION_ON_SELECTED"
    }
}
