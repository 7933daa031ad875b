/*
 * Wires sharing to ShareHelper through Hilt, so callers depend on the ShareAction interface while
 * the work is done by shareWithAppName. The nested module is installed in the fragment component.
 */
package uk.co.valroro.feature.article.ui

import android.app.Activity
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject
import uk.co.valroro.helpers.ShareHelper

@Reusable
class ShareActionImpl @Inject constructor(
    private val shareHelper: ShareHelper
) : ShareAction {

    /**
     * Passes all three arguments through to the helper unchanged, including a null text.
     */
    override fun share(text: String?, title: CharSequence, activity: Activity) {
        shareHelper.shareWithAppName(text, title, activity)
    }

    @dagger.Module
    @InstallIn(FragmentComponent::class)
    abstract class Module
}
