/*
 * Sets up a device state (server up, optional stored login, location granted with a fix), then
 * repeatedly opens the intent the app last asked for and lets it run, until no new screen comes or
 * ten screens were opened. Each screen gets the lifecycle a device would give it: the previous one
 * is paused and stopped, and destroyed only if it finished. settle pumps both real and device time
 * so network answers and timers both happen. The report is built from the last controller, reading
 * visible texts from its window and from the latest showing dialog.
 */
package com.app.eyepatient;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.responseModel.LoginResponse;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The start command (scripts/start.sh; its name keeps it out of `mvn test`). Starts the stand-in
 * server, launches the manifest's LAUNCHER activity, follows the screens the app opens as a device
 * would, and prints the screen it reaches: its class and visible texts. With native graphics
 * (-Drobolectric.graphicsMode=NATIVE) it also writes target/start.png. The app's log and stack
 * traces go to target/start-log.txt.
 * -Deyepatient.login=email:password first makes that account on the stand-in server and stores
 * its session as a login does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * Caps the chain so an app that keeps forwarding still ends; when the tenth screen asks for
     * another, that request is dropped and the tenth is reported.
     */
    private static final int MAX_SCREENS = 10;
    /** Per screen: steps of real waiting (for the server) and of device time (for timers). */
    private static final int STEPS = 16;

    private Application app;
    private LocationManager location;

    @Test
    public void start() throws Exception {
        // Autoflush is on so the log holds everything written before a failure.
        PrintStream log = new PrintStream(new FileOutputStream("target/start-log.txt"), true);
        PrintStream err = System.err;
        System.setErr(log);
        ShadowLog.stream = log;
        try {
            run();
        } finally {
            // System.err is restored even on failure, so later output in the JVM does not go to
            // the log file.
            System.setErr(err);
        }
    }

    private void run() throws Exception {
        // The server has to be up before storeLogin makes its API calls.
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        String login = System.getProperty("eyepatient.login", "");
        if (!login.isEmpty()) {
            storeLogin(login);
        }
        // The device: online (Robolectric's default), location allowed and on, a GPS fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        location = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A first fix before launch, so location is available from the first screen; settle feeds
        // fresh ones later.
        feedFix();

        // Resolves the manifest's LAUNCHER activity into an intent with an explicit component,
        // which open needs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> path = new ArrayList<>();
        ActivityController<Activity> screen = null;
        for (int i = 0; i < MAX_SCREENS && intent != null; i++) {
            // A screen that finished inside onCreate was already destroyed by open and is left
            // alone. Others are paused and stopped as on a device, and destroyed only when they
            // called finish, so screens still on the back stack stay alive.
            if (screen != null && !screen.get().isDestroyed()) {
                screen.pause().stop();
                if (screen.get().isFinishing()) {
                    screen.destroy();
                }
            }
            screen = open(intent);
            path.add(screen.get().getClass().getSimpleName());
            // settle returns the next in-app screen or null, and null ends the loop.
            intent = settle();
        }
        Activity reached = screen.get();
        System.out.println("\n== Start: " + String.join(" -> ", path));
        System.out.println("== Screen reached: " + reached.getClass().getName());
        List<String> texts = new ArrayList<>();
        texts(reached.getWindow().getDecorView(), texts);
        // A dialog has its own window, so its texts are read from that window too; only the latest
        // dialog is checked, and only if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts(dialog.getWindow().getDecorView(), texts);
        }
        for (String text : texts) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        // Drawing is only tried under native graphics, where Canvas renders real pixels.
        if ("NATIVE".equalsIgnoreCase(System.getProperty("robolectric.graphicsMode", ""))) {
            writePng(reached.getWindow().getDecorView());
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> open(Intent intent) throws ClassNotFoundException {
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<Activity> controller = Robolectric.buildActivity(type, intent).create();
        if (controller.get().isFinishing()) {
            controller.destroy();
        } else {
            controller.start().postCreate(null).resume().visible();
        }
        return controller;
    }

    /**
     * Lets the screen work: answers from the server, timers, GPS fixes. Returns the last app screen
     * it started, or null if it stays.
     */
    private Intent settle() throws InterruptedException {
        // Each step runs what is due, sleeps 250 ms of real time so answers on network threads can
        // arrive, then moves device time 500 ms so timers fire. Sixteen steps give each screen
        // about 4 s of real time and 8 s of device time.
        for (int step = 0; step < STEPS; step++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // A fresh fix each step keeps location listeners getting updates as device time moves
            // on.
            feedFix();
            Intent next = null;
            // Drains every started intent. Intents without a component or for another package are
            // ignored, and among the app's own the last one wins: a screen that starts A and then
            // B moves to B.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null && started.getComponent().getPackageName().equals(app.getPackageName())) {
                    next = started;
                }
            }
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    private void feedFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.7128);
        fix.setLongitude(-74.0060);
        fix.setAccuracy(5);
        // Both clocks are taken from now, so the fix does not look old to code that checks its
        // age.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(location).simulateLocation(fix);
    }

    /** Makes the account on the stand-in server and stores its session as the login screen does. */
    private void storeLogin(String login) throws Exception {
        // Splits at the first colon, so the password may itself contain colons. The value must
        // have a ':' and the email an '@', or substring throws. The name is the part before '@'
        // with its first letter upper-cased, so a local part "ann" gives "Ann".
        String email = login.substring(0, login.indexOf(':'));
        String password = login.substring(login.indexOf(':') + 1);
        String name = email.substring(0, 1).toUpperCase() + email.substring(1, email.indexOf('@'));
        // The session from sign-up is not used; the stored one comes from the login call below.
        TestBackend.signUp(email, password, name, "");
        HashMap<String, String> params = new HashMap<>();
        params.put("platformID", "20");
        params.put("email", email);
        params.put("userPwd", password);
        params.put("loginTypeID", "0");
        // A synchronous call on the test thread, so the answer is in hand before any screen opens;
        // a null body would fail at the first getter.
        LoginResponse r = ApiClient.getClient().login(params).execute().body();
        Pref.setValue(app, PrefKey.SessionID, r.getAppSessionID());
        Pref.setValueInt(app, PrefKey.RoleID, r.getRoleID());
        Pref.setValue(app, PrefKey.ProfileImage, r.getProfileImage());
        Pref.setValue(app, PrefKey.FirstName, r.getFirstName());
        Pref.setValue(app, PrefKey.LastName, r.getLastName());
        Pref.setValueboolean(app, PrefKey.ISLOGIN, true);
        Pref.setValue(app, PrefKey.LoginWith, "0");
    }

    private static void texts(View view, List<String> out) {
        // isShown checks this view and all its ancestors, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field contributes its hint in brackets so input boxes still show up in the
            // listing; an empty field without a hint is left out.
            if (text.getText().length() > 0) {
                out.add(text.getText().toString());
            } else if (text.getHint() != null) {
                out.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void writePng(View decor) {
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // The bitmap matches the decor's laid-out size; a zero width or height makes
            // createBitmap throw, which the catch reports.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("== Picture: target/start.png");
        } catch (Throwable t) {
            System.out.println("== No picture: " + t);
        }
    }
}
