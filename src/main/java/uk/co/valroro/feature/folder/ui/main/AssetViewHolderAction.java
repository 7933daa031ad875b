/*
 * Lets one `Function0` class stand for nineteen lookups on an `AssetViewHolder`. The `type` code,
 * fixed at construction, selects which static accessor runs. `invoke` returns that accessor's
 * result as an `Object`, so callers must cast it to the expected type.
 */
package uk.co.valroro.feature.folder.ui.main;

import kotlin.jvm.functions.Function0;

public final class AssetViewHolderAction implements Function0 {
    public final int type;
    public final AssetViewHolder holder;

    public AssetViewHolderAction(AssetViewHolder assetViewHolder, int i) {
        this.type = i;
        this.holder = assetViewHolder;
    }

    @Override
    public final Object invoke() {
        // Codes 0 to 17 each select one accessor, and any other value, including 18 or a negative,
        // calls `findLabel`. For example, type 9 returns `findClockImage(holder)`. Nothing is
        // cached here, so each `invoke` calls the accessor again. Changing a code's meaning
        // affects every place that constructs this action with that number.
        switch (this.type) {
            case 0:
                return AssetViewHolder.findNameText(this.holder);
            case 1:
                return AssetViewHolder.findBannerLayout(this.holder);
            case 2:
                return AssetViewHolder.findDurationText(this.holder);
            case 3:
                return AssetViewHolder.findHeaderText(this.holder);
            case 4:
                return AssetViewHolder.findIconImage(this.holder);
            case 5:
                return AssetViewHolder.findFooterButton(this.holder);
            case 6:
                return AssetViewHolder.findBodyView(this.holder);
            case 7:
                return AssetViewHolder.findSeparatorView(this.holder);
            case 8:
                return AssetViewHolder.findHeaderIcon(this.holder);
            case 9:
                return AssetViewHolder.findClockImage(this.holder);
            case 10:
                return AssetViewHolder.findCardView(this.holder);
            case 11:
                return AssetViewHolder.findBadgeView(this.holder);
            case 12:
                return AssetViewHolder.findArrowImage(this.holder);
            case 13:
                return AssetViewHolder.findActionView(this.holder);
            case 14:
                return AssetViewHolder.findBottomLabel(this.holder);
            case 15:
                return AssetViewHolder.findProgressBar(this.holder);
            case 16:
                return AssetViewHolder.findThumbIcon(this.holder);
            case 17:
                return AssetViewHolder.findTitleText(this.holder);
            default:
                return AssetViewHolder.findLabel(this.holder);
        }
    }
}
