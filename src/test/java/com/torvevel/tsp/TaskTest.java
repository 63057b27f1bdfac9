/*
 * Covers the teacher's task screens. The teacher composes a task from the question bank by
 * chapter, knowledge point and type, and distributes an ended task for marking through a date
 * picker. Further cases check the type header of a first row bound into a recycled view, and a
 * published task's per-question counts, answer groups and one student's marked essay. Tests seed
 * the Store directly, open the task list through openTasks, and wait on ListView counts with
 * waitForCount, because lists fill in only after the app's requests return.
 */
package com.torvevel.tsp;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvevel.tsp.fragment.scoremanage.SWebFragment;
import com.torvevel.tsp.server.Store;
import com.torvevel.tsp.ui.ClassMainActivity;
import com.torvevel.tsp.ui.TCreateTaskActivity;
import com.torvevel.tsp.ui.TObjectiveStudentTaskDetailActivity;
import com.torvevel.tsp.ui.TObjectiveSubjectDetailActivity;
import com.torvevel.tsp.ui.TPublishTaskActivity;
import com.torvevel.tsp.ui.TStudentTaskActivity;
import com.torvevel.tsp.ui.TSubjectiveStudentTaskDetailActivityTest;
import com.torvevel.tsp.ui.TaskDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Build a task from the bank, distribute it, a question's counts and one student's answer. */
public class TaskTest extends AppTest {

    private Store.User student(Store.SchoolClass schoolClass, String mobile, String name) {
        Store.User student = store.createUser(mobile, "student", 2);
        student.username = name;
        store.addMember(schoolClass, student);
        return student;
    }

