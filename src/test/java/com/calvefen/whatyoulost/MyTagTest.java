/*
 * Drives the My Tag flow in Robolectric against a test server. Each user is created and logged in,
 * then given two purchased tags by posting the cart, address and payment calls directly, before
 * the test clicks through the app's screens. Some steps go around the app: listWallet posts a
 * listing as JSON, and tagsOf reads tag ids and codes from the order endpoints. This changes the
 * server's state under the open screens, and the tests then check both the screens and the
 * server's answers. current, choose and tap read or drive the UI, and choose and tap idle the main
 * looper so posted callbacks run before the next check. The user key is read from
 * Application.shardPref after logging in.
 */
package com.calvefen.whatyoulost;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvefen.whatyoulost.Fragments.UserView.ItemDetails;
import com.calvefen.whatyoulost.Fragments.UserView.MytagView;
import com.calvefen.whatyoulost.Fragments.commonInterface.BuyProtection;
import com.calvefen.whatyoulost.Fragments.dialoge.ThanksDialoge;
import com.calvefen.whatyoulost.Fragments.registerItem.RegisterProduct1;
import com.calvefen.whatyoulost.Fragments.registerItem.RegisterProduct4;
import com.calvefen.whatyoulost.Fragments.registerItem.RegsiterProduct3;
import com.calvefen.whatyoulost.userInterFace.activitys.HomeActivity;
import com.calvefen.whatyoulost.userInterFace.activitys.MyTagActivity;
import com.calvefen.whatyoulost.utility.Application;
import com.freshchat.consumer.sdk.ConversationsActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My Tag: list a belonging on a purchased tag, see it listed, view it and de-register it. */
public class MyTagTest extends AppTest {

    /**
     * Runs once, before any test in this class, so every test, and each payment link buyTags
     * follows, uses the server chosen by useServerThatGetsPaid.
     */
    @BeforeClass
    public static void payingServer() {
        useServerThatGetsPaid();
    }

