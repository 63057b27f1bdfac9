// Part of the stand-in for the app's backend (stubs/server), which cannot be had: see TspServer.
package com.torvevel.tsp.server;

import com.torvevel.tsp.server.Store.User;
import com.torvevel.tsp.server.TspServer.Action;
import com.torvevel.tsp.server.TspServer.Fail;
import com.torvevel.tsp.server.TspServer.Req;
import com.torvevel.tsp.server.TspServer.Result;
import com.torvevel.tsp.server.TspServer.Upload;

import com.google.gson.JsonObject;

/** /Api/Member/*: SMS codes, register, login, password, mobile, profile, avatar, logout. */
public class MemberApi extends TspServer.Module {

    public MemberApi(Store store) {
        super(store);
        on("send_sms", new Action() {
            public Object run(Req r) {
                String mobile = mobile(r, "mobile");
                int type = r.integer("type", 0);
                boolean taken = store.findUserByMobile(mobile) != null;
                if ((type == 1 || type == 3) && taken) throw new Fail("该手机号已注册");
                if (type == 2 && !taken) throw new Fail("该手机号未注册");
                if (type < 1 || type > 3) throw new Fail("参数错误：type");
                store.sendSms(mobile);
                JsonObject d = new JsonObject();
                d.addProperty("mobile", mobile);
                return new Result(d, "验证码已发送");
            }
        });
        on("check_verify", new Action() {
            public Object run(Req r) {
                String mobile = mobile(r, "mobile");
                String verify = r.str("verify");
                if (!store.checkSms(mobile, verify)) throw new Fail("验证码错误");
                JsonObject d = new JsonObject();
                d.addProperty("mobile", mobile);
                d.addProperty("verify", verify);
                return new Result(d, "验证成功");
            }
        });
        on("register", new Action() {
            public Object run(Req r) {
                String mobile = mobile(r, "mobile");
                String password = password(r);
                int role = r.integer("role", 0);
                if (role != 1 && role != 2) throw new Fail("请选择身份");
                if (store.findUserByMobile(mobile) != null) throw new Fail("该手机号已注册");
                store.useSms(mobile, r.str("verify"));
                return new Result(store.createUser(mobile, password, role).json(r), "注册成功");
            }
        });
        on("login", new Action() {
            public Object run(Req r) {
                User u = store.findUserByMobile(r.str("mobile"));
                if (u == null || !u.password.equals(r.str("password"))) throw new Fail("手机号或密码错误");
                store.login(u);
                return new Result(u.json(r), "登录成功");
            }
        });
        on("find_pwd", new Action() {
            public Object run(Req r) {
                String mobile = mobile(r, "mobile");
                String password = password(r);
                User u = store.findUserByMobile(mobile);
                if (u == null) throw new Fail("该手机号未注册");
                store.useSms(mobile, r.str("verify"));
                u.password = password;
                return new Result(null, "密码重置成功");
            }
        });
        on("update_mobile", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                String mobile = mobile(r, "newmobile");
                if (store.findUserByMobile(mobile) != null) throw new Fail("该手机号已注册");
                store.useSms(mobile, r.str("verify"));
                u.mobile = mobile;
                u.token = null;
                return new Result(u.json(r), "手机号修改成功，请重新登录");
            }
        });
        on("user_info", new Action() {
            public Object run(Req r) {
                return store.auth(r).json(r);
            }
        });
        on("update_info", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                String username = r.get("username");
                String sex = r.get("sex");
                String birthday = r.get("birthday");
                if (username != null && username.trim().isEmpty()) throw new Fail("用户名不能为空");
                if (sex != null && !sex.trim().matches("男|女|")) throw new Fail("性别不正确");
                if (birthday != null && !birthday.trim().matches("(\\d{4}-\\d{2}-\\d{2})?")) {
                    throw new Fail("生日格式不正确");
                }
                if (username != null) u.username = username.trim();
                if (sex != null) u.sex = sex.trim();
                if (birthday != null) u.birthday = birthday.trim();
                if (r.get("school") != null) u.school = r.str("school");
                if (r.get("department_name") != null) u.department_name = r.str("department_name");
                if (r.get("number") != null) u.number = r.str("number");
                return new Result(u.json(r), "修改成功");
            }
        });
        on("upload_pic", new Action() {
            public Object run(Req r) {
                User u = store.auth(r);
                Upload f = r.files.get("file");
                if (f == null || f.bytes.length == 0) throw new Fail("请选择图片");
                u.pic = store.saveFile(f);
                return new Result(u.json(r), "上传成功");
            }
        });
        on("logout", new Action() {
            public Object run(Req r) {
                store.auth(r).token = null;
                return new Result(null, "退出成功");
            }
        });
    }

    public String name() {
        return "Member";
    }

    private static String mobile(Req r, String param) {
        String m = r.str(param);
        if (!m.matches("\\d{11}")) throw new Fail("手机号格式不正确");
        return m;
    }

    private static String password(Req r) {
        String p = r.str("password");
        if (p.isEmpty()) throw new Fail("密码不能为空");
        return p;
    }
}
