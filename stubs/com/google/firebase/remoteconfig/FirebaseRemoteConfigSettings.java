// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings and its Builder
// (firebase-config). The stand-in FirebaseRemoteConfig never fetches, so the interval is only kept.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        /** 12 hours unless set. */
        private long minimumFetchIntervalInSeconds = 43200L;

        /** A negative interval is refused. */
        public Builder setMinimumFetchIntervalInSeconds(long fetchInterval) {
            if (fetchInterval < 0) {
                throw new IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. "
                        + fetchInterval + " is an invalid argument");
            }
            minimumFetchIntervalInSeconds = fetchInterval;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
