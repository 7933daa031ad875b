/*
 * The accept button starts disabled and is enabled only once a document URL arrives and is loaded
 * into the web view. A tap disables it again and asks the view model to report acceptance; a
 * successful acceptance that carries an agreement completes the fragment, while an error
 * re-enables the button and shows a snackbar. Instances come from newInstance, which creates the
 * Hilt subclass, because this class is abstract.
 */
package uk.co.valroro.feature.account.ui.policy

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.data.policy.TermsPolicyState
import uk.co.valroro.feature.account.databinding.FragmentTermsAndPolicyBinding
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.ui.Snackbars

/**
 * Shows the legal document for the LEGAL_TYPE argument and reports the accepted versions under
 * RESULT_KEY for REQUEST_KEY, as a bundle that AcceptedAgreement.fromBundle reads back. With no
 * legal document to show, the result carries no agreement.
 */
abstract class TermsPolicyFragment : Fragment(R.layout.fragment_terms_and_policy) {

    companion object {
        const val REQUEST_KEY = "terms_policy_completed"
        const val RESULT_KEY = "terms_policy_completed_key"

        fun newInstance(legalType: LegalType): TermsPolicyFragment =
            TermsPolicyEntryPoint().apply {
                arguments = bundleOf("LEGAL_TYPE" to legalType)
            }
    }

    private val binding by viewBinding(FragmentTermsAndPolicyBinding::bind)

    private val viewModel: TermsPolicyViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.acceptButton.isEnabled = false
        binding.acceptButton.setOnClickListener {
            // Disabled on tap so that a second tap can't start another report; only an error turns
            // it back on.
            binding.acceptButton.isEnabled = false
            viewModel.reportAcceptance()
        }
        viewModel.state.observe(viewLifecycleOwner) { onResult(it) }
        viewModel.acceptPolicy.observe(viewLifecycleOwner) { onAcceptPolicy(it) }
        viewModel.loadTermsPolicy()
    }

    private fun onResult(result: Result<TermsPolicyState>) {
        // On failure the button stays disabled, so the user cannot accept without a loaded
        // document.
        result.onSuccess { state ->
            when (state) {
                is TermsPolicyState.AnonymousUser -> showDocument(state.url)
                is TermsPolicyState.AuthenticatedUser -> showDocument(state.url)
                // With no document to accept, it completes at once with an empty bundle.
                TermsPolicyState.NoLegalInfo -> complete(null)
            }
        }.onFailure { throwable ->
            Snackbars(requireView()).showError(throwable)
        }
    }

    private fun showDocument(url: String) {
        binding.policyWebView.isVisible = true
        binding.policyWebView.loadUrl(url)
        binding.acceptButton.isEnabled = true
    }

    private fun onAcceptPolicy(event: TermsPolicyViewModel.OnAcceptPolicy) {
        val agreement = event.acceptedAgreement
        when {
            // Both conditions are needed; accepted true with a null agreement falls through and
            // only consumes the event.
            event.accepted == true && agreement != null -> complete(agreement)
            event.throwable != null -> {
                binding.acceptButton.isEnabled = true
                Snackbars(requireView()).showError(event.throwable)
            }
        }
        // Consumed whatever the outcome, including when neither branch ran.
        event.onConsume?.invoke()
    }

    private fun complete(agreement: AcceptedAgreement?) {
        // Sent to the parent's fragment manager, where PolicyDialog listens for REQUEST_KEY and
        // dismisses.
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY,
            if (agreement != null) bundleOf(RESULT_KEY to agreement.asBundle()) else Bundle.EMPTY,
        )
    }

    /**
     * The concrete subclass that Hilt injects; newInstance creates it in place of the abstract
     * class.
     */
    @AndroidEntryPoint
    class TermsPolicyEntryPoint : Hilt_TermsPolicyFragment_TermsPolicyEntryPoint()
}
