/*
 * Shows a single map marker. initView wires the back image and asks the map fragment for its map.
 * onMapReady runs once the map exists, reads the extras there, and places the marker and the
 * camera.
 */
package com.app.eyepatient.activity;

import android.os.Bundle;
import android.view.View;

import com.app.eyepatient.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows one place on the map: a marker titled "place" with "address" below, at "lat"/"lng".
 */
public class MapDisplayActivity extends BaseActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_map);
        initView();
    }

    private void initView() {
        // The layout's own back image only finishes, with no transition override.
        findViewById(R.id.imageBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // A missing "lat" or "lng" defaults to 0, so absent extras put the marker at 0,0.
        LatLng place = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));
        // The title and snippet are null when "place" or "address" is missing.
        googleMap.addMarker(new MarkerOptions().position(place)
                .title(getIntent().getStringExtra("place"))
                .snippet(getIntent().getStringExtra("address")));
        // moveCamera jumps straight to zoom 15 on the marker without animating.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 15));
    }
}
