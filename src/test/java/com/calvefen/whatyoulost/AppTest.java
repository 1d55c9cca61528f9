package com.calvefen.whatyoulost;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.calvefen.whatyoulost.userInterFace.activitys.HomeActivity;
import com.calvefen.whatyoulost.userInterFace.activitys.MainActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.calvefen.whatyoulost.network.RetrofitInstance;
import com.calvefen.whatyoulost.utility.Application;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

import standin.server.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a stand-in server on this machine that the app is pointed at through
 * its one setting, and waiting for the app's network answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StandInServer server;
    /** What the stand-in server prints (its text messages and mails), kept besides printing it. */
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    /** The app's background tasks (its AsyncTasks) not yet done. */
    private static final AtomicInteger backgroundTasks = new AtomicInteger();

    @BeforeClass
    public static void startServer() {
        if (!(System.out instanceof Tee)) {
            System.setOut(new Tee(System.out));
        }
        server = StandInServer.start(0);
        System.setProperty("whatyoulost.server", server.url());
    }

    /**
     * Replaces the server with one whose billing answers paid: the one place that pays, and it lies
     * among the tests alone.
     */
    protected static void useServerThatGetsPaid() {
        server.stop();
        server = new StandInServer(0) {
            @Override
            protected boolean paymentSucceeds(String userKey, int amount) {
                return true;
            }
        }.start();
        System.setProperty("whatyoulost.server", server.url());
    }

    /** The app's AsyncTasks run in the background as the host runs them, counted until done. */
    @Before
    public void countBackgroundTasks() {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            backgroundTasks.incrementAndGet();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    backgroundTasks.decrementAndGet();
                }
            });
        });
    }

    /**
     * Ends what a test leaves running, as leaving the app would: the answers still on their way
     * reach its screens first, then its hub connection ends, and the receivers its screens
     * registered leave the process-wide broadcast manager.
     */
    @After
    public void leaveTheApp() throws Exception {
        waitFor("the last answers", () -> true);
        ((Application) RuntimeEnvironment.getApplication()).stopHub();
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static synchronized String console() {
        return console.toString();
    }

    /** Sends a form to the stand-in server, as another user's app would, and returns its answer. */
    protected static String post(String path, String... namesAndValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.add(namesAndValues[i], namesAndValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + path).post(form.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** Creates a user on the stand-in server, as another phone's sign-up would. */
    protected static void createUser(String name, String email, String phone, String password) throws IOException {
        post("User/ManageUser", "Action", "Post", "vName", name, "EmailID", email, "Password", password,
                "MobileNo", phone, "vGender", "Female", "dDateOfBirth", "01/02/1990", "iRoleID", "3",
                "vRegistrationMode", "Android", "vLastname", "Rao", "vImagePath", "");
    }

    /**
     * Logs the user in through the app's own welcome and log-in screens and returns the started
     * HomeActivity, as the app joins them.
     */
    protected static HomeActivity logIn(String email, String password) throws Exception {
        ActivityController<MainActivity> welcome = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = welcome.get();
        click(main.findViewById(R.id.login));
        ((EditText) main.findViewById(R.id.email)).setText(email);
        ((EditText) main.findViewById(R.id.password)).setText(password);
        click(main.findViewById(R.id.submit));
        waitFor("home", () -> shadowOf(main).peekNextStartedActivity() != null);
        // The welcome screen has finished itself; it ends, as Android would end it.
        welcome.pause().stop().destroy();
        return started(Robolectric.buildActivity(HomeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get());
    }

    /** Home once it shows its banners: the answers it asked for as it started, its counts too, have reached it. */
    protected static HomeActivity started(HomeActivity home) throws Exception {
        waitFor("home's banners", () -> ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount() > 0);
        return home;
    }

    /** The screen the activity shows, once the answers it asked for have reached it. */
    protected static Fragment shown(FragmentActivity activity) throws Exception {
        waitFor("the screen's answers", () -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /** A server address on this machine where nothing listens: calls to it fail as on a dropped network. */
    protected static String unreachable() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** Sends a JSON body to the stand-in server, as another user's app would, and returns its answer. */
    protected static JsonObject postJson(String path, String json) throws IOException {
        Request request = new Request.Builder().url(server.url() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /**
     * Runs the main looper until every answer the app asked for has reached its screens and the
     * condition holds (network answers arrive on it), or fails.
     */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (answered() && condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Whether no call of the app to the server and no background task of it is under way, and the
     * main looper has run all that they posted to it.
     */
    private static boolean answered() throws Exception {
        Field api = RetrofitInstance.class.getDeclaredField("apiInterface");
        api.setAccessible(true);
        int calls = 0;
        if (api.get(null) != null) {
            InvocationHandler handler = Proxy.getInvocationHandler(api.get(null));
            for (Field field : handler.getClass().getDeclaredFields()) {
                if (field.getType() == Retrofit.class) {
                    field.setAccessible(true);
                    Dispatcher calling = ((OkHttpClient) ((Retrofit) field.get(handler)).callFactory()).dispatcher();
                    calls = calling.queuedCallsCount() + calling.runningCallsCount();
                }
            }
        }
        return calls == 0 && backgroundTasks.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Taps the view as a person would: one tap, then the main looper runs what it posted. */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** All the texts that the view and its visible children show. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static final class Tee extends PrintStream {
        Tee(PrintStream out) {
            super(out, true);
        }

        @Override
        public void write(byte[] buf, int off, int len) {
            super.write(buf, off, len);
            synchronized (AppTest.class) {
                console.write(buf, off, len);
            }
        }
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
