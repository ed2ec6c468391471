/*
 * Lays out a message and two buttons in a vertical column, built in code with no layout resource;
 * either button finishes the activity.
 */
package com.drasanix.brazil.popup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Offers to rate the app; Rate opens its store page. */
public class RateAppPopup extends Activity {

    public Button rateButton, laterButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText("Enjoying the app? Please rate it.");
        rateButton = new Button(this);
        rateButton.setText("Rate");
        rateButton.setOnClickListener(view -> {
            // The market: scheme with this app's package name as its id goes to whichever store
            // app handles it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            // Finishing after the store opens keeps the popup off the back stack.
            finish();
        });
        laterButton = new Button(this);
        laterButton.setText("Later");
        laterButton.setOnClickListener(view -> finish());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(message);
        layout.addView(rateButton);
        layout.addView(laterButton);
        setContentView(layout);
    }
}
