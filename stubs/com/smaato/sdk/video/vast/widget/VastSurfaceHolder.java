package com.smaato.sdk.video.vast.widget;

import android.view.Surface;

/** Stand-in for the Smaato ad SDK's video surface holder. */
public interface VastSurfaceHolder {

    interface OnSurfaceDestroyedListener {
        void onSurfaceDestroyed(Surface surface);
    }
}
