// Stand-in for SmartLocation (io.nlopez.smartlocation:library): the app builds parameters but never
// applies them, so the builder keeps nothing.
package io.nlopez.smartlocation.location.config;

public class LocationParams {

    public static class Builder {

        public Builder setAccuracy(LocationAccuracy accuracy) {
            return this;
        }

        public Builder setDistance(float distance) {
            return this;
        }

        public Builder setInterval(long interval) {
            return this;
        }
    }
}
