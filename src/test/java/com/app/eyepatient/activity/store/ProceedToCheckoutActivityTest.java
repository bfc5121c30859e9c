/*
 * Tests the checkout screen against TestBackend. A session logs in, saves addresses and fills a
 * cart through Shop, and then checkout opens on that cart id. The tests cover backing out of
 * payment to an unpaid order, the promo arrow keeping the full total, and a missing address
 * leading to a single add form. They also cover picking another address, which changes the address
 * lines and the tax rows. Screens started along the way are taken with next, and results from
 * finished screens are handed back with returnResult.
 */
package com.app.eyepatient.activity.store;

import static com.app.eyepatient.activity.SignupActivityTest.row;
import static com.app.eyepatient.activity.SignupActivityTest.type;
import static com.app.eyepatient.activity.store.Shop.next;
import static com.app.eyepatient.activity.store.Shop.returnResult;
import static com.app.eyepatient.activity.store.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProceedToCheckoutActivityTest {

    static ProceedToCheckoutActivity checkout(String session) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProceedToCheckoutActivity.class)
                .putExtra("CartID", Shop.cartId(session));
        ProceedToCheckoutActivity checkout = Robolectric.buildActivity(ProceedToCheckoutActivity.class, intent).setup().get();
        RecyclerView lines = checkout.findViewById(R.id.recyclerView);
        // The total is checked right after this, so the wait covers both the line list's adapter
        // and a filled sales tax text.
        TestBackend.waitUntil(() -> lines.getAdapter() != null && !text(checkout, R.id.textViewSalesTax).isEmpty());
        return checkout;
    }

    @Test
    public void backingOutOfThePaymentPageLeavesTheOrderUnpaid() {
        String session = Shop.logIn();
        Shop.address(session, "5 Park Ave", "New York", "51", "5", "0", true);
        Shop.addToCart(session, 3, 1);
        ProceedToCheckoutActivity checkout = checkout(session);
        // $32.22 is the amount to pay for this cart and address, delivery and tax included, as the
        // promo test also shows.
        assertEquals("$32.22", text(checkout, R.id.textViewToPay));

        type(checkout, R.id.edtTextMobileNo, "5550100");
        // Tapping the footer with a mobile number entered opens the payment web page.
        checkout.findViewById(R.id.rlFooter).performClick();
        WebviewPaymentActivity payment = next(WebviewPaymentActivity.class).get();
        // Before any payment, the billing page for the payment url must report the order as
        // unpaid.
        assertTrue(StorePurchaseTest.billingPage(payment.getIntent().getStringExtra("url")).contains("unpaid"));
        payment.getOnBackPressedDispatcher().onBackPressed();
        // Backing out of payment gives RESULT_CANCELED, which checkout then receives.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payment).getResultCode());
        returnResult(checkout, payment);

        OrderCompleteActivity complete = next(OrderCompleteActivity.class).get();
        assertEquals("Your Order is Confirm but You need to Payment from Order Detail!", text(complete, R.id.textViewStaus));
        // After 1800 ms on the order-complete screen, the order detail screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        StoreOrderDetailActivity order = next(StoreOrderDetailActivity.class).get();
        TestBackend.waitUntil(() -> text(order, R.id.textViewPaymentStatus).equals("Unpaid"));
        assertEquals("Payment pending", text(order, R.id.textViewStatus));
    }

    @Test
    public void tappingThePromoArrowKeepsDeliveryAndTaxInTheTotal() {
        String session = Shop.logIn();
        Shop.address(session, "5 Park Ave", "New York", "51", "5", "0", true);
        Shop.addToCart(session, 3, 1);
        ProceedToCheckoutActivity checkout = checkout(session);
        assertEquals("$32.22", text(checkout, R.id.textViewToPay));

        // Tapping imageViewClose must not drop delivery or tax, so both totals stay at $32.22.
        checkout.findViewById(R.id.imageViewClose).performClick();
        assertEquals("$32.22", text(checkout, R.id.textViewToPay));
        assertEquals("$32.22", text(checkout, R.id.totalPrice));
    }

    @Test
    public void withNoAddressCheckoutOpensOneFormAndThenShowsTheSavedAddress() {
        String session = Shop.logIn();
        Shop.addToCart(session, 3, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProceedToCheckoutActivity.class)
                .putExtra("CartID", Shop.cartId(session));
        ProceedToCheckoutActivity checkout = Robolectric.buildActivity(ProceedToCheckoutActivity.class, intent).setup().get();
        ActivityController<AddressActivity> screen = next(AddressActivity.class);
        AddAddressActivity form = next(AddAddressActivity.class).get();
        // Only one form is started; no further activity is waiting.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        AddressActivityTest.fill(form, "5 Park Ave", R.id.llHome, true);
        // Resuming makes the address screen show the newly saved address.
        screen.pause().resume();
        RecyclerView list = screen.get().findViewById(R.id.recyclerView);
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Choosing the row and handing the address screen's result back fills in checkout's
        // address.
        row(list, 0).performClick();
        returnResult(checkout, screen.get());
        // Line and town are joined by a comma with no space.
        assertEquals("5 Park Ave,New York", text(checkout, R.id.textViewAddress));
        assertEquals("Home", text(checkout, R.id.textViewAddressType));
    }

    @Test
    public void pickingAnotherAddressShowsItsTypeStateAndCountry() {
        String session = Shop.logIn();
        Shop.address(session, "5 Park Ave", "New York", "51", "5", "0", true);
        Shop.address(session, "9 King St", "Toronto", "21", "2", "1", false);
        Shop.addToCart(session, 1, 1);
        ProceedToCheckoutActivity checkout = checkout(session);
        assertEquals("Home", text(checkout, R.id.textViewAddressType));

        checkout.findViewById(R.id.imageViewEdit).performClick();
        AddressActivity addresses = next(AddressActivity.class).get();
        // The addressType extra follows the current address: "0" for the default here, and "1"
        // after row 1 is picked below.
        assertEquals("0", addresses.getIntent().getStringExtra("addressType"));
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        TestBackend.waitUntil(() -> list.getAdapter() != null);
        row(list, 1).performClick();
        returnResult(checkout, addresses);

        // Ontario: 8% provincial and 5% federal tax on $18.
        TestBackend.waitUntil(() -> text(checkout, R.id.textViewSalesTaxLabel5).equals("Country tax 5%"));
        // 5% of $18 is $0.90.
        assertEquals("$0.90", text(checkout, R.id.textViewSalesTax5));
        assertEquals("Office", text(checkout, R.id.textViewAddressType));
        assertEquals("Ontario,Canada", text(checkout, R.id.textViewStateCountry));
        checkout.findViewById(R.id.imageViewEdit).performClick();
        // Tapping edit again passes the picked address's type, state and country to the address
        // screen.
        Intent edit = TestBackend.waitForStart(AddressActivity.class);
        assertEquals("1", edit.getStringExtra("addressType"));
        assertEquals("Ontario", edit.getStringExtra("stateName"));
        assertEquals("Canada", edit.getStringExtra("countryName"));
    }
}
