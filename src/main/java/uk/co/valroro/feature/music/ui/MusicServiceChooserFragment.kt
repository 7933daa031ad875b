package uk.co.valroro.feature.music.ui

import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceManager
import uk.co.valroro.feature.music.MusicResources
import uk.co.valroro.feature.music.R
import uk.co.valroro.feature.music.data.MusicProvider

class MusicServiceChooserFragment : DiscipleDialogFragment<MusicProvider>() {

    override fun getLayoutResId(): Int {
        return MusicResources.layout.serviceChooserLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subtitle picks Spotify. The title picks OTHER and then shows the info dialog.
        view.findViewById<View>(R.id.serviceSubtitleText)?.setOnClickListener {
            selectSpotify()
        }
        view.findViewById<View>(R.id.serviceTitleText)?.setOnClickListener {
            showInfoFragment()
        }
    }

    private fun selectSpotify() {
        // Without a listener, taps do nothing and the dialog stays open.
        if (listener == null) {
            return
        }
        dismiss()
        val provider = MusicProvider.SPOTIFY
        invokeListener(provider)
        saveServiceChoice(provider)
    }

    private fun showInfoFragment() {
        if (listener == null) {
            return
        }
        dismiss()
        val provider = MusicProvider.OTHER
        saveServiceChoice(provider)
        invokeListener(provider)
        val infoFragment = MusicServiceInfoFragment()
        // This uses the activity's manager rather than this fragment's, because this dialog has
        // just been dismissed.
        requireActivity().supportFragmentManager.beginTransaction().apply {
            add(infoFragment, INFO_FRAGMENT_TAG)
            commit()
        }
    }

    private fun saveServiceChoice(provider: MusicProvider) {
        // Nothing is saved once detached from an activity. This key holds serviceName, separate
        // from the ordinal MusicProviderManager stores.
        val context = activity ?: return
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0)
            ?.edit()
            ?.putString("pref_streaming_service", provider.serviceName)
            ?.apply()
    }

    companion object {
        private const val INFO_FRAGMENT_TAG = "music_service_info_fragment"

        @JvmStatic
        fun newInstance(): MusicServiceChooserFragment {
            return MusicServiceChooserFragment()
        }
    }
}
