/*
 * Turns a list of meetings into ListView rows that either show hosting state or start a join. With
 * checkable set, rows use the checked layout and each is ticked from AppState.isPresenting, so all
 * rows share one tick state. Otherwise each row gets a click listener that shows a progress dialog
 * stored in AppState and asks Nearby Connections to connect to the row's endpoint under this
 * device's name. The outcome goes to MeetingActivity's audience callback, and only a failed
 * request is handled here.
 */
package bible.app.core.adapters;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import bible.app.core.common.AppState;
import bible.app.core.common.AppUtils;
import bible.app.core.models.Endpoint;

import com.google.android.gms.nearby.Nearby;

import org.lornerix.albanian.R;
import org.lornerix.albanian.views.MeetingActivity;

import java.util.ArrayList;

/** A row per meeting. Checkable rows are the meetings this device hosts; tapping any other row joins it. */
public class MeetingAdapter extends ArrayAdapter<Endpoint> {
    private final boolean checkable;

    public MeetingAdapter(Context context, ArrayList<Endpoint> meetings, boolean checkable) {
        // The cast in getView relies on this, because only the checked layout yields a
        // CheckedTextView.
        super(context, checkable ? android.R.layout.simple_list_item_checked : android.R.layout.simple_list_item_1,
                meetings);
        this.checkable = checkable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        Endpoint meeting = getItem(position);
        if (checkable) {
            ((CheckedTextView) row).setChecked(AppState.isPresenting);
        } else {
            row.setOnClickListener(v -> join(meeting));
        }
        return row;
    }

    private void join(Endpoint meeting) {
        Context context = getContext();
        AppState.progressDialog = ProgressDialog.show(context, null, context.getString(R.string.joining));
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // With no Bluetooth adapter the name is the device model; otherwise it is the Bluetooth
        // name, or the adapter's address when that name is null.
        String name = bluetooth == null ? Build.MODEL : bluetooth.getName() != null ? bluetooth.getName() : bluetooth.getAddress();
        Nearby.getConnectionsClient(context)
                .requestConnection(name, meeting.endpointId, MeetingActivity.audienceConnectionCallback)
                .addOnFailureListener(e -> {
                    AppState.progressDialog.dismiss();
                    AppUtils.showMessage(context.getString(R.string.join_failed), context);
                });
    }
}
