// Stand-in for SmartLocation's Play-services provider (io.nlopez.smartlocation:library), which
// can't run here: fixes come from the platform LocationManager's GPS provider.
package io.nlopez.smartlocation.location.providers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import io.nlopez.smartlocation.OnLocationUpdatedListener;

public class LocationGooglePlayServicesProvider {

    private LocationManager locationManager;
    private LocationListener locationListener;

    /** The Play-services settings check has no counterpart here; the app checks GPS itself. */
    public void setCheckLocationSettings(boolean check) {
    }

    /** The answer of the settings dialog, which is never shown here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @SuppressLint("MissingPermission")
    public void start(Context context, OnLocationUpdatedListener listener, boolean oneFix) {
        stop();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        locationManager = lm;
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (oneFix) {
                    lm.removeUpdates(this);
                }
                listener.onLocationUpdated(location);
            }
        };
        // Minimum time and distance are both zero because no LocationParams reach this stub, while
        // the library's provider builds its request from those parameters.
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener, Looper.getMainLooper());
    }

    public void stop() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
    }
}
