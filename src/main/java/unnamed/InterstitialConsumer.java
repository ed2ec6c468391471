/*
 * Bundles two small consumer actions in one class, chosen by the kind fixed at construction. Kind
 * 0 reports the stored InterstitialRequestError to the EventListener passed in. Any other kind
 * sets the passed Float as the pixel ratio on the stored Icon.Builder.
 */
package unnamed;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.video.vast.model.Icon;

public final class InterstitialConsumer implements Consumer {
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                InterstitialRequestError error = (InterstitialRequestError) target;
                ((EventListener) obj).onAdFailedToLoad(error);
                return;
            default:
                Icon.Builder builder = (Icon.Builder) target;
                Float pxRatio = (Float) obj;
                builder.setPxRatio(pxRatio);
                return;
        }
    }
    public InterstitialConsumer(Object target, int kind){
        this.kind = kind;
        this.target = target;
    }
}
