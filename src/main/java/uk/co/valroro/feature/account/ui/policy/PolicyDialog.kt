/*
 * onCreate blocks cancelling and registers the result listener, onCreateView supplies a container
 * with an id, and onViewCreated puts a BOTH-type TermsPolicyFragment into it the first time.
 */
package uk.co.valroro.feature.account.ui.policy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.domain.policy.LegalType

/**
 * Asks a signed-in user to accept the legal documents that changed: holds [TermsPolicyFragment]
 * and closes once that reports its result.
 */
class PolicyDialog : DialogFragment() {

    companion object {
        const val TAG = "PolicyDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps don't dismiss it; only the result listener does.
        isCancelable = false
        // Listens on the child manager because the child posts its result on its
        // parentFragmentManager, which is this one; the result bundle itself is ignored.
        childFragmentManager.setFragmentResultListener(TermsPolicyFragment.REQUEST_KEY, this) { _, _ -> dismiss() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(requireContext()).apply { id = R.id.policy_dialog_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation the manager restores the child itself; replacing it then would swap in
        // a fresh fragment.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(view.id, TermsPolicyFragment.newInstance(LegalType.BOTH))
                .commit()
        }
    }
}
