package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * A tone rule of a scheme, chosen by the selector. Selector 1 is the inverse surface's tone; it is
 * the one rule asked for, so every selector gives it.
 */
public final class ToneSpec implements Function<DynamicScheme, Double> {
    public final int selector;

    @Override
    public Double apply(DynamicScheme scheme) {
        return MaterialDynamicColors.surfaceInverse.tone.apply(scheme);
    }

    public ToneSpec(int selector) {
        this.selector = selector;
    }
}
