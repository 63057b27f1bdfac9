/*
 * Robolectric tests for class notices across teacher and student screens. A teacher publishes a
 * notice with an image, sees one view counted and deletes it by long-press. A student opens the
 * notice from the message inbox, which marks it read, and from the class notice list. A teacher's
 * inbox lists an ended task and the teacher's own notice, opens both and then deletes the notice.
 * Seeding goes through the store, lists are awaited by count with a trailing footer row, and
 * long-press deletion is confirmed in a dialog.
 */
package com.torvevel.tsp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.torvevel.tsp.server.Store;
import com.torvevel.tsp.ui.ClassMainActivity;
import com.torvevel.tsp.ui.MainActivity;
import com.torvevel.tsp.ui.TClassNoticeActivity;
import com.torvevel.tsp.ui.TNoticeDetailActivity;
import com.torvevel.tsp.ui.TPublishNoticeActivity;
import com.torvevel.tsp.ui.TPublishTaskActivity;
import com.torvevel.tsp.ui.student.SClassMainActivity;
import com.torvevel.tsp.ui.student.SClassNoticeActivity;
import com.torvevel.tsp.ui.student.SNoticeActivity;
import com.torvevel.tsp.ui.student.SStudentSignListActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Publish a class notice with an image, both inboxes, class notices, views, delete. */
public class NoticeTest extends AppTest {

    /**
     * Creates a user with the student role, 2, and makes it a member of the class at once,
     * skipping the application step.
     */
    private Store.User student(Store.SchoolClass schoolClass, String mobile) {
        Store.User student = store.createUser(mobile, "student", 2);
        store.addMember(schoolClass, student);
        return student;
    }

