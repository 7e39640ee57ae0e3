/*
 * Lets a user host a meeting or find nearby ones over Google Nearby Connections, and carries slide
 * text from the host to the audience. The host advertises under the chosen meeting name, and every
 * device discovers with the package name as the service id, both using P2P_STAR, so host and
 * audience must agree on these values. Host-side connections go through connectionCallback and
 * audience-side ones through audienceConnectionCallback, and both accept with the shared
 * payloadCallback. The meeting and people lists live in AppState. The static views, context and
 * package name are set in onCreate, which must run before any static method or callback here
 * touches them.
 */
package org.lornerix.albanian.views;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.connection.AdvertisingOptions;
import com.google.android.gms.nearby.connection.ConnectionInfo;
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback;
import com.google.android.gms.nearby.connection.ConnectionResolution;
import com.google.android.gms.nearby.connection.ConnectionsClient;
import com.google.android.gms.nearby.connection.ConnectionsStatusCodes;
import com.google.android.gms.nearby.connection.DiscoveredEndpointInfo;
import com.google.android.gms.nearby.connection.DiscoveryOptions;
import com.google.android.gms.nearby.connection.EndpointDiscoveryCallback;
import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.nearby.connection.PayloadCallback;
import com.google.android.gms.nearby.connection.PayloadTransferUpdate;
import com.google.android.gms.nearby.connection.Strategy;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import bible.app.core.adapters.MeetingAdapter;
import bible.app.core.common.AppState;
import bible.app.core.common.AppUtils;
import bible.app.core.listeners.AdvertisingFailureListener;
import bible.app.core.listeners.AdvertisingSuccessListener;
import bible.app.core.models.Endpoint;
import bible.app.core.models.Slide;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.lornerix.albanian.R;

public class MeetingActivity extends AppCompatActivity {

    /**
     * Static so the static callbacks and helpers below can reach them; each onCreate replaces them
     * with the views of the newest instance.
     */
    public static ListView myMeetingList;
    public static ListView otherMeetingsList;
    public static LinearLayout otherMeetingsContainer;
    public static LinearLayout myMeetingContainer;
    public static RelativeLayout noMeetingsView;
    public static TextView peopleCountText;

