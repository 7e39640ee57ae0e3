// Stand-in for Google Nearby Connections (see ConnectionsClient).
package com.google.android.gms.nearby.connection;

public class AdvertisingOptions {
    Strategy strategy;

    public static class Builder {
        private final AdvertisingOptions options = new AdvertisingOptions();

        public Builder setStrategy(Strategy strategy) {
            options.strategy = strategy;
            return this;
        }

        public AdvertisingOptions build() {
            return options;
        }
    }
}
