/*
 * Drives the app's found-item flows under Robolectric against a server that is picked once for the
 * whole class. The static helpers call the server's HTTP endpoints directly to do what another
 * user's phone would do: sign up, buy and list a tagged item, open a lost case and read
 * notifications. The UI helpers log a finder in, go from Home to the iFound screen, type a code
 * into the scanner, tap list rows and run the place search. The tagless-wizard tests have to
 * follow the wizard's order: place, category, two attributes, photos, then a description. Each
 * test signs up users with an email and phone number that no other test uses.
 */
package com.calvefen.whatyoulost;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvefen.whatyoulost.Fragments.ScannerFragment;
import com.calvefen.whatyoulost.Fragments.commonInterface.RegistrationBenifits;
import com.calvefen.whatyoulost.Fragments.ifoundui.IFound;
import com.calvefen.whatyoulost.Fragments.ifoundui.IFoundStep2;
import com.calvefen.whatyoulost.Fragments.ifoundui.IFoundStep3;
import com.calvefen.whatyoulost.Fragments.ifoundui.IFoundStep5;
import com.calvefen.whatyoulost.Fragments.ifoundui.Ifound_step1;
import com.calvefen.whatyoulost.Fragments.ifoundui.SubmissionFragment;
import com.calvefen.whatyoulost.Fragments.ifoundui.TagDetailScan;
import com.calvefen.whatyoulost.Fragments.ifoundui.Thanks;
import com.calvefen.whatyoulost.userInterFace.activitys.HomeActivity;
import com.calvefen.whatyoulost.userInterFace.activitys.IFoundActivity;
import com.calvefen.whatyoulost.userInterFace.activitys.SearchActivity;
import com.calvefen.whatyoulost.utility.Application;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a found item: by scanning its owner's tag, or through the iFound wizard without one. */
public class IFoundTest extends AppTest {

    /**
     * Runs once before any test of the class, so every test here talks to the server it selects.
     */
    @BeforeClass
    public static void payingServer() {
        useServerThatGetsPaid();
    }


    /**
     * Parses whatever post returns as a JSON object; a reply that is an array or a primitive makes
     * getAsJsonObject throw IllegalStateException.
     */
    private static JsonObject answer(String path, String... namesAndValues) throws IOException {
        return JsonParser.parseString(post(path, namesAndValues)).getAsJsonObject();
    }

    /** A user of another phone, signed up and logged in there: returns the user's key. */
    private static String otherUser(String name, String email, String phone) throws IOException {
        // The same password is used to sign up and then to log in, and the Key read from the login
        // reply is what later calls send as iUserId or iUserID.
        createUser(name, email, phone, "Owner123");
        return answer("User/Login", "MobileNo", email, "Password", "Owner123").get("Key").getAsString();
    }

