package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for AppCompat's AppCompatActivity: the published library reaches this build only as
 * the app's shrunk copy, so the player's base activity is a plain Activity here.
 */
public class AppCompatActivity extends Activity {
}