    /** Buys two key-ring tags for the user as the user's app does: cart, address, payment page and its pay link. */
    private static void buyTags(String key) throws Exception {
        // The arguments after the path are read as field name and value pairs. Here they add
        // quantity 2 of Id 2 in tag category 2, which gives the two tags the tests expect.
        post("Cart/AddToCart", "Action", "Post", "iUserId", key, "Id", "2", "iCategoryTagID", "2", "Quantity", "2");
        post("ShippingAddress/ManageShipppingAddress", "Action", "Post", "iUserId", key, "vBillingName", "Ravi",
                "vBillingAddress", "1 MG Road", "vPincode", "560001");
        // The payment answer is HTML, so a regex takes the first href that contains
        // cart/Payment/Pay, up to its closing quote. For example,
        // href="/x/cart/Payment/Pay?a=1&amp;b=2" yields /x/cart/Payment/Pay?a=1&amp;b=2.
        Matcher pay = Pattern.compile("href=\"([^\"]*cart/Payment/Pay[^\"]*)\"").matcher(post("cart/Payment", "iUserID", key));
        // Fails with a clear assertion when the page has no pay link, before group(1) could throw.
        assertTrue(pay.find());
        // The href is HTML-escaped, so &amp; is turned back into & to give a working query. The
        // example above becomes ?a=1&b=2.
        String link = pay.group(1).replace("&amp;", "&");
        // Redirects are off, so only the POST to the link itself is made. It sends an empty form,
        // and the response is closed unread to release the connection.
        new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(link).post(new FormBody.Builder().build()).build()).execute().close();
    }

    /** A user who owns two purchased tags, logged in on the My Tag tab. */
    private static HomeActivity myTagTab(String name, String email, String phone) throws Exception {
        createUser(name, email, phone, "Secret12");
        HomeActivity home = logIn(email, "Secret12");
        // The tags are bought on the server after login, so the My Tag tab opened next already
        // loads two purchased tags.
        buyTags(Application.shardPref.getString("Key", ""));
        click(home.findViewById(R.id.mytag));
        waitFor("My Tag", () -> current(home) instanceof MytagView);
        return home;
    }

    /**
     * The fragment now in the R.id.fragment container, or null when the container is empty.
     */
    private static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private static void choose(Spinner spinner, int position) {
        // Selects without animation. Selection listeners are posted to the main looper, so idling
        // it runs them before the caller checks the result.
        spinner.setSelection(position, false);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Writes a 40x30 PNG into the cache directory and returns its file Uri, used as a gallery
     * pick. The fixed name means each call overwrites the last picture.
     */
    private static Uri picture(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The user's purchased tags as "id code" pairs, from the order list as the app reads it. */
    private static List<String[]> tagsOf(String key) throws Exception {
        // Only the first OrderId in the order list is used, and the assertion fails when there is
        // none.
        Matcher order = Pattern.compile("\"OrderId\":\"([^\"]+)\"").matcher(post("PurchaseTag/Orders", "iUserId", key));
        assertTrue(order.find());
        // Each match pairs a numeric ID with the vQRA_Code that follows it in the same JSON
        // object, because [^}]* cannot cross the object's end. For example,
        // {"ID":7,"x":1,"vQRA_Code":"AB12"} gives {"7","AB12"}.
        Matcher tag = Pattern.compile("\"ID\":(\\d+),[^}]*\"vQRA_Code\":\"([^\"]+)\"").matcher(post("PurchaseTag/OrdersTagDetails",
                "Action", "OrderDetails", "iUserID", key, "OrderId", order.group(1), "ITagId", ""));
        // Keeps the response's order, so the tests' index 0 and 1 pick the two tags in the order
        // the server lists them.
        List<String[]> tags = new ArrayList<>();
        while (tag.find()) {
            tags.add(new String[]{tag.group(1), tag.group(2)});
        }
        return tags;
    }

    /** Lists a brown wallet with a photo on the tag, as the user's other phone would. */
    private static String listWallet(String key, String tagId) throws Exception {
        // The listing has product category 2, attribute 3 valued Brown and one image path. It is
        // tied to the user key and purchase tag id that are inserted into the JSON text.
        String body = "{\"iType\":\"1\",\"_ProductDTO\":{\"iCategoryID\":\"2\",\"ProductName\":\"Wallet\"},"
                + "\"ProductAttributesDTO_List\":[{\"iAttributeID\":3,\"vValue\":\"Brown\"}],"
                + "\"ProductImagesDTO_List\":[{\"vImagePath\":\"wallet.jpg\"}],\"_InsertProductListing\":{\"iUserID\":\""
                + key + "\",\"iPurchaseTagID\":\"" + tagId + "\",\"vDescription\":\"A brown leather wallet with two cards.\"}}";
        Request request = new Request.Builder().url(server.url() + "ProductListing/ManageProductListing")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        // Returns the raw answer body without checking its status; the callers here ignore it.
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** Taps a row of a list that reports taps through RecyclerTouchListener, as a finger would. */
    private static void tap(RecyclerView list, int position) {
        // findViewByPosition returns null for a row that is not laid out, so only visible rows can
        // be tapped.
        View row = list.getLayoutManager().findViewByPosition(position);
        // getX and getY are relative to the list, which is the parent, so this is the row's centre
        // in the coordinates the list's touch handling receives.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart form a short tap rather than a long
        // press.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handling that the touch listener posts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void registerABelongingOnAPurchasedTagListsItAndItsScanFindsIt() throws Exception {
        HomeActivity home = myTagTab("Meera", "meera@example.com", "9000000001");
        // A new user has nothing listed yet, so the tab shows its empty-list message.
        waitFor("the empty list", () -> texts(home).contains("No items are listed on your tags yet."));

        click(home.findViewById(R.id.listedLayout));
        Spinner tags = home.findViewById(R.id.tagSpinner);
        Spinner categories = home.findViewById(R.id.categorySpinner);
        // Waits for exactly two tags (quantity 2 was bought) and for at least one category.
        waitFor("the tags and categories", () -> tags.getCount() == 2 && categories.getCount() > 0);
        String tag = tags.getItemAtPosition(0).toString();
        // The spinner label ends with the tag's code after its last space. A label "Tag 1 AB12"
        // gives AB12, which is used later to scan the tag.
        String code = tag.substring(tag.lastIndexOf(' ') + 1);
        choose(tags, 0);
        choose(categories, 0);
        click(home.findViewById(R.id.nextButton));
        // The attribute step must show two attribute rows before either can be set.
        waitFor("the attributes", () -> current(home) instanceof RegsiterProduct3
                && ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildCount() == 2);

        RecyclerView attributes = home.findViewById(R.id.recyclerView);
        // Only the first attribute is chosen and the second keeps its default, so Next is refused
        // with a toast.
        choose((Spinner) attributes.getChildAt(0).findViewById(R.id.subcategory), 1);
        click(home.findViewById(R.id.nextButton));
        assertEquals("Please Choose All  Attribute", ShadowToast.getTextOfLatestToast());
        choose((Spinner) attributes.getChildAt(1).findViewById(R.id.subcategory), 2);
        click(home.findViewById(R.id.nextButton));
        waitFor("the description step", () -> current(home) instanceof RegisterProduct4);

        EditText description = home.findViewById(R.id.describeItem);
        description.setText("A black phone.");
        click(home.findViewById(R.id.saveProduct));
        // A description this short is refused with the describe_item50 error on its text field.
        assertEquals(home.getString(R.string.describe_item50), ((TextInputLayout) home.findViewById(R.id.fdescribe)).getError());
        description.setText("A black phone in a blue case with a cracked corner, last seen at the office.");
        // The character counter shows the current length followed by " Chars".
        assertTrue(texts(home).contains(description.length() + " Chars"));
        click(home.findViewById(R.id.openGallery));
        // The gallery button starts an activity for a result; the test answers it with RESULT_OK
        // and the generated PNG's Uri.
        Intent gallery = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture(home)));
        // On this step the same recyclerView id refers to the photo list, which holds one entry
        // once the picture is uploaded.
        RecyclerView photos = home.findViewById(R.id.recyclerView);
        waitFor("the uploaded photo", () -> photos.getAdapter().getItemCount() == 1);
        click(home.findViewById(R.id.saveProduct));
        // The thanks dialog is found by the tag it was shown with, its class name.
        waitFor("the thanks", () -> home.getSupportFragmentManager().findFragmentByTag(ThanksDialoge.class.getName()) != null);

        DialogFragment thanks = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(ThanksDialoge.class.getName());
        click(thanks.getDialog().findViewById(R.id.close));
        waitFor("the listed belonging", () -> current(home) instanceof MytagView && texts(home).contains("Mobile Phone"));
        // Scanning the code taken from the spinner label shows the listing is stored against that
        // tag, with the description and the attribute values the test expects from spinner
        // positions 1 and 2.
        String scan = post("ScanProduct/ScanQrCodeProduct", "QRA_Code", code);
        assertTrue(scan, scan.contains("cracked corner") && scan.contains("\"AttributeValue\":\"Apple\"")
                && scan.contains("\"AttributeValue\":\"White\""));
    }
    @Test
    public void aTagThatGotABelongingMeanwhileIsRefusedWithTheServersMessage() throws Exception {
        HomeActivity home = myTagTab("Kiran", "kiran@example.com", "9000000002");
        click(home.findViewById(R.id.listedLayout));
        Spinner tags = home.findViewById(R.id.tagSpinner);
        waitFor("the tags", () -> tags.getCount() == 2 && ((Spinner) home.findViewById(R.id.categorySpinner)).getCount() > 0);
        // tagsOf gives the server's view of the tags. The next check confirms that spinner
        // position 0 is the tag whose id is first[0].
        String[] first = tagsOf(Application.shardPref.getString("Key", "")).get(0);
        assertTrue(tags.getItemAtPosition(0).toString().endsWith(first[1]));
        // The wallet is listed on that tag after the app has loaded its tag list, so the check the
        // app makes on Next meets a tag that is already taken.
        listWallet(Application.shardPref.getString("Key", ""), first[0]);

        click(home.findViewById(R.id.nextButton));
        waitFor("the refusal", () -> "This tag already carries a belonging".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the user stays on the first registration step.
        assertTrue(current(home) instanceof RegisterProduct1);
    }

    @Test
    public void aListedBelongingShowsItsDetailsAndDeRegisteringFreesItsTag() throws Exception {
        createUser("Priya", "priya@example.com", "9000000003", "Secret12");
        HomeActivity home = logIn("priya@example.com", "Secret12");
        String key = Application.shardPref.getString("Key", "");
        buyTags(key);
        // The wallet goes on the second tag (index 1); tagId is kept to ask the server about that
        // tag later.
        String tagId = tagsOf(key).get(1)[0];
        listWallet(key, tagId);
        // The listing exists before the tab opens, so the tab's first load shows it.
        click(home.findViewById(R.id.mytag));
        RecyclerView listed = home.findViewById(R.id.recyclerView);
        waitFor("the listed wallet", () -> listed.getChildCount() == 1 && texts(home).contains("Wallet"));
        assertTrue(texts(home).contains("PR"));

        tap(listed, 0);
        waitFor("the details", () -> current(home) instanceof ItemDetails && texts(home).contains("Brown"));
        assertTrue(texts(home).contains("Description: A brown leather wallet with two cards."));
        // The listing has one image path, so the details pager has one page.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
        click(home.findViewById(R.id.proceed));
        // Proceed asks for confirmation in a dialog shown with the tag "HelpCenter".
        DialogFragment ask = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("HelpCenter");
        click(ask.getDialog().findViewById(R.id.No));
        assertTrue(current(home) instanceof ItemDetails);
        // After No, CheckQRListingProduct for the tag still answers status false.
        assertTrue(post("ProductListing/CheckQRListingProduct", "iPurchaseTagID", tagId).contains("\"status\":false"));

        click(home.findViewById(R.id.proceed));
        ask = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("HelpCenter");
        click(ask.getDialog().findViewById(R.id.yes));
        waitFor("My Tag without it", () -> current(home) instanceof MytagView
                && texts(home).contains("No items are listed on your tags yet."));
        // After Yes, the same check answers status true, and My Tag shows its empty message again.
        assertTrue(post("ProductListing/CheckQRListingProduct", "iPurchaseTagID", tagId).contains("\"status\":true"));
    }

    @Test
    public void deRegisteringABelongingWhoseDetailsFailedToLoadDoesNothing() throws Exception {
        createUser("Rekha", "rekha@example.com", "9000000005", "Secret12");
        HomeActivity home = logIn("rekha@example.com", "Secret12");
        String key = Application.shardPref.getString("Key", "");
        buyTags(key);
        listWallet(key, tagsOf(key).get(0)[0]);
        click(home.findViewById(R.id.mytag));
        RecyclerView listed = home.findViewById(R.id.recyclerView);
        waitFor("the listed wallet", () -> listed.getChildCount() == 1 && texts(home).contains("Wallet"));
        // The live base is kept so the finally block can restore it.
        String live = server.url();
        // the server answers with an error from now on
        System.setProperty("whatyoulost.server", live + "gone/");
        // The finally restores the property even when a step fails, so later tests reach the live
        // server.
        try {
            tap(listed, 0);
            // The details screen still opens although loading its data failed.
            waitFor("the details' answer", () -> current(home) instanceof ItemDetails);
            click(home.findViewById(R.id.proceed));
        } finally {
            System.setProperty("whatyoulost.server", live);
        }
        // No HelpCenter dialog was shown, so Proceed did nothing on a failed load, and the details
        // screen stays.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("HelpCenter"));
        assertTrue(current(home) instanceof ItemDetails);
    }

    @Test
    public void myTagActivityHostsMyTagItsDetailsTheShopAndTheSupportChat() throws Exception {
        createUser("Anil", "anil@example.com", "9000000004", "Secret12");
        logIn("anil@example.com", "Secret12");
        String key = Application.shardPref.getString("Key", "");
        buyTags(key);
        listWallet(key, tagsOf(key).get(0)[0]);
        // setup() takes MyTagActivity through create, start and resume as its own host, without
        // HomeActivity.
        ActivityController<MyTagActivity> opened = Robolectric.buildActivity(MyTagActivity.class).setup();
        MyTagActivity host = opened.get();
        RecyclerView listed = host.findViewById(R.id.recyclerView);
        waitFor("the listed wallet", () -> current(host) instanceof MytagView && listed.getChildCount() == 1);

        click(host.findViewById(R.id.freshChat));
        // The chat button starts ConversationsActivity.
        assertEquals(ConversationsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        tap(listed, 0);
        waitFor("the details", () -> current(host) instanceof ItemDetails && texts(host).contains("Brown"));
        Toolbar toolbar = host.findViewById(R.id.toolbar);
        // The navigation button is found by type among the toolbar's children rather than by id,
        // and clicking it leads back to MytagView.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                click(toolbar.getChildAt(i));
            }
        }
        waitFor("My Tag again", () -> current(host) instanceof MytagView);
        click(host.findViewById(R.id.buyTag));
        assertTrue(current(host) instanceof BuyProtection);
        // A turned screen keeps the shop.
        opened.recreate();
        // After recreate, opened.get() is the new instance, which restores the shop fragment.
        assertTrue(current(opened.get()) instanceof BuyProtection);
    }
}
