/*
 * Runs a full-screen stream player screen. It reads the stream URL, title, premium flag, re-encode
 * data and a thumbnail model from the launching intent, or from the intent's data URI, and builds
 * a title from the URL's last path segment when none is given. onCreate binds views and wires the
 * share, rate, favourite, cast, report and retry buttons. On API levels above 23, onStart reads
 * the extras, calls refreshPlayerViews to apply the global static settings, then calls playStream.
 * playStream first walks a one-time report and cast guide, re-entering itself with the streamUrl
 * field until isGuideMode is false, and centered non-touchable dialogs show seek, volume and
 * brightness levels.
 */
package com.drasanix.brazil.player;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.exoplayer2.util.Util;
import com.drasanix.brazil.AppController;
import com.drasanix.brazil.R;
import com.drasanix.brazil.crushhandler.CrashReportActivity;
import com.drasanix.brazil.crushhandler.HandleAppCrash;
import com.drasanix.brazil.inflater.AllInOne_Banner_Ads;
import com.drasanix.brazil.interface_mgr.Callback_Manager;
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
import com.drasanix.brazil.utils.Ads_Utils;
import com.drasanix.brazil.utils.DataParsing_Utils;
import com.drasanix.brazil.utils.General_Utils;
import com.drasanix.brazil.utils.Stream_Utils;
import com.drasanix.brazil.utils.imageutill.ImageLoadGlide;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import unnamed.ChromecastClickListener;
import unnamed.ChromecastGuideRunnable;
import unnamed.GuideSequenceListener;
import unnamed.IntentDataParsingListener;
import unnamed.ReportChannelClickListener;

/**
 * Implements ImageLoadGlide.ImageLoad so the thumbnail request started in onStart can report back
 * through onLoadFailed and onSuccess.
 */
public class ExoVideoPlayer extends AppCompatActivity  implements ImageLoadGlide.ImageLoad {

    /**
     * titleText receives videoTitle in the playback branch of playStream; topText and bottomText
     * are the trial bars whose visibility and height are set by the banner size listener.
     */
    public TextView titleText, topText, bottomText;
    /**
     * Retry control: a click asks Stream_Utils for a fresh URL and replays it. It is hidden when
     * onCreate binds it.
     */
    public ImageButton errorButton;
    public ImageView thumbImageView;

    /**
     * Header row that onConfigurationChanged hides in landscape and shows again in portrait.
     */
    public LinearLayoutCompat title_view;
    public AppCompatImageView favouriteIcon;
    public LinearLayoutCompat btn_share,btn_rating,favouriteButton;

    /**
     * Banner container. It starts GONE, refreshPlayerViews and onConfigurationChanged toggle it
     * from the banner setting, and the lifecycle callbacks forward resume, pause and destroy to
     * it.
     */
    public AllInOne_Banner_Ads bannerAds;

    public static final int SIMPLE_VIDEO = 101;
    public static final int VIDEO_WITH_SUBTITLE = 102;
    public static final int LOOPING_VIDEO = 103;
    public static final int SEQUENTIAL_VIDEO = 104;

    /**
     * Zero means the video height is not known yet; onConfigurationChanged fills it from the
     * video_height dimension the first time it enters portrait and keeps that value afterwards.
     */
    public int videoHeightPx = 0;

    /**
     * Intent extra keys read by onCreate and onStart; a launcher must use these exact keys for the
     * values to be picked up.
     */
    public static final String EXTRA_STREAM_URL = "stream_link";
    public static final String EXTRA_STREAM_TITLE = "title";
    public static final String EXTRA_IS_PREMIUM = "is_premium";
    public static final String EXTRA_WITHOUT_STREAM_ENCODE_URL = "without_encode_stream_url";
    public static final String EXTRA_ENCODE_TAG = "encode_tag";
    public static final String EXTRA_THUMB_URL = "thumb_url";
    public static final String EXTRA_THUMB_MODEL = "thumb_model";

    public static final String CONTENT_TYPE_EXTRA = "content_type";

    /**
     * Divisor used when the banner size listener scales the trial bar height against the screen
     * width.
     */
    public final float scaleFactor = 1.0f;

    /**
     * Kept from onCreate so refreshPlayerViews can tell a fresh launch (null) from a recreation
     * and show the interstitial only on a fresh launch.
     */
    public Bundle savedInstanceState;

    /**
     * Launch intent. onNewIntent replaces it, and onStart reads extras and data from it, so it
     * must be set before onStart runs.
     */
    public Intent intent;

