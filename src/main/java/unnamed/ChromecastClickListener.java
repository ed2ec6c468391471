/*
 * Listens on the player's cast button: it builds a VIEW intent for the player's current stream,
 * aims it at the configured cast app and starts it from the player.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drasanix.brazil.models.dialog.support.ChromecastModel;
import com.drasanix.brazil.player.ExoVideoPlayer;

/** Opens the stream in the cast app, with the user agent and referer it is to send. */
public final class ChromecastClickListener implements View.OnClickListener {
    public final ExoVideoPlayer player;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(ChromecastModel.cast_package_name);
        // setDataAndType sets both values at once, whereas setData and setType each clear the
        // other.
        intent.setDataAndType(Uri.parse(player.streamUrl), "video/*");
        // The headers go as one flat array of alternating names and values.
        intent.putExtra("headers", new String[]{"User-Agent", ChromecastModel.cast_agent, "Referer", ChromecastModel.cast_referer});
        player.startActivity(intent);
    }

    public ChromecastClickListener(ExoVideoPlayer player) {
        this.player = player;
    }
}
