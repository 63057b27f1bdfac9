// Part of the stand-in for the app's backend (stubs/server), which cannot be had: see TspServer.
package com.torvevel.tsp.server;

import com.torvevel.tsp.server.Store.Course;
import com.torvevel.tsp.server.Store.Mark;
import com.torvevel.tsp.server.Store.SchoolClass;
import com.torvevel.tsp.server.Store.Subject;
import com.torvevel.tsp.server.Store.Task;
import com.torvevel.tsp.server.Store.TaskRecord;
import com.torvevel.tsp.server.Store.User;
import com.torvevel.tsp.server.TspServer.Action;
import com.torvevel.tsp.server.TspServer.Fail;
import com.torvevel.tsp.server.TspServer.Req;
import com.torvevel.tsp.server.TspServer.Result;
import com.torvevel.tsp.server.TspServer.Upload;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * /Api/Book/*: the textbook's chapters, sections and their resources, its exercise bank, tasks built
 * from it (the teacher publishes one, sees each question's right/wrong/unanswered students and each
 * answer), and the student side (his tasks, answering objective questions and uploading photos of
 * subjective ones, peer marking). Distributing a task for marking is {@link MessageApi}'s.
 */
public class BookApi extends TspServer.Module {

    /** count_down of a task when the param is absent, and its bounds (seconds). */
    static final int DEFAULT_COUNT_DOWN = 86400;
    static final int MAX_COUNT_DOWN = 366 * 86400;

    /** before_task / next_task when there is none. */
    static final String NO_TASK = "noTask";

