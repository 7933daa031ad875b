/*
 * Wraps TextSwitchDialogFragment in a builder-style API for a host Fragment. Manager.create runs a
 * builder block that writes the title and button texts into a fresh Args and holds the items.
 * show() then builds the fragment from these and shows it under the given tag in the host's parent
 * fragment manager. setOnSaveListener listens for fragment results under a key made from the tag
 * and turns the list stored under RESULT_KEY into a TextSwitch.Group.
 */
package uk.co.valroro.lib.dialog

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import uk.co.valroro.feature.member.ui.follower.BundleArgsReader

internal class TextSwitchDialog {
    internal class Builder(private val args: TextSwitchDialogFragment.Args) {
        private var items: List<TextSwitch>? = null

        fun getActionButtonText() = args.actionButtonText

        fun getCancelButtonText() = args.cancelButtonText

        fun getItems() = items

        fun getTitle() = args.title

        fun setActionButtonText(text: CharSequence?) {
            args.actionButtonText = text
        }

        fun setCancelButtonText(text: CharSequence?) {
            args.cancelButtonText = text
        }

        fun setItems(items: List<TextSwitch>?) {
            this.items = items
        }

        fun setTitle(title: CharSequence?) {
            args.title = title
        }

        fun getArgs() = args
    }

    companion object {
        fun forFragment(fragment: Fragment) = Manager(fragment)

        const val ACTION_ON_SAVE_KEY = "ACTION_ON_SAVE"
        const val RESULT_KEY = "ON_SAVE_RESULT"
    }

    class Manager(private val fragment: Fragment) {
        fun create(tag: String, builder: Builder.() -> Unit): TextSwitchDialog {
            val args = TextSwitchDialogFragment.Args()

            val manager = fragment.parentFragmentManager

            val dialogBuilder = Builder(args)
            dialogBuilder.run(builder)

            return TextSwitchDialog(tag, manager, dialogBuilder)
        }

        fun setOnSaveListener(tag: String, onSave: (TextSwitch.Group) -> Unit) {
            // For the tag "filters" the key is "filters-ACTION_ON_SAVE", so dialogs with different
            // tags keep separate listeners.
            val actionKey = "$tag-$ACTION_ON_SAVE_KEY"

            // Clearing first leaves exactly one listener per key, even when this is called again
            // for the same tag.
            fragment.clearFragmentResultListener(actionKey)
            fragment.setFragmentResultListener(actionKey) { _, bundle ->
                handleFragmentResult(fragment, actionKey, onSave, bundle)
            }
        }

        private fun handleFragmentResult(
            fragment: Fragment,
            key: String,
            onSaveListener: (TextSwitch.Group) -> Unit,
            bundle: Bundle
        ) {
            // The listener removes itself after the first result. setOnSaveListener must be called
            // again before each later save can be received.
            fragment.clearFragmentResultListener(key)

            // On API 33 and above the list is read through BundleArgsReader. Older releases use
            // the untyped getParcelableArrayList, which API 33 deprecated.
            val results = if (Build.VERSION.SDK_INT >= 33) {
                BundleArgsReader.readSavedSwitches(bundle) as ArrayList<TextSwitch>?
            } else {
                bundle.getParcelableArrayList<TextSwitch>(RESULT_KEY)
            }
            // A missing list gives an empty group. When entries share an id, only the last one is
            // kept.
            val group = TextSwitch.Group(perId = results.orEmpty().associateBy { it.id })
            onSaveListener(group)
        }
    }

    private val tag: String
    private val fragmentManager: FragmentManager
    private val builder: Builder

    constructor(tag: String, fragmentManager: FragmentManager, builder: Builder) {
        this.tag = tag
        this.fragmentManager = fragmentManager
        this.builder = builder
    }

    fun dismiss() {
        val fragment = fragmentManager.findFragmentByTag(tag) as? TextSwitchDialogFragment
        fragment?.dismissAllowingStateLoss()
    }

    fun show() {
        val args = builder.getArgs()
        val items = builder.getItems() ?: emptyList()
        val fragment = TextSwitchDialogFragment.newInstance(args, items)
        fragment.showNow(fragmentManager, tag)
    }
}
