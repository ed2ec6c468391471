/*
 * Window-insets listener that sets margins on the held delegate's x view and manages its F view
 * from the incoming system window insets. It then passes the possibly adjusted insets to the
 * view's default handling. When x is shown and has margin params, its top, left and right margins
 * come from the insets as adjusted by ViewUtils.computeFitSystemWindows against D. F is then
 * created or resized to match that top margin and the root's side insets. Otherwise x's top margin
 * is cleared and F is hidden. Unless K is set, an existing shown F zeroes the top inset that is
 * passed on.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.R;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.ViewUtils;
import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsApplier implements OnApplyWindowInsetsListener {
    public final AppCompatDelegateImpl delegate;

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        boolean layoutChanged;
        // The top inset is read twice. The first read keeps the original value, the second may be
        // zeroed, and the pair is compared at the end to decide whether to rebuild the insets.
        int systemWindowInsetTop = windowInsetsCompat.getSystemWindowInsetTop();
        AppCompatDelegateImpl appCompatDelegateImpl = this.delegate;
        int adjustedInsetTop = windowInsetsCompat.getSystemWindowInsetTop();
        View insetView = appCompatDelegateImpl.x;
        // showGuard decides F's visibility after all branches. It starts false, so a missing or
        // hidden x leaves F gone.
        boolean showGuard = false;
        // Without x, or when x's params carry no margins, nothing is measured and any existing F
        // is hidden.
        if (insetView == null || !(insetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            layoutChanged = false;
        } else {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) appCompatDelegateImpl.x.getLayoutParams();
            if (appCompatDelegateImpl.x.isShown()) {
                // Both Rects are created together on first use and reused on later inset passes.
                if (appCompatDelegateImpl.f0 == null) {
                    appCompatDelegateImpl.f0 = new Rect();
                    appCompatDelegateImpl.g0 = new Rect();
                }
                Rect insets = appCompatDelegateImpl.f0;
                Rect localInsets = appCompatDelegateImpl.g0;
                // insets starts as the raw system insets. Its top, left and right are read after
                // computeFitSystemWindows as x's new margins.
                insets.set(windowInsetsCompat.getSystemWindowInsetLeft(), windowInsetsCompat.getSystemWindowInsetTop(), windowInsetsCompat.getSystemWindowInsetRight(), windowInsetsCompat.getSystemWindowInsetBottom());
                ViewUtils.computeFitSystemWindows(appCompatDelegateImpl.D, insets, localInsets);
                int top = insets.top;
                int left = insets.left;
                int right = insets.right;
                WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(appCompatDelegateImpl.D);
                // F's side margins come from D's root window insets and default to 0 when there
                // are none.
                int systemWindowInsetLeft = rootWindowInsets == null ? 0 : rootWindowInsets.getSystemWindowInsetLeft();
                int systemWindowInsetRight = rootWindowInsets == null ? 0 : rootWindowInsets.getSystemWindowInsetRight();
                // Margins are written only when one of them differs, so an unchanged pass does not
                // trigger setLayoutParams on x.
                if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left && marginLayoutParams.rightMargin == right) {
                    layoutChanged = false;
                } else {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    layoutChanged = true;
                }
                Context context = appCompatDelegateImpl.m;
                // A new F is made only when the top margin is positive and no F exists yet. An
                // existing F is resized instead, even to a height of 0.
                if (top <= 0 || appCompatDelegateImpl.F != null) {
                    View guard = appCompatDelegateImpl.F;
                    if (guard != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) guard.getLayoutParams();
                        int guardHeight = guardParams.height;
                        int topMargin = marginLayoutParams.topMargin;
                        // F's params are reset only when a value differs. For example, a height of
                        // 0 against a top margin of 63 triggers the update.
                        if (guardHeight != topMargin || guardParams.leftMargin != systemWindowInsetLeft || guardParams.rightMargin != systemWindowInsetRight) {
                            guardParams.height = topMargin;
                            guardParams.leftMargin = systemWindowInsetLeft;
                            guardParams.rightMargin = systemWindowInsetRight;
                            appCompatDelegateImpl.F.setLayoutParams(guardParams);
                        }
                    }
                } else {
                    View newGuard = new View(context);
                    appCompatDelegateImpl.F = newGuard;
                    // The new guard starts hidden, and its final visibility is set after all
                    // branches.
                    newGuard.setVisibility(View.GONE);
                    // F spans the full width at the top-left of D, with a height equal to x's new
                    // top margin and side margins from the root insets.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, marginLayoutParams.topMargin, Gravity.TOP | Gravity.LEFT);
                    layoutParams.leftMargin = systemWindowInsetLeft;
                    layoutParams.rightMargin = systemWindowInsetRight;
                    // Index -1 appends F as D's last child.
                    appCompatDelegateImpl.D.addView(appCompatDelegateImpl.F, -1, layoutParams);
                }
                View currentGuard = appCompatDelegateImpl.F;
                // showGuard becomes true only if F exists after the branch, so a top of 0 with no
                // earlier F leaves it false.
                if (currentGuard != null) {
                    showGuard = true;
                }
                // The color is chosen only while the guard is not yet visible. The light status
                // bar flag selects the light guard color.
                if (showGuard && currentGuard.getVisibility() != View.VISIBLE) {
                    View guardView = appCompatDelegateImpl.F;
                    guardView.setBackgroundColor((ViewCompat.getWindowSystemUiVisibility(guardView) & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0 ? ContextCompat.getColor(context, R.color.abc_decor_view_status_guard_light) : androidx.core.content.ContextCompat.getColor(context, R.color.abc_decor_view_status_guard));
                }
                // Unless K is set, a shown F makes the insets passed on report a top of 0.
                if (!appCompatDelegateImpl.K && showGuard) {
                    adjustedInsetTop = 0;
                }
            } else {
                // When x is not shown, its top margin is cleared. If it is already 0,
                // layoutChanged takes showGuard, which is still false here, so no update is made.
                if (marginLayoutParams.topMargin != 0) {
                    marginLayoutParams.topMargin = 0;
                    layoutChanged = true;
                } else {
                    layoutChanged = showGuard;
                }
                showGuard = false;
            }
            // One setLayoutParams call applies all the margin edits to x.
            if (layoutChanged) {
                appCompatDelegateImpl.x.setLayoutParams(marginLayoutParams);
            }
        }
        View finalGuard = appCompatDelegateImpl.F;
        if (finalGuard != null) {
            // F's visibility is settled here on every path: F is visible only when x was shown and
            // F exists.
            finalGuard.setVisibility(showGuard ? View.VISIBLE : View.GONE);
        }
        // The insets are rebuilt only when the top was zeroed, and left, right and bottom are
        // kept. For example, a top of 63 with F shown and K unset becomes 0.
        if (systemWindowInsetTop != adjustedInsetTop) {
            windowInsetsCompat = windowInsetsCompat.replaceSystemWindowInsets(windowInsetsCompat.getSystemWindowInsetLeft(), adjustedInsetTop, windowInsetsCompat.getSystemWindowInsetRight(), windowInsetsCompat.getSystemWindowInsetBottom());
        }
        // The possibly adjusted insets go through the view's default inset handling, and its
        // result is returned.
        return ViewCompat.onApplyWindowInsets(view, windowInsetsCompat);
    }

    public WindowInsetsApplier(AppCompatDelegateImpl delegate){
        this.delegate = delegate;
    }
}
