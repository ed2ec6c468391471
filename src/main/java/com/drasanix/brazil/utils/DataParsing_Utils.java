package com.drasanix.brazil.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

public class DataParsing_Utils {

    public interface IntentModeParsingListener {
        void onIntentDataParsed();
    }

    public static IntentModeParsingListener intentModeParsingListener;

    /**
     * A local (content or file) link needs the storage permission: without it, it is asked for
     * with request code 111 and the activity's onRequestPermissionsResult goes on. Any other link
     * goes to the listener at once.
     */
    public static void intentFilterDataParsing(Context context) {
        Activity activity = (Activity) context;
        Uri uri = activity.getIntent().getData();
        String scheme = uri == null ? "" : uri.getScheme();
        if (("content".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme))
                && activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 111);
        else
            intentModeParsingListener.onIntentDataParsed();
    }
}
