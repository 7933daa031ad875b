/*
 * Adapts four static PickFiles steps to one Kotlin single-argument function. The variant picks
 * both the step and the argument type: 0 and 2 take a permission result, 1 takes a list of URIs,
 * and any other value takes a single URI. Each call passes on the stored callback and PickFiles
 * object and returns the step's own result.
 */
package uk.co.valroro.feature.mediapicker;

import android.net.Uri;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.permission.PermissionRequest;

public final class PickFilesResultHandler implements Function1 {
    public final int variant;
    public final Function1 callback;
    public final PickFiles pickFiles;

    /**
     * This constructor fixes variant 1, the list-of-URIs path.
     */
    public PickFilesResultHandler(PickFiles pickFiles, Function1 function1) {
        this.variant = 1;
        this.callback = function1;
        this.pickFiles = pickFiles;
    }

    public PickFilesResultHandler(PickFiles pickFiles, Function1 function1, int i) {
        this.variant = i;
        this.pickFiles = pickFiles;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return PickFiles.onPermissionResult(this.pickFiles, this.callback, (PermissionRequest.Result) obj);
            case 1:
                return PickFiles.openPickerWithUris(this.callback, this.pickFiles, (List) obj);
            case 2:
                return PickFiles.onSinglePermissionResult(this.pickFiles, this.callback, (PermissionRequest.Result) obj);
            default:
                return PickFiles.openPickerWithUri(this.pickFiles, this.callback, (Uri) obj);
        }
    }
}
