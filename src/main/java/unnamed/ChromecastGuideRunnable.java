/*
 * A Runnable that shows the player's cast guide by passing the stored player to the static
 * showChromecastGuide.
 */
package unnamed;

import com.drasanix.brazil.player.ExoVideoPlayer;

public final class ChromecastGuideRunnable implements Runnable {
    public final ExoVideoPlayer player;

    @Override
    public final void run() {
        ExoVideoPlayer.showChromecastGuide(player);
    }

    public ChromecastGuideRunnable(ExoVideoPlayer player) {
        this.player = player;
    }
}
