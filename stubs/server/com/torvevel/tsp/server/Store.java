// Part of the stand-in for the app's backend (stubs/server), which cannot be had: see TspServer.
package com.torvevel.tsp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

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

    /** A teacher's course. Inner class: its JSON counts the classes under it in this store. */
    public class Course {
        public String course_id;
        public String teacher_uid;
        public String coursename;

        /** The app's Course bean: course_id, coursename, class_num. */
        public JsonObject json(TspServer.Req req) {
            JsonObject o = new JsonObject();
            o.addProperty("course_id", course_id);
            o.addProperty("coursename", coursename);
            o.addProperty("class_num", classesOfCourse(course_id).size());
            return o;
        }
    }

    /** A class under a course; students join it by its 6-digit classnumber and its password. */
    public class SchoolClass {
        public String class_id;
        public String course_id;
        public String teacher_uid;
        public String classname;
        public String classnumber;
        public String class_pwd;
        public String school = "";
        public String department = "";

        public Course course() {
            return findCourse(course_id);
        }

        public User teacher() {
            return findUser(teacher_uid);
        }

        /** The app's MyClass bean (member_num counts status-1 members, teacher_name is the username). */
        public JsonObject json(TspServer.Req req) {
            JsonObject o = new JsonObject();
            Course c = course();
            User t = teacher();
            o.addProperty("class_id", class_id);
            o.addProperty("classname", classname);
            o.addProperty("classnumber", classnumber);
            o.addProperty("course_id", course_id);
            o.addProperty("coursename", c == null ? "" : c.coursename);
            o.addProperty("school", school);
            o.addProperty("department", department);
            o.addProperty("member_num", members(class_id).size());
            o.addProperty("teacher_name", t == null ? "" : t.username);
            return o;
        }
    }

    /** A student's request to join a class: status 0 pending, 1 member, 2 refused. */
    public class Membership {
        public static final int PENDING = 0;
        public static final int MEMBER = 1;
        public static final int REFUSED = 2;

        public String class_id;
        public String s_uid;
        public int status;
        /** Order of the (latest) request and of becoming a member (0 until then). */
        public long applied;
        public long joined;

        public User student() {
            return findUser(s_uid);
        }

        public SchoolClass schoolClass() {
            return findClass(class_id);
        }

        /** The app's StudentInfo bean: the student's profile plus the class. */
        public JsonObject json(TspServer.Req req) {
            User u = student();
            SchoolClass c = schoolClass();
            JsonObject o = new JsonObject();
            o.addProperty("s_uid", s_uid);
            o.addProperty("username", u.username);
            o.addProperty("mobile", u.mobile);
            o.addProperty("pic", req.url(u.pic));
            o.addProperty("sex", u.sex);
            o.addProperty("birthday", u.birthday);
            o.addProperty("school", u.school);
            o.addProperty("number", u.number);
            o.addProperty("class_id", class_id);
            o.addProperty("classname", c == null ? "" : c.classname);
            return o;
        }
    }

    /** A timetable photo of a class. */
    public static class Schedule {
        public String schedule_id;
        public String class_id;
        public String img;            // stored upload name
        public String add_time;       // yyyy-MM-dd HH:mm

        /** The app's Schedule bean (img made absolute). */
        public JsonObject json(TspServer.Req req) {
            JsonObject o = new JsonObject();
            o.addProperty("schedule_id", schedule_id);
            o.addProperty("img", req.url(img));
            o.addProperty("add_time", add_time);
            return o;
        }
    }

    /** A timed session of a class that its members take part in: a sign-in or an answering round. */
    public abstract class ClassSession {
        public String class_id;
        public long start_time;       // epoch seconds
        public int count_down;        // seconds
        long seq;                     // creation order, breaks ties of start_time

        public SchoolClass schoolClass() {
            return findClass(class_id);
        }

        public boolean running() {
            return now() < start_time + count_down;
        }

        /** Whether the student took part (signed in, answered). */
        public abstract boolean tookPart(String uid);

        /** How many of the class's current members took part. */
        protected int count() {
            int n = 0;
            for (User u : members(class_id)) {
                if (tookPart(u.uid)) n++;
            }
            return n;
        }

        /** The class's current member count. */
        public int total() {
            return members(class_id).size();
        }

        /**
         * The session's list bean: its id under idName, status 1 running / 0 ended, date and time of
         * the start, the number who took part under countName and the member count.
         */
        protected JsonObject json(String idName, String id, String countName) {
            JsonObject o = new JsonObject();
            o.addProperty(idName, id);
            o.addProperty("class_id", class_id);
            o.addProperty("start_time", String.valueOf(start_time));
            o.addProperty("count_down", count_down);
            o.addProperty("status", running() ? 1 : 0);
            o.addProperty("date", date(start_time));
            o.addProperty("time", time(start_time));
            o.addProperty(countName, count());
            o.addProperty("total", total());
            return o;
        }
    }

    /** A sign-in (attendance) session of a class: running until start_time + count_down (epoch seconds). */
    public class SignSession extends ClassSession {
        public String sign_id;
        /** Per student uid: made (not signed) for the members at the start, and when a student signs. */
        public final Map<String, SignRecord> records = new LinkedHashMap<String, SignRecord>();

        public SignRecord record(String uid) {
            return records.get(uid);
        }

        public boolean signed(String uid) {
            SignRecord x = records.get(uid);
            return x != null && x.signed;
        }

        @Override
        public boolean tookPart(String uid) {
            return signed(uid);
        }

        /** The student's score for this session: {@link #SIGN_SCORE} when signed, 0 when not. */
        public int score(String uid) {
            return signed(uid) ? SIGN_SCORE : 0;
        }

        /** How many of the class's current members signed in. */
        public int solid() {
            return count();
        }

        /** The app's Sign bean. */
        public JsonObject json(TspServer.Req req) {
            return json("sign_id", sign_id, "solid");
        }

        /**
         * The app's PersonalSign bean, the session as one student sees it: status 1 signed, 2 running
         * (not signed yet), 0 missed; date and time of his sign-in, else of the start.
         */
        public JsonObject studentJson(TspServer.Req req, String uid) {
            SchoolClass c = schoolClass();
            Course course = c == null ? null : c.course();
            boolean signed = signed(uid);
            long at = signed ? record(uid).sign_time : start_time;
            JsonObject o = new JsonObject();
            o.addProperty("sign_id", sign_id);
            o.addProperty("coursename", course == null ? "" : course.coursename);
            o.addProperty("start_time", String.valueOf(start_time));
            o.addProperty("count_down", count_down);
            o.addProperty("status", signed ? 1 : running() ? 2 : 0);
            o.addProperty("score", String.valueOf(score(uid)));
            o.addProperty("date", date(at));
            o.addProperty("time", time(at));
            return o;
        }
    }

    /** One student's record in a sign-in session. */
    public static class SignRecord {
        public static final String SELF = "self";
        public static final String TEACHER = "teacher";

        public String s_uid;
        public boolean signed;
        public long sign_time;        // epoch seconds, 0 until signed
        public String x = "";         // location sent by the student ("" when the teacher signed)
        public String y = "";
        public String by = "";        // SELF or TEACHER once signed
    }

    /**
     * An answering round of a class: running until start_time + count_down (epoch seconds); each member
     * may pick one of {@link #ANSWER_OPTIONS} once while it runs.
     */
    public class AnswerRound extends ClassSession {
        public String answer_id;
        /** Per student uid, made when the student answers. */
        public final Map<String, AnswerRecord> records = new LinkedHashMap<String, AnswerRecord>();

        public AnswerRecord record(String uid) {
            return records.get(uid);
        }

        public boolean answered(String uid) {
            return records.containsKey(uid);
        }

        @Override
        public boolean tookPart(String uid) {
            return answered(uid);
        }

        /** The option the student chose, or null when he did not answer. */
        public String choice(String uid) {
            AnswerRecord x = records.get(uid);
            return x == null ? null : x.answer_name;
        }

        /** The student's score for this round: {@link #ANSWER_SCORE} when answered, 0 when not. */
        public int score(String uid) {
            return answered(uid) ? ANSWER_SCORE : 0;
        }

        /** How many of the class's current members answered. */
        public int num() {
            return count();
        }

        /** The app's AnswerItem bean. */
        public JsonObject json(TspServer.Req req) {
            return json("answer_id", answer_id, "num");
        }

        /**
         * The round as one student sees it (the app's Answer bean): his option ("" when none), status 1
         * answered / 0 not; date and time of his answer, else of the start.
         */
        public JsonObject studentJson(TspServer.Req req, String uid) {
            AnswerRecord rec = record(uid);
            long at = rec != null ? rec.answer_time : start_time;
            JsonObject o = new JsonObject();
            o.addProperty("answer_id", answer_id);
            o.addProperty("answer_name", rec != null ? rec.answer_name : "");
            o.addProperty("status", rec != null ? 1 : 0);
            o.addProperty("score", String.valueOf(score(uid)));
            o.addProperty("date", date(at));
            o.addProperty("time", time(at));
            return o;
        }
    }

    /** One student's answer in a round. */
    public static class AnswerRecord {
        public String s_uid;
        public String answer_name;    // "A".."D"
        public long answer_time;      // epoch seconds
    }

    /**
     * A task (exercises) of a class: one subject per chosen bank question. Answering is open until
     * start_time + count_down; after that, a task with subjective questions waits for the teacher to
     * distribute them for peer marking, which runs until the fenpei deadline.
     */
    public class Task {
        public static final int OPEN = 1;
        public static final int TO_DISTRIBUTE = 2;
        public static final int MARKING = 3;
        public static final int ENDED = 4;

        public String exercises_id;
        public String class_id;
        public String teacher_uid;
        public String book_name;
        public long created;          // epoch seconds
        public long start_time;       // epoch seconds
        public int count_down;        // seconds
        public final List<Subject> subjects = new ArrayList<Subject>();
        public long distributed;      // epoch seconds of the distribution, 0 until then
        public long fenpei;           // marking deadline (epoch seconds), 0 until distributed
        long seq;                     // creation order, breaks ties of start_time

        public SchoolClass schoolClass() {
            return findClass(class_id);
        }

        /** Whether students may still answer. */
        public boolean open() {
            return now() < start_time + count_down;
        }

        public boolean hasSubjective() {
            for (Subject s : subjects) {
                if (!s.question.objective()) return true;
            }
            return false;
        }

        /** 1 进行中, 2 分配阅卷 (ended, not distributed), 3 阅卷中, 4 ended. */
        public int status() {
            if (open()) return OPEN;
            if (!hasSubjective()) return ENDED;
            if (fenpei == 0) return TO_DISTRIBUTE;
            return now() < fenpei ? MARKING : ENDED;
        }

        /** The app's Task bean (date and time of the start). */
        public JsonObject json(TspServer.Req req) {
            JsonObject o = new JsonObject();
            o.addProperty("exercises_id", exercises_id);
            o.addProperty("book_name", book_name);
            o.addProperty("date", date(start_time));
            o.addProperty("time", time(start_time));
            o.addProperty("status", status());
            o.addProperty("class_id", class_id);
            o.addProperty("start_time", String.valueOf(start_time));
            o.addProperty("count_down", count_down);
            return o;
        }
    }

    /** One question of a task. */
    public class Subject {
        public String subject_id;
        public String exercises_id;
        public Bank.Question question;

        public Task task() {
            return findTask(exercises_id);
        }

        public int type() {
            return question.type;
        }

        /** The student's answer record of this subject (made when first needed). */
        public TaskRecord record(String uid) {
            return taskRecord(this, uid);
        }

        /** The app's Subject bean. */
        public JsonObject json(TspServer.Req req) {
            JsonObject o = new JsonObject();
            o.addProperty("subject_id", subject_id);
            o.addProperty("exercises_id", exercises_id);
            o.addProperty("type", question.type);
            o.addProperty("content", question.content);
            return o;
        }
    }

    /**
     * A student's answer to a subject. status: 0 not answered; objective 1 right / 2 wrong, graded on
     * submit; subjective 1 once submitted (right or wrong by its marks, see {@link #result()}).
     */
    public class TaskRecord {
        public String task_id;
        public String subject_id;
        public String exercises_id;
        public String s_uid;
        public String stu_answer = "";    // objective: letters / 对 / 错; subjective: stored upload name
        public int status;
        public long answer_time;          // epoch seconds, 0 until answered

        public Subject subject() {
            return findSubject(subject_id);
        }

        public Task task() {
            return findTask(exercises_id);
        }

        public boolean answered() {
            return status != 0;
        }

        /** The marks assigned on this record, given or not, in assignment order. */
        public List<Mark> marks() {
            List<Mark> out = new ArrayList<Mark>();
            for (Mark m : marks.values()) {
                if (m.task_id.equals(task_id)) out.add(m);
            }
            return out;
        }

        /** The average (integer) of the given marks, or -1 when none was given. */
        public int average() {
            int sum = 0;
            int n = 0;
            for (Mark m : marks()) {
                if (m.given()) {
                    sum += m.score;
                    n++;
                }
            }
            return n == 0 ? -1 : sum / n;
        }

        /** 0 not answered, 1 right, 2 wrong; subjective: right when the average mark is at least half the score. */
        public int result() {
            if (!answered()) return 0;
            Bank.Question q = subject().question;
            if (q.objective()) return status;
            int avg = average();
            return avg >= 0 && avg * 2 >= q.score ? 1 : 2;
        }

        /** The student's score on it: objective the question's score when right, subjective the average mark. */
        public int score() {
            if (!answered()) return 0;
            Bank.Question q = subject().question;
            if (q.objective()) return status == 1 ? q.score : 0;
            return Math.max(0, average());
        }

        /** stu_answer as the app reads it: the subjective answer's image as an absolute URL. */
        public String answerText(TspServer.Req req) {
            return subject().question.objective() ? stu_answer : req.url(stu_answer);
        }
    }

    /** A peer-marking assignment: a member marks another's subjective record; score -1 until given. */
    public class Mark {
        public String mark_id;
        public String exercises_id;
        public String task_id;        // the marked record
        public String marker_uid;
        public int score = -1;
        public long mark_time;        // epoch seconds, 0 until given

        public TaskRecord record() {
            return findRecord(task_id);
        }

        public Task task() {
            return findTask(exercises_id);
        }

        public boolean given() {
            return score >= 0;
        }
    }

    /** A notice the teacher of a class published to its members, with up to {@link #NOTICE_IMAGES} photos. */
    public class Notice {
        public String notice_id;
        public String class_id;
        public String teacher_uid;
        public String title;
        public String content;
        /** Stored upload names (see {@link #saveFile}), in upload order. */
        public final List<String> imgs = new ArrayList<String>();
        public long add_time;         // epoch seconds
        /** The students who opened it (its view count is their number). */
        public final Set<String> viewers = new LinkedHashSet<String>();
        /** The students who removed it from their own class notice list. */
        public final Set<String> hidden = new HashSet<String>();
        long seq;                     // creation order, breaks ties of add_time

        public SchoolClass schoolClass() {
            return findClass(class_id);
        }

        public int scanCount() {
            return viewers.size();
        }

        /** The app's Notice bean (img is the first photo's URL or ""). */
        public JsonObject json(TspServer.Req req) {
            JsonObject o = new JsonObject();
            o.addProperty("notice_id", notice_id);
            o.addProperty("title", title);
            o.addProperty("content", content);
            o.addProperty("add_time", dateTime(add_time));
            o.addProperty("img", imgs.isEmpty() ? "" : req.url(imgs.get(0)));
            return o;
        }

        /** The app's notice detail: the Notice bean's fields plus scan_count, all photos and the class. */
        public JsonObject detail(TspServer.Req req) {
            SchoolClass c = schoolClass();
            JsonArray urls = new JsonArray();
            for (String img : imgs) urls.add(req.url(img));
            JsonObject o = new JsonObject();
            o.addProperty("notice_id", notice_id);
            o.addProperty("title", title);
            o.addProperty("content", content);
            o.addProperty("add_time", dateTime(add_time));
            o.addProperty("scan_count", scanCount());
            o.add("imgs", urls);
            o.addProperty("class_id", class_id);
            o.addProperty("classname", c == null ? "" : c.classname);
            return o;
        }
    }

    /**
     * A row of a user's message inbox, about an object of a class: message_id and obj_id are the
     * object's id (a sign_id, notice_id, answer_id or exercises_id by the type); status 0 unread, 1 read.
     */
    public class Message {
        /** Students: a sign-in started, a notice, an answering round started, a task, peer marking. */
        public static final int SIGN = 1;
        public static final int NOTICE = 2;
        public static final int ANSWER = 3;
        public static final int TASK = 4;
        public static final int MARKING = 5;
        /** Teachers: a task's answering time ended; a notice they published. */
        public static final int TASK_ENDED = 6;
        public static final int PUBLISHED = 7;

        public static final int UNREAD = 0;
        public static final int READ = 1;

        public String id;
        public String receiver_uid;
        public int type;
        public String message_id;
        public String obj_id;
        public String class_id;
        public String content;
        public long add_time;         // epoch seconds
        public int status = UNREAD;
        long seq;                     // creation order, breaks ties of add_time

        public SchoolClass schoolClass() {
            return findClass(class_id);
        }

        /** The app's TNotice bean (the teacher's inbox row). */
        public JsonObject json(TspServer.Req req) {
            SchoolClass c = schoolClass();
            Course course = c == null ? null : c.course();
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("message_id", message_id);
            o.addProperty("type", type);
            o.addProperty("status", status);
            o.addProperty("class_id", class_id);
            o.addProperty("classname", c == null ? "" : c.classname);
            o.addProperty("coursename", course == null ? "" : course.coursename);
            o.addProperty("add_time", dateTime(add_time));
            o.addProperty("content", content);
            return o;
        }

        /** The app's SNotice bean (the student's inbox row): {@link #json} plus obj_id. */
        public JsonObject studentJson(TspServer.Req req) {
            JsonObject o = json(req);
            o.addProperty("obj_id", obj_id);
            return o;
        }
    }

    /**
     * A discussion topic a member of a class started, with up to {@link #DISCUSS_IMAGES} photos; deleting
     * it removes it and its comments from the store.
     */
    public class Discuss {
        public String discuss_id;
        public String class_id;
        public String author_uid;
        public String title;
        public String content;
        /** Stored upload names (see {@link #saveFile}), in upload order. */
        public final List<String> imgs = new ArrayList<String>();
        public long add_time;         // epoch seconds
        long seq;                     // creation order, breaks ties of add_time

        public SchoolClass schoolClass() {
            return findClass(class_id);
        }

        public User author() {
            return findUser(author_uid);
        }

        /** Its comments, oldest first. */
        public List<DiscussComment> comments() {
            return discussComments(discuss_id);
        }

        /** The app's Discuss bean (the author's name and portrait, all photos as absolute URLs). */
        public JsonObject json(TspServer.Req req) {
            User a = author();
            JsonArray urls = new JsonArray();
            for (String img : imgs) urls.add(req.url(img));
            JsonObject o = new JsonObject();
            o.addProperty("discuss_id", discuss_id);
            o.addProperty("class_id", class_id);
            o.addProperty("title", title);
            o.addProperty("content", content);
            o.addProperty("username", a == null ? "" : a.username);
            o.addProperty("pic", a == null ? "" : req.url(a.pic));
            o.addProperty("add_time", dateTime(add_time));
            o.add("imgs", urls);
            o.addProperty("comment_num", comments().size());
            return o;
        }
    }

    /** A comment on a discussion topic, by a member of its class or its teacher. */
    public class DiscussComment {
        public String comment_id;
        public String discuss_id;
        public String author_uid;
        public String content;
        public long add_time;         // epoch seconds
        long seq;                     // creation order, breaks ties of add_time

        public User author() {
            return findUser(author_uid);
        }

        /** The app's DiscussComment bean (the author's name and portrait). */
        public JsonObject json(TspServer.Req req) {
            User a = author();
            JsonObject o = new JsonObject();
            o.addProperty("comment_id", comment_id);
            o.addProperty("discuss_id", discuss_id);
            o.addProperty("username", a == null ? "" : a.username);
            o.addProperty("pic", a == null ? "" : req.url(a.pic));
            o.addProperty("content", content);
            o.addProperty("add_time", dateTime(add_time));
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
    private final Map<String, Course> courses = new LinkedHashMap<String, Course>();
    private final Map<String, SchoolClass> classes = new LinkedHashMap<String, SchoolClass>();
    private final List<Membership> memberships = new ArrayList<Membership>();
    private final Map<String, Schedule> schedules = new LinkedHashMap<String, Schedule>();
    private int nextUid = 1;
    private int nextFile = 1;
    private int nextCourse = 1;
    private int nextClass = 1;
    private int nextSchedule = 1;
    private final Map<String, SignSession> signs = new LinkedHashMap<String, SignSession>();
    private int nextSign = 1;
    private final Map<String, AnswerRound> answers = new LinkedHashMap<String, AnswerRound>();
    private int nextAnswer = 1;
    private final Map<String, Task> tasks = new LinkedHashMap<String, Task>();
    private final Map<String, Subject> subjects = new LinkedHashMap<String, Subject>();
    private final Map<String, TaskRecord> records = new LinkedHashMap<String, TaskRecord>();
    private final Map<String, Mark> marks = new LinkedHashMap<String, Mark>();
    private int nextTask = 1;
    private int nextSubject = 1;
    private int nextRecord = 1;
    private int nextMark = 1;
    private final Map<String, Notice> notices = new LinkedHashMap<String, Notice>();
    private final Map<String, Message> messages = new LinkedHashMap<String, Message>();
    private int nextNotice = 1;
    private int nextMessage = 1;
    private final Map<String, Discuss> discusses = new LinkedHashMap<String, Discuss>();
    private final Map<String, DiscussComment> discussComments = new LinkedHashMap<String, DiscussComment>();
    private int nextDiscuss = 1;
    private int nextDiscussComment = 1;

    /** The textbook and exercise bank, read once when the store (the server) starts. */
    public final Bank bank = Bank.load();
    private long nextSeq = 1;

    /** Points a student gets for a session he signed in to (0 when absent). */
    public static final int SIGN_SCORE = 2;

    /** Points a student gets for an answering round he answered (0 when not). */
    public static final int ANSWER_SCORE = 1;

    /** Points a student gets for each peer mark he gave. */
    public static final int MARK_SCORE = 1;

    /** How many photos a notice may have (upload fields img1..img3). */
    public static final int NOTICE_IMAGES = 3;

    /** How many photos a discussion topic may have (upload fields img1..img3). */
    public static final int DISCUSS_IMAGES = 3;

    /** How many other members mark each submitted subjective answer (fewer in a small class). */
    public static final int MARKERS = 3;

    /** The options a student may pick in an answering round. */
    public static final List<String> ANSWER_OPTIONS =
            Collections.unmodifiableList(Arrays.asList("A", "B", "C", "D"));

    /** Seconds added to the real clock by {@link #now()}; tests raise it to make sign-ins and tasks end. */
    public volatile long clockOffsetSeconds;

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

    /**
     * The user of the request's token: with a uid param as {@link #auth(String, String)}, without one
     * the user holding that token; otherwise fails with code -6.
     */
    public synchronized User authToken(TspServer.Req req) {
        if (!req.str("uid").isEmpty()) return auth(req.str("token"), req.str("uid"));
        return tokenUser(req);
    }

    /**
     * The user holding the request's token, whatever the uid param says (for actions whose uid names
     * another user, e.g. the student a teacher looks at); otherwise fails with code -6.
     */
    public synchronized User tokenUser(TspServer.Req req) {
        String token = req.str("token");
        if (!token.isEmpty()) {
            for (User u : users.values()) {
                if (token.equals(u.token)) return u;
            }
        }
        throw new TspServer.Fail(TspServer.CODE_RELOGIN, TspServer.MSG_RELOGIN);
    }

    // ---------------------------------------------------------------- courses

    /** Creates a course of the teacher (no checks: CourseApi makes them). */
    public synchronized Course createCourse(User teacher, String coursename) {
        Course c = new Course();
        c.course_id = String.valueOf(nextCourse++);
        c.teacher_uid = teacher.uid;
        c.coursename = coursename;
        courses.put(c.course_id, c);
        return c;
    }

    public synchronized Course findCourse(String courseId) {
        return courseId == null ? null : courses.get(courseId);
    }

    /** The teacher's course of this name, or null. */
    public synchronized Course findCourse(String teacherUid, String coursename) {
        for (Course c : courses.values()) {
            if (c.teacher_uid.equals(teacherUid) && c.coursename.equals(coursename)) return c;
        }
        return null;
    }

    /** The teacher's courses, oldest first. */
    public synchronized List<Course> coursesOf(String teacherUid) {
        List<Course> out = new ArrayList<Course>();
        for (Course c : courses.values()) {
            if (c.teacher_uid.equals(teacherUid)) out.add(c);
        }
        return out;
    }

    // ---------------------------------------------------------------- classes

    /** Creates a class under the course, taught by the course's teacher (no checks: ClassApi makes them). */
    public synchronized SchoolClass createClass(Course course, String classname, String classPwd,
                                                String school, String department) {
        SchoolClass c = new SchoolClass();
        int id = nextClass++;
        c.class_id = String.valueOf(id);
        c.classnumber = String.valueOf(100000 + id);
        c.course_id = course.course_id;
        c.teacher_uid = course.teacher_uid;
        c.classname = classname;
        c.class_pwd = classPwd;
        c.school = school == null ? "" : school;
        c.department = department == null ? "" : department;
        classes.put(c.class_id, c);
        return c;
    }

    public synchronized SchoolClass findClass(String classId) {
        return classId == null ? null : classes.get(classId);
    }

    public synchronized SchoolClass findClassByNumber(String classnumber) {
        for (SchoolClass c : classes.values()) {
            if (c.classnumber.equals(classnumber)) return c;
        }
        return null;
    }

    /** The first class of this name (oldest), or null. */
    public synchronized SchoolClass findClassByName(String classname) {
        for (SchoolClass c : classes.values()) {
            if (c.classname.equals(classname)) return c;
        }
        return null;
    }

    /** Classes under the course, oldest first. */
    public synchronized List<SchoolClass> classesOfCourse(String courseId) {
        List<SchoolClass> out = new ArrayList<SchoolClass>();
        for (SchoolClass c : classes.values()) {
            if (c.course_id.equals(courseId)) out.add(c);
        }
        return out;
    }

    /** All classes the teacher teaches, oldest first. */
    public synchronized List<SchoolClass> classesOfTeacher(String teacherUid) {
        List<SchoolClass> out = new ArrayList<SchoolClass>();
        for (SchoolClass c : classes.values()) {
            if (c.teacher_uid.equals(teacherUid)) out.add(c);
        }
        return out;
    }

    /** Classes where the student is a member (status 1), in the order joined. */
    public synchronized List<SchoolClass> classesOfStudent(String studentUid) {
        List<SchoolClass> out = new ArrayList<SchoolClass>();
        for (Membership m : sorted(MEMBER_ORDER)) {
            if (m.s_uid.equals(studentUid) && m.status == Membership.MEMBER) out.add(findClass(m.class_id));
        }
        return out;
    }

    // ---------------------------------------------------------------- memberships

    /** The student's request/membership in the class, or null. */
    public synchronized Membership membership(String classId, String studentUid) {
        for (Membership m : memberships) {
            if (m.class_id.equals(classId) && m.s_uid.equals(studentUid)) return m;
        }
        return null;
    }

    /** Makes (or renews) a pending request of the student to join the class. */
    public synchronized Membership apply(SchoolClass c, User student) {
        Membership m = membership(c.class_id, student.uid);
        if (m == null) {
            m = new Membership();
            m.class_id = c.class_id;
            m.s_uid = student.uid;
            memberships.add(m);
        }
        m.status = Membership.PENDING;
        m.applied = nextSeq++;
        m.joined = 0;
        return m;
    }

    /** Sets a request's status: 1 makes the student a member (last in join order), 2 refuses it. */
    public synchronized void decide(Membership m, int status) {
        m.status = status;
        m.joined = status == Membership.MEMBER ? nextSeq++ : 0;
    }

    /** Makes the student a member of the class straight away (for tests and set-ups). */
    public synchronized Membership addMember(SchoolClass c, User student) {
        Membership m = membership(c.class_id, student.uid);
        if (m != null && m.status == Membership.MEMBER) return m;
        m = apply(c, student);
        decide(m, Membership.MEMBER);
        return m;
    }

    public synchronized boolean isMember(String classId, String studentUid) {
        Membership m = membership(classId, studentUid);
        return m != null && m.status == Membership.MEMBER;
    }

    /** Memberships of the class with this status: pending ones in request order, others in join order. */
    public synchronized List<Membership> memberships(String classId, int status) {
        List<Membership> out = new ArrayList<Membership>();
        for (Membership m : sorted(status == Membership.PENDING ? APPLY_ORDER : MEMBER_ORDER)) {
            if (m.class_id.equals(classId) && m.status == status) out.add(m);
        }
        return out;
    }

    /** The members (status 1) of the class, in join order. */
    public synchronized List<User> members(String classId) {
        List<User> out = new ArrayList<User>();
        for (Membership m : memberships(classId, Membership.MEMBER)) out.add(m.student());
        return out;
    }

    /** The pending requests of the class, in request order. */
    public synchronized List<Membership> pending(String classId) {
        return memberships(classId, Membership.PENDING);
    }

    private static final Comparator<Membership> APPLY_ORDER = new Comparator<Membership>() {
        public int compare(Membership a, Membership b) {
            return Long.compare(a.applied, b.applied);
        }
    };

    private static final Comparator<Membership> MEMBER_ORDER = new Comparator<Membership>() {
        public int compare(Membership a, Membership b) {
            return Long.compare(a.joined, b.joined);
        }
    };

    private List<Membership> sorted(Comparator<Membership> order) {
        List<Membership> l = new ArrayList<Membership>(memberships);
        Collections.sort(l, order);
        return l;
    }

    // ---------------------------------------------------------------- timetables

    /** Adds a timetable photo (a stored upload name, see {@link #saveFile}) to the class, dated now. */
    public synchronized Schedule addSchedule(String classId, String fileName) {
        Schedule s = new Schedule();
        s.schedule_id = String.valueOf(nextSchedule++);
        s.class_id = classId;
        s.img = fileName;
        s.add_time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
        schedules.put(s.schedule_id, s);
        return s;
    }

    /** The class's timetable photos, newest first. */
    public synchronized List<Schedule> schedules(String classId) {
        List<Schedule> out = new ArrayList<Schedule>();
        for (Schedule s : schedules.values()) {
            if (s.class_id.equals(classId)) out.add(0, s);
        }
        return out;
    }

    // ---------------------------------------------------------------- sign-ins

    /** The server's clock in epoch seconds: the real time plus {@link #clockOffsetSeconds}. */
    public long now() {
        return System.currentTimeMillis() / 1000 + clockOffsetSeconds;
    }

    /** Starts a sign-in session of the class now (no checks: SignApi makes them). */
    public synchronized SignSession startSign(SchoolClass c, int countDown) {
        return startSign(c, countDown, now());
    }

    /** Starts a sign-in session of the class at this start time (epoch seconds), e.g. one already over. */
    public synchronized SignSession startSign(SchoolClass c, int countDown, long startTime) {
        SignSession s = new SignSession();
        s.sign_id = String.valueOf(nextSign++);
        s.class_id = c.class_id;
        s.start_time = startTime;
        s.count_down = countDown;
        s.seq = nextSeq++;
        for (User u : members(c.class_id)) {
            SignRecord x = new SignRecord();
            x.s_uid = u.uid;
            s.records.put(u.uid, x);
        }
        signs.put(s.sign_id, s);
        notifyMembers(c.class_id, Message.SIGN, s.sign_id, "老师发起了签到，请及时签到", startTime);
        return s;
    }

    public synchronized SignSession findSign(String signId) {
        return signId == null ? null : signs.get(signId);
    }

    /** The class's running sign-in session, or null. */
    public synchronized SignSession runningSign(String classId) {
        for (SignSession s : signs.values()) {
            if (s.class_id.equals(classId) && s.running()) return s;
        }
        return null;
    }

    /** The class's sign-in sessions, newest (latest start) first. */
    public synchronized List<SignSession> signs(String classId) {
        List<SignSession> out = new ArrayList<SignSession>();
        for (SignSession s : signs.values()) {
            if (s.class_id.equals(classId)) out.add(s);
        }
        Collections.sort(out, new Comparator<SignSession>() {
            public int compare(SignSession a, SignSession b) {
                int c = Long.compare(b.start_time, a.start_time);
                return c != 0 ? c : Long.compare(b.seq, a.seq);
            }
        });
        return out;
    }

    /**
     * Records the student as signed in now, at (x, y), by {@link SignRecord#SELF} or
     * {@link SignRecord#TEACHER} (no checks: SignApi makes them).
     */
    public synchronized SignRecord signIn(SignSession s, String uid, String x, String y, String by) {
        SignRecord rec = s.records.get(uid);
        if (rec == null) {
            rec = new SignRecord();
            rec.s_uid = uid;
            s.records.put(uid, rec);
        }
        rec.signed = true;
        rec.sign_time = now();
        rec.x = x == null ? "" : x;
        rec.y = y == null ? "" : y;
        rec.by = by;
        return rec;
    }

    /** Whether the student signed in to this session. */
    public synchronized boolean signed(String signId, String uid) {
        SignSession s = findSign(signId);
        return s != null && s.signed(uid);
    }

    /** The location {x, y} the student signed in from ({"", ""} if the teacher signed), or null if not signed. */
    public synchronized String[] signLocation(String signId, String uid) {
        SignSession s = findSign(signId);
        if (s == null || !s.signed(uid)) return null;
        SignRecord rec = s.record(uid);
        return new String[]{rec.x, rec.y};
    }

    /** The student's sum of sign-in scores over all sessions of the class. */
    public synchronized int signScore(String classId, String uid) {
        int sum = 0;
        for (SignSession s : signs.values()) {
            if (s.class_id.equals(classId)) sum += s.score(uid);
        }
        return sum;
    }

    /** "yyyy-MM-dd" of an epoch-seconds time, in the server's time zone. */
    public static String date(long epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(epochSeconds * 1000));
    }

    /** "yyyy-MM-dd HH:mm" of an epoch-seconds time, in the server's time zone. */
    public static String dateTime(long epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(epochSeconds * 1000));
    }

    /** "HH:mm" of an epoch-seconds time, in the server's time zone. */
    public static String time(long epochSeconds) {
        return new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(epochSeconds * 1000));
    }

    // ---------------------------------------------------------------- answering rounds

    /** Starts an answering round of the class now (no checks: AnswerApi makes them). */
    public synchronized AnswerRound startAnswer(SchoolClass c, int countDown) {
        return startAnswer(c, countDown, now());
    }

    /** Starts an answering round of the class at this start time (epoch seconds), e.g. one already over. */
    public synchronized AnswerRound startAnswer(SchoolClass c, int countDown, long startTime) {
        AnswerRound a = new AnswerRound();
        a.answer_id = String.valueOf(nextAnswer++);
        a.class_id = c.class_id;
        a.start_time = startTime;
        a.count_down = countDown;
        a.seq = nextSeq++;
        answers.put(a.answer_id, a);
        notifyMembers(c.class_id, Message.ANSWER, a.answer_id, "老师发起了应答，请及时作答", startTime);
        return a;
    }

    public synchronized AnswerRound findAnswer(String answerId) {
        return answerId == null ? null : answers.get(answerId);
    }

    /** The class's running answering round, or null. */
    public synchronized AnswerRound runningAnswer(String classId) {
        for (AnswerRound a : answers.values()) {
            if (a.class_id.equals(classId) && a.running()) return a;
        }
        return null;
    }

    /** The class's answering rounds, newest (latest start) first. */
    public synchronized List<AnswerRound> answers(String classId) {
        List<AnswerRound> out = new ArrayList<AnswerRound>();
        for (AnswerRound a : answers.values()) {
            if (a.class_id.equals(classId)) out.add(a);
        }
        Collections.sort(out, new Comparator<AnswerRound>() {
            public int compare(AnswerRound a, AnswerRound b) {
                int c = Long.compare(b.start_time, a.start_time);
                return c != 0 ? c : Long.compare(b.seq, a.seq);
            }
        });
        return out;
    }

    /** Records the student's option ("A".."D") in the round, answered now (no checks: AnswerApi makes them). */
    public synchronized AnswerRecord answer(AnswerRound a, String uid, String option) {
        AnswerRecord rec = new AnswerRecord();
        rec.s_uid = uid;
        rec.answer_name = option;
        rec.answer_time = now();
        a.records.put(uid, rec);
        return rec;
    }

    /** The option the student chose in the round, or null if he did not answer (or no such round). */
    public synchronized String answerChoice(String answerId, String uid) {
        AnswerRound a = findAnswer(answerId);
        return a == null ? null : a.choice(uid);
    }

    /** The student's sum of answering scores over all rounds of the class. */
    public synchronized int answerScore(String classId, String uid) {
        int sum = 0;
        for (AnswerRound a : answers.values()) {
            if (a.class_id.equals(classId)) sum += a.score(uid);
        }
        return sum;
    }

    // ---------------------------------------------------------------- tasks (exercises)

    /** Publishes a task of the class starting now, one subject per bank question id (fails on none or unknown). */
    public synchronized Task createTask(SchoolClass c, List<String> questionIds, int countDown) {
        return createTask(c, questionIds, countDown, now());
    }

    /**
     * Publishes a task of the class starting at this time (epoch seconds), one subject per bank question
     * id in the given order (repeats dropped); fails with "请选择习题" on none, "习题不存在" on an unknown id.
     */
    public synchronized Task createTask(SchoolClass c, List<String> questionIds, int countDown, long startTime) {
        List<Bank.Question> qs = new ArrayList<Bank.Question>();
        List<String> seen = new ArrayList<String>();
        for (String id : questionIds) {
            String qid = id == null ? "" : id.trim();
            if (qid.isEmpty() || seen.contains(qid)) continue;
            Bank.Question q = bank.question(qid);
            if (q == null) throw new TspServer.Fail("习题不存在");
            seen.add(qid);
            qs.add(q);
        }
        if (qs.isEmpty()) throw new TspServer.Fail("请选择习题");
        Task t = new Task();
        t.exercises_id = String.valueOf(nextTask++);
        t.class_id = c.class_id;
        t.teacher_uid = c.teacher_uid;
        t.book_name = bank.chapterName(qs.get(0)) + " 练习";
        t.created = now();
        t.start_time = startTime;
        t.count_down = countDown;
        t.seq = nextSeq++;
        tasks.put(t.exercises_id, t);
        for (Bank.Question q : qs) {
            Subject s = new Subject();
            s.subject_id = String.valueOf(nextSubject++);
            s.exercises_id = t.exercises_id;
            s.question = q;
            t.subjects.add(s);
            subjects.put(s.subject_id, s);
            for (User u : members(c.class_id)) taskRecord(s, u.uid);
        }
        notifyMembers(c.class_id, Message.TASK, t.exercises_id, "老师发布了任务：" + t.book_name, startTime);
        return t;
    }

    public synchronized Task findTask(String exercisesId) {
        return exercisesId == null ? null : tasks.get(exercisesId);
    }

    public synchronized Subject findSubject(String subjectId) {
        return subjectId == null ? null : subjects.get(subjectId);
    }

    /** The answer record of this task_id, or null. */
    public synchronized TaskRecord findRecord(String taskId) {
        return taskId == null ? null : records.get(taskId);
    }

    public synchronized Mark findMark(String markId) {
        return markId == null ? null : marks.get(markId);
    }

    /** The class's tasks, newest (latest start) first. */
    public synchronized List<Task> tasks(String classId) {
        List<Task> out = new ArrayList<Task>();
        for (Task t : tasks.values()) {
            if (t.class_id.equals(classId)) out.add(t);
        }
        Collections.sort(out, new Comparator<Task>() {
            public int compare(Task a, Task b) {
                int c = Long.compare(b.start_time, a.start_time);
                return c != 0 ? c : Long.compare(b.seq, a.seq);
            }
        });
        return out;
    }

    /** The student's answer record of the subject, made (not answered) when first needed. */
    public synchronized TaskRecord taskRecord(Subject s, String uid) {
        for (TaskRecord x : records.values()) {
            if (x.subject_id.equals(s.subject_id) && x.s_uid.equals(uid)) return x;
        }
        TaskRecord x = new TaskRecord();
        x.task_id = String.valueOf(nextRecord++);
        x.subject_id = s.subject_id;
        x.exercises_id = s.exercises_id;
        x.s_uid = uid;
        records.put(x.task_id, x);
        return x;
    }

    /** {@link #taskRecord(Subject, String)} by subject_id (null when no such subject). */
    public synchronized TaskRecord taskRecord(String subjectId, String uid) {
        Subject s = findSubject(subjectId);
        return s == null ? null : taskRecord(s, uid);
    }

    /** The student's records of the task, in subject order. */
    public synchronized List<TaskRecord> taskRecords(Task t, String uid) {
        List<TaskRecord> out = new ArrayList<TaskRecord>();
        for (Subject s : t.subjects) out.add(taskRecord(s, uid));
        return out;
    }

    /**
     * Records the answer now (no checks: BookApi makes them): objective ones are graded (letters sorted,
     * 对/错), a subjective one is the stored upload name of its photo (see {@link #saveFile}).
     */
    public synchronized TaskRecord answerTask(TaskRecord x, String answer) {
        Bank.Question q = x.subject().question;
        String given = answer == null ? "" : answer.trim();
        if (q.objective()) {
            String n = q.normalize(given);
            x.stu_answer = n == null ? given : n;
            x.status = q.right(n) ? 1 : 2;
        } else {
            x.stu_answer = given;
            x.status = 1;
        }
        x.answer_time = now();
        return x;
    }

    /**
     * Distributes the ended task for peer marking until the deadline (no checks: the API makes them):
     * each submitted subjective record gets up to {@link #MARKERS} other current members of the class as
     * markers, taken round robin in join order, never its author. Returns the assignments made.
     */
    public synchronized List<Mark> distribute(Task t, long deadline) {
        List<Mark> made = new ArrayList<Mark>();
        List<User> members = members(t.class_id);
        int cursor = 0;
        for (Subject s : t.subjects) {
            if (s.question.objective()) continue;
            for (TaskRecord x : new ArrayList<TaskRecord>(records.values())) {
                if (!x.subject_id.equals(s.subject_id) || !x.answered()) continue;
                int want = MARKERS;
                for (int tried = 0; want > 0 && tried < members.size(); tried++) {
                    User u = members.get(cursor);
                    cursor = (cursor + 1) % members.size();
                    if (u.uid.equals(x.s_uid)) continue;
                    Mark m = new Mark();
                    m.mark_id = String.valueOf(nextMark++);
                    m.exercises_id = t.exercises_id;
                    m.task_id = x.task_id;
                    m.marker_uid = u.uid;
                    marks.put(m.mark_id, m);
                    made.add(m);
                    want--;
                }
            }
        }
        t.distributed = now();
        t.fenpei = deadline;
        Set<String> markers = new LinkedHashSet<String>();
        for (Mark m : made) markers.add(m.marker_uid);
        for (String uid : markers) {
            addMessage(uid, Message.MARKING, t.exercises_id, t.class_id, "您有新的阅卷任务：" + t.book_name, t.distributed);
        }
        return made;
    }

    /** The task's marking assignments, in assignment order. */
    public synchronized List<Mark> marks(String exercisesId) {
        List<Mark> out = new ArrayList<Mark>();
        for (Mark m : marks.values()) {
            if (m.exercises_id.equals(exercisesId)) out.add(m);
        }
        return out;
    }

    /** The student's marking assignments in the task, in assignment order. */
    public synchronized List<Mark> marksOf(String exercisesId, String markerUid) {
        List<Mark> out = new ArrayList<Mark>();
        for (Mark m : marks(exercisesId)) {
            if (m.marker_uid.equals(markerUid)) out.add(m);
        }
        return out;
    }

    /** Gives the mark now (no checks: BookApi makes them). */
    public synchronized Mark mark(Mark m, int score) {
        m.score = score;
        m.mark_time = now();
        return m;
    }

    /** The student's task score in the class: objective right scores plus subjective average marks. */
    public synchronized int taskScore(String classId, String uid) {
        int sum = 0;
        for (TaskRecord x : records.values()) {
            if (x.s_uid.equals(uid) && x.task().class_id.equals(classId)) sum += x.score();
        }
        return sum;
    }

    /** The student's mark score in the class: {@link #MARK_SCORE} per mark he gave. */
    public synchronized int markScore(String classId, String uid) {
        int sum = 0;
        for (Mark m : marks.values()) {
            if (m.marker_uid.equals(uid) && m.given() && m.task().class_id.equals(classId)) sum += MARK_SCORE;
        }
        return sum;
    }

    /** The student's records of all the class's tasks: newest task first, subject order within a task. */
    public synchronized List<TaskRecord> classRecords(String classId, String uid) {
        List<TaskRecord> out = new ArrayList<TaskRecord>();
        for (Task t : tasks(classId)) out.addAll(taskRecords(t, uid));
        return out;
    }

    /** The student's marking assignments in the class: newest task first, assignment order within a task. */
    public synchronized List<Mark> classMarks(String classId, String markerUid) {
        List<Mark> out = new ArrayList<Mark>();
        for (Task t : tasks(classId)) out.addAll(marksOf(t.exercises_id, markerUid));
        return out;
    }

    /** The full scores of all the questions of the class's tasks. */
    public synchronized int taskFullScore(String classId) {
        int sum = 0;
        for (Task t : tasks(classId)) {
            for (Subject s : t.subjects) sum += s.question.score;
        }
        return sum;
    }

    // ---------------------------------------------------------------- notices

    /**
     * Publishes a notice of the class now, by its teacher, with these photos (stored upload names, see
     * {@link #saveFile}; at most {@link #NOTICE_IMAGES}; no other checks: NoticeApi makes them). Each
     * member gets a {@link Message#NOTICE} message and the teacher a {@link Message#PUBLISHED} one.
     */
    public synchronized Notice publishNotice(SchoolClass c, String title, String content, List<String> imgs) {
        Notice n = new Notice();
        n.notice_id = String.valueOf(nextNotice++);
        n.class_id = c.class_id;
        n.teacher_uid = c.teacher_uid;
        n.title = title;
        n.content = content;
        if (imgs != null) {
            for (String img : imgs) {
                if (img != null && !img.isEmpty() && n.imgs.size() < NOTICE_IMAGES) n.imgs.add(img);
            }
        }
        n.add_time = now();
        n.seq = nextSeq++;
        notices.put(n.notice_id, n);
        notifyMembers(c.class_id, Message.NOTICE, n.notice_id, title, n.add_time);
        addMessage(c.teacher_uid, Message.PUBLISHED, n.notice_id, c.class_id, "您发布了通知：" + title, n.add_time);
        return n;
    }

    public synchronized Notice findNotice(String noticeId) {
        return noticeId == null ? null : notices.get(noticeId);
    }

    /** The class's notices, newest first. */
    public synchronized List<Notice> notices(String classId) {
        List<Notice> out = new ArrayList<Notice>();
        for (Notice n : notices.values()) {
            if (n.class_id.equals(classId)) out.add(n);
        }
        Collections.sort(out, new Comparator<Notice>() {
            public int compare(Notice a, Notice b) {
                int c = Long.compare(b.add_time, a.add_time);
                return c != 0 ? c : Long.compare(b.seq, a.seq);
            }
        });
        return out;
    }

    /** The class's notices the student did not remove from his list, newest first. */
    public synchronized List<Notice> noticesFor(String classId, String studentUid) {
        List<Notice> out = new ArrayList<Notice>();
        for (Notice n : notices(classId)) {
            if (!n.hidden.contains(studentUid)) out.add(n);
        }
        return out;
    }

    /** Counts the student as a viewer of the notice (once). */
    public synchronized void viewNotice(Notice n, String studentUid) {
        n.viewers.add(studentUid);
    }

    /** Removes the notice from the student's own class notice list. */
    public synchronized void hideNotice(Notice n, String studentUid) {
        n.hidden.add(studentUid);
    }

    /** Deletes the notice and the messages about it. */
    public synchronized void deleteNotice(Notice n) {
        notices.remove(n.notice_id);
        for (Message m : new ArrayList<Message>(messages.values())) {
            if ((m.type == Message.NOTICE || m.type == Message.PUBLISHED) && n.notice_id.equals(m.obj_id)) {
                messages.remove(m.id);
            }
        }
    }

    // ---------------------------------------------------------------- discussions

    /**
     * Publishes a discussion topic of the class now, by this user, with these photos (stored upload names,
     * see {@link #saveFile}; at most {@link #DISCUSS_IMAGES}; no other checks: DiscussApi makes them).
     */
    public synchronized Discuss publishDiscuss(SchoolClass c, User author, String title, String content,
                                               List<String> imgs) {
        return publishDiscuss(c, author, title, content, imgs, now());
    }

    /** {@link #publishDiscuss(SchoolClass, User, String, String, List)} dated at this time (epoch seconds). */
    public synchronized Discuss publishDiscuss(SchoolClass c, User author, String title, String content,
                                               List<String> imgs, long addTime) {
        Discuss d = new Discuss();
        d.discuss_id = String.valueOf(nextDiscuss++);
        d.class_id = c.class_id;
        d.author_uid = author.uid;
        d.title = title;
        d.content = content;
        if (imgs != null) {
            for (String img : imgs) {
                if (img != null && !img.isEmpty() && d.imgs.size() < DISCUSS_IMAGES) d.imgs.add(img);
            }
        }
        d.add_time = addTime;
        d.seq = nextSeq++;
        discusses.put(d.discuss_id, d);
        return d;
    }

    public synchronized Discuss findDiscuss(String discussId) {
        return discussId == null ? null : discusses.get(discussId);
    }

    /** The class's discussion topics, newest first. */
    public synchronized List<Discuss> discusses(String classId) {
        List<Discuss> out = new ArrayList<Discuss>();
        for (Discuss d : discusses.values()) {
            if (d.class_id.equals(classId)) out.add(d);
        }
        Collections.sort(out, new Comparator<Discuss>() {
            public int compare(Discuss a, Discuss b) {
                int c = Long.compare(b.add_time, a.add_time);
                return c != 0 ? c : Long.compare(b.seq, a.seq);
            }
        });
        return out;
    }

    /** The topics this user started in the class, newest first. */
    public synchronized List<Discuss> discussesOf(String classId, String authorUid) {
        List<Discuss> out = new ArrayList<Discuss>();
        for (Discuss d : discusses(classId)) {
            if (d.author_uid.equals(authorUid)) out.add(d);
        }
        return out;
    }

    /** Adds this user's comment to the topic now (no checks: DiscussApi makes them). */
    public synchronized DiscussComment addDiscussComment(Discuss d, User author, String content) {
        return addDiscussComment(d, author, content, now());
    }

    /** {@link #addDiscussComment(Discuss, User, String)} dated at this time (epoch seconds). */
    public synchronized DiscussComment addDiscussComment(Discuss d, User author, String content, long addTime) {
        DiscussComment m = new DiscussComment();
        m.comment_id = String.valueOf(nextDiscussComment++);
        m.discuss_id = d.discuss_id;
        m.author_uid = author.uid;
        m.content = content;
        m.add_time = addTime;
        m.seq = nextSeq++;
        discussComments.put(m.comment_id, m);
        return m;
    }

    /** The topic's comments, oldest first. */
    public synchronized List<DiscussComment> discussComments(String discussId) {
        List<DiscussComment> out = new ArrayList<DiscussComment>();
        for (DiscussComment m : discussComments.values()) {
            if (m.discuss_id.equals(discussId)) out.add(m);
        }
        Collections.sort(out, new Comparator<DiscussComment>() {
            public int compare(DiscussComment a, DiscussComment b) {
                int c = Long.compare(a.add_time, b.add_time);
                return c != 0 ? c : Long.compare(a.seq, b.seq);
            }
        });
        return out;
    }

    /** Deletes the topic and its comments. */
    public synchronized void deleteDiscuss(Discuss d) {
        discusses.remove(d.discuss_id);
        for (DiscussComment m : new ArrayList<DiscussComment>(discussComments.values())) {
            if (m.discuss_id.equals(d.discuss_id)) discussComments.remove(m.comment_id);
        }
    }

    // ---------------------------------------------------------------- messages

    /** Adds an unread message about the object (message_id = obj_id = objId) to the user's inbox. */
    public synchronized Message addMessage(String receiverUid, int type, String objId, String classId,
                                           String content, long addTime) {
        Message m = new Message();
        m.id = String.valueOf(nextMessage++);
        m.receiver_uid = receiverUid;
        m.type = type;
        m.message_id = objId;
        m.obj_id = objId;
        m.class_id = classId;
        m.content = content;
        m.add_time = addTime;
        m.seq = nextSeq++;
        messages.put(m.id, m);
        return m;
    }

    /** Gives each current member of the class a message of this type about the object. */
    private void notifyMembers(String classId, int type, String objId, String content, long addTime) {
        for (User u : members(classId)) addMessage(u.uid, type, objId, classId, content, addTime);
    }

    /**
     * The user's messages, newest first. For a teacher, first makes the {@link Message#TASK_ENDED}
     * message of each of his tasks whose answering time is over (once per task, dated at its end).
     */
    public synchronized List<Message> messages(String uid) {
        for (Task t : tasks.values()) {
            if (t.teacher_uid.equals(uid) && t.status() >= Task.TO_DISTRIBUTE && !hasMessage(uid, Message.TASK_ENDED, t.exercises_id)) {
                addMessage(uid, Message.TASK_ENDED, t.exercises_id, t.class_id, "任务已结束：" + t.book_name,
                        t.start_time + t.count_down);
            }
        }
        List<Message> out = new ArrayList<Message>();
        for (Message m : messages.values()) {
            if (m.receiver_uid.equals(uid)) out.add(m);
        }
        Collections.sort(out, new Comparator<Message>() {
            public int compare(Message a, Message b) {
                int c = Long.compare(b.add_time, a.add_time);
                return c != 0 ? c : Long.compare(b.seq, a.seq);
            }
        });
        return out;
    }

    /** The user's messages of this type about this object, newest first (see {@link #messages}). */
    public synchronized List<Message> messages(String uid, int type, String objId) {
        List<Message> out = new ArrayList<Message>();
        for (Message m : messages(uid)) {
            if (m.type == type && m.obj_id.equals(objId)) out.add(m);
        }
        return out;
    }

    private boolean hasMessage(String uid, int type, String objId) {
        for (Message m : messages.values()) {
            if (m.receiver_uid.equals(uid) && m.type == type && m.obj_id.equals(objId)) return true;
        }
        return false;
    }

    /** The message (inbox row) of this id, or null. */
    public synchronized Message findMessage(String id) {
        return id == null ? null : messages.get(id);
    }

    /** Marks the message read. */
    public synchronized void readMessage(Message m) {
        m.status = Message.READ;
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
