package com.torvevel.tsp.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * All state of the server stand-in, in memory. Every method is synchronized on the store, and
 * {@link TspServer} runs each API action while holding the same lock, so an action's reads and
 * writes are atomic. Tests may call the public methods directly (e.g. {@link #lastSms}).
 */
public class Store {

    /** A user account. Field names follow the app's bean (snake_case). */
    public static class User {
        public String uid;
        public String token;          // null when logged out
        public String mobile;
        public String password;
        public String username;
        public int role;              // 1 teacher, 2 student
        public String pic = "";       // stored upload name, "" when none
        public String sex = "";
        public String birthday = "";
        public String school = "";
        public String department_name = "";
        public String number = "";

        /** The JSON the app's user bean reads (password left out, pic made absolute). */
        public JsonObject json(TspServer.Req req) {
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            o.addProperty("token", token == null ? "" : token);
            o.addProperty("mobile", mobile);
            o.addProperty("username", username);
            o.addProperty("role", role);
            o.addProperty("pic", req.url(pic));
            o.addProperty("sex", sex);
            o.addProperty("birthday", birthday);
            o.addProperty("school", school);
            o.addProperty("department_name", department_name);
            o.addProperty("number", number);
            return o;
        }
    }

    /** An uploaded file kept in memory. */
    public static class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, String> pendingSms = new HashMap<String, String>();
    private final Map<String, String> lastSms = new HashMap<String, String>();
    private final Map<String, StoredFile> files = new HashMap<String, StoredFile>();
    private int nextUid = 1;
    private int nextFile = 1;

    // ---------------------------------------------------------------- users

    /** Creates a user (username = mobile); the caller checks that the mobile is free. */
    public synchronized User createUser(String mobile, String password, int role) {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.mobile = mobile;
        u.password = password;
        u.username = mobile;
        u.role = role;
        users.put(u.uid, u);
        return u;
    }

    public synchronized User findUser(String uid) {
        return uid == null ? null : users.get(uid);
    }

    public synchronized User findUserByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) return u;
        }
        return null;
    }

    /** Gives the user a new random token and returns it. */
    public synchronized String login(User u) {
        u.token = randomHex(16);
        return u.token;
    }

    /** The user whose current token this is; otherwise fails with code -6. */
    public synchronized User auth(String token, String uid) {
        User u = findUser(uid);
        if (token == null || token.isEmpty() || u == null || !token.equals(u.token)) {
            throw new TspServer.Fail(TspServer.CODE_RELOGIN, TspServer.MSG_RELOGIN);
        }
        return u;
    }

    /** {@link #auth} with the request's token and uid params. */
    public synchronized User auth(TspServer.Req req) {
        return auth(req.str("token"), req.str("uid"));
    }

    // ---------------------------------------------------------------- SMS

    /** Makes a 6-digit code for the mobile, shows it on the console and keeps it for one use. */
    public synchronized String sendSms(String mobile) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        pendingSms.put(mobile, code);
        lastSms.put(mobile, code);
        System.out.println("[SMS] " + mobile + " " + code);
        return code;
    }

    /** Whether the code is the unused one last sent to the mobile (does not use it up). */
    public synchronized boolean checkSms(String mobile, String code) {
        String c = pendingSms.get(mobile);
        return c != null && c.equals(code);
    }

    /** Uses up the code, or fails with "验证码错误". */
    public synchronized void useSms(String mobile, String code) {
        if (!checkSms(mobile, code)) throw new TspServer.Fail("验证码错误");
        pendingSms.remove(mobile);
    }

    /** The last code made for this mobile (null if none), for tests. */
    public synchronized String lastSms(String mobile) {
        return lastSms.get(mobile);
    }

    // ---------------------------------------------------------------- files

    /** Keeps an upload and returns the name it is served under (/Uploads/&lt;name&gt;). */
    public synchronized String saveFile(TspServer.Upload up) {
        String ext = "";
        int dot = up.filename.lastIndexOf('.');
        if (dot >= 0) {
            ext = up.filename.substring(dot).toLowerCase(Locale.ROOT);
            if (!ext.matches("\\.[a-z0-9]{1,8}")) ext = "";
        }
        String name = (nextFile++) + "_" + randomHex(4) + ext;
        files.put(name, new StoredFile(contentType(up.contentType, ext), up.bytes));
        return name;
    }

    public synchronized StoredFile file(String name) {
        return files.get(name);
    }

    private static String contentType(String given, String ext) {
        if (given != null && !given.isEmpty() && !given.equals("application/octet-stream")) return given;
        if (ext.equals(".jpg") || ext.equals(".jpeg")) return "image/jpeg";
        if (ext.equals(".png")) return "image/png";
        if (ext.equals(".gif")) return "image/gif";
        if (ext.equals(".mp3")) return "audio/mpeg";
        if (ext.equals(".amr")) return "audio/amr";
        return "application/octet-stream";
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format(Locale.ROOT, "%02x", x & 0xff));
        return sb.toString();
    }
}
