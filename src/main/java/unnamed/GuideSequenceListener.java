package unnamed;

import android.content.SharedPreferences;

import com.drasanix.brazil.manager.SharedPreferenceManager;
import com.drasanix.brazil.player.ExoVideoPlayer;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

/**
 * Ends a first-run guide, finished or cancelled: stores its flag as seen and hands back to
 * playStream, which shows the next guide or plays. The report-channel guide always runs first, so
 * while its flag is unset it is the one that ended.
 */
public final class GuideSequenceListener implements TapTargetSequence.Listener {
    public final ExoVideoPlayer player;

    @Override
    public final void onSequenceFinish() {
        guideDone();
    }

    @Override
    public final void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
    }

    @Override
    public final void onSequenceCanceled(TapTarget lastTarget) {
        guideDone();
    }

    private void guideDone() {
        SharedPreferences preferences = SharedPreferenceManager.get_SharePreferences();
        String flag = preferences.getBoolean("showcase_video_player_report_channel", false) ? "showcase_video_player_chromecast" : "showcase_video_player_report_channel";
        preferences.edit().putBoolean(flag, true).apply();
        player.playStream(player.streamUrl);
    }

    public GuideSequenceListener(ExoVideoPlayer player) {
        this.player = player;
    }
}