    /**
     * Polls until the ListView has an adapter with exactly count items; the null check covers the
     * time before the adapter is set.
     */
    private void waitForCount(String what, final ListView list, final int count) throws Exception {
        waitFor(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }

    /**
     * A non-empty praxis type text is taken as the sign that the question has loaded.
     */
    private void waitForQuestion(final TObjectiveSubjectDetailActivity subject) throws Exception {
        waitFor("question loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) subject.findViewById(R.id.tv_praxis_type)).getText().length() > 0;
            }
        });
    }

    /**
     * Class home, then the task entry, which opens the teacher's published-task list.
     */
    private TPublishTaskActivity openTasks() throws Exception {
        ClassMainActivity classMain = openClassHome();
        click(classMain, R.id.ll_praxis_manage);
        return next(classMain, TPublishTaskActivity.class);
    }

    @Test
    public void teacherBuildsTaskFromBankByChapterPointAndType() throws Exception {
        final Store.SchoolClass schoolClass = prepareClass();
        student(schoolClass, "13100000002", "张三");
        TPublishTaskActivity tasks = openTasks();
        click(tasks, R.id.tv_select);
        TCreateTaskActivity create = next(tasks, TCreateTaskActivity.class);
        // Choosing a point before a chapter only toasts 请先选择章.
        click(create, R.id.tv_point);
        waitForToast("请先选择章");
        clickForDialog(create, R.id.tv_chapter);
        // Chapter 0 is 第一章 集合与常用逻辑用语. Its point 0 lists seven questions and type item 2 narrows
        // them to one, each list being followed by a footer row.
        chooseDialogItem(0);
        assertEquals("第一章 集合与常用逻辑用语", text(create, R.id.tv_chapter));
        clickForDialog(create, R.id.tv_point);
        chooseDialogItem(0);
        final ListView praxises = (ListView) create.findViewById(R.id.listView);
        waitForCount("seven questions and the footer", praxises, 8);
        clickForDialog(create, R.id.tv_type);
        chooseDialogItem(2);
        waitForCount("the single-choice question and the footer", praxises, 2);

        // Adding with nothing selected is refused. After bt_select, the add publishes a task
        // holding only q2, and the list then shows that question plus one more row.
        click(create, R.id.bt_add);
        waitForToast("请选择习题");
        click(create, R.id.bt_select);
        click(create, R.id.bt_add);
        waitForToast("任务已发布");
        assertEquals(1, store.tasks(schoolClass.class_id).size());
        Store.Task task = store.tasks(schoolClass.class_id).get(0);
        assertEquals(1, task.subjects.size());
        assertEquals("q2", task.subjects.get(0).question.questionId);
        waitForCount("the added question", (ListView) create.findViewById(R.id.listView), 2);
    }

    @Test
    public void teacherDistributesEndedTaskForMarking() throws Exception {
        Store.SchoolClass schoolClass = prepareClass();
        student(schoolClass, "13100000002", "张三");
        student(schoolClass, "13100000003", "李四");
        // Back-dated by 3600 so the task has ended and its row offers 分配阅卷.
        final Store.Task task = store.createTask(schoolClass, Arrays.asList("q2", "q5"), 60, store.now() - 3600);
        TPublishTaskActivity tasks = openTasks();
        final ListView list = (ListView) tasks.findViewById(R.id.listView);
        waitForCount("one task", list, 2);
        assertEquals("分配阅卷", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_status)).getText().toString());
        // Clicking the row opens a DatePickerDialog. Tomorrow comes from Calendar, whose months
        // count from 0 just as updateDate expects, and add rolls past a month's end before the
        // fields are read.
        shadowOf(list).performItemClick(0);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("分配成功");
        // The Store's task is MARKING right after the toast, while the row text changes to 阅卷中
        // only once the list reloads, so that check is polled.
        assertEquals(Store.Task.MARKING, task.status());
        waitFor("status shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "阅卷中".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_status)).getText().toString());
            }
        });
    }

    @Test
    public void firstQuestionKeepsItsTypeHeaderInARecycledRow() throws Exception {
        Store.SchoolClass schoolClass = prepareClass();
        // q2 and q8 give two questions of one type, the case where only the first row should show
        // the type header.
        store.distribute(store.createTask(schoolClass, Arrays.asList("q2", "q8"), 60, store.now() - 3600), store.now() + 86400);
        TPublishTaskActivity tasks = openTasks();
        ListView list = (ListView) tasks.findViewById(R.id.listView);
        waitForCount("one task", list, 2);
        shadowOf(list).performItemClick(0);
        TaskDetailActivity detail = next(tasks, TaskDetailActivity.class);
        ListView subjects = (ListView) detail.findViewById(R.id.listView);
        waitForCount("two single-choice questions", subjects, 3);
        assertFirstRowKeepsHeaderWhenRecycled(subjects);
    }

    @Test
    public void firstAddedQuestionKeepsItsTypeHeaderInARecycledRow() throws Exception {
        prepareClass();
        TPublishTaskActivity tasks = openTasks();
        click(tasks, R.id.tv_select);
        TCreateTaskActivity create = next(tasks, TCreateTaskActivity.class);
        clickForDialog(create, R.id.tv_chapter);
        chooseDialogItem(0);
        clickForDialog(create, R.id.tv_point);
        // Point 1 with type item 2 lists two questions. Selecting and adding both yields the same
        // two-of-one-type shape in the added list.
        chooseDialogItem(1);
        clickForDialog(create, R.id.tv_type);
        chooseDialogItem(2);
        waitForCount("two single-choice questions and the footer", (ListView) create.findViewById(R.id.listView), 3);
        click(create, R.id.bt_select);
        click(create, R.id.bt_add);
        waitForToast("任务已发布");
        ListView added = (ListView) create.findViewById(R.id.listView);
        waitForCount("the two added questions", added, 3);
        assertFirstRowKeepsHeaderWhenRecycled(added);
    }

    /** Binds the first row into the view of the second (same type, so its header is hidden). */
    private static void assertFirstRowKeepsHeaderWhenRecycled(ListView list) {
        // Position 1, built without a convertView, hides its header because it shares the type of
        // position 0.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals(View.GONE, second.findViewById(R.id.liner_create_task_head).getVisibility());
        // Passing that view as convertView for position 0 checks that the adapter sets the header
        // visible again instead of keeping the recycled GONE.
        View first = list.getAdapter().getView(0, second, list);
        assertEquals(View.VISIBLE, first.findViewById(R.id.liner_create_task_head).getVisibility());
    }

    @Test
    public void teacherOpensQuestionCountsGroupsAndStudentAnswers() throws Exception {
        Store.SchoolClass schoolClass = prepareClass();
        Store.User right = student(schoolClass, "13100000002", "张三");
        Store.User wrong = student(schoolClass, "13100000003", "李四");
        student(schoolClass, "13100000004", "王五");
        Store.Task task = store.createTask(schoolClass, Arrays.asList("q2", "q5"), 60, store.now() - 3600);
        // 张三 answers q2 with A, 李四 with B, and 王五 not at all. Only 张三 answers q5, and every mark
        // distribute returns is scored 8.
        store.answerTask(store.taskRecord(task.subjects.get(0), right.uid), "A");
        store.answerTask(store.taskRecord(task.subjects.get(0), wrong.uid), "B");
        store.answerTask(store.taskRecord(task.subjects.get(1), right.uid), "photo.jpg");
        for (Store.Mark mark : store.distribute(task, store.now() + 86400)) {
            store.mark(mark, 8);
        }

        TPublishTaskActivity tasks = openTasks();
        ListView list = (ListView) tasks.findViewById(R.id.listView);
        waitForCount("one task", list, 2);
        shadowOf(list).performItemClick(0);
        TaskDetailActivity detail = next(tasks, TaskDetailActivity.class);
        assertEquals("阅卷中", text(detail, R.id.tv_status));
        ListView subjects = (ListView) detail.findViewById(R.id.listView);
        waitForCount("two questions", subjects, 3);
        // Row 0 opens the first question's statistics.
        shadowOf(subjects).performItemClick(0);

        TObjectiveSubjectDetailActivity subject = next(detail, TObjectiveSubjectDetailActivity.class);
        // The click on a second, freshly started instance is made while this thread holds store's
        // monitor, so any store work that locks the same object waits until the block ends.
        synchronized (store) {
            click(start(subject.getIntent()), R.id.bt_next);     // before its question has loaded
        }
        waitForQuestion(subject);
        leaveBeforeReply(subject.getIntent());
        // Next from this question only toasts 没有下一道题.
        click(subject, R.id.bt_next);
        waitForToast("没有下一道题");
        // The wrong-answer bar opens a group holding only 李四. The unanswered bar on the same
        // screen switches it to only 王五, each with one extra row.
        click(subject, R.id.progress_wrong);
        TStudentTaskActivity group = next(subject, TStudentTaskActivity.class);
        RecyclerView students = (RecyclerView) group.findViewById(R.id.recyclerView);
        waitForRows("one wrong answer", students, 2);
        clickItem(students, 0);
        TObjectiveStudentTaskDetailActivity answer = next(group, TObjectiveStudentTaskDetailActivity.class);
        assertEquals("李四", text(answer, R.id.tv_name));
        leaveBeforeReply(answer.getIntent());
        click(group, R.id.progress_unanswer);
        waitForRows("one student did not answer", (RecyclerView) group.findViewById(R.id.recyclerView), 2);

        shadowOf(subjects).performItemClick(1);
        TObjectiveSubjectDetailActivity essay = next(detail, TObjectiveSubjectDetailActivity.class);
        waitForQuestion(essay);
        leaveBeforeReply(essay.getIntent());
        // For the essay, the right bar lists answers marked above half; 张三's answer, with two
        // marks of 8, is the only one.
        click(essay, R.id.progress_right);
        TStudentTaskActivity essayGroup = next(essay, TStudentTaskActivity.class);
        RecyclerView marked = (RecyclerView) essayGroup.findViewById(R.id.recyclerView);
        waitForRows("one answer marked above half", marked, 2);
        clickItem(marked, 0);
        final TSubjectiveStudentTaskDetailActivityTest essayAnswer = next(essayGroup, TSubjectiveStudentTaskDetailActivityTest.class);
        assertEquals("张三", text(essayAnswer, R.id.tv_name));
        // The markers' names load after the screen opens, so they are polled. 李四 and 王五 are the
        // two markers, and the third marker slot stays hidden.
        waitFor("the two markers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "李四".equals(text(essayAnswer, R.id.tv_name_1)) && "王五".equals(text(essayAnswer, R.id.tv_name_2));
            }
        });
        assertEquals("8分", text(essayAnswer, R.id.tv_score_1));
        assertEquals(View.GONE, essayAnswer.findViewById(R.id.liner_3).getVisibility());
        // The title WebView's last URL and the second tab's fragment URL are fetched; their
        // contents must contain the question text and 共 5 个元素.
        assertTrue(fetch(shadowOf((WebView) essayAnswer.findViewById(R.id.webview_title)).getLastLoadedUrl()).contains("用列举法表示集合"));
        FragmentStatePagerAdapter tabs = (FragmentStatePagerAdapter) ((ViewPager) essayAnswer.findViewById(R.id.view_pager)).getAdapter();
        assertTrue(fetch(tabs.getItem(1).getArguments().getString(SWebFragment.BUNDLE_KEY_URL)).contains("共 5 个元素"));
    }
}