    /** The owner buys a tag and lists a brown leather wallet on it, as the owner's app would; returns its code. */
    private static String listedWallet(String key) throws IOException {
        // These steps run in a fixed order (cart item, default shipping address, payment), and the
        // order list is read only after all of them.
        post("Cart/AddToCart", "Action", "Post", "Id", "1", "iCategoryTagID", "1", "Quantity", "1", "iUserId", key);
        post("ShippingAddress/ManageShipppingAddress", "Action", "Post", "iUserId", key, "vBillingName", "Meera",
                "vBillingAddress", "12 MG Road", "vPincode", "110001", "bisDefault", "true");
        // The payment page redirects to the store's own page, which the owner's app catches.
        new OkHttpClient.Builder().followRedirects(false).build().newCall(new Request.Builder()
                .url(server.url() + "cart/Payment/Pay?iUserID=" + key).build()).execute().close();
        // Takes the first entry of GetOrders, so an empty list would throw
        // IndexOutOfBoundsException here.
        String order = answer("PurchaseTag/Orders", "iUserId", key).getAsJsonArray("GetOrders").get(0)
                .getAsJsonObject().get("OrderId").getAsString();
        // From the first tag of that order, the ID goes into the listing below and vQRA_Code
        // becomes the return value.
        JsonObject tag = answer("PurchaseTag/OrdersTagDetails", "OrderId", order, "iUserID", key, "ITagId", "")
                .getAsJsonArray("OrderTagList").get(0).getAsJsonObject();
        // Sends a three-byte JPEG-typed part under the form field uploadedfile; the reply's
        // message field is then used as the image path of the listing.
        String photo = JsonParser.parseString(new OkHttpClient().newCall(new Request.Builder().url(server.url() + "Case/UploadImageWeb")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("uploadedfile", "wallet.jpg",
                        RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3})).build()).build())
                .execute().body().string()).getAsJsonObject().get("message").getAsString();
        // Built by string concatenation, so the key, tag ID and photo path are spliced straight
        // into the JSON text.
        JsonObject listed = postJson("ProductListing/ManageProductListing", "{\"iType\":1,"
                + "\"_ProductDTO\":{\"iCategoryID\":\"2\",\"ProductName\":\"Wallet\"},"
                + "\"ProductAttributesDTO_List\":[{\"iAttributeID\":3,\"vValue\":\"Brown\"},{\"iAttributeID\":4,\"vValue\":\"Leather\"}],"
                + "\"ProductImagesDTO_List\":[{\"vImagePath\":\"" + photo + "\"}],\"_InsertProductListing\":{\"iUserID\":\"" + key + "\",\"iPurchaseTagID\":\""
                + tag.get("ID").getAsString() + "\",\"vDescription\":\"Brown wallet with a metro card\"}}");
        // The whole reply is the failure message, so a rejected listing shows what the server
        // said.
        assertTrue(listed.toString(), listed.get("status").getAsBoolean());
        return tag.get("vQRA_Code").getAsString();
    }

    /**
     * Returned as a string so callers can simply check it with contains; each call sends a fresh
     * request.
     */
    private static String notifications(String key) throws IOException {
        return postJson("PushNotification/Notification", "{\"iUserID\":\"" + key + "\"}").toString();
    }

    /** Home → plus → iFound. */
    private static HomeActivity iFound(String email, String phone) throws Exception {
        // The finder always uses the password Finder123, which must match the one passed to logIn
        // on the next line.
        createUser("Kiran", email, phone, "Finder123");
        HomeActivity home = logIn(email, "Finder123");
        click(home.findViewById(R.id.add));
        click(home.findViewById(R.id.ifound));
        // Fails early if the add and ifound taps did not bring up the IFound screen, before any
        // test goes on to choose tag or no tag.
        assertTrue(shown(home) instanceof IFound);
        return home;
    }

    /** Opens the scanner and has the scanner stand-in read the code. */
    private static void scan(HomeActivity home, String code) throws Exception {
        // The caller must already have brought up the scanner (the tests tap foundtagButton
        // first); otherwise this cast throws ClassCastException.
        ScannerFragment scanner = (ScannerFragment) shown(home);
        click(home.findViewById(R.id.scan));
        // Child 0 of the capture fragment's view is the field the code is typed into, and clicking
        // child 1 hands that code over as if it had been read.
        ViewGroup capture = (ViewGroup) scanner.getChildFragmentManager().findFragmentById(R.id.barcode).getView();
        ((EditText) capture.getChildAt(0)).setText(code);
        click(capture.getChildAt(1));
    }

    @Test
    public void scanningAListedTagNotifiesItsOwner() throws Exception {
        // A separate owner account lists the wallet first, so that scanning has a listed tag to
        // find.
        String owner = otherUser("Meera", "meera@example.com", "9000000001");
        String code = listedWallet(owner);
        HomeActivity home = iFound("kiran@example.com", "9000000002");
        click(home.findViewById(R.id.foundtagButton));
        // The code is sent as the tail of a URL rather than bare, so the scan must work with the
        // full link form.
        scan(home, "https://tags.example/q/" + code);
        waitFor("the tagged item", () -> shown(home) instanceof TagDetailScan);
        String shown = texts(shown(home).getView());
        assertTrue(shown, shown.contains("Wallet") && shown.contains("Brown wallet with a metro card") && shown.contains("Leather"));
        // The listing uploaded exactly one photo, so the pager is expected to have exactly one
        // page.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());

        click(home.findViewById(R.id.proceed));
        waitFor("the submission", () -> shown(home) instanceof SubmissionFragment);
        // Each notifications call sends its own request; both must show the finder's name and the
        // found item.
        assertTrue(notifications(owner).contains("Kiran") && notifications(owner).contains("found your Wallet"));
        click(home.findViewById(R.id.submit));
        assertTrue(shown(home) instanceof RegistrationBenifits);
    }

    @Test
    public void scanningAnUnknownCodeShowsTheServersMessage() throws Exception {
        // No tag is listed on this run, so the typed code matches nothing on the server.
        HomeActivity home = iFound("ravi.f@example.com", "9000000003");
        click(home.findViewById(R.id.foundtagButton));
        scan(home, "TG999999");
        // Passes only when a dialog exists and its window text holds the server's message; a null
        // latest dialog just keeps the wait going.
        waitFor("the server's message", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("This is not a known tag"));
        assertTrue(shown(home) instanceof ScannerFragment);
    }

    /** Taps a row of a list as a finger would: down and up in its middle. */
    private static void tap(RecyclerView list, int position) {
        // findViewByPosition gives null for rows that are not laid out, so tapping an off-screen
        // position throws NullPointerException.
        View row = list.getLayoutManager().findViewByPosition(position);
        // Aims at the middle of the row; for example, a row at left 0 and width 400 gives x = 200.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share the same down time and the up comes 50 ms later, well short of a long
        // press, so the list sees a plain tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Click handlers posted to the main looper run only when it idles, so callers see the
        // tap's effects straight after.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the place search, types and lets the typing pause. */
    /** On the last step, picks a photo from the gallery (a picture the media provider serves) and waits for its upload; returns the photo list. */
    private static RecyclerView photoFromGallery(IFoundActivity wizard) throws Exception {
        // An 800×600 bitmap is written as PNG into the app's cache, giving the gallery a real,
        // readable file.
        File picture = new File(wizard.getCacheDir(), "found.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Must be set before any query; Gallery.query returns this path for every URI.
        Gallery.picture = picture.getPath();
        Robolectric.buildContentProvider(Gallery.class).create("media");
        RecyclerView photos = shown(wizard).getView().findViewById(R.id.recyclerView);
        tap(photos, 0);
        // The tap on row 0 has started a picker activity; this hands that activity back a result
        // pointing at the gallery picture.
        shadowOf(wizard).receiveResult(shadowOf(wizard).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Waits until the photo list holds two items; the second wizard test later expects three
        // after one more successful pick.
        waitFor("the uploaded photo", () -> photos.getAdapter().getItemCount() == 2);
        return photos;
    }

    private static SearchActivity searchPlaces(Intent intent, String typed) throws InterruptedException {
        // setup takes the activity through create, start and resume before the text is typed.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.location)).setText(typed);
        // The pause is checked against both the looper's clock and the wall clock.
        Thread.sleep(600);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return search;
    }

    /** The device's media store stand-in: every picture is the one file. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the path set by the
         * test stays in place for later tests too.
         */
        static String picture;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The columns are whatever the caller asks for, but there is one value per row, so a
            // projection of two or more columns makes addRow throw IllegalArgumentException.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{picture});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports image/png, whatever it names.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update below report
            // zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void reportingAFoundItemWithoutATagNotifiesWhoLostIt() throws Exception {
        String owner = otherUser("Anita", "anita@example.com", "9000000004");
        // The owner opens a lost case for a black leather wallet first, so that the finder's later
        // report has a case to match.
        postJson("Case/AddLostCase", "{\"_ProductDTO\":{\"iCategoryID\":\"2\",\"ProductName\":\"Wallet\"},"
                + "\"ProductAttributesDTO_List\":[{\"iAttributeID\":3,\"vValue\":\"Black\"},{\"iAttributeID\":4,\"vValue\":\"Leather\"}],"
                + "\"ProductImagesDTO_List\":[],\"_InsertLostCaseDTO\":{\"iUserID\":\"" + owner + "\",\"vDescription\":\"My wallet\"},"
                + "\"LostLocationDTO_List\":[{\"vLocation\":\"Karol Bagh\"}]}");
        HomeActivity home = iFound("sunil@example.com", "9000000005");
        click(home.findViewById(R.id.notfoundtagButton));
        // The no-tag button only starts IFoundActivity; the test builds that activity itself from
        // the started intent.
        ActivityController<IFoundActivity> started = Robolectric.buildActivity(IFoundActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        IFoundActivity wizard = started.get();

        // Tapping the place card starts the place search; its intent is kept so the result can be
        // delivered against it.
        click(wizard.findViewById(R.id.cardView));
        Intent opened = shadowOf(wizard).getNextStartedActivity();
        SearchActivity search = searchPlaces(opened, "connaught");
        RecyclerView places = search.findViewById(R.id.locationList);
        waitFor("places", () -> places.getChildCount() > 0);
        tap(places, 0);
        // Picking a place has to finish the search activity; its result code and intent are then
        // passed back by hand.
        assertTrue(search.isFinishing());
        Intent place = shadowOf(search).getResultIntent();
        shadowOf(wizard).receiveResult(opened, shadowOf(search).getResultCode(), place);
        ShadowLooper.idleMainLooper();
        assertTrue(texts(wizard).contains("Connaught Place"));
        // Tapping the first chip in tagview removes the chosen place, so Next then has to refuse
        // with the toast.
        tap(wizard.findViewById(R.id.tagview), 0);
        assertFalse(texts(wizard).contains("Connaught Place"));
        click(wizard.findViewById(R.id.nextButton));
        assertEquals("Enter address", ShadowToast.getTextOfLatestToast());
        click(wizard.findViewById(R.id.cardView));
        // The saved result intent is delivered again, which puts the same place back without
        // another search.
        shadowOf(wizard).receiveResult(shadowOf(wizard).getNextStartedActivity(), Activity.RESULT_OK, place);
        click(wizard.findViewById(R.id.nextButton));
        assertTrue(shown(wizard) instanceof IFoundStep2);

        RecyclerView categories = wizard.findViewById(R.id.recyclerView);
        waitFor("categories", () -> categories.getChildCount() > 1);
        ((EditText) wizard.findViewById(R.id.category)).setText("wal");
        // Waits until both the adapter and the laid-out rows are down to one, so the tap hits the
        // filtered row.
        waitFor("the filter", () -> categories.getAdapter().getItemCount() == 1 && categories.getChildCount() == 1);
        tap(categories, 0);
        ((EditText) wizard.findViewById(R.id.category)).setText("");
        waitFor("all categories", () -> categories.getChildCount() > 1);
        assertFalse(((RadioButton) categories.getChildAt(0).findViewById(R.id.radioButton)).isChecked());
        // The check follows the item rather than the row: row 0 of the filtered list is row 1 once
        // the filter is cleared.
        assertTrue(((RadioButton) categories.getChildAt(1).findViewById(R.id.radioButton)).isChecked());
        click(wizard.findViewById(R.id.buttonNext));
        assertTrue(shown(wizard) instanceof IFoundStep3);

        RecyclerView attributes = shown(wizard).getView().findViewById(R.id.recyclerView);
        waitFor("attributes", () -> attributes.getChildCount() == 2);
        ((Spinner) attributes.getChildAt(0).findViewById(R.id.subcategory)).setSelection(1, false);
        ShadowLooper.idleMainLooper();
        click(wizard.findViewById(R.id.nextButton));
        assertEquals("Please Choose Attributes", ShadowToast.getTextOfLatestToast());
        ((Spinner) attributes.getChildAt(1).findViewById(R.id.subcategory)).setSelection(1, false);
        ShadowLooper.idleMainLooper();
        click(wizard.findViewById(R.id.nextButton));
        assertTrue(shown(wizard) instanceof IFoundStep5);

        RecyclerView photos = photoFromGallery(wizard);

        EditText description = wizard.findViewById(R.id.describeItem);
        description.setText("A black leather wallet");
        // The counter counts characters, spaces included: "A black leather wallet" is 22.
        assertEquals("22 Chars", ((TextView) wizard.findViewById(R.id.wordCount)).getText().toString());
        click(wizard.findViewById(R.id.upload));
        // 22 characters is below the 50 the dialog asks for, so the upload is refused and step 5
        // stays shown.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("at least 50 characters"));
        assertTrue(shown(wizard) instanceof IFoundStep5);
        // This description is 78 characters, above 50, so the upload goes ahead and the wizard
        // moves on to the thanks screen.
        description.setText("A black leather wallet with a library card, found on a bench near the fountain");
        click(wizard.findViewById(R.id.upload));
        waitFor("thanks", () -> shown(wizard) instanceof Thanks);
        assertTrue(texts(wizard).contains(wizard.getString(R.string.thanksmsg)));

        // Reads the finder's own cases with bIsLost set to 0, using the Key the app stored at
        // login.
        JsonArray cases = JsonParser.parseString(post("Case/AllSearchCaseMobile", "iUserID",
                Application.shardPref.getString("Key", ""), "bIsLost", "0")).getAsJsonArray();
        assertEquals(1, cases.size());
        JsonObject found = cases.get(0).getAsJsonObject();
        assertEquals("Wallet", found.get("Category").getAsString());
        // A non-null ProductImage shows that the photo uploaded from the gallery became part of
        // the case.
        assertFalse(found.get("ProductImage").isJsonNull());
        assertTrue(notifications(owner).contains("A found Wallet may be the one you lost"));
        // A turned screen keeps the thanks.
        started.recreate();
        assertTrue(shown(started.get()) instanceof Thanks);
    }

    @Test
    public void theWizardChecksOneCategoryAcrossFiltersAndUploadsThePhotosItCanRead() throws Exception {
        // In this test the place is delivered directly as locationaddress and locationname extras
        // instead of going through the search activity.
        HomeActivity home = iFound("neha@example.com", "9000000006");
        click(home.findViewById(R.id.notfoundtagButton));
        IFoundActivity wizard = Robolectric.buildActivity(IFoundActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        click(wizard.findViewById(R.id.cardView));
        shadowOf(wizard).receiveResult(shadowOf(wizard).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("locationaddress", "Connaught Place, New Delhi").putExtra("locationname", "Connaught Place"));
        click(wizard.findViewById(R.id.nextButton));
        assertTrue(shown(wizard) instanceof IFoundStep2);

        RecyclerView categories = wizard.findViewById(R.id.recyclerView);
        waitFor("categories", () -> categories.getChildCount() > 1);
        // Row 0 is checked first, then the filtered wallet row; afterwards only row 1 may stay
        // checked, so one pick replaces the other across the filter.
        tap(categories, 0);
        ((EditText) wizard.findViewById(R.id.category)).setText("wal");
        waitFor("the filter", () -> categories.getAdapter().getItemCount() == 1 && categories.getChildCount() == 1);
        tap(categories, 0);
        ((EditText) wizard.findViewById(R.id.category)).setText("");
        waitFor("all categories", () -> categories.getChildCount() > 1);
        assertFalse(((RadioButton) categories.getChildAt(0).findViewById(R.id.radioButton)).isChecked());
        assertTrue(((RadioButton) categories.getChildAt(1).findViewById(R.id.radioButton)).isChecked());
        click(wizard.findViewById(R.id.buttonNext));
        RecyclerView attributes = shown(wizard).getView().findViewById(R.id.recyclerView);
        waitFor("attributes", () -> attributes.getChildCount() == 2);
        ((Spinner) attributes.getChildAt(0).findViewById(R.id.subcategory)).setSelection(1, false);
        ((Spinner) attributes.getChildAt(1).findViewById(R.id.subcategory)).setSelection(1, false);
        ShadowLooper.idleMainLooper();
        click(wizard.findViewById(R.id.nextButton));
        assertTrue(shown(wizard) instanceof IFoundStep5);

        RecyclerView photos = photoFromGallery(wizard);

        // a pick whose path can't be read uploads nothing, not the photo before it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Row 1 is tapped this time, as row 0 of the photo list now holds the uploaded photo.
        tap(photos, 1);
        shadowOf(wizard).receiveResult(shadowOf(wizard).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://downloads.example/files/7")));

        // several picks, one from the downloads provider; the first upload fails on the network
        Intent several = new Intent();
        // Three picked items in one result: two document URIs under the media documents provider,
        // with one under the downloads documents provider between them.
        several.setClipData(new ClipData("photos", new String[]{"image/png"},
                new ClipData.Item(Uri.parse("content://com.android.providers.media.documents/document/image%3A7"))));
        several.getClipData().addItem(new ClipData.Item(Uri.parse("content://com.android.providers.downloads.documents/document/1234")));
        several.getClipData().addItem(new ClipData.Item(Uri.parse("content://com.android.providers.media.documents/document/image%3A9")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tap(photos, 1);
        // The live URL is saved so the finally block can point the app back at the server after
        // the failing upload.
        String live = server.url();
        int toasts = ShadowToast.shownToastCount();
        System.setProperty("whatyoulost.server", unreachable());
        try {
            shadowOf(wizard).receiveResult(shadowOf(wizard).getNextStartedActivity(), Activity.RESULT_OK, several);
            // Runs main-looper tasks one at a time for up to 15 seconds until a new toast appears;
            // when the looper is idle it sleeps 10 ms so background network work can post back.
            long end = System.currentTimeMillis() + 15000;
            while (ShadowToast.shownToastCount() == toasts && System.currentTimeMillis() < end) {
                if (shadowOf(Looper.getMainLooper()).isIdle()) {
                    Thread.sleep(10);
                } else {
                    shadowOf(Looper.getMainLooper()).runOneTask();
                }
            }
        } finally {
            // Restored in finally, so later requests reach the live server even if the wait above
            // throws.
            System.setProperty("whatyoulost.server", live);
        }
        // Only one item more than the two after the first photo is expected, making three.
        waitFor("the other picked photo", () -> photos.getAdapter().getItemCount() == 3);
        // Waits a second of wall time and idles once more, so that an upload finishing late would
        // already have changed the count asserted next.
        Thread.sleep(1000);
        waitFor("nothing more", () -> true);
        assertEquals(3, photos.getAdapter().getItemCount());
    }

    @Test
    public void placeSearchShowsWhenNothingMatchesAndCancelReturnsNothing() throws Exception {
        // An empty intent starts the search with no extras.
        SearchActivity search = searchPlaces(new Intent(), "atlantis");
        waitFor("the answer", () -> search.findViewById(R.id.noLocationFound).getVisibility() == View.VISIBLE);
        // When nothing matches, the list is hidden outright (GONE), not just left empty.
        assertEquals(View.GONE, search.findViewById(R.id.locationList).getVisibility());
        click(search.findViewById(R.id.cancel));
        assertTrue(search.isFinishing());
        // Cancel finishes the activity with RESULT_CANCELED, so the caller gets no place.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(search).getResultCode());
    }
}
