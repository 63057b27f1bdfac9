// Part of the stand-in for the app's backend (stubs/server), which cannot be had: see TspServer.
package com.torvevel.tsp.server;

import com.torvevel.tsp.server.Store.AnswerRound;
import com.torvevel.tsp.server.Store.ClassSession;
import com.torvevel.tsp.server.Store.Mark;
import com.torvevel.tsp.server.Store.Membership;
import com.torvevel.tsp.server.Store.SchoolClass;
import com.torvevel.tsp.server.Store.SignSession;
import com.torvevel.tsp.server.Store.Subject;
import com.torvevel.tsp.server.Store.TaskRecord;
import com.torvevel.tsp.server.Store.User;
import com.torvevel.tsp.server.TspServer.Action;
import com.torvevel.tsp.server.TspServer.Fail;
import com.torvevel.tsp.server.TspServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * /Api/Achievement/*: the scores of a class's members, all computed from the state: sign-ins
 * ({@link Store#SIGN_SCORE} per session signed), answering rounds ({@link Store#ANSWER_SCORE} per round
 * answered), task questions (objective: the full score when right; subjective: the average mark) and
 * peer marks ({@link Store#MARK_SCORE} per mark given). The teacher sees the members' overviews and each
 * one's details; a student sees his own, with his task answers and marking assignments.
 */
public class AchievementApi extends TspServer.Module {

