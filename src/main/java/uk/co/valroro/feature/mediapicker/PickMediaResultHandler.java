/*
 * Routes one argument to one of four static PickMedia steps chosen by the variant: 0 takes a list,
 * 1 and 2 take a permission result, and any other value takes a single URI. The stored callback is
 * passed on and the step's result is returned unchanged.
 */
package uk.co.valroro.feature.mediapicker;

import android.net.Uri;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.permission.PermissionRequest;

public final class PickMediaResultHandler implements Function1 {
    public final int variant;
    public final Function1 callback;
    public final PickMedia pickMedia;

    /**
     * Unlike the three-argument constructor, this one takes the callback first, and it fixes
     * variant 0.
     */
    public PickMediaResultHandler(Function1 function1, PickMedia pickMedia) {
        this.variant = 0;
        this.callback = function1;
        this.pickMedia = pickMedia;
    }

    public PickMediaResultHandler(PickMedia pickMedia, Function1 function1, int i) {
        this.variant = i;
        this.pickMedia = pickMedia;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return PickMedia.forwardMultipleDocuments(this.callback, this.pickMedia, (List) obj);
            case 1:
                return PickMedia.onMultiplePermissionResult(this.pickMedia, this.callback, (PermissionRequest.Result) obj);
            case 2:
                return PickMedia.onSinglePermissionResult(this.pickMedia, this.callback, (PermissionRequest.Result) obj);
            default:
                return PickMedia.openPickerWithUri(this.pickMedia, this.callback, (Uri) obj);
        }
    }
}
