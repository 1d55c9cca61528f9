/*
 * Drives the claim flow end to end. Each test makes its users, cases and claim by posting to the
 * server as the other apps would, through person, report, claim and act. It then logs one party in
 * through the real screens and works the lists, the case details, the chat and its dialogs with
 * taps. OtherApp holds the other party's hub connection and queues what reaches it, so tests can
 * assert pushes and send chat lines. The screens and hub connections a test opens go into instance
 * lists that leave ends after the test. The helpers wait through waitFor, so each assertion sees
 * the state after the app's answers have arrived.
 */
package com.calvefen.whatyoulost;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvefen.whatyoulost.Fragments.MyLostFragment;
import com.calvefen.whatyoulost.Fragments.MyLostnFound.ClaimProductDetails;
import com.calvefen.whatyoulost.Fragments.MyLostnFound.MyFoundFragment;
import com.calvefen.whatyoulost.Fragments.MyLostnFound.ProductDetails;
import com.calvefen.whatyoulost.Fragments.commonInterface.ChatFragment;
import com.calvefen.whatyoulost.Fragments.commonInterface.ChatWindow;
import com.calvefen.whatyoulost.Fragments.ilostui.ProductScreen;
import com.calvefen.whatyoulost.helper.ClickableViewPager;
import com.calvefen.whatyoulost.model.chat.ChatStatusModel;
import com.calvefen.whatyoulost.userInterFace.activitys.HomeActivity;
import com.calvefen.whatyoulost.userInterFace.activitys.MainActivity;
import com.calvefen.whatyoulost.utility.Application;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My iLost and iFound lists, case details, the claim chat and its handover, my chats: an owner who
 * lost a wallet and claimed a found one, and its finder, against the stand-in server. Their cases
 * and claim are made as their apps would; the jobs run through the app's own screens.
 */
public class ClaimTest extends AppTest {

    /**
     * Shared by all tests of the class and never reset, so each person made in one run gets a
     * distinct email and phone.
     */
    private static int people;

    /** A new user, as another phone's sign-up would make one; returns the user's key. */
    private static String person(String name) throws IOException {
        String email = name.toLowerCase() + (++people) + "@claims.example";
        // For people 1 the phone is "9700010001"; 10000 plus the counter stays five digits while
        // the counter is below 90000, so every number has ten digits.
        createUser(name, email, "97000" + (10000 + people), "Pass1234");
        // The email goes in the MobileNo field of the log-in form; the answer's Key is the user id
        // that the other helpers pass on as iUserID.
        return json(post("User/Login", "MobileNo", email, "Password", "Pass1234")).get("Key").getAsString();
    }

    /** The screens a test opened, ended after it so that their receivers leave the app-wide broadcasts. */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Hub connections of the OtherApp instances made in this test, stopped by leave.
     */
    private final List<HubConnection> hubs = new ArrayList<>();

