// Stand-in for Play services activity recognition (com.google.android.gms:play-services-location):
// no activity is ever detected here.
package com.google.android.gms.location;

public class DetectedActivity {
}