    public AchievementApi(Store store) {
        super(store);

        // ------------------------------------------------------------ teacher

        on("teacher_achievement_list", new Action() {
            public Object run(Req r) {
                User u = store.authToken(r);
                SchoolClass c = schoolClass(r);
                if (!c.teacher_uid.equals(u.uid)) throw new Fail("无权操作");
                JsonArray a = new JsonArray();
                for (Membership m : page(store.memberships(c.class_id, Membership.MEMBER), r)) {
                    a.add(personal(c.class_id, m.student(), r));
                }
                return a;
            }
        });
        on("teacher_sign_achievement", new Action() {
            public Object run(Req r) {
                User caller = store.tokenUser(r);
                SchoolClass c = schoolClass(r);
                User s = viewedStudent(r, caller, c);
                return breakdown(store.signs(c.class_id), s.uid, Store.SIGN_SCORE, "sign");
            }
        });
        on("teacher_answer_achievement", new Action() {
            public Object run(Req r) {
                User caller = store.tokenUser(r);
                SchoolClass c = schoolClass(r);
                User s = viewedStudent(r, caller, c);
                return breakdown(store.answers(c.class_id), s.uid, Store.ANSWER_SCORE, "answer");
            }
        });
        on("teacher_work_achievement", new Action() {
            public Object run(Req r) {
                User caller = store.tokenUser(r);
                SchoolClass c = schoolClass(r);
                User s = viewedStudent(r, caller, c);
                int taskNum = 0, taskScore = 0, notTaskNum = 0, notTaskScore = 0;
                for (TaskRecord x : store.classRecords(c.class_id, s.uid)) {
                    if (x.answered()) {
                        taskNum++;
                        taskScore += x.score();
                    } else {
                        notTaskNum++;
                        notTaskScore += x.subject().question.score;
                    }
                }
                int markNum = 0, notMarkNum = 0;
                for (Mark m : store.classMarks(c.class_id, s.uid)) {
                    if (m.given()) markNum++;
                    else notMarkNum++;
                }
                JsonObject o = new JsonObject();
                o.addProperty("task_total_score", store.taskFullScore(c.class_id));
                o.addProperty("already_task_num", taskNum);
                o.addProperty("already_task_score", taskScore);
                o.addProperty("not_task_num", notTaskNum);
                o.addProperty("not_task_score", notTaskScore);
                o.addProperty("already_mark_num", markNum);
                o.addProperty("already_mark_score", Store.MARK_SCORE * markNum);
                o.addProperty("not_mark_num", notMarkNum);
                o.addProperty("not_mark_score", Store.MARK_SCORE * notMarkNum);
                o.addProperty("already_total_score", taskScore + Store.MARK_SCORE * markNum);
                return o;
            }
        });

        // ------------------------------------------------------------ student

        on("stu_achievement", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                SchoolClass c = memberClass(r, u);
                return personal(c.class_id, u, r);
            }
        });
        on("stu_sign_achievement", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                SchoolClass c = memberClass(r, u);
                JsonArray a = new JsonArray();
                for (SignSession s : page(store.signs(c.class_id), r)) a.add(s.studentJson(r, u.uid));
                return a;
            }
        });
        on("stu_answer_achievement", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                SchoolClass c = memberClass(r, u);
                JsonArray a = new JsonArray();
                for (AnswerRound x : page(store.answers(c.class_id), r)) a.add(x.studentJson(r, u.uid));
                return a;
            }
        });
        on("stu_task_achievement_list", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                SchoolClass c = memberClass(r, u);
                JsonArray a = new JsonArray();
                for (TaskRecord x : page(store.classRecords(c.class_id, u.uid), r)) {
                    a.add(scoreRow(x, "", String.valueOf(x.score())));
                }
                return a;
            }
        });
        on("stu_task_achievement_info", new Action() {
            public Object run(Req r) {
                User u = store.authToken(r);
                TaskRecord x = store.findRecord(r.str("task_id"));
                if (x == null) throw new Fail("答题记录不存在");
                if (!x.s_uid.equals(u.uid)) throw new Fail("无权操作");
                Subject s = x.subject();
                Bank.Question q = s.question;
                String classId = x.task().class_id;
                List<TaskRecord> all = store.classRecords(classId, u.uid);
                int i = all.indexOf(x);
                TaskRecord before = i > 0 ? all.get(i - 1) : null;
                TaskRecord next = i >= 0 && i + 1 < all.size() ? all.get(i + 1) : null;
                JsonObject o = new JsonObject();
                o.addProperty("subject_id", s.subject_id);
                o.addProperty("task_id", x.task_id);
                o.addProperty("s_uid", x.s_uid);
                o.addProperty("class_id", classId);
                o.addProperty("title", q.title);
                o.addProperty("title_img", "");
                o.addProperty("options", q.options);
                o.addProperty("score", x.score());
                o.addProperty("status", x.result());
                o.addProperty("stu_answer", x.answerText(r));
                o.addProperty("type", q.type);
                o.addProperty("answer", r.referenceAnswer(q));
                o.addProperty("answer_img", "");
                o.addProperty("content_html", r.questionPage(q));
                o.addProperty("before_task", before == null ? "" : before.task_id);
                o.addProperty("before_task_type", before == null ? 0 : before.subject().type());
                o.addProperty("next_task", next == null ? "" : next.task_id);
                o.addProperty("next_task_type", next == null ? 0 : next.subject().type());
                return o;
            }
        });
        on("stu_mark_achievement_list", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                SchoolClass c = memberClass(r, u);
                JsonArray a = new JsonArray();
                for (Mark m : page(store.classMarks(c.class_id, u.uid), r)) {
                    a.add(scoreRow(m.record(), m.mark_id, m.given() ? "+" + Store.MARK_SCORE : "0"));
                }
                return a;
            }
        });
        on("stu_mark_achievement_info", new Action() {
            public Object run(Req r) {
                User u = store.authToken(r);
                Mark m = store.findMark(r.str("mark_id"));
                String taskId = r.str("task_id");
                if (m == null || (!taskId.isEmpty() && !taskId.equals(m.task_id))) throw new Fail("阅卷任务不存在");
                if (!m.marker_uid.equals(u.uid)) throw new Fail("无权操作");
                TaskRecord x = m.record();
                Bank.Question q = x.subject().question;
                JsonObject o = new JsonObject();
                o.addProperty("task_id", x.task_id);
                o.addProperty("s_uid", x.s_uid);
                o.addProperty("subject_id", x.subject_id);
                o.addProperty("class_id", x.task().class_id);
                o.addProperty("title", q.title);
                o.addProperty("title_img", "");
                o.addProperty("options", q.options);
                o.addProperty("answer", r.referenceAnswer(q));
                o.addProperty("stu_answer", x.answerText(r));
                o.addProperty("my_score", m.score);
                o.addProperty("type", q.type);
                o.addProperty("content_html", r.questionPage(q));
                return o;
            }
        });
    }

    public String name() {
        return "Achievement";
    }

    /** The app's PersonalScore bean: the student's overview in the class. */
    private JsonObject personal(String classId, User u, Req r) {
        int sign = store.signScore(classId, u.uid);
        int answer = store.answerScore(classId, u.uid);
        int mark = store.markScore(classId, u.uid);
        int work = store.taskScore(classId, u.uid) + mark;
        JsonObject o = new JsonObject();
        o.addProperty("s_uid", u.uid);
        o.addProperty("username", u.username);
        o.addProperty("pic", r.url(u.pic));
        o.addProperty("sign_score", sign);
        o.addProperty("answer_score", answer);
        o.addProperty("work_score", work);
        o.addProperty("mark_score", mark);
        o.addProperty("total_score", sign + answer + work);
        return o;
    }

    /** The app's STaskScore bean (a row of the task or mark score list) about the record. */
    private static JsonObject scoreRow(TaskRecord x, String markId, String score) {
        Bank.Question q = x.subject().question;
        JsonObject o = new JsonObject();
        o.addProperty("task_id", x.task_id);
        o.addProperty("mark_id", markId);
        o.addProperty("type", q.type);
        o.addProperty("title", q.title);
        o.addProperty("score", score);
        return o;
    }

    /** The class named by the class_id param, or fails with "班级不存在". */
    private SchoolClass schoolClass(Req r) {
        SchoolClass c = store.findClass(r.str("class_id"));
        if (c == null) throw new Fail("班级不存在");
        return c;
    }

    /** {@link #schoolClass}, of which u is a member, or fails with "您不是该班级成员". */
    private SchoolClass memberClass(Req r, User u) {
        SchoolClass c = schoolClass(r);
        if (!store.isMember(c.class_id, u.uid)) throw new Fail("您不是该班级成员");
        return c;
    }

    /**
     * The member of c named by the uid param, whose details the caller may see (the class's teacher, or
     * the student himself); fails with "无权操作" or "该学生不是班级成员".
     */
    private User viewedStudent(Req r, User caller, SchoolClass c) {
        String uid = r.str("uid");
        if (!c.teacher_uid.equals(caller.uid) && !caller.uid.equals(uid)) throw new Fail("无权操作");
        User s = store.findUser(uid);
        if (s == null || !store.isMember(c.class_id, s.uid)) throw new Fail("该学生不是班级成员");
        return s;
    }

    /**
     * The SignScore / AnswerScore bean: the sessions the student took part in and missed, and their
     * points at score each; the fields are named already_&lt;kind&gt;_num and so on.
     */
    private static JsonObject breakdown(List<? extends ClassSession> all, String uid, int score, String kind) {
        int done = 0;
        for (ClassSession x : all) {
            if (x.tookPart(uid)) done++;
        }
        int not = all.size() - done;
        JsonObject o = new JsonObject();
        o.addProperty("total_score", score * all.size());
        o.addProperty("already_" + kind + "_num", done);
        o.addProperty("already_" + kind + "_score", score * done);
        o.addProperty("not_" + kind + "_num", not);
        o.addProperty("not_" + kind + "_score", score * not);
        return o;
    }
}
