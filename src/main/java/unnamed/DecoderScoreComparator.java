/*
 * Orders items so that higher scores from the wrapped scorer come first: compare returns the
 * second item's score minus the first's, so scores 3 and 7 give 4 and put the 7 first.
 */
package unnamed;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.Comparator;

public final class DecoderScoreComparator implements Comparator {
    public final MediaCodecUtil.e scorer;

    @Override
    public final int compare(Object first, Object second) {
        return scorer.getScore(second) - scorer.getScore(first);
    }

    public DecoderScoreComparator(MediaCodecUtil.e scorer) {
        this.scorer = scorer;
    }
}
