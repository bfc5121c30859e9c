/*
 * Downloads a PDF named by the "url" extra and renders it in a PDFView. onCreate reads the extra,
 * looks up the views, resolves dirPath through UtilsPDF and initializes PRDownloader, in that
 * order, before it calls start. start checks the storage permission for the running API level. If
 * it is held, start downloads straight away; if not, it asks through permissionActivity. A denial
 * opens a dialog that leads to the app settings screen, and coming back from that screen runs
 * start again. When the download finishes, the saved file goes to showPdfFromFile, and the spinner
 * is hidden on both success and error.
 */
package com.app.eyepatient.activity.DoctorProfile;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.permission.MultiplePermissionCallback;
import com.app.eyepatient.permission.Permission;
import com.app.eyepatient.utils.UtilsPDF;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.util.List;

/**
 * Shows a PDF from the "url" intent extra. Each attempt downloads it into dirPath under a new
 * name, but only once storage write permission (from API 33, media images) is held.
 */
public class WebViewPtEduActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener {

    /**
     * Request code that onActivityResult matches, so that coming back from the settings screen
     * retries start whatever the result code is.
     */
    private static final int REQUEST_APP_SETTINGS = 5555;

    /**
     * Static, so it is shared across instances of this activity; onCreate sets it before start
     * reads it.
     */
    private static String dirPath;
    ProgressBar progressBar;
    PDFView pdfView;
    /**
     * Stays null when the intent has no extras, because onCreate only prints the exception.
     */
    private String PDFUrl;

    /**
     * Required by the listener interfaces but empty; showPdfFromFile does not pass this activity
     * to the viewer as a listener.
     */
    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button: "Permit Manually" opens this
     * app's details page in system settings for a result, and cancel closes the activity.
     */
    private void displayNeverAskAgainDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Need Storage Permission. Please permit the permission through Settings screen.\n\nSelect Permissions -> Enable permission.");
        builder.setCancelable(false);
        builder.setPositiveButton("Permit Manually", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                progressBar.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A URI with the package scheme and this app's package name selects its own
                // details page.
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, REQUEST_APP_SETTINGS);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs the permission check again rather than assuming the user granted it; if it is still
        // denied, the request and the dialog repeat.
        if (requestCode == REQUEST_APP_SETTINGS) {
            start();
        }
    }

    /**
     * On success the file is rebuilt from the same dirPath and fileName and shown. On error
     * the spinner is hidden and a message is shown.
     */
    private void downloadPdfFromInternet(String url, final String dirPath, String fileName) {

        // The download runs asynchronously, so the listener callbacks arrive after this method has
        // returned.
        PRDownloader.download(url, dirPath, fileName)
                .build()
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // Rebuilt from the arguments that were given to download, so the path
                        // matches where the file was written.
                        File file = new File(dirPath, fileName);
                        progressBar.setVisibility(View.GONE);
                        showPdfFromFile(file);
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(activity, "Unable to load the document.", Toast.LENGTH_SHORT).show();
                    }
                });

        PRDownloader.download(url, dirPath, fileName)
                .build();

    }

    /**
     * Opens at page 0 with vertical swiping and double-tap zoom; a null password means none is
     * supplied.
     */
    private void showPdfFromFile(File file) {
        pdfView.fromFile(file)
                .password(null)
                .defaultPage(0)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .load();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_temp);

        try {
            // getExtras() returns null when the intent carries no extras; the catch prints the
            // stack trace and leaves PDFUrl null.
            PDFUrl = getIntent().getExtras().getString("url");
            Log.e("URL", ":" + PDFUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressBar = findViewById(R.id.progressBar);
        // The spinner is shown from the start and hidden only by the download callbacks or by the
        // settings button.
        progressBar.setVisibility(View.VISIBLE);
        pdfView = findViewById(R.id.pdfView);
        findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dirPath = UtilsPDF.getRootDirPath(activity);

        // Must run before start, which may begin a download at once when the permission is already
        // held.
        PRDownloader.initialize(activity);
        start();
    }

    private void start() {
        // From API 33 WRITE_EXTERNAL_STORAGE is never granted; media access is asked instead.
        Permission storage = Build.VERSION.SDK_INT < 33 ? Permission.WRITE_EXTERNAL_STORAGE : Permission.READ_MEDIA_IMAGES;
        // The permission name passed to the check is storage.toString(), so that text must match
        // the platform permission string.
        if (ContextCompat.checkSelfPermission(activity, storage.toString())
                != PackageManager.PERMISSION_GRANTED) {
            Permission[] list = {storage};
            permissionActivity.requestPermissions(list, new MultiplePermissionCallback() {
                @Override
                public void onPermissionDenied(List<Permission> deniedPermissionList, List<Permission> permanentlyDeniedPermissionList) {
                    // Any denial, temporary or permanent, leads to the settings dialog rather than
                    // a second request prompt.
                    if (deniedPermissionList.size() > 0 || permanentlyDeniedPermissionList.size() > 0) {
                        displayNeverAskAgainDialog();
                    }
                }

                @Override
                public void onPermissionGranted(boolean allGranted, List<Permission> givenPermissionList) {
                    if (allGranted) {
                        // The name is whole seconds since the epoch; for example, 1700000000123 ms
                        // gives "1700000000". Two attempts in the same second get the same name.
                        String fileName = Long.valueOf(System.currentTimeMillis() / 1000).toString();
                        downloadPdfFromInternet(PDFUrl, dirPath, fileName);

                    }
                }
            });
        } else {
            // Same naming as the granted branch, so each attempt writes a file named after the
            // current second.
            String fileName = Long.valueOf(System.currentTimeMillis() / 1000).toString();
            downloadPdfFromInternet(PDFUrl, dirPath, fileName);

        }
    }
}
