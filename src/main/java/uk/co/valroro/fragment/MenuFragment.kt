/*
 * Shows the app menu: a list of navigation sections and an invite button, both driven by
 * MenuViewModel's uiState, over a background that is either a theme drawable or a downsampled
 * image. A tap on a list item is turned, by its Configuration.Navigation type, into a
 * NavigationHandler call, a nav-controller destination, a web view or a deep link run through
 * DeepLinkExecutor. navigationHandler is lateinit and not injected, so it must be set before any
 * item or invite tap. Each time the view is destroyed, the view model is told to send the
 * menu-page-opened event.
 */
package uk.co.valroro.fragment

import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.adapter.MenuAdapter
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.FragmentMenuBinding
import uk.co.valroro.domain.wall.WallFragmentV2
import uk.co.valroro.feature.account.ui.showFragmentDialogIfUnconfirmed
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.DeepLinkExecutor
import uk.co.valroro.feature.deeplink.DeepLinkHandler
import uk.co.valroro.feature.deeplink.DeepLinkNavigationImpl
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.lib.recyclerview.dividerItemDecoration
import uk.co.valroro.navigation.navigateSafely
import uk.co.valroro.navigation.navigateToUri
import uk.co.valroro.theme.widget.appTheme
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.lib.resources.R as ResourcesR

