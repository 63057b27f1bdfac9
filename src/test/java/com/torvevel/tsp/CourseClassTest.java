/*
 * Robolectric tests that drive the teacher and student screens for courses and classes. Each test
 * seeds a store directly, for example with createUser, apply or addMember, then clicks and types
 * through the activities and checks both the views and the store. Each new screen is fetched with
 * next from the activity that launched it. List loads, commits and dialogs are awaited with
 * waitFor, waitForRows or waitForToast rather than asserted at once. Teachers create a course and
 * a class, verify applications and open member profiles and the timetable, while students find a
 * class by number, apply with its password and open the class home as members.
 */
package com.torvevel.tsp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvevel.tsp.base.BaseRecyclerViewFragment;
import com.torvevel.tsp.server.Store;
import com.torvevel.tsp.ui.ClassActivity;
import com.torvevel.tsp.ui.ClassMainActivity;
import com.torvevel.tsp.ui.ClassMemberActivity;
import com.torvevel.tsp.ui.ClassTableActivity;
import com.torvevel.tsp.ui.CreateClassActivity;
import com.torvevel.tsp.ui.CreateCourseActivity;
import com.torvevel.tsp.ui.MainActivity;
import com.torvevel.tsp.ui.StudentInfoActivity;
import com.torvevel.tsp.ui.student.SAddCourseActivity;
import com.torvevel.tsp.ui.student.SClassMainActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Courses, classes, class homes, members, join verification, timetable. */
public class CourseClassTest extends AppTest {

    @Test
    public void teacherCreatesCourseAndClassThenOpensClassHome() throws Exception {
        // The last argument, 1, is the role the test uses for teachers; the student tests pass 2.
        store.createUser("13100000001", "teacher1", 1);
        MainActivity main = login("13100000001", "teacher1");
        BaseRecyclerViewFragment<?> home = homeList(main);
        RecyclerView courses = (RecyclerView) home.getView().findViewById(R.id.recyclerView);
        // The list is awaited with one row even though the teacher has no courses, and with two
        // rows once one course exists, so it always holds one row beyond the courses.
        waitForRows("empty course list", courses, 1);

        click(main, R.id.tv_create_class);
        final CreateCourseActivity createCourse = next(main, CreateCourseActivity.class);
        type(createCourse, R.id.et_name, "大学物理");
        click(createCourse, R.id.bt_commit);
        // The course is committed before its screen finishes, so waiting on finishing orders the
        // later refresh after the save.
        waitFor("course created", finishing(createCourse));
        // The home list is refreshed by hand rather than waiting for the activity to reload on
        // return, so the new course shows up as the second row.
        home.onRefreshing();
        waitForRows("course listed", courses, 2);
        clickItem(courses, 0);

        ClassActivity classes = next(main, ClassActivity.class);
        // The class screen's title is the tapped course name with "-班级" appended, which proves the
        // course was passed through the intent.
        assertEquals("大学物理-班级", classes.getSupportActionBar().getTitle().toString());
        classes.onOptionsItemSelected(new RoboMenuItem(R.id.create_class));
        final CreateClassActivity createClass = next(classes, CreateClassActivity.class);
        // The create-class form shows the course it belongs to, carried over from the class
        // screen.
        assertEquals("大学物理", text(createClass, R.id.tv_course_name));
        type(createClass, R.id.et_school_name, "第一大学");
        type(createClass, R.id.et_department_name, "物理系");
        type(createClass, R.id.et_class_name, "物理二班");
        type(createClass, R.id.et_class_pwd, "888888");
        click(createClass, R.id.bt_commit);
        waitFor("class created", finishing(createClass));
        // The password typed into the form must reach the store unchanged.
        Store.SchoolClass created = store.findClassByName("物理二班");
        assertEquals("888888", created.class_pwd);

        RecyclerView list = (RecyclerView) classes.findViewById(R.id.recyclerView);
        ((BaseRecyclerViewFragment<?>) classes.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).onRefreshing();
        waitForRows("class listed", list, 2);
        clickItem(list, 0);
        ClassMainActivity classMain = next(classes, ClassMainActivity.class);
        assertEquals("物理二班", text(classMain, R.id.tv_class_name));
        assertEquals("第一大学", text(classMain, R.id.tv_school_name));
        // A newly created class has no members yet, so the counter reads zero.
        assertEquals("成员 0 人", text(classMain, R.id.tv_member_number));
        click(classMain, R.id.iv_qrcode);
        // Tapping the QR icon must open a dialog, checked through the latest dialog Robolectric
        // recorded.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(classMain, R.id.iv_back);
        assertTrue(classMain.isFinishing());
    }

    @Test
    public void studentJoinsByClassNumberAndPassword() throws Exception {
        // The test relies on the prepared class having school 第一大学, name 数学一班 and password pwd123,
        // as the later assertions show.
        Store.SchoolClass schoolClass = prepareClass();
        Store.User student = store.createUser("13100000002", "student2", 2);
        MainActivity main = login("13100000002", "student2");
        waitForRows("no classes yet", (RecyclerView) homeList(main).getView().findViewById(R.id.recyclerView), 1);
        click(main, R.id.tv_join_class);
        final SAddCourseActivity join = next(main, SAddCourseActivity.class);
        // The student looks the class up by its class number, not by its id or name.
        type(join, R.id.et_class_id, schoolClass.classnumber);
        click(join, R.id.bt_commit);
        // The class card only becomes visible once the lookup returns, so the school name can only
        // be read after this wait.
        waitFor("class found", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return join.findViewById(R.id.ll_course_item).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("第一大学", text(join, R.id.tv_school_name));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_class_pwd)).setText("wrong");
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // A wrong password is rejected with a toast and the join screen stays open.
        waitForToast("班级密码错误");

