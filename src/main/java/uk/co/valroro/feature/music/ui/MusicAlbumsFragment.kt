/*
 * Shows the albums of one MusicAlbumType in a RecyclerView, using a two-column grid or a
 * single-column list depending on the list's state. The type travels as an ordinal in the fragment
 * arguments, is read in onCreate, and is handed to the view model on every resume. Pausing drops
 * the subscriptions, so each resume subscribes and refreshes again. Updates arrive through
 * LiveData observed on the view lifecycle. Taps on downloaded albums pass a paywall before the
 * album opens in a music provider or through a deep link.
 */
package uk.co.valroro.feature.music.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.music.MusicResources
import uk.co.valroro.feature.music.R
import uk.co.valroro.feature.music.data.MusicAlbum
import uk.co.valroro.feature.music.data.MusicAlbumType
import uk.co.valroro.feature.music.databinding.FragmentAlbumsBinding
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.attachToFragment

@AndroidEntryPoint
class MusicAlbumsFragment : Hilt_MusicAlbumsFragment(MusicResources.layout.albumsLayout) {
    private val binding: FragmentAlbumsBinding by viewBinding(FragmentAlbumsBinding::bind)
    private val viewModel: MusicAlbumsFragmentViewModel by viewModels()
    private val paywallNavigation =
        attachToFragment()
    private lateinit var adapter: MusicAlbumAdapter
    private var albumType: MusicAlbumType? = null
    private var isGridLayout = true
    private lateinit var musicProviderManager: MusicProviderManager

    companion object {
        const val ARG_ALBUM_TYPE = "ALBUM_TYPE"

        fun newInstance(albumType: MusicAlbumType): MusicAlbumsFragment {
            val fragment = MusicAlbumsFragment()
            val argBundle = Bundle()
            // The type is stored by ordinal, so reordering the MusicAlbumType entries changes
            // which type an existing argument maps to.
            argBundle.putInt(ARG_ALBUM_TYPE, albumType.ordinal)
            fragment.arguments = argBundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without arguments; a missing key reads
        // as 0, which is the first entry.
        albumType = MusicAlbumType.entries[requireArguments().getInt(ARG_ALBUM_TYPE)]
    }

    override fun onPause() {
        super.onPause()
        // This pairs with onResume, where loadAlbums subscribes again.
        viewModel.clearSubscriptions()
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadAlbums(albumType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        musicProviderManager = MusicProviderManager(requireActivity())

        // A new adapter is built for each view, because the view can be recreated while the
        // fragment lives on.
        val adapter = MusicAlbumAdapter(::albumSelected)
        binding.recyclerView.layoutManager = createLayoutManager()
        binding.recyclerView.adapter = adapter
        this.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { refresh() }

        viewModel.albums.observe(viewLifecycleOwner) { onListUpdated(it) }
    }

    private fun onListUpdated(list: EndlessList<MusicAlbum>?) {
        list?.let { updateList(it) }
    }

    private fun updateList(list: EndlessList<MusicAlbum>) {
        // The spinner stops on every update, including a NotReady one.
        binding.swipeRefreshLayout.isRefreshing = false

        // An empty loaded or failed list is shown with a linear layout, anything else as a grid
        if ((list !is EndlessList.Ready && list !is EndlessList.Error) || list.items.isNotEmpty()) {
            // The grid manager is replaced only when switching back from the list, so an existing
            // grid keeps its state.
            if (!isGridLayout) {
                isGridLayout = true
                binding.recyclerView.layoutManager = createLayoutManager()
            }
        } else {
            isGridLayout = false
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        }

        // Any Error, even one with items, ends up in the linear layout. For example, an Error with
        // three items is first given the grid above and then switched to the list here.
        if (list is EndlessList.Error) {
            isGridLayout = false
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
            EndlessList.Ready(list.items)
        }

        adapter.submitList(list)
    }

    private fun createLayoutManager(): LinearLayoutManager =
        GridLayoutManager(activity, 2)

    private fun albumSelected(album: MusicAlbum) {
        // Downloaded albums open only after a Success result from the paywall; any other result
        // leaves the album closed.
        if (album.isDownloadComplete()) {
            val args = PaywallNavigation.Args()
            paywallNavigation.launch(args) { result ->
                if (result is PaywallNavigation.Result.Success) {
                    openAlbum(album)
                }
            }
        } else {
            openAlbum(album)
        }
    }

    private fun openAlbum(album: MusicAlbum) {
        // Albums with a streaming URL open through the provider manager; others navigate to a deep
        // link built from the album id.
        if (album.hasStreamingUrl()) {
            musicProviderManager.openAlbum(album, parentFragmentManager)
        } else {
            findNavController().navigate(Uri.parse("deeplink://music/${album.id}"))
        }
    }


    private fun refresh() {
        // New data comes back through the albums observer, which also stops the spinner.
        viewModel.refreshAlbums()
    }
}
