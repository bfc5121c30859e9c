/*
 * Checks that a doctor's blog form reaches the server with its type, text and a shrunken picture,
 * for three sources: a gallery whose provider answers a cursor, one whose provider answers none,
 * and the camera writing through the app's file provider. setUp starts the backend, points
 * external storage at a temporary folder, logs in the doctor, grants the camera and image
 * permissions, and only then builds the screen, so the activity is created with storage and
 * permissions already in place. Each test writes a real PNG, registers a stream for its URI with
 * serve and returns the picked result with receiveResult. postAndFetch then submits the form and
 * reads back what the server stored under doctor id 101.
 */
package com.app.eyepatient.activity.DoctorProfile;

import static com.app.eyepatient.activity.SignupActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Spinner;

import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.DocRoleApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddBlogActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept from setUp so that postAndFetch can read the stored blogs straight from the server.
     */
    private StubServer server;
    private AddBlogActivity blog;

    /** The device's gallery: one picture, answered as MediaStore does (its file path in _data). */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; a test must set it
         * before any query, or getAbsolutePath throws a NullPointerException.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One DATA column with a single row matches the shape in which MediaStore reports a
            // file path, so code that reads _data finds the file.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the PNG type, whatever its path.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only query and streams are used by the form, so every write operation throws.
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }
    }

    /** A cloud gallery: its provider answers no cursor for the picture it hands out; only the stream reads. */
    public static class CloudGallery extends Gallery {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A null cursor leaves the app only the stream that serve registers, which this test
            // relies on to prove the picture still arrives.
            return null;
        }
    }

    @Before
    public void setUp() {
        server = TestBackend.start();
        // As on a device, public folders such as Pictures sit in external storage.
        Path storage = RuntimeEnvironment.getTempDirectory().create("storage");
        ShadowEnvironment.setExternalStorageDirectory(storage);
        // Both roots point at the same folder, so Pictures resolves inside it, which the camera
        // test relies on.
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        DoctorViewActivityTest.logInDoctor(app);
        // Granted before the activity is built, so no permission request gets between the taps and
        // the photo dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        blog = Robolectric.buildActivity(AddBlogActivity.class).setup().get();
    }

    private static void writePng(OutputStream out, int width, int height) throws IOException {
        // ImageIO.write does not close the stream it is given, so try-with-resources closes it and
        // the file is complete before it is served.
        try (OutputStream o = out) {
            // Only the width and height matter to the tests, which check the size after resizing.
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", o);
        }
    }

    /**
     * Serves the file's bytes for uri. Streams of content providers are ParcelFileDescriptors,
     * which Robolectric cannot close on JDK 17 unless java.io is opened to it.
     */
    private void serve(Uri uri, File file) {
        // The supplier runs on every open, so each read gets a new stream that starts at the
        // beginning of the file.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                // Rethrown unchecked because the supplier lambda cannot throw IOException.
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Taps the photo row and picks the dialog's item; returns the request the app starts. */
    private ShadowActivity.IntentForResult pickPhotoBy(int item) {
        blog.findViewById(R.id.llImage).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // In the tests, item 0 is the camera and item 1 the gallery.
        shadowOf(dialog).clickOnItem(item);
        // Returns the request the tap started, so a test can pass the same intent back to
        // receiveResult and the result matches its request code.
        return shadowOf(blog).getNextStartedActivityForResult();
    }

    /** Posts the form and returns the blog the server then holds for Dr. Anna Patel. */
    private Map<String, Object> postAndFetch() {
        // Counted before posting, so the size check proves exactly one blog was added, whatever
        // earlier tests stored.
        int before = DocRoleApi.kept(server, 101, "blogs").size();
        blog.findViewById(R.id.buttonDone).performClick();
        // The activity finishing is the sign that the post went through.
        TestBackend.waitUntil(() -> blog.isFinishing());
        assertEquals("Your blog has been saved.", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> blogs = DocRoleApi.kept(server, 101, "blogs");
        assertEquals(before + 1, blogs.size());
        // The newest blog is the last one in the server's list.
        return blogs.get(blogs.size() - 1);
    }

    private static BufferedImage image(Map<String, Object> blog) throws IOException {
        // The server stores the picture as raw bytes; ImageIO.read returns null for bytes it
        // cannot decode, which the assertNotNull catches.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream((byte[]) blog.get("Image")));
        assertNotNull(image);
        return image;
    }

    @Test
    public void writtenBlogWithGalleryPhotoIsHeldByTheServer() throws Exception {
        Gallery.picture = new File(app.getFilesDir(), "gallery.png");
        writePng(new FileOutputStream(Gallery.picture), 800, 600);
        Robolectric.setupContentProvider(Gallery.class, "media");
        Uri picked = Uri.parse("content://media/external/images/media/7");
        serve(picked, Gallery.picture);
        ((Spinner) blog.findViewById(R.id.spinnerType)).setSelection(2);
        // Setting the selection posts the spinner's callback; idling the main looper delivers it
        // before the text is typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(blog, R.id.edtTextBlogTitle, "Caring for dry eyes");
        type(blog, R.id.edtTextBlogContent, "Blink often and use warm compresses.");

        ShadowActivity.IntentForResult pick = pickPhotoBy(1);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Hands the picked URI back as the result data, the way a gallery app answers ACTION_PICK.
        shadowOf(blog).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        Map<String, Object> saved = postAndFetch();
        // Spinner position 2 is stored as type id "30"; the camera test leaves the spinner
        // untouched and gets "10".
        assertEquals("30", saved.get("BlogTypeID"));
        assertEquals("Caring for dry eyes", saved.get("BlogTitle"));
        assertEquals("Blink often and use warm compresses.", saved.get("BlogContent"));
        // Resized so that the longer side is 200.
        assertEquals(200, image(saved).getWidth());
        // Worked example: 800x600 scaled so that its longer side is 200 gives 200 by 150, keeping
        // the 4:3 ratio.
        assertEquals(150, image(saved).getHeight());
    }

    @Test
    public void galleryPhotoWhoseProviderAnswersNoCursorIsStillSent() throws Exception {
        File picture = new File(app.getFilesDir(), "cloud.png");
        // Portrait this time, so the longer side is the height: 600x800 becomes 150 by 200, as the
        // height check below expects.
        writePng(new FileOutputStream(picture), 600, 800);
        Robolectric.setupContentProvider(CloudGallery.class, "cloud.photos");
        Uri picked = Uri.parse("content://cloud.photos/picture/3");
        serve(picked, picture);
        ((Spinner) blog.findViewById(R.id.spinnerType)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        type(blog, R.id.edtTextBlogTitle, "After cataract surgery");
        type(blog, R.id.edtTextBlogContent, "Wear the shield at night for a week.");

        ShadowActivity.IntentForResult pick = pickPhotoBy(1);
        shadowOf(blog).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        Map<String, Object> saved = postAndFetch();
        assertEquals("After cataract surgery", saved.get("BlogTitle"));
        assertEquals(200, image(saved).getHeight());
    }

    @Test
    public void cameraPhotoGoesThroughTheAppFileProvider() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registers an activity for ACTION_IMAGE_CAPTURE, so the app finds a camera to handle the
        // request it starts.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        type(blog, R.id.edtTextBlogTitle, "Our new OCT scanner");
        type(blog, R.id.edtTextExternalURL, "https://retina.clinic.example/oct");

        ShadowActivity.IntentForResult capture = pickPhotoBy(0);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI belongs to the app's own provider; dropping its "/pictures/" prefix below
        // gives the file name inside Pictures.
        assertEquals("com.app.eyepatient.provider", output.getAuthority());
        // The camera writes its photo where the app asked: the provider's "pictures" root is Pictures/.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                output.getPath().substring("/pictures/".length()));
        writePng(new FileOutputStream(photo), 300, 400);
        serve(output, photo);
        // The result carries no data, as with a camera that writes to EXTRA_OUTPUT, so the app
        // must read the photo from the URI it created itself.
        shadowOf(blog).receiveResult(capture.intent, Activity.RESULT_OK, null);

        Map<String, Object> saved = postAndFetch();
        assertEquals("10", saved.get("BlogTypeID"));
        assertEquals("https://retina.clinic.example/oct", saved.get("ExternalURL"));
        // 300x400 is portrait, so the height is the side brought to 200.
        assertEquals(200, image(saved).getHeight());
    }
}
