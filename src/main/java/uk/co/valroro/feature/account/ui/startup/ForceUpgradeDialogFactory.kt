/*
 * Builds the dialogs shown when an UpgradeStrategy needs attention at startup, and carries out
 * their button actions. A Required strategy gives a dialog whose action button opens either the
 * enterprise URL through UrlNavAction or the Play Store listing. Its cancel button either
 * continues through the caller's onSkip or, when the upgrade is not soft, closes the task and
 * makes the dialog non-cancelable. A Misconfigured strategy gives a one-button notice that calls
 * onSkip, and any navigation failure appears as a snackbar on the same activity.
 */
package uk.co.valroro.feature.account.ui.startup

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy
import uk.co.valroro.feature.deeplink.UrlNavAction
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.createMessageDialog
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.ui.Snackbars

@ActivityScoped
class ForceUpgradeDialogFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val urlNavAction: UrlNavAction,
) {

    fun createRequiredDialog(upgradeStrategy: UpgradeStrategy.Required, onSkip: () -> Unit): ThemedDialog {
        // Enterprise upgrades label the action button with b2 and all others with P3; the button's
        // behaviour is chosen separately in handleRequiredDismiss.
        val positiveRes = if (upgradeStrategy.isEnterprise) {
            LibResources.string.b2
        } else {
            LibResources.string.P3
        }
        // This is declared before it is assigned because the cancel lambdas below capture it; they
        // run only on a click, after createMessageDialog has returned and the variable is set.
        lateinit var themedDialog: ThemedDialog
        themedDialog = activity.createMessageDialog {
            title = activity.getString(LibResources.string.Vb)
            message =
                activity.getString(
                    LibResources.string.Ub,
                    activity.getString(LibResources.string.l),
                )
            actionButtonText = activity.getString(positiveRes)
            onActionClick = { _ ->
                handleRequiredDismiss(upgradeStrategy)
            }
            // Soft upgrades let the user continue through onSkip. Otherwise cancelling calls
            // finishAffinity, which closes this activity and the ones below it in the task, and
            // onDisplayed blocks Back and outside taps so the user must press a button.
            if (upgradeStrategy.soft) {
                cancelButtonText = activity.getString(LibResources.string.eb)
                onCancelClick = { _ -> themedDialog.dismiss(); onSkip() }
            } else {
                cancelButtonText = activity.getString(LibResources.string.q0)
                onCancelClick = { _ -> themedDialog.dismiss(); activity.finishAffinity() }
                onDisplayed = { d -> applyDialogDefaults(d) }
            }
        }
        return themedDialog
    }

    fun createMisconfiguredDialog(upgradeStrategy: UpgradeStrategy.Misconfigured, onSkip: () -> Unit): ThemedDialog {
        return activity.createMessageDialog {
            title = activity.getString(LibResources.string.w2)
            message = activity.getString(LibResources.string.i4, upgradeStrategy.version)
            actionButtonText = activity.getString(android.R.string.ok)
            onActionClick = { _ -> onSkip() }
        }
    }

    private fun handleRequiredDismiss(upgradeStrategy: UpgradeStrategy.Required) {
        val url = upgradeStrategy.enterpriseUrl

        // An enterprise strategy with a null or empty enterpriseUrl falls through to the Play
        // Store, just like a non-enterprise one.
        if (upgradeStrategy.isEnterprise && !url.isNullOrEmpty()) {
            val result = urlNavAction.openUrl(url, activity)
            when (result) {
                UrlNavAction.NavResult.OK -> Unit
                is UrlNavAction.NavResult.Error ->
                    Snackbars(activity).showSnackbar(activity.getString(result.stringRes))
            }
        } else {
            openPlayStore()
        }
    }

    private fun openPlayStore() {
        val packageName = activity.packageName
        // The market: scheme is tried first. The web listing opens only when no activity can
        // handle that intent, and if the web listing also fails a snackbar is shown instead of an
        // exception being thrown.
        try {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")),
            )
        } catch (e: ActivityNotFoundException) {
            // No store app available, fall back to the web listing
            val result = urlNavAction.openUrl(
                "https://play.google.com/store/apps/details?id=$packageName",
                activity,
            )
            when (result) {
                UrlNavAction.NavResult.OK -> Unit
                is UrlNavAction.NavResult.Error ->
                    Snackbars(activity).showSnackbar(activity.getString(result.stringRes))
            }
        }
    }

    private fun applyDialogDefaults(dialog: Dialog) {
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
    }
}