    /**
     * Empty-string defaults let the equalsIgnoreCase("") checks below treat "not supplied" the
     * same as "blank".
     */
    public String thumbUrl = "", videoTitle = "", unencodedStreamUrl = "", encodeTag = "", streamUrl = "";
    /**
     * Stays null when the intent carries no thumb model; in that case the favourite button click
     * does nothing.
     */
    public ThumbModel thumbModel = null;
    /**
     * Set in onStart from the premium extra; a premium stream keeps the trial bars hidden.
     */
    public boolean isPremium = false;

    /**
     * One-shot flag: refreshPlayerViews clears it the first time it shows an interstitial, so
     * repeated onStart calls on the same instance don't show another.
     */
    public boolean showInterstitial = true;

    /**
     * A single static cookie store shared by every instance of this screen. ACCEPT_ORIGINAL_SERVER
     * keeps only cookies set by the host that served the response, and onCreate installs it as the
     * process-wide default CookieHandler.
     */
    public static final CookieManager cookieManager;

    static {
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    // popup control guide
    public boolean isGuideMode = true;

    // Controller
    public FrameLayout reportChannelButton;
    /**
     * Cast button. It is visible only when refreshPlayerViews finds every cast condition met, and
     * playStream checks that visibility before running the cast guide.
     */
    public FrameLayout chromecastButton;
    public TapTargetSequence reportGuideSequence;
    /**
     * Built lazily by showChromecastGuide on its first run and reused on later runs.
     */
    public TapTargetSequence chromecastGuideSequence;

    /**
     * Builds a centered, wrap-content dialog around the given view. The not-focusable,
     * not-touch-modal and not-touchable flags let touches pass through to the activity underneath,
     * so a swipe gesture can keep updating the dialog while it is shown.
     */
    public Dialog createDialogWithView(View view) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        return dialog;

    }

    /**
     * While isGuideMode is true, this only decides which guide to show, or clears the flag and
     * calls itself again. Real playback setup happens only in the else branch. Guide steps are
     * posted to a Handler with a 10 ms delay so they run after the current call returns.
     */
    public final void playStream(String streamUrl) {
        if (isGuideMode) {

            // The report guide runs only when the report button is not GONE and the report guide
            // is enabled in the guide settings. Otherwise both guides are skipped, including the
            // cast guide.
            if (reportChannelButton.getVisibility() != View.GONE && Guide_Model.guide_video_player_report_channel.is_guide) {

                // When the report guide is already marked as shown, the code moves on to the cast
                // guide. The cast guide is skipped if it was already shown or if the cast button
                // is not visible.
                if (SharedPreferenceManager.get_SharePreferences().getBoolean("showcase_video_player_report_channel", false)) {

                    if (SharedPreferenceManager.get_SharePreferences().getBoolean("showcase_video_player_chromecast", false)) {
                        isGuideMode = false;
                        // The recursive call passes the streamUrl field, not the parameter, and
                        // with isGuideMode now false it goes straight to the playback branch, so
                        // the recursion stops after one level.
                        playStream(this.streamUrl);
                    } else if (chromecastButton.getVisibility() != View.VISIBLE) {
                        isGuideMode = false;
                        playStream(this.streamUrl);
                    } else new Handler().postDelayed(new ChromecastGuideRunnable(ExoVideoPlayer.this), 10);

                } else new Handler().postDelayed(new ReportChannelGuideRunnable(ExoVideoPlayer.this), 10);

            } else {
                // Report button hidden or report guide disabled: leave guide mode and replay with
                // the stored URL.
                isGuideMode = false;
                playStream(this.streamUrl);
            }


        } else {

            // Playback branch, reached only after guide mode is cleared.
            titleText.setText(videoTitle);


            if (streamUrl.contains(".m3u8") || streamUrl.contains(".m3u")) {
                String userAgent = Util.getUserAgent(this, "Exo2");
            } else {
                Uri uri = Uri.parse(streamUrl);
            }


        }
    }

