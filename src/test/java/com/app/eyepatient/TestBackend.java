/*
 * Brings up StubServer and makes Retrofit behave as on a device, and gives tests waits that pump
 * the main looper between checks. start must run before ApiClient is first used, because Retrofit
 * reads the VM name when choosing its callback executor. Each test's setUp calls it, and a new
 * Application marks a new Robolectric test, whose main looper is then cleared of answers still
 * queued from the test before. waitUntil underlies the other waits, and waitForStart consumes the
 * started intents it looks at.
 */
package com.app.eyepatient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.responseModel.SignupResponse;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stubserver.StubServer;

/**
 * The stand-in server for tests, and a wait for its answers on the main looper.
 */
public final class TestBackend {

    /** The application of the test that last started the backend: a new one means a new test. */
    private static Application testApp;

    private TestBackend() {
    }

    /** Starts the stand-in server (once per JVM); call before anything touches ApiClient. */
    public static StubServer start() {
        // As on a device, so Retrofit delivers its callbacks on the main looper.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            StubServer server = StubServer.startForApp();
            // Compared by identity: Robolectric gives each test a new Application, so the clearing
            // runs once per test while the server stays up across tests.
            if (RuntimeEnvironment.getApplication() != testApp) {
                testApp = RuntimeEnvironment.getApplication();
                dropEarlierAnswers();
            }
            return server;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for the calls an earlier test left running and drops their answers from the main
     * looper: they belong to that test's screens and would otherwise reach this test's.
     */
    private static void dropEarlierAnswers() {
        try {
            Field field = ApiClient.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            Retrofit retrofit = (Retrofit) field.get(null);
            // Null means no client was built yet, so no earlier call can be running.
            if (retrofit == null) {
                return;
            }
            // The calls must finish before the handler is cleared, since their answers are posted
            // only when they end. The wait polls every 10 ms for up to 10 s, then goes on either
            // way.
            Dispatcher calls = ((OkHttpClient) retrofit.callFactory()).dispatcher();
            long deadline = System.currentTimeMillis() + 10_000;
            while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
            }
            // Retrofit delivers answers through its own main-looper handler.
            Field handler = retrofit.callbackExecutor().getClass().getDeclaredField("handler");
            handler.setAccessible(true);
            ((Handler) handler.get(retrofit.callbackExecutor())).removeCallbacksAndMessages(null);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        // Idles before every check so posted answers and UI updates have run. Only work that is
        // already due runs, because device time is not moved here, so delayed posts never fire.
        // The 10 ms real sleep lets network threads progress between checks.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app starts the given activity and returns the intent it used. */
    public static Intent waitForStart(Class<?> activity) {
        // A one-element array lets the lambda keep the match. getNextStartedActivity removes each
        // intent it returns, so starts of other activities seen while waiting are gone for later
        // checks.
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Registers a patient account on the stand-in server, as the sign-up form does; returns its session. */
    public static String signUp(String email, String password, String firstName, String lastName) {
        // The fields the form sends, with fixed values for platform, role, country and login type
        // and empty invite code and device token.
        HashMap<String, String> map = new HashMap<>();
        map.put("platformID", "20");
        map.put("roleID", "4");
        map.put("firstName", firstName);
        map.put("lastName", lastName);
        map.put("email", email);
        map.put("password", password);
        map.put("countryID", "5");
        map.put("loginTypeID", "0");
        map.put("InviteCode", "");
        map.put("deviceToken", "");
        try {
            SignupResponse response = ApiClient.getClient().signup(map).execute().body();
            // A null body or a nonzero error code fails the test at once.
            if (response == null || response.getErrorCode() != 0) {
                throw new AssertionError("sign-up refused");
            }
            return response.getAppSessionID();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
