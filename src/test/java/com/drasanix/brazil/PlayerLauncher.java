/*
 * Runs the player as a JUnit test under Robolectric from a plain main method. main starts
 * JUnitCore on this class. start builds the intent from system properties, starts and idles the
 * activity, prints the title and which controls are shown, and renders the decor view into a PNG.
 */
package com.drasanix.brazil;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.drasanix.brazil.player.ExoVideoPlayer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Map;

/**
 * Starts the player under Robolectric with an intent made from the -D options stream_link, title
 * and thumb_url, prints what the screen shows and writes a PNG of the window (-Dpng, by default
 * target/player.png). See README.md for the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerLauncher {

    public static void main(String[] args) {
        // Set before the run starts, so Robolectric uses the plain Android jars instead of
        // preinstrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(PlayerLauncher.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The exit code is 0 only when every test passed and 1 otherwise, so scripts can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoVideoPlayer.class);
        for (String extra : new String[]{ExoVideoPlayer.EXTRA_STREAM_URL, ExoVideoPlayer.EXTRA_STREAM_TITLE, ExoVideoPlayer.EXTRA_THUMB_URL}) {
            // Only properties that are set become extras, and the property names are the extra
            // keys themselves.
            if (System.getProperty(extra) != null)
                intent.putExtra(extra, System.getProperty(extra));
        }
        ExoVideoPlayer player = Robolectric.buildActivity(ExoVideoPlayer.class, intent).setup().get();
        // Runs what the start posted to the main looper within one simulated second.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("title: " + player.titleText.getText());
        Map<String, View> controls = Map.of("share", player.btn_share, "rate", player.btn_rating,
                "favourite", player.favouriteButton, "report channel", player.reportChannelButton,
                "cast", player.chromecastButton, "retry", player.errorButton, "banner", player.bannerAds,
                "trial top", player.topText, "trial bottom", player.bottomText);
        // Map.of has no fixed iteration order, so these lines may come in any order; isShown also
        // needs every parent to be visible.
        controls.forEach((name, view) -> System.out.println(name + ": " + (view.isShown() ? "visible" : "hidden")));

        View window = player.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this needs the window to have been laid
        // out by setup().
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/player.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window: " + png);
    }
}