    /**
     * Calls the list's long-click listener directly with a freshly built row view, passing the row
     * both as position and as id.
     */
    private static void longClickRow(ListView list, int row) {
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(row, null, list), row, row);
    }

    private void waitForCount(String what, final ListView list, final int count) throws Exception {
        waitFor(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checking for a null adapter keeps the poll from failing before the list's first
                // load.
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }

    @Test
    public void teacherPublishesNoticeWithImageThenSeesViewsAndDeletesIt() throws Exception {
        final Store.SchoolClass schoolClass = prepareClass();
        Store.User reader = student(schoolClass, "13100000002");
        ClassMainActivity classMain = openClassHome();
        click(classMain, R.id.ll_deliver);
        TClassNoticeActivity notices = next(classMain, TClassNoticeActivity.class);
        ListView list = (ListView) notices.findViewById(R.id.listView);
        // No notices yet, so the only row is the footer.
        waitForCount("no notices yet (footer only)", list, 1);
        notices.onOptionsItemSelected(new RoboMenuItem(R.id.notice_class));
        ShadowActivity.IntentForResult publishIntent = shadowOf(notices).getNextStartedActivityForResult();
        // The publish screen is started for a result and launched by the test itself, so its
        // intent can later carry a result back.
        final TPublishNoticeActivity publish = (TPublishNoticeActivity) start(publishIntent.intent);
        type(publish, R.id.et_title, "期中考试安排");
        type(publish, R.id.et_content, "下周三上午考试，请带好文具。");
        click(publish, R.id.iv_add);
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        File image = new File(publish.getCacheDir(), "exam.png");
        FileOutputStream out = new FileOutputStream(image);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        out.close();
        // The picked image is returned through the picker result, attaching it to the notice.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        click(publish, R.id.bt_commit);
        waitFor("published", finishing(publish));
        // The publish screen must report RESULT_OK to its caller before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        final Store.Notice notice = store.notices(schoolClass.class_id).get(0);
        assertEquals(1, notice.imgs.size());

        // Delivering the result lets the notice list reload, so the new notice becomes row 0 above
        // the footer.
        shadowOf(notices).receiveResult(publishIntent.intent, Activity.RESULT_OK, null);
        waitForCount("the notice listed", list, 2);
        // One view is recorded in the store before the detail opens, so the detail shows a scan
        // count of one.
        store.viewNotice(notice, reader.uid);
        shadowOf(list).performItemClick(0);
        TNoticeDetailActivity detail = next(notices, TNoticeDetailActivity.class);
        final TNoticeDetailActivity shown = detail;
        // The title arrives after a load, so it is polled before the view count is read.
        waitFor("detail shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "期中考试安排".equals(text(shown, R.id.tv_notice_title));
            }
        });
        assertEquals("浏览 1 人", text(detail, R.id.tv_notice_scan_count));

        // A long-press on row 0 asks for confirmation, and the positive button deletes the notice.
        longClickRow(list, 0);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForCount("deleted", list, 1);
        // After deletion the notice can no longer be found in the store.
        assertNull(store.findNotice(notice.notice_id));
    }

    @Test
    public void studentReadsNoticeFromInboxAndClassNotices() throws Exception {
        Store.SchoolClass schoolClass = prepareClass();
        final Store.User me = student(schoolClass, "13100000002");
        // Starting a sign-in adds a second message to the student's inbox besides the notice.
        store.startSign(schoolClass, 300);
        final Store.Notice notice = store.publishNotice(schoolClass, "春游通知", "周五春游，早上八点集合。", Collections.<String>emptyList());
        MainActivity main = login("13100000002", "student");
        click(main, R.id.ll_message);
        SNoticeActivity inbox = next(main, SNoticeActivity.class);
        final ListView messages = (ListView) inbox.findViewById(R.id.listView);
        // Three rows: the notice message, the sign-in message and the footer, with the notice
        // first.
        waitForCount("notice and sign-in messages", messages, 3);
        shadowOf(messages).performItemClick(0);
        TNoticeDetailActivity detail = next(inbox, TNoticeDetailActivity.class);
        final TNoticeDetailActivity shown = detail;
        waitFor("detail shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "春游通知".equals(text(shown, R.id.tv_notice_title));
            }
        });
        // Opening the notice from the inbox records the student as its one viewer.
        assertEquals(1, notice.viewers.size());
        waitFor("marked read", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The student's notice message turns READ asynchronously, so it is polled rather
                // than asserted.
                return store.messages(me.uid, Store.Message.NOTICE, notice.notice_id).get(0).status == Store.Message.READ;
            }
        });
        // The second inbox row, the sign-in message, opens the sign-in list.
        shadowOf(messages).performItemClick(1);
        next(inbox, SStudentSignListActivity.class);

        SClassMainActivity home = openStudentClassHome(main);
        click(home, R.id.ll_deliver);
        SClassNoticeActivity classNotices = next(home, SClassNoticeActivity.class);
        ListView list = (ListView) classNotices.findViewById(R.id.listView);
        // The class notice list shows the one notice plus the footer, and tapping it opens the
        // same detail screen as the inbox.
        waitForCount("the class notice", list, 2);
        shadowOf(list).performItemClick(0);
        next(classNotices, TNoticeDetailActivity.class);
    }

    @Test
    public void teacherInboxOpensEndedTaskAndOwnNoticeThenDeletesIt() throws Exception {
        Store.SchoolClass schoolClass = prepareClass();
        student(schoolClass, "13100000002");
        // The start time is 3600 before store.now(), which the test expects to produce an ended
        // task in the teacher's inbox.
        store.createTask(schoolClass, Arrays.asList("q5"), 60, store.now() - 3600);
        final Store.Notice notice = store.publishNotice(schoolClass, "家长会", "周六下午家长会。", Collections.<String>emptyList());
        MainActivity main = login("13100000001", "teacher1");
        // The teacher's inbox is the list in the fragment tagged "1".
        final ListView inbox = (ListView) main.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.listView);
        // Row 0 is the teacher's own notice and row 1 is the ended task, followed by the footer.
        waitForCount("own notice, ended task, footer", inbox, 3);
        shadowOf(inbox).performItemClick(1);
        next(main, TPublishTaskActivity.class);
        shadowOf(inbox).performItemClick(0);
        next(main, TNoticeDetailActivity.class);
        final String teacher = store.findUserByMobile("13100000001").uid;
        // Opening each message marks it read and the list reloads, so the wait requires every
        // teacher message to be READ and three rows again.
        waitFor("both messages read and the list reloaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Store.Message message : store.messages(teacher)) {
                    if (message.status != Store.Message.READ) {
                        return false;
                    }
                }
                return inbox.getAdapter().getCount() == 3;
            }
        });
        // Alternates 20 ms of main-looper idling with 20 ms real sleeps, twenty times, so pending
        // reloads settle before the long-press.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Row 0 is the notice, so confirming the dialog deletes the notice and leaves the task.
        longClickRow(inbox, 0);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Only the ended task and the footer remain.
        waitForCount("only the ended task left", inbox, 2);
        assertNull(store.findNotice(notice.notice_id));
    }
}