    /** Ends the screens, then the app's hub and the other parties': nothing of a test reaches the next. */
    @After
    public void leave() throws Exception {
        // With a condition that is always true this returns as soon as no call, no background task
        // and no looper work is pending, so the screens get their last answers before they end.
        waitFor("the last answers", () -> true);
        // JUnit runs this before AppTest's own @After, so the screens are already gone when the
        // broadcast manager is reset there.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        ((Application) RuntimeEnvironment.getApplication()).stopHub();
        // The other parties' connections stop too, so nothing they would receive or send carries
        // into the next test.
        for (HubConnection hub : hubs) {
            hub.stop();
        }
        // Runs what the stops posted to the main looper while this test still owns it.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Logs the user in as AppTest.logIn does, and ends the welcome screen once it has finished
     * itself, as Android would: else its receiver stays on the broadcasts of the next screens.
     */
    private HomeActivity logInAs(String key) throws Exception {
        // The details answer is one object inside one enclosing pair of characters; the email line
        // below strips the first and last character before parsing it.
        String user = post("User/GetUsersDetails", "iUserId", key);
        // setup() takes the welcome screen through create, start and resume, as a launch would.
        ActivityController<MainActivity> welcome = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = welcome.get();
        // The log-in button shows the form whose email and password fields are filled next.
        click(main.findViewById(R.id.login));
        ((EditText) main.findViewById(R.id.email)).setText(json(user.substring(1, user.length() - 1)).get("EmailID").getAsString());
        ((EditText) main.findViewById(R.id.password)).setText("Pass1234");
        click(main.findViewById(R.id.submit));
        // The app signals a successful log-in by starting the next activity; peek leaves that
        // intent in place for the build below.
        waitFor("home", () -> shadowOf(main).peekNextStartedActivity() != null);
        // The welcome screen must have finished itself; only then is it destroyed here, as Android
        // would destroy it.
        assertTrue(main.isFinishing());
        welcome.pause().stop().destroy();
        // Home is built from the intent the welcome screen started, so it gets the same extras,
        // and its controller is kept for leave.
        screens.add(Robolectric.buildActivity(HomeActivity.class, shadowOf(main).getNextStartedActivity()).setup());
        // started waits until home's banners are in, which means the answers home asked for on
        // start have arrived.
        return started((HomeActivity) screens.get(screens.size() - 1).get());
    }

    /**
     * Throws if the text is not a JSON object, which then fails the test where the answer was
     * read.
     */
    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** Reports a lost (or found) wallet of the colour as the report screens would; returns its case id. */
    private static String report(String key, boolean lost, String colour, String... images) throws IOException {
        // Each image becomes one object in the images array; with images "front.jpg" and
        // "back.jpg" this builds {"vImagePath":"front.jpg"},{"vImagePath":"back.jpg"}, and with
        // none the array stays empty.
        StringBuilder pictures = new StringBuilder();
        for (String image : images) {
            // A comma goes in only when the builder already holds an object, so the list has no
            // leading comma.
            pictures.append(pictures.length() > 0 ? "," : "").append("{\"vImagePath\":\"").append(image).append("\"}");
        }
        // For colour "Brown" the product is "Brown wallet", the description "Brown leather wallet"
        // and the location "MG Road, Bengaluru"; the tests later search rows and details for
        // exactly these texts.
        String body = "{\"_ProductDTO\":{\"iCategoryID\":\"2\",\"ProductName\":\"" + colour + " wallet\"},"
                + "\"ProductAttributesDTO_List\":[{\"iAttributeID\":\"3\",\"vValue\":\"" + colour + "\"}],"
                + "\"ProductImagesDTO_List\":[" + pictures + "],"
                + "\"" + (lost ? "_InsertLostCaseDTO" : "_InsertFoundCaseDTO") + "\":{\"iUserID\":\"" + key
                + "\",\"vDescription\":\"" + colour + " leather wallet\"},"
                + "\"LostLocationDTO_List\":[{\"vLocation\":\"MG Road, Bengaluru\"}]}";
        // The lost flag picks both the case object's name in the body and the path, so a found
        // case goes to AddFoundCase.
        Request request = new Request.Builder().url(server.url() + (lost ? "Case/AddLostCase" : "Case/AddFoundCase"))
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        // The server's answer carries the new case id in its message field, which is returned as
        // it stands.
        return json(new OkHttpClient().newCall(request).execute().body().string()).get("message").getAsString();
    }

    /** The owner claims the finder's found case for the lost one, as the claim screen would; returns the claim id. */
    private static String claim(String owner, String lostCase, String foundCase) throws IOException {
        // The claim is made on the finder's found case and names the owner's lost case; anything
        // but a true status fails the test here.
        assertTrue(post("Claim/ManageClaim", "Action", "Post", "iUserID", owner, "iCaseID", foundCase,
                "iLostCaseID", lostCase, "ClaimRemarks", "Mine: it has my card in it").contains("\"status\":true"));
        // The claim id is read back from the owner's lost-case search rather than from the claim's
        // answer, by matching the lost case's ID.
        for (JsonElement c : JsonParser.parseString(post("Case/AllSearchCaseMobile", "iUserID", owner, "bIsLost", "1")).getAsJsonArray()) {
            if (c.getAsJsonObject().get("ID").getAsString().equals(lostCase)) {
                return c.getAsJsonObject().get("iClaimId").getAsString();
            }
        }
        // Null when the lost case is not listed; the caller's later calls with that id then fail.
        return null;
    }

    /** A claim action of one party as its app would send it (Claim/ManageClaim). */
    private static void act(String user, String claimId, String action, String date) throws IOException {
        // The action doubles as the failure message, so a refused step names itself; the date text
        // goes unchanged into dMeetingScheduleOn, which is why callers pass it in each action's
        // own form.
        assertTrue(action, post("Claim/ManageClaim", "Action", action, "ID", claimId, "dMeetingScheduleOn", date,
                "iUserID", user).contains("\"status\":true"));
    }

    /** The chat screen's state of the claim for the user (Chat/DialogStatus). */
    private static JsonObject dialogStatus(String user, String claimId) throws IOException {
        // The singledata object is what the tests check, through its dMeetingScheduleOn and IsType
        // fields.
        return json(post("Chat/DialogStatus", "ClaimId", claimId, "iUserID", user)).getAsJsonObject("singledata");
    }

    /** The other party's app on the hub: what reaches it, and what it sends through it. */
    private final class OtherApp {
        /**
         * Filled by the hub handlers on the connection's thread and drained by the test thread
         * through next, so a blocking queue lets the test wait for a push.
         */
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();
        final HubProxy hub;
        final String key;

        /**
         * The key goes in the AuthToken query, so the server knows which user this connection is;
         * the empty logger drops the client's log.
         */
        OtherApp(String key) throws Exception {
            this.key = key;
            HubConnection connection = new HubConnection(server.url(), "AuthToken=" + key, true, (message, level) -> { });
            // Registered before start, so leave stops it even when starting or a later step
            // throws.
            hubs.add(connection);
            hub = connection.createHubProxy("PushNotification");
            // get() blocks until the connection is up; the handlers below are set before the
            // constructor returns, so pushes caused by the test after that reach them.
            connection.start(new ServerSentEventsTransport(connection.getLogger())).get();
            // Chat pushes keep only the message text, as in "Thank you! Can we meet?", dropping
            // sender, claim and name.
            hub.on("messageNotification", (String user, String message, String claimId, String name) -> received.add(message),
                    String.class, String.class, String.class, String.class);
            // Claim pushes keep only their status, such as "MeetingStatus", "MeetingReject" or
            // "CaseClose", which the tests compare.
            hub.on("meetingSchedule", (ChatStatusModel status) -> received.add(status.getstatus()), ChatStatusModel.class);
        }

        void say(String claimId, String message) throws Exception {
            // get() waits for the server to finish the call, so messages sent in a loop are stored
            // in their order before the owner's app asks for the history.
            hub.invoke("sendMessage", key, claimId, message, "").get();
        }

        String next() throws InterruptedException {
            // Waits up to ten seconds; on timeout it returns null, which the caller's comparison
            // then reports.
            return received.poll(10, TimeUnit.SECONDS);
        }
    }

    /**
     * A finger's tap on the view, a moment after the last one (else it makes a double tap), given
     * to the list or pager that holds it, so that their touch listeners see it as they would on a
     * phone; then the main looper runs.
     */
    private static void tap(View view) {
        // Advancing the looper clock half a second keeps this tap from pairing with the previous
        // one into a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View surface = view;
        // The view must sit inside a RecyclerView or a ClickableViewPager; the walk goes up parent
        // by parent until it meets the first one.
        while (!(surface instanceof RecyclerView || surface instanceof ClickableViewPager)) {
            surface = (View) surface.getParent();
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        // Window positions of the view and the surface are subtracted, so the event lands in the
        // surface's own coordinates.
        view.getLocationInWindow(at);
        surface.getLocationInWindow(origin);
        // The centre of the view: a view at (40, 300) sized 200 by 100 inside a surface at (0,
        // 200) gets x = 140 and y = 150.
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        // Both events share this down time; the up comes 50 ms later, so the gesture reads as one
        // short tap.
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the touch listeners posted, such as a fragment change.
        ShadowLooper.idleMainLooper();
    }

    /** The screen shown after the tap, checked for its kind and its key. */
    private static Fragment opens(HomeActivity home, View view, Class<? extends Fragment> screen, String key) throws Exception {
        // shown waits for the new screen's answers and returns the fragment in the activity's
        // fragment container.
        tap(view);
        Fragment shown = shown(home);
        assertEquals(screen, shown.getClass());
        // Each screen receives the case id or the claim id under "key", which is checked against
        // what the test expects.
        assertEquals(key, shown.getArguments().getString("key"));
        return shown;
    }

    /**
     * Goes back to My iLost, and waits for its list to be shown anew: on resume it sets its
     * adapter again, which takes down the rows and with them a tap given to them meanwhile.
     */
    private static void backToMyILost(HomeActivity home, RecyclerView list) throws Exception {
        // An array so the anonymous listener can change the count that the wait below reads.
        int[] removed = {0};
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Counts rows taken down; re-setting the adapter on resume detaches the old rows.
                removed[0]++;
            }
        });
        home.onBackPressed();
        // Waits until old rows went, new rows are in and layout is done, so a later tap lands on a
        // row of the new adapter.
        waitFor("the list shown anew", () -> removed[0] > 0 && list.getChildCount() > 0 && !list.isLayoutRequested());
    }

    /** The row of the list that shows the text, once it does. */
    private static View row(RecyclerView list, String text) throws Exception {
        View[] found = new View[1];
        // Scans every row on each pass until one shows the text, which also covers rows that
        // arrive with a late answer.
        waitFor("a row with " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // When several rows match, the last one in child order wins; a row found on an
                // earlier pass is kept.
                found[0] = texts(list.getChildAt(i)).contains(text) ? list.getChildAt(i) : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A dialog on screen that holds the view. */
    private static Dialog dialogWith(int id) throws Exception {
        Dialog[] found = new Dialog[1];
        waitFor("a dialog", () -> {
            // The list of shown dialogs also keeps dismissed ones, so isShowing filters them out;
            // the last match wins.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                found[0] = dialog.isShowing() && dialog.findViewById(id) != null ? dialog : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Reads the dialog's texts through its window's decor view, as for an activity.
     */
    private static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** Picks the day and time in the screen's date-time picker and presses its OK. */
    private static String pick(Fragment screen, int year, int month, int day, int hour, int minute) {
        // Runs the pending posts so the picker fragment tagged "dialog_time" has been added and
        // its dialog made.
        ShadowLooper.idleMainLooper();
        // The picker lives in the screen's child fragment manager; the cast expects it to show an
        // AlertDialog.
        AlertDialog picker = (AlertDialog) ((DialogFragment) screen.getChildFragmentManager().findFragmentByTag("dialog_time")).getDialog();
        ((DatePicker) find(picker.getWindow().getDecorView(), DatePicker.class)).updateDate(year, month, day);
        TimePicker time = (TimePicker) find(picker.getWindow().getDecorView(), TimePicker.class);
        time.setHour(hour);
        time.setMinute(minute);
        // The header is read before OK, which closes the dialog; for the values above it starts
        // "Schedule Delivery\n2030-01-15 15:30\n".
        String header = texts(picker);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        return header;
    }

    /**
     * Depth-first, in child order: the first view of the type is returned whether visible or not,
     * and null when none exists.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the claim's chat from the case's row in the list shown. */
    private static ChatFragment openChat(HomeActivity home, String caseName, String claimId) throws Exception {
        // The row of the case in the list on screen; its claimType button is what opens the chat.
        View row = row(home.findViewById(R.id.recyclerView), caseName);
        return (ChatFragment) opens(home, row.findViewById(R.id.claimType), ChatFragment.class, claimId);
    }

    /**
     * Three lost cases of one owner in three states: Tan with no claim, Brown claimed and open,
     * Black claimed and closed by the finder.
     */
    @Test
    public void myILostShowsEachCaseByStateAndItsButtonOpensTheChatTheClaimOrTheMatches() throws Exception {
        String owner = person("Owen");
        String finder = person("Fatima");
        String open = report(owner, true, "Tan");
        String claimed = report(owner, true, "Brown");
        String claimId = claim(owner, claimed, report(finder, false, "Brown"));
        String closed = report(owner, true, "Black");
        // act sends the finder's key in the date field for CaseClose, as the other close steps do.
        act(finder, claim(owner, closed, report(finder, false, "Black")), "CaseClose", finder);

        HomeActivity home = logInAs(owner);
        click(home.findViewById(R.id.ilost));
        assertTrue(shown(home) instanceof MyLostFragment);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Each row's state line is directly followed by its button's label.
        assertTrue(texts(row(list, "Brown wallet")).contains("Chat with the finder to arrange the return\nChat"));
        assertTrue(texts(row(list, "Black wallet")).contains("You got your item back\nView Claim"));
        assertTrue(texts(row(list, "Tan wallet")).contains("Looking for matching found items\nView Matches"));

        // The open claim's button opens the chat keyed by the claim id, while the other two open
        // screens keyed by the case id.
        opens(home, row(list, "Brown wallet").findViewById(R.id.claimType), ChatFragment.class, claimId);
        // Between taps the list is waited on, since going back rebuilds its rows and would drop a
        // tap given meanwhile.
        backToMyILost(home, list);
        opens(home, row(list, "Black wallet").findViewById(R.id.claimType), ClaimProductDetails.class, closed);
        backToMyILost(home, list);
        opens(home, row(list, "Tan wallet").findViewById(R.id.claimType), ProductScreen.class, open);
    }

    @Test
    public void myILostRowOpensTheCaseDetailsAndNoCasesShowTheEmptyText() throws Exception {
        String owner = person("Olga");
        String lost = report(owner, true, "Brown");
        HomeActivity home = logInAs(owner);
        click(home.findViewById(R.id.ilost));
        // Taken before the details open and checked after, when the list is behind the details
        // screen.
        View empty = home.findViewById(R.id.nodataText);
        opens(home, row(home.findViewById(R.id.recyclerView), "Brown wallet").findViewById(R.id.layout), ProductDetails.class, lost);
        // The empty text stays hidden while the list has rows.
        assertEquals(View.GONE, empty.getVisibility());

        // A second log-in in the same test, as a user who has no cases at all.
        HomeActivity nobody = logInAs(person("Nina"));
        click(nobody.findViewById(R.id.ilost));
        waitFor("the empty text", () -> nobody.findViewById(R.id.nodataText).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) nobody.findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void myIFoundSchedulesTheHandoverAndItsRowOpensTheChatAndTheDetails() throws Exception {
        String owner = person("Omar");
        String finder = person("Farah");
        // Two found cases of the finder: Brown gets the owner's claim, Tan stays unclaimed.
        String found = report(finder, false, "Brown");
        String claimId = claim(owner, report(owner, true, "Brown"), found);
        report(finder, false, "Tan");

        HomeActivity home = logInAs(finder);
        click(home.findViewById(R.id.found));
        MyFoundFragment screen = (MyFoundFragment) shown(home);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        View open = row(list, "Tan wallet");
        // An unclaimed row shows neither the chat button nor the schedule button.
        assertFalse(open.findViewById(R.id.claimType).isShown() || open.findViewById(R.id.schedule).isShown());
        View claimed = row(list, "Brown wallet");
        assertTrue(claimed.findViewById(R.id.claimType).isShown());

        // The row's schedule button opens the date-time picker handled by pick.
        tap(claimed.findViewById(R.id.schedule));
        assertTrue(pick(screen, 2030, 0, 15, 15, 30).startsWith("Schedule Delivery\n2030-01-15 15:30\n"));
        // The app toasts "done" once the server has taken the schedule.
        waitFor("done", () -> "done".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject forOwner = dialogStatus(owner, claimId);
        // The time picked as 15:30 comes back stored as "2030-01-15T15:30:00", and the owner's
        // status reads IsType 1 after the finder's proposal.
        assertEquals("2030-01-15T15:30:00", forOwner.get("dMeetingScheduleOn").getAsString());
        assertEquals(1, forOwner.get("IsType").getAsInt());

        opens(home, row(list, "Brown wallet").findViewById(R.id.claimType), ChatFragment.class, claimId);
        home.onBackPressed();
        opens(home, row(list, "Brown wallet").findViewById(R.id.layout), ProductDetails.class, found);
    }

    /**
     * Runs with German resources; the handover time sent must still reach the server in the same
     * form as in English.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void myIFoundSchedulesTheHandoverOnAPhoneSetToAnotherLanguage() throws Exception {
        String owner = person("Otis");
        String finder = person("Frida");
        String claimId = claim(owner, report(owner, true, "Red"), report(finder, false, "Red"));

        HomeActivity home = logInAs(finder);
        click(home.findViewById(R.id.found));
        MyFoundFragment screen = (MyFoundFragment) shown(home);
        tap(row(home.findViewById(R.id.recyclerView), "Red wallet").findViewById(R.id.schedule));
        pick(screen, 2030, 0, 15, 15, 30);
        waitFor("done", () -> "done".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2030-01-15T15:30:00", dialogStatus(owner, claimId).get("dMeetingScheduleOn").getAsString());
    }

    @Test
    public void myIFoundLeftBeforeItsRefreshFailsLeavesTheAppRunning() throws Exception {
        String finder = person("Fenna");
        report(finder, false, "Blue");
        HomeActivity home = logInAs(finder);
        // Both tabs are pressed on the bottom bar, as the user moves between the two lists.
        View bar = home.findViewById(R.id.bottombar);
        click(bar.findViewById(R.id.found));
        // The found list has loaded once, so the later visit is a refresh.
        row(home.findViewById(R.id.recyclerView), "Blue wallet");
        click(bar.findViewById(R.id.ilost));
        shown(home);
        String live = server.url();
        // the server answers with an error from now on
        System.setProperty("whatyoulost.server", live + "gone/");
        try {
            // the list's refresh goes out as it shows again, and the user leaves it before its answer
            bar.findViewById(R.id.found).performClick();
            // Steps the looper one task at a time, just until My iFound is the current screen, so
            // its refresh is sent but its answer not yet handled.
            while (!(home.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof MyFoundFragment)) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            bar.findViewById(R.id.ilost).performClick();
            waitFor("the answers", () -> true);
        } finally {
            // Restored in finally, so the server address of later tests does not depend on how
            // this one ended.
            System.setProperty("whatyoulost.server", live);
        }
        // The app still runs and shows My iLost after the failed refresh came back to a screen
        // that was left.
        assertTrue(shown(home) instanceof MyLostFragment);
    }

    @Test
    public void myIFoundOffersSchedulingAgainOnceAnAgreedHandoverIsRejected() throws Exception {
        String owner = person("Oscar");
        String finder = person("Fiona");
        String claimId = claim(owner, report(owner, true, "Brown"), report(finder, false, "Brown"));
        // The finder proposes with a date in space form, the owner accepts it in ISO form, each as
        // its own app sends it.
        act(finder, claimId, "MeetingScheduleMobile", "2030-01-15 15:30");
        act(owner, claimId, "MeetingSchedule", "2030-01-15T15:30:00");

        HomeActivity home = logInAs(finder);
        click(home.findViewById(R.id.found));
        // 15:30 shows in the row as "03:30 PM", in a twelve-hour form.
        View row = row(home.findViewById(R.id.recyclerView), "Collection on 15-Jan-2030 03:30 PM");
        // While a handover is agreed, the schedule button is hidden.
        assertFalse(row.findViewById(R.id.schedule).isShown());

        // The owner rejects while the list is on screen, so the shown row is out of date until the
        // list is shown again.
        act(owner, claimId, "MeetingReject", "2030-01-15T15:30:00");
        tap(row.findViewById(R.id.layout));
        waitFor("the case's details", () -> texts(home).contains("Location: MG Road, Bengaluru"));
        home.onBackPressed();
        row = row(home.findViewById(R.id.recyclerView), "Chat with the owner");
        // After going back the list is built anew, and the rejected handover offers scheduling
        // again.
        assertTrue(row.findViewById(R.id.schedule).isShown());
    }

    @Test
    public void myIFoundShowsACaseClosedSinceTheListOpenedAsItShowsOneClosedBefore() throws Exception {
        String owner = person("Olive");
        String finder = person("Felix");
        // One case is closed before log-in, the other agreed and then closed while its details are
        // open.
        act(finder, claim(owner, report(owner, true, "Black"), report(finder, false, "Black")), "CaseClose", finder);
        String claimId = claim(owner, report(owner, true, "Brown"), report(finder, false, "Brown"));
        act(finder, claimId, "MeetingScheduleMobile", "2030-01-15 15:30");
        act(owner, claimId, "MeetingSchedule", "2030-01-15T15:30:00");

        HomeActivity home = logInAs(finder);
        click(home.findViewById(R.id.found));
        RecyclerView list = home.findViewById(R.id.recyclerView);
        tap(row(list, "Collection on 15-Jan-2030 03:30 PM").findViewById(R.id.layout));
        waitFor("the case's details", () -> shown(home) instanceof ProductDetails);
        act(finder, claimId, "CaseClose", finder);
        home.onBackPressed();
        // A limit of -1 keeps trailing empty pieces, so the piece count is the number of matches
        // plus one: 3 pieces mean two rows read "Returned to its owner".
        waitFor("both cases closed", () -> texts(list).split("Returned to its owner", -1).length == 3);
        // A case closed while the list was hidden shows its schedule button the same way as one
        // closed before.
        assertEquals(row(list, "Black wallet").findViewById(R.id.schedule).isShown(),
                row(list, "Brown wallet").findViewById(R.id.schedule).isShown());
    }

    @Test
    public void caseDetailsShowTheCaseWithItsImagesAndTheClaimedCase() throws Exception {
        String owner = person("Otto");
        String finder = person("Fern");
        // The lost case has three images and the found case one, so each pager's count tells which
        // case it shows.
        String lost = report(owner, true, "Brown", "front.jpg", "back.jpg", "inside.jpg");
        String claimId = claim(owner, lost, report(finder, false, "Brown", "found.jpg"));
        act(finder, claimId, "MeetingStatus", "2030-01-15 15:30");
        act(owner, claimId, "MeetingSchedule", "2030-01-15T15:30:00");

        HomeActivity home = logInAs(owner);
        click(home.findViewById(R.id.ilost));
        RecyclerView list = home.findViewById(R.id.recyclerView);
        opens(home, row(list, "Brown wallet").findViewById(R.id.layout), ProductDetails.class, lost);
        waitFor("the case", () -> texts(home).contains("Brown wallet\nLocation: MG Road, Bengaluru"));
        String details = texts(home.findViewById(R.id.fragment));
        assertTrue(details, details.contains("Description: Brown leather wallet\nColour:\nBrown\nReported on: "));
        assertTrue(details, details.contains("Status: Collection on 15-Jan-2030 03:30 PM\nDelivery Scheduled on: 15-Jan-2030 03:30:00 PM"));
        ViewPager slider = home.findViewById(R.id.viewpager);
        // The slider holds the lost case's three images.
        assertEquals(3, slider.getAdapter().getCount());

        // Tapping the slider opens the zoom dialog, found by its pager.
        tap(slider);
        Dialog zoom = dialogWith(R.id.pager);
        ViewPager pages = zoom.findViewById(R.id.pager);
        assertEquals(3, pages.getAdapter().getCount());
        // Two steps back from the first page stay on page 0, and three steps forward stop on page
        // 2, the last of three.
        click(zoom.findViewById(R.id.prevPage));
        click(zoom.findViewById(R.id.prevPage));
        assertEquals(0, pages.getCurrentItem());
        click(zoom.findViewById(R.id.nextPage));
        click(zoom.findViewById(R.id.nextPage));
        click(zoom.findViewById(R.id.nextPage));
        assertEquals(2, pages.getCurrentItem());
        click(zoom.findViewById(R.id.closeZoom));
        assertFalse(zoom.isShowing());

        // Closing the claim makes the row's button open the claimed case instead of the chat.
        act(owner, claimId, "CaseClose", owner);
        backToMyILost(home, list);
        opens(home, row(list, "Brown wallet").findViewById(R.id.claimType), ClaimProductDetails.class, lost);
        waitFor("the claimed case", () -> texts(home.findViewById(R.id.fragment)).contains("Description: Brown leather wallet\nColour:\nBrown\nReported on: "));
        // The pager now holds one image, not the lost case's three.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertFalse(home.findViewById(R.id.statusLayout).isShown());
    }

    @Test
    public void theClaimedCaseShowsItsStatusRemarks() throws Exception {
        String owner = person("Odin");
        String finder = person("Fay");
        String lost = report(owner, true, "Grey");
        // The claim is closed by the finder before the owner logs in.
        act(finder, claim(owner, lost, report(finder, false, "Grey")), "CaseClose", finder);

        HomeActivity home = logInAs(owner);
        click(home.findViewById(R.id.ilost));
        opens(home, row(home.findViewById(R.id.recyclerView), "Grey wallet").findViewById(R.id.claimType), ClaimProductDetails.class, lost);
        waitFor("the claimed case", () -> texts(home.findViewById(R.id.fragment)).contains("Description: Grey leather wallet"));
        assertTrue(texts(home.findViewById(R.id.fragment)).contains("Status: Returned to its owner"));
    }

    @Test
    public void claimChatShowsTheHistoryAndItsMessagesGoBothWaysThroughTheHub() throws Exception {
        String owner = person("Oleg");
        String finder = person("Freya");
        String claimId = claim(owner, report(owner, true, "Brown"), report(finder, false, "Brown"));
        // The finder's hub is connected and the message sent before the owner logs in, so the chat
        // must load it as history.
        OtherApp finderApp = new OtherApp(finder);
        finderApp.say(claimId, "I found your wallet at the cafe");

        HomeActivity home = logInAs(owner);
        click(home.findViewById(R.id.ilost));
        openChat(home, "Brown wallet", claimId);
        // Each chat line shows the sender's first name, then the text.
        waitFor("the history", () -> texts(home).contains("Freya\nI found your wallet at the cafe"));

        ((EditText) home.findViewById(R.id.myMessage)).setText("Thank you! Can we meet?");
        click(home.findViewById(R.id.sendMessage));
        waitFor("the sent message", () -> texts(home).contains("Oleg\nThank you! Can we meet?"));
        // The owner's message reaches the finder's app through the hub.
        assertEquals("Thank you! Can we meet?", finderApp.next());

        finderApp.say(claimId, "Yes, tomorrow");
        // A message sent while the chat is open appears without reloading.
        waitFor("the reply", () -> texts(home).contains("Freya\nYes, tomorrow"));
    }

    @Test
    public void claimChatLoadsOlderPagesAtTheTopAndSendsNoEmptyMessage() throws Exception {
        String owner = person("Orla");
        String finder = person("Faye");
        String claimId = claim(owner, report(owner, true, "Brown"), report(finder, false, "Brown"));
        OtherApp finderApp = new OtherApp(finder);
        // 25 messages, more than one page.
        for (int i = 1; i <= 25; i++) {
            finderApp.say(claimId, "message " + i);
        }

        HomeActivity home = logInAs(owner);
        click(home.findViewById(R.id.ilost));
        openChat(home, "Brown wallet", claimId);
        RecyclerView messages = home.findViewById(R.id.recyclerView);
        // The first load holds the newest 20.
        waitFor("the newest page", () -> messages.getAdapter().getItemCount() == 20);
        // Scrolling near the top asks for older messages; the two seconds of looper time let the
        // delayed posts run.
        messages.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 20 plus the remaining 5 makes 25, so the whole history is loaded.
        waitFor("the older page", () -> messages.getAdapter().getItemCount() == 25);
        messages.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        assertTrue(texts(messages).contains("message 1\n"));

        ((EditText) home.findViewById(R.id.myMessage)).setText("");
        // An empty message adds no line and sends nothing to the hub.
        click(home.findViewById(R.id.sendMessage));
        assertEquals(25, messages.getAdapter().getItemCount());
        // Nothing reaches the finder's hub within a second.
        assertNull(finderApp.received.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void handoverProposedInTheChatIsAcceptedByTheOwnerAndClosedByTheFinder() throws Exception {
        String owner = person("Olive");
        String finder = person("Felix");
        String claimId = claim(owner, report(owner, true, "Brown"), report(finder, false, "Brown"));
        // The owner's hub receives the status pushes that the finder's steps cause.
        OtherApp ownerApp = new OtherApp(owner);

        HomeActivity home = logInAs(finder);
        click(home.findViewById(R.id.found));
        ChatFragment chat = openChat(home, "Brown wallet", claimId);
        // The chat's schedule view opens the same picker as the list.
        click(home.findViewById(R.id.schduleView));
        pick(chat, 2030, 0, 15, 15, 30);
        // The proposal reaches the owner as a MeetingStatus push.
        assertEquals("MeetingStatus", ownerApp.next());
        assertTrue(texts(dialogWith(R.id.ok)).contains("You requested collection"));
        assertTrue(texts(home).contains("You requested collection on 2030-01-15 15:30"));
        click(dialogWith(R.id.ok).findViewById(R.id.ok));

        // The owner accepts from the server side, and the finder's chat shows the acceptance in a
        // new dialog naming Olive.
        act(owner, claimId, "MeetingSchedule", "2030-01-15T15:30:00");
        waitFor("the acceptance", () -> texts(dialogWith(R.id.ok)).contains("Collection accepted by Olive"));
        assertTrue(texts(home).contains("Collection scheduled on 15-Jan-2030 03:30:00 PM"));
        click(dialogWith(R.id.ok).findViewById(R.id.ok));

        // The close button asks for confirmation; Returned closes the case.
        click(home.findViewById(R.id.close));
        Dialog close = dialogWith(R.id.accept);
        assertTrue(texts(close).contains("Have you returned the found product to its owner?\nCancel\nReturned"));
        click(close.findViewById(R.id.accept));
        assertTrue(texts(home).contains("Kudos for returning the product."));
        assertEquals("CaseClose", ownerApp.next());
        // After the close the owner's status reads IsType 3.
        assertEquals(3, dialogStatus(owner, claimId).get("IsType").getAsInt());
    }

    @Test
    public void handoverRejectedFromThePushedDialogThenAcceptedOnOpeningTheChatAndCollected() throws Exception {
        String owner = person("Odile");
        String finder = person("Finn");
        String claimId = claim(owner, report(owner, true, "Brown"), report(finder, false, "Brown"));
        OtherApp finderApp = new OtherApp(finder);

        HomeActivity home = logInAs(owner);
        click(home.findViewById(R.id.ilost));
        RecyclerView list = home.findViewById(R.id.recyclerView);
        openChat(home, "Brown wallet", claimId);
        // The finder proposes while the owner's chat is open, so the owner's app shows the request
        // dialog with its reject button.
        act(finder, claimId, "MeetingStatus", "2030-01-15 15:30");
        Dialog request = dialogWith(R.id.reject);
        // The full name joins the last name "Rao" that createUser gives every user.
        assertTrue(texts(request).contains("Finn Rao requested collection on 15-Jan-2030 03:30:00 PM"));
        click(request.findViewById(R.id.reject));
        // The rejection first reaches the finder's hub as MeetingReject, then as a chat line
        // naming the owner.
        assertEquals("MeetingReject", finderApp.next());
        waitFor("the rejection line", () -> texts(home).contains(") rejected by Odile"));
        assertTrue(finderApp.next().contains(") rejected by Odile"));
        assertEquals(0, dialogStatus(finder, claimId).get("IsType").getAsInt());

        // The chat is left before the second proposal, so the accept dialog must come from the
        // chat's status when it opens again.
        backToMyILost(home, list);
        act(finder, claimId, "MeetingStatus", "2030-01-16 10:00");
        // Cleared so next() sees only what follows the reopening.
        finderApp.received.clear();
        openChat(home, "Brown wallet", claimId);
        click(dialogWith(R.id.accept).findViewById(R.id.accept));
        assertEquals("MeetingSchedule", finderApp.next());
        waitFor("the close button", () -> home.findViewById(R.id.close).isShown());
        assertTrue(texts(home).contains("Collection request schedule on 16-Jan-2030 10:00:00 AM"));
        // After the owner's acceptance the finder's status reads IsType 2.
        assertEquals(2, dialogStatus(finder, claimId).get("IsType").getAsInt());

        click(home.findViewById(R.id.close));
        Dialog close = dialogWith(R.id.accept);
        assertTrue(texts(close).contains("Have you collected your lost product? \nCancel\nCollected"));
        click(close.findViewById(R.id.accept));
        assertTrue(texts(home).contains("Congrats! You've got your product."));
        // Polls the server until the close is stored.
        waitFor("the closed case", () -> dialogStatus(finder, claimId).get("IsType").getAsInt() == 3);
    }

    @Test
    public void handoverProposedOnAPhoneInGermanIsSent() throws Exception {
        String owner = person("Otto");
        String finder = person("Frieda");
        String claimId = claim(owner, report(owner, true, "Brown"), report(finder, false, "Brown"));
        OtherApp ownerApp = new OtherApp(owner);

        HomeActivity home = logInAs(finder);
        click(home.findViewById(R.id.found));
        ChatFragment chat = openChat(home, "Brown wallet", claimId);
        // The default locale is changed only around the picking and restored in finally, so later
        // tests run in their own locale.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            click(home.findViewById(R.id.schduleView));
            pick(chat, 2030, 0, 15, 15, 30);
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("MeetingStatus", ownerApp.next());
        // The request line still shows the time as "2030-01-15 15:30" under the German locale.
        waitFor("the request", () -> texts(home).contains("You requested collection on 2030-01-15 15:30"));
    }

    @Test
    public void aCaseClosedPushThatComesBeforeTheChatsStatusShowsTheClosedCase() throws Exception {
        String owner = person("Omar");
        String finder = person("Fatima");
        String claimId = claim(owner, report(owner, true, "Brown"), report(finder, false, "Brown"));
        // The whole claim, proposal, acceptance and close, is done before the owner logs in.
        act(finder, claimId, "MeetingStatus", "2030-01-15 15:30");
        act(owner, claimId, "MeetingSchedule", "2030-01-15 15:30");
        act(finder, claimId, "CaseClose", finder);

        HomeActivity home = logInAs(owner);
        // The chat is opened directly, without the list, and its transaction run at once so it is
        // attached before the broadcast is sent.
        home.replaceFragmentWithkey(new ChatFragment(), claimId, "");
        home.getSupportFragmentManager().executePendingTransactions();
        // the push of the closed case, as the app's messaging service hands it on, before the chat's status arrives
        LocalBroadcastManager.getInstance(home).sendBroadcastSync(new Intent("chatMsg")
                .putExtra("type", "caseClose").putExtra("claimId", claimId));
        // The chat shows the closed case even though the push came before its status answer.
        waitFor("the closed case", () -> texts(home).contains("Congrats! You've got your product."));
    }

    @Test
    public void myChatsListsTheClaimConversationsAndARowOpensItsChat() throws Exception {
        String owner = person("Ona");
        String finder = person("Flora");
        String claimId = claim(owner, report(owner, true, "Brown"), report(finder, false, "Brown"));

        HomeActivity home = logInAs(owner);
        // The user menu's action view opens a list whose rows include "My Chats".
        click(home.getMenu().findItem(R.id.user).getActionView());
        tap(row(home.findViewById(R.id.recyclerView), "My Chats"));
        assertTrue(shown(home) instanceof ChatWindow);
        // The conversation row shows the finder's full name and the case name.
        View conversation = row(home.findViewById(R.id.chatData), "Flora Rao\nBrown wallet");
        assertFalse(home.findViewById(R.id.nochatData).isShown());
        opens(home, conversation, ChatFragment.class, claimId);

        HomeActivity nobody = logInAs(person("Noor"));
        click(nobody.getMenu().findItem(R.id.user).getActionView());
        tap(row(nobody.findViewById(R.id.recyclerView), "My Chats"));
        // A user with no claims sees the empty text instead.
        waitFor("the empty text", () -> nobody.findViewById(R.id.nochatData).isShown());
    }
}