    /**
     * Static entry point used by the guide runnables and listeners. It shows the cast guide once,
     * if it was not yet marked shown and is enabled; otherwise it leaves guide mode and starts
     * playback of the activity's stored URL.
     */
    public static void showChromecastGuide(ExoVideoPlayer exoVideoPlayer) {
        if (!SharedPreferenceManager.get_SharePreferences().getBoolean("showcase_video_player_chromecast", false) && Guide_Model.guide_video_player_chromecast.is_guide) {
            // The sequence has a single target, the cast button with id 1, and its listener is
            // bound to this activity, so the same sequence is kept across later calls.
            if (exoVideoPlayer.chromecastGuideSequence == null) {

                exoVideoPlayer.chromecastGuideSequence = new TapTargetSequence(exoVideoPlayer)
                        .targets(TapTarget.forView(exoVideoPlayer.chromecastButton, Guide_Model.guide_video_player_chromecast.guide_title, Guide_Model.guide_video_player_chromecast.guide_description)

                                .dimColor(android.R.color.white)            // Specify a color for the dark scrim around the UI, instead of the default translucent black
                                .outerCircleColor(R.color.black)      // Specify a color for the outer circle
                                .targetCircleColor(android.R.color.white)   // Specify a color for the target circle
                                .transparentTarget(false)                  // Whether to make the inside of the targets transparent
                                .textColor(android.R.color.white)          // Specify a color for the text
                                .id(1)


                        ).listener(new GuideSequenceListener(exoVideoPlayer));
            }


            // The null check is a guard only; the block above has just assigned the sequence
            // whenever it was missing.
            if (exoVideoPlayer.chromecastGuideSequence != null)
                exoVideoPlayer.chromecastGuideSequence.start();
        } else {
            // Guide already shown or disabled, so fall through to playback exactly as playStream
            // does.
            exoVideoPlayer.isGuideMode = false;
            exoVideoPlayer.playStream(exoVideoPlayer.streamUrl);

        }
    }

