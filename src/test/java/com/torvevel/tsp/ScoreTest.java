/*
 * Drives the teacher and student score screens under Robolectric against the in-process Store.
 * prepareScores seeds one class with two students, a back-dated sign-in, an answer round, and a
 * two-question task that has been distributed and marked. prepareScores also sets the me and other
 * fields, so each test calls it before opening any screen. The teacher tests read per-student
 * totals from the list rows, export them to a spreadsheet file and open one student's sign-in
 * breakdown. The student test reads its own totals and walks into the sign-in, task and mark lists
 * and their detail screens.
 */
package com.torvevel.tsp;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torvevel.tsp.greendao.Download;
import com.torvevel.tsp.server.Store;
import com.torvevel.tsp.ui.ClassMainActivity;
import com.torvevel.tsp.ui.scoremanage.SMarkScoreActivity;
import com.torvevel.tsp.ui.scoremanage.SMaskScoreDetailActivity;
import com.torvevel.tsp.ui.scoremanage.SScoreManageActivity;
import com.torvevel.tsp.ui.scoremanage.SSignScoreListActivity;
import com.torvevel.tsp.ui.scoremanage.STaskScoreActivity;
import com.torvevel.tsp.ui.scoremanage.STaskScoreDetailActivity;
import com.torvevel.tsp.ui.scoremanage.TScoreDetailActivity;
import com.torvevel.tsp.ui.scoremanage.TScoreManageActivity;
import com.torvevel.tsp.ui.student.SClassMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A class's scores and their export, one student's breakdown, the student's own scores. */
public class ScoreTest extends AppTest {

    /**
     * The named student 张三, who signs in, answers the round and the first question, and marks;
     * prepareScores assigns this field anew on every call.
     */
    private Store.User me;
    /**
     * Second member, who only answers the second, photo question and so gives the class list its
     * second student row.
     */
    private Store.User other;

    /** One sign-in and one round the first student took part in, and a task he answered and marked. */
    private Store.SchoolClass prepareScores() {
        Store.SchoolClass schoolClass = prepareClass();
        me = store.createUser("13100000002", "student", 2);
        me.username = "张三";
        store.addMember(schoolClass, me);
        other = store.createUser("13100000003", "student", 2);
        store.addMember(schoolClass, other);
        // The session is back-dated by 3600 on the store's clock and me signs himself in, so the
        // sign-in is already over with exactly one record.
        store.signIn(store.startSign(schoolClass, 60, store.now() - 3600), me.uid, "30", "120", Store.SignRecord.SELF);
        store.answer(store.startAnswer(schoolClass, 60), me.uid, "A");
        // Back-dated the same way so the task has ended and can be distributed for marking below.
        Store.Task task = store.createTask(schoolClass, Arrays.asList("q2", "q5"), 60, store.now() - 3600);
        store.answerTask(store.taskRecord(task.subjects.get(0), me.uid), "A");
        store.answerTask(store.taskRecord(task.subjects.get(1), other.uid), "photo.jpg");
        // Distribution comes after both answers, with a deadline 86400 ahead of the store's now;
        // the loop then scores every mark handed to me at 6.
        store.distribute(task, store.now() + 86400);
        for (Store.Mark mark : store.marksOf(task.exercises_id, me.uid)) {
            store.mark(mark, 6);
        }
        return schoolClass;
    }

    /**
     * Reads one TextView inside the bound row at position. findViewHolderForAdapterPosition gives
     * null for a row that is not laid out, which ends in a NullPointerException here, so callers
     * wait for the rows and click the item first.
     */
    private static String cell(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void teacherSeesEachStudentsTotalsAndExportsThem() throws Exception {
        prepareScores();
        // Mounted external storage with registered block counts gives the export somewhere to
        // write the .xls file checked below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        ClassMainActivity classMain = openClassHome();
        click(classMain, R.id.ll_grade_manage);
        TScoreManageActivity manage = next(classMain, TScoreManageActivity.class);
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.recyclerView);
        // Four rows: header, the two students, footer. Row 1 is then 张三, with 2, 1 and 6 points
        // for sign-in, answer and task.
        waitForRows("header, two students, footer", list, 4);
        clickItem(list, 1);
        assertEquals("2分", cell(list, 1, R.id.tv_sign_score));
        assertEquals("1分", cell(list, 1, R.id.tv_answer_score));
        assertEquals("6分", cell(list, 1, R.id.tv_task_score));

        // Export must toast success, leave a non-empty 成绩管理.xls under the save path, and store a
        // Download record whose type is "8".
        click(manage, R.id.bt_export);
        waitForToast("导出成功");
        assertTrue(new File(AppConfig.DEFAULT_SAVE_FILE_PATH + "成绩管理.xls").length() > 0);
        List<Download> downloads = AppContext.getInstance().getDaoSession().getDownloadDao().loadAll();
        assertEquals("8", downloads.get(0).getType());
    }

