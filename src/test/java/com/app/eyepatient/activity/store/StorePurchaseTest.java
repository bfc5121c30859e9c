/*
 * Runs one full purchase through the app's screens. It covers searching and adding items on the
 * list, choosing a size on the detail screen, the cart, adding a first address, checkout with
 * taxes, the payment WebView and the order screens. Each screen is picked up with Shop.next after
 * the previous one starts it. Results from picker and payment screens are handed back with
 * returnResult because separately built activities are not linked. The server keeps the cart,
 * address and order between screens, and billingPage reads the pages the WebViews load directly
 * over HTTP.
 */
package com.app.eyepatient.activity.store;

import static com.app.eyepatient.activity.SignupActivityTest.row;
import static com.app.eyepatient.activity.SignupActivityTest.type;
import static com.app.eyepatient.activity.store.Shop.next;
import static com.app.eyepatient.activity.store.Shop.returnResult;
import static com.app.eyepatient.activity.store.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.activity.WebviewTrackOrderActivity;
import com.app.eyepatient.adapter.StoreCustomColorListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.StoreApi;

/** The whole purchase, from the item list to a paid order, through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StorePurchaseTest {

    /** Loads the billing page as the WebView would; returns the page. */
    static String billingPage(String url) {
        try {
            // A plain HttpURLConnection GET of the same URL; the reply body is decoded as UTF-8.
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks a row of the list a picker screen opened for a result and hands the choice back. */
    static void pick(Activity caller, Class<? extends Activity> picker, int position) {
        // The picker is the screen the caller has just started, so next picks it up.
        Activity screen = next(picker).get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Waits until the list holds at least position + 1 rows so that row(list, position)
        // exists; for example, position 4 needs 5 rows.
        TestBackend.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        row(list, position).performClick();
        returnResult(caller, screen);
    }

    static void search(StoreItemsActivity list, String text) {
        RecyclerView items = list.findViewById(R.id.recyclerView);
        type(list, R.id.editTextSearch, text);
        // The search only counts as done when exactly one row remains and its title contains the
        // lowercase search text, so a stale full list is not taken for the result.
        TestBackend.waitUntil(() -> items.getAdapter().getItemCount() == 1 && ((TextView) row(items, 0)
                .findViewById(R.id.textViewTitle)).getText().toString().toLowerCase().contains(text));
    }

    @Test
    public void purchaseFromTheListIsPaidOnTheBillingPage() throws Exception {
        Shop.logIn();
        StoreItemsActivity list = Robolectric.buildActivity(StoreItemsActivity.class).setup().get();
        RecyclerView items = list.findViewById(R.id.recyclerView);
        // Unfiltered, the list shows 12 items.
        TestBackend.waitUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 12);

        search(list, "drops");
        View drops = row(items, 0);
        drops.findViewById(R.id.textViewAdd).performClick();
        TextView quantity = drops.findViewById(R.id.textViewQuantity);
        // Add sets the quantity to 1, plus raises it to 2 and minus brings it back to 1. Each step
        // is waited on because the server call behind it is asynchronous.
        TestBackend.waitUntil(() -> quantity.getText().toString().equals("1"));
        drops.findViewById(R.id.imgPlus).performClick();
        TestBackend.waitUntil(() -> quantity.getText().toString().equals("2"));
        drops.findViewById(R.id.imgMinus).performClick();
        TestBackend.waitUntil(() -> quantity.getText().toString().equals("1"));

        search(list, "glass");
        row(items, 0).performClick();
        StoreItemDetailActivity detail = next(StoreItemDetailActivity.class).get();
        RecyclerView sizes = detail.findViewById(R.id.recyclerView2);
        RecyclerView colours = detail.findViewById(R.id.recyclerView1);
        TestBackend.waitUntil(() -> sizes.getAdapter() != null);
        // Index 1 is the colour already selected when the screen opens.
        assertEquals("the default colour is the one shown chosen", 1, ((StoreCustomColorListAdapter) colours.getAdapter()).mSelectedItem);
        // Third size row; the cart later shows this line as "Large, Tortoise" with the default
        // colour.
        row(sizes, 2).performClick();
        detail.findViewById(R.id.textViewAdd).performClick();
        TestBackend.waitUntil(() -> text(detail, R.id.textViewQuantity).equals("1"));
        detail.findViewById(R.id.imgPlus).performClick();
        TestBackend.waitUntil(() -> text(detail, R.id.textViewQuantity).equals("2"));
        assertEquals("2", text(detail, R.id.textViewCartCount));

        detail.findViewById(R.id.imageViewCart).performClick();
        StoreCartActivity cart = next(StoreCartActivity.class).get();
        RecyclerView lines = cart.findViewById(R.id.recyclerView);
        TestBackend.waitUntil(() -> lines.getAdapter() != null);
        // 112.0 is the cart subtotal before delivery and tax; the checkout figures below are
        // worked from it.
        assertEquals("112.0", text(cart, R.id.textViewTotalPrice));
        // Row 1 is the glasses line; its options join the size picked above with the default
        // colour.
        assertEquals("Large, Tortoise", ((TextView) row(lines, 1).findViewById(R.id.textViewOptions)).getText().toString());

        // No address yet: checkout opens the address list, which opens the add form.
        cart.findViewById(R.id.rlFooter).performClick();
        // Checkout starts the address list at once, and the empty list starts the add form, so
        // three screens are picked up in that order.
        ProceedToCheckoutActivity checkout = next(ProceedToCheckoutActivity.class).get();
        // The controller is kept so the list can be paused and resumed once the form is done.
        ActivityController<AddressActivity> list2 = next(AddressActivity.class);
        AddressActivity addresses = list2.get();
        AddAddressActivity form = next(AddAddressActivity.class).get();
        type(form, R.id.edtTextAddress, "5 Park Ave");
        type(form, R.id.edtTextTownName, "New York");
        type(form, R.id.edtTextPostalcode, "10016");
        form.findViewById(R.id.textViewCountry).performClick();
        // Country row 4 and then state row 0 are chosen; each picker's result goes back to the
        // form through returnResult.
        pick(form, StoreCountryActivity.class, 4);
        form.findViewById(R.id.textViewState).performClick();
        pick(form, StoreStateActivity.class, 0);
        form.findViewById(R.id.buttonSubmit).performClick();
        // The form only finishes once the server has accepted the address.
        TestBackend.waitUntil(form::isFinishing);
        // Pausing and resuming runs the address list's resume path again, which the wait below
        // relies on to show the new address.
        list2.pause().resume();
        RecyclerView saved = addresses.findViewById(R.id.recyclerView);
        TestBackend.waitUntil(() -> saved.getAdapter() != null && saved.getAdapter().getItemCount() == 1);
        row(saved, 0).performClick();
        // The list was started by checkout, so the chosen address is returned there.
        returnResult(checkout, addresses);

        // New York: state 4%, city 4.5%, district 0.375% of $112, and $5 delivery.
        TestBackend.waitUntil(() -> text(checkout, R.id.textViewToPay).equals("$126.94"));
        assertEquals("$5.00", text(checkout, R.id.textviewShippingCharge));
        assertEquals("Sales tax 8.875%", text(checkout, R.id.textViewSalesTaxLabel));
        assertEquals("$9.94", text(checkout, R.id.textViewSalesTax));
        assertEquals("$4.48", text(checkout, R.id.textViewSalesTax4));
        assertEquals("$5.04", text(checkout, R.id.textViewSalesTax3));
        assertEquals("Country tax 0%", text(checkout, R.id.textViewSalesTaxLabel5));
        assertEquals("Ann Buyer", text(checkout, R.id.edtTextName));

        // Only the mobile number is typed; the name was filled in from the Pref names that logIn
        // stored.
        type(checkout, R.id.edtTextMobileNo, "5550100");
        checkout.findViewById(R.id.rlFooter).performClick();
        WebviewPaymentActivity payment = next(WebviewPaymentActivity.class).get();
        String url = payment.getIntent().getStringExtra("url");
        // The WebView must load exactly the url extra that checkout passed in.
        assertEquals(url, shadowOf((WebView) payment.findViewById(R.id.webViewSample)).getLastLoadedUrl());
        // Before payment, the billing page reports unpaid.
        assertTrue(billingPage(url).contains("unpaid"));

        // The test's own call pays, then the test calls the app's bridge as the paid page does.
        StoreApi.markPaid(Uri.parse(url).getQueryParameter("session"));
        assertTrue(billingPage(url).contains("JSBridge.showMessageInNative(\"true\")"));
        Object bridge = shadowOf((WebView) payment.findViewById(R.id.webViewSample)).getJavascriptInterface("JSBridge");
        // getDeclaredMethod with setAccessible reaches the bridge method whatever its access
        // modifier. Invoking it with "true" repeats what the paid page's script calls.
        Method show = bridge.getClass().getDeclaredMethod("showMessageInNative", String.class);
        show.setAccessible(true);
        show.invoke(bridge, "true");
        // The payment screen sets RESULT_OK; returnResult passes this to checkout, which then
        // opens the completion screen.
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        returnResult(checkout, payment);

        OrderCompleteActivity complete = next(OrderCompleteActivity.class).get();
        assertEquals("Congratulations, Your order is placed!", text(complete, R.id.textViewStaus));
        // Moves the main looper's clock on by 1800 ms so that timed tasks posted by the completion
        // screen run; the next line expects the order detail screen to have been started by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        StoreOrderDetailActivity order = next(StoreOrderDetailActivity.class).get();
        TestBackend.waitUntil(() -> text(order, R.id.textViewPaymentStatus).equals("Paid"));
        // The order detail repeats the total that checkout showed.
        assertEquals("$126.94", text(order, R.id.textViewToPay));
        assertEquals("Country tax 0%", text(order, R.id.textViewSalesTaxLabel5));
        order.findViewById(R.id.textViewTapTrackId).performClick();
        WebviewTrackOrderActivity track = next(WebviewTrackOrderActivity.class).get();
        String trackUrl = shadowOf((WebView) track.findViewById(R.id.webView)).getLastLoadedUrl();
        // The tracking page is fetched directly and must name the shipment by the order number
        // shown on the detail screen.
        assertTrue(billingPage(trackUrl).contains("Shipment " + text(order, R.id.textViewOrderNo)));

        StoreOrderActivity orders = Robolectric.buildActivity(StoreOrderActivity.class).setup().get();
        RecyclerView orderList = orders.findViewById(R.id.recyclerView);
        TestBackend.waitUntil(() -> orderList.getAdapter() != null);
        // The account is new, so row 0 is its only order.
        assertEquals("Paid", ((TextView) row(orderList, 0).findViewById(R.id.textViewStatus)).getText().toString());
    }
}
