/*
 * When run, decides whether the report-channel guide is due, which needs its flag not yet stored
 * as seen and the guide switched on. If it is due, the tap-target sequence around the player's
 * report button is built once, kept on the player and started; GuideSequenceListener then stores
 * the flag and calls playStream. Otherwise guide mode ends and the stream plays at once.
 */
package com.drasanix.brazil.player;

import com.drasanix.brazil.R;
import com.drasanix.brazil.manager.SharedPreferenceManager;
import com.drasanix.brazil.models.Guide_Model;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import unnamed.GuideSequenceListener;

/** Shows the report-channel guide, the first of the player's first-run guides. */
public final class ReportChannelGuideRunnable implements Runnable {
    public final ExoVideoPlayer player;

    @Override
    public final void run() {
        if (!SharedPreferenceManager.get_SharePreferences().getBoolean("showcase_video_player_report_channel", false) && Guide_Model.guide_video_player_report_channel.is_guide) {
            // The sequence is built at most once per player, so running again restarts the same
            // sequence.
            if (player.reportGuideSequence == null) {
                player.reportGuideSequence = new TapTargetSequence(player)
                        .targets(TapTarget.forView(player.reportChannelButton, Guide_Model.guide_video_player_report_channel.guide_title, Guide_Model.guide_video_player_report_channel.guide_description)
                                .dimColor(android.R.color.white)
                                .outerCircleColor(R.color.black)
                                .targetCircleColor(android.R.color.white)
                                .transparentTarget(false)
                                .textColor(android.R.color.white)
                        ).listener(new GuideSequenceListener(player));
            }
            player.reportGuideSequence.start();
        } else {
            // Guide mode is cleared first, so the player is out of guide mode when playStream
            // runs.
            player.isGuideMode = false;
            player.playStream(player.streamUrl);
        }
    }

    public ReportChannelGuideRunnable(ExoVideoPlayer player) {
        this.player = player;
    }
}
