// Stand-in for Google Nearby Connections: each client in Nearby.clients is a device of this process that the others
// see. Names, ids and payloads travel between them; results are tasks of the real Play services Tasks library.
package com.google.android.gms.nearby.connection;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectionsClient {
    private static int count;

    private final String endpointId = "endpoint" + ++count;
    private String advertisedName;
    private String advertisedService;
    private Strategy advertisedStrategy;
    private ConnectionLifecycleCallback advertisingCallback;
    private String discoveredService;
    private Strategy discoveredStrategy;
    private EndpointDiscoveryCallback discoveryCallback;
    /** By endpoint id: the lifecycle callback of each connection asked for, the payload callback of each accepted. */
    private final Map<String, ConnectionLifecycleCallback> requested = new HashMap<>();
    private final Map<String, PayloadCallback> accepted = new HashMap<>();

    public Task<Void> startAdvertising(String name, String serviceId, ConnectionLifecycleCallback callback,
                                       AdvertisingOptions options) {
        if (advertisedName != null) {
            // Fails with the generic error code, where the Nearby API reports
            // STATUS_ALREADY_ADVERTISING.
            return failure("Already advertising");
        }
        advertisedName = name;
        advertisedService = serviceId;
        advertisedStrategy = options.strategy;
        advertisingCallback = callback;
        Nearby.clients.values().forEach(other -> other.find(this));
        return Tasks.forResult(null);
    }

    public Task<Void> startDiscovery(String serviceId, EndpointDiscoveryCallback callback, DiscoveryOptions options) {
        // A second call simply replaces the discovery, where the Nearby API fails with
        // STATUS_ALREADY_DISCOVERING.
        discoveredService = serviceId;
        discoveredStrategy = options.strategy;
        discoveryCallback = callback;
        Nearby.clients.values().forEach(this::find);
        return Tasks.forResult(null);
    }

    private void find(ConnectionsClient advertiser) {
        if (advertiser != this && discoveryCallback != null && advertiser.advertisedName != null
                && advertiser.advertisedService.equals(discoveredService)
                && advertiser.advertisedStrategy == discoveredStrategy) {
            discoveryCallback.onEndpointFound(advertiser.endpointId,
                    new DiscoveredEndpointInfo(advertiser.advertisedName));
        }
    }

    public Task<Void> requestConnection(String name, String endpointId, ConnectionLifecycleCallback callback) {
        ConnectionsClient host = device(endpointId);
        if (host == null || host.advertisedName == null) {
            return failure("No endpoint advertises as " + endpointId);
        }
        requested.put(endpointId, callback);
        host.requested.put(this.endpointId, host.advertisingCallback);
        // Both sides hear onConnectionInitiated synchronously, before the task is returned,
        // whereas the Nearby API delivers its callbacks later.
        callback.onConnectionInitiated(endpointId, new ConnectionInfo(host.advertisedName));
        host.advertisingCallback.onConnectionInitiated(this.endpointId, new ConnectionInfo(name));
        return Tasks.forResult(null);
    }

    /** Once both sides accepted, both hear that they are connected. */
    public Task<Void> acceptConnection(String endpointId, PayloadCallback callback) {
        ConnectionsClient other = device(endpointId);
        accepted.put(endpointId, callback);
        if (other.accepted.containsKey(this.endpointId)) {
            ConnectionResolution ok = new ConnectionResolution(new Status(ConnectionsStatusCodes.STATUS_OK));
            other.requested.get(this.endpointId).onConnectionResult(this.endpointId, ok);
            requested.get(endpointId).onConnectionResult(endpointId, ok);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> sendPayload(List<String> endpointIds, Payload payload) {
        for (String id : endpointIds) {
            if (!accepted.containsKey(id) || !device(id).accepted.containsKey(endpointId)) {
                return failure("Not connected to " + id);
            }
        }
        // Only onPayloadReceived is called: unlike the Nearby API, no onPayloadTransferUpdate
        // follows, so code waiting for a transfer SUCCESS never sees one.
        endpointIds.forEach(id -> device(id).accepted.get(endpointId).onPayloadReceived(endpointId, payload));
        return Tasks.forResult(null);
    }

    private static ConnectionsClient device(String endpointId) {
        return Nearby.clients.values().stream().filter(c -> c.endpointId.equals(endpointId)).findFirst().orElse(null);
    }

    private static Task<Void> failure(String message) {
        return Tasks.forException(new ApiException(new Status(ConnectionsStatusCodes.STATUS_ERROR, message)));
    }
}
