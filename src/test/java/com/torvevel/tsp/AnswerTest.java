/*
 * Checks answering rounds from both sides through the app's screens. On the teacher path, a round
 * is started from a list dialog and two students' answers are recorded directly in the store. The
 * test then walks from the per-option summary into one option's students and one student's record.
 * On the student path, a round is started in the store and answered on the device. The student is
 * then sent to the record screen, and is sent there again on reopening the entry. student seeds a
 * class member with role 2 and password student; rowText reads a list row through its adapter
 * without layout.
 */
package com.torvevel.tsp;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torvevel.tsp.server.Store;
import com.torvevel.tsp.ui.AnswerGroupManageActivity;
import com.torvevel.tsp.ui.AnsweringDetailActivity;
import com.torvevel.tsp.ui.ClassMainActivity;
import com.torvevel.tsp.ui.TAnswerManageActivity;
import com.torvevel.tsp.ui.TPersonalAnswerActivity;
import com.torvevel.tsp.ui.student.SAnswerRecordActivity;
import com.torvevel.tsp.ui.student.SAnsweringActivity;
import com.torvevel.tsp.ui.student.SClassMainActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Start an answering round, its option groups, one student's record; a student answers. */
public class AnswerTest extends AppTest {

    private Store.User student(Store.SchoolClass schoolClass, String mobile, String name) {
        // The password student is the one the student test logs in with.
        Store.User student = store.createUser(mobile, "student", 2);
        student.username = name;
        store.addMember(schoolClass, student);
        return student;
    }

    private static String rowText(ListView list, int row, int id) {
        // getView with a null convertView inflates a fresh row, so values can be read even for
        // rows not on screen.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void teacherStartsRoundThenSeesGroupsAndOneStudentsRecord() throws Exception {
        final Store.SchoolClass schoolClass = prepareClass();
        Store.User first = student(schoolClass, "13100000002", "张三");
        Store.User second = student(schoolClass, "13100000003", "李四");
        ClassMainActivity classMain = openClassHome();
        click(classMain, R.id.ll_answer_manage);
        TAnswerManageActivity manage = next(classMain, TAnswerManageActivity.class);
        click(manage, R.id.bt_commit);
        // Dialog row 1 is the choice that yields the 60-second count_down asserted below.
        chooseDialogItem(1);
        waitFor("round started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !store.answers(schoolClass.class_id).isEmpty();
            }
        });
        Store.AnswerRound round = store.answers(schoolClass.class_id).get(0);
        assertEquals(60, round.count_down);
        // Answers go straight into the store, so the summary must reflect them when the detail
        // screen loads.
        store.answer(round, first.uid, "A");
        store.answer(round, second.uid, "C");

        AnsweringDetailActivity detail = next(manage, AnsweringDetailActivity.class);
        final ListView groups = (ListView) detail.findViewById(R.id.listView);
        waitFor("five groups", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for six rows and for row 0's count before reading the other rows, since
                // the list fills only after the reply.
                return groups.getAdapter().getCount() == 6 && "1人".equals(rowText(groups, 0, R.id.tv_count));
            }
        });
        assertEquals("0人", rowText(groups, 1, R.id.tv_count));
        assertEquals("1人", rowText(groups, 2, R.id.tv_count));
        assertEquals("未参与", rowText(groups, 4, R.id.tv_options));

        shadowOf(groups).performItemClick(0);
        AnswerGroupManageActivity group = next(detail, AnswerGroupManageActivity.class);
        assertEquals("A", text(group, R.id.tv_options));
        RecyclerView students = (RecyclerView) group.findViewById(R.id.recyclerView);
        // Two adapter rows are expected for the single student who chose A.
        waitForRows("one student chose A", students, 2);
        clickItem(students, 0);
        TPersonalAnswerActivity personal = next(group, TPersonalAnswerActivity.class);
        assertEquals("张三", text(personal, R.id.tv_name));
        RecyclerView records = (RecyclerView) personal.findViewById(R.id.recyclerView);
        waitForRows("header, one round, footer", records, 3);
        clickItem(records, 1);
        // After tapping row 1, its score field reads 1.
        assertEquals("1", ((TextView) records.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void studentAnswersRunningRoundThenSeesRecord() throws Exception {
        Store.SchoolClass schoolClass = prepareClass();
        Store.User me = student(schoolClass, "13100000002", "张三");
        // A 120-second round is created directly in the store, so the student finds it running.
        Store.AnswerRound round = store.startAnswer(schoolClass, 120);
        SClassMainActivity home = openStudentClassHome("13100000002", "student");
        click(home, R.id.ll_answer_manage);
        SAnsweringActivity answering = next(home, SAnsweringActivity.class);
        assertEquals("数学一班", text(answering, R.id.tv_class_name));
        click(answering, R.id.bt_commit);
        // Committing with no option checked is rejected with a toast.
        waitForToast("请选择答案");
        ((RadioButton) answering.findViewById(R.id.rb_a)).setChecked(true);
        ((RadioButton) answering.findViewById(R.id.rb_d)).setChecked(true);
        // Checking D unchecked A, so only one option can be chosen.
        assertEquals(false, ((RadioButton) answering.findViewById(R.id.rb_a)).isChecked());
        click(answering, R.id.bt_commit);
        waitForToast("应答成功");
        // The store holds D for this student in this round.
        assertEquals("D", store.answerChoice(round.answer_id, me.uid));

        SAnswerRecordActivity record = next(answering, SAnswerRecordActivity.class);
        RecyclerView list = (RecyclerView) record.findViewById(R.id.recyclerView);
        waitForRows("header, one round, footer", list, 3);
        clickItem(list, 1);
        assertEquals("1", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_score)).getText().toString());

        // Having answered, the same entry on the class home now opens the record screen instead of
        // the answering screen.
        click(home, R.id.ll_answer_manage);
        next(home, SAnswerRecordActivity.class);
    }
}
