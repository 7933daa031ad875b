/*
 * Declares the contract for sharing text with a title from an Activity.
 */
package uk.co.valroro.feature.article.ui

import android.app.Activity

interface ShareAction {
    fun share(text: String?, title: CharSequence, activity: Activity)
}
