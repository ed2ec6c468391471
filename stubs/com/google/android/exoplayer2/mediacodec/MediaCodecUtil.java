package com.google.android.exoplayer2.mediacodec;

import java.util.regex.Pattern;

/** Stand-in for ExoPlayer's MediaCodecUtil, under the shrunk build's names. */
public final class MediaCodecUtil {
    /** The profile number at the end of a codec string. */
    public static final Pattern a = Pattern.compile("(\\d+)$");

    /** Scores a decoder: the higher, the more it is preferred. */
    public interface e {
        int getScore(Object decoder);
    }
}
