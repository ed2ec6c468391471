package androidx.appcompat.app;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AppCompat's AppCompatDelegateImpl, with the fields (under the shrunk build's names)
 * that unnamed.WindowInsetsApplier reads and writes.
 */
public class AppCompatDelegateImpl {
    /** The content view whose margins follow the window insets. */
    public View x;
    /** The sub-decor that holds the content and the status guard. */
    public ViewGroup D;
    /** The status-bar guard, made on the first inset pass with a top inset. */
    public View F;
    /** Set when the guard must not absorb the top inset. */
    public boolean K;
    public Context m;
    public Rect f0;
    public Rect g0;
}
