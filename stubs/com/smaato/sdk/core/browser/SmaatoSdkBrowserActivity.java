package com.smaato.sdk.core.browser;

import android.app.Activity;

/** Stand-in for the Smaato ad SDK's in-app browser. */
public class SmaatoSdkBrowserActivity extends Activity {
    public a presenter;

    /** Attaches the presenter to the browser. */
    public static void b(SmaatoSdkBrowserActivity activity, a presenter) {
        activity.presenter = presenter;
    }
}
