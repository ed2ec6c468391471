/*
 * Drives ExoVideoPlayer through Robolectric activity controllers. Each test sets the static
 * settings models, starts the player with an intent, and then checks its public views and fields,
 * the intents it started, its toasts and the stored preferences. The settings are static and
 * outlive a single test, so resetSettings restores them before and after each test. The helpers
 * build intents, start and idle the activity, compare drawables by resource id, tap guide targets
 * and wait for Glide.
 */
package com.drasanix.brazil.player;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.drasanix.brazil.R;
import com.drasanix.brazil.crushhandler.CrashReportActivity;
import com.drasanix.brazil.manager.SharedPreferenceManager;
import com.drasanix.brazil.models.Guide_Model;
import com.drasanix.brazil.models.Project_Settings;
import com.drasanix.brazil.models.Supports_Availability_Model;
import com.drasanix.brazil.models.ThumbModel;
import com.drasanix.brazil.models.Thumblist_Settings;
import com.drasanix.brazil.models.ads.Admob_Settings;
import com.drasanix.brazil.models.dialog.ChannelReportSupportModel;
import com.drasanix.brazil.models.dialog.ShareAppModel;
import com.drasanix.brazil.models.dialog.support.ChromecastModel;
import com.drasanix.brazil.models.stream.Video_Player_Settings_Model;
import com.drasanix.brazil.popup.RateAppPopup;
import com.drasanix.brazil.utils.imageutill.ImageLoadGlide;
import com.getkeepsafe.taptargetview.TapTargetView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The player's jobs, started as the app starts it: an intent with extras or a VIEW link. */
@RunWith(RobolectricTestRunner.class)
public class ExoVideoPlayerTest {

    /**
     * Its last path segment, news.m3u8, is where the expected title news comes from when no title
     * extra is given.
     */
    private static final String LINK = "http://example.com/live/news.m3u8";
    /**
     * Robolectric's application, used as the intent context and for the shadow package manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before and after every test, because static settings and the favourites group at entry
     * 0 outlive a single test; Glide.tearDown drops Glide's singleton so the next test builds a
     * fresh one.
     */
    @Before
    @After
    public void resetSettings() {
        Project_Settings.isDebugMode = false;
        Supports_Availability_Model.is_cast_support = false;
        Supports_Availability_Model.is_purchased_cast = false;
        Video_Player_Settings_Model.is_trial_version = true;
        Video_Player_Settings_Model.trial_version_height = 40;
        Video_Player_Settings_Model.trial_version_bg_color = "";
        Video_Player_Settings_Model.trial_version_text_color = "";
        Video_Player_Settings_Model.trial_version_top_text = "";
        Admob_Settings.is_stream_player_banner_ads = false;
        ChannelReportSupportModel.is_channel_report = false;
        ChannelReportSupportModel.email_id = "";
        ChannelReportSupportModel.cc_email_id = "";
        ChromecastModel.cast_package_name = "";
        ChromecastModel.cast_agent = "";
        ChromecastModel.cast_referer = "";
        Guide_Model.guide_video_player_report_channel = new Guide_Model();
        Guide_Model.guide_video_player_chromecast = new Guide_Model();
        Thumblist_Settings.thumb_List.get(0).thumbList.clear();
        Glide.tearDown();
    }

    /**
     * The smallest intent the player takes: its class plus the stream link extra.
     */
    private Intent link(String url) {
        return new Intent(app, ExoVideoPlayer.class).putExtra(ExoVideoPlayer.EXTRA_STREAM_URL, url);
    }

