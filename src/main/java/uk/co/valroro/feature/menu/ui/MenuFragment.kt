/*
 * Runs the menu screen. onViewCreated sets the background, wires the close and invite buttons,
 * attaches a MenuAdapter to the RecyclerView, and renders every MenuViewModel state. Rendering
 * toggles the invite button, submits the items, shows any error and runs any pending action.
 * onResume sends the first element of the view model's source through OpenedMenuPageMapper and
 * keeps the subscription in the view model's disposables. navigateFromItem turns a tapped
 * Navigation entry into a NavigationHandler, deep link handler or DeepLinkExecutor call, chosen by
 * its type.
 */
package uk.co.valroro.feature.menu.ui

import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.FragmentMenuBinding
import uk.co.valroro.feature.configuration.domain.Configuration.Navigation
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.DeepLinkExecutor
import uk.co.valroro.feature.deeplink.DeepLinkNavigationImpl
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.lib.recyclerview.createItemDecoration
import uk.co.valroro.theme.widget.getThemeFromFragment
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.ui.Snackbars

abstract class MenuFragment : Fragment(R.layout.fragment_menu) {

    @Inject
    lateinit var navigationHandler: NavigationHandler

    @Inject
    @field:DeepLinkExecutor.FragmentScoped
    lateinit var deepLinkExecutor: DeepLinkExecutor

    /**
     * Scoped to this fragment by viewModels(), so the same instance survives configuration
     * changes.
     */
    val viewModel: MenuViewModel by viewModels()
    var savedUrl: String? = null

    @Inject
    lateinit var deepLinkArgumentsFactory: DeepLinkArgumentsFactory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A plain colour background falls back to the theme's post background,
        // otherwise the blurred image is decoded downsampled
        val background = ContextCompat.getDrawable(requireView().context, R.drawable.bg_2_blur)
        if (background is ColorDrawable) {
            val blurDrawable = getThemeFromFragment().getColorDrawable("post_background")
            binding.imageViewBg.setImageDrawable(blurDrawable)
        } else {
            binding.imageViewBg.apply {
                val options = BitmapFactory.Options().also {
                    // inSampleSize shrinks each side by the factor. For example, 4 decodes a
                    // 1080x1920 image as 270x480, which makes it look more blurred when stretched.
                    it.inSampleSize = resources.getInteger(R.integer.blur_strength)
                }
                setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.bg_2_blur, options))
            }
        }

        binding.imageViewMenuClose.setOnClickListener(MenuItemClickListener(this, 1))
        binding.inviteButton.setOnClickListener {
            viewModel.trackInviteMenuOpened()
            navigationHandler.startInviteFriends()
        }

        val adapter = MenuAdapter(MenuNavigationFunction(this, 0))

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(context.createItemDecoration(spec = MenuNavigationFunction(this, 1)))
        }

        binding.recyclerView.adapter = adapter
        val snackbars = Snackbars(view)
        // The observer is tied to the view lifecycle, so rendering stops with the view. LiveData
        // redelivers the latest state to a new view, so an error or pendingAction in that state is
        // shown or run again.
        viewModel.state.observe(viewLifecycleOwner) { render(it, adapter, snackbars) }
    }

    fun render(state: MenuViewModel.State, adapter: MenuAdapter, snackbars: Snackbars) {
        val inviteButton = binding.inviteButton
        // Set on every render, so the button always follows the current inviteButtonVisible.
        inviteButton.setVisibility(if (state.inviteButtonVisible) View.VISIBLE else View.GONE)
        val menuItems = state.items
        // The list is diffed asynchronously, and ListAdapter ignores a resubmission of the same
        // list instance.
        adapter.submitList(menuItems)
        val error = state.error
        if (error != null) {
            snackbars.showError(error)
        }
        val pendingAction = state.pendingAction
        if (pendingAction != null) {
            pendingAction.invoke()
        }
    }


    override fun onResume() {
        super.onResume()
        val menuViewModel = viewModel
        // take(1) and firstElement give a Maybe of only the first emission; an empty source
        // completes without calling onSuccess.
        val maybe = menuViewModel.source().take(1L).firstElement()
        // The subscription is held in the view model's disposables rather than tied to this
        // fragment, and each onResume adds one more.
        menuViewModel.disposables += maybe.map(OpenedMenuPageMapper()).subscribeBy(
            onError = { Timber.e(it, "Failed to sendOpenedMenuPage") },
            onSuccess = MenuViewModelFunction(menuViewModel, 0)
        )
    }

    /**
     * Opens a tapped menu item by its type. Items missing the id or link their type needs do
     * nothing.
     */
    fun navigateFromItem(item: Navigation) {
        val handler = navigationHandler
        when (item.type) {
            Navigation.Type.HOME -> handler.openHome()
            Navigation.Type.WALL, Navigation.Type.FANWALL -> handler.openGroup(item.wallId ?: return)
            Navigation.Type.ONEFEED -> handler.openOneFeedWall()
            Navigation.Type.IMMERSIVE_WALL -> deepLinkNavigation().deepLinkHandler.openGroupImmersive(item.wallId ?: return)
            Navigation.Type.EVENTS -> handler.openEvents()
            Navigation.Type.MUSIC -> handler.openMusic()
            Navigation.Type.FRIENDS -> deepLinkNavigation().deepLinkHandler.openFriends(false)
            // Prefers archiveFolderId and falls back to folderId; when both are null nothing
            // opens.
            Navigation.Type.ARCHIVE -> handler.startArchiveFolderActivity(item.archiveFolderId ?: item.folderId ?: return, item.title)
            Navigation.Type.MERCHANDISE -> {
                // A null or empty store URL makes the item do nothing.
                val merchantUrl = item.storeUrl?.takeIf { it.isNotEmpty() } ?: return
                handler.openWebView(WebViewFragment.Args(url = merchantUrl, externalLinkInBrowser = true))
            }
            Navigation.Type.SUPPORT, Navigation.Type.WEB -> {
                // Unlike MERCHANDISE, a null url is not skipped; the web view gets an empty string
                // instead.
                handler.openWebView(WebViewFragment.Args(url = item.url ?: "", externalLinkInBrowser = true))
            }
            Navigation.Type.DEEPLINK -> {
                val appLink = item.url ?: return
                // The link is parsed into deep link arguments and run with a freshly built deep
                // link navigation.
                deepLinkExecutor.execute(deepLinkNavigation(), false, deepLinkArgumentsFactory.fromDeepLink(appLink))
            }
            else -> {}
        }
    }

    /**
     * Built on each use from the current activity and its nav controller, so the fragment must
     * still be attached.
     */
    private fun deepLinkNavigation(): DeepLinkNavigationImpl =
        DeepLinkNavigationImpl.create(requireActivity(), navigationHandler) as DeepLinkNavigationImpl

    /**
     * Bound from the fragment's view, so it is only usable while that view exists, from
     * onViewCreated until the view is destroyed.
     */
    val binding by viewBinding(FragmentMenuBinding::bind)

    @AndroidEntryPoint
    class EntryPoint : Hilt_MenuFragment_EntryPoint()

}
