/*
 * Covers the store's address book: adding addresses through the add form, editing one from its row
 * menu and deleting another. The server-side list and default address are checked through
 * ApiClient calls made with the logged-in session. fill, menu and line are shared helpers, and the
 * checkout tests reuse fill. next takes the activity the current screen just started. The address
 * screen is paused and resumed after each change, and the test then waits for its list to reflect
 * that change.
 */
package com.app.eyepatient.activity.store;

import static com.app.eyepatient.activity.SignupActivityTest.row;
import static com.app.eyepatient.activity.SignupActivityTest.type;
import static com.app.eyepatient.activity.store.Shop.next;
import static com.app.eyepatient.activity.store.StorePurchaseTest.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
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
public class AddressActivityTest {

    /** Fills the add or edit form and saves it. */
    static void fill(AddAddressActivity form, String line, int typeTab, boolean isDefault) {
        type(form, R.id.edtTextAddress, line);
        type(form, R.id.edtTextTownName, "New York");
        type(form, R.id.edtTextPostalcode, "10016");
        form.findViewById(R.id.textViewCountry).performClick();
        // Country and state come from their picker screens, row 4 and row 0.
        pick(form, StoreCountryActivity.class, 4);
        form.findViewById(R.id.textViewState).performClick();
        pick(form, StoreStateActivity.class, 0);
        // typeTab is the view for the address type, for example R.id.llHome or R.id.llOffice.
        form.findViewById(typeTab).performClick();
        ((CheckBox) form.findViewById(R.id.checkBoxDefault)).setChecked(isDefault);
        form.findViewById(R.id.buttonSubmit).performClick();
        // Saving finishes the form, so the wait ends once the save has gone through.
        TestBackend.waitUntil(form::isFinishing);
    }

    /** Opens a row's more menu and picks an item, as a tap on the menu does. */
    static void menu(View row, int position) {
        row.findViewById(R.id.imageViewMore).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView();
        // The position doubles as the item id, and the clicked view is passed as null.
        items.performItemClick(null, position, position);
    }

    static String line(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void addressesAreAddedEditedAndRemoved() {
        String session = Shop.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class)
                .putExtra("from", 0).putExtra("addressMasterLogID", 0);
        ActivityController<AddressActivity> screen = Robolectric.buildActivity(AddressActivity.class, intent).setup();
        AddressActivity addresses = screen.get();
        // Opening the screen starts an add form on its own, and next picks it up without any tap.
        fill(next(AddAddressActivity.class).get(), "5 Park Ave", R.id.llHome, true);
        addresses.findViewById(R.id.textViewAddAddress).performClick();
        fill(next(AddAddressActivity.class).get(), "7 Office Plaza", R.id.llOffice, false);
        // Pausing and resuming the list screen is followed by waiting for both saved addresses to
        // appear.
        screen.pause().resume();
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        TestBackend.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Office", line(list, 1, R.id.textViewAddressType));
        // The first address was saved as default and the second was not, so the server default
        // stays 5 Park Ave.
        assertEquals("5 Park Ave", Shop.call(ApiClient.getClient().GetUserDefaultAddress(session)).getData().getAddressLine1());

        // Menu item 0 on row 1 opens the edit form for the office address.
        menu(row(list, 1), 0);
        EditAddressActivity edit = next(EditAddressActivity.class).get();
        type(edit, R.id.edtTextAddress, "8 Office Plaza");
        edit.findViewById(R.id.buttonSubmit).performClick();
        TestBackend.waitUntil(edit::isFinishing);
        screen.pause().resume();
        // The address text starts with the line and may carry more, so only its start is checked.
        TestBackend.waitUntil(() -> line(list, 1, R.id.textViewAddress).startsWith("8 Office Plaza"));

        // Menu item 1 on row 0 removes the default address; the office one is then the only
        // address and becomes the default.
        menu(row(list, 0), 1);
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, Shop.call(ApiClient.getClient().GetUserAddressList(session)).getData().size());
        assertEquals("8 Office Plaza", Shop.call(ApiClient.getClient().GetUserDefaultAddress(session)).getData().getAddressLine1());
    }

    @Test
    public void backingOutOfTheCountryPickerLeavesTheFormToSave() {
        String session = Shop.logIn();
        // The form is built alone, without the address screen, so only its own result handling is
        // involved.
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        form.findViewById(R.id.textViewCountry).performClick();
        StoreCountryActivity countries = next(StoreCountryActivity.class).get();
        countries.getOnBackPressedDispatcher().onBackPressed();
        // Hands the picker's back-out result to the form, which must still save normally
        // afterwards.
        Shop.returnResult(form, countries);

        fill(form, "5 Park Ave", R.id.llHome, true);
        assertEquals("5 Park Ave", Shop.call(ApiClient.getClient().GetUserDefaultAddress(session)).getData().getAddressLine1());
    }
}
