// Stand-in for the broadcaster SDK, which needs a device, native code and the streaming service;
// it keeps only the members the project calls and captures, sends and plays nothing.
package com.galdalio.broadcaster;

import android.content.Context;
import android.view.SurfaceView;

public class SurfaceViewWithAutoAR extends SurfaceView {
    public SurfaceViewWithAutoAR(Context context) {
        super(context);
    }
}
