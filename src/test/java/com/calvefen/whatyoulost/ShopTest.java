/*
 * Drives the app's shop flows end to end through a real HomeActivity under Robolectric: buying
 * protection tags, editing the cart, managing shipping addresses, paying and viewing orders. Each
 * test makes a fresh user with newUser, often fills the cart or address book directly through
 * post, then taps through the screens and checks both the views and the server's own answers.
 * Navigation is followed through the fragment in R.id.fragment with shown, and list rows are
 * tapped with tapRow so each adapter's touch handling runs. Payment is played without a browser by
 * pay, which feeds the fragment's WebViewClient the addresses a browser would visit. Tests that
 * switch to the paying server restart the usual server in a finally block, so later tests see it
 * again.
 */
package com.calvefen.whatyoulost;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvefen.whatyoulost.Fragments.UserView.Profile;
import com.calvefen.whatyoulost.Fragments.commonInterface.AddToCart;
import com.calvefen.whatyoulost.Fragments.commonInterface.BuyProtection;
import com.calvefen.whatyoulost.Fragments.commonInterface.CartItemDetails;
import com.calvefen.whatyoulost.Fragments.commonInterface.DeliveryAddress;
import com.calvefen.whatyoulost.Fragments.delivery.AllShippingAddress;
import com.calvefen.whatyoulost.Fragments.delivery.MyorderTagDetails;
import com.calvefen.whatyoulost.Fragments.delivery.Payment;
import com.calvefen.whatyoulost.Fragments.delivery.UpdateShippingAddress;
import com.calvefen.whatyoulost.Fragments.profileoption.MyOrder;
import com.calvefen.whatyoulost.userInterFace.activitys.HomeActivity;
import com.calvefen.whatyoulost.utility.Application;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying protection tags: shop, cart, shipping addresses, payment and my orders, against the stand-in server. */
public class ShopTest extends AppTest {

    /**
     * Counts users made in this JVM; static so it keeps counting across tests and every newUser
     * gets an email and phone number not used before.
     */
    private static int users;

    /** A new user, logged in through the app's own screens. */
    private static HomeActivity newUser() throws Exception {
        // Incremented first, so the first user is number 1: the email gets 1 and the phone ends in
        // 11 (10 + 1).
        users++;
        String email = "buyer" + users + "@example.com";
        createUser("Meera", email, "97100000" + (10 + users), "Secret12");
        return logIn(email, "Secret12");
    }

