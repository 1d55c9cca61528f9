/*
 * Drives the lost-item wizard end to end under Robolectric: each test logs a fresh user in, opens
 * ILostActivity from the home screen and moves through its fragments by clicks, taps and spinner
 * choices. Other helpers talk to the server directly over OkHttp to report lost or found cases and
 * read notifications. This gives the wizard matches and alerts to show, and lets each test check
 * what the server stored. Every UI helper idles the main looper after its input, so posted work
 * runs before the next assertion.
 */
package com.calvefen.whatyoulost;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.Fragments.dialoge.FullScreenImage;
import com.calvefen.whatyoulost.Fragments.dialoge.OtpVerify;
import com.calvefen.whatyoulost.Fragments.ifoundui.TagDetail;
import com.calvefen.whatyoulost.Fragments.ifoundui.Thanks;
import com.calvefen.whatyoulost.Fragments.ilostui.ILostStep2;
import com.calvefen.whatyoulost.Fragments.ilostui.ILostStep3;
import com.calvefen.whatyoulost.Fragments.ilostui.ILostStep4;
import com.calvefen.whatyoulost.fragments.ilostui.IlostStep5;
import com.calvefen.whatyoulost.Fragments.ilostui.Ilost_step1;
import com.calvefen.whatyoulost.Fragments.ilostui.ProductScreen;
import com.calvefen.whatyoulost.fragments.commonInterface.AttributeChange;
import com.calvefen.whatyoulost.userInterFace.activitys.HomeActivity;
import com.calvefen.whatyoulost.userInterFace.activitys.ILostActivity;
import com.calvefen.whatyoulost.userInterFace.activitys.SearchActivity;
import com.calvefen.whatyoulost.utility.Application;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Report a lost item (home → plus → iLost), review its matches and claim one, against the stand-in server. */
public class ILostTest extends AppTest {

    /**
     * Counts users made by newUser across every test in the run and is never reset, so each email
     * and phone number differs from all earlier ones.
     */
    private static int users;

