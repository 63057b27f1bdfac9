// Part of the stand-in for the app's backend (stubs/server), which cannot be had: see TspServer.
package com.torvevel.tsp.server;

import com.torvevel.tsp.server.Store.Course;
import com.torvevel.tsp.server.Store.User;
import com.torvevel.tsp.server.TspServer.Action;
import com.torvevel.tsp.server.TspServer.Fail;
import com.torvevel.tsp.server.TspServer.Req;
import com.torvevel.tsp.server.TspServer.Result;

import com.google.gson.JsonArray;

/** /Api/Course/*: a teacher's courses. */
public class CourseApi extends TspServer.Module {

    public CourseApi(Store store) {
        super(store);
        on("my_course_teacher", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                JsonArray a = new JsonArray();
                for (Course c : page(store.coursesOf(u.uid), r)) a.add(c.json(r));
                return a;
            }
        });
        on("add_course", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                if (u.role != 1) throw new Fail("仅教师可以创建课程");
                String name = r.str("coursename");
                if (name.isEmpty()) throw new Fail("请输入课程名称");
                if (store.findCourse(u.uid, name) != null) throw new Fail("课程已存在");
                return new Result(store.createCourse(u, name).json(r), "创建成功");
            }
        });
    }

    public String name() {
        return "Course";
    }
}
