/*
 * Fragment that shows one URL in an app web view, configured entirely from an Args parcelable in
 * its arguments. onViewCreated adds a hidden share menu item, applies the colour scheme and the
 * toolbar title or logo, then attaches a container and loads Args.url. onResume later wires up the
 * share item when sharing is allowed. Every step re-reads Args from the arguments bundle instead
 * of caching it, so a missing key fails on first use.
 */
package uk.co.valroro.feature.webview

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.FragmentWebViewBinding
import uk.co.valroro.feature.mediapicker.pickFiles
import uk.co.valroro.lib.design.appbar.LogoExt
import uk.co.valroro.lib.network.ServerUrl
import uk.co.valroro.lib.resources.R as LibResources

@AndroidEntryPoint
class WebViewFragment : Hilt_WebViewFragment(R.layout.fragment_web_view) {

    @Parcelize
    data class Args(
        val url: String,
        val allowSharing: Boolean = false,
        val externalLinkInBrowser: Boolean = false,
        val pageTitle: String? = null,
        val supportZoom: Boolean = false,
        val colorScheme: AppWebView.ColorScheme? = null
    ) : Parcelable {
        /**
         * Produces the same bundle as createArguments, keyed by ARGS_KEY, which readArgs requires.
         */
        fun toBundle(): Bundle = bundleOf(ARGS_KEY to this)
    }

    companion object {
        private const val ARGS_KEY = "WebViewFragment_ARGS"

        fun createArguments(args: Args): Bundle = bundleOf(ARGS_KEY to args)
    }

    private val binding: FragmentWebViewBinding by viewBinding(FragmentWebViewBinding::bind)

    @Inject
    @ServerUrl
    lateinit var serverUrl: String

    /**
     * Created as a property initializer, so it exists from fragment construction, before any view.
     */
    private val pickFile = pickFiles()

    /**
     * Set in onViewCreated; onResume runs after that, so updateShareIndicator always finds it
     * initialised.
     */
    private lateinit var shareIndicator: MenuItem

    private fun addShareMenuItem(): MenuItem = binding.toolbar.menu.add(
        Menu.NONE,
        R.id.menu_share_webview_content,
        Menu.FIRST,
        LibResources.string.share
    ).apply {
        setIcon(LibResources.drawable.ic_share)
        setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // Stays hidden until updateShareIndicator runs, which happens only when Args.allowSharing
        // is true.
        isVisible = false
    }

    private fun readArgs() = requireArguments().let {
        // API 33 and later use the typed getParcelable; older releases fall back to the deprecated
        // untyped call.
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            it.getParcelable(ARGS_KEY, Args::class.java)
        } else {
            @Suppress("DEPRECATION")
            it.getParcelable<Args>(ARGS_KEY)
        }
        if (args == null) {
            throw IllegalArgumentException("Make sure to create Fragment with $ARGS_KEY key")
        } else {
            args
        }
    }

    private fun applyColorScheme() {
        binding.appWebView.setColorScheme(readArgs().colorScheme)
    }

    private fun updateShareIndicator(url: String?) {
        // Args.url is non-null, so from onResume the item is always shown; a blank URL makes the
        // listener return false, leaving the click unhandled.
        shareIndicator.isVisible = url != null
        shareIndicator.setOnMenuItemClickListener {
            if (!url.isNullOrBlank()) {
                val pageTitle = readArgs().pageTitle
                // The shared text is prefixed with the page title when one is available
                val message = if (!pageTitle.isNullOrBlank()) {
                    "$pageTitle - ${getString(LibResources.string.shared_via)} ${getString(LibResources.string.app_name)}"
                } else {
                    getString(LibResources.string.shared_via) + " " + getString(LibResources.string.app_name)
                }
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TITLE, pageTitle)
                    putExtra(Intent.EXTRA_SUBJECT, pageTitle)
                    // For example, title "T" and URL "u" give "T - <shared_via> <app_name> - u";
                    // without a title the text is "<shared_via> <app_name> - u".
                    putExtra(Intent.EXTRA_TEXT, "$message - $url")
                }
                startActivity(Intent.createChooser(intent, getString(LibResources.string.share)))
                true
            } else {
                false
            }
        }
    }

    private fun updateToolbar() {
        // The subtitle is always cleared, whichever branch follows.
        binding.toolbar.subtitle = null
        readArgs().apply {
            // updating the title, if available
            if (pageTitle.isNullOrBlank().not()) {
                binding.toolbar.title = pageTitle
                binding.toolbar.logo = null
            } else {
                binding.toolbar.title = null
                val context = binding.appWebView.context
                binding.toolbar.setLogo(with(LogoExt) { context.getHeaderLogo() })
            }
        }
    }

    private fun setUpContainer(): AppWebViewContainer {
        val webView = binding.appWebView.getWebView()
        webView.settings.setSupportZoom(readArgs().supportZoom)
        // Needs the view tree's LifecycleOwner, which the fragment's view has by the time
        // onViewCreated runs.
        val container = webView.attachContainer(pickFile)
        return binding.appWebView.createAppWebViewContainer(
            webViewContainer = container,
            origins = if (readArgs().externalLinkInBrowser) setOf(serverUrl) else emptySet()
        )
    }

    override fun onResume() {
        super.onResume()
        if (readArgs().allowSharing) {
            updateShareIndicator(readArgs().url)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        shareIndicator = addShareMenuItem()

        applyColorScheme()
        updateToolbar()
        // Runs after the colour scheme and zoom setting are applied, so the page loads with them
        // already in place.
        setUpContainer().loadUrl(readArgs().url)
    }
}
