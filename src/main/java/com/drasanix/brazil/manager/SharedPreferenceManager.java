/*
 * Returns the app's private preferences file, named after the package; it needs
 * AppController.onCreate to have set mInstance, or it throws NullPointerException.
 */
package com.drasanix.brazil.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.drasanix.brazil.AppController;

public class SharedPreferenceManager {

    public static SharedPreferences get_SharePreferences() {
        return AppController.mInstance.getSharedPreferences(AppController.mInstance.getPackageName(), Context.MODE_PRIVATE);
    }
}
