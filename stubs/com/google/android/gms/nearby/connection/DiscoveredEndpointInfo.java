// Stand-in for Google Nearby Connections (see ConnectionsClient).
package com.google.android.gms.nearby.connection;

public class DiscoveredEndpointInfo extends ConnectionInfo {

    public DiscoveredEndpointInfo(String endpointName) {
        super(endpointName);
    }
}
