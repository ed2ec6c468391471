/*
 * Packs three deferred tasks into one Runnable, selected by kind. Each branch casts target and
 * message to the types it needs. Kind 0 runs a wrapped Runnable and then calls a() on its wrapper.
 * Kind 1 delivers a PlayerMessage through ExoPlayerImplInternal.b. Any other kind passes a map to
 * a static helper on com.inmobi.ads.controllers.e.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.util.Log;

import java.util.Map;
import java.util.Objects;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object message;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                androidx.appcompat.app.f.a wrapper = (androidx.appcompat.app.f.a) target;
                Runnable runnable = (Runnable) message;
                // The null check runs before the try, so a null wrapper fails before the runnable
                // starts rather than inside the finally block.
                Objects.requireNonNull(wrapper);
                try {
                    runnable.run();
                    return;
                } finally {
                    // a() runs whether the wrapped runnable returns normally or throws.
                    wrapper.a();
                }
            case 1:
                ExoPlayerImplInternal internal = (ExoPlayerImplInternal) target;
                PlayerMessage playerMessage = (PlayerMessage) message;
                Objects.requireNonNull(internal);
                try {
                    ExoPlayerImplInternal.b(playerMessage);
                    return;
                } catch (ExoPlaybackException e) {
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            default:
                com.inmobi.ads.controllers.e.t((com.inmobi.ads.controllers.e) target, (Map) message);
                return;
        }
    }

    public MultiTaskRunnable(int kind, Object target, Object message) {
        this.kind = kind;
        this.target = target;
        this.message = message;
    }
}
