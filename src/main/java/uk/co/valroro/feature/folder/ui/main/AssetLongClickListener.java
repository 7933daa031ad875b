/*
 * One long-click listener class shared by `AssetViewHolder` and `WallWidget`. The target is stored
 * as `Object` and cast when a long click arrives. Type 0 treats it as an `AssetViewHolder` and
 * every other type as a `WallWidget`. The handler's boolean return tells Android whether the long
 * click was consumed.
 */
package uk.co.valroro.feature.folder.ui.main;

import android.view.View;

import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;

public final class AssetLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final Object target;

    public AssetLongClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                return AssetViewHolder.onRootLongClickStatic((AssetViewHolder) obj, view);
            default:
                return WallWidget.handleLongClick((WallWidget) obj, view);
        }
    }
}
