/*
 * Wires the invite layout to InviteFragmentVM. Each button gets an InviteClickListener, and the
 * two listeners differ only by their number. LiveData observers tied to the view lifecycle draw
 * the model, the copy button and the snackbars. A subscription to the view model's shareText opens
 * the chooser. That subscription is made in each onViewCreated and disposed in onDestroyView, so
 * it lives exactly as long as the view.
 */
package uk.co.valroro.feature.invite.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import uk.co.valroro.feature.invite.R
import uk.co.valroro.feature.invite.databinding.FragmentInviteBinding
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.ui.Snackbars

/**
 * Shows the member's invite link with a button that copies it and one that shares it. Abstract, so
 * Hilt injects through the EntryPoint subclass.
 */
abstract class InviteFragment : Fragment(R.layout.fragment_invite) {

    @Inject
    lateinit var errorMapper: ErrorMapper

    val binding by viewBinding(FragmentInviteBinding::bind)

    val viewModel: InviteFragmentVM by viewModels()

    private var shareDisposable: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(LibResources.string.invite_title)
        binding.inviteCopyButton.setOnClickListener(InviteClickListener(this, 1))
        binding.inviteShareButton.setOnClickListener(InviteClickListener(this, 0))

        // Made once per view and captured by both the message and the error observers.
        val snackbars = Snackbars(view)
        viewModel.inviteModel.observe(viewLifecycleOwner, InviteViewObserver(this))
        viewModel.copyButtonState.observe(viewLifecycleOwner, InviteCopyButtonObserver(this))
        viewModel.message.observe(viewLifecycleOwner) { snackbars.showSnackbar(it) }
        // errorMapper is injected before the view exists, so it is set by the time an error
        // arrives.
        viewModel.error.observe(viewLifecycleOwner) { snackbars.showSnackbar(errorMapper.getErrorMessage(it)) }
        // shareText is a PublishSubject, which does not replay, so text emitted while no view is
        // subscribed is never shared.
        shareDisposable = viewModel.shareText.subscribe(::share)
    }

    override fun onDestroyView() {
        // Disposed before super so share cannot start an activity for a view that is gone;
        // clearing the field lets the next view subscribe afresh.
        shareDisposable?.dispose()
        shareDisposable = null
        super.onDestroyView()
    }

    /**
     * Shares the text as plain text through a chooser, so the user picks the target app.
     */
    private fun share(text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, getString(LibResources.string.Sa)))
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_InviteFragment_EntryPoint()
}
