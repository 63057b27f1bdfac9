// Part of the stand-in for the app's backend (stubs/server), which cannot be had: see TspServer.
package com.torvevel.tsp.server;

import com.torvevel.tsp.server.Store.Discuss;
import com.torvevel.tsp.server.Store.DiscussComment;
import com.torvevel.tsp.server.Store.SchoolClass;
import com.torvevel.tsp.server.Store.User;
import com.torvevel.tsp.server.TspServer.Action;
import com.torvevel.tsp.server.TspServer.Fail;
import com.torvevel.tsp.server.TspServer.Req;
import com.torvevel.tsp.server.TspServer.Result;
import com.torvevel.tsp.server.TspServer.Upload;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

/**
 * /Api/Discuss/*: a class's discussion topics (a member starts one with up to three photos and may
 * delete his own, which removes its comments too) and their comments. The members and the class's
 * teacher read them.
 */
public class DiscussApi extends TspServer.Module {

    public DiscussApi(Store store) {
        super(store);
        on("add_discuss", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                SchoolClass c = schoolClass(r);
                if (!store.isMember(c.class_id, u.uid)) throw new Fail("您不是该班级成员");
                String title = r.str("title");
                if (title.isEmpty()) throw new Fail("请输入标题");
                String content = r.str("content");
                if (content.isEmpty()) throw new Fail("请输入内容");
                List<String> imgs = new ArrayList<String>();
                for (int i = 1; i <= Store.DISCUSS_IMAGES; i++) {
                    Upload f = r.files.get("img" + i);
                    if (f != null && f.bytes.length > 0) imgs.add(store.saveFile(f));
                }
                return new Result(store.publishDiscuss(c, u, title, content, imgs).json(r), "发布成功");
            }
        });
        on("class_discuss_list", new Action() {
            public Object run(Req r) {
                User u = store.authToken(r);
                SchoolClass c = readableClass(r, u);
                return discusses(store.discusses(c.class_id), r);
            }
        });
        on("class_discuss_stu_list", new Action() {
            public Object run(Req r) {
                User u = store.authToken(r);
                Discuss d = discuss(r);
                checkReader(d.class_id, u);
                JsonArray a = new JsonArray();
                for (DiscussComment m : page(d.comments(), r)) a.add(m.json(r));
                return a;
            }
        });
        on("my_class_discuss_list", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                SchoolClass c = readableClass(r, u);
                return discusses(store.discussesOf(c.class_id, u.uid), r);
            }
        });
        on("del_my_class_discuss", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                Discuss d = discuss(r);
                if (!d.author_uid.equals(u.uid)) throw new Fail("无权操作");
                store.deleteDiscuss(d);
                return new Result(null, "删除成功");
            }
        });
    }

    public String name() {
        return "Discuss";
    }

    /** The class named by the class_id param, or fails with "班级不存在". */
    private SchoolClass schoolClass(Req r) {
        SchoolClass c = store.findClass(r.str("class_id"));
        if (c == null) throw new Fail("班级不存在");
        return c;
    }

    /** {@link #schoolClass}, which u must be a member or the teacher of (see {@link #checkReader}). */
    private SchoolClass readableClass(Req r, User u) {
        SchoolClass c = schoolClass(r);
        checkReader(c.class_id, u);
        return c;
    }

    /** Fails with "您不是该班级成员" unless u is a member (status 1) or the teacher of the class. */
    private void checkReader(String classId, User u) {
        SchoolClass c = store.findClass(classId);
        boolean teacher = c != null && c.teacher_uid.equals(u.uid);
        if (!teacher && !store.isMember(classId, u.uid)) throw new Fail("您不是该班级成员");
    }

    /** The topic named by the discuss_id param, or fails with "话题不存在". */
    private Discuss discuss(Req r) {
        Discuss d = store.findDiscuss(r.str("discuss_id"));
        if (d == null) throw new Fail("话题不存在");
        return d;
    }

    private static JsonArray discusses(List<Discuss> all, Req r) {
        JsonArray a = new JsonArray();
        for (Discuss d : page(all, r)) a.add(d.json(r));
        return a;
    }
}