    /**
     * Waits until the fragment container holds an instance of the type, then returns it cast; the
     * simple class name labels the wait if it times out.
     */
    private static <T extends Fragment> T shown(HomeActivity home, Class<T> type) throws Exception {
        // Looked up again on each poll because a replace puts a new fragment in the container, not
        // the one seen before.
        waitFor(type.getSimpleName(), () -> type.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.fragment)));
        return type.cast(home.getSupportFragmentManager().findFragmentById(R.id.fragment));
    }

    /**
     * The cart and user entries of the options menu are custom action views, so the view holding
     * the count and taking the click is the action view, not the menu item.
     */
    private static View badge(HomeActivity home, int item) {
        return MenuItemCompat.getActionView(shadowOf(home).getOptionsMenu().findItem(item));
    }

    /** The row at this position once the list shows it. */
    private static View row(RecyclerView list, int position) throws Exception {
        // Adapters fill from the server asynchronously, so the wait ends only once the list has at
        // least position + 1 items.
        waitFor("row " + position, () -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        // Idling the main looper runs the layout pass the scroll posted; without it the view
        // holder may not yet exist and the lookup would give null.
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the view with this id in a list's row (the row itself for 0) as a finger would: the
     * list's touch listener sees the tap first. A view that took no taps before is tapped again,
     * as a person does when the first tap only readied it.
     */
    private static void tapRow(RecyclerView list, int position, int id) throws Exception {
        // The id 0 stands for the row view itself, as the tests use when the whole row is the tap
        // target.
        View row = row(list, position);
        View target = id == 0 ? row : row.findViewById(id);
        // Read before any tap, so a view that turns clickable after the first tap still gets its
        // second one.
        boolean clickable = target.isClickable();
        int[] at = new int[2], origin = new int[2];
        target.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Event coordinates are relative to the list, so the list's window position is subtracted
        // and half the size added to hit the centre; a 100 by 60 target at window (40, 300) in a
        // list at (0, 200) gives x = 90, y = 130.
        float x = at[0] - origin[0] + target.getWidth() / 2f, y = at[1] - origin[1] + target.getHeight() / 2f;
        // One tap for a view that is already clickable, two otherwise.
        for (int taps = clickable ? 1 : 2; taps > 0; taps--) {
            long now = SystemClock.uptimeMillis();
            // Dispatched to the list rather than the target so any touch listener on the
            // RecyclerView sees the gesture first, as with a finger.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            // The up event is timed 50 ms after the down so the pair reads as a short tap.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * setSelection with animate false, then idling the looper, lets the spinner's selection
     * listener run before the caller checks totals or taps.
     */
    private static void choose(View row, int spinner, int position) {
        ((Spinner) row.findViewById(spinner)).setSelection(position, false);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Accepts the newest AlertDialog with its positive button, as the cart and address screens ask
     * before adding or deleting.
     */
    private static void confirm() {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * The logged-in user's id as the app stored it, which the server calls take as the user field.
     */
    private static String key() {
        return Application.shardPref.getString("Key", "");
    }

    /** A page as the WebView gets it: no redirect is followed. */
    private static Response browse(String url) throws IOException {
        // Redirects are left unfollowed so pay can read the Location header of the pay answer
        // instead of landing on its target.
        return new OkHttpClient.Builder().followRedirects(false).build().newCall(new Request.Builder().url(url).build()).execute();
    }

    /**
     * Fills the cart on the server directly, skipping the shop screens; tag and size are the
     * server's ids, passed as strings.
     */
    private static void addToCart(String key, String tag, String size, String quantity) throws IOException {
        post("Cart/AddToCart", "Action", "Post", "iUserId", key, "Id", tag, "iCategoryTagID", size, "Quantity", quantity);
    }

    /**
     * Saves a complete address for the user on the server; isDefault is the string "true" or
     * "false" as the form field expects.
     */
    private static void addAddress(String key, String name, String isDefault) throws IOException {
        post("ShippingAddress/ManageShipppingAddress", "Action", "Post", "iUserId", key, "vBillingName", name,
                "vBillingAddress", "12 MG Road", "vLocality_Town", "Fort", "vLandmark", "Bank", "vCity", "Mumbai",
                "vState", "Maharashtra", "vPincode", "400001", "vAlternateNumber", "9876501234", "vAlternateNumber1", "9876501234", "bisDefault", isDefault);
    }

    private static void type(HomeActivity home, int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void shopAddsAChosenSizeAndQuantityToTheCartAfterConfirmation() throws Exception {
        HomeActivity home = newUser();
        // The cart badge opens the cart first; buying protection is reached from the cart's own
        // button.
        click(badge(home, R.id.cart));
        shown(home, AddToCart.class);
        click(home.findViewById(R.id.buyProtection));
        shown(home, BuyProtection.class);
        RecyclerView list = home.findViewById(R.id.protectionRecyclerview);
        View sticker = row(list, 0);
        assertTrue(texts(sticker).contains("QR Sticker Tag"));
        // The sticker row shows its price with the rupee sign and one decimal place.
        assertTrue(texts(sticker).contains("\u20B9 199.0"));
        // The third product has no size choice and shows a fixed-size label instead of a size
        // spinner.
        assertEquals("Fixed Sizes", ((TextView) row(list, 2).findViewById(R.id.singleSize)).getText().toString());
        // Size position 2 is stored as Medium and quantity position 3 as a quantity of 3, as the
        // cart check below shows.
        choose(sticker, R.id.tagSize, 2);
        choose(sticker, R.id.spinnerItem, 3);
        tapRow(list, 0, R.id.addToCart);
        confirm();
        TextView count = badge(home, R.id.cart).findViewById(R.id.count);
        // The badge counts quantity, not lines: one line of quantity 3 gives 3.
        waitFor("the badge", () -> "3".equals(count.getText().toString()));
        String cart = post("Cart/GetCart", "iUserId", key());
        // Checks the stored cart line itself, with size name, multiple flag, unit price and
        // quantity as the server returns them.
        assertTrue(cart, cart.contains("\"CategoryName\":\"Medium\",\"IsMultiple\":1,\"mPrice\":199,\"Quantity\":3"));
        View goToCart = home.findViewById(R.id.belowlayout);
        // After the add, a bar with a go-to-cart button appears at the bottom of the shop.
        assertEquals(View.VISIBLE, goToCart.getVisibility());
        click(goToCart.findViewById(R.id.addToCart));
        RecyclerView lines = shown(home, AddToCart.class).getView().findViewById(R.id.cartItems);
        assertTrue(texts(row(lines, 0)).contains("QR Sticker Tag\n Medium"));
    }

    @Test
    public void shopAsksForQuantityThenSizeAndAProductOpensItsDetails() throws Exception {
        HomeActivity home = newUser();
        home.replaceFragment(new BuyProtection());
        RecyclerView list = shown(home, BuyProtection.class).getView().findViewById(R.id.protectionRecyclerview);
        tapRow(list, 0, R.id.addToCart);
        // Quantity is checked before size, so a tap with neither chosen asks for quantity.
        assertEquals("Please select Quantity", ShadowToast.getTextOfLatestToast());
        choose(row(list, 0), R.id.spinnerItem, 1);
        tapRow(list, 0, R.id.addToCart);
        assertEquals("Please select Size", ShadowToast.getTextOfLatestToast());

        // Tapping a product's image, not its add button, opens its details page.
        tapRow(list, 1, R.id.productImage);
        shown(home, CartItemDetails.class);
        waitFor("the details", () -> text(home, R.id.tagName).equals("QR Key Ring"));
        assertEquals("Medium", text(home, R.id.tagSize));
        assertTrue(text(home, R.id.tagPrice).contains("299"));
        assertTrue(text(home, R.id.tagDescription).contains("engraved QR code"));
    }

    @Test
    public void productDetailsShowEachImageOnceAfterComingBackAndStopTheirSliderOnLeaving() throws Exception {
        HomeActivity home = newUser();
        home.replaceFragment(new BuyProtection());
        RecyclerView list = shown(home, BuyProtection.class).getView().findViewById(R.id.protectionRecyclerview);
        // Waits for the row before counting timers, so the shop's own threads are already in the
        // count.
        row(list, 1);
        int timers = timerThreads();
        tapRow(list, 1, R.id.productImage);
        ViewPager images = shown(home, CartItemDetails.class).getView().findViewById(R.id.viewpager);
        waitFor("the images", () -> images.getAdapter().getCount() > 0);
        int count = images.getAdapter().getCount();
        // Opening the details starts an image slider on a new timer thread.
        assertTrue(timerThreads() > timers);

        click(badge(home, R.id.cart));
        shown(home, AddToCart.class);
        // Leaving the details for the cart must end that timer, bringing the count back to where
        // it was.
        waitFor("the slider stopped", () -> timerThreads() == timers);
        home.onBackPressed();
        ViewPager again = shown(home, CartItemDetails.class).getView().findViewById(R.id.viewpager);
        waitFor("the images again", () -> again.getAdapter().getCount() > 0);
        // Coming back rebuilds the pager; the same count shows the images were not added a second
        // time.
        assertEquals(count, again.getAdapter().getCount());
    }

    /** The timer threads running now (a java.util.Timer names its thread Timer-n). */
    private static int timerThreads() {
        // Counts threads by name because the slider's timer is not reachable from the test.
        int timers = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            timers += thread.getName().startsWith("Timer-") ? 1 : 0;
        }
        return timers;
    }

    @Test
    public void cartChangesAQuantityAndRemovesLinesAfterConfirmation() throws Exception {
        HomeActivity home = newUser();
        // Two lines: tag 1 size 1 quantity 1 at 199, and tag 2 size 2 quantity 2 at 299 each, so
        // the total is 199 + 598 = 797.
        addToCart(key(), "1", "1", "1");
        addToCart(key(), "2", "2", "2");
        click(badge(home, R.id.cart));
        shown(home, AddToCart.class);
        RecyclerView list = home.findViewById(R.id.cartItems);
        assertTrue(texts(row(list, 0)).contains("QR Sticker Tag\n Small"));
        assertTrue(texts(row(list, 1)).contains("QR Key Ring\n Medium"));
        assertEquals("Price ( 2 Items )", text(home, R.id.noItem));
        assertEquals("\u20B9 797.0", text(home, R.id.totalPrice));

        // Quantity position 3 sets the key ring line to 3, so the total becomes 199 + 3 × 299 =
        // 1096, shown before the server answers.
        choose(row(list, 1), R.id.spinnerItem, 3);
        assertEquals("\u20B9 1096.0", text(home, R.id.totalPrice));
        // The server's total quantity for the cart is then 1 + 3 = 4.
        waitFor("the new quantity", () -> post("Cart/GetCartTotal", "iUserID", key()).contains("\"Quantity\":4"));

        tapRow(list, 0, R.id.addToCart);
        // Declining the remove dialog must leave both lines in place.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(list, 0, R.id.addToCart);
        confirm();
        waitFor("one line", () -> list.getAdapter().getItemCount() == 1);
        // With the sticker line gone, only 3 × 299 = 897 remains.
        assertEquals("\u20B9 897.0", text(home, R.id.totalPrice));
        assertTrue(post("Cart/GetCart", "iUserId", key()).contains("QR Key Ring"));
        tapRow(list, 0, R.id.addToCart);
        confirm();
        // Removing the last line swaps the price panel for the empty-cart layout and hides the
        // badge count.
        waitFor("the empty cart", () -> home.findViewById(R.id.noItemLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.lowerLayout).getVisibility());
        TextView count = badge(home, R.id.cart).findViewById(R.id.count);
        waitFor("the empty badge", () -> count.getVisibility() == View.GONE);
    }

    @Test
    public void buyAsksForAnAddressThenForADefaultThenPays() throws Exception {
        HomeActivity home = newUser();
        addToCart(key(), "2", "2", "1");
        click(badge(home, R.id.cart));
        shown(home, AddToCart.class);
        // With no address the cart shows none, and buying opens the new-address form.
        waitFor("no address", () -> home.findViewById(R.id.shippingAddress).getVisibility() == View.GONE);
        click(home.findViewById(R.id.buy));
        shown(home, DeliveryAddress.class);

        addAddress(key(), "Asha", "false");
        // Going back reloads the cart, which must pick up the address saved behind its back.
        home.onBackPressed();
        shown(home, AddToCart.class);
        // An address that is not default still counts as none for the cart, so buying opens the
        // address list to choose one.
        waitFor("no default address", () -> home.findViewById(R.id.shippingAddress).getVisibility() == View.GONE);
        click(home.findViewById(R.id.buy));
        shown(home, AllShippingAddress.class);

        addAddress(key(), "Ravi", "true");
        home.onBackPressed();
        shown(home, AddToCart.class);
        // The cart shows the default address's name in capitals.
        waitFor("the default address", () -> text(home, R.id.userName).equals("RAVI"));
        assertTrue(text(home, R.id.shippingAddress).contains("12 MG Road"));
        click(home.findViewById(R.id.buy));
        // Only with a default address does buying go on to payment.
        shown(home, Payment.class);
    }

    @Test
    public void buyAsksForADefaultAgainOnceTheDefaultAddressWasDeletedElsewhere() throws Exception {
        HomeActivity home = newUser();
        addToCart(key(), "2", "2", "1");
        addAddress(key(), "Ravi", "true");
        click(badge(home, R.id.cart));
        shown(home, AddToCart.class);
        waitFor("the default address", () -> text(home, R.id.userName).equals("RAVI"));

        // The first Id in the user's address list is the only saved address, the default one.
        Matcher id = Pattern.compile("\"Id\":(\\d+)").matcher(post("ShippingAddress/AllShipppingAddress", "iuserid", key()));
        assertTrue(id.find());
        // Deleted on the server while the cart still shows it, so only a reload can notice.
        post("ShippingAddress/ManageShipppingAddress", "Action", "Delete", "IUserid", key(), "Id", id.group(1));
        addAddress(key(), "Asha", "false");
        // Going to the address list and back is what makes the cart reload its address.
        click(home.findViewById(R.id.change));
        shown(home, AllShippingAddress.class);
        home.onBackPressed();
        shown(home, AddToCart.class);
        waitFor("no default address", () -> home.findViewById(R.id.shippingAddress).getVisibility() == View.GONE);
        click(home.findViewById(R.id.buy));
        shown(home, AllShippingAddress.class);
    }

    @Test
    public void newAddressFormChecksItsFieldsLooksUpThePincodeAndSaves() throws Exception {
        HomeActivity home = newUser();
        // Opens the address list directly with empty extra keys, skipping the cart.
        home.replaceFragmentWithkey(new AllShippingAddress(), "", "");
        shown(home, AllShippingAddress.class);
        click(home.findViewById(R.id.addAddress));
        shown(home, DeliveryAddress.class);
        // The form starts with the user's own name.
        assertEquals("Meera", text(home, R.id.name));
        click(home.findViewById(R.id.submit));
        // Submitting the empty form marks errors on the address and pincode fields.
        assertNotNull(((TextInputLayout) home.findViewById(R.id.faddress)).getError());
        assertNotNull(((TextInputLayout) home.findViewById(R.id.fpincode)).getError());

        EditText pincode = home.findViewById(R.id.pincode);
        pincode.setText("999999");
        // The pincode is looked up when focus leaves its field, so focus is put on it and then
        // moved to the address field.
        pincode.requestFocus();
        home.findViewById(R.id.address).requestFocus();
        // A pincode the server does not know leaves an error on the pincode field.
        waitFor("the unknown pincode", () -> ((TextInputLayout) home.findViewById(R.id.fpincode)).getError() != null);
        pincode.setText("560001");
        pincode.requestFocus();
        home.findViewById(R.id.address).requestFocus();
        // A known pincode fills city and state from the server's answer.
        waitFor("state and city", () -> text(home, R.id.city).equals("Bengaluru Urban"));
        assertEquals("Karnataka", text(home, R.id.state));
        type(home, R.id.address, "4 Brigade Road");
        type(home, R.id.locality, "Ashok Nagar");
        type(home, R.id.landmark, "Metro");
        click(home.findViewById(R.id.checkbox));
        // The checkbox copies the mobile number into the alternate number field.
        assertEquals(text(home, R.id.alternateNo), text(home, R.id.mobile));
        click(home.findViewById(R.id.submit));
        shown(home, AllShippingAddress.class);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        String address = texts(row(list, 0));
        assertTrue(address, address.contains("4 Brigade Road") && address.contains("Bengaluru Urban"));
        // An address added from the form is not made the default.
        assertFalse(((RadioButton) row(list, 0).findViewById(R.id.isDefault)).isChecked());
    }

    @Test
    public void anOfficeAddressIsSavedAsOfficeAndEditingItToHomeSavesHome() throws Exception {
        HomeActivity home = newUser();
        home.replaceFragmentWithkey(new DeliveryAddress(), "", "");
        View form = shown(home, DeliveryAddress.class).getView();
        type(home, R.id.address, "4 Brigade Road");
        type(home, R.id.locality, "Ashok Nagar");
        type(home, R.id.landmark, "Metro");
        type(home, R.id.city, "Bengaluru Urban");
        type(home, R.id.pincode, "560001");
        click(home.findViewById(R.id.checkbox));
        // The office choice is stored as vAddressType false; home is stored as true, as the checks
        // below show.
        click(form.findViewById(R.id.office));
        click(home.findViewById(R.id.submit));
        waitFor("the saved office", () -> post("ShippingAddress/AllShipppingAddress", "iuserid", key()).contains("\"vAddressType\":false"));

        home.replaceFragmentWithkey(new AllShippingAddress(), "", "");
        RecyclerView list = shown(home, AllShippingAddress.class).getView().findViewById(R.id.recyclerView);
        tapRow(list, 0, R.id.edit);
        View edit = shown(home, UpdateShippingAddress.class).getView();
        // The edit form opens with the saved type chosen.
        assertTrue(((RadioButton) edit.findViewById(R.id.office)).isChecked());
        click(edit.findViewById(R.id.home));
        click(home.findViewById(R.id.submit));
        dialogSays("Address updated successfully");
        assertTrue(post("ShippingAddress/AllShipppingAddress", "iuserid", key()).contains("\"vAddressType\":true"));
    }

    @Test
    public void addressListSetsTheChosenDefaultEditsAndDeletesAfterConfirmation() throws Exception {
        HomeActivity home = newUser();
        addAddress(key(), "Asha", "true");
        addAddress(key(), "Ravi", "false");
        home.replaceFragmentWithkey(new AllShippingAddress(), "", "");
        shown(home, AllShippingAddress.class);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Rows follow the order the addresses were added, so the first, saved as default, is
        // checked.
        assertTrue(((RadioButton) row(list, 0).findViewById(R.id.isDefault)).isChecked());
        // Tapping a row anywhere selects it as the default in the list; it is saved only on
        // submit.
        tapRow(list, 1, 0);
        assertTrue(((RadioButton) row(list, 1).findViewById(R.id.isDefault)).isChecked());
        click(home.findViewById(R.id.submit));
        // The pattern's [^}]* keeps the name and the default flag inside the same address object.
        waitFor("the new default", () -> post("ShippingAddress/AllShipppingAddress", "iuserid", key())
                .matches(".*\"vBillingName\":\"Ravi\"[^}]*\"bisDefault\":true.*"));

        home.replaceFragmentWithkey(new AllShippingAddress(), "", "");
        RecyclerView again = shown(home, AllShippingAddress.class).getView().findViewById(R.id.recyclerView);
        // Row 0 is still the first address, which is no longer the default after the change above.
        tapRow(again, 0, R.id.edit);
        shown(home, UpdateShippingAddress.class);
        assertEquals("Asha", text(home, R.id.name));
        type(home, R.id.landmark, "Clock Tower");
        click(home.findViewById(R.id.submit));
        dialogSays("Address updated successfully");
        RecyclerView updated = shown(home, AllShippingAddress.class).getView().findViewById(R.id.recyclerView);
        assertTrue(texts(row(updated, 0)).contains("Clock Tower"));

        tapRow(updated, 0, R.id.deleteAddress);
        confirm();
        // The delete runs after confirmation and the list shrinks to one.
        waitFor("one address", () -> updated.getAdapter().getItemCount() == 1);
        assertFalse(post("ShippingAddress/AllShipppingAddress", "iuserid", key()).contains("Asha"));
    }

    @Test
    public void aRowCanBeChosenAfterTheLastRowThatWasTheDefaultIsDeleted() throws Exception {
        HomeActivity home = newUser();
        addAddress(key(), "Asha", "false");
        addAddress(key(), "Ravi", "true");
        home.replaceFragmentWithkey(new AllShippingAddress(), "", "");
        RecyclerView list = shown(home, AllShippingAddress.class).getView().findViewById(R.id.recyclerView);
        assertTrue(((RadioButton) row(list, 1).findViewById(R.id.isDefault)).isChecked());
        // Selects the default row, then deletes it, leaving a list with no default choice.
        tapRow(list, 1, 0);
        tapRow(list, 1, R.id.deleteAddress);
        confirm();
        waitFor("one address", () -> list.getAdapter().getItemCount() == 1);
        // The remaining row must still be selectable after the chosen one is gone.
        tapRow(list, 0, 0);
        assertTrue(((RadioButton) row(list, 0).findViewById(R.id.isDefault)).isChecked());
        click(home.findViewById(R.id.submit));
        waitFor("the chosen default", () -> post("ShippingAddress/AllShipppingAddress", "iuserid", key())
                .matches(".*\"vBillingName\":\"Asha\"[^}]*\"bisDefault\":true.*"));
    }

    @Test
    public void anEditedAddressKeepsTheDefaultBoxAsItIsWhenSaved() throws Exception {
        HomeActivity home = newUser();
        addAddress(key(), "Asha", "true");
        addAddress(key(), "Ravi", "false");
        home.replaceFragmentWithkey(new AllShippingAddress(), "", "");
        RecyclerView list = shown(home, AllShippingAddress.class).getView().findViewById(R.id.recyclerView);
        tapRow(list, 1, R.id.edit);
        shown(home, UpdateShippingAddress.class);
        assertEquals("Ravi", text(home, R.id.name));
        // Checks the default box and then submits with an empty landmark, so validation stops the
        // save.
        click(home.findViewById(R.id.isDefault));
        type(home, R.id.landmark, "");
        click(home.findViewById(R.id.submit));
        // The empty landmark gets an error and nothing is saved.
        assertNotNull(((TextInputLayout) home.findViewById(R.id.flandmark)).getError());
        // A second click unchecks the box, so the second submit saves the address with the box as
        // it now is.
        click(home.findViewById(R.id.isDefault));
        type(home, R.id.landmark, "Clock Tower");
        click(home.findViewById(R.id.submit));
        dialogSays("Address updated successfully");
        String addresses = post("ShippingAddress/AllShipppingAddress", "iuserid", key());
        // The first address must still be the default after the edit.
        assertTrue(addresses, addresses.matches(".*\"vBillingName\":\"Asha\"[^}]*\"bisDefault\":true.*"));
    }

    /** Opens the payment page of a cart with a default address, from the cart's buy button. */
    private static WebView paymentPage(HomeActivity home) throws Exception {
        // Tag 3, size 7, quantity 2, whose order total is the 1398 checked after paying.
        addToCart(key(), "3", "7", "2");
        addAddress(key(), "Ravi", "true");
        click(badge(home, R.id.cart));
        shown(home, AddToCart.class);
        waitFor("the default address", () -> text(home, R.id.userName).equals("RAVI"));
        click(home.findViewById(R.id.buy));
        shown(home, Payment.class);
        return home.findViewById(R.id.webview);
    }

    /**
     * Plays the browser: fetches the page the WebView was given, follows its pay link and hands
     * the address the stand-in's answer leads to to the fragment's WebViewClient.
     */
    private static void pay(WebView web) throws Exception {
        WebViewClient client = shadowOf(web).getWebViewClient();
        String page = shadowOf(web).getLastLoadedUrl();
        // The WebView is given the server's payment page for this user.
        assertTrue(page, page.startsWith(server.url()) && page.endsWith("cart/Payment?iUserID=" + key()));
        Matcher link = Pattern.compile("href=\"([^\"]*cart/Payment/Pay[^\"]*)\"").matcher(browse(page).body().string());
        assertTrue(link.find());
        client.onPageFinished(web, page);
        // Links in HTML escape & as &amp;, which the browser would turn back before visiting.
        String pay = link.group(1).replace("&amp;", "&");
        // The client takes the pay link over and loads it into the WebView itself.
        assertTrue(client.shouldOverrideUrlLoading(web, pay));
        assertEquals(pay, shadowOf(web).getLastLoadedUrl());
        // The pay answer redirects; its Location is where a browser would go next.
        String target = browse(pay).header("Location");
        // The client lets the redirect target load normally, then sees it start and finish, which
        // is when the app reacts to the outcome.
        assertFalse(client.shouldOverrideUrlLoading(web, target));
        client.onPageStarted(web, target, null);
        client.onPageFinished(web, target);
        // Runs what the client posted to the main thread, such as the result dialog.
        ShadowLooper.idleMainLooper();
    }

    /** The app's message dialog says this; its OK is tapped. */
    private static void dialogSays(String text) throws Exception {
        // A one-element array lets the lambda record the dialog it found.
        Dialog[] open = new Dialog[1];
        waitFor(text, () -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                // Keeps the last showing dialog that has the app's OK button, so alert dialogs and
                // dismissed ones are passed over.
                open[0] = shown.isShowing() && shown.findViewById(R.id.ok) != null ? shown : open[0];
            }
            return open[0] != null;
        });
        Dialog dialog = open[0];
        assertEquals(text, ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        click(dialog.findViewById(R.id.ok));
    }

    @Test
    public void aDeclinedPaymentReturnsToTheCart() throws Exception {
        HomeActivity home = newUser();
        WebView web = paymentPage(home);
        home.onBackPressed();
        // Going back from payment asks first whether to cancel it.
        AlertDialog cancel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cancel payment", shadowOf(cancel).getTitle().toString());
        // Declining keeps the user on the payment page.
        click(cancel.getButton(AlertDialog.BUTTON_NEGATIVE));
        shown(home, Payment.class);
        pay(web);
        dialogSays("Payment Declined");
        RecyclerView cart = shown(home, AddToCart.class).getView().findViewById(R.id.cartItems);
        assertTrue(texts(row(cart, 0)).contains("Family Combo"));
        // A declined payment makes no order and leaves the cart as it was.
        assertTrue(post("PurchaseTag/Orders", "iUserId", key()).contains("\"GetOrders\":[]"));
    }

    @Test
    public void aPaidCartBecomesAnOrderShownInMyOrders() throws Exception {
        // The paying server is used only inside try, and finally restores the usual one even when
        // the test fails.
        useServerThatGetsPaid();
        try {
            HomeActivity home = newUser();
            pay(paymentPage(home));
            dialogSays("Thanks for Payment");
            shown(home, MyOrder.class);
            RecyclerView list = home.findViewById(R.id.recyclerView);
            String order = texts(row(list, 0));
            // The order shows its total, 1398 for the two items paymentPage put in the cart.
            assertTrue(order, order.contains("1398"));
            TextView count = badge(home, R.id.cart).findViewById(R.id.count);
            waitFor("the empty badge", () -> count.getVisibility() == View.GONE);
            assertTrue(post("Cart/GetCart", "iUserId", key()).contains("\"CartList\":[]"));
            // The order number is read from the order row's text.
            Matcher number = Pattern.compile("WYL\\d+").matcher(order);
            assertTrue(number.find());
            String tags = post("PurchaseTag/OrdersTagDetails", "OrderId", number.group(), "iUserID", key(), "ITagId", "");
            // One tag per item bought: splitting on the tag code key gives one more piece than
            // there are tags, so quantity 2 gives 2.
            assertEquals(tags, 2, tags.split("\"vQRA_Code\":\"TG").length - 1);
        } finally {
            stopServer();
            startServer();
        }
    }

    @Test
    public void aTappedOrderShowsItsOwnDetails() throws Exception {
        useServerThatGetsPaid();
        try {
            HomeActivity home = newUser();
            addAddress(key(), "Ravi", "true");
            addToCart(key(), "2", "2", "1");
            // Paying through the pay address directly turns each cart into an order without the
            // screens; the answers are closed unread.
            browse(server.url() + "cart/Payment/Pay?iUserID=" + key()).close();
            // The second order is quantity 4 of the 199 tag, 796 in all.
            addToCart(key(), "1", "1", "4");
            browse(server.url() + "cart/Payment/Pay?iUserID=" + key()).close();
            click(badge(home, R.id.user));
            shown(home, Profile.class);
            // The third row of the profile menu opens my orders.
            tapRow(home.findViewById(R.id.recyclerView), 2, 0);
            shown(home, MyOrder.class);
            RecyclerView list = home.findViewById(R.id.recyclerView);
            String older = ((TextView) row(list, 1).findViewById(R.id.orderId)).getText().toString();
            // Orders are listed newest first, so the 796 order is row 0 and the 299 order row 1.
            assertTrue(texts(row(list, 0)).contains("796"));
            tapRow(list, 1, 0);
            shown(home, MyorderTagDetails.class);
            // The details page shows the tapped order's own id and total, not those of the newest
            // order.
            assertTrue(older.contains(text(home, R.id.orderId)));
            assertTrue(text(home, R.id.totalPrice).contains("299"));
            String tags = texts(row(home.findViewById(R.id.tagOrderList), 0));
            assertTrue(tags, tags.contains("QR Key Ring"));
        } finally {
            stopServer();
            startServer();
        }
    }
}
