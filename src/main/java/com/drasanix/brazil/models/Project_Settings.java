/*
 * Static app-wide state: two stored contexts and the debug-mode flag.
 */
package com.drasanix.brazil.models;

import android.content.Context;

public class Project_Settings {
    public static Context context;
    public static Context base_context;
    public static boolean isDebugMode = false;
}
