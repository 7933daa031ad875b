/*
 * Shows a background image and a continue button, and reports the outcome to the parent fragment
 * manager under REQUEST_KEY. RESULT_KEY is true when continue is tapped and false when back is
 * pressed. After either result, the back callback is disabled. The class is abstract, and the
 * nested Hilt entry point is its instantiable form.
 */
package uk.co.valroro.feature.account.ui.welcome

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.databinding.FragmentWelcomeImageBinding
import uk.co.valroro.lib.view.ContextExt

abstract class WelcomeImageFragment : Fragment(R.layout.fragment_welcome_image) {
    companion object {
        const val REQUEST_KEY = "welcome_image_completed"
        const val RESULT_KEY = "welcome_image_completed_key"
    }

    private val binding by viewBinding(FragmentWelcomeImageBinding::bind)

    /**
     * The callback is enabled from the start, so the first back press is caught here instead of
     * popping the fragment.
     */
    private val finishCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabling it first lets a later back press fall through to the next handler.
                isEnabled = false
                setFragmentResult(
                    REQUEST_KEY,
                    bundleOf(RESULT_KEY to false),
                )
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as lifecycle owner removes the callback when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, finishCallback)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context
        // When the name lookup yields null, the drawable stays null and the image view is cleared.
        val drawable =
            ContextExt
                .getResourceIdByName(
                    context,
                    "background_splash",
                )?.let { ContextExt.getDrawableById(context, it) }

        binding.backgroundImage.setImageDrawable(drawable)

        binding.continueButton.setOnClickListener {
            completeWithResult()
        }
    }

    private fun completeWithResult() {
        // Stops the back callback, so a back press after continuing sends no second, false result.
        finishCallback.isEnabled = false
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY,
            bundleOf(RESULT_KEY to true),
        )
    }

    // Concrete Hilt-injected variant of the fragment
    @AndroidEntryPoint
    class WelcomeImageEntryPoint : Hilt_WelcomeImageFragment_WelcomeImageEntryPoint()
}
