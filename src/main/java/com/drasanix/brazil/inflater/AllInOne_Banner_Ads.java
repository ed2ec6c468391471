package com.drasanix.brazil.inflater;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the app's banner ad view, which fronts an ad network that is not rebuilt here: it
 * shows a plain "Ad" placeholder and tells its listener of each size change, as the real view
 * does when an ad loads.
 */
public class AllInOne_Banner_Ads extends FrameLayout {

    public interface BannerAdsSizeListener {
        void ads_SizeChanged();
    }

    public BannerAdsSizeListener bannerAdsSizeListener;

    public AllInOne_Banner_Ads(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.LTGRAY);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bannerAdsSizeListener != null)
            bannerAdsSizeListener.ads_SizeChanged();
    }

    /** The ad network's resume, pause and destroy: nothing to do in the stand-in. */
    public void onResume(boolean reload) {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
