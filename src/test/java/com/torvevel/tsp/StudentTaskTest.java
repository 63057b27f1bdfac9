/*
 * Tests the student's side of tasks. The student lists them, answers two objective questions
 * through the answer dialog, and submits a photo to an essay question after an empty file is
 * refused. The student also marks a classmate's answer after distribution. Tests seed the Store
 * directly with prepareClass, unnamed members from student and tasks from createTask. They then
 * drive the screens and check the records the Store keeps; answerWith and findEditText serve the
 * dialog steps.
 */
package com.torvevel.tsp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.bean.student.STask;
import com.torvevel.tsp.server.Store;
import com.torvevel.tsp.ui.MainActivity;
import com.torvevel.tsp.ui.student.SClassMainActivity;
import com.torvevel.tsp.ui.student.SMyTaskActivity;
import com.torvevel.tsp.ui.student.SObjectiveDetailActivity;
import com.torvevel.tsp.ui.student.SStartAnswerActivity;
import com.torvevel.tsp.ui.student.SStartAnswerSingleActivity;
import com.torvevel.tsp.ui.student.SStartMarkActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A student's tasks, answering objective questions, a photo answer, peer marking. */
public class StudentTaskTest extends AppTest {

    /**
     * Joins a new student user with the given mobile to the class; no display name is set, unlike
     * the other test classes' helpers.
     */
    private Store.User student(Store.SchoolClass schoolClass, String mobile) {
        Store.User student = store.createUser(mobile, "student", 2);
        store.addMember(schoolClass, student);
        return student;
    }

