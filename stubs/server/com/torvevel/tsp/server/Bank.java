// Part of the stand-in for the app's backend (stubs/server), which cannot be had: see TspServer.
package com.torvevel.tsp.server;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The textbook, its course resources and its exercise bank: content only an administrator would enter,
 * read once per server start from {@code stubs/server/bank.json} (relative to the working directory,
 * else the classpath resource {@code /bank.json}, else the file found above the classes' folder).
 * Read-only. The resources' files are read, the same way, from {@code stubs/server/resources/}.
 */
public class Bank {

    /** Question types: 1 单选, 2 多选, 3 判断 are objective (graded against the answer), the others subjective. */
    public static final int FILL = 0, SINGLE = 1, MULTIPLE = 2, JUDGE = 3, ESSAY = 4, PRACTICE = 5, COMPOSITE = 6;

    public static class Chapter {
        public String ID;
        public String name;
        public List<Section> sections = new ArrayList<Section>();
    }

    public static class Section {
        public String ID;
        public String name;
        public List<Resource> resources = new ArrayList<Resource>();
    }

    /**
     * Resource types: the app plays 1 and 2, shows 5 (a web page) and 6 (a document) in a WebView and
     * downloads the others (3 zip, 7 PDF-like document, 8 spreadsheet-like).
     */
    public static final int VIDEO = 1, AUDIO = 2, ZIP = 3, WEB = 5, DOCUMENT = 6, PDF = 7, SHEET = 8;

    /** A course resource of a section: a file of stubs/server/resources/ or a web link. */
    public static class Resource {
        public String ID;
        /** The file name the app saves it under (a plain name, no slashes). */
        public String name = "";
        public int type;
        /** A file name of stubs/server/resources/ (served at /Resources/&lt;file&gt;), or "" for a link. */
        public String file = "";
        /** A web link when there is no file: absolute, or a path on this server ("/..."). */
        public String url = "";
    }

    public static class Question {
        public String questionId;
        public String s_id;
        public int type;
        public String title = "";
        public String content = "";
        public String options = "";   // "A.xx|B.xx|..." or ""
        public String answer = "";
        public String analyze = "";
        public int score;

        public boolean objective() {
            return type == SINGLE || type == MULTIPLE || type == JUDGE;
        }

        /** The option texts ("A.xx" ...), empty when none. */
        public List<String> optionList() {
            List<String> out = new ArrayList<String>();
            if (options == null) return out;
            for (String o : options.split("\\|")) {
                if (!o.trim().isEmpty()) out.add(o.trim());
            }
            return out;
        }

        /** The option letters this question offers ("A", "B", ...). */
        public String letters() {
            StringBuilder sb = new StringBuilder();
            for (String o : optionList()) sb.append(Character.toUpperCase(o.charAt(0)));
            return sb.toString();
        }

        /**
         * The student's answer in the form it is compared in: 单选 one offered letter, 多选 the set of
         * offered letters sorted, 判断 "对"/"错"; null when it is not such an answer.
         */
        public String normalize(String given) {
            String s = given == null ? "" : given.trim();
            if (type == JUDGE) return s.equals("对") || s.equals("错") ? s : null;
            String offered = letters();
            StringBuilder sb = new StringBuilder();
            for (char c : s.toUpperCase(Locale.ROOT).toCharArray()) {
                if (c == ',' || c == '，' || c == ' ' || c == '|') continue;
                if (offered.indexOf(c) < 0) return null;
                if (sb.indexOf(String.valueOf(c)) < 0) sb.append(c);
            }
            char[] cs = sb.toString().toCharArray();
            Arrays.sort(cs);
            String out = new String(cs);
            if (out.isEmpty() || (type == SINGLE && out.length() != 1)) return null;
            return out;
        }

        /** Whether the (normalized) answer is right. */
        public boolean right(String normalized) {
            return normalized != null && normalized.equals(normalize(answer));
        }

        /** A tiny HTML page of the question: title, stem and options. */
        public String html() {
            StringBuilder sb = new StringBuilder();
            sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                    .append("<meta name=\"viewport\" content=\"width=device-width\"></head><body>")
                    .append("<h4>").append(esc(title)).append("</h4>")
                    .append("<p>").append(esc(content)).append("</p>");
            for (String o : optionList()) sb.append("<p>").append(esc(o)).append("</p>");
            return sb.append("</body></html>").toString();
        }

        /** A tiny HTML page of the reference answer and its analysis. */
        public String answerHtml() {
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                    + "<p>" + esc(answer) + "</p><p>" + esc(analyze) + "</p></body></html>";
        }
    }

    public String book_name = "";
    public List<Chapter> chapters = new ArrayList<Chapter>();
    public List<Question> questions = new ArrayList<Question>();

    public Chapter chapter(String id) {
        for (Chapter c : chapters) {
            if (c.ID.equals(id)) return c;
        }
        return null;
    }

    /** The chapter that holds the section, or null. */
    public Chapter chapterOfSection(String sectionId) {
        for (Chapter c : chapters) {
            for (Section s : c.sections) {
                if (s.ID.equals(sectionId)) return c;
            }
        }
        return null;
    }

    public Section section(String sectionId) {
        for (Chapter c : chapters) {
            for (Section s : c.sections) {
                if (s.ID.equals(sectionId)) return s;
            }
        }
        return null;
    }

    public Question question(String questionId) {
        for (Question q : questions) {
            if (q.questionId.equals(questionId)) return q;
        }
        return null;
    }

    /** The questions of the section in bank order, of one type (-1 = all). */
    public List<Question> questions(String sectionId, int type) {
        List<Question> out = new ArrayList<Question>();
        for (Question q : questions) {
            if (q.s_id.equals(sectionId) && (type == -1 || q.type == type)) out.add(q);
        }
        return out;
    }

    /** Name of the question's chapter ("" when its section is unknown). */
    public String chapterName(Question q) {
        Chapter c = chapterOfSection(q.s_id);
        return c == null ? "" : c.name;
    }

    /** Reads the bank (see the class comment); an empty bank, with a warning, when none is found. */
    public static Bank load() {
        try {
            InputStream in = open("bank.json");
            if (in == null) {
                System.err.println("[bank] stubs/server/bank.json not found: the exercise bank is empty");
                return new Bank();
            }
            Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
            try {
                Bank b = new Gson().fromJson(r, Bank.class);
                return b == null ? new Bank() : b;
            } finally {
                r.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read bank.json", e);
        }
    }

    /**
     * The bytes of a file of stubs/server/resources/ (found as bank.json is), or null when there is
     * none or the name is not a plain one (letters, digits, '.', '_', '-', not starting with '.').
     */
    public static byte[] resourceFile(String name) {
        if (name == null || !name.matches("[A-Za-z0-9_-][A-Za-z0-9._-]*")) return null;
        try {
            InputStream in = open("resources/" + name);
            if (in == null) return null;
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                return out.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** Content-Type of a resource file, by its extension. */
    public static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html; charset=utf-8";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (n.endsWith(".csv")) return "text/csv; charset=utf-8";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".zip")) return "application/zip";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }

    /** The file at this path under stubs/server/ (see the class comment), or null. */
    private static InputStream open(String path) throws IOException {
        File f = new File("stubs/server/" + path);
        if (f.isFile()) return new FileInputStream(f);
        InputStream in = Bank.class.getResourceAsStream("/" + path);
        if (in != null) return in;
        try {
            File dir = new File(Bank.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParentFile()) {
                f = new File(dir, "stubs/server/" + path);
                if (f.isFile()) return new FileInputStream(f);
            }
        } catch (Exception e) {
            // no code source to search from
        }
        return null;
    }

    private static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
