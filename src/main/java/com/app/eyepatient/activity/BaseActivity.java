/*
 * Common base for the app's activities. It creates the shared helpers, locks portrait, tracks
 * app-wide focus and background flags, watches connectivity while resumed, and can measure face
 * distance with the front camera. setUpDistance secures the camera permission, turns the front
 * sensor's physical size into view-angle factors, and calls createCameraSource. That starts a face
 * detector whose FaceTracker converts eye spacing into a distance for facedistancelistioner.
 * onResume registers the connectivity receiver and restarts the camera, onPause unregisters and
 * stops it, and onDestroy releases it. Subclasses rely on super.onCreate running first, since
 * activity and the helpers are set there.
 */
package com.app.eyepatient.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PointF;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.app.eyepatient.R;
import com.app.eyepatient.permission.MultiplePermissionCallback;
import com.app.eyepatient.permission.Permission;
import com.app.eyepatient.permission.PermissionActivity;
import com.app.eyepatient.utils.ImageSelectUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.app.eyepatient.utils.ProgressUtils;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.google.android.gms.vision.face.Landmark;
import com.google.android.gms.vision.face.LargestFaceFocusingProcessor;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    /**
     * Same object as this, assigned in onCreate. It is null until then, so helpers and listeners
     * depend on onCreate having run.
     */
    protected AppCompatActivity activity;

    public PermissionActivity permissionActivity;
    public ImageSelectUtils imageSelectUtils;
    public ProgressUtils progressUtils;

    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Static, so one value is shared by every activity. onWindowFocusChanged writes it and
     * applicationdidenterbackground reads it.
     */
    public static boolean isWindowFocused;
    /**
     * Set in onStop only when no window holds focus, and cleared again in the next onStart.
     */
    public static boolean isAppWentToBg;

    /**
     * sessionId is filled in onCreate, defaulting to "123456".
     */
    String fallbackValue = "0", sessionId;

    private Handler mHandler = new Handler();

    CameraCharacteristics cameraCharacteristics;//Getting camera characteristics
    private CameraSource cameraSource;
    /**
     * At 1 it leaves the view angles and eye-separation values unscaled. A different value
     * multiplies both.
     */
    float zoomFactor = 1f; //Digital camera zoom factor. We assume we use default zoom of camera device.
    float sensorWidth; //in mm
    float sensorHeight; //in mm
     /**
      * Receives every computed distance. It must be set through setFacedistancelistioner before
      * the camera source starts, because FaceTracker calls it without a null check.
      */
     public getFacedistancelistioner facedistancelistioner;//Setting distance Listener
    /**
     * Angle factors are derived in setUpDistance from the sensor size. For example, a 4.8 mm wide
     * sensor gives 2 * tan(2.4°) * 1 ≈ 0.0838.
     */
    float horizontalViewAngle;
    float verticalViewAngle;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept as a field so inner classes and subclasses can reach the activity as a context.
        activity = this;
        imageSelectUtils = new ImageSelectUtils(this);
        permissionActivity = new PermissionActivity(this);
        progressUtils = new ProgressUtils(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        //To Keep Activity in portrait Mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        try {
            // Reads the stored session id, defaulting to "123456". A failed read is logged and
            // sessionId stays null.
            sessionId = Pref.getValue(activity, PrefKey.SessionID, "123456");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Called in onStart to clear the background flag, so the app counts as in the foreground
     * again.
     */
    private void applicationWillEnterForeground() {
        if (isAppWentToBg) {
            isAppWentToBg = false;
        }
    }

    /**
     * Marks the app as backgrounded only if no activity window holds focus at stop time. Stopping
     * one screen while another has focus does not set the flag.
     */
    public void applicationdidenterbackground() {
        if (!isWindowFocused) {
            isAppWentToBg = true;
        }
    }
// ****************************************** *Common Function for Setting Distance to Camera *********************************************************** //
    //*Requests the camera permission if needed, then starts measuring the face distance
    public void setUpDistance() {
        // Without the camera permission, it requests it and runs the same setup in the callback
        // only when every requested permission is granted. With the permission already granted, it
        // sets up immediately.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            permissionActivity.requestPermissions(new Permission[]{Permission.CAMERA}, new MultiplePermissionCallback() {
                @Override
                public void onPermissionGranted(boolean allGranted, List<Permission> grantedPermissionList) {
                    if (allGranted) {

                        CameraManager manager = (CameraManager) activity.getSystemService(CAMERA_SERVICE);
                        try {
                            // The front camera is queried; the lines after it assume this filled
                            // cameraCharacteristics.
                            cameraCharacteristics = manager.getCameraCharacteristics(getFrontCameraId(manager));
                        } catch (CameraAccessException e) {
                            // A camera access error returns before the angles or the camera source
                            // are set, so no distance detection starts.
                            Log.e("TAG", "CamAcc1Error.", e);
                            return;
                        }
                        // SENSOR_INFO_PHYSICAL_SIZE reports the sensor's width and height in
                        // millimetres.
                        sensorWidth = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE).getWidth();
                        sensorHeight = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE).getHeight();
                        // Worked example: for a sensor width of 4.8 mm, toRadians(2.4) ≈ 0.04189,
                        // its tangent ≈ 0.0419, and doubling gives ≈ 0.0838.
                        horizontalViewAngle = (float) (2 * Math.tan(Math.toRadians(sensorWidth / 2)) * zoomFactor);
                        verticalViewAngle = (float) (2 * Math.tan(Math.toRadians(sensorHeight / 2)) * zoomFactor);
                        // Creating the camera source is the step that actually starts face
                        // detection and distance reports.
                        createCameraSource();

                    }
                }


                @Override
                public void onPermissionDenied(List<Permission> deniedPermissionList, List<Permission> otherPermissionList) {
                    // Nothing to do when the camera permission is denied
                }

            });


        } else {

            //Acquire the maximum horizontal and vertical view angles. It will be used for distance calculation
            CameraManager manager = (CameraManager) getSystemService(CAMERA_SERVICE);
            try {
                cameraCharacteristics = manager.getCameraCharacteristics(getFrontCameraId(manager));
            } catch (CameraAccessException e) {
                Log.e("TAG", "CamAcc1Error.", e);
                return;
            }
            sensorWidth = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE).getWidth();
            sensorHeight = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE).getHeight();
            horizontalViewAngle = (float) (2 * Math.tan(Math.toRadians(sensorWidth / 2)) * zoomFactor);
            verticalViewAngle = (float) (2 * Math.tan(Math.toRadians(sensorHeight / 2)) * zoomFactor);
            createCameraSource();
        }
    }

    /**
     * Returns the first camera whose characteristics report LENS_FACING_FRONT, checked in the
     * order given by getCameraIdList. When none matches it returns "0".
     */
    private String getFrontCameraId(CameraManager manager) throws CameraAccessException {
        for (String id : manager.getCameraIdList()) {
            Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                return id;
            }
        }
        return String.valueOf(0);
    }

    /**
     * Builds a tracking face detector with all landmarks and classifications in fast mode.
     * LargestFaceFocusingProcessor sends only the largest face to one FaceTracker. Any previous
     * source is released first, so repeated setUpDistance calls do not leave two sources holding
     * the camera. The new source asks for the front camera at 30 fps.
     */
    public void createCameraSource() {
        //Detector for face Detection
        FaceDetector detector =
                new FaceDetector.Builder(this)
                        .setTrackingEnabled(true)
                        .setClassificationType(FaceDetector.ALL_CLASSIFICATIONS)
                        .setLandmarkType(FaceDetector.ALL_LANDMARKS)
                        .setMode(FaceDetector.FAST_MODE)
                        .build();

        //Set face detector for Largest Face Focussing Processor
        detector.setProcessor(
                new LargestFaceFocusingProcessor(detector, new FaceTracker())
        );
//Building Camera information
        if (cameraSource != null) {
            cameraSource.release();
        }
        cameraSource = new CameraSource.Builder(this, detector)
                .setFacing(CameraSource.CAMERA_FACING_FRONT)
                .setRequestedFps(30.0f)
                .build();

        //Starting distance Calculation
        System.out.println(cameraSource.getPreviewSize());
        try {
            // Without the camera permission the source is built but not started. onResume starts
            // it once the permission is held.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            cameraSource.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    //*Setting distance parameter
    public void setFacedistancelistioner(getFacedistancelistioner facedistancelistioner) {
        // Must be called before distances arrive, or FaceTracker's listener call fails.
        this.facedistancelistioner = facedistancelistioner;
    }

    // ****************************************** Network Change Listner ******************************************* //
    //Holding internet connectivity action
    public static int TYPE_WIFI = 1;
    /**
     * TYPE_MOBILE is 2 and TYPE_WIFI is 1. These are public and non-final, so other code can
     * change them.
     */
    public static int TYPE_MOBILE = 2;
    /**
     * Left at its default of 0.
     */
    public static int TYPE_NOT_CONNECTED;

    /**
     * Maps the active network to 1 for Wi-Fi and 2 for mobile. No active network, or any other
     * type such as Ethernet, gives TYPE_NOT_CONNECTED (0).
     */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return TYPE_WIFI;

            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return TYPE_MOBILE;
        }
        return TYPE_NOT_CONNECTED;
    }

    /**
     * Turns getConnectivityStatus into a readable label. It returns null only if none of the three
     * constants matches.
     */
    public static String getConnectivityStatusString(Context context) {
        int conn = getConnectivityStatus(context);
        String status = null;
        if (conn == TYPE_WIFI) {
            status = "Wifi enabled";
        } else if (conn == TYPE_MOBILE) {
            status = "Mobile data enabled";
        } else if (conn == TYPE_NOT_CONNECTED) {
            status = "Not connected to Internet";
        }
        return status;
    }

    private boolean internetConnected = true;
    private Snackbar snackbar;

    /**
     * Called from onResume and paired with the unregister in onPause, so the receiver is active
     * only while this activity is in the foreground.
     */
    private void registerInternetCheckReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
    }

    /**
     * firstConnect is true while connected or before any loss. A loss shows the snackbar once and
     * sets it false. The next broadcast with an active network, while it is false, restarts
     * HomeActivity and closes the task's stack. Each activity instance has its own receiver, so
     * the flag is not shared between screens.
     */
    BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        private boolean firstConnect = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            LogM.v("Internet");
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            getConnectivityStatusString(context);
            if (activeNetwork == null) {
                // Show the message only once per lost connection
                if (firstConnect) {
                    setSnackbarMessage("Internet stop working", false);
                    firstConnect = false;
                }
            } else {
                // Connection came back after being lost: restart from home
                if (!firstConnect) {
                    Intent regIntent = new Intent(activity, HomeActivity.class);
                    startActivity(regIntent);

                    // Finishes this activity and those below it in the task, so the newly started
                    // HomeActivity becomes the only screen left.
                    finishAffinity();
                }
                snackbarDismiss();
                firstConnect = true;
            }


        }
    };

    /**
     * Shows a fixed "Lost Internet Connection" bar with indefinite duration, white text on
     * colorPrimaryDark. It is stored in snackbar so snackbarDismiss can close it when the
     * connection returns.
     */
    private void setSnackbarMessage(String status, boolean showBar) {
        snackbar = Snackbar.make(getWindow().getDecorView(), "Lost Internet Connection", Snackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(Color.WHITE);

        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // snackbar_text is the material library's id for the snackbar's message view.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        snackbar.show();
    }

    /**
     * Does nothing when no snackbar has been shown yet.
     */
    public void snackbarDismiss() {
        if (snackbar != null) {
            snackbar.dismiss();
        }

    }

// ************************************** Face Tracker ************************************************* //

    //Tracks the largest face and reports its distance from the camera
    public class FaceTracker extends Tracker<Face> {
        /**
         * The private constructor means only BaseActivity, in createCameraSource, creates
         * trackers.
         */
        private FaceTracker() {
        }


        /**
         * Runs for each detection update of the largest face and reports one distance per update
         * that has both eyes.
         */
        @Override
        public void onUpdate(Detector.Detections<Face> detections, Face face) {


            //Acquire location of left eye and right eye
            PointF leftEye = null;
            // Landmarks are read by their eye types, so a face without both eyes is skipped.
            // ALL_LANDMARKS in createCameraSource is what supplies them.
            PointF rightEye = null;
            for (Landmark landmark : face.getLandmarks()) {
                if (landmark.getType() == Landmark.LEFT_EYE) {
                    leftEye = landmark.getPosition();
                } else if (landmark.getType() == Landmark.RIGHT_EYE) {
                    rightEye = landmark.getPosition();
                }
            }
            if (leftEye == null || rightEye == null) {
                return;
            }
            // The larger of the two gaps between the eyes decides which view angle applies. For
            // example, eyes at (300,400) and (400,410) give dx 100 and dy 10, so the horizontal
            // angle is used.
            float dx = Math.abs(leftEye.x - rightEye.x);
            float dy = Math.abs(leftEye.y - rightEye.y);
            float pixelDistance, realFaceDistance, realEyeSeparation, distance;

            //Calculate the distance of the device to the face
            if (dx >= dy) {
                // We use the horizontal view angle since the distance
                // between the two eyes on the image is horizontal
                realEyeSeparation = zoomFactor * (63f / horizontalViewAngle);
                // pixelDistance is the eye gap in image pixels. A zero gap would make the division
                // below produce infinity.
                pixelDistance = dx;
            } else {
                // We use the vertical view angle since the distance
                // between the two eyes on the image is vertical
                realEyeSeparation = zoomFactor * (63f / verticalViewAngle);
                pixelDistance = dy;
            }
            // Worked trace: with a horizontal factor of 0.0838 and zoom 1, realEyeSeparation = 63
            // / 0.0838 ≈ 751.8. With dx = 100, distance ≈ 751.8 * 1024 / 100 ≈ 7698.
            realFaceDistance = 1024f;
            distance = realEyeSeparation * (realFaceDistance / pixelDistance); //Distance
            // Called on the detector's thread with no null check, so the listener must already be
            // set.
            facedistancelistioner.setDistance(distance);


        }

        @Override
        public void onDone() {
            super.onDone();
        }

        @Override
        public void onMissing(Detector.Detections<Face> detections) {
            super.onMissing(detections);
        }
    }

    // *****************************************

    @Override
    protected void onStart() {
        // Clears the background flag before super.onStart.
        applicationWillEnterForeground();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs after super.onStop, using the focus state recorded by onWindowFocusChanged.
        applicationdidenterbackground();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Registers on every resume. The matching unregister in onPause keeps registrations
        // balanced.
        registerInternetCheckReceiver();
        // Restarts only a source that createCameraSource has built, and only while the permission
        // is held. That also starts a source built earlier without permission.
        if (cameraSource != null && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraSource.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Records this window's focus in the shared static flag. The last activity to gain or lose
        // focus decides its value.
        isWindowFocused = hasFocus;
    }

    // ******************************************* public Permission Check ************************************ //
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to PermissionActivity so the callbacks registered in setUpDistance
        // are invoked.
        permissionActivity.onPermissionsResult(requestCode, permissions, grantResults);
        LogM.v("OnResult Base");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Must match the registration done in onResume.
        unregisterReceiver(connectivityReceiver);
        if (cameraSource != null) {
            cameraSource.stop();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after release keeps onResume and createCameraSource from touching a
        // released source.
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }
}
