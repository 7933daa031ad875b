// Stand-in for the Android Support Library's ViewCompat (com.android.support:support-compat), which
// Maven Central doesn't serve; com.lsjwzh:materialloadingprogressbar, built against it, calls these
// two members. On the API levels the app runs on, View has both, so each passes straight through.
package android.support.v4.view;

import android.graphics.Paint;
import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    public static void setLayerType(View view, int layerType, Paint paint) {
        view.setLayerType(layerType, paint);
    }
}
