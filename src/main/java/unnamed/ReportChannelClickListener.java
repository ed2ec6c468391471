/*
 * Listens on the player's report button and starts a mail intent about the current channel, with
 * the player's title in the subject and its title and stream link in the body.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drasanix.brazil.models.dialog.ChannelReportSupportModel;
import com.drasanix.brazil.player.ExoVideoPlayer;

/** Sends an email about the channel to the report address and its copy, the non-empty ones. */
public final class ReportChannelClickListener implements View.OnClickListener {
    public final ExoVideoPlayer player;

    @Override
    public final void onClick(View view) {
        // SENDTO with a bare mailto: link lets only mail apps take the intent.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // Empty addresses are left out so that no blank recipient is added; with neither set, the
        // user fills in the address.
        if (!ChannelReportSupportModel.email_id.equalsIgnoreCase(""))
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ChannelReportSupportModel.email_id});
        if (!ChannelReportSupportModel.cc_email_id.equalsIgnoreCase(""))
            intent.putExtra(Intent.EXTRA_CC, new String[]{ChannelReportSupportModel.cc_email_id});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Channel report: " + player.videoTitle);
        intent.putExtra(Intent.EXTRA_TEXT, "Channel: " + player.videoTitle + "\nLink: " + player.streamUrl);
        player.startActivity(intent);
    }

    public ReportChannelClickListener(ExoVideoPlayer player) {
        this.player = player;
    }
}
