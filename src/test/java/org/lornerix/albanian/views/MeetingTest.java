/*
 * Robolectric tests of the meeting screen: its menu, discovering and hosting meetings, counting
 * the audience, broadcasting slides and text, and joining a meeting to open its presentation. Each
 * test plays the other devices with Phone objects whose connections clients come from Nearby; the
 * app and the phones reach each other through these, as the asserts show. Nearby's client list and
 * AppState are static, so reset clears them before every test. Callbacks run only once the main
 * looper is idled, which the helpers do before returning.
 */
package org.lornerix.albanian.views;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import bible.app.core.common.AppState;
import bible.app.core.models.Slide;

import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.connection.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lornerix.albanian.R;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class MeetingTest {

    @Before
    public void reset() {
        // Without this, clients, meetings, connections or the presenting flag left by one test
        // would leak into the next.
        Nearby.clients.clear();
        AppState.myMeetings.clear();
        AppState.nearbyMeetings.clear();
        AppState.connectedEndpoints.clear();
        AppState.isPresenting = false;
    }

    @Test
    public void theMeetingScreenShowsItsCountMenuHelpAndUp() {
        MeetingActivity meeting = Robolectric.setupActivity(MeetingActivity.class);
        assertEquals("Meeting", meeting.getTitle());
        assertEquals("People joined 0", text(meeting.findViewById(R.id.txtPeopleCount)));
        assertEquals("Add meeting", shadowOf(meeting).getOptionsMenu().findItem(R.id.addMeeting).getTitle());

        // The help item starts an activity whose data is a link, and the home button finishes the
        // screen.
        shadowOf(meeting).clickMenuItem(R.id.helpIcon);
        assertEquals("https://youtu.be/ejvMQLI44aw", shadowOf(meeting).getNextStartedActivity().getDataString());
        shadowOf(meeting).clickMenuItem(android.R.id.home);
        assertTrue(meeting.isFinishing());
    }

    @Test
    public void meetingsNearbyAreListedOnceLocationIsGranted() {
        MeetingActivity meeting = Robolectric.setupActivity(MeetingActivity.class);
        // Setting up the screen requests coarse location; the test then answers that request
        // itself, with request code 1.
        String[] asked = shadowOf(meeting).getLastRequestedPermission().requestedPermissions;
        assertEquals(ACCESS_COARSE_LOCATION, asked[0]);
        // The phone advertises before either answer, so the grant lists its meeting and the denial
        // does not.
        new Phone().advertise();
        meeting.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Meetings need the location permission", ShadowToast.getTextOfLatestToast());
        assertTrue(meeting.findViewById(R.id.noMeetingsMsg).isShown());

        meeting.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        ListView others = meeting.findViewById(R.id.otherMeetingsList);
        assertEquals("Bible study", others.getAdapter().getItem(0).toString());
        assertFalse(meeting.findViewById(R.id.noMeetingsMsg).isShown());
        // Losing the endpoint takes its meeting off the list.
        MeetingActivity.discoveryCallback.onEndpointLost(AppState.nearbyMeetings.get(0).endpointId);
        assertEquals(0, others.getAdapter().getCount());
    }

    @Test
    public void hostingAdvertisesTheMeetingUnderATitleThatIsNotBlank() {
        MeetingActivity meeting = Robolectric.setupActivity(MeetingActivity.class);
        Phone phone = new Phone();
        // With no name the phone only discovers: it connects to nothing and just records the names
        // of meetings it finds.
        phone.join(null);
        // A title of two spaces shows the dialog but starts nothing.
        AlertDialog dialog = addMeeting(meeting, "  ");
        assertEquals("New meeting", text(dialog.findViewById(androidx.appcompat.R.id.alertTitle)));
        assertEquals("Meeting title", text(dialog.findViewById(android.R.id.message)));
        assertFalse(AppState.isPresenting);

        // Keeping the offered title hosts the meeting under the device's Bluetooth name plus "
        // Meeting", which here is Robolectric's default Bluetooth name.
        addMeeting(meeting, null);
        assertTrue(AppState.isPresenting);
        ListView mine = meeting.findViewById(R.id.myMeetingList);
        assertEquals("DefaultBluetoothDeviceName Meeting", mine.getAdapter().getItem(0).toString());
        assertTrue(((Checkable) mine.getAdapter().getView(0, null, mine)).isChecked());
        assertEquals(List.of("DefaultBluetoothDeviceName Meeting"), phone.names);

        // A second meeting started while one is advertised fails: the failure toast shows and only
        // one meeting stays listed.
        addMeeting(meeting, "Study");
        assertEquals("Could not start the meeting", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppState.myMeetings.size());
    }

    @Test
    public void theAudienceIsCountedAndGetsTheCurrentSlideAndEachBroadcast() {
        MeetingActivity meeting = Robolectric.setupActivity(MeetingActivity.class);
        addMeeting(meeting, "Study");
        TextView slideShowCount = Robolectric.setupActivity(SlideShowActivity.class).findViewById(R.id.txtPeopleCount);
        // The slide is set before anyone joins, so each joiner can be sent it.
        AppState.slides = new ArrayList<>(List.of(new Slide("Intro", "Welcome")));
        Phone ana = new Phone();
        Phone ben = new Phone();
        ana.join("Ana");
        ben.join("Ben");
        assertEquals("People joined 2", text(meeting.findViewById(R.id.txtPeopleCount)));
        assertEquals("People joined 2", text(slideShowCount));

        // Advancing the main looper two seconds runs delayed work. The asserts below show that
        // each phone then holds the current slide twice before the broadcast, its heading and
        // content joined by a blank line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MeetingActivity.broadcastMessage("Psalm 23");
        // Once the device no longer presents, the broadcast of "Psalm 24" reaches no one.
        AppState.isPresenting = false;
        MeetingActivity.broadcastMessage("Psalm 24");
        assertEquals(List.of("Intro\n\nWelcome", "Intro\n\nWelcome", "Psalm 23"), ana.received);
        assertEquals(ana.received, ben.received);
        // Dropping one of the two connections lowers the slide show's count from 2 to 1.
        MeetingActivity.connectionCallback.onDisconnected(AppState.connectedEndpoints.get(0).endpointId);
        assertEquals("People joined 1", text(slideShowCount));
    }

    @Test
    public void joiningOpensThePresentationThatShowsOnlyTheHostsText() throws Exception {
        Phone host = new Phone();
        // The host advertises and location is granted before the screen opens, so the list already
        // holds its meeting when the screen is set up.
        host.advertise();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION);
        MeetingActivity meeting = Robolectric.setupActivity(MeetingActivity.class);
        ((ListView) meeting.findViewById(R.id.otherMeetingsList)).getChildAt(0).performClick();
        // Clicking the row joins the meeting. The progress dialog kept in AppState is the latest
        // dialog, and it is no longer showing by the time the join has run.
        assertEquals(AppState.progressDialog, ShadowDialog.getLatestDialog());
        assertFalse(AppState.progressDialog.isShowing());
        // The host met this device under its Bluetooth name.
        assertEquals(List.of("DefaultBluetoothDeviceName"), host.names);

        // The presentation reads the font size when it is set up, so restoring 20 afterwards
        // leaves its slide at 30, compared in pixels.
        AppState.fontSize = 30;
        TextView slide = Robolectric.buildActivity(MeetingPresentationActivity.class,
                shadowOf(meeting).getNextStartedActivity()).setup().get().findViewById(R.id.txtSlide);
        AppState.fontSize = 20;
        assertEquals(30, slide.getTextSize(), 0);
        host.send("Psalm 23");
        // An Integer payload leaves the slide showing the last text sent.
        host.send(23);
        assertEquals("Psalm 23", text(slide));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Adds a meeting under the title, or the one offered when it is null. */
    private static AlertDialog addMeeting(MeetingActivity meeting, String title) {
        shadowOf(meeting).clickMenuItem(R.id.addMeeting);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (title != null) {
            ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(title);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, so the meeting has started or failed before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Another phone: it accepts every connection and keeps the names and ids it meets and the texts it gets. */
    private static class Phone extends ConnectionLifecycleCallback {
        final ConnectionsClient client = Nearby.getConnectionsClient(new ContextWrapper(RuntimeEnvironment.getApplication()));
        /**
         * The endpoint names and ids the phone met, in order, and the strings it received.
         */
        final List<String> names = new ArrayList<>(), ids = new ArrayList<>(), received = new ArrayList<>();

        void advertise() {
            client.startAdvertising("Bible study", "org.lornerix.albanian", this,
                    new AdvertisingOptions.Builder().setStrategy(Strategy.P2P_STAR).build());
        }

        /** Finds the meetings nearby, and joins the first when named. */
        void join(String name) {
            // Found endpoints are recorded, so ids.get(0) below is the first meeting found and
            // throws if none was found.
            client.startDiscovery("org.lornerix.albanian", new EndpointDiscoveryCallback() {
                @Override
                public void onEndpointFound(String endpointId, DiscoveredEndpointInfo info) {
                    names.add(info.getEndpointName());
                    ids.add(endpointId);
                }

                @Override
                public void onEndpointLost(String endpointId) {
                }
            }, new DiscoveryOptions.Builder().setStrategy(Strategy.P2P_STAR).build());
            if (name != null) {
                client.requestConnection(name, ids.get(0), this);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        /**
         * Java-serializes the message and sends it to every endpoint this phone knows.
         */
        void send(Object message) throws Exception {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new ObjectOutputStream(bytes).writeObject(message);
            client.sendPayload(ids, Payload.fromBytes(bytes.toByteArray()));
        }

        @Override
        public void onConnectionInitiated(String endpointId, ConnectionInfo connectionInfo) {
            names.add(connectionInfo.getEndpointName());
            ids.add(endpointId);
            // Every connection is accepted. Each payload must deserialize to a String, and
            // anything else fails the test through an AssertionError.
            client.acceptConnection(endpointId, new PayloadCallback() {
                @Override
                public void onPayloadReceived(String endpointId, Payload payload) {
                    try {
                        received.add((String) new ObjectInputStream(new ByteArrayInputStream(payload.asBytes())).readObject());
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                }

                @Override
                public void onPayloadTransferUpdate(String endpointId, PayloadTransferUpdate update) {
                }
            });
        }

        @Override
        public void onConnectionResult(String endpointId, ConnectionResolution resolution) {
        }

        @Override
        public void onDisconnected(String endpointId) {
        }
    }
}