abstract class MenuFragment : Fragment(R.layout.fragment_menu) {
    /**
     * The binding is tied to the view lifecycle, so it can only be read between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewBinding(FragmentMenuBinding::bind)
    private val viewModel by viewModels<MenuViewModel>()

    /**
     * navigationHandler is read when the button is clicked, not when this lambda is built, so it
     * only has to be set before the first click.
     */
    private val onInviteClicked: (View) -> Unit = {
        viewModel.trackInviteMenuOpened()
        navigationHandler.openInvite()
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var navigationHandler: NavigationHandler

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupBackground()
        setupInviteButton()

        val snackbars = Snackbars(view)
        val adapter = setupList()

        // Using viewLifecycleOwner stops updates when the view is destroyed; LiveData replays its
        // last state to a new observer, so when the view is recreated the error snackbar and
        // onError run again for that state.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.inviteButton.visibility =
                if (state.invitationLinkMoreMenuEnabled) View.VISIBLE else View.GONE
            adapter.submitList(state.sections)

            state.error?.let { snackbars.showError(it) }
            state.onError?.invoke()
        }
    }

    private fun setupBackground() {
        // If menu_background resolves to a plain ColorDrawable, the theme's "post_background"
        // drawable is shown instead; any other drawable is decoded as a bitmap.
        if (ContextCompat.getDrawable(requireView().context, R.drawable.menu_background) is ColorDrawable) {
            binding.navDrawerBackground.setImageDrawable(
                appTheme(this).drawable("post_background")
            )
        } else {
            binding.navDrawerBackground.loadSampledBitmap(R.drawable.menu_background)
        }
    }

    // Decodes the image downsampled to keep the bitmap small
    private fun ImageView.loadSampledBitmap(@DrawableRes bgResourceId: Int) {
        val options = BitmapFactory.Options().apply {
            // With a sample size of 4, a 1080x1920 image decodes at 270x480, which is 1/16 of the
            // pixels; BitmapFactory rounds the value down to a power of two.
            inSampleSize = resources.getInteger(R.integer.menu_background_sample_size)
        }

        setImageBitmap(BitmapFactory.decodeResource(resources, bgResourceId, options))
    }

    private fun setupInviteButton() {
        binding.inviteButton.setOnClickListener(onInviteClicked)
    }

    private fun setupList(): MenuAdapter {
        // Every row click goes through navigateFromItem, which maps the item's type to a
        // destination.
        val adapter = MenuAdapter {
            navigateFromItem(it)
        }

        binding.menuRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                dividerItemDecoration(context) {
                    // The divider takes its color from the POST_DETAIL theme color of the current
                    // context.
                    color(ThemeColor.POST_DETAIL.colorInt(context))
                    drawLast()
                }
            )
            // Inside apply, a bare `adapter` would mean the local val, so `this.` is needed to set
            // the RecyclerView's property.
            this.adapter = adapter
        }

        return adapter
    }

    private fun navigateFromItem(item: Configuration.Navigation) {
        item.navigate(navigationHandler)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // This runs after super on every view teardown, including when the user navigates away
        // from the menu.
        viewModel.sendOpenedMenuPage()
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_MenuFragment_EntryPoint()

    @Inject
    lateinit var deepLinkExecutor: DeepLinkExecutor

    @Inject
    lateinit var deepLinkArgumentsFactory: DeepLinkArgumentsFactory

    @Inject
    lateinit var serverUrl: String

    private fun Configuration.Navigation.navigate(handler: NavigationHandler) {
        val destination = type
        // Types not listed here fall into else and do nothing.
        when (destination) {
            Configuration.Navigation.Type.HOME -> handler.openHome()
            Configuration.Navigation.Type.WALL, Configuration.Navigation.Type.FANWALL -> handler.openWall(wallId)
            // ONEFEED does not use the handler; it opens the wall destination directly, with the
            // "onefeed" fragment style passed as args.
            Configuration.Navigation.Type.ONEFEED -> findNavController().navigateSafely(
                R.id.wall_destination,
                WallFragmentV2.createArgs(
                    fragmentStyle = "onefeed"
                )
            )
            Configuration.Navigation.Type.IMMERSIVE_WALL -> handler.openImmersiveWall(wallId)
            Configuration.Navigation.Type.LIVE -> findNavController().navigateSafely(R.id.live_destination)
            Configuration.Navigation.Type.EVENTS -> findNavController().navigateToUri(Uri.parse("deeplink://events"))
            Configuration.Navigation.Type.MUSIC -> handler.openMusic()
            Configuration.Navigation.Type.FRIENDS -> {
                // Navigation goes ahead only when this call returns true.
                if (showFragmentDialogIfUnconfirmed()) {
                    findNavController().navigateSafely(R.id.friends_destination)
                }
            }
            Configuration.Navigation.Type.ARCHIVE -> handler.openArchive(archiveId, archiveName)
            Configuration.Navigation.Type.MERCHANDISE -> {
                // A null or empty merchandise URL returns early, so nothing opens.
                val merchantUrl = merchandiseUrl
                    ?.takeIf { it.isNotEmpty() } ?: return

                handler.openWebView(
                    args = WebViewFragment.Args(
                        url = merchantUrl,
                        externalLink = true
                    )
                )
            }
            Configuration.Navigation.Type.SUPPORT -> {
                // The injected serverUrl is the format argument of the support_url string.
                val supportUrl = getString(ResourcesR.string.support_url, serverUrl)

                handler.openWebView(
                    args = WebViewFragment.Args(
                        url = supportUrl,
                        isSupport = true,
                        externalLink = true,
                    )
                )
            }
            Configuration.Navigation.Type.WEB -> {
                // Unlike MERCHANDISE and DEEPLINK, a null url does not stop here: it becomes ""
                // and the web view still opens.
                val appLink = url ?: ""

                handler.openWebView(
                    args = WebViewFragment.Args(
                        url = appLink,
                        externalLink = true,
                    )
                )
            }
            Configuration.Navigation.Type.DEEPLINK -> {
                val appLink = url ?: return

                // startDeepLink builds the lambda, and it is run straight away with the link.
                startDeepLink(deepLinkExecutor).invoke(appLink)
            }
            else -> {}
        }
    }

    /**
     * The nav controller and activity are looked up only when the lambda runs, so it must run
     * while the fragment is attached, or requireActivity throws; the link is always flagged as not
     * coming from an in-app deep link.
     */
    private fun Fragment.startDeepLink(executor: DeepLinkExecutor): (String) -> Unit = { path ->
        val navController = findNavController()
        val activity = requireActivity()
        val args = deepLinkArgumentsFactory.create(
            deepLinkUri = path,
        )
        executor.execute(
            navigation = DeepLinkNavigationImpl(
                deepLinkHandler = DeepLinkHandler.create(activity, navController),
                searchHandler = NavigationHandler.create(activity),
            ),
            isFromAppDeepLink = false,
            args = args,
        )
    }
}
