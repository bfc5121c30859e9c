/*
 * Composes a blog entry of one of three types, optionally attaches a photo, and posts it to the
 * server. initView wires the form: the spinner sets blogTypeId and toggles which inputs are
 * visible, and the switch sets doShow. Tapping the image area checks camera and storage
 * permissions, then selectImage launches the camera or the gallery; onActivityResult previews the
 * result and hands it to afterGetPhoto, which fills base64Image. Tapping Done validates the form
 * against blogTypeId and calls callPostBlogAPI, which sends every field as one JSON object and
 * closes the screen on a successful response.
 */
package com.app.eyepatient.activity.DoctorProfile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.permission.MultiplePermissionCallback;
import com.app.eyepatient.permission.Permission;
import com.app.eyepatient.responseModel.ForumsAddResponse;
import com.app.eyepatient.utils.BitmapUtility;
import com.app.eyepatient.utils.FileUtil;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.app.eyepatient.utils.SDCardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBlogActivity extends BaseActivity implements View.OnClickListener {

    private EditText edtTextBlogTitle, edtTextBlogContent, edtTextExternalURL, edtTextThumbnailURL;
    private LinearLayout llBlogContent, llURL, llThumbnailURL;
    private ImageView imageView;

    private Uri picUri;
    private Switch switchdoShow;

    /**
     * Label order matters, because onItemSelected maps positions 0, 1 and 2 to type ids "10", "20"
     * and "30".
     */
    ArrayList blogTypeItems = new ArrayList<>();
    Spinner blogTypeSpinner;
    /**
     * Starts at "10" to agree with the spinner's initial position 0; both the onClick validation
     * and the request read it.
     */
    String blogTypeId = "10";
    /**
     * base64Image stays empty until a photo is processed, so a post without a photo sends an empty
     * string.
     */
    String base64Image = "", sessionId;

    private String path = "", doShow = "true";

    /**
     * Decodes the image, rotates it upright by its EXIF tag, saves it to a file, and sets path and
     * base64Image from that file. Both callers pass isCompress true, so the BitmapUtility resize
     * branch is the one taken.
     */
    private void afterGetPhoto(Uri uri, boolean isFromGallery, boolean isCompress, Context context, int compressRate) {

        try {
            LogM.e("log_tag", "start:" + System.currentTimeMillis() / 1000);

            Bitmap returnedBitmap;
            if (isCompress) {
                returnedBitmap = BitmapUtility.getResizedBitmap(activity, uri, 200);
            } else {
                returnedBitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
            }

            // ExifInterface is built here from the File that FileUtil.from returns for the Uri.
            // The decoded bitmap carries no orientation of its own, so without this step sideways
            // camera shots would stay sideways.
            ExifInterface ei = new ExifInterface(String.valueOf(FileUtil.from(context, uri)));
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            // Only 90, 180 and 270 are handled; mirrored or undefined tags leave the bitmap as
            // decoded. For example, a shot tagged ORIENTATION_ROTATE_90 is turned by 90 degrees
            // before saving.
            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    returnedBitmap = TransformationUtils.rotateImage(returnedBitmap, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    returnedBitmap = TransformationUtils.rotateImage(returnedBitmap, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    returnedBitmap = TransformationUtils.rotateImage(returnedBitmap, 270);
                    break;

            }

            LogM.e("log_tag", returnedBitmap.getWidth() + " result " + returnedBitmap.getHeight());

            byte[] arrayBitmap = BitmapUtility.convertBitmapToByteArray(returnedBitmap);

            // The processed bitmap is written to the external cache under a millisecond-stamped
            // name, and the base64 payload is then read back from that file rather than taken from
            // the bitmap in memory.
            String strBitmap = SDCardUtils.saveBitmapOnExternalCache(activity, "Image_" + System.currentTimeMillis() + ".png", arrayBitmap);

            LogM.e("log_tag", "end:" + System.currentTimeMillis() / 1000);

            path = strBitmap;

            base64Image = convertToBase64(strBitmap);

        } catch (Exception e) {
            // Any failure along the way is only logged: an unreadable stream, EXIF, the save, or
            // the decode in convertToBase64. path and base64Image then keep their previous values.
            LogM.e("log_tag", "Error at get bitmap");
            e.printStackTrace();
        }


    }

    /**
     * Decodes the saved file and re-encodes it as JPEG at quality 30 before the Base64 step, so
     * the upload is JPEG whatever the saved file's format. Base64.DEFAULT inserts line breaks into
     * the text. If decoding fails, bm is null and compress throws, and the caller's catch absorbs
     * that.
     */
    private String convertToBase64(String imagePath) {

        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos); //bm is the bitmap object
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);

    }

    //create file
    private File getOutputMediaFile(int s) {
        // Returns a new .png path in a subfolder of the public Pictures directory for the camera
        // to write into. It returns null when the folder can't be created or when s is not 1.
        // Names have one-second resolution, so two captures in the same second share a file.
        int REQUEST_CODE_TAKE_FROM_CAMERA = 1;
        File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyApplication3");

        if (!mediaStorage.exists()) {

            if (!mediaStorage.mkdirs()) {

                return null;
            }
        }

        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        File mediaFile;

        if (s == REQUEST_CODE_TAKE_FROM_CAMERA) {
            mediaFile = new File(mediaStorage.getPath() + File.separator
                    + "IMG_" + timeStamp + ".png");
        } else {
            return null;
        }
        return mediaFile;
    }

    private void initView() {

        // Must run after setContentView, because every view here is looked up in that layout.
        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);

        // The session id is sent with the post; "0" is used when none is stored.
        sessionId = Pref.getValue(activity, PrefKey.SessionID, "0");

        imageView = findViewById(R.id.imageView);

        edtTextBlogTitle = findViewById(R.id.edtTextBlogTitle);
        edtTextBlogContent = findViewById(R.id.edtTextBlogContent);
        edtTextExternalURL = findViewById(R.id.edtTextExternalURL);
        edtTextThumbnailURL = findViewById(R.id.edtTextThumbnailURL);

        blogTypeSpinner = findViewById(R.id.spinnerType);
        llBlogContent = findViewById(R.id.llBlogContent);
        llURL = findViewById(R.id.llURL);
        llThumbnailURL = findViewById(R.id.llThumbnailURL);

        LinearLayout llImage = findViewById(R.id.llImage);
        llImage.setOnClickListener(this);

        Button buttonDone = findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(this);

        blogTypeItems.clear();

        blogTypeItems.add("Blog URL");
        blogTypeItems.add("Video URL");
        blogTypeItems.add("Write Blog");

        ArrayAdapter<String> dataAdapterblogType = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, blogTypeItems);
        dataAdapterblogType.setDropDownViewResource(R.layout.spinner_item);
        blogTypeSpinner.setAdapter(dataAdapterblogType);

        blogTypeSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> arg0,
                                       View arg1, int arg2, long arg3) {

                // Positions 0 and 1 both show the URL and thumbnail inputs and hide the content
                // box; position 2 does the reverse. The id chosen here decides which field onClick
                // requires.
                if (arg2 == 0) {
                    blogTypeId = "10";

                    llBlogContent.setVisibility(View.GONE);

                    llURL.setVisibility(View.VISIBLE);
                    llThumbnailURL.setVisibility(View.VISIBLE);

                } else if (arg2 == 1) {
                    blogTypeId = "20";

                    llBlogContent.setVisibility(View.GONE);

                    llURL.setVisibility(View.VISIBLE);
                    llThumbnailURL.setVisibility(View.VISIBLE);

                } else if (arg2 == 2) {
                    blogTypeId = "30";

                    llBlogContent.setVisibility(View.VISIBLE);

                    llURL.setVisibility(View.GONE);
                    llThumbnailURL.setVisibility(View.GONE);

                }

            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> arg0) {
            }
        });

        switchdoShow = findViewById(R.id.switchdoShow);

        switchdoShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // doShow is kept as the text "true" or "false" because it is sent as a JSON string
                // property.
                if (isChecked) {

                    doShow = "true";

                } else {

                    doShow = "false";

                }

            }
        });

    }

    private void selectImage() {

        // The item text doubles as the action key in onClick below, so a label change must be made
        // in both places.
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Add Photo!");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                Intent intent = null;

                if (items[item].equals("Take Photo")) {

                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File file = getOutputMediaFile(1); // create a file to save the image

                    // If no file could be created or no camera app resolves the Intent, nothing is
                    // launched.
                    if (file != null && intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {

                        // start the image capture Intent

                        if (Build.VERSION.SDK_INT > 23) {

                            // Above API 23 the capture target is shared through the FileProvider
                            // authority as a content Uri; older versions get a plain file Uri.
                            // picUri is kept in a field because the 1000 branch of
                            // onActivityResult reads it back.
                            picUri = FileProvider.getUriForFile(
                                    activity,
                                    "com.app.eyepatient.provider",
                                    file);

                        } else
                            picUri = Uri.fromFile(file);

                        intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);

                        // Request code 1000 marks camera results and 2000 below marks gallery
                        // picks; onActivityResult branches on these values.
                        startActivityForResult(intent, 1000);

                    }

                } else if (items[item].equals("Choose from Gallery")) {

                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(intent, 2000);

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    public void callPostBlogAPI() {

        progressUtils.showProgressDialog("Please wait...");

        HashMap<String, String> hashMap = new HashMap<>();

        JsonObject gsonObject = new JsonObject();

        gsonObject.addProperty("appSessionId", sessionId);
        // BlogID "0" goes with every post. All fields are sent whatever the type, so hidden inputs
        // still send their current text.
        gsonObject.addProperty("BlogID", "0");
        gsonObject.addProperty("BlogTypeID", blogTypeId);
        gsonObject.addProperty("ExternalURL", edtTextExternalURL.getText().toString());
        gsonObject.addProperty("ThumbnailURL", edtTextThumbnailURL.getText().toString());
        gsonObject.addProperty("BlogTitle", edtTextBlogTitle.getText().toString());
        gsonObject.addProperty("BlogContent", edtTextBlogContent.getText().toString());
        gsonObject.addProperty("fileExtention", "png");
        gsonObject.addProperty("doShow", doShow);
        gsonObject.addProperty("base64Image", base64Image);

        // log the request without the session id
        JsonObject logObject = new JsonObject();
        // gsonObject itself stays unchanged and is what gets sent; only the copy is logged.
        for (Map.Entry<String, JsonElement> entry : gsonObject.entrySet()) {
            if (!entry.getKey().equals("appSessionId")) {
                logObject.add(entry.getKey(), entry.getValue());
            }
        }
        LogM.e("Json", "--" + logObject.toString());


        Call<ForumsAddResponse> call = ApiClient.getClient().updateDoctorBlog(gsonObject);

        call.enqueue(new Callback<ForumsAddResponse>() {
            @Override
            public void onResponse(Call<ForumsAddResponse> call, Response<ForumsAddResponse> response) {

                progressUtils.dismissProgressDialog();

                LogM.e("responseForgotPass:" + response);

                // A successful HTTP status shows the server's message and closes the screen. Any
                // other status only dismisses the progress dialog and leaves the form open for
                // another try.
                if (response.isSuccessful()) {

                    Toasty.info(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT, true).show();

                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
            }

            @Override
            public void onFailure(Call<ForumsAddResponse> call, Throwable t) {

                // Network or parsing failures are logged and the form stays open with its input
                // intact.
                LogM.e("errrrrrr" + t.toString());

                progressUtils.dismissProgressDialog();
            }
        });
    }

    void checkPermissionAndSelectImage() {
        int permissionWriteStorage;

        // The storage permission depends on the API level: WRITE_EXTERNAL_STORAGE below 33 and
        // READ_MEDIA_IMAGES from 33 on. The request list below follows the same split.
        if (Build.VERSION.SDK_INT < 33)
            permissionWriteStorage = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        else {
            permissionWriteStorage = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_MEDIA_IMAGES);
        }

        int permissionCamera = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both are
        // granted. For example, a granted camera plus denied storage gives -1 and triggers the
        // request.
        if (permissionWriteStorage + permissionCamera != PackageManager.PERMISSION_GRANTED) {

            Permission[] permission;
            if (Build.VERSION.SDK_INT < 33)
                permission = new Permission[]{Permission.CAMERA,
                        Permission.WRITE_EXTERNAL_STORAGE};
            else
                permission = new Permission[]{Permission.CAMERA,
                        Permission.READ_MEDIA_IMAGES};

            // permissionActivity is inherited from BaseActivity and delivers the outcome to this
            // callback.
            permissionActivity.requestPermissions(permission, new MultiplePermissionCallback() {
                @Override
                public void onPermissionGranted(boolean all_granted, List<Permission> permissionsGranted) {

                    // The picker opens only when every requested permission is granted; a partial
                    // or full denial leaves the screen unchanged.
                    if (all_granted) {

                        selectImage();

                    }

                }

                @Override
                public void onPermissionDenied(List<Permission> permissionsDenied, List<Permission> permissionsAppDenied) {

                }
            });

        } else {

            selectImage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled results are ignored, so any earlier photo, preview and base64Image remain.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 1000) {

                try {

                    String imagePath = "";

                    try {
                        // If resolving the file fails, imagePath stays empty, while afterGetPhoto
                        // below still works from picUri directly.
                        imagePath = String.valueOf(FileUtil.from(activity, picUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    final RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.ic_launcher_round)
                            .error(R.mipmap.ic_launcher_round)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH);

                    Glide.with(activity)
                            .load(imagePath)
                            .apply(options)
                            .into(imageView);

                    // The preview above and this conversion are independent; the upload payload
                    // comes only from this call.
                    afterGetPhoto(picUri, false, true, activity, 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (requestCode == 2000) {

                Uri selectedImage = intent.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                // The file system path for the preview comes from the DATA column; a null or empty
                // cursor leaves picturePath null.
                Cursor cursor = activity.getContentResolver().query(selectedImage, filePath, null, null, null);
                String picturePath = null;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePath[0]);
                        picturePath = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }

                // The upload payload is built from the content Uri, not from picturePath, so it
                // does not depend on the DATA column lookup.
                afterGetPhoto(selectedImage, true, true, activity, 0);

                Bitmap bitmap = picturePath != null ? BitmapFactory.decodeFile(picturePath) : null;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 20, stream);
                }

                final RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher_round)
                        .error(R.mipmap.ic_launcher_round)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);

                Glide.with(activity)
                        .load(picturePath)
                        .apply(options)
                        .into(imageView);

            }

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // finish plus the slide animation match the back icon's handling in onClick.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        switch (id) {

            case R.id.imageBack:

                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

                break;

            case R.id.llImage:

                checkPermissionAndSelectImage();

                break;

            case R.id.buttonDone:

                // Checks run in order and stop at the first failure: the title always, then the
                // content for type "30", then the URL for types "10" and "20", then connectivity.
                // For example, type "20" with a title but an empty URL shows "Please provide URL."
                // and sends nothing. A photo is never required.
                if (TextUtils.isEmpty(edtTextBlogTitle.getText().toString())) {

                    Toast.makeText(activity, "Please provide Blog Title.", Toast.LENGTH_SHORT).show();

                } else if (blogTypeId.equals("30") && TextUtils.isEmpty(edtTextBlogContent.getText().toString())) {

                    Toast.makeText(activity, "Please provide Blog Content.", Toast.LENGTH_SHORT).show();

                } else if ((blogTypeId.equals("10") || blogTypeId.equals("20")) && TextUtils.isEmpty(edtTextExternalURL.getText().toString())) {

                    Toast.makeText(activity, "Please provide URL.", Toast.LENGTH_SHORT).show();

                } else {

                    if (InternetUtils.isNetworkConnected(activity)) {

                        callPostBlogAPI();

                    } else
                        Toast.makeText(activity, activity.getResources().getString(R.string.offline_messagee), Toast.LENGTH_SHORT).show();

                }

                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_blog);

        initView();
    }

}