    /**
     * Binds the views and wires all click handlers, reads the intent extras available at creation,
     * and prepares the trial bars. Playback itself is started later from onStart.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exo_player);
        Window window = getWindow();
        // Requests a fullscreen window, hiding the status bar while this screen is shown.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        title_view = findViewById(R.id.title_view);
        btn_share = findViewById(R.id.btn_share);
        btn_rating = findViewById(R.id.btn_rating);
        favouriteButton = findViewById(R.id.btn_favourite);
        favouriteIcon = findViewById(R.id.icon_favourite);

        this.savedInstanceState = savedInstanceState;

        // Publishes this activity and the application context through static fields of
        // Project_Settings, which other helpers read; they point at the most recently created
        // player.
        Project_Settings.context = this;
        Project_Settings.base_context = AppController.mInstance.getApplicationContext();

        HandleAppCrash.deploy(this, CrashReportActivity.class);
        // The shared cookie manager is installed only when it is not already the default, so
        // another handler set elsewhere gets replaced once and repeated launches don't reset it.
        CookieHandler currentHandler = CookieHandler.getDefault();
        if (currentHandler != cookieManager)
            CookieHandler.setDefault(cookieManager);

        intent = getIntent();

        // The two-argument getString returns "" when the key maps to null, so streamUrl stays
        // non-null on this path.
        if (intent.hasExtra(EXTRA_STREAM_URL))
            streamUrl = intent.getExtras().getString(EXTRA_STREAM_URL, "");


        if (intent.hasExtra(EXTRA_STREAM_TITLE))
            videoTitle = intent.getStringExtra(EXTRA_STREAM_TITLE);
        else {
            String title = "";
            if (streamUrl != null && !streamUrl.equalsIgnoreCase("")) {
                String str = streamUrl;
                String[] arrOfStr = str.split("/");
                String playUrl = "";
                if (arrOfStr != null && arrOfStr.length > 0)
                    playUrl = arrOfStr[arrOfStr.length - 1];


                if (playUrl != null && !playUrl.equalsIgnoreCase("")) {
                    arrOfStr = playUrl.split("\\.");

                    title = arrOfStr[0];



                    videoTitle = title;


                } else videoTitle = title;

            }
        }

        if (intent.hasExtra(EXTRA_WITHOUT_STREAM_ENCODE_URL))
            unencodedStreamUrl = intent.getStringExtra(EXTRA_WITHOUT_STREAM_ENCODE_URL);

        if (intent.hasExtra(EXTRA_ENCODE_TAG))
            encodeTag = intent.getStringExtra(EXTRA_ENCODE_TAG);

        // The favourite state is re-read through getStatusOfFavorite rather than trusted from the
        // serialized model, and the icon is set to match before any click.
        if (intent.hasExtra(EXTRA_THUMB_MODEL)) {

            thumbModel = (ThumbModel) intent.getSerializableExtra(EXTRA_THUMB_MODEL);
            thumbModel.is_favorite = thumbModel.getStatusOfFavorite();
            if (thumbModel.is_favorite)

                favouriteIcon.setImageResource(R.drawable.icon_favourite_selected);
            else {
                favouriteIcon.setImageResource(R.drawable.icon_favourite);

            }
        }


        // The banner starts hidden; refreshPlayerViews shows it only when the banner setting
        // allows.
        bannerAds = findViewById(R.id.allinone_banner_ads);
        bannerAds.setVisibility(View.GONE);
        // Runs when the banner reports a size change. It decides whether the trial bars show, then
        // gives both bars the same height.
        bannerAds.bannerAdsSizeListener = new AllInOne_Banner_Ads.BannerAdsSizeListener() {
            @Override
            public void ads_SizeChanged() {

                // The trial bars are shown only in trial mode, with no visible thumbnail and a
                // non-premium stream; every other case hides them.
                if (Video_Player_Settings_Model.is_trial_version) {
                    if (thumbImageView != null && thumbImageView.getVisibility() == View.VISIBLE) {
                        topText.setVisibility(View.GONE);
                        bottomText.setVisibility(View.GONE);
                    } else if (isPremium) {
                        topText.setVisibility(View.GONE);
                        bottomText.setVisibility(View.GONE);
                    } else {
                        topText.setVisibility(View.VISIBLE);
                        bottomText.setVisibility(View.VISIBLE);
                    }
                } else {
                    topText.setVisibility(View.GONE);
                    bottomText.setVisibility(View.GONE);
                }
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                float widthPx = displayMetrics.widthPixels;
                float heightPx = displayMetrics.heightPixels;


                float screenScaledHeight = 0;
                float height_scale = 1;

                height_scale = screenScaledHeight / screenScaledHeight;
                screenScaledHeight = height_scale * widthPx / scaleFactor;

                if (widthPx > heightPx)
                    height_scale = heightPx / screenScaledHeight;
                else
                    height_scale = 1;

                // Base bar height in dp, taken from the player settings.
                float trial_height = Video_Player_Settings_Model.trial_version_height;

                // In landscape the height is stretched by the aspect ratio. For example 40 dp on a
                // 1920x1080 screen becomes 40 × 1920/1080 ≈ 71.1 dp.
                if (widthPx > heightPx)
                    trial_height = trial_height * (widthPx / heightPx);

                float scaledHeight = height_scale * trial_height;

                // The bar height in dp is converted to pixels with pxFromDp and written into each
                // bar's RelativeLayout params, so both bars end up the same height.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topText.getLayoutParams();
                layoutParams.height = pxFromDp(scaledHeight);
                topText.setLayoutParams(layoutParams);

                layoutParams = (RelativeLayout.LayoutParams) bottomText.getLayoutParams();
                layoutParams.height = pxFromDp(scaledHeight);
                bottomText.setLayoutParams(layoutParams);

            }
        };
        // Screen size is captured once at creation; later rotations don't update these two fields.
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mHandler = new Handler();

        // Sends a plain-text share intent with the app name as subject and the share message from
        // ShareAppModel as body.
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);

                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, ShareAppModel.share_message_app);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
            }
        });
        // Opens RateAppPopup as a separate activity.
        btn_rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ExoVideoPlayer.this,RateAppPopup.class);
                startActivity(intent);
            }
        });

        // Toggles the favourite state of the current model, updates the in-memory list, persists
        // it, and refreshes the icon.
        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (thumbModel != null) {

                    List<String> menu = new ArrayList<>();
                    if (thumbModel.is_favorite)
                        menu.add("Remove From Favorites");

                    else menu.add("Add Favorites");

                    // The menu holds exactly one entry chosen from the current state and entry 0
                    // is taken without asking, so a click simply toggles. A favourite becomes
                    // "Remove From Favorites", anything else becomes "Add Favorites".
                    String selectionItem = menu.get(0);

                    if (selectionItem.equalsIgnoreCase("Add Favorites")) {

                        thumbModel.is_favorite = true;

                        // Favourites are the thumbList of the first entry in
                        // Thumblist_Settings.thumb_List. A null list skips the in-memory add, but
                        // the model is still persisted below.
                        List<ThumbModel> thumbModels = Thumblist_Settings.thumb_List.get(0).thumbList;
                        if (thumbModels != null)
                            thumbModels.add(thumbModel);

                        General_Utils.storeToFavoriteList(thumbModel);

                    } else if (selectionItem.equalsIgnoreCase("Remove From Favorites")) {

                        thumbModel.is_favorite = false;

                        // Removal uses isMatch, so every entry matching the model is removed,
                        // duplicates included, not only the same object.
                        ThumbModel favourite = Thumblist_Settings.thumb_List.get(0);
                        if (favourite.thumbList != null) {

                            // Matches are collected first and removed in a second loop, because
                            // removing while iterating favourite.thumbList with for-each would
                            // throw ConcurrentModificationException.
                            ArrayList<ThumbModel> removingList = new ArrayList<>();
                            for (ThumbModel model : favourite.thumbList) {

                                if (model.isMatch(thumbModel))
                                    removingList.add(model);
                            }

                            for (ThumbModel model : removingList) {

                                favourite.thumbList.remove(model);
                            }
                        }
                        // Persists the model with is_favorite already set to false, so the stored
                        // list reflects the removal.
                        General_Utils.storeToFavoriteList(thumbModel);
                    }

                    // The icon follows the final is_favorite value after either branch.
                    if (thumbModel.is_favorite) {

                        favouriteIcon.setImageResource(R.drawable.icon_favourite_selected);
                    } else {
                        favouriteIcon.setImageResource(R.drawable.icon_favourite);

                    }

                }


            }
        });

        titleText = findViewById(R.id.txt_Video_Title);

        LinearLayout pausePlayButton = findViewById(R.id.ll_PlayPause);
        LinearLayout controlFooterButton = findViewById(R.id.ll_Footer);
        RelativeLayout controlButtons = findViewById(R.id.rl_control_buttons);
        LinearLayout controlHeaderButton = findViewById(R.id.ll_Header);

        reportChannelButton = findViewById(R.id.exo_report_channel_button);
        reportChannelButton.setVisibility(View.GONE);
        reportChannelButton.setOnClickListener(new ReportChannelClickListener(this));

        chromecastButton = findViewById(R.id.exo_ChromeCast_button);
        chromecastButton.setVisibility(View.GONE);
        chromecastButton.setOnClickListener(new ChromecastClickListener(this));

        errorButton = findViewById(R.id.error_button_icon);
        errorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Asks for a refreshed URL, passing the unencoded URL when one was supplied and
                // the current streamUrl otherwise, along with the title, encode tag and premium
                // flag. Only updated_Stream_Url_Ready reacts; setupApp is a no-op here.
                Stream_Utils.update_Stream_Url(ExoVideoPlayer.this, thumbModel, isPremium, unencodedStreamUrl.equalsIgnoreCase("") ? streamUrl : unencodedStreamUrl, videoTitle, "", encodeTag, false, new Callback_Manager() {
                    @Override
                    public void setupApp() {

                    }

                    @Override
                    public void updated_Stream_Url_Ready(String new_Url) {
                        // The new URL is stored before playing, so later guide re-entries and the
                        // permission result use it.
                        streamUrl = new_Url;
                        playStream(streamUrl);
                    }
                });


            }
        });

        // The loading indicator and the retry button both start hidden.
        progressBar = findViewById(R.id.progress_bar);

        errorButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        topText = findViewById(R.id.txt_Top);
        bottomText = findViewById(R.id.txt_Bottom);

        // INVISIBLE rather than GONE keeps the bars' layout space until the banner listener
        // decides their final visibility.
        topText.setVisibility(View.INVISIBLE);
        bottomText.setVisibility(View.INVISIBLE);

        thumbImageView = findViewById(R.id.thumb);


    }

    /**
     * Only stores the new intent. Its extras are read the next time onStart runs.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.intent = intent;
    }


    /**
     * Reads the current intent and starts playback. Everything here, including the thumbnail, runs
     * only on API levels above 23; onStop holds the matching branch for 23 and below.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (Util.SDK_INT > 23) {
            // hasExtra is checked first, so the trial-version fallback is used only when the
            // stored value is not a boolean.
            if (intent.getExtras() != null && intent.hasExtra(EXTRA_IS_PREMIUM))
                isPremium = intent.getExtras().getBoolean(EXTRA_IS_PREMIUM, Video_Player_Settings_Model.is_trial_version);
            // Explicit URL extra: re-read the URL and title, as onCreate does, then refresh the
            // views before playing, so the cast and report buttons are already visible or hidden
            // when playStream checks them for the guide.
            if (intent.getExtras() != null && intent.hasExtra(EXTRA_STREAM_URL)) {
                streamUrl = intent.getExtras().getString(EXTRA_STREAM_URL, "");

                if (intent.hasExtra(EXTRA_STREAM_TITLE))
                    videoTitle = intent.getStringExtra(EXTRA_STREAM_TITLE);
                else {
                    String title = "";
                    String str = streamUrl;
                    String[] arrOfStr = str.split("/");
                    String playUrl = "";
                    if (arrOfStr != null && arrOfStr.length > 0)
                        playUrl = arrOfStr[arrOfStr.length - 1];


                    if (playUrl != null && !playUrl.equalsIgnoreCase("")) {
                        arrOfStr = playUrl.split("\\.");

                        title = arrOfStr[0];



                        videoTitle = title;
                    } else videoTitle = title;
                }
                // Order matters: playStream reads reportChannelButton and chromecastButton
                // visibility, which refreshPlayerViews sets.
                refreshPlayerViews();
                playStream(streamUrl);
            } else {
                // No URL extra: the stream comes from the intent's data URI, for example a link or
                // file opened from another app. If there is no data, the streamUrl from onCreate
                // stays.
                Uri uri = intent.getData();
                if (uri != null) {
                    streamUrl = uri.toString();

                }

                // Same last-segment title rule as above, except a blank segment resets the title
                // to "".
                String title = "";
                String str = streamUrl;
                String[] arrOfStr = str.split("/");
                String playUrl = "";
                if (arrOfStr != null && arrOfStr.length > 0)
                    playUrl = arrOfStr[arrOfStr.length - 1];


                if (playUrl != null && !playUrl.equalsIgnoreCase("")) {
                    arrOfStr = playUrl.split("\\.");

                    title = arrOfStr[0];



                    videoTitle = title;
                } else videoTitle = "";

                // Parsing of the intent data is handed to DataParsing_Utils through a static
                // listener bound to this activity; playStream is not called directly on this path.
                DataParsing_Utils.intentModeParsingListener = new IntentDataParsingListener(this);
                DataParsing_Utils.intentFilterDataParsing(this);
            }

            // Loads the thumbnail through ImageLoadGlide with this activity as callback when a
            // non-blank URL is given; otherwise the image is cleared.
            if (intent.hasExtra(EXTRA_THUMB_URL)) {
                thumbUrl = intent.getStringExtra(EXTRA_THUMB_URL);
                if (thumbUrl != null && !thumbUrl.equalsIgnoreCase("")) {
                    ImageLoadGlide imageLoadGlide = new ImageLoadGlide();

                    imageLoadGlide.imageLoad(thumbUrl, thumbImageView, ExoVideoPlayer.this, this);
                } else thumbImageView.setImageDrawable(null);
            } else thumbImageView.setImageDrawable(null);
        }
    }

    /**
     * Applies the global settings to this screen: a one-time interstitial, banner visibility, cast
     * and report buttons, and the trial bars' colours and texts. The trial bars end INVISIBLE so
     * the banner listener can decide whether to show them.
     */
    public final void refreshPlayerViews() {
        // In debug mode the static settings are overwritten to enable cast support and trial mode
        // with black colours, and these writes stay in effect for the rest of the process.
        if (Project_Settings.isDebugMode) {
            Supports_Availability_Model.is_cast_support = true;
            Supports_Availability_Model.is_purchased_cast = true;
            Video_Player_Settings_Model.is_trial_version = true;
            Video_Player_Settings_Model.trial_version_bg_color = "#000000";
            Video_Player_Settings_Model.trial_version_text_color = "#000000";
        }
        // The interstitial is shown only on a fresh launch (no saved state) and at most once per
        // instance.
        if(this.savedInstanceState==null&&showInterstitial)
        {
            showInterstitial = false;
            Ads_Utils.showInterstitialAds(true, ExoVideoPlayer.this);
        }


        if (Admob_Settings.is_stream_player_banner_ads) {
            bannerAds.setVisibility(View.VISIBLE);
        } else {
            bannerAds.setVisibility(View.GONE);
        }


        // The cast button needs cast support and purchase flags, a non-blank cast package name
        // that is installed, and a non-blank agent and referer; any failure hides it.
        if (Supports_Availability_Model.is_cast_support && Supports_Availability_Model.is_purchased_cast && !ChromecastModel.cast_package_name.equalsIgnoreCase("") && General_Utils.isPackageInstalled(this, ChromecastModel.cast_package_name) && !ChromecastModel.cast_agent.equalsIgnoreCase("") && !ChromecastModel.cast_referer.equalsIgnoreCase("")) {
            chromecastButton.setVisibility(View.VISIBLE);
        } else {
            chromecastButton.setVisibility(View.GONE);
        }

        // The report button needs the report feature flag plus at least one non-blank address,
        // either the main one or the copy one.
        if (ChannelReportSupportModel.is_channel_report && (!ChannelReportSupportModel.cc_email_id.equalsIgnoreCase("") || !ChannelReportSupportModel.email_id.equalsIgnoreCase("")))
            reportChannelButton.setVisibility(View.VISIBLE);
        else
            reportChannelButton.setVisibility(View.GONE);

        // Colours are parsed only when non-blank. Color.parseColor throws IllegalArgumentException
        // for a string it cannot parse, such as "black".
        if (Video_Player_Settings_Model.trial_version_bg_color != null && !Video_Player_Settings_Model.trial_version_bg_color.equalsIgnoreCase("")) {
            topText.setBackgroundColor(Color.parseColor(Video_Player_Settings_Model.trial_version_bg_color));
            bottomText.setBackgroundColor(Color.parseColor(Video_Player_Settings_Model.trial_version_bg_color));
        }

        if (Video_Player_Settings_Model.trial_version_text_color != null && !Video_Player_Settings_Model.trial_version_text_color.equalsIgnoreCase("")) {
            topText.setTextColor(Color.parseColor(Video_Player_Settings_Model.trial_version_text_color));
            bottomText.setTextColor(Color.parseColor(Video_Player_Settings_Model.trial_version_text_color));
        }

        // Texts are set every time, but the bars stay INVISIBLE until the banner size listener
        // decides.
        topText.setText(Video_Player_Settings_Model.trial_version_top_text);
        bottomText.setText(Video_Player_Settings_Model.trial_version_bottom_text);
        topText.setVisibility(View.INVISIBLE);
        bottomText.setVisibility(View.INVISIBLE);


    }

