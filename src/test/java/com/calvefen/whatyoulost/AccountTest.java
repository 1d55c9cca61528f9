package com.calvefen.whatyoulost;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.EditText;

import com.calvefen.whatyoulost.Fragments.OtpVerification;
import com.calvefen.whatyoulost.userInterFace.activitys.HomeActivity;
import com.calvefen.whatyoulost.userInterFace.activitys.MainActivity;
import com.calvefen.whatyoulost.utility.Application;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, sign up with a phone OTP, forgot password: from the welcome screen, against the stand-in server. */
public class AccountTest extends AppTest {

    private MainActivity welcome(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(button));
        return main;
    }

    private static void type(MainActivity main, int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    @Test
    public void createAccountWithOtpThenLogInWithIt() throws Exception {
        MainActivity main = welcome(R.id.createaccount);
        type(main, R.id.name, "Ravi");
        type(main, R.id.lastname, "Kumar");
        type(main, R.id.email, "ravi@example.com");
        type(main, R.id.password, "Secret12");
        type(main, R.id.phone, "9876543210");
        click(main.findViewById(R.id.male));
        click(main.findViewById(R.id.dateOfBirth));
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE));
        click(main.findViewById(R.id.submit));
        waitFor("the OTP screen", () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof OtpVerification);

        Matcher sms = Pattern.compile("\\[SMS to \\+919876543210\\] (\\d+) ").matcher(console());
        assertTrue(sms.find());
        type(main, R.id.otp_view, sms.group(1).equals("0000") ? "1111" : "0000");
        click(main.findViewById(R.id.vertifyOtp));
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(main).getNextStartedActivity());

        type(main, R.id.otp_view, sms.group(1));
        click(main.findViewById(R.id.vertifyOtp));
        waitFor("home", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Application.shardPref.getString("Key", "").isEmpty());

        MainActivity again = welcome(R.id.login);
        type(again, R.id.email, "ravi@example.com");
        type(again, R.id.password, "Secret12");
        click(again.findViewById(R.id.submit));
        waitFor("home", () -> shadowOf(again).peekNextStartedActivity() != null);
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
        assertTrue(main.isFinishing());
        assertEquals("Asha", Application.shardPref.getString("Name", ""));
    }
}
