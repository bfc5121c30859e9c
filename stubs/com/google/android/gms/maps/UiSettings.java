// Stand-in for Google Maps (com.google.android.gms:play-services-maps): the map draws no controls.
package com.google.android.gms.maps;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
