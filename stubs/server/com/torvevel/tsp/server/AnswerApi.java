// Part of the stand-in for the app's backend (stubs/server), which cannot be had: see TspServer.
package com.torvevel.tsp.server;

import com.torvevel.tsp.server.Store.AnswerRecord;
import com.torvevel.tsp.server.Store.AnswerRound;
import com.torvevel.tsp.server.Store.Course;
import com.torvevel.tsp.server.Store.Membership;
import com.torvevel.tsp.server.Store.SchoolClass;
import com.torvevel.tsp.server.Store.User;
import com.torvevel.tsp.server.TspServer.Action;
import com.torvevel.tsp.server.TspServer.Fail;
import com.torvevel.tsp.server.TspServer.Req;
import com.torvevel.tsp.server.TspServer.Result;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * /Api/Answer/*: a class's answering rounds (the teacher starts one with a countdown, each member picks
 * one of A-D once while it runs), the option groups of a round, and the rounds seen by a student.
 */
public class AnswerApi extends TspServer.Module {

    /** count_down when the param is absent, and its bounds (seconds). */
    static final int DEFAULT_COUNT_DOWN = 60;
    static final int MAX_COUNT_DOWN = 3600;

    /** The group of the members who did not answer a round. */
    static final String NONE = "N";

    public AnswerApi(Store store) {
        super(store);
        on("add_answer", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                SchoolClass c = schoolClass(r);
                if (!c.teacher_uid.equals(u.uid)) throw new Fail("无权操作");
                int countDown = countDown(r, DEFAULT_COUNT_DOWN, MAX_COUNT_DOWN, "应答时长不正确");
                if (store.runningAnswer(c.class_id) != null) throw new Fail("当前有正在进行的应答");
                return new Result(store.startAnswer(c, countDown).json(r), "应答已发起");
            }
        });
        on("class_answer_list", new Action() {
            public Object run(Req r) {
                store.authToken(r);
                SchoolClass c = schoolClass(r);
                JsonArray a = new JsonArray();
                for (AnswerRound x : page(store.answers(c.class_id), r)) a.add(x.json(r));
                return a;
            }
        });
        on("class_answer_load", new Action() {
            public Object run(Req r) {
                store.authToken(r);
                AnswerRound x = answer(r);
                List<String> groups = new ArrayList<String>(Store.ANSWER_OPTIONS);
                groups.add(NONE);
                int total = x.total();
                JsonArray a = new JsonArray();
                for (String g : page(groups, r)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("answer_id", x.answer_id);
                    o.addProperty("answer_name", g);
                    o.addProperty("num", group(x, g).size());
                    o.addProperty("total", total);
                    o.addProperty("count_down", x.count_down);
                    o.addProperty("start_time", String.valueOf(x.start_time));
                    a.add(o);
                }
                return a;
            }
        });
        on("get_answer_stu_list", new Action() {
            public Object run(Req r) {
                store.authToken(r);
                AnswerRound x = answer(r);
                String g = r.str("answer_name");
                if (!g.equals(NONE) && !Store.ANSWER_OPTIONS.contains(g)) throw new Fail("参数错误：answer_name");
                JsonArray a = new JsonArray();
                for (Membership m : page(group(x, g), r)) {
                    User u = m.student();
                    JsonObject o = new JsonObject();
                    o.addProperty("answer_id", x.answer_id);
                    o.addProperty("pic", r.url(u.pic));
                    o.addProperty("s_uid", m.s_uid);
                    o.addProperty("username", u.username);
                    o.addProperty("class_id", x.class_id);
                    a.add(o);
                }
                return a;
            }
        });
        on("class_answer_stu", new Action() {
            public Object run(Req r) {
                store.authToken(r);
                SchoolClass c = schoolClass(r);
                User student = store.findUser(r.str("s_uid"));
                if (student == null) throw new Fail("学生不存在");
                JsonArray a = new JsonArray();
                for (AnswerRound x : page(store.answers(c.class_id), r)) a.add(x.studentJson(r, student.uid));
                return a;
            }
        });
        on("before_answer_stu", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                SchoolClass c = schoolClass(r);
                if (!store.isMember(c.class_id, u.uid)) throw new Fail("您不是该班级成员");
                AnswerRound x = store.runningAnswer(c.class_id);
                Course course = c.course();
                JsonObject o = new JsonObject();
                o.addProperty("status", x != null && !x.answered(u.uid) ? 1 : 2);
                o.addProperty("answer_id", x == null ? "" : x.answer_id);
                o.addProperty("start_time", x == null ? "" : String.valueOf(x.start_time));
                o.addProperty("count_down", x == null ? 0 : x.count_down);
                o.addProperty("class_id", c.class_id);
                o.addProperty("classname", c.classname);
                o.addProperty("coursename", course == null ? "" : course.coursename);
                return o;
            }
        });
        on("answer_stu", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                AnswerRound x = answer(r);
                if (!store.isMember(x.class_id, u.uid)) throw new Fail("您不是该班级成员");
                if (!x.running()) throw new Fail("应答已结束");
                if (x.answered(u.uid)) throw new Fail("您已应答");
                String option = r.str("answer_name");
                if (!Store.ANSWER_OPTIONS.contains(option)) throw new Fail("请选择答案");
                store.answer(x, u.uid, option);
                return new Result(null, "应答成功");
            }
        });
    }

    public String name() {
        return "Answer";
    }

    /** The class named by the class_id param, or fails with "班级不存在". */
    private SchoolClass schoolClass(Req r) {
        SchoolClass c = store.findClass(r.str("class_id"));
        if (c == null) throw new Fail("班级不存在");
        return c;
    }

    /** The round named by the answer_id param, or fails with "应答不存在". */
    private AnswerRound answer(Req r) {
        AnswerRound x = store.findAnswer(r.str("answer_id"));
        if (x == null) throw new Fail("应答不存在");
        return x;
    }

    /**
     * The class's current members in the group of the round: those who chose this option (by answer
     * time, then join order), or for {@link #NONE} those who did not answer (in join order).
     */
    private List<Membership> group(final AnswerRound x, String g) {
        List<Membership> out = new ArrayList<Membership>();
        for (Membership m : store.memberships(x.class_id, Membership.MEMBER)) {
            String choice = x.choice(m.s_uid);
            if (g.equals(NONE) ? choice == null : g.equals(choice)) out.add(m);
        }
        Collections.sort(out, new Comparator<Membership>() {     // stable: ties keep join order
            public int compare(Membership a, Membership b) {
                AnswerRecord ra = x.record(a.s_uid);
                AnswerRecord rb = x.record(b.s_uid);
                return Long.compare(ra == null ? 0 : ra.answer_time, rb == null ? 0 : rb.answer_time);
            }
        });
        return out;
    }
}