    /**
     * setup() runs create through resume and shows the window; idle() then runs what was posted to
     * the main looper, so tasks posted during start have run before any assert.
     */
    private static ExoVideoPlayer start(Intent intent) {
        ExoVideoPlayer player = Robolectric.buildActivity(ExoVideoPlayer.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return player;
    }

    /**
     * Drawables have no value equality, so icons are compared by the resource id that Robolectric
     * records when a drawable is created.
     */
    private static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void streamLinkShowsItsTitleAndPlays() {
        // Without a title extra, the title is the link's file name minus its extension: news.m3u8
        // gives news.
        ExoVideoPlayer player = start(link(LINK));
        assertFalse(player.isGuideMode);
        assertEquals("news", player.titleText.getText().toString());

        // A title extra wins over the link.
        player = start(link(LINK).putExtra(ExoVideoPlayer.EXTRA_STREAM_TITLE, "Evening News"));
        assertEquals("Evening News", player.titleText.getText().toString());
    }

    @Test
    public void viewLinkIsParsedAndPlayed() {
        // A VIEW link becomes streamUrl unchanged, and movie.mp4 yields the title movie.
        ExoVideoPlayer player = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/vod/movie.mp4")));
        assertEquals("https://example.com/vod/movie.mp4", player.streamUrl);
        assertEquals("movie", player.titleText.getText().toString());
    }

    @Test
    public void localLinkAsksForStoragePermission() {
        // A content link has to pass the storage permission step before it can play.
        Uri video = Uri.parse("content://com.example.files/videos/7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(List.of("_data"));
        cursor.setResults(new Object[][]{{"/sdcard/Movies/film.mp4"}});

        ExoVideoPlayer player = start(new Intent(Intent.ACTION_VIEW, video));
        // The cursor is registered only after start, so the _data lookup must happen while the
        // granted result is handled.
        shadowOf(player.getContentResolver()).setCursor(video, cursor);
        // 111 is the request code DataParsing_Utils uses; nothing plays while the request waits,
        // so the title stays empty.
        assertEquals(111, shadowOf(player).getLastRequestedPermission().requestCode);
        assertEquals("", player.titleText.getText().toString());
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // Once granted, the _data path becomes a file link, and the title is the content link's
        // last segment, 7.
        player.onRequestPermissionsResult(111, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("file:///sdcard/Movies/film.mp4", player.streamUrl);
        assertEquals("7", player.titleText.getText().toString());

        // A fresh player for the refusal path, which finishes the activity with a toast.
        player = start(new Intent(Intent.ACTION_VIEW, video));
        player.onRequestPermissionsResult(111, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(player.isFinishing());
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Switches on both guides and both buttons: the report flag with an address, cast support and
     * purchase, the cast app's package and headers, that package installed in the shadow package
     * manager, and a title on each guide model.
     */
    private void enableGuidesAndButtons() {
        ChannelReportSupportModel.is_channel_report = true;
        ChannelReportSupportModel.email_id = "report@example.com";
        Supports_Availability_Model.is_cast_support = true;
        Supports_Availability_Model.is_purchased_cast = true; // paid, in tests alone
        ChromecastModel.cast_package_name = "com.example.cast";
        ChromecastModel.cast_agent = "CastAgent/1.0";
        ChromecastModel.cast_referer = "https://example.com/";
        PackageInfo castApp = new PackageInfo();
        castApp.packageName = ChromecastModel.cast_package_name;
        shadowOf(app.getPackageManager()).installPackage(castApp);
        for (Guide_Model guide : new Guide_Model[]{Guide_Model.guide_video_player_report_channel, Guide_Model.guide_video_player_chromecast}) {
            guide.is_guide = true;
            guide.guide_title = "Guide";
        }
    }

    /** Taps the target of the guide on show, as a user would. */
    private static void tapGuide(ExoVideoPlayer player, View target) {
        // A short idle lets the sequence attach its TapTargetView as the decor view's last child.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        ViewGroup decor = (ViewGroup) player.getWindow().getDecorView();
        View guide = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(guide instanceof TapTargetView);
        // A further second lets the guide finish appearing before it is touched.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] at = new int[2], guideAt = new int[2];
        target.getLocationOnScreen(at);
        guide.getLocationOnScreen(guideAt);
        // Finds the target's centre in the guide's coordinates: its screen position minus the
        // guide's, plus half its size. A 48 by 48 target at (300, 40) over a guide at (0, 0) gives
        // (324, 64).
        float x = at[0] - guideAt[0] + target.getWidth() / 2f, y = at[1] - guideAt[1] + target.getHeight() / 2f;
        // A down and an up at the same point make one tap on the target.
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Gives the guide time to close and its listener time to store the flag and call
        // playStream.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void firstRunGuidesShowOnceThenPlay() {
        enableGuidesAndButtons();
        ExoVideoPlayer player = start(link(LINK));
        // On first start the report guide shows and guide mode is on; nothing plays yet, so the
        // title is empty.
        assertTrue(player.isGuideMode);
        assertEquals("", player.titleText.getText().toString());

        tapGuide(player, player.reportChannelButton);
        // The first tap ends the report guide and stores its flag, but guide mode holds because
        // the cast guide follows.
        assertTrue(SharedPreferenceManager.get_SharePreferences().getBoolean("showcase_video_player_report_channel", false));
        assertTrue(player.isGuideMode);
        tapGuide(player, player.chromecastButton);
        // The second tap stores the cast flag and ends guide mode, and the stream plays, showing
        // its title.
        assertTrue(SharedPreferenceManager.get_SharePreferences().getBoolean("showcase_video_player_chromecast", false));
        assertFalse(player.isGuideMode);
        assertEquals("news", player.titleText.getText().toString());

        // With both flags stored, ReportChannelGuideRunnable takes its else branch and never
        // builds the sequence.
        player = start(link(LINK));
        assertFalse(player.isGuideMode);
        assertNull(player.reportGuideSequence);
    }

    @Test
    public void hiddenReportButtonSkipsBothGuides() {
        enableGuidesAndButtons();
        // With the report button off, the cast guide is skipped too and the stream plays at once.
        ChannelReportSupportModel.is_channel_report = false;
        ExoVideoPlayer player = start(link(LINK));
        assertFalse(player.isGuideMode);
        assertNull(player.chromecastGuideSequence);
        assertEquals("news", player.titleText.getText().toString());
    }

    @Test
    public void shareSendsTheShareMessage() {
        ShareAppModel.share_message_app = "Watch with me";
        ExoVideoPlayer player = start(link(LINK));
        // The share intent carries ShareAppModel's message as plain text.
        player.btn_share.performClick();
        Intent sent = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("Watch with me", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensThePopupWhichOpensTheStorePage() {
        ExoVideoPlayer player = start(link(LINK));
        player.btn_rating.performClick();
        Intent popupIntent = shadowOf(player).getNextStartedActivity();
        // The rate button opens RateAppPopup, whose Rate button opens the store page for this
        // package.
        assertEquals(RateAppPopup.class.getName(), popupIntent.getComponent().getClassName());

        RateAppPopup popup = Robolectric.buildActivity(RateAppPopup.class, popupIntent).setup().get();
        popup.rateButton.performClick();
        Intent store = shadowOf(popup).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.drasanix.brazil", store.getDataString());
    }

    @Test
    public void favouriteTogglesAndIsRemembered() {
        ThumbModel channel = new ThumbModel();
        channel.title = "News";
        channel.stream_url = LINK;
        // The channel goes in as a serializable extra; favourites is entry 0's list, which the
        // player keeps in step with the stored keys.
        Intent intent = link(LINK).putExtra(ExoVideoPlayer.EXTRA_THUMB_MODEL, channel);
        List<ThumbModel> favourites = Thumblist_Settings.thumb_List.get(0).thumbList;

        ExoVideoPlayer player = start(intent);
        assertEquals(R.drawable.icon_favourite, resourceOf(player.favouriteIcon.getDrawable()));
        // A tap marks the channel as a favourite: one entry joins the list and the icon switches
        // to selected.
        player.favouriteButton.performClick();
        assertEquals(1, favourites.size());
        assertEquals(R.drawable.icon_favourite_selected, resourceOf(player.favouriteIcon.getDrawable()));

        // With the same intent again, the favourite state now comes from the key stored by the
        // first tap.
        player = start(intent);
        assertTrue(player.thumbModel.is_favorite);
        assertEquals(R.drawable.icon_favourite_selected, resourceOf(player.favouriteIcon.getDrawable()));
        // Another tap removes the channel from the list and from the stored keys, and the plain
        // icon returns.
        player.favouriteButton.performClick();
        assertTrue(favourites.isEmpty());
        assertFalse(channel.getStatusOfFavorite());
        assertEquals(R.drawable.icon_favourite, resourceOf(player.favouriteIcon.getDrawable()));
    }

    @Test
    public void reportButtonEmailsAboutTheChannel() {
        ChannelReportSupportModel.is_channel_report = true;
        ChannelReportSupportModel.email_id = "report@example.com";
        ExoVideoPlayer player = start(link(LINK));
        assertEquals(View.VISIBLE, player.reportChannelButton.getVisibility());
        player.reportChannelButton.performClick();
        Intent email = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertArrayEquals(new String[]{"report@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The copy address is empty, so no CC extra is set.
        assertNull(email.getStringArrayExtra(Intent.EXTRA_CC));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains(LINK));
    }

    @Test
    public void reportButtonNeedsTheFlagAndAnAddress() {
        ChannelReportSupportModel.is_channel_report = true;
        // The flag alone is not enough, since with no address the button stays hidden; a copy
        // address alone is enough, and without the flag any address is ignored.
        assertEquals(View.GONE, start(link(LINK)).reportChannelButton.getVisibility());
        ChannelReportSupportModel.cc_email_id = "copy@example.com";
        assertEquals(View.VISIBLE, start(link(LINK)).reportChannelButton.getVisibility());
        ChannelReportSupportModel.is_channel_report = false;
        assertEquals(View.GONE, start(link(LINK)).reportChannelButton.getVisibility());
    }

    @Test
    public void castButtonOpensTheStreamInTheCastApp() {
        enableGuidesAndButtons();
        // The report guide is off, so no overlay covers the button and the stream plays straight
        // away.
        Guide_Model.guide_video_player_report_channel.is_guide = false;
        ExoVideoPlayer player = start(link(LINK));
        assertEquals(View.VISIBLE, player.chromecastButton.getVisibility());
        player.chromecastButton.performClick();
        Intent cast = shadowOf(player).getNextStartedActivity();
        assertEquals("com.example.cast", cast.getPackage());
        assertEquals(LINK, cast.getDataString());
        // The headers arrive in the order name, value, name, value.
        assertArrayEquals(new String[]{"User-Agent", "CastAgent/1.0", "Referer", "https://example.com/"}, cast.getStringArrayExtra("headers"));
    }

    @Test
    public void castButtonStaysHiddenWithoutThePurchaseOrTheApp() {
        enableGuidesAndButtons();
        Supports_Availability_Model.is_purchased_cast = false;
        // Without the purchase the button is hidden, and the player leaves the flag false.
        assertEquals(View.GONE, start(link(LINK)).chromecastButton.getVisibility());
        assertFalse(Supports_Availability_Model.is_purchased_cast);

        Supports_Availability_Model.is_purchased_cast = true;
        // When the cast feature is bought but the cast app is uninstalled, the button is hidden
        // too.
        shadowOf(app.getPackageManager()).removePackage(ChromecastModel.cast_package_name);
        assertEquals(View.GONE, start(link(LINK)).chromecastButton.getVisibility());
    }

    @Test
    public void retryResolvesTheLinkAgainWithTheEncodeTag() {
        // Retry rebuilds the link from the raw extra; that link has no ?, so the tag joins as
        // ?token=abc.
        ExoVideoPlayer player = start(link(LINK).putExtra(ExoVideoPlayer.EXTRA_ENCODE_TAG, "token=abc")
                .putExtra(ExoVideoPlayer.EXTRA_WITHOUT_STREAM_ENCODE_URL, "http://example.com/raw/news.m3u8"));
        player.errorButton.performClick();
        assertEquals("http://example.com/raw/news.m3u8?token=abc", player.streamUrl);

        // Without a raw link the stream link is used; it already has a query, so &token=abc is
        // appended.
        player = start(link(LINK + "?user=1").putExtra(ExoVideoPlayer.EXTRA_ENCODE_TAG, "token=abc"));
        player.errorButton.performClick();
        assertEquals(LINK + "?user=1&token=abc", player.streamUrl);
    }

    /** Glide decodes on its own threads: runs the main looper until it is done, for 5 s at most. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 100 rounds of 50 ms, 5 s in all, and returns quietly on timeout, so the
        // caller asserts afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void thumbUrlLoadsIntoTheThumbView() throws InterruptedException {
        // A real PNG from the source tree, found by a path relative to the working directory, so
        // the test must run from the module directory.
        String thumb = new File("src/main/res/drawable/ic_retry.png").getAbsolutePath();
        ExoVideoPlayer player = start(link(LINK).putExtra(ExoVideoPlayer.EXTRA_THUMB_URL, thumb));
        waitFor(() -> player.thumbImageView.getDrawable() != null);
        assertNotNull(player.thumbImageView.getDrawable());

        // An empty thumb url clears the thumb view on start: a drawable placed after create is
        // gone after start.
        ActivityController<ExoVideoPlayer> controller = Robolectric.buildActivity(ExoVideoPlayer.class, link(LINK).putExtra(ExoVideoPlayer.EXTRA_THUMB_URL, "")).create();
        controller.get().thumbImageView.setImageDrawable(new ColorDrawable());
        assertNull(controller.start().get().thumbImageView.getDrawable());
    }

    @Test
    public void failedThumbLoadReportsItsCause() throws InterruptedException {
        ExoVideoPlayer player = start(link(LINK));
        GlideException[] failure = new GlideException[1];
        // A missing file makes Glide call onLoadFailed, and the first root cause of the exception
        // is a FileNotFoundException.
        new ImageLoadGlide().imageLoad("/no/such/thumb.png", player.thumbImageView, player, new ImageLoadGlide.ImageLoad() {
            @Override
            public void onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                failure[0] = e;
            }

            @Override
            public void onSuccess(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            }
        });
        waitFor(() -> failure[0] != null);
        assertNotNull(failure[0]);
        assertTrue(failure[0].getRootCauses().get(0) instanceof FileNotFoundException);
    }

    @Test
    public void chromeShowsAdsAndTrialBarsPerSettings() {
        Admob_Settings.is_stream_player_banner_ads = true;
        Video_Player_Settings_Model.trial_version_top_text = "Trial version";
        Video_Player_Settings_Model.trial_version_bg_color = "#FF0000";
        Video_Player_Settings_Model.trial_version_height = 50;
        ActivityController<ExoVideoPlayer> controller = Robolectric.buildActivity(ExoVideoPlayer.class, link(LINK)).create();
        ExoVideoPlayer player = controller.get();
        // The thumbnail is hidden before start because the trial bars show only without it, as the
        // next test checks.
        player.thumbImageView.setVisibility(View.GONE);
        controller.start().resume().visible();
        shadowOf(getMainLooper()).idle();

        // After the first start, the one toast shown is the interstitial notice.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, player.bannerAds.getVisibility());
        assertEquals("Trial version", player.topText.getText().toString());
        // #FF0000 parses to opaque red, 0xFFFF0000, with full alpha added.
        assertEquals(0xFFFF0000, ((ColorDrawable) player.topText.getBackground()).getColor());
        assertEquals(View.VISIBLE, player.topText.getVisibility());
        // The height setting is in dp, so 50 is converted to pixels through pxFromDp.
        assertEquals(player.pxFromDp(50), player.topText.getLayoutParams().height);

        // A full pause, stop, restart and resume cycle shows no second interstitial, so the count
        // stays 1.
        controller.pause().stop().restart().start().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void trialBarsHideWithAThumbnailOrOutsideTheTrial() {
        Admob_Settings.is_stream_player_banner_ads = true;
        // The thumbnail is visible by default, so the trial bar stays hidden even with banner ads
        // on.
        assertEquals(View.GONE, start(link(LINK)).topText.getVisibility());

        // Outside the trial, the bottom bar stays hidden even without a thumbnail.
        Video_Player_Settings_Model.is_trial_version = false;
        ActivityController<ExoVideoPlayer> controller = Robolectric.buildActivity(ExoVideoPlayer.class, link(LINK)).create();
        controller.get().thumbImageView.setVisibility(View.GONE);
        controller.start().resume().visible();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, controller.get().bottomText.getVisibility());
    }

    @Test
    public void rotationHidesBannerAndTitleInLandscape() {
        Admob_Settings.is_stream_player_banner_ads = true;
        ActivityController<ExoVideoPlayer> controller = Robolectric.buildActivity(ExoVideoPlayer.class, link(LINK)).setup();
        ExoVideoPlayer player = controller.get();
        Configuration rotated = new Configuration(player.getResources().getConfiguration());
        rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The same instance must survive the rotation, because the player handles it itself
        // instead of being recreated.
        controller.configurationChange(rotated);
        assertSame(player, controller.get());
        assertEquals(View.GONE, player.bannerAds.getVisibility());
        assertEquals(View.GONE, player.title_view.getVisibility());

        rotated.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(rotated);
        assertEquals(View.VISIBLE, player.bannerAds.getVisibility());
        assertEquals(View.VISIBLE, player.title_view.getVisibility());
    }

    @Test
    public void gestureOverlaysShowTimesLevelsAndIcons() {
        ExoVideoPlayer player = start(link(LINK));
        // A seek of 30 000 out of 120 000 ms gives 25 % progress; 3 725 000 ms is 1 h 2 min 5 s,
        // printed as 1:02:05 after a slash; a positive delta picks the forward icon.
        player.showProgressDialog(12f, player.stringForTime(30_000), 30_000, player.stringForTime(3_725_000), 120_000);
        assertTrue(player.mProgressDialog.isShowing());
        assertEquals("00:30", player.mDialogSeekTime.getText().toString());
        assertEquals(" / 1:02:05", player.mDialogTotalTime.getText().toString());
        assertEquals(25, player.mDialogProgressBar.getProgress());
        assertEquals(R.drawable.ic_fast_forward_black_24dp, resourceOf(player.mDialogIcon.getBackground()));
        // A zero delta picks the rewind icon and gives zero progress.
        player.showProgressDialog(0f, "00:00", 0, "00:00", 0);
        assertEquals(0, player.mDialogProgressBar.getProgress());
        assertEquals(R.drawable.ic_fast_rewind_black_24dp, resourceOf(player.mDialogIcon.getBackground()));
        player.dismissProgressDialog();
        assertFalse(player.mProgressDialog.isShowing());

        // Each row holds the level passed in, the level shown after clamping to 0 to 100, the
        // volume icon and the brightness icon; -5 clamps to 0 and 130 clamps to 100.
        int[][] levels = {{-5, 0, R.drawable.ic_volume_off_black_24dp, R.drawable.ic_brightness_low_black_24dp},
                {50, 50, R.drawable.ic_volume_down_black_24dp, R.drawable.ic_brightness_medium_black_24dp},
                {130, 100, R.drawable.ic_volume_up_black_24dp, R.drawable.ic_brightness_high_black_24dp}};
        for (int[] level : levels) {
            player.showVolumeDialog(0f, level[0]);
            assertEquals(level[1] + "%", player.mDialogVolumeTextView.getText().toString());
            assertEquals(level[1], player.mDialogVolumeProgressBar.getProgress());
            assertEquals(level[2], resourceOf(player.mDialogVolumeImageView.getDrawable()));
            player.showBrightnessDialog(level[0]);
            assertEquals(level[1] + "%", player.mDialogBrightnessTextView.getText().toString());
            assertEquals(level[1], player.mDialogBrightnessProgressBar.getProgress());
            assertEquals(level[3], resourceOf(player.mDialogBrightnessImageView.getDrawable()));
        }
        player.dismissVolumeDialog();
        player.dismissBrightnessDialog();
        assertFalse(player.mVolumeDialog.isShowing());
        assertFalse(player.mBrightnessDialog.isShowing());
        // pxFromDp multiplies by the display density and truncates to an int.
        assertEquals((int) (40 * player.getResources().getDisplayMetrics().density), player.pxFromDp(40));
    }

    @Test
    public void uncaughtExceptionOpensTheCrashReport() {
        // The player installs a process-wide handler, so the handler in place before is saved and
        // restored in finally to keep other tests unaffected.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            ExoVideoPlayer player = start(link(LINK));
            // The handler is called directly on this thread with a made-up failure, instead of a
            // real exception being thrown.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("stream broke"));
            Intent report = shadowOf(player).getNextStartedActivity();
            assertEquals(CrashReportActivity.class.getName(), report.getComponent().getClassName());
            CrashReportActivity crash = Robolectric.buildActivity(CrashReportActivity.class, report).setup().get();
            // The report text holds the printed stack trace, whose first line names the exception
            // class and its message.
            assertTrue(crash.reportText.getText().toString().contains("IllegalStateException: stream broke"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void oneCookieManagerKeepsOnlyOriginServerCookies() throws Exception {
        // Two starts check that the static cookie manager stays one instance and is the JVM-wide
        // default handler.
        start(link(LINK));
        start(link(LINK));
        assertSame(ExoVideoPlayer.cookieManager, CookieHandler.getDefault());
        URI site = new URI("http://example.com/live/");
        // Of the two cookies, the one naming another domain is refused, so only session is stored
        // for the site.
        ExoVideoPlayer.cookieManager.put(site, Map.of("Set-Cookie", List.of("session=1", "tracker=2; Domain=ads.example.net")));
        List<HttpCookie> kept = ExoVideoPlayer.cookieManager.getCookieStore().get(site);
        assertEquals(1, kept.size());
        assertEquals("session", kept.get(0).getName());
    }
}