    public static Context appContext;
    /**
     * Stays empty until a title is confirmed in the add-meeting dialog, then becomes the
     * advertised endpoint name.
     */
    public static String meetingName = "";
    public static String packageName;
    /**
     * Star topology: one advertiser, many discoverers. The same value goes into both the
     * advertising and the discovery options.
     */
    public static final Strategy connectionStrategy = Strategy.P2P_STAR;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting);

        // The activity itself serves as context, so audienceConnectionCallback can call
        // startActivity on it without a new-task flag.
        appContext = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Meeting");

        myMeetingContainer = this.findViewById(R.id.myMeetingContainer);
        otherMeetingsContainer = this.findViewById(R.id.otherMeetingsContainer);
        myMeetingList = this.findViewById(R.id.myMeetingList);
        otherMeetingsList = this.findViewById(R.id.otherMeetingsList);
        noMeetingsView = this.findViewById(R.id.noMeetingsMsg);
        peopleCountText = this.findViewById(R.id.txtPeopleCount);
        // Also used as the Nearby service id for both advertising and discovery.
        packageName = getPackageName();


        // Discovery needs coarse location. Without it, permission is requested with code 1, and
        // discovery starts later in onRequestPermissionsResult only if it is granted.
        int permission = ContextCompat.checkSelfPermission(appContext,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            // After this point you wait for callback in
            // onRequestPermissionsResult(int, String[], int[]) overridden method
        } else {
            startDiscovery();
        }

        // if I am hosting a meeting list them
        refreshList(myMeetingList, AppState.myMeetings, true);
        // if near by meetings, list them
        refreshList(otherMeetingsList, AppState.nearbyMeetings, false);
        // Shows the count already held in AppState.connectedEndpoints, so a count from earlier
        // connections appears right away.
        updatePeopleCount();


        AdView mAdView = findViewById(R.id.adView);
        AppUtils.loadAd(mAdView, this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meeting_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.addMeeting:
                final EditText editText = new EditText(getApplicationContext());
                // The default title uses the Bluetooth adapter name when the device has an adapter
                // and the device model otherwise. If the adapter name is null, the adapter address
                // is used instead. An adapter named Hall gives "Hall " followed by the localized
                // meeting word.
                String name = BluetoothAdapter.getDefaultAdapter() == null ? Build.MODEL : BluetoothAdapter.getDefaultAdapter().getName();
                if (name == null) {
                    name = BluetoothAdapter.getDefaultAdapter().getAddress();
                }
                editText.setText(name + " " + getString(R.string.meeting));

                Typeface userFont = AppUtils.getFont();
                if (userFont != null)
                    editText.setTypeface(userFont);

                AlertDialog.Builder builder = new AlertDialog.Builder(this);


                builder.setTitle(getString(R.string.new_meeting));
                builder.setMessage(getString(R.string.meeting_title));
                builder.setCancelable(false);
                builder.setView(editText);
                builder.setPositiveButton(getString(R.string.add),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int id) {
                                String title = editText.getText().toString();
                                // Blank or whitespace-only titles are dropped without a message.
                                // Otherwise the untrimmed text is used, so " Hall " is advertised
                                // with its spaces.
                                if (!title.trim().equals("")) {
                                    meetingName = title;
                                    // Devices that ask to join this advertised meeting are handled
                                    // by connectionCallback.
                                    Nearby.getConnectionsClient(appContext)
                                            .startAdvertising(
                                                    meetingName, packageName, connectionCallback,
                                                    new AdvertisingOptions.Builder().setStrategy(connectionStrategy).build())
                                            .addOnSuccessListener(
                                                    new AdvertisingSuccessListener())
                                            .addOnFailureListener(
                                                    new AdvertisingFailureListener());
                                }
                            }
                        });
                // Cancel only closes the dialog. Because setCancelable(false) is set, back and
                // outside taps cannot dismiss it.
                builder.setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // User cancelled the dialog
                            }
                        });

                builder.show();
                return true;

            // Opens the help video in whatever app handles ACTION_VIEW for the link. The extra is
            // passed along for the handling app to read or ignore.
            case R.id.helpIcon:
                String videoUrl = "https://youtu.be/ejvMQLI44aw";


                // creates the intent to load the video
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));

                intent.putExtra("force_fullscreen", true);

                // fires the intent
                startActivity(intent);
                return true;
        }
        // Items not matched above, including the home button, fall through to the default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked. Only the first result is read, because a single permission
        // was requested. An empty result or a denial shows a message and leaves discovery off.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDiscovery();
            //  start looking for host
        } else {
            // user didn't grant required permission
            AppUtils.showMessage(getString(R.string.inadequate_permission), appContext);
        }
    }

    /**
     * Found and lost endpoints go to discoveryCallback. Success and failure are only logged, and a
     * failure is not retried.
     */
    public static void startDiscovery() {
        Nearby.getConnectionsClient(appContext)
                .startDiscovery(packageName, discoveryCallback,
                        new DiscoveryOptions.Builder().setStrategy(connectionStrategy).build())
                .addOnSuccessListener(
                        new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unusedResult) {
                                Log.d("Albanian Bible", "Looking for advertiser");
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Log.d("Albanian Bible", "Starting discovery failed !");
                                e.printStackTrace();
                            }
                        });

    }

    /**
     * Sends text to every connected endpoint, and only while AppState.isPresenting is set and at
     * least one endpoint is connected. The text is Java-serialized as a String object so that the
     * String-only ObjectInputStream in payloadCallback can read it. Raw bytes would make that
     * stream throw an IOException on the receiving side.
     */
    public static void broadcastMessage(String text) {
        if (!AppState.isPresenting || AppState.connectedEndpoints.size() <= 0)
            return;
        try {
            Log.d("Albanian Bible", "Sending to :" + getConnectedEndpointIds().toString());
            ConnectionsClient connectionsClient = Nearby.getConnectionsClient(appContext);
            List<String> endpointIds = getConnectedEndpointIds();
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
            objectStream.writeObject(text);
            objectStream.flush();
            objectStream.close();
            // One sendPayload call covers the whole id list. Its outcome is only logged.
            connectionsClient.sendPayload(endpointIds,
                    Payload.fromBytes(byteStream.toByteArray()))
                    .addOnSuccessListener(
                            new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unusedResult) {
                                    Log.d("Albanian Bible", "Payload sent successfully");
                                }
                            })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    Log.d("Albanian Bible", "Failed sending payload");
                                    e.printStackTrace();
                                }
                            });
        } catch (IOException ex) {
            // A serialization failure is printed and nothing is sent.
            ex.printStackTrace();
        }


    }

    @NonNull
    public static List<String> getConnectedEndpointIds() {
        List<String> endpointIds = new ArrayList<>();
        for (Endpoint endpoint : AppState.connectedEndpoints) {
            endpointIds.add(endpoint.endpointId);
        }
        return endpointIds;
    }

    /**
     * Host side, used while advertising. Every incoming request is accepted without a check. The
     * endpoint is recorded at initiation, before the result is known, and a rejected or failed
     * result removes it again through onDisconnected.
     */
    public static final ConnectionLifecycleCallback connectionCallback = new ConnectionLifecycleCallback() {
        @Override
        public void onConnectionInitiated(String endpointId, ConnectionInfo connectionInfo) {
            Log.d("Albanian Bible", "Connection established with " + endpointId);
            Nearby.getConnectionsClient(appContext).acceptConnection(endpointId, payloadCallback);
            // The first Endpoint argument is the list size at the time of adding. For example, A
            // gets 0 and B gets 1; if A then leaves, a newcomer C also gets 1, so these numbers
            // can repeat.
            AppState.connectedEndpoints.add(new Endpoint(AppState.connectedEndpoints.size(), connectionInfo.getEndpointName(), endpointId));
            updatePeopleCount();
        }

        @Override
        public void onConnectionResult(String endpointId,
                                       ConnectionResolution result) {
            Log.d("Albanian Bible", "Connection Complete :"
                    + result.getStatus().getStatusCode());
            switch (result.getStatus().getStatusCode()) {
                case ConnectionsStatusCodes.STATUS_OK:
                    Log.d("Albanian Bible", "Connection complete:: Status OK");
                    // connected to other device, now we can send data
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<Slide> slides = AppState.slides;
                            if (slides != null) {
                                // This relies on AppState.currentSlideIndex being within the
                                // slides list; otherwise get throws.
                                Slide slide = slides.get(AppState.currentSlideIndex);
                                // The heading and the content are separated by one blank line.
                                broadcastMessage(slide.getHeading() + "\n\n" + slide.content);
                            }
                        }
                    }, 2000);

                    break;
                case ConnectionsStatusCodes.STATUS_CONNECTION_REJECTED:
                    // The connection was rejected by one or both sides.
                    Log.d("Albanian Bible", "Connection complete:: Status Connection Rejected");
                    onDisconnected(endpointId);
                    break;

                case ConnectionsStatusCodes.STATUS_ERROR:
                    Log.d("Albanian Bible", "Connection complete:: Status Error");
                    // The connection broke before it was able to be accepted.
                    onDisconnected(endpointId);
                    break;

                // Other status codes leave connectedEndpoints unchanged.
                default:
            }
        }

        @Override
        public void onDisconnected(String endpointId) {
            Log.d("Albanian Bible", "Lost connection from " + endpointId);
            // The scan keeps the last matching index, so only that entry is removed. The count is
            // refreshed only when an entry was actually removed.
            int i = -1;
            for (int index = 0; index < AppState.connectedEndpoints.size(); index++) {
                if (AppState.connectedEndpoints.get(index).endpointId.equals(endpointId)) {
                    i = index;
                }
            }
            if (i != -1) {
                AppState.connectedEndpoints.remove(i);
                updatePeopleCount();
            }
        }
    };


    /**
     * Shared by host and audience connections. Each bytes payload is read as a single serialized
     * object.
     */
    public static final PayloadCallback payloadCallback = new PayloadCallback() {
        @Override
        public void onPayloadReceived(String endpointId, Payload payload) {
            try {
                Log.d("Albanian Bible", "Payload Received ::" + endpointId);
                ByteArrayInputStream byteStream = new ByteArrayInputStream(payload.asBytes());
                ObjectInputStream objectStream = new ObjectInputStream(byteStream) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        if (!String.class.getName().equals(desc.getName())) {
                            throw new InvalidClassException(desc.getName(), "Unexpected payload type");
                        }
                        return super.resolveClass(desc);
                    }

                    @Override
                    protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                        // Proxy classes are refused outright, whatever interfaces they list.
                        throw new InvalidClassException("Unexpected payload type");
                    }
                };
                // Only the first object in the payload is read.
                String text = objectStream.readObject().toString();
                // slideText is null whenever MeetingPresentationActivity is not alive, because its
                // onDestroy clears it. The text is then dropped.
                if (MeetingPresentationActivity.slideText != null) {
                    MeetingPresentationActivity.slideText.setText(text);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            }


        }

        // Transfer progress is ignored; only the complete bytes delivered to onPayloadReceived are
        // used.
        @Override
        public void onPayloadTransferUpdate(String endpointId, PayloadTransferUpdate update) {
        }
    };

    /**
     * Audience side: each advertiser found becomes an entry in AppState.nearbyMeetings and in the
     * on-screen list.
     */
    public static final EndpointDiscoveryCallback discoveryCallback = new EndpointDiscoveryCallback() {
        @Override
        public void onEndpointFound(String endpointId, DiscoveredEndpointInfo info) {
            Log.d("Albanian Bible", "Endpoint found:: " + endpointId);

            // Uses the same size-based numbering as connected endpoints.
            AppState.nearbyMeetings.add(new Endpoint(AppState.nearbyMeetings.size(), info.getEndpointName(), endpointId));
            refreshList(otherMeetingsList, AppState.nearbyMeetings, false);
            otherMeetingsContainer.setVisibility(View.VISIBLE);

            // The no-meetings message is hidden once at least one meeting is listed.
            noMeetingsView.setVisibility(View.GONE);
        }

        @Override
        public void onEndpointLost(String endpointId) {
            Log.d("Albanian Bible", "Endpoint lost:: " + endpointId);
            int i = -1;
            for (int index = 0; index < AppState.nearbyMeetings.size(); index++) {
                if (AppState.nearbyMeetings.get(index).endpointId.equals(endpointId)) {
                    i = index;
                }
            }
            // An unknown id changes nothing.
            if (i != -1) {
                AppState.nearbyMeetings.remove(i);
                refreshList(otherMeetingsList, AppState.nearbyMeetings, false);
                // The no-meetings message returns when the last nearby meeting disappears.
                noMeetingsView.setVisibility(AppState.nearbyMeetings.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    };

    /**
     * A new MeetingAdapter is built on each call; checkable is true only for the user's own
     * meetings. Both containers' visibility is recomputed from both AppState lists, whichever list
     * was passed in.
     */
    public static void refreshList(ListView listView, ArrayList<Endpoint> list, boolean checkable) {
        ArrayAdapter<Endpoint> adapter = new MeetingAdapter(appContext, list, checkable);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        myMeetingContainer.setVisibility(AppState.myMeetings.size() > 0 ? View.VISIBLE : View.GONE);
        otherMeetingsContainer.setVisibility(AppState.nearbyMeetings.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The text is the localized label, a space and the count; three connected endpoints give the
     * label followed by " 3". SlideShowActivity is then told that the audience changed.
     */
    public static void updatePeopleCount() {
        peopleCountText.setText(appContext.getString(R.string.people_joined) + " " + AppState.connectedEndpoints.size());
        Typeface userFont = AppUtils.getFont();
        if (userFont != null)
            peopleCountText.setTypeface(userFont);
        SlideShowActivity.onAudienceChanged();
    }


    /**
     * Audience side, for the connection to a host. It accepts with the shared payloadCallback and
     * dismisses AppState.progressDialog if it is showing. It then opens
     * MeetingPresentationActivity, whose TextView shows incoming text. The result and
     * disconnection events are ignored.
     */
    public static final ConnectionLifecycleCallback audienceConnectionCallback = new ConnectionLifecycleCallback() {
        @Override
        public void onConnectionInitiated(String endpointId, ConnectionInfo connectionInfo) {
            Log.d("Albanian Bible", "Audience connection established with " + endpointId);
            Nearby.getConnectionsClient(appContext).acceptConnection(endpointId, payloadCallback);

            if (AppState.progressDialog != null && AppState.progressDialog.isShowing()) {
                AppState.progressDialog.dismiss();
            }
            Intent intent = new Intent(appContext, MeetingPresentationActivity.class);
            appContext.startActivity(intent);

        }

        @Override
        public void onConnectionResult(String endpointId,
                                       ConnectionResolution result) {

        }

        @Override
        public void onDisconnected(String endpointId) {

        }
    };

    /**
     * Up pops a fragment when one is on the back stack; otherwise it behaves like back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return true;
        } else {
            onBackPressed();
            return super.onSupportNavigateUp();
        }
    }
}
