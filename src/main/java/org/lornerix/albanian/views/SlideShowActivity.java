/*
 * Shows the number of connected endpoints as the count of people who joined. The count view sits
 * in a static field that is set on create and cleared on destroy. So onAudienceChanged can be
 * called from anywhere, and it does nothing while no slide show is open.
 */
package org.lornerix.albanian.views;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import bible.app.core.common.AppState;

import org.lornerix.albanian.R;

public class SlideShowActivity extends Activity {
    private static TextView peopleCountText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_show);
        peopleCountText = findViewById(R.id.txtPeopleCount);
        onAudienceChanged();
    }

    @Override
    protected void onDestroy() {
        peopleCountText = null;
        super.onDestroy();
    }

    public static void onAudienceChanged() {
        if (peopleCountText != null) {
            peopleCountText.setText(peopleCountText.getContext().getString(R.string.people_joined) + " "
                    + AppState.connectedEndpoints.size());
        }
    }
}
