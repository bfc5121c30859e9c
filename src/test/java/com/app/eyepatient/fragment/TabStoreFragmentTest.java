/*
 * Robolectric test of the store tab. setUp signs a new user up with TestBackend, stores the
 * session id and a cart count of 2 in Pref, builds TabHostActivity and shows a TabStoreFragment in
 * it. The first test drives the category chips, paging and search of the item list, and waits on
 * adapter counts because the list fills asynchronously. The second test checks the toolbar's cart
 * badge and that its items start the cart and order activities.
 */
package com.app.eyepatient.fragment;

import static com.app.eyepatient.activity.SignupActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.LayerDrawable;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.R;
import com.app.eyepatient.TestBackend;
import com.app.eyepatient.activity.store.StoreCartActivity;
import com.app.eyepatient.activity.store.StoreOrderActivity;
import com.app.eyepatient.utils.CountDrawable;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabStoreFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TabHostActivity host;

    @Before
    public void setUp() {
        TestBackend.start();
        // System.nanoTime makes the email unique, so every setUp signs up a distinct account.
        Pref.setValue(app, PrefKey.SessionID, TestBackend.signUp("tab" + System.nanoTime() + "@example.com", "Secret#123", "Tia", "Moss"));
        Pref.setValueInt(app, PrefKey.CartCount, 2);
        // setup() takes the activity through create, start and resume, so its views and toolbar
        // exist before the fragment is shown.
        host = Robolectric.buildActivity(TabHostActivity.class).setup().get();
        host.show(new TabStoreFragment());
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.textViewTitle)).getText().toString();
    }

    /** Scrolls the list to its top, then to its end, as a user does. */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(0);
        row(list, 0);
        // last comes from the count at call time, so a page appended after this scroll is reached
        // only by calling again.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        row(list, last);
    }

    @Test
    public void filtersByCategoryPagesToTheEndThenSearchesFromPageOne() {
        RecyclerView items = host.findViewById(R.id.rvList);
        RecyclerView chips = host.findViewById(R.id.rvListCategory);
        // The adapter may be null or empty until the first page arrives; under All the first page
        // holds 10 items.
        TestBackend.waitUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 10);
        assertEquals("All", ((TextView) row(chips, 0).findViewById(R.id.textView)).getText().toString());
        assertTrue(row(chips, 0).isSelected());

        // Category 200: above the range of cached Integer ids.
        row(chips, 4).performClick();
        // Under this category the list shrinks from 10 items to 2.
        TestBackend.waitUntil(() -> items.getAdapter().getItemCount() == 2);
        // Selection moves from the All chip to the clicked chip.
        assertTrue(row(chips, 4).isSelected());
        assertFalse(row(chips, 0).isSelected());
        // The first list's paging does not add its next page here.
        assertEquals("Contact Lens Case", title(items, 1));
        assertEquals(2, items.getAdapter().getItemCount());

        row(chips, 0).performClick();
        // Back under All, the list restarts with one page of 10 items.
        TestBackend.waitUntil(() -> items.getAdapter().getItemCount() == 10);
        scrollToEnd(items);
        // Scrolling to index 9 loads the next page: 10 + 2 = 12 rows, the last at index 11.
        TestBackend.waitUntil(() -> items.getAdapter().getItemCount() == 12 && title(items, 11).equals("Eye Wash Cup"));
        // The last page said so: no loading row, no further page.
        scrollToEnd(items);
        assertEquals(12, items.getAdapter().getItemCount());

        ((EditText) host.findViewById(R.id.editTextSearch)).setText("lens");
        // A query reloads from page one: 3 matches replace the 12 paged rows.
        TestBackend.waitUntil(() -> items.getAdapter().getItemCount() == 3 && title(items, 0).equals("Contact Lens Solution"));
        assertEquals("Lens Cleaning Cloth", title(items, 2));
    }

    @Test
    public void menuShowsTheCartBadgeAndOpensCartAndOrders() {
        Menu menu = host.toolbar.getMenu();
        // Waits until the menu is inflated and the store tab has hidden action_share.
        TestBackend.waitUntil(() -> menu.findItem(R.id.action_cart) != null && !menu.findItem(R.id.action_share).isVisible());
        assertTrue(menu.findItem(R.id.action_cart).isVisible());
        LayerDrawable cart = (LayerDrawable) menu.findItem(R.id.action_cart).getIcon();
        assertTrue(cart.findDrawableByLayerId(R.id.ic_cart_count) instanceof CountDrawable);

        // Each item is run by its id, and TestBackend.waitForStart waits for the activity it
        // starts.
        menu.performIdentifierAction(R.id.action_cart, 0);
        TestBackend.waitForStart(StoreCartActivity.class);
        // The item with id action_store_filter is the one that opens StoreOrderActivity.
        menu.performIdentifierAction(R.id.action_store_filter, 0);
        TestBackend.waitForStart(StoreOrderActivity.class);
    }
}
