/*
 * Drives the account screens end to end under Robolectric. Each test opens MainActivity, types and
 * taps, then waits for a toast, a field error, a fragment or a started HomeActivity. Codes and
 * mails are read back from the console, where each SMS appears as "[SMS to +91<phone>] <code> ".
 * Failures are forced by pointing the "whatyoulost.server" property at an unreachable address and
 * restoring it in finally, since RetrofitInstance rebuilds its client whenever that property
 * changes. Google and Facebook sign-in are finished by handing results back by hand, and the
 * FacebookGraph shadow answers the Graph call.
 */
package com.calvefen.whatyoulost;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.textfield.TextInputLayout;

import com.calvefen.whatyoulost.Fragments.OtpVerification;
import com.calvefen.whatyoulost.Fragments.UserView.MobileNoFragment;
import com.calvefen.whatyoulost.fragments.dialoge.MailSendDialogue;
import com.calvefen.whatyoulost.userInterFace.activitys.HomeActivity;
import com.calvefen.whatyoulost.userInterFace.activitys.MainActivity;
import com.calvefen.whatyoulost.utility.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, sign up with a phone OTP, forgot password: from the welcome screen, against the stand-in server. */
public class AccountTest extends AppTest {

    /**
     * Builds MainActivity through create, start and resume, then taps one welcome button (log in
     * or create account) to bring up that form.
     */
    private MainActivity welcome(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(button));
        return main;
    }

    private static void type(MainActivity main, int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    /** Fills the sign-up form as a person would, with a birth date from its picker, sends it and waits for the code screen. */
    private MainActivity signUp(String name, String lastName, String email, String password, String phone, int gender) throws Exception {
        MainActivity main = welcome(R.id.createaccount);
        type(main, R.id.name, name);
        type(main, R.id.lastname, lastName);
        type(main, R.id.email, email);
        type(main, R.id.password, password);
        type(main, R.id.phone, phone);
        // gender is the id of the radio button to tap, R.id.male or R.id.female.
        click(main.findViewById(gender));
        click(main.findViewById(R.id.dateOfBirth));
        // Accepts the date picker as it opens, so the birth date is the dialog's default.
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE));
        click(main.findViewById(R.id.submit));
        // The form counts as sent only once the code-entry fragment has replaced it in
        // R.id.fragment.
        waitFor("the OTP screen", () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof OtpVerification);
        return main;
    }

    @Test
    public void createAccountWithOtpThenLogInWithIt() throws Exception {
        MainActivity main = signUp("Ravi", "Kumar", "ravi@example.com", "Secret12", "9876543210", R.id.male);

        // The phone was typed without a country code, yet the SMS goes to +91 followed by it.
        // group(1) holds the digits of the first such SMS.
        Matcher sms = Pattern.compile("\\[SMS to \\+919876543210\\] (\\d+) ").matcher(console());
        assertTrue(sms.find());
        // Picks a code sure to differ from the real one: if the real code is 0000 it types 1111,
        // otherwise 0000, so this check must be refused.
        type(main, R.id.otp_view, sms.group(1).equals("0000") ? "1111" : "0000");
        click(main.findViewById(R.id.vertifyOtp));
        waitFor("the refusal", () -> "Otp not Valid".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());

        type(main, R.id.otp_view, sms.group(1));
        click(main.findViewById(R.id.vertifyOtp));
        waitFor("home", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A finished sign-up leaves the new user's key in preferences under "Key".
        assertFalse(Application.shardPref.getString("Key", "").isEmpty());

        // A fresh welcome screen logs in with the email and password just registered, which shows
        // the account exists on the server.
        MainActivity again = welcome(R.id.login);
        type(again, R.id.email, "ravi@example.com");
        type(again, R.id.password, "Secret12");
        click(again.findViewById(R.id.submit));
        waitFor("home", () -> shadowOf(again).peekNextStartedActivity() != null);
    }

    @Test
    public void signUpStoresNoPasswordAndFailedCodeChecksAndSignUpsTakeDownTheProgressDialog() throws Exception {
        MainActivity main = signUp("Sara", "Das", "sara@example.com", "Secret34", "9877766655", R.id.female);
        // No stored preference value equals the password typed into the form.
        assertFalse(Application.shardPref.getAll().containsValue("Secret34"));

        Matcher sms = Pattern.compile("\\[SMS to \\+919877766655\\] (\\d+) ").matcher(console());
        assertTrue(sms.find());
        type(main, R.id.otp_view, sms.group(1));
        // Kept so the app can be pointed back at the working server for the rest of the test.
        String live = server.url();
        try {
            // With the server unreachable, the code check itself fails. The wait passes once no
            // dialog is left showing.
            System.setProperty("whatyoulost.server", unreachable());
            click(main.findViewById(R.id.vertifyOtp));
            waitFor("the failed check's dialog gone", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

            // the code is accepted, then the sign-up that follows fails
            System.setProperty("whatyoulost.server", live);
            // The live address is set before this tap so the code check succeeds, and the
            // unreachable one right after, so the sign-up that follows the accepted code fails.
            main.findViewById(R.id.vertifyOtp).performClick();
            System.setProperty("whatyoulost.server", unreachable());
            waitFor("the failed sign-up's dialog gone", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        } finally {
            System.setProperty("whatyoulost.server", live);
        }
        // Neither failure opens home.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Moves main-looper time 30 seconds ahead; the resend button stays disabled until that
        // wait passes.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        click(main.findViewById(R.id.resendCode));
        waitFor("a new code", () -> smsCount("9877766655") == 2);
        Matcher again = Pattern.compile("\\[SMS to \\+919877766655\\] (\\d+) ").matcher(console());
        // The second find moves to the newer SMS, so group(1) is the resent code.
        assertTrue(again.find() && again.find());
        type(main, R.id.otp_view, again.group(1));
        click(main.findViewById(R.id.vertifyOtp));
        waitFor("home", () -> shadowOf(main).peekNextStartedActivity() != null);
        // Logs in straight against the server with the sign-up details, which shows the account
        // was made with the form's password despite the earlier failed attempt.
        assertTrue(post("User/Login", "MobileNo", "sara@example.com", "Password", "Secret34").contains("Login successful"));
    }

    @Test
    public void aLogInRequestThatFailsTakesDownItsProgressDialog() throws Exception {
        createUser("Uma", "uma@example.com", "9866677788", "Uma12345");
        MainActivity main = welcome(R.id.login);
        type(main, R.id.email, "uma@example.com");
        type(main, R.id.password, "Uma12345");
        String live = server.url();
        // Set before the tap, so the log-in request goes to an address that can't be reached.
        System.setProperty("whatyoulost.server", unreachable());
        try {
            click(main.findViewById(R.id.submit));
            waitFor("the dialog gone", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        } finally {
            System.setProperty("whatyoulost.server", live);
        }
        // The failure is told as text.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Network error: "));
        assertNull(shadowOf(main).getNextStartedActivity());
        // With the server restored, the same filled form logs in, so the failure left the form
        // usable.
        click(main.findViewById(R.id.submit));
        waitFor("home", () -> shadowOf(main).peekNextStartedActivity() != null);
    }

    @Test
    public void logInOpensHomeAndAWrongPasswordIsRefused() throws Exception {
        createUser("Asha", "asha@example.com", "9123456789", "Asha1234");
        MainActivity main = welcome(R.id.login);
        type(main, R.id.email, "asha@example.com");
        type(main, R.id.password, "wrong12");
        click(main.findViewById(R.id.submit));
        waitFor("the refusal", () -> "Invalid password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());

        type(main, R.id.password, "Asha1234");
        click(main.findViewById(R.id.submit));
        waitFor("home", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Opening home also finishes the welcome screen.
        assertTrue(main.isFinishing());
        // The created user's name is stored under "Name" at log-in.
        assertEquals("Asha", Application.shardPref.getString("Name", ""));
    }

    @Test
    public void aTurnedWelcomeScreenKeepsTheLogInForm() throws Exception {
        ActivityController<MainActivity> welcome = Robolectric.buildActivity(MainActivity.class).setup();
        click(welcome.get().findViewById(R.id.login));
        Class<?> form = shown(welcome.get()).getClass();
        // recreate tears the activity down and builds it again, as a rotation does. The same form
        // class must be shown afterwards, not the welcome buttons.
        welcome.recreate();
        assertEquals(form, shown(welcome.get()).getClass());
    }

    @Test
    public void logInFieldErrorsSendNothingAndCorporateIsComingSoon() {
        MainActivity main = welcome(R.id.login);
        // Submitting an empty form sets an error on both TextInputLayouts.
        click(main.findViewById(R.id.submit));
        assertEquals(main.getString(R.string.invalid_email_address), error(main, R.id.femail));
        assertEquals(main.getString(R.string.password_length), error(main, R.id.fpassword));

        type(main, R.id.email, "short@example.com");
        // "Ab1" has three characters, too short. The valid email clears its error while the
        // password error stays.
        type(main, R.id.password, "Ab1");
        click(main.findViewById(R.id.submit));
        assertNull(error(main, R.id.femail));
        assertEquals(main.getString(R.string.password_length), error(main, R.id.fpassword));
        // No dialog at all means no request was started.
        assertNull("no request went out behind a progress dialog", ShadowDialog.getLatestDialog());

        click(main.findViewById(R.id.corporateAccount));
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordMailsAKnownEmailAndShowsTheRefusalOfAnUnknownOne() throws Exception {
        createUser("Latha", "latha@example.com", "9822233344", "Latha123");
        MainActivity main = welcome(R.id.login);
        type(main, R.id.email, "latha@example.com");
        click(main.findViewById(R.id.forgotPassword));
        // Waits for the notice dialog fragment added under the tag "HelpCenter". The mail the
        // server sends shows up in the console.
        waitFor("the mail notice", () -> main.getSupportFragmentManager().findFragmentByTag("HelpCenter") instanceof MailSendDialogue);
        assertTrue(console().contains("[mail to latha@example.com]"));
        Dialog notice = ((MailSendDialogue) main.getSupportFragmentManager().findFragmentByTag("HelpCenter")).getDialog();
        assertTrue(texts(notice.getWindow().getDecorView()).contains(main.getString(R.string.mail_send_message)));
        click(notice.findViewById(R.id.ok));

        // For an address with no account, the same button shows the server's refusal as a toast.
        type(main, R.id.email, "nobody@example.com");
        click(main.findViewById(R.id.forgotPassword));
        waitFor("the refusal", () -> "This email is not registered".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void createAccountRefusesTakenEmailAndPhoneAndWeakPasswordAndResendsTheCodeAfterItsWait() throws Exception {
        createUser("Meera", "meera@example.com", "9811122233", "Meera123");
        MainActivity main = welcome(R.id.createaccount);
        type(main, R.id.email, "meera@example.com");
        // Leaving the email field starts the availability check that sets the error on its layout.
        leave(main, R.id.email);
        waitFor("the taken email", () -> main.getString(R.string.Email_AlreadyExist).equals(error(main, R.id.femail)));
        type(main, R.id.phone, "9811122233");
        leave(main, R.id.phone);
        waitFor("the taken phone", () -> main.getString(R.string.Phone_No_AlreadyExist).equals(error(main, R.id.fphone)));
        // Both taken values are also wiped from their fields.
        assertEquals("", ((EditText) main.findViewById(R.id.email)).getText().toString());
        assertEquals("", ((EditText) main.findViewById(R.id.phone)).getText().toString());

        type(main, R.id.name, "Devi");
        type(main, R.id.lastname, "Nair");
        type(main, R.id.email, "devi@example.com");
        // "secret12" differs from the accepted "Secret12" only by its capital letter, and is
        // refused with passwordContains.
        type(main, R.id.password, "secret12");
        // Typed with the +91 prefix and a space, yet exactly one SMS goes to +919811122244.
        type(main, R.id.phone, "+91 9811122244");
        click(main.findViewById(R.id.female));
        click(main.findViewById(R.id.dateOfBirth));
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE));
        click(main.findViewById(R.id.submit));
        assertEquals(main.getString(R.string.passwordContains), error(main, R.id.fpassword));

        type(main, R.id.password, "Secret12");
        click(main.findViewById(R.id.submit));
        waitFor("the OTP screen", () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof OtpVerification);
        assertEquals(1, smsCount("9811122244"));
        Button resend = main.findViewById(R.id.resendCode);
        // Resend stays disabled until 30 seconds of main-looper time have passed.
        assertFalse(resend.isEnabled());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(resend.isEnabled());
        click(resend);
        waitFor("the code again", () -> smsCount("9811122244") == 2);
    }

    @Test
    public void googleSignInOfAKnownEmailOpensHome() throws Exception {
        createUser("Kiran", "kiran@example.com", "9833344455", "Kiran123");
        // The email already has an account, so Google sign-in goes straight to home and stores
        // that account's phone number.
        MainActivity main = signInWithGoogle("kiran@example.com", "Kiran");
        waitFor("home", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("9833344455", Application.shardPref.getString("Phone", ""));
    }

    @Test
    public void googleSignInOfAnUnknownEmailAsksForAFreePhoneAndSignsUpWithItsOtp() throws Exception {
        createUser("Joseph", "joseph@example.com", "9844455566", "Joseph12");
        MainActivity main = signInWithGoogle("nila@example.com", "Nila");
        // An unknown email leads to the phone-number screen first.
        waitFor("the phone screen", () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof MobileNoFragment);
        type(main, R.id.phone, "9844455566");
        click(main.findViewById(R.id.sendCode));
        // That number belongs to the user created at the start of this test, so it is refused.
        waitFor("the taken phone", () -> "Phone No. already exists".equals(error(main, R.id.fphone)));

        type(main, R.id.phone, "9844455577");
        click(main.findViewById(R.id.sendCode));
        waitFor("the OTP screen", () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof OtpVerification);
        Matcher sms = Pattern.compile("\\[SMS to \\+919844455577\\] (\\d+) ").matcher(console());
        assertTrue(sms.find());
        type(main, R.id.otp_view, sms.group(1));
        click(main.findViewById(R.id.vertifyOtp));
        waitFor("home", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A social log-in with the Google email now returns the phone chosen here, which shows the
        // account was made with it.
        assertTrue(post("User/SocialLogin", "MobileNo", "nila@example.com").contains("\"MobileNo\":\"9844455577\""));
    }

    /**
     * The shadow replaces GraphRequest.executeAsync, so the profile request is answered from
     * FacebookGraph.me.
     */
    @Test
    @Config(shadows = FacebookGraph.class)
    public void facebookSignInOfAKnownEmailOpensHome() throws Exception {
        createUser("Farah", "farah@example.com", "9855566677", "Farah123");
        // the host installs the Facebook SDK's init provider that the manifest declares; Robolectric installs none
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.calvefen.whatyoulost.FacebookInitProvider");
        // The profile the Graph request returns. Its email matches the created account, so no
        // phone step follows.
        FacebookGraph.me = new JSONObject().put("id", "4711").put("name", "Farah Khan").put("first_name", "Farah")
                .put("last_name", "Khan").put("email", "farah@example.com");
        MainActivity main = welcome(R.id.login);
        click(main.findViewById(R.id.facebooklogin));
        // The intent the SDK started for its log-in screen. It carries the request that is written
        // back into the result below.
        Intent logIn = shadowOf(main).getNextStartedActivity();
        // the SDK's own log-in result with the token that Facebook's screen hands back, read as it arrives in a parcel
        AccessToken token = new AccessToken("token", FacebookSdk.getApplicationId(), "4711",
                Collections.singleton("email"), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        // Writes by hand what writeParcelable would write for the SDK's result: the class name
        // first, which readParcelable uses to find the class, then the fields in the order that
        // class reads them. setDataPosition(0) rewinds so reading starts at the class name.
        Parcel result = Parcel.obtain();
        result.writeString("com.facebook.login.LoginClient$Result");
        result.writeString("SUCCESS");
        result.writeParcelable(token, 0);
        result.writeString(null);
        result.writeString(null);
        result.writeParcelable(logIn.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request"), 0);
        result.writeInt(-1);
        result.writeInt(-1);
        result.setDataPosition(0);
        // Hands the parcel back as the activity result for the log-in intent.
        shadowOf(main).receiveResult(logIn, Activity.RESULT_OK, new Intent()
                .putExtra("com.facebook.LoginFragment:Result", result.<Parcelable>readParcelable(getClass().getClassLoader())));
        waitFor("home", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("9855566677", Application.shardPref.getString("Phone", ""));
    }

    /** Taps Google sign-in and hands its result the account that the sign-in service would return. */
    private MainActivity signInWithGoogle(String email, String name) throws Exception {
        MainActivity main = welcome(R.id.login);
        click(main.findViewById(R.id.googlelogin));
        // The sign-in intent the app started; receiveResult below answers it.
        Intent signIn = shadowOf(main).getNextStartedActivity();
        // the served SDK's own reader of a signed-in account's JSON
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject().put("email", email)
                .put("displayName", name).put("photoUrl", "https://images.example/" + name + ".png")
                .put("expirationTime", String.valueOf(Long.MAX_VALUE / 2000)).put("obfuscatedIdentifier", email)
                .put("grantedScopes", new JSONArray().put("email")).toString());
        // The account travels under "googleSignInAccount". Its expirationTime, Long.MAX_VALUE /
        // 2000, lies far in the future and stays below Long.MAX_VALUE even when multiplied by
        // 1000.
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        return main;
    }

    /** Facebook's Graph host, which can't be reached here: answers each request with {@link #me}, as Facebook would. */
    @Implements(GraphRequest.class)
    public static class FacebookGraph {
        /**
         * Static because Robolectric makes a shadow for each GraphRequest. The test sets it before
         * the request runs, and every request gets the same answer.
         */
        static JSONObject me;
        @RealObject
        private GraphRequest request;

        /**
         * Posts the callback onto the main looper instead of going to the network. The callback
         * gets me as both the raw body and the parsed object, with no error.
         */
        @Implementation
        protected GraphRequestAsyncTask executeAsync() {
            new Handler(Looper.getMainLooper()).post(() -> request.getCallback()
                    .onCompleted(new GraphResponse(request, null, me.toString(), me)));
            return null;
        }
    }

    /** Moves the focus from the field to the next one, as leaving it does. */
    private static void leave(MainActivity main, int id) {
        View field = main.findViewById(id);
        field.requestFocus();
        // Moving focus to the name field takes it away from the given field, which fires that
        // field's focus-change check.
        main.findViewById(R.id.name).requestFocus();
        // Runs the work pending on the main looper, such as the check the focus change started.
        ShadowLooper.idleMainLooper();
    }

    private static CharSequence error(MainActivity main, int id) {
        // Null when the layout shows no error.
        return ((TextInputLayout) main.findViewById(id)).getError();
    }

    private static int smsCount(String phone) {
        // Splits the console at each exact "[SMS to +91<phone>]". Pattern.quote keeps "[" and "+"
        // from acting as regex syntax, and limit -1 keeps a trailing empty piece. Two SMS give
        // three pieces, so the count is 2.
        return console().split(Pattern.quote("[SMS to +91" + phone + "]"), -1).length - 1;
    }
}
