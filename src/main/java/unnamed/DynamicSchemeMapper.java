/*
 * Maps a DynamicScheme to one of two values picked by selector. Selector 0 returns the scheme's
 * tertiaryPalette. Any other selector ignores the argument and returns the shared
 * MaterialDynamicColors.surfaceInverse color.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeMapper implements Function {
    public final int selector;

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                return dynamicScheme.tertiaryPalette;
            default:
                return MaterialDynamicColors.surfaceInverse;
        }
    }

    public DynamicSchemeMapper(int selector){
        this.selector = selector;
    }
}
