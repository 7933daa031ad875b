/*
 * Shows a dialog with the service info layout. Its one button only dismisses the dialog and sends
 * no value, even though the dialog is typed on MusicProvider.
 */
package uk.co.valroro.feature.music.ui

import android.os.Bundle
import android.view.View
import uk.co.valroro.feature.music.MusicResources
import uk.co.valroro.feature.music.data.MusicProvider

class MusicServiceInfoFragment : DiscipleDialogFragment<MusicProvider>() {

    override fun getLayoutResId(): Int {
        return MusicResources.layout.serviceInfoLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout has no serviceButton, the dialog can only be closed by the usual dismiss
        // paths.
        view.findViewById<View>(MusicResources.id.serviceButton)?.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): MusicServiceInfoFragment {
            return MusicServiceInfoFragment()
        }
    }
}
