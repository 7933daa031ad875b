/*
 * Sends a button's URL to the right place on behalf of the fragment that owns it. The URL is
 * sorted by its scheme prefix into web, mail, phone or in-app deep link. Web links open either the
 * in-app web view or go through UrlNavAction. Deep links become DeepLinkArguments and run through
 * the fragment-scoped executor, phone links open the dialler, and mail links open a chooser for a
 * send-to intent. The nested Hilt module binds this class as the fragment's ButtonNavigation.
 */
package uk.co.valroro.feature.deeplink

import android.content.Intent
import android.net.MailTo
import android.net.Uri
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Inject
import uk.co.valroro.feature.webview.AppWebView
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.ui.Snackbars

@FragmentScoped
class ButtonNavigationImpl @Inject constructor(private val fragment: Fragment, private val navigationHandler: NavigationHandler, @DeepLinkExecutor.FragmentScoped private val deepLinkExecutor: DeepLinkExecutor, private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory, private val urlNavAction: UrlNavAction) : ButtonNavigation {
    enum class UriType {
        web,
        tel,
        mail,
        deeplink
    }

    @dagger.Module
    @InstallIn(FragmentComponent::class)
    object Module {
        @Provides
        @JvmName("buttonNavigation\$app_release")
        fun buttonNavigation(impl: ButtonNavigationImpl): ButtonNavigation = impl
    }

    // A missing url is treated as a web link
    private fun resolveUriType(url: String?): UriType = when {
        url == null || url.startsWith("http:", true) || url.startsWith("https:", true) -> UriType.web
        url.startsWith("mailto:", true) -> UriType.mail
        url.startsWith("tel:", true) -> UriType.tel
        else -> UriType.deeplink
    }

    override fun openUrl(url: String, useWebView: Boolean) {
        val activity = fragment.requireActivity()

        when (resolveUriType(url)) {
            UriType.web -> {
                if (useWebView) {
                    val args =
                        WebViewFragment.Args(
                            url,
                            false,
                            colorScheme = AppWebView.ColorScheme.POST,
                        )
                    navigationHandler.openWebView(args)
                } else {
                    // Only an Error result has a visible effect: its string resource is shown as a
                    // snackbar on the activity.
                    val error = urlNavAction.openUrl(url, fragment.requireActivity())
                    when (error) {
                        UrlNavAction.NavResult.OK -> {
                            /* do nothing */
                        }
                        is UrlNavAction.NavResult.Error ->
                            Snackbars(activity).showSnackbar(activity.getString(error.stringRes))
                    }
                }
            }
            UriType.deeplink -> {
                // The useWebView flag is passed on as fromPath's shareable argument, and the false
                // below is the executor's fromExternal flag.
                val arguments = deepLinkArgumentsFactory.fromPath(url, useWebView)
                deepLinkExecutor.execute(
                    DeepLinkNavigationImpl(DeepLinkHandler.create(activity, with(NavigationExt) { activity.findNavController2() }), navigationHandler),
                    false,
                    arguments,
                )
            }
            UriType.tel -> {
                // ACTION_DIAL opens the dialler with the number filled in and does not place the
                // call.
                val intent = Intent(Intent.ACTION_DIAL, url.toUri())
                activity.startActivity(intent)
            }
            UriType.mail -> {
                // A mail link that MailTo does not recognise is dropped without any feedback.
                if (MailTo.isMailTo(url)) {
                    val mailTo = MailTo.parse(url)
                    val subject = mailTo.subject ?: ""
                    val body = mailTo.body ?: ""
                    val uri = "mailto:${mailTo.to}?subject=${Uri.encode(subject)}&body=${Uri.encode(body)}".toUri()
                    val email = Intent(Intent.ACTION_SENDTO, uri)
                    // The chooser is given an empty title, so the user picks the mail app from an
                    // untitled list.
                    activity.startActivity(Intent.createChooser(email, ""))
                }
            }
        }
    }
}
