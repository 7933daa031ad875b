/*
 * Supplies one of three views of a MusicAlbumListViewHolder as a no-argument function, the choice
 * fixed by the selector given at construction.
 */
package uk.co.valroro.feature.music.ui;

import kotlin.jvm.functions.Function0;

public final class MusicAlbumListViewHolderFunction implements Function0<Object> {
    public final int selector;
    public final MusicAlbumListViewHolder holder;

    public MusicAlbumListViewHolderFunction(MusicAlbumListViewHolder musicAlbumListViewHolder, int i) {
        this.selector = i;
        this.holder = musicAlbumListViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.selector;
        MusicAlbumListViewHolder holder = this.holder;
        // Selector 0 yields the title view and 1 the image view; 2 or any other value falls
        // through to the subtitle view.
        switch (i) {
            case 0:
                return MusicAlbumListViewHolder.titleViewOf(holder);
            case 1:
                return MusicAlbumListViewHolder.imageViewOf(holder);
            default:
                return MusicAlbumListViewHolder.subtitleViewOf(holder);
        }
    }
}
