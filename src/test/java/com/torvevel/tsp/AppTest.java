package com.torvevel.tsp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.server.Store;
import com.torvevel.tsp.ui.ClassActivity;
import com.torvevel.tsp.ui.ClassMainActivity;
import com.torvevel.tsp.ui.MainActivity;
import com.torvevel.tsp.server.TspServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in runs in-process on a free loopback port and the
 * app's requests are sent there through the "tsp.api" setting. Screens are started the way the
 * app starts them and driven as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected TspServer server;
    protected Store store;

    /** Requests that the app sent in cleartext, as its code names them (before "tsp.api" redirects them). */
    private final List<String> cleartext = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startServer() throws Exception {
        server = TspServer.start(0);
        store = server.getStore();
        System.setProperty("tsp.api", server.baseUrl());
        OkHttpClient.Builder client = OkHttpUtils.getOkHttpClient().newBuilder();
        client.interceptors().add(0, new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                if (!chain.request().isHttps()) {
                    cleartext.add(chain.request().url().toString());
                }
                return chain.proceed(chain.request());
            }
        });
        OkHttpUtils.initClient(client.build());
    }

    @After
    public void stopServer() {
        System.clearProperty("tsp.api");
        server.stop();
        assertTrue("sent in cleartext: " + cleartext, cleartext.isEmpty());
    }

    /** Starts the manifest's launcher activity. */
    protected Activity startApp() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity", launch);
        return start(launch);
    }

    /** Starts the activity that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /**
     * Opens the screen again and leaves it while the server is held, then lets the late replies in:
     * a screen that is gone must not crash on them.
     */
    @SuppressWarnings("unchecked")
    protected void leaveBeforeReply(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        synchronized (store) {
            Robolectric.buildActivity(type, intent).setup().pause().stop().destroy();
        }
        waitFor("the late replies", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the next activity that the given one asked for, checking its class. */
    protected <A extends Activity> A next(final Activity from, Class<A> expected) throws Exception {
        waitFor("an activity started from " + from.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return expected.cast(start(intent));
    }

    /** Runs the main looper until the condition holds (replies come in on other threads). */
    protected void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Advances the main looper's clock too, so messages posted with a delay are delivered.
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    protected void waitForToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view to click", view);
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Waits for a list row to be laid out, then taps it as a user would. */
    protected void clickItem(final RecyclerView list, final int position) throws Exception {
        waitFor("row " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Presses a button of the dialog shown last. */
    protected static void pressDialogButton(int which) {
        shadowOf(Looper.getMainLooper()).idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and waits for the dialog that the click (or its reply) opens. */
    protected void clickForDialog(Activity activity, int id) throws Exception {
        final android.app.Dialog before = ShadowDialog.getLatestDialog();
        click(activity, id);
        waitFor("a dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                android.app.Dialog latest = ShadowDialog.getLatestDialog();
                return latest != null && latest != before && latest.isShowing();
            }
        });
    }

    /** Picks a row of the list dialog shown last. */
    protected static void chooseDialogItem(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the launcher screen and returns the main screen it opens. */
    protected MainActivity login(String mobile, String password) throws Exception {
        final Activity login = startApp();
        type(login, R.id.et_username, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.bt_commit);
        waitFor("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return next(login, MainActivity.class);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The body of a page that the server stand-in serves at this URL. */
    protected static String fetch(String url) throws Exception {
        return new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    protected static BaseRecyclerViewFragment<?> homeList(Activity activity) {
        return (BaseRecyclerViewFragment<?>) ((MainActivity) activity).getSupportFragmentManager().findFragmentByTag("0");
    }

    protected void waitForRows(String what, final RecyclerView list, final int rows) throws Exception {
        waitFor(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == rows;
            }
        });
    }

    protected Store.SchoolClass prepareClass() {
        Store.User teacher = store.createUser("13100000001", "teacher1", 1);
        Store.Course course = store.createCourse(teacher, "高等数学");
        return store.createClass(course, "数学一班", "pwd123", "第一大学", "数学系");
    }

    /** Teacher logs in and opens the class home through course list and class list. */
    protected ClassMainActivity openClassHome() throws Exception {
        MainActivity main = login("13100000001", "teacher1");
        RecyclerView courses = (RecyclerView) homeList(main).getView().findViewById(R.id.recyclerView);
        waitForRows("courses", courses, 2);
        clickItem(courses, 0);
        ClassActivity classes = next(main, ClassActivity.class);
        RecyclerView list = (RecyclerView) classes.findViewById(R.id.recyclerView);
        waitForRows("classes", list, 2);
        clickItem(list, 0);
        return next(classes, ClassMainActivity.class);
    }

    /** Student logs in and opens the class home from the course list. */
    protected com.torvevel.tsp.ui.student.SClassMainActivity openStudentClassHome(String mobile, String password) throws Exception {
        return openStudentClassHome(login(mobile, password));
    }

    /** From the student's main screen, opens the first class's home. */
    protected com.torvevel.tsp.ui.student.SClassMainActivity openStudentClassHome(MainActivity main) throws Exception {
        RecyclerView classes = (RecyclerView) homeList(main).getView().findViewById(R.id.recyclerView);
        waitForRows("classes", classes, 2);
        clickItem(classes, 0);
        return next(main, com.torvevel.tsp.ui.student.SClassMainActivity.class);
    }

    protected Callable<Boolean> finishing(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }
}
