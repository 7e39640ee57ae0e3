package bible.app.core.listeners;

import bible.app.core.common.AppState;
import bible.app.core.models.Endpoint;

import com.google.android.gms.tasks.OnSuccessListener;

import org.lornerix.albanian.views.MeetingActivity;

/** The meeting is live: this device presents it, and it is listed under my meetings. */
public class AdvertisingSuccessListener implements OnSuccessListener<Void> {

    @Override
    public void onSuccess(Void unusedResult) {
        AppState.isPresenting = true;
        AppState.myMeetings.add(new Endpoint(AppState.myMeetings.size(), MeetingActivity.meetingName, null));
        MeetingActivity.refreshList(MeetingActivity.myMeetingList, AppState.myMeetings, true);
    }
}
