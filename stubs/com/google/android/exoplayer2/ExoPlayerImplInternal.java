package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's ExoPlayerImplInternal, with its shrunk message delivery b. */
public final class ExoPlayerImplInternal {

    /** Delivers the message to its target; the target's failure comes out as thrown. */
    public static void b(PlayerMessage message) throws ExoPlaybackException {
        message.target.handleMessage(message.type, message.payload);
    }
}
