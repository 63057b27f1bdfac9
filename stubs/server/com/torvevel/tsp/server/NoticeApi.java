// Part of the stand-in for the app's backend (stubs/server), which cannot be had: see TspServer.
package com.torvevel.tsp.server;

import com.torvevel.tsp.server.Store.Notice;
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
 * /Api/Notice/*: a class's notices (the teacher publishes one with up to three photos and deletes it,
 * the members read it, which counts their views, and each may remove it from his own list).
 */
public class NoticeApi extends TspServer.Module {

    public NoticeApi(Store store) {
        super(store);
        on("add_notice", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                SchoolClass c = schoolClass(r);
                if (!c.teacher_uid.equals(u.uid)) throw new Fail("无权操作");
                String title = r.str("title");
                if (title.isEmpty()) throw new Fail("请输入标题");
                String content = r.str("content");
                if (content.isEmpty()) throw new Fail("请输入内容");
                List<String> imgs = new ArrayList<String>();
                for (int i = 1; i <= Store.NOTICE_IMAGES; i++) {
                    Upload f = r.files.get("img" + i);
                    if (f != null && f.bytes.length > 0) imgs.add(store.saveFile(f));
                }
                return new Result(store.publishNotice(c, title, content, imgs).json(r), "发布成功");
            }
        });
        on("class_notice_list", new Action() {
            public Object run(Req r) {
                store.authToken(r);
                SchoolClass c = schoolClass(r);
                return notices(store.notices(c.class_id), r);
            }
        });
        on("class_member_notice", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                SchoolClass c = schoolClass(r);
                if (!store.isMember(c.class_id, u.uid)) throw new Fail("您不是该班级成员");
                return notices(store.noticesFor(c.class_id, u.uid), r);
            }
        });
        on("notice_info", new Action() {
            public Object run(Req r) {
                User u = store.authToken(r);
                Notice n = notice(r.str("notice_id"));
                if (store.isMember(n.class_id, u.uid)) store.viewNotice(n, u.uid);
                return n.detail(r);
            }
        });
        on("tea_del_message", new Action() {
            public Object run(Req r) {
                User u = store.authToken(r);
                Notice n = notice(r.str("notice_id"));
                if (!n.teacher_uid.equals(u.uid)) throw new Fail("无权操作");
                store.deleteNotice(n);
                return new Result(null, "删除成功");
            }
        });
        on("del_class_notice", new Action() {
            public Object run(Req r) {
                User u = store.authToken(r);
                Notice n = notice(r.str("message_id"));
                if (!store.isMember(n.class_id, u.uid)) throw new Fail("您不是该班级成员");
                store.hideNotice(n, u.uid);
                return new Result(null, "删除成功");
            }
        });
    }

    public String name() {
        return "Notice";
    }

    /** The class named by the class_id param, or fails with "班级不存在". */
    private SchoolClass schoolClass(Req r) {
        SchoolClass c = store.findClass(r.str("class_id"));
        if (c == null) throw new Fail("班级不存在");
        return c;
    }

    /** The notice of this id, or fails with "该通知已被删除". */
    private Notice notice(String noticeId) {
        Notice n = store.findNotice(noticeId);
        if (n == null) throw new Fail("该通知已被删除");
        return n;
    }

    private static JsonArray notices(List<Notice> all, Req r) {
        JsonArray a = new JsonArray();
        for (Notice n : page(all, r)) a.add(n.json(r));
        return a;
    }
}
