/*
 * Maps a DynamicScheme to a value picked by selector. Selector 0 computes
 * DynamicColor.toneMaxContrastDefault for the scheme, using a new ToneSpec(1) and null for the
 * other two arguments. Any other selector ignores the argument and returns the shared
 * MaterialDynamicColors.tertiaryContainer.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ToneContrastMapper implements Function {
    public final int selector;

    @Override 
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                return DynamicColor.toneMaxContrastDefault(new ToneSpec(1), null, dynamicScheme, null);
            default:
                return MaterialDynamicColors.tertiaryContainer;
        }
    }

    public ToneContrastMapper(int selector) {
        this.selector = selector;
    }
}
