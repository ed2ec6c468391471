package com.google.android.exoplayer2.util;

/** Stand-in for ExoPlayer's Log, writing to android.util.Log. */
public final class Log {
    public static void e(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
