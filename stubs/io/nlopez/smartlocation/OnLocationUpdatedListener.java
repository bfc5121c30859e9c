// Stand-in for SmartLocation (io.nlopez.smartlocation:library).
package io.nlopez.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {
    void onLocationUpdated(Location location);
}
