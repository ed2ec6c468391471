/*
 * Keeps the running Application in a static field so code without a Context can reach it.
 */
package com.drasanix.brazil;

import android.app.Application;

public class AppController extends Application {

    public static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }
}