    public BookApi(Store store) {
        super(store);

        // ------------------------------------------------------------ teacher

        on("book_resources_chapter", new Action() {
            public Object run(Req r) {
                store.auth(r);
                schoolClass(r);
                JsonArray a = new JsonArray();
                for (Bank.Chapter c : page(store.bank.chapters, r)) a.add(chapter(c.ID, c.name));
                return a;
            }
        });
        on("book_resources_section", new Action() {
            public Object run(Req r) {
                store.auth(r);
                schoolClass(r);
                Bank.Chapter c = store.bank.chapter(r.str("c_id"));
                if (c == null) throw new Fail("章节不存在");
                JsonArray a = new JsonArray();
                for (Bank.Section s : page(c.sections, r)) a.add(chapter(s.ID, s.name));
                return a;
            }
        });
        on("book_resources_content", new Action() {
            public Object run(Req r) {
                store.auth(r);
                schoolClass(r);
                Bank.Section s = store.bank.section(r.str("s_id"));
                JsonArray a = new JsonArray();
                if (s == null) return a;
                for (Bank.Resource res : page(s.resources, r)) {
                    JsonObject o = chapter(res.ID, res.name);
                    o.addProperty("type", res.type);
                    o.addProperty("src", res.file.isEmpty() ? r.absolute(res.url) : r.resource(res.file));
                    a.add(o);
                }
                return a;
            }
        });
        on("book_exercises_content", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                ownClass(r, u);
                String sid = r.str("s_id");
                int type = r.integer("type", -1);
                JsonArray a = new JsonArray();
                if (sid.isEmpty()) return a;
                for (Bank.Question q : page(store.bank.questions(sid, type), r)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("questionId", q.questionId);
                    o.addProperty("content", q.content);
                    o.addProperty("type", q.type);
                    a.add(o);
                }
                return a;
            }
        });
        on("exercises_add_list", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                SchoolClass c = ownClass(r, u);
                int countDown = countDown(r, DEFAULT_COUNT_DOWN, MAX_COUNT_DOWN, "任务时长不正确");
                String ids = r.str("question_ids");
                if (ids.isEmpty()) throw new Fail("请选择习题");
                Task t = store.createTask(c, Arrays.asList(ids.split("[,，]")), countDown);
                JsonArray a = new JsonArray();
                for (Subject s : t.subjects) {
                    JsonObject o = new JsonObject();
                    o.addProperty("questionId", s.question.questionId);
                    o.addProperty("subject_id", s.subject_id);
                    o.addProperty("type", s.question.type);
                    o.addProperty("content", s.question.content);
                    a.add(o);
                }
                return new Result(a, "任务已发布");
            }
        });
        on("exercises_list", new Action() {
            public Object run(Req r) {
                store.authToken(r);
                SchoolClass c = schoolClass(r);
                String from = day(r, "start_time");
                String to = day(r, "end_time");
                List<Task> all = new ArrayList<Task>();
                for (Task t : store.tasks(c.class_id)) {
                    String d = Store.date(t.start_time);
                    if ((from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0)) all.add(t);
                }
                JsonArray a = new JsonArray();
                for (Task t : page(all, r)) a.add(t.json(r));
                return a;
            }
        });
        on("exercises_subject_list", new Action() {
            public Object run(Req r) {
                store.authToken(r);
                Task t = task(r);
                JsonArray a = new JsonArray();
                for (Subject s : page(t.subjects, r)) a.add(s.json(r));
                return a;
            }
        });
        on("exercises_subject_info", new Action() {
            public Object run(Req r) {
                store.authToken(r);
                Subject s = subject(r);
                Task t = s.task();
                Bank.Question q = s.question;
                int right = 0, wrong = 0, not = 0;
                for (User m : store.members(t.class_id)) {
                    int res = s.record(m.uid).result();
                    if (res == 1) right++;
                    else if (res == 2) wrong++;
                    else not++;
                }
                List<Subject> same = new ArrayList<Subject>();
                for (Subject x : t.subjects) {
                    if (x.type() == s.type()) same.add(x);
                }
                int i = same.indexOf(s);
                Subject before = i > 0 ? same.get(i - 1) : null;
                Subject next = i + 1 < same.size() ? same.get(i + 1) : null;
                JsonObject o = new JsonObject();
                o.addProperty("subject_id", s.subject_id);
                o.addProperty("exercises_id", s.exercises_id);
                o.addProperty("questionId", q.questionId);
                o.addProperty("type", q.type);
                o.addProperty("title", q.title);
                o.addProperty("content", q.content);
                o.addProperty("options", q.options);
                o.addProperty("answer", r.referenceAnswer(q));
                o.addProperty("analyze", q.analyze);
                o.addProperty("score", q.score);
                o.addProperty("chapter", store.bank.chapterName(q));
                o.addProperty("content_html", r.questionPage(q));
                o.addProperty("right_num", right);
                o.addProperty("error_num", wrong);
                o.addProperty("not_num", not);
                o.addProperty("before_task", before == null ? NO_TASK : before.subject_id);
                o.addProperty("before_task_type", before == null ? 0 : before.type());
                o.addProperty("next_task", next == null ? NO_TASK : next.subject_id);
                o.addProperty("next_task_type", next == null ? 0 : next.type());
                return o;
            }
        });
        on("exercises_task_stu_list", new Action() {
            public Object run(Req r) {
                store.authToken(r);
                Subject s = subject(r);
                int status = r.integer("status", -1);
                if (status < 1 || status > 3) throw new Fail("参数错误：status");
                int want = status == 3 ? 0 : status;
                List<TaskRecord> all = new ArrayList<TaskRecord>();
                for (User m : store.members(s.task().class_id)) {
                    TaskRecord x = s.record(m.uid);
                    if (x.result() == want) all.add(x);
                }
                JsonArray a = new JsonArray();
                for (TaskRecord x : page(all, r)) {
                    User u = store.findUser(x.s_uid);
                    JsonObject o = new JsonObject();
                    o.addProperty("s_uid", x.s_uid);
                    o.addProperty("task_id", x.task_id);
                    o.addProperty("username", u.username);
                    o.addProperty("pic", r.url(u.pic));
                    o.addProperty("type", s.type());
                    o.addProperty("subject_id", s.subject_id);
                    a.add(o);
                }
                return a;
            }
        });
        on("task_info", new Action() {
            public Object run(Req r) {
                store.authToken(r);
                TaskRecord x = store.findRecord(r.str("task_id"));
                if (x == null || !x.s_uid.equals(r.str("s_uid"))) throw new Fail("答题记录不存在");
                Bank.Question q = x.subject().question;
                JsonArray markers = new JsonArray();
                for (Mark m : x.marks()) {
                    if (!m.given()) continue;
                    User u = store.findUser(m.marker_uid);
                    JsonObject o = new JsonObject();
                    o.addProperty("username", u.username);
                    o.addProperty("pic", r.url(u.pic));
                    o.addProperty("score", m.score);
                    markers.add(o);
                }
                JsonObject o = new JsonObject();
                o.addProperty("task_id", x.task_id);
                o.addProperty("s_uid", x.s_uid);
                o.addProperty("type", q.type);
                o.addProperty("status", x.result());
                o.addProperty("title", q.title);
                o.addProperty("content", q.content);
                o.addProperty("content_html", r.questionPage(q));
                o.addProperty("stu_answer", x.answerText(r));
                o.addProperty("answer", r.referenceAnswer(q));
                o.addProperty("score", x.score());
                o.add("markers", markers);
                return o;
            }
        });

        // ------------------------------------------------------------ student

        on("my_task_list", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                SchoolClass c = schoolClass(r);
                if (!store.isMember(c.class_id, u.uid)) throw new Fail("您不是该班级成员");
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (Task t : store.tasks(c.class_id)) {
                    rows.add(answeringRow(t, u));
                    List<Mark> mine = store.marksOf(t.exercises_id, u.uid);
                    if (!mine.isEmpty()) rows.add(markingRow(t, mine));
                }
                Collections.sort(rows, new Comparator<JsonObject>() {   // stable: ties keep the order above
                    public int compare(JsonObject a, JsonObject b) {
                        return Long.compare(b.get("start_time").getAsLong(), a.get("start_time").getAsLong());
                    }
                });
                JsonArray a = new JsonArray();
                for (JsonObject o : page(rows, r)) a.add(o);
                return a;
            }
        });
        on("task_type_list", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                Task t = memberTask(r, u);
                List<Integer> types = new ArrayList<Integer>();
                for (Subject s : t.subjects) {
                    if (!types.contains(s.type())) types.add(s.type());
                }
                Collections.sort(types);
                JsonArray a = new JsonArray();
                for (int type : page(types, r)) {
                    int total = 0, done = 0;
                    for (Subject s : t.subjects) {
                        if (s.type() != type) continue;
                        total++;
                        if (s.record(u.uid).answered()) done++;
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("exercises_id", t.exercises_id);
                    o.addProperty("type", type);
                    o.addProperty("total", total);
                    o.addProperty("completed_num", done);
                    o.addProperty("not_num", total - done);
                    a.add(o);
                }
                return a;
            }
        });
        on("task_subject_list", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                Task t = memberTask(r, u);
                int type = r.integer("type", -1);
                List<Subject> all = new ArrayList<Subject>();
                for (Subject s : t.subjects) {
                    if (s.type() == type) all.add(s);
                }
                JsonArray a = new JsonArray();
                for (Subject s : page(all, r)) {
                    TaskRecord x = s.record(u.uid);
                    JsonObject o = new JsonObject();
                    o.addProperty("task_id", x.task_id);
                    o.addProperty("title", s.question.title);
                    o.addProperty("status", x.answered() ? 2 : 1);
                    o.addProperty("type", s.type());
                    a.add(o);
                }
                return a;
            }
        });
        on("task_subject_info", new Action() {
            public Object run(Req r) {
                User u = store.authToken(r);
                TaskRecord x = ownRecord(r, u);
                Task t = x.task();
                Subject s = x.subject();
                Bank.Question q = s.question;
                List<TaskRecord> all = store.taskRecords(t, u.uid);
                int i = all.indexOf(x);
                TaskRecord before = i > 0 ? all.get(i - 1) : null;
                TaskRecord next = i + 1 < all.size() ? all.get(i + 1) : null;
                SchoolClass c = t.schoolClass();
                Course course = c == null ? null : c.course();
                JsonObject o = new JsonObject();
                o.addProperty("class_id", t.class_id);
                o.addProperty("content_html", r.questionPage(q));
                o.addProperty("title", q.title);
                o.addProperty("title_img", "");
                o.addProperty("subject_id", s.subject_id);
                o.addProperty("options", q.options);
                o.addProperty("type", q.type);
                o.addProperty("status", x.answered() ? 2 : 1);
                o.addProperty("state", t.open() ? 1 : 2);
                o.addProperty("stu_answer", x.answerText(r));
                o.addProperty("s_uid", x.s_uid);
                o.addProperty("task_id", x.task_id);
                o.addProperty("before_task", before == null ? NO_TASK : before.task_id);
                o.addProperty("before_task_type", before == null ? 0 : before.subject().type());
                o.addProperty("next_task", next == null ? NO_TASK : next.task_id);
                o.addProperty("next_task_type", next == null ? 0 : next.subject().type());
                o.addProperty("exercises_id", t.exercises_id);
                o.addProperty("coursename", course == null ? "" : course.coursename);
                o.addProperty("task_number", i + 1);
                return o;
            }
        });
        Action objective = new Action() {
            public Object run(Req r) {
                User u = store.authToken(r);
                TaskRecord x = answerable(r, u);
                Bank.Question q = x.subject().question;
                if (!q.objective()) throw new Fail("该题需上传图片作答");
                String given = r.str("stu_answer");
                if (given.isEmpty() || q.normalize(given) == null) throw new Fail("请选择答案");
                store.answerTask(x, given);
                return new Result(null, x.status == 1 ? "回答正确" : "回答错误");
            }
        };
        on("task_radio", objective);
        on("task_checkbox", objective);
        on("task_judge", objective);
        on("task_pack", new Action() {
            public Object run(Req r) {
                User u = store.authToken(r);
                TaskRecord x = answerable(r, u);
                if (x.subject().question.objective()) throw new Fail("该题为客观题，请选择答案");
                Upload f = r.files.get("stu_answer");
                if (f == null || f.bytes.length == 0) throw new Fail("请上传图片");
                store.answerTask(x, store.saveFile(f));
                return new Result(null, "提交成功");
            }
        });
        on("mark_check", new Action() {
            public Object run(Req r) {
                User u = store.authToken(r);
                Mark m = ownMark(r, u);
                TaskRecord x = m.record();
                Bank.Question q = x.subject().question;
                JsonObject o = new JsonObject();
                o.addProperty("mark_id", m.mark_id);
                o.addProperty("title", q.title);
                o.addProperty("answer", r.referenceAnswer(q));
                o.addProperty("title_img", "");
                o.addProperty("stu_answer", x.answerText(r));
                o.addProperty("markscore", String.valueOf(q.score));
                o.addProperty("type", q.type);
                o.addProperty("content_html", r.questionPage(q));
                return o;
            }
        });
        on("mark_score", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                Mark m = ownMark(r, u);
                if (m.task().status() != Task.MARKING) throw new Fail("阅卷已结束");
                if (m.given()) throw new Fail("已阅卷");
                int full = m.record().subject().question.score;
                int score;
                try {
                    score = Integer.parseInt(r.str("score"));
                } catch (NumberFormatException e) {
                    throw new Fail("分数不正确");
                }
                if (score < 0 || score > full) throw new Fail("分数不正确");
                store.mark(m, score);
                return new Result(null, "阅卷成功");
            }
        });
    }

    public String name() {
        return "Book";
    }

    /** The student's type-1 (answering) row of the task: status 1 open, 2 submitted all, 3 ended. */
    private JsonObject answeringRow(Task t, User u) {
        boolean all = true;
        for (TaskRecord x : store.taskRecords(t, u.uid)) {
            if (!x.answered()) all = false;
        }
        JsonObject o = row(t, 1, all ? 2 : t.open() ? 1 : 3, t.start_time, t.count_down);
        o.addProperty("mark_id", "");
        return o;
    }

    /**
     * The student's type-2 (marking) row of the task: status 1 to mark, 2 marked all, 3 ended; it runs
     * from the distribution to the fenpei deadline; mark_id is his first unmarked assignment or "".
     */
    private JsonObject markingRow(Task t, List<Mark> mine) {
        String first = "";
        for (Mark m : mine) {
            if (!m.given()) {
                first = m.mark_id;
                break;
            }
        }
        int status = first.isEmpty() ? 2 : t.status() == Task.MARKING ? 1 : 3;
        JsonObject o = row(t, 2, status, t.distributed, (int) (t.fenpei - t.distributed));
        o.addProperty("mark_id", first);
        return o;
    }

    private static JsonObject row(Task t, int type, int status, long start, int countDown) {
        JsonObject o = new JsonObject();
        o.addProperty("exercises_id", t.exercises_id);
        o.addProperty("book_name", t.book_name);
        o.addProperty("type", type);
        o.addProperty("status", status);
        o.addProperty("date", Store.date(start));
        o.addProperty("time", Store.time(start));
        o.addProperty("start_time", String.valueOf(start));
        o.addProperty("count_down", countDown);
        o.addProperty("class_id", t.class_id);
        return o;
    }

    private static JsonObject chapter(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", id);
        o.addProperty("name", name);
        return o;
    }

    /** The class named by the class_id param, or fails with "班级不存在". */
    private SchoolClass schoolClass(Req r) {
        SchoolClass c = store.findClass(r.str("class_id"));
        if (c == null) throw new Fail("班级不存在");
        return c;
    }

    /** {@link #schoolClass}, which must be taught by u, or fails with "无权操作". */
    private SchoolClass ownClass(Req r, User u) {
        SchoolClass c = schoolClass(r);
        if (!c.teacher_uid.equals(u.uid)) throw new Fail("无权操作");
        return c;
    }

    /** The task named by the exercises_id param, or fails with "任务不存在". */
    private Task task(Req r) {
        Task t = store.findTask(r.str("exercises_id"));
        if (t == null) throw new Fail("任务不存在");
        return t;
    }

    /** {@link #task}, of a class u is a member of, or fails with "您不是该班级成员". */
    private Task memberTask(Req r, User u) {
        Task t = task(r);
        if (!store.isMember(t.class_id, u.uid)) throw new Fail("您不是该班级成员");
        return t;
    }

    /** The subject named by the subject_id param, or fails with "题目不存在". */
    private Subject subject(Req r) {
        Subject s = store.findSubject(r.str("subject_id"));
        if (s == null) throw new Fail("题目不存在");
        return s;
    }

    /** u's own record named by the task_id param, or fails with "题目不存在". */
    private TaskRecord ownRecord(Req r, User u) {
        TaskRecord x = store.findRecord(r.str("task_id"));
        if (x == null || !x.s_uid.equals(u.uid)) throw new Fail("题目不存在");
        return x;
    }

    /** {@link #ownRecord} of the subject_id param, in an open task, not answered yet. */
    private TaskRecord answerable(Req r, User u) {
        TaskRecord x = ownRecord(r, u);
        if (!x.subject_id.equals(r.str("subject_id"))) throw new Fail("题目不存在");
        if (!x.task().open()) throw new Fail("任务已结束");
        if (x.answered()) throw new Fail("该题已作答");
        return x;
    }

    /** u's own marking assignment named by the mark_id param, or fails. */
    private Mark ownMark(Req r, User u) {
        Mark m = store.findMark(r.str("mark_id"));
        if (m == null) throw new Fail("阅卷任务不存在");
        if (!m.marker_uid.equals(u.uid)) throw new Fail("无权操作");
        return m;
    }

    /** A "yyyy-MM-dd" param, or "" when absent; fails with "日期格式不正确". */
    private static String day(Req r, String name) {
        String v = r.str(name);
        if (!v.isEmpty() && !v.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Fail("日期格式不正确");
        return v;
    }
}
