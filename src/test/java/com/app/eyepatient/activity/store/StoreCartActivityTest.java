/*
 * Tests the cart screen against carts seeded on the server through Shop. The first test checks
 * that quantity changes and removals update the total and the stored cart count. The second checks
 * that leaving an empty cart through Shop now does not make the next item screen finish. Every
 * check waits with TestBackend.waitUntil because the screen's loads finish asynchronously.
 */
package com.app.eyepatient.activity.store;

import static com.app.eyepatient.activity.SignupActivityTest.row;
import static com.app.eyepatient.activity.store.Shop.next;
import static com.app.eyepatient.activity.store.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreCartActivityTest {

    @Test
    public void quantitiesAndRemovalChangeTheCart() {
        String session = Shop.logIn();
        Shop.addToCart(session, 1, 1);
        Shop.addToCart(session, 3, 1);
        StoreCartActivity cart = Robolectric.buildActivity(StoreCartActivity.class).setup().get();
        RecyclerView lines = cart.findViewById(R.id.recyclerView);
        // Item 1 and item 3 at one each total 43.0; the steps below show that row 0 costs 18.0 and
        // row 1 costs 25.0.
        TestBackend.waitUntil(() -> text(cart, R.id.textViewTotalPrice).equals("43.0"));

        row(lines, 0).findViewById(R.id.imgPlus).performClick();
        // One more of row 0 adds its price: 43 + 18 = 61.
        TestBackend.waitUntil(() -> text(cart, R.id.textViewTotalPrice).equals("61.0"));
        row(lines, 1).findViewById(R.id.llRemove).performClick();
        // Removing row 1 takes off its 25: 61 - 25 = 36, leaving only row 0 at quantity 2.
        TestBackend.waitUntil(() -> text(cart, R.id.textViewTotalPrice).equals("36.0"));
        assertEquals(1, lines.getAdapter().getItemCount());
        row(lines, 0).findViewById(R.id.imgMinus).performClick();
        // Back to a single row 0 at 18.0; the stored CartCount follows the server cart down to 1.
        TestBackend.waitUntil(() -> text(cart, R.id.textViewTotalPrice).equals("18.0"));
        assertEquals(1, Pref.getValueInt(cart, PrefKey.CartCount, 0));
    }

    @Test
    public void shopNowFromAnEmptyCartDoesNotCloseTheNextItem() {
        Shop.logIn();
        StoreCartActivity cart = Robolectric.buildActivity(StoreCartActivity.class).setup().get();
        TestBackend.waitUntil(() -> cart.findViewById(R.id.rlNodata).isShown());
        cart.findViewById(R.id.textViewShopNow).performClick();

        // The item screen is built by hand with the extra it reads, then checked not to be
        // finishing after the Shop now click on the empty cart.
        Intent item = new Intent(RuntimeEnvironment.getApplication(), StoreItemDetailActivity.class).putExtra("StoreItemID", 3);
        StoreItemDetailActivity detail = Robolectric.buildActivity(StoreItemDetailActivity.class, item).setup().get();
        TestBackend.waitUntil(() -> text(detail, R.id.textViewTitle).equals("Warm Eye Compress"));
        assertFalse(detail.isFinishing());
    }
}
