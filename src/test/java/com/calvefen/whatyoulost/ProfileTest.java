/*
 * Tests the Profile screen of HomeActivity and the screens it opens. Each test creates users, logs
 * in through the app and taps profile menu rows by position, then checks the shown fragment,
 * started intents, dialog texts and the user record the server stores. A static counter gives each
 * new user a distinct email and phone. Server records are read back through User/GetUsersDetails
 * with the key from Application.shardPref. Some tests pause and resume the activity, or run the
 * main looper one task at a time, to check answers that arrive while the screen is not in front.
 */
package com.calvefen.whatyoulost;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.calvefen.whatyoulost.Fragments.FirstFragment;
import com.calvefen.whatyoulost.Fragments.UserView.MytagView;
import com.calvefen.whatyoulost.Fragments.UserView.Profile;
import com.calvefen.whatyoulost.Fragments.commonInterface.ChatWindow;
import com.calvefen.whatyoulost.Fragments.commonInterface.EditProfile;
import com.calvefen.whatyoulost.Fragments.profileoption.AddTestimonial;
import com.calvefen.whatyoulost.Fragments.profileoption.ContactUs;
import com.calvefen.whatyoulost.Fragments.profileoption.MyOrder;
import com.calvefen.whatyoulost.Fragments.profileoption.Privacy;
import com.calvefen.whatyoulost.fragments.commonInterface.SuccessStories;
import com.calvefen.whatyoulost.fragments.corporatefragments.ProductDescription;
import com.calvefen.whatyoulost.userInterFace.activitys.HomeActivity;
import com.calvefen.whatyoulost.userInterFace.activitys.MainActivity;
import com.calvefen.whatyoulost.utility.Application;
import com.freshchat.consumer.sdk.ConversationsActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile hub and what it opens: edit profile and photo, testimonial, contact us, privacy and terms, share, log out. */
public class ProfileTest extends AppTest {

    /**
     * Counts the users this class creates. It is static and never reset, so it keeps growing
     * across the class's tests and later tests read its current value for the last user.
     */
    private static int users;

    /** A new user (name Meera, last name Rao), logged in through the app's own screens, on Profile opened from the toolbar badge. */
    private static HomeActivity profileOfNewUser() throws Exception {
        // Incremented before use, so the first user is number 1.
        users++;
        createUser("meera", "meera" + users + "@example.com", phoneOf(users), "Secret12");
        HomeActivity home = logIn("meera" + users + "@example.com", "Secret12");
        // Profile is opened through the action view of the R.id.user options menu item, not by a
        // menu click.
        click(MenuItemCompat.getActionView(shadowOf(home).getOptionsMenu().findItem(R.id.user)));
        assertTrue(shown(home) instanceof Profile);
        return home;
    }

    private static String phoneOf(int user) {
        // Adding 10000 keeps five digits after the 90000 prefix while user is below 90000. User 3
        // gives 9000010003, and phoneOf(3 + 500) gives 9000010503.
        return "90000" + (10000 + user);
    }

