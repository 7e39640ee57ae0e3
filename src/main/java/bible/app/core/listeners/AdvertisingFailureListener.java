/*
 * Shows a toast when a meeting fails to start advertising, taking its context from
 * MeetingActivity's static field because the callback gets only the exception.
 */
package bible.app.core.listeners;

import androidx.annotation.NonNull;

import bible.app.core.common.AppUtils;

import com.google.android.gms.tasks.OnFailureListener;

import org.lornerix.albanian.R;
import org.lornerix.albanian.views.MeetingActivity;

public class AdvertisingFailureListener implements OnFailureListener {

    @Override
    public void onFailure(@NonNull Exception e) {
        AppUtils.showMessage(MeetingActivity.appContext.getString(R.string.meeting_failed), MeetingActivity.appContext);
    }
}
