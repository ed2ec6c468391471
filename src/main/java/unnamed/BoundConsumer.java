/*
 * Adapts one Consumer class to four unrelated callbacks, chosen by the kind field fixed at
 * construction. accept casts target and the argument to the types that kind expects and forwards
 * them. Kinds 0, 1 and 2 pass both to a static helper. Every other kind treats target as a
 * SurfaceHolder and obj as a surface-destroyed listener.
 */
package unnamed;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.video.vast.parser.WrapperParser;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;

import java.util.List;

public final class BoundConsumer implements Consumer {
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object obj) {
        // A mismatch between kind and the runtime types of target or obj shows up here as a
        // ClassCastException, not at construction.
        switch (kind) {
            case 0:
                SmaatoSdkBrowserActivity.b((SmaatoSdkBrowserActivity) target, (com.smaato.sdk.core.browser.a) obj);
                return;
            case 1:
                RewardedAdEventListenerNotifications.b((RewardedAdEventListenerNotifications) target, (EventListener) obj);
                return;
            case 2:
                WrapperParser.h((List) target, (Exception) obj);
                return;
            default:
                SurfaceHolder surfaceHolder = (SurfaceHolder) target;
                VastSurfaceHolder.OnSurfaceDestroyedListener listener = (VastSurfaceHolder.OnSurfaceDestroyedListener) obj;
                Surface surface = surfaceHolder.getSurface();
                // The listener is called only when the holder currently returns a surface; a null
                // surface means nothing is reported.
                if (surface != null) {
                    listener.onSurfaceDestroyed(surface);
                }
                return;
        }
    }
    public BoundConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
