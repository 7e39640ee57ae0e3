// Stand-in for Google Nearby Connections (see ConnectionsClient).
package com.google.android.gms.nearby.connection;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class ConnectionsStatusCodes {
    public static final int STATUS_OK = CommonStatusCodes.SUCCESS;
    public static final int STATUS_ERROR = CommonStatusCodes.ERROR;
    public static final int STATUS_CONNECTION_REJECTED = 8004;
}
