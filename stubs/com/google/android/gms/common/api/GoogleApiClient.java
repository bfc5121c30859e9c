// Stand-in for Play services (com.google.android.gms:play-services-base): only named as a field
// type by the app.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
