/*
 * Wraps one of three MusicAlbumTracksManager callbacks as a Kotlin Function1, picking it by the
 * callbackId fixed at construction and passing the stored manager along with each argument.
 */
package uk.co.valroro.feature.music.data;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.domain.Paywall;

public final class MusicAlbumTracksFunction implements Function1 {
	public final int callbackId;
	public final MusicAlbumTracksManager albumTracksManager;

	@Override
	public final Object invoke(final Object p1) {
		// Id 0 expects a Paywall, 1 a Throwable, and any other value a List; a wrong argument type
		// throws ClassCastException.
		switch (callbackId) {
			case 0:
				return MusicAlbumTracksManager.requestTracks(albumTracksManager, (Paywall) p1);
			case 1:
				return MusicAlbumTracksManager.handleError(albumTracksManager, (Throwable) p1);
			default:
				return MusicAlbumTracksManager.addTracks(albumTracksManager, (List) p1);
		}
	}

	public MusicAlbumTracksFunction(final MusicAlbumTracksManager manager, final int callbackId) {
		this.callbackId = callbackId;
		albumTracksManager = manager;
	}
}