    /**
     * Waits until the detail shows question rank as 第 N 题 with status 未作答, so the answer cannot
     * land on the previous question. It then opens the answer menu item and picks the dialog
     * option at index choice.
     */
    private void answerWith(final SObjectiveDetailActivity detail, final int rank, int choice) throws Exception {
        waitFor("question " + rank + " loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.tv_rank).equals("第 " + rank + " 题") && text(detail, R.id.tv_status).equals("未作答");
            }
        });
        // The menu handler is called directly with a RoboMenuItem carrying the answer id, rather
        // than through a toolbar.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.answer));
        chooseDialogItem(choice);
    }

    @Test
    public void studentAnswersObjectiveQuestionsRightAndWrong() throws Exception {
        Store.SchoolClass schoolClass = prepareClass();
        Store.User me = student(schoolClass, "13100000002");
        // 86400 is passed as createTask's duration, so the task is still open for answering.
        final Store.Task task = store.createTask(schoolClass, Arrays.asList("q2", "q4"), 86400);
        SClassMainActivity home = openStudentClassHome("13100000002", "student");
        click(home, R.id.ll_praxis_manage);
        SMyTaskActivity tasks = next(home, SMyTaskActivity.class);
        RecyclerView list = (RecyclerView) tasks.findViewById(R.id.recyclerView);
        waitForRows("header, one task, footer", list, 3);
        clickItem(list, 1);
        SStartAnswerActivity start = next(tasks, SStartAnswerActivity.class);
        RecyclerView categories = (RecyclerView) start.findViewById(R.id.recyclerView);
        // Two type rows plus a footer; row 0 opens the first type, whose list holds header, one
        // question, footer.
        waitForRows("two question types and the footer", categories, 3);
        clickItem(categories, 0);
        SStartAnswerSingleActivity single = next(start, SStartAnswerSingleActivity.class);
        RecyclerView questions = (RecyclerView) single.findViewById(R.id.recyclerView);
        waitForRows("header, the question, footer", questions, 3);
        clickItem(questions, 1);
        assertEquals("未完成", ((TextView) questions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_status)).getText().toString());

        final SObjectiveDetailActivity detail = next(single, SObjectiveDetailActivity.class);
        leaveBeforeReply(detail.getIntent());
        // Option 0 on question 1 leaves record 0 with status 1. The same option on question 2
        // leaves record 1 with status 2 and the stored answer 对.
        answerWith(detail, 1, 0);
        waitFor("single choice graded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return store.taskRecords(task, store.findUserByMobile("13100000002").uid).get(0).status == 1;
            }
        });
        answerWith(detail, 2, 0);
        waitFor("last question answered", finishing(detail));
        assertEquals(2, store.taskRecords(task, me.uid).get(1).status);
        assertEquals("对", store.taskRecords(task, me.uid).get(1).stu_answer);
    }

    @Test
    public void studentSubmitsPhotoAnswer() throws Exception {
        Store.SchoolClass schoolClass = prepareClass();
        Store.User me = student(schoolClass, "13100000002");
        Store.Task task = store.createTask(schoolClass, Arrays.asList("q5"), 86400);
        Store.TaskRecord record = store.taskRecord(task.subjects.get(0), me.uid);
        MainActivity main = login("13100000002", "student");
        // Opens the detail straight from the main screen for the record's task_id, with 4 as the
        // show argument, skipping the task lists.
        SObjectiveDetailActivity.show(main, record.task_id, 4);
        final SObjectiveDetailActivity detail = next(main, SObjectiveDetailActivity.class);
        leaveBeforeReply(detail.getIntent());
        waitFor("question loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.tv_type).equals("解答题");
            }
        });
        // The empty layout opens a source dialog. Item 0 starts an ACTION_GET_CONTENT pick,
        // answered here with a zero-byte file.
        clickForDialog(detail, R.id.emptyLayout);
        chooseDialogItem(0);
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File empty = new File(detail.getCacheDir(), "empty.jpg");
        new FileOutputStream(empty).close();
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(empty)));
        // Committing the empty image only toasts 请上传图片 and leaves the progress indicator hidden.
        click(detail, R.id.bt_commit);
        waitForToast("请上传图片");
        assertEquals(View.GONE, detail.findViewById(R.id.progress_commit).getVisibility());
        // With a picture already set, the chooser is opened from iv_answer instead of the empty
        // layout.
        clickForDialog(detail, R.id.iv_answer);
        chooseDialogItem(0);
        pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The second file holds five bytes, all of which the Store must keep once the commit
        // finishes and the button reads 已提交.
        File photo = new File(detail.getCacheDir(), "answer.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        out.close();
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        click(detail, R.id.bt_commit);
        waitFor("submitted and moved on", finishing(detail));
        assertEquals("已提交", text(detail, R.id.bt_commit));
        assertEquals(5, store.file(record.stu_answer).bytes.length);
    }

    @Test
    public void anotherStudentMarksTheSubmittedAnswer() throws Exception {
        Store.SchoolClass schoolClass = prepareClass();
        Store.User author = student(schoolClass, "13100000002");
        student(schoolClass, "13100000003");
        // Back-dated so the task has ended. The author's photo answer is then distributed, and the
        // mark taken here is the one the second student makes.
        Store.Task task = store.createTask(schoolClass, Arrays.asList("q5"), 60, store.now() - 3600);
        Store.TaskRecord record = store.taskRecord(task.subjects.get(0), author.uid);
        store.answerTask(record, "photo.jpg");
        store.distribute(task, store.now() + 86400);
        final Store.Mark mark = store.marks(task.exercises_id).get(0);

        SClassMainActivity home = openStudentClassHome("13100000003", "student");
        click(home, R.id.ll_praxis_manage);
        SMyTaskActivity tasks = next(home, SMyTaskActivity.class);
        RecyclerView list = (RecyclerView) tasks.findViewById(R.id.recyclerView);
        waitForRows("header, answering and marking rows, footer", list, 4);
        // The task list holds an answering row and a marking row in either order. The row whose
        // STask type is 2 is taken as the marking row: index 1 if that holds, else 2.
        int markingRow = ((STask) ((BaseRecyclerAdapter<?>) list.getAdapter()).getItem(1)).getType() == 2 ? 1 : 2;
        clickItem(list, markingRow);
        final SStartMarkActivity marking = next(tasks, SStartMarkActivity.class);
        leaveBeforeReply(marking.getIntent());
        clickForDialog(marking, R.id.bt_comment);
        // The score dialog's EditText is found inside its decor view. Entering 8 and pressing the
        // positive button gives the toast, after which the Mark object read before the UI acted
        // holds 8 and the record's result() is 1.
        EditText score = findEditText((android.view.ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView());
        score.setText("8");
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForToast("阅卷成功");
        assertEquals(8, mark.score);
        assertEquals(1, record.result());

        // The marker's own record of the ended task was never answered, so its detail shows 已结束 on
        // the commit button.
        SObjectiveDetailActivity.show(marking, store.taskRecord(task.subjects.get(0), store.findUserByMobile("13100000003").uid).task_id, 4);
        final SObjectiveDetailActivity unanswered = next(marking, SObjectiveDetailActivity.class);
        waitFor("an unanswered question of an ended task", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已结束".equals(text(unanswered, R.id.bt_commit));
            }
        });
    }

    /**
     * Depth-first search through the view tree that returns the first EditText it meets, or null
     * when there is none.
     */
    private static EditText findEditText(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof android.view.ViewGroup) {
                EditText found = findEditText((android.view.ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
