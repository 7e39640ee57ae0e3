// Stand-in for Google Nearby Connections (see ConnectionsClient).
package com.google.android.gms.nearby.connection;

public class DiscoveryOptions {
    Strategy strategy;

    public static class Builder {
        private final DiscoveryOptions options = new DiscoveryOptions();

        public Builder setStrategy(Strategy strategy) {
            options.strategy = strategy;
            return this;
        }

        public DiscoveryOptions build() {
            return options;
        }
    }
}
