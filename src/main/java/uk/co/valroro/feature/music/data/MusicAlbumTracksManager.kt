/*
 * Loads the tracks of one album and publishes them through an endless-list state holder.
 * refreshAlbums first puts the list into its loading state, then fetches the paywall and uses it
 * to request and convert the album's tracks, so each item's lock state reflects the current plan.
 * On success the converted list goes to the holder; on failure the error is recorded there
 * instead. Observers follow getAlbums, and the caller owns the Disposable that refreshAlbums
 * returns.
 */
package uk.co.valroro.feature.music.data

import androidx.annotation.CheckResult
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall

class MusicAlbumTracksManager(
  private val albumId: String,
  private val musicService: MusicServiceRetrofit,
  private val musicConverters: MusicConverters,
  private val getPaywall: GetPaywall
) {
  private val albumsList: EndlessListManager<MusicAlbum> = EndlessListManagerImpl<MusicAlbum>()

  fun getAlbums(): Observable<EndlessList<MusicAlbum>> {
    return albumsList.stateSubject
  }

  @CheckResult
  fun refreshAlbums(): Disposable {
    // Loading is signalled before any request runs, so observers see it even if the paywall call
    // fails at once.
    albumsList.startLoading()

    return getPaywall()
      .flatMap { body ->
        buildTracksSingle(body)
      }.subscribeBy(
        onSuccess = ::appendTracks,
        onError = ::reportError
      )
  }

  private fun buildTracksSingle(paywall: Paywall): Single<List<MusicAlbum>> {
    // The same paywall is passed to every track conversion, so all tracks in one refresh share one
    // purchase state.
    return musicService.getMusicTracks(albumId).map { mapTracksDto(paywall, it) }
  }

  private fun mapTracksDto(paywall: Paywall, musicTracksDto: MusicTracksDto): List<MusicAlbum> {
    // A missing tracks array becomes an empty list, so the refresh still succeeds and the holder
    // receives no items.
    val tracksDto = musicTracksDto.tracks ?: listOf()
    val tracks = mutableListOf<MusicAlbum>()

    tracksDto.forEach { trackDto ->
      val track = musicConverters.toMusicAlbum(trackDto, paywall)
      // Entries the converter rejects, such as those with a null or missing id, are dropped
      // silently rather than failing the refresh.
      if (track != null) {
        tracks.add(track)
      }
    }

    return tracks
  }

  private fun reportError(error: Throwable) {
    // The error message can be null; the throwable itself is still passed along.
    albumsList.showError(null, error.message, error)
  }

  private fun appendTracks(tracks: List<MusicAlbum>) {
    albumsList.setList(tracks)
  }
}
