/*
 * Creates a LinkPreviewController for this card and EditText, using a view model scoped to the
 * hosting fragment.
 */
package uk.co.valroro.feature.preview.ui

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels

fun LinkPreviewCard.attachLinkPreviewController(
    editText: EditText,
): LinkPreviewController {
    val fragment = findFragment<Fragment>()
    val viewModel: LinkPreviewController.PreviewViewModel by fragment.viewModels()
    val controller = LinkPreviewController(
        viewModel,
        this,
        editText,
    )
    // The controller is registered on the fragment's view lifecycle, so it gets that view's events
    // rather than the fragment's own.
    fragment.viewLifecycleOwner.lifecycle.addObserver(controller)
    return controller
}
