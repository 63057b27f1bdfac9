/*
 * Exercises the sign-in screens on both sides. A teacher starts a sign-in from a dialog and signs
 * an absent student in by the row's checkbox; a teacher opens a finished sign-in and one student's
 * record; a student signs in with a faked GPS fix. Each test seeds the Store with prepareClass and
 * named members through student, then drives the activities. Each test checks both the views and
 * the Store's records, polling with waitFor wherever the screen or the store changes only after a
 * reply.
 */
package com.torvevel.tsp;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torvevel.tsp.server.Store;
import com.torvevel.tsp.ui.ClassMainActivity;
import com.torvevel.tsp.ui.SignMainActivity;
import com.torvevel.tsp.ui.SignManageActivity;
import com.torvevel.tsp.ui.StudentInfoActivity;
import com.torvevel.tsp.ui.StudentSignListActivity;
import com.torvevel.tsp.ui.student.SClassMainActivity;
import com.torvevel.tsp.ui.student.SStudentSignListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start a sign-in, watch it, sign for a student, finished sign-ins, a student signs in. */
public class SignTest extends AppTest {

    /**
     * Creates a user with the given mobile and name, joins it to the class, and returns it so
     * tests can use its uid.
     */
    private Store.User student(Store.SchoolClass schoolClass, String mobile, String name) {
        Store.User student = store.createUser(mobile, "student", 2);
        student.username = name;
        store.addMember(schoolClass, student);
        return student;
    }

    @Test
    public void teacherStartsSignInWatchesItAndSignsForAbsentStudent() throws Exception {
        Store.SchoolClass schoolClass = prepareClass();
        final Store.User absent = student(schoolClass, "13100000002", "张三");
        student(schoolClass, "13100000003", "李四");
        ClassMainActivity classMain = openClassHome();
        click(classMain, R.id.ll_sign_manage);
        SignManageActivity manage = next(classMain, SignManageActivity.class);
        // Committing opens the duration dialog; item 2 starts a session whose count_down is 300,
        // as asserted below.
        click(manage, R.id.bt_commit);
        chooseDialogItem(2);
        waitFor("sign-in started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls the Store until the class, found again by name, has a session, since the
                // start completes only after the click.
                return !store.signs(store.findClassByName("数学一班").class_id).isEmpty();
            }
        });
        final Store.SignSession session = store.signs(schoolClass.class_id).get(0);
        assertEquals(300, session.count_down);
        assertTrue(session.running());

        SignMainActivity main = next(manage, SignMainActivity.class);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        // Header row 0 shows 2 members and 0 signed before anyone acts.
        waitForRows("header, two students, footer", list, 4);
        clickItem(list, 0);
        assertEquals("2", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("0", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_actual)).getText().toString());

        clickItem(list, 1);
        StudentInfoActivity info = next(main, StudentInfoActivity.class);
        assertEquals("张三", text(info, R.id.tv_name));
        assertEquals("数学一班", text(info, R.id.tv_class));

        // Ticking the row's checkbox signs 张三 in on the teacher's behalf. The store is polled
        // first, then the header.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_sign).performClick();
        waitFor("signed on behalf", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return store.signed(session.sign_id, absent.uid);
            }
        });
        waitFor("header updated", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Measuring and laying out on each poll binds the rows again, so the header holder
                // shows the adapter's current count; the 1080 by 1920 bounds leave room for all
                // four rows.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                return "1".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_actual)).getText().toString());
            }
        });
    }

    @Test
    public void teacherViewsFinishedSignInAndOneStudentsHistory() throws Exception {
        Store.SchoolClass schoolClass = prepareClass();
        Store.User signed = student(schoolClass, "13100000002", "张三");
        student(schoolClass, "13100000003", "李四");
        // Back-dated by 3600 so the session is finished, with 张三 as its only self-signed record.
        Store.SignSession past = store.startSign(schoolClass, 60, store.now() - 3600);
        store.signIn(past, signed.uid, "30.1", "120.2", Store.SignRecord.SELF);
        ClassMainActivity classMain = openClassHome();
        click(classMain, R.id.ll_sign_manage);
        SignManageActivity manage = next(classMain, SignManageActivity.class);
        RecyclerView signs = (RecyclerView) manage.findViewById(R.id.recyclerView);
        waitForRows("one sign-in", signs, 2);
        clickItem(signs, 0);

        final SignManageActivity host = manage;
        // Clicking the sign-in swaps the manage screen's list for that session's students. Polling
        // waits for four rows (header, two students, footer), looking the view up through host
        // each time.
        waitFor("finished sign-in's students", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) host.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 4;
            }
        });
        // Looked up again rather than reusing signs, since the list now shows the session's
        // students.
        RecyclerView finished = (RecyclerView) manage.findViewById(R.id.recyclerView);
        clickItem(finished, 1);
        StudentSignListActivity history = next(manage, StudentSignListActivity.class);
        assertEquals("张三", text(history, R.id.tv_name));
        RecyclerView records = (RecyclerView) history.findViewById(R.id.recyclerView);
        waitForRows("header, one record, footer", records, 3);
        clickItem(records, 1);
        // 张三's single record is worth 2 points.
        assertEquals("2", ((TextView) records.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void studentSignsInWithLocation() throws Exception {
        Store.SchoolClass schoolClass = prepareClass();
        final Store.User me = student(schoolClass, "13100000002", "张三");
        // Started now with a 300 count-down, so it is still running when the student's list loads.
        final Store.SignSession session = store.startSign(schoolClass, 300);
        // Granting the location permissions up front keeps the app from asking, and the last known
        // GPS fix set next is the one it reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(30.25);
        location.setLongitude(120.16);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        SClassMainActivity home = openStudentClassHome("13100000002", "student");
        click(home, R.id.ll_sign_manage);
        SStudentSignListActivity signs = next(home, SStudentSignListActivity.class);
        RecyclerView list = (RecyclerView) signs.findViewById(R.id.recyclerView);
        waitForRows("header, the running sign-in, footer", list, 3);
        clickItem(list, 1);
        TextView button = (TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bt_commit);
        // The running, unsigned session shows the 签到 button. After the toast, the Store holds the
        // signature and the fix as the strings 30.25 and 120.16.
        assertEquals("签到", button.getText().toString());
        button.performClick();
        waitForToast("签到成功");
        assertTrue(store.signed(session.sign_id, me.uid));
        assertArrayEquals(new String[]{"30.25", "120.16"}, store.signLocation(session.sign_id, me.uid));
    }
}