    /**
     * Handles request code 111: granted means the content URI in streamUrl is resolved to a file
     * path and replayed as a file URI; denied closes the screen and shows a toast. Any other code
     * goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 111: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String url = General_Utils.getFilePathFromUri(this, Uri.parse(streamUrl));
                    streamUrl = Uri.fromFile(new File(url)).toString();
                    playStream(streamUrl);
                } else {
                    // The activity finishes first; the toast is still shown because it uses the
                    // application-wide toast window.
                    finish();
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            break;
        }
    }


    /**
     * Forwards the resume to the banner; the null check covers calls that come before the banner
     * is bound.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (bannerAds != null)
            bannerAds.onResume(false);
    }


    /**
     * Pauses banner refresh while the screen is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (bannerAds != null)
            bannerAds.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT <= 23) {


        }
    }

    /**
     * Releases banner resources when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerAds != null)
            bannerAds.onDestroy();
    }


    /**
     * This runs only for configuration changes the activity handles itself; otherwise the activity
     * is recreated and onCreate runs again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
        // Landscape hides the banner and title. Portrait shows the title again, and the banner if the settings allow it.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            bannerAds.setVisibility(View.GONE);
            title_view.setVisibility(View.GONE);
        } else {
            // getDimension returns pixels, scaled for the current density; the value is cached
            // once it is positive.
            videoHeightPx = videoHeightPx > 0 ? videoHeightPx : (int) (getResources().getDimension(R.dimen.video_height));

            bannerAds.setVisibility(Admob_Settings.is_stream_player_banner_ads ? View.VISIBLE : View.GONE);
            title_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Screen size and gesture state, shared by the swipe handling and the overlay dialogs below.
     */
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected int mSeekTimePosition;
    protected int mGestureDownVolume;
    protected int mGestureDownPosition;
    protected float mGestureDownBrightness;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mChangeBrightness;
    protected float mDownX;
    protected float mDownY;
    protected boolean mTouchingProgressBar;
    protected AudioManager mAudioManager;

