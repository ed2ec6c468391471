package androidx.appcompat.widget;

import android.graphics.Rect;
import android.view.View;

/** Stand-in for AppCompat's ViewUtils. */
public class ViewUtils {

    /**
     * A view that fits system windows takes the insets (into outLocalInsets) and leaves none in
     * inoutInsets for its children; any other view takes none.
     */
    public static void computeFitSystemWindows(View view, Rect inoutInsets, Rect outLocalInsets) {
        if (view.getFitsSystemWindows()) {
            outLocalInsets.set(inoutInsets);
            inoutInsets.setEmpty();
        } else {
            outLocalInsets.setEmpty();
        }
    }
}
