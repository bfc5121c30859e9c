/*
 * Checks that a help ticket filed from an order's detail screen appears in that order's support
 * list. The address, cart and order are created directly through the API with Shop helpers. The UI
 * then goes from order detail through Help to the support list, and on to the add form that the
 * list opens at once. After the form finishes, the list is paused and resumed so the new ticket
 * can show.
 */
package com.app.eyepatient.activity.store;

import static com.app.eyepatient.activity.SignupActivityTest.row;
import static com.app.eyepatient.activity.SignupActivityTest.type;
import static com.app.eyepatient.activity.store.Shop.call;
import static com.app.eyepatient.activity.store.Shop.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SupportListActivityTest {

    @Test
    public void aTicketOnAnOrderShowsInItsList() {
        String session = Shop.logIn();
        // Saves one default address, with "51" and "5" passed as the state and country IDs, and
        // reads back its ID.
        int address = Shop.address(session, "5 Park Ave", "New York", "51", "5", "0", true).get(0).getAddressMasterLogID();
        Shop.addToCart(session, 1, 2);
        // Creates the order from the cart's ID and the saved address, with the same name and phone
        // as the purchase test; the reply carries the new order ID.
        int orderId = call(ApiClient.getClient().IU_OrderDetails(session, "0", String.valueOf(address), "1",
                String.valueOf(Shop.cartId(session)), "Ann Buyer", "5550100")).getData().getOrderID();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreOrderDetailActivity.class)
                .putExtra("orderId", orderId).putExtra("from", 0);
        StoreOrderDetailActivity order = Robolectric.buildActivity(StoreOrderDetailActivity.class, intent).setup().get();

        order.findViewById(R.id.textViewHelp).performClick();
        ActivityController<SupportListActivity> support = next(SupportListActivity.class);
        // The support list starts the add form itself, so both screens are picked up in turn.
        AddSupportActivity report = next(AddSupportActivity.class).get();
        Spinner reasons = report.findViewById(R.id.spinnerType);
        TestBackend.waitUntil(() -> reasons.getAdapter() != null);
        reasons.setSelection(1);
        // Idling the main looper lets the posted selection callback for row 1 run before the note
        // is typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(report, R.id.edtTextNoteContent, "The frame arrived bent.");
        report.findViewById(R.id.buttonDone).performClick();
        TestBackend.waitUntil(report::isFinishing);

        // Resumes the list again so that it shows the ticket just filed, which the wait below
        // checks.
        support.pause().resume();
        RecyclerView tickets = support.get().findViewById(R.id.recyclerView);
        TestBackend.waitUntil(() -> tickets.getAdapter() != null && tickets.getAdapter().getItemCount() == 1);
        View ticket = row(tickets, 0);
        // Spinner row 1 is reported as "Wrong item", and a new ticket is Open.
        assertEquals("Wrong item", ((TextView) ticket.findViewById(R.id.textViewReason)).getText().toString());
        assertEquals("The frame arrived bent.", ((TextView) ticket.findViewById(R.id.textViewNote)).getText().toString());
        assertEquals("Open", ((TextView) ticket.findViewById(R.id.textViewStatus)).getText().toString());
    }
}
