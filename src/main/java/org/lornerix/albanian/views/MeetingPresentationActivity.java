/*
 * Shows slide text received from a meeting host in a TextView exposed through the static
 * slideText, which MeetingActivity's payloadCallback writes to. onDestroy clears the field so
 * later payloads are skipped instead of reaching a destroyed view.
 */
package org.lornerix.albanian.views;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import bible.app.core.common.AppUtils;

import org.lornerix.albanian.R;

public class MeetingPresentationActivity extends Activity {
    public static TextView slideText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_presentation);

        slideText = this.findViewById(R.id.txtSlide);
        slideText.setTextSize(AppUtils.getFontSize());
        Typeface userFont = AppUtils.getFont();
        if (userFont != null) {
            slideText.setTypeface(userFont);
        }

        AdView mAdView = findViewById(R.id.adView);
        AppUtils.loadAd(mAdView, this);
    }

    @Override
    protected void onDestroy() {
        slideText = null;
        super.onDestroy();
    }
}
