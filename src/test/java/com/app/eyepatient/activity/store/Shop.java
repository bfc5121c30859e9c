/*
 * Helpers shared by the store screen tests, which drive real activities under Robolectric against
 * the TestBackend server. logIn has to run first: it starts the backend and writes the session and
 * names into Pref, which the screens and the API helpers then read. next and returnResult chain
 * screens together: next picks up the Intent the app fired, and returnResult feeds a result back
 * to the caller. call, address, addToCart and cartId make direct Retrofit calls, so server state
 * can be set up without going through the UI.
 */
package com.app.eyepatient.activity.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.responseModel.StoreAddressListResponse;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;

/** Shared steps of the store tests: a signed-in shopper, screens the app opens, server set-up. */
final class Shop {

    private Shop() {
    }

    /** Signs a new shopper up on the stand-in server and stores the session as login does. */
    static String logIn() {
        TestBackend.start();
        // The nanoTime part makes each email unique, so every call gets a fresh account with an
        // empty cart and no addresses.
        String session = TestBackend.signUp("shop" + System.nanoTime() + "@example.com", "Secret#123", "Ann", "Buyer");
        Context app = RuntimeEnvironment.getApplication();
        Pref.setValue(app, PrefKey.SessionID, session);
        Pref.setValue(app, PrefKey.FirstName, "Ann");
        Pref.setValue(app, PrefKey.LastName, "Buyer");
        Pref.setValueboolean(app, PrefKey.ISLOGIN, true);
        return session;
    }

    /** Waits for the app to start the screen and runs it with the app's intent. */
    static <T extends Activity> ActivityController<T> next(Class<T> type) {
        // setup() drives the activity through create, start and resume, so its views and first
        // loads are under way when this returns.
        return Robolectric.buildActivity(type, TestBackend.waitForStart(type)).setup();
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the request synchronously on the test thread. body() is null for a non-2xx reply, so
     * callers that chain getData() fail there. An IOException becomes an AssertionError, so tests
     * fail without declaring checked exceptions.
     */
    static <T> T call(Call<T> call) {
        try {
            return call.execute().body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Saves an address as the add form does; returns the session's address list. */
    static List<StoreAddressListResponse.DataBean> address(String session, String line, String town, String stateId,
                                                           String countryId, String type, boolean isDefault) {
        // The postal code, the "0" and "Midtown" are the same for every saved address; only the
        // method's parameters vary.
        call(ApiClient.getClient().IU_UserAddress(session, "10001", town, type, "0", "Midtown", line, stateId, countryId, isDefault));
        // Returns the whole list, so a caller that saved one address on a fresh account reads
        // index 0.
        return call(ApiClient.getClient().GetUserAddressList(session)).getData();
    }

    static void addToCart(String session, int itemId, int qty) {
        call(ApiClient.getClient().IUCart(session, itemId, 10, qty));
    }

    static int cartId(String session) {
        return call(ApiClient.getClient().getCart(session)).getData().getCartSummary().getCartID();
    }
}
