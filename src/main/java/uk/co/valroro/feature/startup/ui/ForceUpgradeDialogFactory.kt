/*
 * Builds the startup upgrade dialogs for one activity and carries out the upgrade action the user
 * chooses. The required-upgrade dialog's positive button calls handleRequiredUpgrade, which either
 * navigates to an enterprise URL through UrlNavAction or opens the store listing, showing a
 * snackbar when navigation reports an error. Its negative button depends on whether the strategy
 * is soft: it either skips or exits the app. The misconfigured dialog only reports the version and
 * hands control back through onSkip.
 */
package uk.co.valroro.feature.startup.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.scopes.ActivityScoped
import uk.co.valroro.feature.deeplink.UrlNavAction
import uk.co.valroro.feature.startup.domain.UpgradeStrategy
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars

@ActivityScoped
class ForceUpgradeDialogFactory constructor(
    private val activity: FragmentActivity,
    private val urlNavAction: UrlNavAction
) {

    fun createUpgradeDialog(
        upgradeStrategy: UpgradeStrategy.Required,
        onSkip: () -> Unit
    ): ThemedDialog {
        // For example, isEnterprise true labels the button with upgrade_button_enterprise;
        // otherwise the store label is used.
        val buttonText = if (upgradeStrategy.isEnterprise) R.string.upgrade_button_enterprise else R.string.upgrade_button_store
        // Declared before assignment so the click lambdas can dismiss their own dialog; they run
        // only on a click, after the assignment below has completed.
        lateinit var dialog: ThemedDialog
        dialog = activity.messageDialog { builder ->
            builder.title(activity.getString(R.string.upgrade_title))
            builder.message(activity.getString(R.string.upgrade_message, activity.getString(R.string.app_name)))
            builder.positiveText(activity.getString(buttonText))
            builder.onPositiveClick {
                handleRequiredUpgrade(upgradeStrategy)
            }
            // A soft upgrade offers skip, which dismisses and calls onSkip; otherwise the only
            // alternative is exit, where finishAffinity finishes this activity and those below it
            // in the task with the same affinity.
            if (upgradeStrategy.soft) {
                builder.negativeText(activity.getString(R.string.upgrade_skip))
                builder.onNegativeClick {
                    dialog.dismissDialog()
                    onSkip()
                }
            } else {
                builder.negativeText(activity.getString(R.string.upgrade_exit))
                builder.onNegativeClick {
                    dialog.dismissDialog()
                    activity.finishAffinity()
                }
                // A required upgrade cannot be dismissed without choosing an action
                builder.configureDialog { dialog ->
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                }
            }
        }
        return dialog
    }

    fun createMisconfiguredDialog(
        upgradeStrategy: UpgradeStrategy.Misconfigured,
        onSkip: () -> Unit
    ): ThemedDialog {
        return activity.messageDialog { builder ->
            builder.title(activity.getString(R.string.misconfigured_title))
            // The strategy's version is formatted into the message text.
            builder.message(activity.getString(R.string.misconfigured_message, upgradeStrategy.version))
            builder.positiveText(activity.getString(android.R.string.ok))
            // OK passes control back to the caller through onSkip.
            builder.onPositiveClick {
                onSkip()
            }
        }
    }

    private fun handleRequiredUpgrade(upgradeStrategy: UpgradeStrategy.Required) {
        val enterpriseUrl = upgradeStrategy.enterpriseUrl
        // An enterprise strategy with a null or empty enterpriseUrl falls back to the store, like
        // a non-enterprise one.
        if (upgradeStrategy.isEnterprise && !enterpriseUrl.isNullOrEmpty()) {
            val result = urlNavAction.navigate(enterpriseUrl, activity)
            // Only an Error result carries a message resource to show, so any other result stays
            // silent.
            if (result != UrlNavAction.NavResult.OK && result is UrlNavAction.NavResult.Error) {
                Snackbars(activity).showMessage(activity.getString(result.messageRes))
            }
        } else {
            openPlayStore()
        }
    }

    private fun openPlayStore() {
        val pkg = activity.packageName
        // The market scheme needs an installed app to handle it; without one, startActivity throws
        // ActivityNotFoundException, which is caught to open the web listing instead.
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$pkg")
            )
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val webUrl = "https://play.google.com/store/apps/details?id=$pkg"
            val result = urlNavAction.navigate(webUrl, activity)
            if (result != UrlNavAction.NavResult.OK && result is UrlNavAction.NavResult.Error) {
                Snackbars(activity).showMessage(activity.getString(result.messageRes))
            }
        }
    }

}