    @Test
    public void teacherOpensOneStudentsSignAnswerAndTaskBreakdown() throws Exception {
        prepareScores();
        ClassMainActivity classMain = openClassHome();
        click(classMain, R.id.ll_grade_manage);
        TScoreManageActivity manage = next(classMain, TScoreManageActivity.class);
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.recyclerView);
        waitForRows("header, two students, footer", list, 4);
        clickItem(list, 1);
        final TScoreDetailActivity detail = next(manage, TScoreDetailActivity.class);
        assertEquals("张三", text(detail, R.id.tv_name));
        leaveBeforeReply(detail.getIntent());
        // The count view is null-checked because the detail fills in after its data arrives; the
        // one finished sign-in shows as 1次.
        waitFor("sign-in breakdown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView count = (TextView) detail.findViewById(R.id.tv_finish_count);
                return count != null && "1次".equals(count.getText().toString());
            }
        });
    }

    @Test
    public void studentSeesTotalsAndOpensTaskAndMarkDetails() throws Exception {
        prepareScores();
        SClassMainActivity home = openStudentClassHome("13100000002", "student");
        click(home, R.id.ll_grade_manage);
        final SScoreManageActivity scores = next(home, SScoreManageActivity.class);
        // Totals arrive after the screen opens, so the first is polled and the rest are read once
        // it shows. The student sees 5 task points and 1 mark point, unlike the 6 task points on
        // the teacher's row.
        waitFor("totals", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2 分".equals(text(scores, R.id.tv_sign_score));
            }
        });
        assertEquals("1 分", text(scores, R.id.tv_answwer_score));
        assertEquals("5 分", text(scores, R.id.tv_task_score));
        assertEquals("1 分", text(scores, R.id.tv_mark_score));

        // The sign list is only opened; the next clicks go back to the scores screen itself.
        click(scores, R.id.ll_sign_manage);
        next(scores, SSignScoreListActivity.class);
        click(scores, R.id.ll_task_manage);
        STaskScoreActivity tasks = next(scores, STaskScoreActivity.class);
        RecyclerView taskList = (RecyclerView) tasks.findViewById(R.id.recyclerView);
        // Header, the two task questions, footer; row 1 carries score 5.
        waitForRows("header, two questions, footer", taskList, 4);
        clickItem(taskList, 1);
        assertEquals("5", cell(taskList, 1, R.id.tv_score));
        final STaskScoreDetailActivity taskDetail = next(tasks, STaskScoreDetailActivity.class);
        assertEquals("张三", text(taskDetail, R.id.tv_name));
        leaveBeforeReply(taskDetail.getIntent());
        waitFor("first question loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "单选题".equals(text(taskDetail, R.id.tv_praxis_type));
            }
        });
        // On the first question, previous has nowhere to go and only toasts.
        click(taskDetail, R.id.bt_previous);
        waitForToast("没有上一道题");

        click(scores, R.id.ll_mark_manage);
        SMarkScoreActivity marks = next(scores, SMarkScoreActivity.class);
        RecyclerView markList = (RecyclerView) marks.findViewById(R.id.recyclerView);
        // Header, the single mark me made, footer; that row shows +1.
        waitForRows("header, one mark, footer", markList, 3);
        clickItem(markList, 1);
        assertEquals("+1", cell(markList, 1, R.id.tv_score));
        leaveBeforeReply(next(marks, SMaskScoreDetailActivity.class).getIntent());
    }
}
