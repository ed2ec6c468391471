/*
 * Builds its view in code: a scrolling text view that shows the stack trace passed in the intent's
 * EXTRA_ERROR string.
 */
package com.drasanix.brazil.crushhandler;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/** Shows the report of the crash that HandleAppCrash caught. */
public class CrashReportActivity extends Activity {

    public TextView reportText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportText = new TextView(this);
        // Without the extra, getStringExtra gives null, and the text reads "null" after the
        // heading.
        reportText.setText("The app stopped:\n" + getIntent().getStringExtra(HandleAppCrash.EXTRA_ERROR));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(reportText);
        setContentView(scrollView);
    }
}