    /**
     * 滑动变化视频进度
     */
    protected Dialog mProgressDialog;
    protected ProgressBar mDialogProgressBar;
    protected TextView mDialogSeekTime;
    protected TextView mDialogTotalTime;
    protected ImageView mDialogIcon;


    /**
     * 滑动改变音量
     */
    protected Dialog mVolumeDialog;
    protected ProgressBar mDialogVolumeProgressBar;
    protected TextView mDialogVolumeTextView;
    protected ImageView mDialogVolumeImageView;

    /**
     * 滑动改变亮度
     */
    protected Dialog mBrightnessDialog;
    protected ProgressBar mDialogBrightnessProgressBar;
    protected TextView mDialogBrightnessTextView;
    protected ImageView mDialogBrightnessImageView;
    protected Handler mHandler;
    public static final int THRESHOLD = 80;


    /**
     * Shows the seek overlay. The view is inflated and the dialog built once, then reused on every
     * later call, so only the texts, bar and icon change per call.
     */
    public void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {

        // Lazy creation keeps repeated gesture updates from inflating a new layout each time; the
        // transparent background leaves only the layout's own drawing visible.
        if (mProgressDialog == null) {
            View localView = LayoutInflater.from(this).inflate(R.layout.exo_dialog_progress, null);
            mDialogProgressBar = localView.findViewById(R.id.duration_progressbar);
            mDialogSeekTime = localView.findViewById(R.id.tv_current);
            mDialogTotalTime = localView.findViewById(R.id.tv_duration);
            mDialogIcon = localView.findViewById(R.id.duration_image_tip);
            mProgressDialog = createDialogWithView(localView);
            mProgressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        }

        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }

