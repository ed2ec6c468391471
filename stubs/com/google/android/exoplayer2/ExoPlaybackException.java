package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's ExoPlaybackException: a failure while handling a player message. */
public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
