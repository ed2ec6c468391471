/*
 * Maps a DynamicScheme to a value picked by selector. Selector 0 yields a Double of 20.0 for dark
 * schemes and 95.0 for light ones. Any other selector returns MaterialDynamicColors.highestSurface
 * for the scheme.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SurfaceToneMapper implements Function {
    public final int selector;

    @Override
    public final Object apply(Object obj) {
        switch(this.selector) {
            case 0:
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                // The tone is boxed as a Double to fit the Object result of Function.
                return Double.valueOf(dynamicScheme.isDark ? 20.0 : 95.0);
            default:
                return MaterialDynamicColors.highestSurface((DynamicScheme) obj);
        }
    }

    public SurfaceToneMapper(int selector){
        this.selector = selector;
    }
}
