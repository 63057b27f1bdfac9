// Part of the stand-in for the app's backend (stubs/server), which cannot be had: see TspServer.
package com.torvevel.tsp.server;

import com.torvevel.tsp.server.Store.Membership;
import com.torvevel.tsp.server.Store.SchoolClass;
import com.torvevel.tsp.server.Store.SignRecord;
import com.torvevel.tsp.server.Store.SignSession;
import com.torvevel.tsp.server.Store.User;
import com.torvevel.tsp.server.TspServer.Action;
import com.torvevel.tsp.server.TspServer.Fail;
import com.torvevel.tsp.server.TspServer.Req;
import com.torvevel.tsp.server.TspServer.Result;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** /Api/Sign/*: a class's sign-in (attendance) sessions, signing in, and the sign-in lists of a session or a student. */
public class SignApi extends TspServer.Module {

    /** count_down when the param is absent, and its bounds (seconds). */
    static final int DEFAULT_COUNT_DOWN = 300;
    static final int MAX_COUNT_DOWN = 3600;

    public SignApi(Store store) {
        super(store);
        on("add_sign", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                SchoolClass c = schoolClass(r);
                if (!c.teacher_uid.equals(u.uid)) throw new Fail("无权操作");
                int countDown = countDown(r, DEFAULT_COUNT_DOWN, MAX_COUNT_DOWN, "签到时长不正确");
                if (store.runningSign(c.class_id) != null) throw new Fail("当前有正在进行的签到");
                return new Result(store.startSign(c, countDown).json(r), "签到已发起");
            }
        });
        on("class_sign_list", new Action() {
            public Object run(Req r) {
                store.authToken(r);
                SchoolClass c = schoolClass(r);
                JsonArray a = new JsonArray();
                for (SignSession s : page(store.signs(c.class_id), r)) a.add(s.json(r));
                return a;
            }
        });
        on("class_sign_load", new Action() {
            public Object run(Req r) {
                store.authToken(r);
                SignSession s = sign(r);
                List<Membership> all = store.memberships(s.class_id, Membership.MEMBER);
                List<Membership> ordered = new ArrayList<Membership>();
                for (Membership m : all) {
                    if (s.signed(m.s_uid)) ordered.add(m);
                }
                for (Membership m : all) {
                    if (!s.signed(m.s_uid)) ordered.add(m);
                }
                int solid = s.solid();
                int total = s.total();
                JsonArray a = new JsonArray();
                for (Membership m : page(ordered, r)) {
                    JsonObject o = m.json(r);
                    o.addProperty("status", s.signed(m.s_uid) ? 1 : 0);
                    o.addProperty("solid", solid);
                    o.addProperty("total", total);
                    o.addProperty("lack", total - solid);
                    a.add(o);
                }
                return a;
            }
        });
        on("class_sign_end", new Action() {
            public Object run(Req r) {
                store.authToken(r);
                SignSession s = sign(r);
                JsonArray a = new JsonArray();
                for (Membership m : page(store.memberships(s.class_id, Membership.MEMBER), r)) {
                    User u = m.student();
                    SignRecord rec = s.record(m.s_uid);
                    long at = s.signed(m.s_uid) ? rec.sign_time : s.start_time;
                    JsonObject o = new JsonObject();
                    o.addProperty("s_uid", m.s_uid);
                    o.addProperty("class_id", s.class_id);
                    o.addProperty("sign_id", s.sign_id);
                    o.addProperty("username", u.username);
                    o.addProperty("pic", r.url(u.pic));
                    o.addProperty("status", s.signed(m.s_uid) ? 1 : 0);
                    o.addProperty("score", String.valueOf(s.score(m.s_uid)));
                    o.addProperty("total_score", store.signScore(s.class_id, m.s_uid));
                    o.addProperty("date", Store.date(at));
                    o.addProperty("time", Store.time(at));
                    a.add(o);
                }
                return a;
            }
        });
        on("class_sign_stu", new Action() {
            public Object run(Req r) {
                store.authToken(r);
                SchoolClass c = schoolClass(r);
                User student = store.findUser(r.str("s_uid"));
                if (student == null) throw new Fail("学生不存在");
                JsonArray a = new JsonArray();
                for (SignSession s : page(store.signs(c.class_id), r)) a.add(s.studentJson(r, student.uid));
                return a;
            }
        });
        on("update_sign_stu", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                SignSession s = sign(r);
                if (!store.isMember(s.class_id, u.uid)) throw new Fail("您不是该班级成员");
                if (!s.running()) throw new Fail("签到已结束");
                if (s.signed(u.uid)) throw new Fail("您已签到");
                String x = r.str("x");
                String y = r.str("y");
                if (x.isEmpty() || y.isEmpty()) throw new Fail("未获取到位置信息，请开启定位");
                store.signIn(s, u.uid, x, y, SignRecord.SELF);
                return new Result(null, "签到成功");
            }
        });
        on("update_sign_teacher", new Action() {
            public Object run(Req r) {
                User t = store.auth(r.str("token"), r.str("tea_id"));
                SignSession s = sign(r);
                SchoolClass c = s.schoolClass();
                if (c == null || !c.teacher_uid.equals(t.uid)) throw new Fail("无权操作");
                String uid = r.str("uid");
                if (!store.isMember(s.class_id, uid)) throw new Fail("该学生不是班级成员");
                if (s.signed(uid)) throw new Fail("该学生已签到");
                store.signIn(s, uid, "", "", SignRecord.TEACHER);
                return new Result(null, "代签到成功");
            }
        });
    }

    public String name() {
        return "Sign";
    }

    /** The class named by the class_id param, or fails with "班级不存在". */
    private SchoolClass schoolClass(Req r) {
        SchoolClass c = store.findClass(r.str("class_id"));
        if (c == null) throw new Fail("班级不存在");
        return c;
    }

    /** The session named by the sign_id param, or fails with "签到不存在". */
    private SignSession sign(Req r) {
        SignSession s = store.findSign(r.str("sign_id"));
        if (s == null) throw new Fail("签到不存在");
        return s;
    }
}
