package com.google.android.exoplayer2.mediacodec;

/** Stand-in for ExoPlayer's MediaCodecUtil, under the shrunk build's names. */
public final class MediaCodecUtil {
    /** Scores a decoder: the higher, the more it is preferred. */
    public interface e {
        int getScore(Object decoder);
    }
}
