// Part of the stand-in for the app's backend (stubs/server), which cannot be had: see TspServer.
package com.torvevel.tsp.server;

import com.torvevel.tsp.server.Store.Course;
import com.torvevel.tsp.server.Store.Membership;
import com.torvevel.tsp.server.Store.Schedule;
import com.torvevel.tsp.server.Store.SchoolClass;
import com.torvevel.tsp.server.Store.User;
import com.torvevel.tsp.server.TspServer.Action;
import com.torvevel.tsp.server.TspServer.Fail;
import com.torvevel.tsp.server.TspServer.Req;
import com.torvevel.tsp.server.TspServer.Result;
import com.torvevel.tsp.server.TspServer.Upload;

import com.google.gson.JsonArray;

import java.util.List;

/** /Api/Class/*: classes of a course, finding and joining a class, verifying requests, members, timetables. */
public class ClassApi extends TspServer.Module {

    public ClassApi(Store store) {
        super(store);
        on("add_class", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                Course course = store.findCourse(r.str("course_id"));
                if (course == null) throw new Fail("课程不存在");
                if (!course.teacher_uid.equals(u.uid)) throw new Fail("无权操作");
                String classname = r.str("classname");
                if (classname.isEmpty()) throw new Fail("请输入班级名称");
                String pwd = r.str("class_pwd");
                if (pwd.isEmpty()) throw new Fail("请设置班级密码");
                String school = r.get("school") == null ? u.school : r.str("school");
                String department = r.get("department") == null ? u.department_name : r.str("department");
                return new Result(store.createClass(course, classname, pwd, school, department).json(r), "创建成功");
            }
        });
        on("course_class_list", new Action() {
            public Object run(Req r) {
                store.auth(r);
                Course course = store.findCourse(r.str("course_id"));
                if (course == null) throw new Fail("课程不存在");
                return classes(store.classesOfCourse(course.course_id), r);
            }
        });
        on("my_class_teacher", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                return classes(store.classesOfTeacher(u.uid), r);
            }
        });
        on("my_class_stu", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                return classes(store.classesOfStudent(u.uid), r);
            }
        });
        on("class_info", new Action() {
            public Object run(Req r) {
                store.authToken(r);
                return schoolClass(r).json(r);
            }
        });
        on("class_info_by_number", new Action() {
            public Object run(Req r) {
                store.authToken(r);
                SchoolClass c = store.findClassByNumber(r.str("classnumber"));
                if (c == null) throw new Fail("班级不存在");
                return c.json(r);
            }
        });
        on("join_class", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                SchoolClass c = schoolClass(r);
                if (u.role != 2) throw new Fail("仅学生可以加入班级");
                if (!c.class_pwd.equals(r.str("class_pwd"))) throw new Fail("班级密码错误");
                Membership m = store.membership(c.class_id, u.uid);
                if (m != null && m.status == Membership.MEMBER) throw new Fail("您已加入该班级");
                if (m != null && m.status == Membership.PENDING) throw new Fail("已提交申请，请等待老师审核");
                store.apply(c, u);
                return new Result(null, "申请已提交，请等待老师审核");
            }
        });
        on("class_verify_list", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                SchoolClass c = ownClass(r, u);
                return students(store.pending(c.class_id), r);
            }
        });
        on("class_verify", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                SchoolClass c = ownClass(r, u);
                int status = r.integer("status", -1);
                if (status != Membership.MEMBER && status != Membership.REFUSED) throw new Fail("参数错误：status");
                Membership m = store.membership(c.class_id, r.str("s_uid"));
                if (m == null || m.status != Membership.PENDING) throw new Fail("申请不存在");
                store.decide(m, status);
                return new Result(null, status == Membership.MEMBER ? "已同意" : "已拒绝");
            }
        });
        on("class_member_list", new Action() {
            public Object run(Req r) {
                store.authToken(r);
                SchoolClass c = schoolClass(r);
                return students(store.memberships(c.class_id, Membership.MEMBER), r);
            }
        });
        on("upload_schedule", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                SchoolClass c = ownClass(r, u);
                Upload f = r.files.get("file");
                if (f == null || f.bytes.length == 0) throw new Fail("请选择图片");
                return new Result(store.addSchedule(c.class_id, store.saveFile(f)).json(r), "上传成功");
            }
        });
        on("class_schedule", new Action() {
            public Object run(Req r) {
                store.authToken(r);
                SchoolClass c = schoolClass(r);
                JsonArray a = new JsonArray();
                for (Schedule s : page(store.schedules(c.class_id), r)) a.add(s.json(r));
                return a;
            }
        });
    }

    public String name() {
        return "Class";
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

    private static JsonArray classes(List<SchoolClass> all, Req r) {
        JsonArray a = new JsonArray();
        for (SchoolClass c : page(all, r)) a.add(c.json(r));
        return a;
    }

    private static JsonArray students(List<Membership> all, Req r) {
        JsonArray a = new JsonArray();
        for (Membership m : page(all, r)) a.add(m.json(r));
        return a;
    }
}
