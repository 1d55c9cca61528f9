/*
 * Robolectric tests that drive HomeActivity, ILostActivity and their fragments for users created
 * and logged in over HTTP against the server that AppTest exposes. The static helpers set up
 * server state first (a user, lost and found cases, a claim linking them), then the tests open a
 * screen, tap views, and check the shown fragment class, badge texts, started intents,
 * notifications or the server's reply. Local "chatMsg" broadcasts are captured in a live list so
 * that hub and Firebase pushes can be checked. user(name) must run before home(name), because home
 * only logs in with the credentials user created.
 */
package com.calvefen.whatyoulost;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvefen.whatyoulost.Fragments.HomeFragment;
import com.calvefen.whatyoulost.Fragments.MyLostFragment;
import com.calvefen.whatyoulost.Fragments.MyLostnFound.MyFoundFragment;
import com.calvefen.whatyoulost.Fragments.MyLostnFound.ProductDetails;
import com.calvefen.whatyoulost.Fragments.PlusButtonFragment;
import com.calvefen.whatyoulost.Fragments.UserView.MytagView;
import com.calvefen.whatyoulost.Fragments.UserView.Notification;
import com.calvefen.whatyoulost.Fragments.UserView.Profile;
import com.calvefen.whatyoulost.Fragments.commonInterface.AddToCart;
import com.calvefen.whatyoulost.Fragments.commonInterface.BuyProtection;
import com.calvefen.whatyoulost.Fragments.commonInterface.ChatFragment;
import com.calvefen.whatyoulost.Fragments.commonInterface.NotificationCommon;
import com.calvefen.whatyoulost.Fragments.commonInterface.RegistrationBenifits;
import com.calvefen.whatyoulost.Fragments.ifoundui.IFound;
import com.calvefen.whatyoulost.Fragments.ilostui.ProductScreen;
import com.calvefen.whatyoulost.Fragments.profileoption.ContactUs;
import com.calvefen.whatyoulost.notificationService.MyFirebaseMessaging;
import com.calvefen.whatyoulost.userInterFace.activitys.HomeActivity;
import com.calvefen.whatyoulost.userInterFace.activitys.ILostActivity;
import com.calvefen.whatyoulost.utility.Application;
import com.facebook.internal.FacebookInitProvider;
import com.freshchat.consumer.sdk.ConversationsActivity;
import com.freshchat.consumer.sdk.Freshchat;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home with its banners, badges, tutorial and tabs; the plus chooser; registration benefits; the
 * notifications inbox; hub and Firebase pushes; the support chat: a logged-in user against the
 * stand-in server.
 */
public class HomeTest extends AppTest {

    /**
     * Incremented before each createUser so that every user gets a different phone number. Because
     * it is static, the count carries on across all tests in this class within one JVM.
     */
    private static int users = 0;

    /** A new user on the server, logging in with name@home.example and password name + "1234"; returns the key. */
    private static String user(String name) throws IOException {
        createUser(name, name + "@home.example", String.format("93%08d", ++users), name + "1234");
        // The login request sends the email address in the MobileNo field, with the same password
        // that createUser was given.
        JsonObject login = JsonParser.parseString(post("User/Login", "MobileNo", name + "@home.example",
                "Password", name + "1234")).getAsJsonObject();
        // This Key is what the other helpers and server calls pass as iUserID or iUserId.
        return login.get("Key").getAsString();
    }

    /**
     * Creates no user. It only logs in as someone already registered through user(name) with the
     * same name, and returns the HomeActivity that logIn gives back.
     */
    private static HomeActivity home(String name) throws Exception {
        return logIn(name + "@home.example", name + "1234");
    }


    /** A lost or found black phone, as the wizards send it; returns the case id. */
    private static String addCase(String key, boolean lost) throws IOException {
        // The flag selects both the endpoint and the DTO key, _InsertLostCaseDTO or
        // _InsertFoundCaseDTO. The user key fills iUserID, and the reply's "message" field is
        // taken as the new case's id.
        return postJson(lost ? "Case/AddLostCase" : "Case/AddFoundCase", "{\"_ProductDTO\":{\"iCategoryID\":\"1\",\"ProductName\":\"Phone\"},"
                + "\"ProductAttributesDTO_List\":[{\"iAttributeID\":\"2\",\"vValue\":\"Black\"}],\"ProductImagesDTO_List\":[],"
                + "\"" + (lost ? "_InsertLostCaseDTO" : "_InsertFoundCaseDTO") + "\":{\"iUserID\":\"" + key
                + "\",\"vDescription\":\"A black phone\"},\"LostLocationDTO_List\":[{\"vLocation\":\"Pune\"}]}")
                .get("message").getAsString();
    }

