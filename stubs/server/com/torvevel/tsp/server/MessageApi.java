// Part of the stand-in for the app's backend (stubs/server), which cannot be had: see TspServer.
package com.torvevel.tsp.server;

import com.torvevel.tsp.server.Store.Message;
import com.torvevel.tsp.server.Store.SchoolClass;
import com.torvevel.tsp.server.Store.Task;
import com.torvevel.tsp.server.Store.User;
import com.torvevel.tsp.server.TspServer.Action;
import com.torvevel.tsp.server.TspServer.Fail;
import com.torvevel.tsp.server.TspServer.Req;
import com.torvevel.tsp.server.TspServer.Result;

import com.google.gson.JsonArray;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * /Api/Message/*: the message inbox of a teacher or a student (rows made by the other modules' actions,
 * see {@link Store#messages}), marking a row read, and distributing an ended task's subjective answers
 * for peer marking.
 */
public class MessageApi extends TspServer.Module {

    public MessageApi(Store store) {
        super(store);
        on("distribution", new Action() {
            public Object run(Req r) {
                User u = store.authToken(r);
                Task t = store.findTask(r.str("exercises_id"));
                if (t == null) throw new Fail("任务不存在");
                SchoolClass c = t.schoolClass();
                if (c == null || !c.teacher_uid.equals(u.uid)) throw new Fail("无权操作");
                if (t.status() != Task.TO_DISTRIBUTE) throw new Fail("当前任务不能分配阅卷");
                long deadline = fenpeiTime(r.str("fenpei_time"));
                if (deadline <= store.now()) throw new Fail("阅卷截止时间不正确");
                store.distribute(t, deadline);
                return new Result(null, "分配成功");
            }
        });
        on("tea_message_list", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                JsonArray a = new JsonArray();
                for (Message m : page(store.messages(u.uid), r)) a.add(m.json(r));
                return a;
            }
        });
        on("message_list", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                JsonArray a = new JsonArray();
                for (Message m : page(store.messages(u.uid), r)) a.add(m.studentJson(r));
                return a;
            }
        });
        on("update_message", new Action() {
            public Object run(Req r) {
                User u = store.authToken(r);
                Message m = store.findMessage(r.str("message_id"));
                if (m == null || !m.receiver_uid.equals(u.uid)) throw new Fail("消息不存在");
                store.readMessage(m);
                return null;
            }
        });
    }

    public String name() {
        return "Message";
    }

    /** "yyyy-M-d HH:mm" (month and day may be padded) as epoch seconds, or fails with "阅卷截止时间不正确". */
    private static long fenpeiTime(String v) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d HH:mm", Locale.ROOT);
        f.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date d = v.matches("\\d{4}-\\d{1,2}-\\d{1,2} \\d{1,2}:\\d{2}") ? f.parse(v, pos) : null;
        if (d == null || pos.getIndex() != v.length()) throw new Fail("阅卷截止时间不正确");
        return d.getTime() / 1000;
    }
}