        mDialogSeekTime.setText(seekTime);
        mDialogTotalTime.setText(" / " + totalTime);
        // Integer percentage with a guard against a zero or negative duration. For example 45000
        // of 180000 gives 45000 × 100 / 180000 = 25.
        mDialogProgressBar.setProgress(totalTimeDuration <= 0 ? 0 : (seekTimePosition * 100 / totalTimeDuration));
        // A positive horizontal delta shows fast-forward; zero or negative shows rewind.
        if (deltaX > 0) {
            mDialogIcon.setBackgroundResource(R.drawable.ic_fast_forward_black_24dp);

        } else {
            mDialogIcon.setBackgroundResource(R.drawable.ic_fast_rewind_black_24dp);

        }
    }

    /**
     * Dismisses the seek overlay but keeps it for reuse; safe to call before it was ever shown.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Shows the volume overlay, reusing one lazily built dialog, with an icon for the level and a
     * clamped percentage.
     */
    public void showVolumeDialog(float deltaY, int volumePercent) {

        if (mVolumeDialog == null) {
            View localView = LayoutInflater.from(this).inflate(R.layout.exo_volume, null);
            mDialogVolumeImageView = localView.findViewById(R.id.volume_image_tip);
            mDialogVolumeTextView = localView.findViewById(R.id.tv_volume);
            mDialogVolumeProgressBar = localView.findViewById(R.id.volume_progressbar);

            mVolumeDialog = createDialogWithView(localView);
            mVolumeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        if (!mVolumeDialog.isShowing()) {
            mVolumeDialog.show();
        }

        // The icon is chosen before clamping. For example 130 shows the "up" icon and the text
        // "100%", while -5 shows the "off" icon and "0%".
        if (volumePercent <= 0) {

            mDialogVolumeImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume_off_black_24dp));
        } else if (volumePercent < 100) {
            mDialogVolumeImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume_down_black_24dp));
        } else {
            mDialogVolumeImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume_up_black_24dp));

        }

        // The text and progress bar are kept within 0 to 100.
        if (volumePercent > 100) {
            volumePercent = 100;
        } else if (volumePercent < 0) {
            volumePercent = 0;
        }

        mDialogVolumeTextView.setText(volumePercent + "%");
        mDialogVolumeProgressBar.setProgress(volumePercent);
    }

    /**
     * Dismisses the volume overlay, keeping it for later calls.
     */
    public void dismissVolumeDialog() {
        if (mVolumeDialog != null) {
            mVolumeDialog.dismiss();
        }
    }

    /**
     * Shows the brightness overlay, with the same lazy-build, icon-then-clamp steps as the volume
     * overlay.
     */
    public void showBrightnessDialog(int percent) {

        if (mBrightnessDialog == null) {
            View localView = LayoutInflater.from(this).inflate(R.layout.exo_brightness, null);
            mDialogBrightnessImageView = localView.findViewById(R.id.brightness_image_tip);
            mDialogBrightnessTextView = localView.findViewById(R.id.tv_brightness);
            mDialogBrightnessProgressBar = localView.findViewById(R.id.brightness_progressbar);
            mBrightnessDialog = createDialogWithView(localView);
            mBrightnessDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        if (!mBrightnessDialog.isShowing()) {
            mBrightnessDialog.show();
        }

        // Low icon at 0 or below, medium below 100, high at 100 or above, all decided before
        // clamping.
        if (percent <= 0) {

            mDialogBrightnessImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_brightness_low_black_24dp));
        } else if (percent < 100) {
            mDialogBrightnessImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_brightness_medium_black_24dp));
        } else {
            mDialogBrightnessImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_brightness_high_black_24dp));

        }

        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        mDialogBrightnessTextView.setText(percent + "%");
        mDialogBrightnessProgressBar.setProgress(percent);
    }

    /**
     * Dismisses the brightness overlay, keeping it for later calls.
     */
    public void dismissBrightnessDialog() {
        if (mBrightnessDialog != null) {
            mBrightnessDialog.dismiss();
        }
    }

    /**
     * Converts dp to pixels by the display density and truncates. For example 40 dp at density
     * 2.75 gives 110 px.
     */
    public int pxFromDp(final float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public StringBuilder formatBuilder;
    public Formatter formatter;

    /**
     * Formats milliseconds as H:MM:SS when an hour or more, else MM:SS. For example 3725000 ms is
     * 3725 s, which is 1:02:05, and 65000 ms gives "01:05".
     */
    public String stringForTime(int timeMs) {
        if (formatBuilder == null) {
            formatBuilder = new StringBuilder();
        }
        if (formatter == null) {
            formatter = new Formatter(formatBuilder, Locale.getDefault());
        }
        // Sub-second remainders are dropped by integer division, so 1999 ms formats as 00:01.
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Formatter appends to the shared builder, so it is cleared before each call; the
        // toString() result is a separate string that later calls do not change.
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public ProgressBar progressBar;

    /**
     * Thumbnail load failure callback from ImageLoadGlide; nothing is done, so the image view
     * keeps whatever it held before.
     */
    @Override
    public void onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    }

    /**
     * Thumbnail load success callback; the loader is given the image view directly, so nothing
     * else is needed here.
     */
    @Override
    public void onSuccess(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    }
}