        // A second commit has to reopen the password dialog before the correct password can be
        // entered.
        click(join, R.id.bt_commit);
        waitFor("dialog again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog().isShowing();
            }
        });
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_class_pwd)).setText("pwd123");
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("applied", finishing(join));
        // A correct password only files an application: its status is 0 and the student is not yet
        // a member.
        assertEquals(0, store.membership(schoolClass.class_id, student.uid).status);
        assertFalse(store.isMember(schoolClass.class_id, student.uid));
    }

    @Test
    public void teacherVerifiesJoinThenSeesMemberProfile() throws Exception {
        Store.SchoolClass schoolClass = prepareClass();
        Store.User student = store.createUser("13100000002", "student2", 2);
        student.username = "王芳";
        // The application is seeded straight into the store, so the teacher's verification list
        // starts with exactly one entry.
        store.apply(schoolClass, student);
        ClassMainActivity classMain = openClassHome();

        click(classMain, R.id.ll_verification);
        final ClassMemberActivity verify = next(classMain, ClassMemberActivity.class);
        final ListView pending = (ListView) verify.findViewById(R.id.listView);
        waitFor("applicant listed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pending.getAdapter().getCount() == 1;
            }
        });
        // Tapping the applicant opens a confirm dialog, and its positive button accepts the
        // application.
        shadowOf(pending).performItemClick(0);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("no applicant left", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pending.getAdapter().getCount() == 0;
            }
        });
        // Acceptance removes the applicant from the pending list and makes the student a full
        // member.
        assertTrue(store.isMember(schoolClass.class_id, student.uid));

        click(classMain, R.id.ll_s_manage);
        ClassMemberActivity members = next(classMain, ClassMemberActivity.class);
        final ListView list = (ListView) members.findViewById(R.id.listView);
        waitFor("member listed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 1;
            }
        });
        // Tapping a member opens the profile, which shows the username set before applying and the
        // prepared class name.
        shadowOf(list).performItemClick(0);
        StudentInfoActivity info = next(members, StudentInfoActivity.class);
        assertEquals("王芳", text(info, R.id.tv_name));
        assertEquals("数学一班", text(info, R.id.tv_class));
    }

    @Test
    public void timetableRetriesAfterErrorAndTeacherReplacesPhoto() throws Exception {
        final Store.SchoolClass schoolClass = prepareClass();
        ClassMainActivity classMain = openClassHome();
        // The current API address is saved so that it can be restored before the retry.
        String api = System.getProperty("tsp.api");
        // Port 1 on loopback leaves the timetable request with nothing to connect to, and the test
        // waits for the resulting error text.
        System.setProperty("tsp.api", "http://127.0.0.1:1");
        click(classMain, R.id.ll_schedule);
        final ClassTableActivity table = next(classMain, ClassTableActivity.class);
        waitFor("error shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(table, R.id.state_network).equals("加载失败，点击重试");
            }
        });
        // The property is restored before the retry click so that the second load reaches the
        // seeded server.
        System.setProperty("tsp.api", api);
        click(table, R.id.state_network);
        // With the server reachable and no schedule seeded, the state view switches from the error
        // text to the empty-timetable text.
        waitFor("no timetable yet", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(table, R.id.state_network).equals("暂无课表");
            }
        });

        click(table, R.id.btn_change);
        // The change button launches a picker for a result; its intent is captured so a result can
        // be delivered back to it.
        Intent pick = shadowOf(table).getNextStartedActivityForResult().intent;
        File image = new File(table.getCacheDir(), "table.png");
        FileOutputStream out = new FileOutputStream(image);
        out.write(new byte[]{1, 2, 3, 4});
        out.close();
        // A small file in the cache directory is returned as if the picker had chosen it, which
        // triggers the upload.
        shadowOf(table).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitFor("photo shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return table.findViewById(R.id.iv_photo).getVisibility() == View.VISIBLE;
            }
        });
        // Once the photo is visible, the store must hold exactly one schedule for the class.
        assertEquals(1, store.schedules(schoolClass.class_id).size());
    }

    @Test
    public void memberStudentOpensClassHomeAndTimetable() throws Exception {
        Store.SchoolClass schoolClass = prepareClass();
        Store.User student = store.createUser("13100000002", "student2", 2);
        // Adding the student straight as a member skips the apply and verify flow, so the class
        // appears in the student's home list.
        store.addMember(schoolClass, student);
        MainActivity main = login("13100000002", "student2");
        RecyclerView classes = (RecyclerView) homeList(main).getView().findViewById(R.id.recyclerView);
        waitForRows("class listed", classes, 2);
        clickItem(classes, 0);
        SClassMainActivity home = next(main, SClassMainActivity.class);
        assertEquals("数学一班", text(home, R.id.tv_class_name));
        // The member count now includes the one student, against zero in the teacher's fresh
        // class.
        assertEquals("成员 1 人", text(home, R.id.tv_member_number));
        // In the student class home this view opens the timetable, as the following next call
        // checks.
        click(home, R.id.ll_verification);
        ClassTableActivity table = next(home, ClassTableActivity.class);
        assertNotNull(table.findViewById(R.id.btn_change));
        // The change button stays in the layout but is hidden for students, so only teachers can
        // replace the photo.
        assertEquals(View.GONE, table.findViewById(R.id.btn_change).getVisibility());
    }
}
