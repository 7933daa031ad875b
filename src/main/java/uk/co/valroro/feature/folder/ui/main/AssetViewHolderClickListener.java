/*
 * One click listener class for three click handlers on an `AssetViewHolder`. The `type` code is
 * fixed at construction and selects the handler, and the clicked view is passed through unchanged.
 */
package uk.co.valroro.feature.folder.ui.main;

import android.view.View;

public final class AssetViewHolderClickListener implements View.OnClickListener {
    public final int type;
    public final AssetViewHolder holder;

    public AssetViewHolderClickListener(AssetViewHolder assetViewHolder, int i) {
        this.type = i;
        this.holder = assetViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        AssetViewHolder assetViewHolder = this.holder;
        // Type 0 calls `onItemClickStatic` and type 1 calls `onDownloadClickStatic`. Every other
        // value reaches `onDownloadStatic`, so codes 1 and 2 lead to different download handlers.
        switch (i) {
            case 0:
                AssetViewHolder.onItemClickStatic(assetViewHolder, view);
                return;
            case 1:
                AssetViewHolder.onDownloadClickStatic(assetViewHolder, view);
                return;
            default:
                AssetViewHolder.onDownloadStatic(assetViewHolder, view);
                return;
        }
    }
}
