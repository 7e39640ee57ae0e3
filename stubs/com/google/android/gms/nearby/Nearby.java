// Stand-in for Google Nearby: an in-process service in which each client is a device the others see.
package com.google.android.gms.nearby;

import android.content.Context;

import com.google.android.gms.nearby.connection.ConnectionsClient;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Nearby {
    /** The devices of this process: one client per Context object. */
    public static final Map<Context, ConnectionsClient> clients = new LinkedHashMap<>();

    public static ConnectionsClient getConnectionsClient(Context context) {
        return clients.computeIfAbsent(context, c -> new ConnectionsClient());
    }
}