    /** Logs a new user in and opens the iLost wizard as home's plus button does. */
    private static ILostActivity iLost(String name) throws Exception {
        // The login goes through logIn, which returns the home screen that the plus button and its
        // menu fragment are clicked on.
        HomeActivity home = logIn(newUser(name), "Secret12");
        click(home.findViewById(R.id.add));
        click(shown(home).getView().findViewById(R.id.ilost));
        // Robolectric only records the intent that home started, so the wizard is built from it
        // here, and setup() takes it through create, start and resume before it is returned.
        return Robolectric.buildActivity(ILostActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static String newUser(String name) throws IOException {
        // The counter is bumped before use, so a name "Ab" registered while users is 1 gives the
        // local part "ab2".
        String email = name.toLowerCase() + (++users) + "@lost.example";
        // The phone suffix is 10 plus the counter, so it stays two digits for the first 89 users;
        // the first user gets suffix 11.
        createUser(name, email, "91000000" + (10 + users), "Secret12");
        return email;
    }

    /** Signs another user up, as their phone would, and returns their key. */
    private static String otherUser(String name) throws IOException {
        String email = newUser(name);
        // The email goes in the MobileNo field, and the "Key" of the login answer is returned;
        // tests pass it as iUserID when reporting for that user.
        return json(post("User/Login", "MobileNo", email, "Password", "Secret12")).get("Key").getAsString();
    }

    private static JsonObject json(String text) {
        // Gson throws if the text is not a JSON object, so a server answer of any other shape
        // fails the test here.
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static String call(String path, RequestBody body) throws IOException {
        Request request = new Request.Builder().url(server.url() + path).post(body).build();
        // Each call uses a new client and returns the whole body as text. The HTTP status is not
        // checked, so callers must assert on the parsed answer.
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /**
     * Reports a case as the user's app does (Case/AddLostCase or Case/AddFoundCase, with a photo
     * uploaded first) and returns its id; attributes are id, value pairs.
     */
    private static String report(boolean lost, String userKey, int category, String place, String... attributes) throws Exception {
        // The photo is uploaded first because the case body refers to it by the path the server
        // returns in "message".
        String photo = json(call("Case/UploadImageWeb", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uploadedfile", "photo.png", RequestBody.create(MediaType.parse("image/png"), picture())).build()))
                .get("message").getAsString();
        StringBuilder list = new StringBuilder();
        // Attributes come in id, value pairs: ("3","Black","4","Leather") yields two objects
        // joined by a comma. An odd count throws at attributes[i + 1], and values are inserted
        // unescaped, so they must hold no quote.
        for (int i = 0; i < attributes.length; i += 2) {
            list.append(i == 0 ? "" : ",").append("{\"iAttributeID\":").append(attributes[i]).append(",\"vValue\":\"").append(attributes[i + 1]).append("\"}");
        }
        // The lost flag picks both the DTO key (_InsertLostCaseDTO or _InsertFoundCaseDTO) and the
        // endpoint below. The description is the same for every report, which the TagDetail test
        // later expects to see.
        String body = "{\"_ProductDTO\":{\"iCategoryID\":\"" + category + "\",\"ProductName\":\"\"},\"ProductAttributesDTO_List\":[" + list
                + "],\"ProductImagesDTO_List\":[{\"vImagePath\":\"" + photo + "\"}],\"_Insert" + (lost ? "Lost" : "Found")
                + "CaseDTO\":{\"iUserID\":\"" + userKey + "\",\"vDescription\":\"Blue strap, found near the metro gate\"},"
                + "\"LostLocationDTO_List\":[{\"vLocation\":\"" + place + "\"}]}";
        JsonObject answer = json(call(lost ? "Case/AddLostCase" : "Case/AddFoundCase", RequestBody.create(MediaType.parse("application/json"), body)));
        // A false status fails the test, with the whole answer as the message; on success
        // "message" carries the new case's id.
        assertTrue(answer.toString(), answer.get("status").getAsBoolean());
        return answer.get("message").getAsString();
    }

    /** A small picture, as a gallery holds. */
    private static File picture() throws IOException {
        // A fresh temp file is made on each call. The 40 by 30 RGB image is written before any
        // pixel is set.
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static String notificationsOf(String userKey) throws IOException {
        // Returns the raw notification list for that user key, so callers check it by substring.
        return call("PushNotification/Notification", RequestBody.create(MediaType.parse("application/json"), "{\"iUserID\":\"" + userKey + "\"}"));
    }

    private static RecyclerView list(View parent) {
        return parent.findViewById(R.id.recyclerView);
    }

    /** Waits until the list shows this many rows. */
    private static RecyclerView rows(View parent, int count) throws Exception {
        // The adapter may still be null while the fragment loads, so that is checked first. The
        // count must match exactly; a list holding more rows never satisfies the wait.
        waitFor(count + " rows", () -> list(parent).getAdapter() != null && list(parent).getAdapter().getItemCount() == count);
        return list(parent);
    }

    /** Taps the view at its middle, as a finger would. */
    private static void tap(View view, float x, float y) {
        // Down and up share one point, 50 ms apart. They go through the view's own touch dispatch,
        // so listeners that read touches, not clicks, see a tap; x and y are in the view's
        // coordinates.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click handlers the touch posted before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the row at this position of a list. */
    private static void tapRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // is scrolled and idled first.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The row's own position inside the list gives its centre: a row at y 120 and 60 high is
        // tapped at y 150.
        tap(list, row.getX() + row.getWidth() / 2f, row.getY() + row.getHeight() / 2f);
    }

    /** Chooses the value at this position (0 is the prompt) in the spinner of an attribute row. */
    private static void choose(RecyclerView attributes, int row, int value) {
        Spinner spinner = attributes.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.subcategory);
        // Passing false sets the selection without animation. Idling delivers the spinner's
        // selection callback, which is where the row records its choice.
        spinner.setSelection(value, false);
        ShadowLooper.idleMainLooper();
    }

    private static String toast() {
        // Idling lets a toast posted by the last click be shown. The latest toast of the test is
        // returned, even if no new one appeared.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks a place through SearchActivity, as step 1's card opens it, and hands its result back. */
    private static void pickPlace(ILostActivity lost, String typed) throws Exception {
        // The card starts SearchActivity for a result; the request is taken back from the shadow
        // so its intent can build the search screen.
        click(lost.findViewById(R.id.cardView));
        ShadowActivity.IntentForResult started = shadowOf(lost).getNextStartedActivityForResult();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started.intent).setup().get();
        ((EditText) search.findViewById(R.id.location)).setText(typed);
        // The search waits for typing to pause, judged by the wall clock too.
        Thread.sleep(600);
        // After the real sleep, the looper is also advanced a second so the delayed search runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView places = search.findViewById(R.id.locationList);
        waitFor("places", () -> places.getAdapter().getItemCount() > 0);
        tapRow(places, 0);
        // Tapping a place must finish the search screen; its result code and intent are then fed
        // back to the wizard, as the framework would on return.
        assertTrue(search.isFinishing());
        shadowOf(lost).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Picks a photo from the gallery on step 4 and waits for it to be uploaded. */
    private static void pickPhoto(ILostActivity lost, int count) throws Exception {
        click(lost.findViewById(R.id.openGallery));
        ShadowActivity.IntentForResult gallery = shadowOf(lost).getNextStartedActivityForResult();
        // The gallery answer is a file Uri to a new picture, delivered as RESULT_OK.
        shadowOf(lost).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // The photo list in the fragment container must reach count rows, which is how an upload
        // is taken to be done.
        rows(lost.findViewById(R.id.fragment), count);
    }

    /** Opens the alerts from the toolbar and the newest one, a match for a lost case, in ProductScreen. */
    private static RecyclerView matchesFromAlert(ILostActivity lost, int alerts, int matches) throws Exception {
        // The toolbar's notification item uses an action view, so that view is clicked instead of
        // the menu item.
        click(MenuItemCompat.getActionView(shadowOf(lost).getOptionsMenu().findItem(R.id.notification)));
        // Row 0 is the newest alert; alerts is the number the list must show before it is tapped.
        tapRow(rows(shown(lost).getView(), alerts), 0);
        assertTrue(shown(lost) instanceof ProductScreen);
        return rows(shown(lost).getView(), matches);
    }

    @Test
    public void reportLostItemFromPlaceCategoryAttributesAndPhotoShowsItsMatches() throws Exception {
        // The found case is reported first, by another user, with the same category and attribute
        // values the wizard picks below, so the lost report has exactly one match.
        String finder = otherUser("Arjun");
        report(false, finder, 2, "Connaught Place, New Delhi", "3", "Black", "4", "Leather");
        ILostActivity lost = iLost("Nisha");
        assertTrue(shown(lost) instanceof Ilost_step1);
        pickPlace(lost, "Conn");
        assertTrue(texts(lost).contains("Connaught Place"));
        click(lost.findViewById(R.id.nextButton));

        assertTrue(shown(lost) instanceof ILostStep2);
        // Step 2 first lists 7 categories; typing "wal" narrows them to one row, which is tapped.
        rows(shown(lost).getView(), 7);
        ((EditText) lost.findViewById(R.id.category)).setText("wal");
        tapRow(rows(shown(lost).getView(), 1), 0);
        click(lost.findViewById(R.id.nextButton));

        assertTrue(shown(lost) instanceof ILostStep3);
        RecyclerView attributes = rows(shown(lost).getView(), 2);
        // Spinner position 0 is the prompt, so 1 is the first real value in each attribute row.
        choose(attributes, 0, 1);
        choose(attributes, 1, 1);
        click(lost.findViewById(R.id.nextButton));

        assertTrue(shown(lost) instanceof ILostStep4);
        ((EditText) lost.findViewById(R.id.describeItem)).setText("A black leather wallet with two cards and a photo inside it");
        pickPhoto(lost, 1);
        click(lost.findViewById(R.id.upload));
        waitFor("the matches", () -> shown(lost) instanceof ProductScreen);
        rows(shown(lost).getView(), 1);
        // The match list fragment fills in the case name after its rows load, so it is awaited on
        // its own.
        waitFor("the case's name", () -> texts(lost).contains("Matches for Wallet"));

        // The new case's id is read from the fragment's "key" argument and searched on the server.
        // The stored place has its commas dropped, and the owner is the key held in shared
        // preferences.
        String stored = post("Case/MobileSingleSearchCase", "iCaseId", shown(lost).getArguments().getString("key"));
        for (String part : new String[]{"Connaught Place New Delhi Delhi India", "Black", "Leather", "two cards", Application.shardPref.getString("Key", "")}) {
            assertTrue(stored, stored.contains(part));
        }
        // The picked picture was compressed to a JPEG before it was uploaded.
        assertTrue(stored, stored.matches("(?s).*LostFoundImage/IMG\\d+\\.jpg.*"));
    }

    @Test
    public void wizardStepsRefuseToGoOnUntilFilledAndAPhotoCanBeRemoved() throws Exception {
        ILostActivity lost = iLost("Ravi");
        // With no place chosen, Next only shows a toast and stays on step 1.
        click(lost.findViewById(R.id.nextButton));
        assertEquals("Enter address", toast());
        pickPlace(lost, "Karol");
        RecyclerView chips = lost.findViewById(R.id.tagview);
        // Tapping the chosen place's chip removes it, so the list is empty and Next again stays on
        // step 1.
        tapRow(chips, 0);
        assertEquals(0, chips.getAdapter().getItemCount());
        click(lost.findViewById(R.id.nextButton));
        assertTrue(shown(lost) instanceof Ilost_step1);
        pickPlace(lost, "Karol");
        click(lost.findViewById(R.id.nextButton));

        rows(shown(lost).getView(), 7);
        click(lost.findViewById(R.id.nextButton));
        // Step 2 refuses to go on until a category row is chosen.
        assertEquals("Please Choose Some Category", toast());
        EditText filter = lost.findViewById(R.id.category);
        filter.setText("wal");
        tapRow(rows(shown(lost).getView(), 1), 0);
        // Clearing the filter brings back all 7 rows. The category picked under the filter stays
        // checked at position 1 of the full list.
        filter.setText("");
        RecyclerView categories = rows(shown(lost).getView(), 7);
        assertTrue(((RadioButton) categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.radioButton)).isChecked());
        // Choosing row 3 must uncheck row 1, so only one category is chosen at a time.
        tapRow(categories, 3);
        assertFalse(((RadioButton) categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.radioButton)).isChecked());
        click(lost.findViewById(R.id.nextButton));

        RecyclerView attributes = rows(shown(lost).getView(), 2);
        assertTrue(texts(lost).contains("SELECT KEY RING"));
        // Only the second row gets a value; with the first still at its prompt, step 3 shows a
        // toast and stays.
        choose(attributes, 1, 2);
        click(lost.findViewById(R.id.nextButton));
        assertEquals("Please Choose Attributes", toast());
        assertTrue(shown(lost) instanceof ILostStep3);
        choose(attributes, 0, 2);
        click(lost.findViewById(R.id.nextButton));

        assertTrue(shown(lost) instanceof ILostStep4);
        pickPhoto(lost, 1);
        // Tapping the photo asks for confirmation in an AlertDialog; its positive button removes
        // the photo, and the list drops to 0 rows.
        tapRow(list(shown(lost).getView()), 0);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        rows(shown(lost).getView(), 0);
        ((EditText) lost.findViewById(R.id.describeItem)).setText("Black phone");
        // The short description and the empty photo list keep upload on step 4, with a dialog
        // showing the describe_item50 string.
        click(lost.findViewById(R.id.upload));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(lost.getString(R.string.describe_item50)));
        assertTrue(shown(lost) instanceof ILostStep4);
    }

    @Test
    public void aCountBeforeTheMenuWaitsForItAndATurnedScreenKeepsItsStep() throws Exception {
        HomeActivity home = logIn(newUser("Kavya"), "Secret12");
        click(home.findViewById(R.id.add));
        click(shown(home).getView().findViewById(R.id.ilost));
        // The controller is kept so the lifecycle can be driven step by step, and a broadcast can
        // be sent between start and resume.
        ActivityController<ILostActivity> wizard = Robolectric.buildActivity(ILostActivity.class, shadowOf(home).getNextStartedActivity());
        // The receiver is registered at onStart; a count broadcast arrives before the menu exists.
        wizard.create().start();
        // sendBroadcastSync delivers at once, while the options menu does not exist yet. Reaching
        // the next lines is the check that this count does not break the wizard.
        LocalBroadcastManager.getInstance(wizard.get()).sendBroadcastSync(new Intent("chatMsg").putExtra("type", "cartCount"));
        ILostActivity lost = wizard.postCreate(null).resume().visible().get();
        pickPlace(lost, "Conn");
        click(lost.findViewById(R.id.nextButton));
        assertTrue(shown(lost) instanceof ILostStep2);

        // recreate() takes the activity through teardown and rebuild as a screen turn does; the
        // rebuilt wizard must show step 2 again.
        wizard.recreate();
        assertTrue(shown(wizard.get()) instanceof ILostStep2);
    }

    @Test
    public void attributesChosenAgainInTheirRowsReportOnlyTheLastChoiceOfEachRow() throws Exception {
        ILostActivity lost = iLost("Tara");
        pickPlace(lost, "Conn");
        click(lost.findViewById(R.id.nextButton));
        rows(shown(lost).getView(), 7);
        ((EditText) lost.findViewById(R.id.category)).setText("wal");
        tapRow(rows(shown(lost).getView(), 1), 0);
        click(lost.findViewById(R.id.nextButton));

        RecyclerView attributes = rows(shown(lost).getView(), 2);
        // Each row is set twice, first to position 1 and then to 2. The server must keep only the
        // second values (Brown, Fabric), not the first (Black, Leather).
        choose(attributes, 0, 1);
        choose(attributes, 0, 2);
        choose(attributes, 1, 1);
        choose(attributes, 1, 2);
        click(lost.findViewById(R.id.nextButton));
        assertTrue(shown(lost) instanceof ILostStep4);
        ((EditText) lost.findViewById(R.id.describeItem)).setText("A brown fabric wallet with two cards and a photo inside it");
        pickPhoto(lost, 1);
        click(lost.findViewById(R.id.upload));
        waitFor("the matches", () -> shown(lost) instanceof ProductScreen);
        String stored = post("Case/CaseAttribute", "iCaseId", shown(lost).getArguments().getString("key"));
        assertTrue(stored, stored.contains("\"AttributeValue\":\"Brown\"") && stored.contains("\"AttributeValue\":\"Fabric\""));
        assertFalse(stored, stored.contains("Black") || stored.contains("Leather"));
    }

    @Test
    public void matchFromAnAlertShowsTheFoundItemAndChangedAttributesReloadTheMatches() throws Exception {
        ILostActivity lost = iLost("Kiran");
        // The lost case is reported over the API under the logged-in user's key, so the 21 found
        // cases below raise alerts in this user's wizard.
        String lostCase = report(true, Application.shardPref.getString("Key", ""), 3, "Karol Bagh", "5", "Backpack", "6", "Black");
        String finder = otherUser("Farah");
        for (int i = 0; i < 21; i++) {
            report(false, finder, 3, "Karol Bagh, New Delhi", "5", "Backpack", "6", "Black");
        }
        // 21 found cases give 21 alerts, but the match list first shows 20. Scrolling to row 19
        // must load the 21st.
        RecyclerView matches = matchesFromAlert(lost, 21, 20);
        matches.scrollToPosition(19);
        rows(shown(lost).getView(), 21);
        tapRow(matches, 0);

        assertTrue(shown(lost) instanceof TagDetail);
        String detail = texts(lost);
        // The detail screen shows the category name, the finder's place, the fixed report
        // description and each attribute label with its value.
        for (String part : new String[]{"Bag", "Karol Bagh, New Delhi", "Description: Blue strap", "Type:", "Backpack", "Colour:", "Black"}) {
            assertTrue(detail, detail.contains(part));
        }
        View pager = lost.findViewById(R.id.viewpager);
        // Tapping the image pager opens the full-screen image dialog, which is registered under
        // OtpVerify's class name and found by that tag.
        tap(pager, pager.getWidth() / 2f, pager.getHeight() / 2f);
        FullScreenImage zoom = (FullScreenImage) lost.getSupportFragmentManager().findFragmentByTag(OtpVerify.class.getName());
        assertTrue(zoom.getDialog().isShowing());
        zoom.dismiss();
        // Back from the detail returns to the match list fragment.
        lost.onBackPressed();
        waitFor("the matches again", () -> shown(lost) instanceof ProductScreen);

        click(lost.findViewById(R.id.editAttributes));
        Dialog change = ((AttributeChange) lost.getSupportFragmentManager().findFragmentByTag(AttributeChange.class.getName())).getDialog();
        RecyclerView attributes = rows(change.findViewById(R.id.recyclerView).getRootView(), 2);
        // The second attribute moves to position 2, stored as Blue; no found case has that value,
        // so the list ends empty and the dialog closes.
        choose(attributes, 1, 2);
        click(change.findViewById(R.id.save));
        waitFor("no matches", () -> lost.findViewById(R.id.nodataText).getVisibility() == View.VISIBLE);
        assertFalse(change.isShowing());
        String saved = post("Case/CaseAttribute", "iCaseId", lostCase);
        // The lost case keeps its unchanged first attribute and the new second one.
        assertTrue(saved, saved.contains("\"AttributeValue\":\"Backpack\"") && saved.contains("\"AttributeValue\":\"Blue\""));
    }

    @Test
    public void attributeChangedTwiceInTheDialogSavesOnlyItsLastValue() throws Exception {
        ILostActivity lost = iLost("Uma");
        String lostCase = report(true, Application.shardPref.getString("Key", ""), 3, "Karol Bagh", "5", "Suitcase", "6", "Red");
        report(false, otherUser("Hari"), 3, "Karol Bagh", "5", "Suitcase", "6", "Red");
        matchesFromAlert(lost, 1, 1);
        click(lost.findViewById(R.id.editAttributes));
        Dialog change = ((AttributeChange) lost.getSupportFragmentManager().findFragmentByTag(AttributeChange.class.getName())).getDialog();
        RecyclerView attributes = rows(change.findViewById(R.id.recyclerView).getRootView(), 2);
        // Position 2 and then 3 in the same row; only the last value, Grey, may be saved, with
        // neither Blue nor Red left.
        choose(attributes, 1, 2);
        choose(attributes, 1, 3);
        click(change.findViewById(R.id.save));
        waitFor("the dialog to close", () -> !change.isShowing());
        String saved = post("Case/CaseAttribute", "iCaseId", lostCase);
        assertTrue(saved, saved.contains("\"AttributeValue\":\"Suitcase\"") && saved.contains("\"AttributeValue\":\"Grey\""));
        assertFalse(saved, saved.contains("Blue") || saved.contains("Red"));
    }

    @Test
    public void matchWithoutAPhotoShowsWithThePlaceholder() throws Exception {
        ILostActivity lost = iLost("Vani");
        report(true, Application.shardPref.getString("Key", ""), 4, "Karol Bagh", "7", "Bike key", "8", "No");
        // Posted directly rather than through report, because report always uploads a photo; here
        // the image list is empty.
        JsonObject found = postJson("Case/AddFoundCase", "{\"_ProductDTO\":{\"iCategoryID\":\"4\",\"ProductName\":\"\"},"
                + "\"ProductAttributesDTO_List\":[{\"iAttributeID\":7,\"vValue\":\"Bike key\"},{\"iAttributeID\":8,\"vValue\":\"No\"}],"
                + "\"ProductImagesDTO_List\":[],\"_InsertFoundCaseDTO\":{\"iUserID\":\"" + otherUser("Gopal") + "\",\"vDescription\":\"A bike key\"},"
                + "\"LostLocationDTO_List\":[{\"vLocation\":\"Karol Bagh\"}]}");
        assertTrue(found.toString(), found.get("status").getAsBoolean());
        RecyclerView matches = matchesFromAlert(lost, 1, 1);
        // The adapter count can be reached before its row is laid out, so the wait is for a child
        // view.
        waitFor("the match", () -> matches.getChildCount() == 1);
        ImageView picture = matches.getChildAt(0).findViewById(R.id.productimage);
        // A match with no image must show the noimage drawable.
        assertEquals(R.drawable.noimage, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void claimAMatchThenThanksAndASecondClaimOfItIsRefused() throws Exception {
        ILostActivity lost = iLost("Meena");
        // A second wizard from the same intent lets two screens reach step 5 for one match before
        // either claims it.
        ILostActivity again = Robolectric.buildActivity(ILostActivity.class, lost.getIntent()).setup().get();
        report(true, Application.shardPref.getString("Key", ""), 4, "Karol Bagh", "7", "Car key", "8", "Yes");
        String finder = otherUser("Dev");
        report(false, finder, 4, "Karol Bagh", "7", "Car key", "8", "Yes");
        for (ILostActivity screen : new ILostActivity[]{lost, again}) {
            tapRow(matchesFromAlert(screen, 1, 1), 0);
            waitFor("the match's details", () -> shown(screen) instanceof TagDetail);
            click(screen.findViewById(R.id.proceed));
            assertTrue(shown(screen) instanceof IlostStep5);
        }

        ((EditText) lost.findViewById(R.id.description)).setText("Mine");
        // A description this short is refused by a dialog before anything is sent, so the finder
        // gets no claim notification.
        click(lost.findViewById(R.id.claim));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Description is too small"));
        assertFalse(notificationsOf(finder).contains("claimed"));
        ((EditText) lost.findViewById(R.id.description)).setText("My car key has a red tag");
        click(lost.findViewById(R.id.claim));
        waitFor("thanks", () -> shown(lost) instanceof Thanks);
        assertTrue(texts(lost).contains(lost.getString(R.string.msg)));
        // The finder's notification names the category and carries the claim description.
        assertTrue(notificationsOf(finder).contains("claimed the Keys you found: My car key has a red tag"));

        ((EditText) again.findViewById(R.id.description)).setText("My car key has a red tag");
        // The second screen claims the match already claimed from the first. The server refuses
        // it, the refusal shows in a dialog, and the screen stays on step 5.
        click(again.findViewById(R.id.claim));
        waitFor("the refusal", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("This item has already been claimed"));
        assertTrue(shown(again) instanceof IlostStep5);
    }
}
