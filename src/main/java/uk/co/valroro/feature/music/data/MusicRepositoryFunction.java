/*
 * Wraps one of three MusicRepository conversion callbacks as a Kotlin Function1, binding the
 * repository and a Paywall at construction so each call forwards both plus the incoming DTO.
 */
package uk.co.valroro.feature.music.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.domain.Paywall;

public final class MusicRepositoryFunction implements Function1 {
	public final int callbackId;
	public final MusicRepository repository;
	public final Paywall paywall;

	@Override
	public final Object invoke(final Object p1) {
		// Id 0 converts a MusicArchiveItemDto, 1 a MusicAlbumResponseDto, and anything else a
		// MusicArchiveItemsDto; other argument types throw ClassCastException.
		switch (callbackId) {
			case 0:
				return MusicRepository.convertAlbum(repository, paywall, (MusicArchiveItemDto) p1);
			case 1:
				return MusicRepository.convertAlbumResponse(repository, paywall, (MusicAlbumResponseDto) p1);
			default:
				return MusicRepository.convertAlbums(repository, paywall, (MusicArchiveItemsDto) p1);
		}
	}

	public MusicRepositoryFunction(final MusicRepository repository, final Paywall paywall, final int callbackId) {
		this.callbackId = callbackId;
		this.repository = repository;
		this.paywall = paywall;
	}
}
