package unnamed;

import com.drasanix.brazil.player.ExoVideoPlayer;
import com.drasanix.brazil.utils.DataParsing_Utils;

/** Plays a link opened from outside once DataParsing_Utils has let it through. */
public final class IntentDataParsingListener implements DataParsing_Utils.IntentModeParsingListener {
    public final ExoVideoPlayer player;

    @Override
    public final void onIntentDataParsed() {
        player.refreshPlayerViews();
        player.playStream(player.streamUrl);
    }

    public IntentDataParsingListener(ExoVideoPlayer player) {
        this.player = player;
    }
}
