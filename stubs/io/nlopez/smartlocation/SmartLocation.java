// Stand-in for SmartLocation (io.nlopez.smartlocation:library), whose Play-services provider
// can't run here: location requests go to the provider, which takes its fixes from the platform
// LocationManager.
package io.nlopez.smartlocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

public class SmartLocation {

    /** The provider of location() without one, shared as the library's default provider is. */
    private static final LocationGooglePlayServicesProvider DEFAULT_PROVIDER = new LocationGooglePlayServicesProvider();

    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return location(DEFAULT_PROVIDER);
    }

    public LocationControl location(LocationGooglePlayServicesProvider provider) {
        return new LocationControl(context, provider);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The flag is ignored here, while the library's builder turns its logging on or off.
         */
        public Builder logging(boolean logging) {
            return this;
        }

        public SmartLocation build() {
            return new SmartLocation(context);
        }
    }

    public static class LocationControl {
        private final Context context;
        private final LocationGooglePlayServicesProvider provider;
        private boolean oneFix;

        LocationControl(Context context, LocationGooglePlayServicesProvider provider) {
            this.context = context;
            this.provider = provider;
        }

        public LocationControl oneFix() {
            oneFix = true;
            return this;
        }

        public void start(OnLocationUpdatedListener listener) {
            provider.start(context, listener, oneFix);
        }

        public void stop() {
            provider.stop();
        }

        /** The platform's last known GPS fix, or null. */
        @SuppressLint("MissingPermission")
        public Location getLastLocation() {
            // The library asks its provider for the last location, but this stub bypasses the
            // provider.
            return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
    }
}