    /**
     * The owner's lost phone, the finder's matching found one (the owner is told of the match) and
     * the owner's claim on it (the finder is told); returns the claim id.
     */
    private static String claim(String ownerKey, String finderKey) throws IOException {
        // The lost case must exist before the claim, because the claim names it as iLostCaseID
        // while iCaseID points at the finder's found case.
        String lost = addCase(ownerKey, true);
        String found = addCase(finderKey, false);
        post("Claim/ManageClaim", "Action", "Post", "iUserID", ownerKey, "iCaseID", found, "iLostCaseID", lost,
                "ClaimRemarks", "It has a crack on the back");
        // Takes the ClaimId of the first entry in the owner's chat box. This depends on a freshly
        // created owner whose only chat is this claim.
        return JsonParser.parseString(post("Chat/GetChatBox", "iUserID", ownerKey)).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("ClaimId").getAsString();
    }

    /**
     * Reads the badge from the currently shown fragment's view. Both INVISIBLE and GONE map to
     * "hidden", so a check for "1" keeps failing until the badge is both visible and showing that
     * text.
     */
    private static String badge(HomeActivity home, int id) throws Exception {
        TextView badge = shown(home).getView().findViewById(id);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "hidden";
    }

    /** Taps the view with a finger through the given parent, whose touch listeners (a list's rows) see it. */
    private static void tap(View through, View view) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationOnScreen(at);
        through.getLocationOnScreen(origin);
        // Converts the target's screen position to coordinates inside the parent and aims at its
        // centre. For example, a 40x20 view at screen (100,300) inside a parent at (0,200) gives
        // x=120 and y=110.
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The touch is dispatched through the parent rather than through performClick, so a
        // RecyclerView's item touch listeners receive both the down and the up event at the same
        // point.
        through.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        through.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work that the tap posted to the main looper, so the new fragment or screen is
        // in place before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search of the view tree that returns the first TapTargetView it meets, or null.
     * Leaf views skip the loop, because its condition checks for ViewGroup on every pass.
     */
    private static TapTargetView tutorial(View view) {
        if (view instanceof TapTargetView) {
            return (TapTargetView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TapTargetView found = tutorial(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void settle() {
        // Moves the main looper's clock forward one second, which runs delayed tasks such as a
        // tutorial step that is shown after a pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Collects the app's local "chatMsg" broadcasts. */
    private static List<Intent> listen(Context context) {
        List<Intent> heard = new ArrayList<>();
        // The receiver is registered with LocalBroadcastManager for the "chatMsg" action only. It
        // appends to the list that is returned, so the caller sees later broadcasts in that list
        // and can clear it between phases.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter("chatMsg"));
        return heard;
    }

    private static Intent heard(List<Intent> heard, String type) {
        for (Intent intent : heard) {
            // Writing type.equals(...) means an intent that has no "type" extra simply does not
            // match. The first match in arrival order wins, and null is returned if nothing
            // matches.
            if (type.equals(intent.getStringExtra("type"))) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void homeShowsTheBannersTheServersCountsAndTheTutorialOnce() throws Exception {
        String mira = user("mira");
        // A cart line with quantity 2 is expected to make the cart badge read "2". The claim that
        // follows sends mira one match notification, which should make the bell badge read "1".
        post("Cart/AddToCart", "Action", "Post", "iUserId", mira, "Id", "1", "iCategoryTagID", "1", "Quantity", "2");
        claim(mira, user("finn"));
        HomeActivity home = home("mira");
        ViewPager banners = home.findViewById(R.id.viewpager);
        waitFor("the banners", () -> banners.getAdapter().getCount() == 3);
        assertTrue(texts(banners).contains("Tag what you own"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.indicator).getVisibility());
        waitFor("the counts", () -> badge(home, R.id.notificationCount).equals("1") && badge(home, R.id.cartCount).equals("2"));

        View bar = home.findViewById(R.id.bottombar);
        View page = shown(home).getView();
        // The targets are tapped in the order in which the tutorial presents them. The first four
        // are in the bottom bar and the last three in the home page. Each tap goes through the
        // TapTargetView that is currently shown, and settle lets the next step appear.
        for (View target : new View[]{bar.findViewById(R.id.add), bar.findViewById(R.id.found), bar.findViewById(R.id.ilost),
                bar.findViewById(R.id.mytag), page.findViewById(R.id.profile), page.findViewById(R.id.notification),
                page.findViewById(R.id.addCart)}) {
            settle();
            tap(tutorial(home.getWindow().getDecorView()), target);
        }
        settle();
        // After all seven steps the overlay is gone. A second HomeActivity built from scratch
        // shows no overlay either, so completing the tutorial is remembered beyond the activity
        // instance.
        assertNull(tutorial(home.getWindow().getDecorView()));
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        assertNull(tutorial(again.getWindow().getDecorView()));
    }

    @Test
    public void bottomTabsToolbarBadgesAndBackLeadHome() throws Exception {
        user("tara");
        HomeActivity home = home("tara");
        View bar = home.findViewById(R.id.bottombar);
        // The tabs array and the screens array are parallel: each tab click must leave the
        // fragment at the same index on screen. The last click, home, returns to HomeFragment.
        int[] tabs = {R.id.ilost, R.id.found, R.id.mytag, R.id.add, R.id.home};
        Class<?>[] screens = {MyLostFragment.class, MyFoundFragment.class, MytagView.class, PlusButtonFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(bar.findViewById(tabs[i]));
            assertEquals(screens[i], shown(home).getClass());
        }

        // The I-lost tab is selected first, so every back press in the loop below must return to
        // MyLostFragment rather than to home.
        click(bar.findViewById(R.id.ilost));
        int[] badges = {R.id.notification, R.id.cart, R.id.user};
        Class<?>[] opened = {Notification.class, AddToCart.class, Profile.class};
        for (int i = 0; i < badges.length; i++) {
            click(home.getMenu().findItem(badges[i]).getActionView());
            assertEquals(opened[i], shown(home).getClass());
            home.onBackPressed();
            ShadowLooper.idleMainLooper();
            assertEquals(MyLostFragment.class, shown(home).getClass());
        }

        // Back from a tab leads home. The first back on home only shows the toast and starts
        // nothing. The second back starts an intent with the home category, which leaves the app.
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(HomeFragment.class, shown(home).getClass());
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onBackPressed();
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void aTurnedScreenKeepsItsTab() throws Exception {
        user("uma");
        home("uma");
        // Home opened again for the logged-in user, as the launcher would.
        ActivityController<HomeActivity> opened = Robolectric.buildActivity(HomeActivity.class).setup();
        // Switches the freshly built activity to the My-tag tab. recreate then rebuilds the
        // activity, and the same tab must still be shown afterwards.
        click(started(opened.get()).findViewById(R.id.bottombar).findViewById(R.id.mytag));
        assertEquals(MytagView.class, shown(opened.get()).getClass());
        opened.recreate();
        assertEquals(MytagView.class, shown(opened.get()).getClass());
    }

    @Test
    public void plusChooserStartsILostAndOpensIFound() throws Exception {
        user("ivan");
        HomeActivity home = home("ivan");
        click(home.findViewById(R.id.bottombar).findViewById(R.id.add));
        click(home.findViewById(R.id.ilost));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ILostActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ilost", started.getStringExtra("activity"));
        click(home.findViewById(R.id.ifound));
        assertEquals(IFound.class, shown(home).getClass());
    }

    @Test
    public void aBannerOpensItsPlanWhoseButtonBuysAndHomeReturns() throws Exception {
        user("bela");
        HomeActivity home = home("bela");
        ViewPager banners = home.findViewById(R.id.viewpager);
        waitFor("the banners", () -> banners.getAdapter().getCount() == 3);
        // Jumps to the second banner without animation. The ViewPager's children are not in item
        // order, so the loop finds the banner by its text before clicking its button.
        banners.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < banners.getChildCount(); i++) {
            if (texts(banners.getChildAt(i)).startsWith("Report a lost item")) {
                click(banners.getChildAt(i).findViewById(R.id.buyProtection));
            }
        }
        assertEquals(RegistrationBenifits.class, shown(home).getClass());
        RecyclerView plans = shown(home).getView().findViewById(R.id.recyclerView);
        waitFor("the plans", () -> plans.getChildCount() > 0);
        assertTrue(texts(plans.getChildAt(0)).startsWith("Report a lost item"));

        // The buy button responds to a touch sent through the plans list, so it is pressed with
        // tap. Back from the shop returns to the plans, and their home button must clear the whole
        // back stack.
        tap(plans, plans.getChildAt(0).findViewById(R.id.buyButton));
        assertEquals(BuyProtection.class, shown(home).getClass());
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        click(shown(home).getView().findViewById(R.id.home));
        assertEquals(HomeFragment.class, shown(home).getClass());
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void thePlansShowEachPlanOnceOnComingBackFromTheShop() throws Exception {
        user("pia");
        HomeActivity home = home("pia");
        home.replaceFragmentWithkey(new RegistrationBenifits(), "0", "");
        RecyclerView plans = shown(home).getView().findViewById(R.id.recyclerView);
        waitFor("the plans", () -> plans.getChildCount() > 0);
        // The item count taken before opening the shop must equal the count after coming back. If
        // the plans were appended a second time on return, the count would be twice as large.
        int count = plans.getAdapter().getItemCount();
        tap(plans, plans.getChildAt(0).findViewById(R.id.buyButton));
        assertEquals(BuyProtection.class, shown(home).getClass());
        home.onBackPressed();
        assertEquals(RegistrationBenifits.class, shown(home).getClass());
        RecyclerView again = shown(home).getView().findViewById(R.id.recyclerView);
        waitFor("the plans again", () -> again.getChildCount() > 0);
        assertEquals(count, again.getAdapter().getItemCount());
    }

    @Test
    public void theBellResetsTheCountListsWhatOthersDidAndATapReadsAndOpensIt() throws Exception {
        // fern is the finder, so the owner's claim sends her one notification, and the bell badge
        // is expected to read "1".
        String claim = claim(user("owen"), user("fern"));
        HomeActivity home = home("fern");
        waitFor("the count", () -> badge(home, R.id.notificationCount).equals("1"));
        click(shown(home).getView().findViewById(R.id.notification));
        // Opening the inbox must store "0" in the stored notificationCount value and also reset
        // the server's own count to 0 for the logged-in key.
        waitFor("the reset", () -> "0".equals(Application.shardPref.getString("notificationCount", "")));
        assertEquals(0, postJson("PushNotification/CountNotification", "{\"iUserID\":\""
                + Application.shardPref.getString("Key", "") + "\"}").get("Count").getAsInt());
        assertEquals(Notification.class, shown(home).getClass());
        RecyclerView list = shown(home).getView().findViewById(R.id.recyclerView);
        waitFor("the list", () -> list.getChildCount() == 1);
        assertTrue(texts(list).contains("owen Rao claimed the Phone you found: It has a crack on the back"));

        // Tapping the row opens the chat for the claim, passing the claim id as the fragment's
        // "key" argument. The server then marks the first notification as read.
        tap(list, list.getChildAt(0));
        assertEquals(ChatFragment.class, shown(home).getClass());
        assertEquals(claim, shown(home).getArguments().getString("key"));
        waitFor("the read mark", () -> postJson("PushNotification/Notification", "{\"iUserID\":\""
                + Application.shardPref.getString("Key", "") + "\"}").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("bisRead").getAsBoolean());
    }

    @Test
    public void theILostMenuInboxListsTheSameAndOpensMatchesAndAnEmptyInboxSaysSo() throws Exception {
        user("ugo");
        // This activity is used only to check the empty-inbox text. home("lena") afterwards logs
        // lena in, so the ILostActivity built next shows her inbox.
        HomeActivity empty = home("ugo");
        click(shown(empty).getView().findViewById(R.id.notification));
        waitFor("the empty inbox", () -> texts(empty).contains("You have no notifications."));

        claim(user("lena"), user("fred"));
        home("lena");
        ILostActivity ilost = Robolectric.buildActivity(ILostActivity.class,
                new Intent().putExtra("activity", "ilost")).setup().get();
        shadowOf(ilost).clickMenuItem(R.id.notification);
        ShadowLooper.idleMainLooper();
        Fragment inbox = ilost.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals(NotificationCommon.class, inbox.getClass());
        RecyclerView list = inbox.getView().findViewById(R.id.recyclerView);
        waitFor("the list", () -> list.getChildCount() == 1);
        // lena is the owner, so her single notification is the match message. Tapping it opens
        // ProductScreen in the same activity's fragment container.
        assertTrue(texts(list).contains("A found Phone may be the one you lost"));
        tap(list, list.getChildAt(0));
        assertEquals(ProductScreen.class, ilost.getSupportFragmentManager().findFragmentById(R.id.fragment).getClass());
    }

    @Test
    public void theILostMenuInboxShowsEachNotificationOnceOnComingBack() throws Exception {
        claim(user("nina"), user("nils"));
        home("nina");
        ILostActivity ilost = Robolectric.buildActivity(ILostActivity.class,
                new Intent().putExtra("activity", "ilost")).setup().get();
        shadowOf(ilost).clickMenuItem(R.id.notification);
        ShadowLooper.idleMainLooper();
        RecyclerView list = ilost.getSupportFragmentManager().findFragmentById(R.id.fragment).getView().findViewById(R.id.recyclerView);
        waitFor("the list", () -> list.getChildCount() == 1);
        tap(list, list.getChildAt(0));
        assertEquals(ProductScreen.class, shown(ilost).getClass());
        // After back from ProductScreen the inbox reloads, and it must still hold exactly one item
        // rather than the earlier item plus a reloaded copy.
        ilost.onBackPressed();
        Fragment inbox = shown(ilost);
        assertEquals(NotificationCommon.class, inbox.getClass());
        RecyclerView again = inbox.getView().findViewById(R.id.recyclerView);
        waitFor("the list again", () -> again.getChildCount() > 0);
        assertEquals(1, again.getAdapter().getItemCount());
    }

    @Test
    public void hubPushesReachTheBadgesAndTheChatAndTheHubReconnects() throws Exception {
        String owner = user("olga");
        String claim = claim(owner, user("pia"));
        HomeActivity home = home("pia");
        List<Intent> heard = listen(home);
        // A second hub client that authenticates with the owner's key through the AuthToken query
        // string and discards its log. get() blocks until the connection has started, so the
        // invoke that follows does not run before the connection is up.
        HubConnection olgasPhone = new HubConnection(server.url(), "AuthToken=" + owner, true, (String message, LogLevel level) -> { });
        HubProxy hub = olgasPhone.createHubProxy("PushNotification");
        olgasPhone.start(new ServerSentEventsTransport(olgasPhone.getLogger())).get();

        // The arguments are sender key, claim id, text and sender name. pia should receive them as
        // a getchatmessage broadcast with matching extras, and her bell badge should move from "1"
        // to "2".
        hub.invoke("sendMessage", owner, claim, "Where can we meet?", "olga").get();
        waitFor("the chat line", () -> heard(heard, "getchatmessage") != null);
        Intent line = heard(heard, "getchatmessage");
        assertEquals("Where can we meet?", line.getStringExtra("message"));
        assertEquals(claim, line.getStringExtra("claimId"));
        assertEquals(owner, line.getStringExtra("userid"));
        waitFor("the badge", () -> badge(home, R.id.notificationCount).equals("2"));

        // Setting a meeting time on the claim through the REST call must also reach pia, as a
        // deliverStatus broadcast carrying status MeetingStatus and the claim id.
        post("Claim/ManageClaim", "Action", "MeetingStatus", "ID", claim, "iUserID", owner, "dMeetingScheduleOn", "2031-05-06 10:30");
        waitFor("the meeting", () -> heard(heard, "deliverStatus") != null);
        assertEquals("MeetingStatus", heard(heard, "deliverStatus").getStringExtra("status"));
        assertEquals(claim, heard(heard, "deliverStatus").getStringExtra("claimId"));

        ((Application) home.getApplication()).stopHub();
        heard.clear();
        waitFor("the hub again", () -> heard(heard, "getConnectionStatus") != null
                && "2".equals(heard.get(heard.size() - 1).getStringExtra("connectionStatus")));
        hub.invoke("sendMessage", owner, claim, "At the station?", "olga").get();
        waitFor("the next line", () -> heard(heard, "getchatmessage") != null);
        // Stops the owner's connection so that it does not outlive the test.
        olgasPhone.stop();
    }

    @Test
    public void pushMessagesBroadcastAndNotifyAndTheirTapOpensTheScreen() throws Exception {
        String claim = claim(user("rosa"), user("sam"));
        HomeActivity home = home("sam");
        List<Intent> heard = listen(home);
        // the host installs the Facebook SDK's init provider that the manifest declares; Robolectric installs none
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.calvefen.whatyoulost.FacebookInitProvider");
        MyFirebaseMessaging fcm = Robolectric.setupService(MyFirebaseMessaging.class);
        NotificationManager notifications = home.getSystemService(NotificationManager.class);

        // A chat push both broadcasts the message and posts notification 104 titled with the
        // sender. Building HomeActivity from that notification's saved intent opens the chat for
        // the claim.
        fcm.onMessageReceived(new RemoteMessage.Builder("app").addData("data", "{\"type\":\"getchatmessage\","
                + "\"title\":\"rosa\",\"body\":\"Is it yours?\",\"userId\":\"7\",\"claimId\":\"" + claim
                + "\",\"message\":\"Is it yours?\",\"name\":\"rosa\"}").build());
        ShadowLooper.idleMainLooper();
        assertEquals("Is it yours?", heard(heard, "getchatmessage").getStringExtra("message"));
        android.app.Notification shown = shadowOf(notifications).getNotification(104);
        assertEquals("rosa", shown.extras.getString(android.app.Notification.EXTRA_TITLE));
        HomeActivity opened = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        assertEquals(ChatFragment.class, shown(opened).getClass());
        assertEquals(claim, shown(opened).getArguments().getString("key"));

        // "CaseProductDetails-12" opens ProductDetails, and the text after the hyphen, "12",
        // becomes its "key" argument. Notification 104 is replaced, so its content intent now
        // leads there.
        fcm.onMessageReceived(new RemoteMessage.Builder("app").addData("data", "{\"type\":\"notificationCount\","
                + "\"title\":\"New\",\"body\":\"A match\",\"count\":\"5\",\"Redirecturl\":\"CaseProductDetails-12\"}").build());
        waitFor("the count", () -> badge(home, R.id.notificationCount).equals("5"));
        opened = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(shadowOf(notifications).getNotification(104).contentIntent).getSavedIntent()).setup().get();
        assertEquals(ProductDetails.class, shown(opened).getClass());
        assertEquals("12", shown(opened).getArguments().getString("key"));

        // A push with an empty type is still routed by Redirecturl. "CaseClose-" followed by the
        // claim id is broadcast as caseClose with that claim id.
        fcm.onMessageReceived(new RemoteMessage.Builder("app").addData("data", "{\"type\":\"\",\"title\":\"Closed\","
                + "\"body\":\"rosa closed the case\",\"Redirecturl\":\"CaseClose-" + claim + "\"}").build());
        ShadowLooper.idleMainLooper();
        assertEquals(claim, heard(heard, "caseClose").getStringExtra("claimId"));

        heard.clear();
        // A Freshchat-marked message sends no chatMsg broadcast and does not replace notification
        // 104, which still holds the case-close text. The manager ends with two entries, one of
        // them under 104.
        fcm.onMessageReceived(new RemoteMessage.Builder("app").addData(Freshchat.MESSAGE_MARKER, "How can we help?").build());
        ShadowLooper.idleMainLooper();
        assertTrue(heard.isEmpty());
        assertEquals("rosa closed the case", shadowOf(notifications).getNotification(104)
                .extras.getString(android.app.Notification.EXTRA_TEXT));
        assertEquals(2, shadowOf(notifications).size());

        fcm.onNewToken("token-1");
        // A refreshed Firebase token is stored under firebase_token.
        assertEquals("token-1", Application.shardPref.getString("firebase_token", ""));
    }

    @Test
    public void everyChatButtonOpensTheSupportChatWithTheUser() throws Exception {
        user("vera");
        HomeActivity home = home("vera");
        // Parallel arrays: null keeps the home page itself. Each other entry is swapped in first,
        // and then the button at the same index must start ConversationsActivity. The last check
        // shows that the support chat sees the user's name.
        Fragment[] screens = {null, new Profile(), new MytagView(), new AddToCart(), new ContactUs()};
        int[] buttons = {R.id.chat, R.id.freshChat, R.id.freshChat, R.id.freshChat, R.id.chat};
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] != null) {
                home.replaceFragment(screens[i]);
                ShadowLooper.idleMainLooper();
            }
            click(shown(home).getView().findViewById(buttons[i]));
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(ConversationsActivity.class.getName(), started.getComponent().getClassName());
        }
        ConversationsActivity chat = Robolectric.buildActivity(ConversationsActivity.class).setup().get();
        assertTrue(texts(chat).contains("vera"));
    }
}