    /** Taps the row at this position of the profile menu, as a finger would. */
    private static void tapRow(HomeActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Scrolls first so the row's view holder exists; findViewHolderForAdapterPosition returns
        // null for rows that are not laid out.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The row's centre in list coordinates, because the row's position is relative to the
        // list.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN then UP at one point 50 ms apart reads as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads every row's title in adapter order, scrolling to each one so off-screen rows are bound
     * before they are read.
     */
    private static List<String> rows(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** The texts of the dialog on top, or "" when none shows. */
    private static String dialog() {
        // The latest dialog may already be dismissed; only a showing one counts, otherwise the
        // result is "".
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The server's record of the user as raw text, checked with contains against its JSON fields.
     */
    private static String user(String key) throws Exception {
        return post("User/GetUsersDetails", "Action", "Get", "iUserId", key);
    }

    private static String key() {
        // Returns "" when no session key is stored.
        return Application.shardPref.getString("Key", "");
    }

    @Test
    public void profileShowsTheUserAndEachMenuEntryOpensItsScreen() throws Exception {
        HomeActivity home = profileOfNewUser();
        // The first name was created in lowercase, but the header shows it with a capital first
        // letter.
        assertEquals("Meera", ((TextView) home.findViewById(R.id.userName)).getText().toString());
        assertEquals("ME", ((TextView) home.findViewById(R.id.profileText)).getText().toString());
        assertEquals(Arrays.asList("My Information", "My Chats", "My Orders", "Add Testimonial", "Listed Property",
                "Others", "Privacy Policy", "T & C", "Contact Us", "Log Out", "Social Media",
                "Follow us on Facebook", "Follow us on Instagram", "Share the App"), rows(home));

        // Rows 0 to 8 map to the fragment each should open. A null entry (My Information, and the
        // Others heading) means the tap leaves Profile in place.
        Class<?>[] screens = {null, ChatWindow.class, MyOrder.class, AddTestimonial.class, MytagView.class, null,
                Privacy.class, Privacy.class, ContactUs.class};
        for (int position = 0; position < screens.length; position++) {
            tapRow(home, position);
            if (screens[position] == null) {
                assertTrue(shown(home) instanceof Profile);
                continue;
            }
            assertEquals(screens[position], shown(home).getClass());
            // Back returns to Profile before the next row is tapped, which the loop asserts each
            // time.
            home.onBackPressed();
            assertTrue(shown(home) instanceof Profile);
        }

        // Rows 11 to 13 start outside activities; row 10, the Social Media heading, is not tapped.
        tapRow(home, 11);
        assertEquals(Uri.parse("https://www.facebook.com/tagapppage/"), shadowOf(home).getNextStartedActivity().getData());
        tapRow(home, 12);
        Intent browse = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(Uri.parse("https://instagram.com/tagapppage"), browse.getData());
        tapRow(home, 13);
        // Share the App starts a wrapper intent, and the ACTION_SEND to check is its EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://tagapp.example/scantag/share"));

        click(home.findViewById(R.id.freshChat));
        assertEquals(ConversationsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home.findViewById(R.id.edit));
        assertTrue(shown(home) instanceof EditProfile);
    }

    @Test
    public void privacyAndTermsShowTheirPages() throws Exception {
        HomeActivity home = profileOfNewUser();
        tapRow(home, 6);
        // Privacy and T & C both open the Privacy fragment, which loads a different page into its
        // WebView and shows a different title.
        assertEquals("https://tagapp.example/Privacy/_PrivacyPartial", shadowOf((WebView) home.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(texts(home).contains(home.getString(R.string.privacy_title)));
        // The screen's own back button returns to Profile before row 7 is tapped.
        click(home.findViewById(R.id.backPressed));
        tapRow(home, 7);
        assertEquals("https://tagapp.example/Terms/_TermsPartial", shadowOf((WebView) home.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(texts(home).contains(home.getString(R.string.privacy_terms_title)));
    }

    /** Opens EditProfile from Profile and waits for the user's details to fill it. */
    private static void editProfile(HomeActivity home) throws Exception {
        click(home.findViewById(R.id.edit));
        // An empty name field means the user's details have not arrived yet.
        waitFor("the user's details", () -> ((EditText) home.findViewById(R.id.name)).length() > 0);
    }

    @Test
    public void editProfileWithTheSamePhoneSavesAndShowsTheChanges() throws Exception {
        HomeActivity home = profileOfNewUser();
        editProfile(home);
        assertEquals("meera" + users + "@example.com", ((EditText) home.findViewById(R.id.email)).getText().toString());
        assertEquals(phoneOf(users), ((EditText) home.findViewById(R.id.phone)).getText().toString());
        // The form shows the birth date with slashes. The server stores it as 02-01-1990 (checked
        // below), with dashes and the first two fields swapped.
        assertEquals("01/02/1990", ((TextView) home.findViewById(R.id.dateOfBirth)).getText().toString());

        type(home, R.id.name, "Meenakshi");
        type(home, R.id.lastname, "Iyer");
        click(home.findViewById(R.id.male));
        click(home.findViewById(R.id.update));
        waitFor("the answer", () -> dialog().contains("Profile updated"));
        String stored = user(key());
        assertTrue(stored, stored.contains("\"vName\":\"Meenakshi\"") && stored.contains("\"vLastname\":\"Iyer\"")
                && stored.contains("\"vGender\":\"Male\"") && stored.contains("\"dDateOfBirth\":\"02-01-1990\""));

        // Clearing the name and then pressing OK on the success dialog shows the form reloaded
        // from the server, with the saved name back in it.
        type(home, R.id.name, "");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        waitFor("the reload", () -> ((EditText) home.findViewById(R.id.name)).getText().toString().equals("Meenakshi"));
        assertEquals("Iyer", ((EditText) home.findViewById(R.id.lastname)).getText().toString());
        // The initials label still reads ME after the name change.
        assertEquals("ME", ((TextView) home.findViewById(R.id.profileText)).getText().toString());
        home.onBackPressed();
        assertTrue(shown(home) instanceof Profile);
        // Going back shows Profile with the updated name in its header.
        assertEquals("Meenakshi", ((TextView) home.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void editProfileOpensForAUserWithoutABirthDate() throws Exception {
        // Counted by hand, because this user is created by a direct post rather than through
        // profileOfNewUser.
        users++;
        // A social sign-up sends no birth date.
        post("User/ManageUser", "Action", "Post", "vName", "meera", "EmailID", "meera" + users + "@example.com",
                "Password", "Secret12", "MobileNo", phoneOf(users), "vGender", "Female", "dDateOfBirth", "",
                "iRoleID", "3", "vRegistrationMode", "Google", "vLastname", "Rao", "vImagePath", "");
        HomeActivity home = logIn("meera" + users + "@example.com", "Secret12");
        click(MenuItemCompat.getActionView(shadowOf(home).getOptionsMenu().findItem(R.id.user)));
        editProfile(home);
        // A record with no birth date opens the form with an empty date field.
        assertEquals("", ((TextView) home.findViewById(R.id.dateOfBirth)).getText().toString());
    }

    @Test
    public void aChangedPhoneIsSavedOnlyWithTheRightOtp() throws Exception {
        HomeActivity home = profileOfNewUser();
        editProfile(home);
        // Offset by 500 so the new phone differs from the user's current one.
        String newPhone = phoneOf(users + 500);
        type(home, R.id.phone, newPhone);
        type(home, R.id.lastname, "Menon");
        click(home.findViewById(R.id.update));
        waitFor("the OTP dialog", () -> dialog().contains("Verify your number"));
        // console() holds the server's output. The SMS line gives the code as the digits after the
        // bracketed recipient; for example "[SMS to +919000010503] 4821 ..." yields 4821.
        Matcher sms = Pattern.compile("\\[SMS to \\+91" + newPhone + "\\] (\\d+) ").matcher(console());
        assertTrue(sms.find());

        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.otp_view)).setText(sms.group(1).equals("1000") ? "1001" : "1000");
        click(otp.findViewById(R.id.vertifyOtp));
        // After the wrong code the latest dialog closes, and the server still has the old phone.
        waitFor("the refusal", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(user(key()).contains("\"MobileNo\":\"" + phoneOf(users) + "\""));

        // The OTP dialog stays open for another try.
        assertTrue(otp.isShowing());
        ((EditText) otp.findViewById(R.id.otp_view)).setText(sms.group(1));
        click(otp.findViewById(R.id.vertifyOtp));
        // The right code saves the new phone, together with the last name changed in the same
        // form.
        waitFor("the save", () -> user(key()).contains("\"MobileNo\":\"" + newPhone + "\""));
        assertTrue(user(key()).contains("\"vLastname\":\"Menon\""));
        waitFor("edit profile again", () -> shown(home) instanceof EditProfile
                && ((EditText) home.findViewById(R.id.phone)).getText().toString().equals(newPhone));
        waitFor("the OTP dialog closed", () -> !otp.isShowing());
        // The new phone now works for logging in.
        assertTrue(post("User/Login", "MobileNo", newPhone, "Password", "Secret12").contains("Login successful"));
    }

    @Test
    public void savingBeforeTheProfileHasLoadedAsksToVerifyThePhone() throws Exception {
        HomeActivity home = profileOfNewUser();
        // the profile's edit button opens it; the form is filled and saved before the user's details arrive
        home.replaceFragment(new EditProfile());
        home.getSupportFragmentManager().executePendingTransactions();
        type(home, R.id.name, "Meera");
        type(home, R.id.lastname, "Rao");
        type(home, R.id.email, "meera" + users + "@example.com");
        type(home, R.id.phone, phoneOf(users));
        ((TextView) home.findViewById(R.id.dateOfBirth)).setText("01/02/1990");
        // performClick runs the handlers directly, without the test's click helper, so saving
        // happens before the user's details have arrived.
        home.findViewById(R.id.female).performClick();
        home.findViewById(R.id.update).performClick();
        // Even with the user's own phone, saving before the details arrive opens the OTP dialog.
        waitFor("the OTP dialog", () -> dialog().contains("Verify your number"));
    }

    @Test
    public void fieldErrorsShowAndSendNothing() throws Exception {
        HomeActivity home = profileOfNewUser();
        editProfile(home);
        type(home, R.id.name, "");
        type(home, R.id.email, "not-an-email");
        type(home, R.id.phone, "12");
        // The dialog current before saving. assertSame below shows that no newer dialog, and so no
        // request, followed the invalid form.
        Dialog loader = ShadowDialog.getLatestDialog();
        click(home.findViewById(R.id.update));
        assertEquals(home.getString(R.string.please_enter_username), ((TextInputLayout) home.findViewById(R.id.fname)).getError());
        assertEquals(home.getString(R.string.invalid_email_address), ((TextInputLayout) home.findViewById(R.id.femail)).getError());
        assertEquals(home.getString(R.string.please_enter_phone), ((TextInputLayout) home.findViewById(R.id.fphone)).getError());
        // The last name is untouched, so it shows no error.
        assertNull(((TextInputLayout) home.findViewById(R.id.lname)).getError());
        assertSame(loader, ShadowDialog.getLatestDialog());
        // The server still holds the original lowercase name.
        assertTrue(user(key()).contains("\"vName\":\"meera\""));
    }

    @Test
    public void aCroppedPhotoIsUploadedShownAndCanBeDeleted() throws Exception {
        HomeActivity home = profileOfNewUser();
        editProfile(home);
        // Tapping the initials starts CropImageActivity rather than a picker.
        click(home.findViewById(R.id.profiletextLayout));
        Intent cropRequest = shadowOf(home).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropRequest.getComponent().getClassName());
        // Building the crop activity from the same intent makes it ask for a picture with
        // ACTION_GET_CONTENT.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        Intent pick = shadowOf(crop).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(home.getCacheDir(), "picked.png");
        // A 600x400 solid blue bitmap saved as PNG, answered as the picked picture.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The crop screen's save button is found by its text, through button().
        click(button(crop.getWindow().getDecorView(), home.getString(R.string.save)));
        assertTrue(crop.isFinishing());
        // Hands the crop's result code and intent to home as the answer to cropRequest.
        shadowOf(home).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        waitFor("the upload", () -> dialog().contains("Profile photo updated successfully"));
        String path = Application.shardPref.getString("image", "");
        // The stored URL points under the server's LostFoundImage folder, starts with IMG and ends
        // in .jpg, although a PNG was picked.
        assertTrue(path, path.startsWith(server.url() + "LostFoundImage/IMG") && path.endsWith(".jpg"));
        assertTrue(user(key()).contains(path));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        waitFor("the photo", () -> home.findViewById(R.id.deleteImage).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.profileImage).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.profiletextLayout).getVisibility());

        click(home.findViewById(R.id.deleteImage));
        // Cancelling keeps the photo on the server.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(user(key()).contains(path));
        click(home.findViewById(R.id.deleteImage));
        // Confirming deletes it: the initials come back, the delete button hides, and the image
        // key leaves the preferences.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor("the initials", () -> home.findViewById(R.id.profiletextLayout).getVisibility() == View.VISIBLE);
        assertEquals("ME", ((TextView) home.findViewById(R.id.profileText)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.deleteImage).getVisibility());
        assertFalse(user(key()).contains(path));
        assertFalse(Application.shardPref.contains("image"));
    }

    /**
     * Depth-first search: checks the view itself, then its children in index order, and returns
     * the first Button whose text equals text, or null.
     */
    private static View button(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTestimonialIsSentThankedAndListedInSuccessStories() throws Exception {
        HomeActivity home = profileOfNewUser();
        tapRow(home, 3);
        click(home.findViewById(R.id.add));
        // Adding an empty testimonial shows the please_add_data error.
        assertEquals(home.getString(R.string.please_add_data), ((TextInputLayout) home.findViewById(R.id.ftestimonial)).getError());

        type(home, R.id.testimonial, "My lost wallet came home in a day.");
        click(home.findViewById(R.id.add));
        waitFor("the thanks", () -> dialog().contains("Your testimonial has been sent"));
        // Closing the thanks dialog returns to Profile with an empty back stack.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.close));
        assertTrue(shown(home) instanceof Profile);
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());

        // Success stories are reached from ProductDescription. They list the sent testimonial with
        // the user's stored first and last name.
        home.replaceFragment(new ProductDescription());
        assertTrue(shown(home) instanceof ProductDescription);
        click(home.findViewById(R.id.successStories));
        assertTrue(shown(home) instanceof SuccessStories);
        waitFor("the stories", () -> texts(home).contains("My lost wallet came home in a day."));
        assertTrue(texts(home).contains("meera Rao"));
    }

    @Test
    public void aTestimonialAnsweredWhileTheAppIsInTheBackgroundIsThankedOnReturn() throws Exception {
        HomeActivity home = profileOfNewUser();
        tapRow(home, 3);
        type(home, R.id.testimonial, "Found my keys the same day.");
        // performClick sends the request; the activity then goes to the background before the
        // answer arrives.
        home.findViewById(R.id.add).performClick();
        toTheBackgroundAndBack(home);
        waitFor("the thanks", () -> dialog().contains("Your testimonial has been sent"));
    }

    /** The app goes to the background before the server's answer and returns after it. */
    private static void toTheBackgroundAndBack(HomeActivity home) throws Exception {
        // Pause, stop and save state model leaving the app. waitFor with an always-true condition
        // runs while the activity is stopped, and restart, start and resume then bring it back.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(home);
        instrumentation.callActivityOnStop(home);
        instrumentation.callActivityOnSaveInstanceState(home, new Bundle());
        waitFor("the answer", () -> true);
        instrumentation.callActivityOnRestart(home);
        instrumentation.callActivityOnStart(home);
        instrumentation.callActivityOnResume(home);
    }

    @Test
    public void contactUsSendsTheQueryAndGoesBack() throws Exception {
        HomeActivity home = profileOfNewUser();
        tapRow(home, 8);
        click(home.findViewById(R.id.submit));
        // Submitting an empty query shows the please_rase_query error.
        assertEquals(home.getString(R.string.please_rase_query), ((TextInputLayout) home.findViewById(R.id.fquery)).getError());

        type(home, R.id.query, "Can one tag cover two bags?");
        click(home.findViewById(R.id.submit));
        waitFor("the answer", () -> dialog().contains("Thank you for raising the query"));
        // The server's console shows the query and the user's email in the request's JSON.
        assertTrue(console().contains("\"Message\":\"Can one tag cover two bags?\""));
        assertTrue(console().contains("\"Email\":\"meera" + users + "@example.com\""));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertTrue(shown(home) instanceof Profile);

        tapRow(home, 8);
        click(home.findViewById(R.id.mail));
        // The mail button starts a wrapper intent; the ACTION_SENDTO mailto intent is its
        // EXTRA_INTENT.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@company.example", mail.getScheme() + ":" + mail.getData().getSchemeSpecificPart());
        click(home.findViewById(R.id.chat));
        assertEquals(ConversationsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aQueryAnsweredWhileTheAppIsInTheBackgroundIsConfirmedOnReturn() throws Exception {
        HomeActivity home = profileOfNewUser();
        tapRow(home, 8);
        type(home, R.id.query, "Do tags work abroad?");
        home.findViewById(R.id.submit).performClick();
        toTheBackgroundAndBack(home);
        waitFor("the answer", () -> dialog().contains("Thank you for raising the query"));
    }

    @Test
    public void logOutAfterConfirmationClearsTheSessionAndOpensTheWelcomeScreen() throws Exception {
        HomeActivity home = profileOfNewUser();
        String key = key();
        tapRow(home, 9);
        // Cancelling the log-out dialog keeps the session, so row 9 can be tapped again.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        tapRow(home, 9);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // peek waits without consuming; the next line then takes the intent.
        waitFor("the welcome screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent welcome = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), welcome.getComponent().getClassName());
        // The welcome intent carries exactly CLEAR_TASK and NEW_TASK, and home finishes.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, welcome.getFlags());
        assertTrue(home.isFinishing());
        // Every session key, including the photo's, is removed from the preferences.
        for (String name : new String[]{"Key", "UserId", "Email", "Name", "Phone", "image"}) {
            assertFalse(name, Application.shardPref.contains(name));
        }
        // The welcome intent opens MainActivity on FirstFragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, welcome).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof FirstFragment);
    }

    @Test
    public void logOutEndsTheSessionWhenTheProfileWasLeftBeforeTheAnswer() throws Exception {
        HomeActivity home = profileOfNewUser();
        tapRow(home, 9);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the button's answer: the log-out request goes out, and the user leaves the profile before its answer
        shadowOf(Looper.getMainLooper()).runOneTask();
        home.onBackPressed();
        waitFor("the welcome screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The session key is gone even though the profile was left before the answer.
        assertFalse(Application.shardPref.contains("Key"));
    }
}
