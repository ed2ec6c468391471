/*
 * Keeps favourites in the preferences as a set of keys, and answers two platform lookups: whether
 * a package is installed, and a file path for a link. storeToFavoriteList reads the stored set
 * through getFavoriteList, adds or removes one key, and writes the whole set back.
 */
package com.drasanix.brazil.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import com.drasanix.brazil.manager.SharedPreferenceManager;
import com.drasanix.brazil.models.ThumbModel;

import java.util.HashSet;
import java.util.Set;

public class General_Utils {

    public static final String FAVORITE_LIST = "favorite_list";

    /** The stored favourites, a key each (ThumbModel.favoriteKey). */
    public static Set<String> getFavoriteList() {
        // The stored set is copied, so callers can change it without touching the set the
        // preferences returned; when nothing is stored, the result is an empty set.
        return new HashSet<>(SharedPreferenceManager.get_SharePreferences().getStringSet(FAVORITE_LIST, new HashSet<>()));
    }

    /** Stores the channel among the favourites, or drops it, as its is_favorite says. */
    public static void storeToFavoriteList(ThumbModel thumbModel) {
        Set<String> favorites = getFavoriteList();
        if (thumbModel.is_favorite)
            favorites.add(thumbModel.favoriteKey());
        else
            favorites.remove(thumbModel.favoriteKey());
        SharedPreferenceManager.get_SharePreferences().edit().putStringSet(FAVORITE_LIST, favorites).apply();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra details; the call serves only to throw
            // NameNotFoundException when the package is absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A file link's path, or the _data column its provider gives for a content link. */
    public static String getFilePathFromUri(Context context, Uri uri) {
        // A null scheme fails this test and falls through to the query.
        if ("file".equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor != null) {
            // With no cursor or no rows, the result stays null.
            if (cursor.moveToFirst())
                path = cursor.getString(0);
            cursor.close();
        }
        return path;
    }
}
