/*
 * Shows one album's header (name, description, release date and cover image) above a single-column
 * list of its items, with an item count and a total duration. The view model's two LiveData
 * streams, observed in onViewCreated, feed onTrackListChanged and onAlbumChanged, which write into
 * the view binding. Tapping a list entry combines the current album's id with the tapped entry's
 * id to start an activity through folderPlayerNavigation.
 */
package uk.co.valroro.feature.music.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.music.R as MusicResources
import uk.co.valroro.feature.music.data.MusicAlbum
import uk.co.valroro.feature.music.databinding.FragmentMusicAlbumBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.helpers.LargeNumbersFormatter
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.ThemeDrawables

@AndroidEntryPoint
class MusicTrackFragment : Hilt_MusicTrackFragment(MusicResources.layout.fragment_music_album) {
    @Inject lateinit var folderPlayerNavigation: FolderPlayerNavigation

    private val binding by viewBinding(FragmentMusicAlbumBinding::bind)
    /**
     * Lazy and held by the fragment rather than the view, so the same adapter is reused if the
     * view is created again.
     */
    private val adapter by lazy(::createAdapter)

    private val viewModel: MusicTrackActivityViewModel by viewModels()

    /**
     * Fills the quantity-matched plural text with the number formatted by LargeNumbersFormatter. A
     * zero quantity returns the stub string only when a stubResId of 0 or more is passed; the
     * default of -1 means there is no stub.
     */
    private fun formatQuantity(pluralId: Int, quantity: Int, stubResId: Int = -1) : String {
        if (quantity == 0 && stubResId > -1)
            return resources.getString(stubResId)

        return String.format(resources.getQuantityText(pluralId, quantity).toString(),
            LargeNumbersFormatter.format(quantity.toLong()))
    }


    private fun showAlbum(track: MusicAlbum) {
        val colorFamily = ColorFamily.Wall(binding.root.context)
        binding.genreText.text = track.name

        // The cover image version depends on the view size, so wait until it has been measured
        val size = binding.coverImage.measuredHeight
        // A measured height of 0 means the view may not have been sized yet, so the image version
        // cannot be chosen from its dimensions.
        if (size == 0) {
            val observer = object: View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed before loading so the listener runs once and later layout changes do
                    // not reload the image.
                    v.removeOnLayoutChangeListener(this)
                    // Uses the laid-out view's own width and height. The placeholder shows the
                    // wall colour family's detail colour until the image arrives.
                    Glide.with(binding.coverImage)
                        .load(track.getCoverImage()?.findVersionFitting(v.width.toFloat(), v.height.toFloat())?.baseUrl)
                        .placeholder(ColorDrawable(colorFamily.detailColor))
                        .into(binding.coverImage)
                }
            }
            // Waits only while a layout pass is still pending. Otherwise the image loads at once
            // with the view's current width and height.
            if (!binding.coverImage.isLaidOut || binding.coverImage.isLayoutRequested)
                binding.coverImage.addOnLayoutChangeListener(observer)
            else {
                Glide.with(binding.coverImage)
                    .load(track.getCoverImage()?.findVersionFitting(
                        binding.coverImage.width.toFloat(),
                        binding.coverImage.height.toFloat())?.baseUrl)
                    .placeholder(ColorDrawable(colorFamily.detailColor))
                    .into(binding.coverImage)
            }
        } else {
            Glide.with(binding.coverImage)
                .load(track.getCoverImage()?.findVersionFitting(
                    binding.coverImage.width.toFloat(),
                    binding.coverImage.height.toFloat())?.baseUrl)
                .placeholder(ColorDrawable(colorFamily.detailColor))
                .into(binding.coverImage)
        }

        binding.titleText.text = track.getDescription()
        binding.artistText.text = track.getFormattedReleaseDate()
    }

    private fun onTrackListChanged(albums : EndlessList<MusicAlbum>?) {
        // A null list is ignored and the current text and list stay as they are.
        albums ?: return

        binding.releaseText.text = formatQuantity(LibResources.plurals.albums,
            albums.items.size
        )

        // Sums every item's duration. For example, items of 200 and 100 seconds pass 300 to the
        // seconds plural.
        binding.durationText.text =
            formatQuantity(LibResources.plurals.seconds, albums
                .items.sumOf { it.getDurationSeconds() })

        adapter.submitList(albums)
    }

    private fun onAlbumChanged(album: MusicAlbum?) {
        album?: return
        showAlbum(album)
    }

    private fun onAlbumClicked(album: MusicAlbum, position:Int) {
        // If the album LiveData holds no value yet, the tap does nothing.
        viewModel.getAlbumLiveData().value ?.let {
            startActivity(
                folderPlayerNavigation.createIntent(requireActivity(), it.id, album.id)
            )
        }
    }

   private fun createAdapter() = MusicTrackAdapter(::onAlbumClicked)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A span count of 1 lays the items out in a single column.
        binding.tracksRecyclerView.layoutManager = GridLayoutManager(this.activity, 1)
        binding.tracksRecyclerView.adapter = adapter

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, which
        // matches the binding's lifetime.
        viewModel.getTracksLiveData().observe(viewLifecycleOwner, ::onTrackListChanged)
        viewModel.getAlbumLiveData().observe(viewLifecycleOwner, ::onAlbumChanged)
    }
}
