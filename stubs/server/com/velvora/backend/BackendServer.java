package com.velvora.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the app's backend, which cannot be had: one HTTPS server on a loopback port that
 * answers the paths of the cet, user, login and data hosts. It keeps its own state (users and
 * their sessions, verification codes, praise counts, learning records, feedback, uploaded photos,
 * the latest app version) and computes every reply from the request and that state. Sign-in,
 * including the WeChat one, is a plain stand-in: it trusts the account and the WeChat openid it is
 * given. The certificate is made with keytool when the first server starts.
 */
public final class BackendServer {

    private static final String STORE_PASSWORD = "backend";
    private static KeyStore keyStore;

    private static final String[] DAILY_MESSAGES = {
        "Practice makes perfect.<br>熟能生巧。<br>Proverb",
        "Knowledge is power.<br>知识就是力量。<br>Francis Bacon",
        "Well begun is half done.<br>好的开始是成功的一半。<br>Aristotle",
        "Learning never exhausts the mind.<br>学习永远不会使头脑疲惫。<br>Leonardo da Vinci",
        "Little by little, one travels far.<br>积少成多，行远自迩。<br>J. R. R. Tolkien",
    };

    private final HttpsServer server;
    private final SSLContext clientContext;
    private final Random random = new Random();

    /**
     * All of this state lives only in memory, so it is lost when the server stops.
     */
    private final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    private final Map<String, String> verifyCodes = new HashMap<String, String>();
    private final Map<LocalDate, Set<Integer>> praises = new HashMap<LocalDate, Set<Integer>>();
    private final Map<Integer, List<JSONObject>> learningRecords = new HashMap<Integer, List<JSONObject>>();
    private final List<JSONObject> behaviorRecords = new ArrayList<JSONObject>();
    private final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();
    private final Map<Integer, byte[]> photos = new HashMap<Integer, byte[]>();
    private int nextUid = 1001;
    private int latestVersionCode = 1;
    private String latestVersionName = "1.0";
    private boolean forceUpdate;
    private LocalDate examDate;

    public final class User {
        public final int uid;
        public String mobile;
        public String email;
        public String password;
        public String nickName;
        public String openId;
        public String loginKey;
        public String headUrl = "";
        public String isCertified = "0";

        User(int uid) {
            this.uid = uid;
        }
    }

    private BackendServer() throws Exception {
        KeyStore keys = keyStore();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, STORE_PASSWORD.toCharArray());
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, tmf.getTrustManagers(), null);

        // Binds to the loopback address on a port the system picks, so only this machine can reach
        // it; host() reports that port.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    /**
     * Starts a server with empty state on a free loopback port.
     */
    public static BackendServer start() throws Exception {
        return new BackendServer();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The host, "localhost:port", that the app's host settings take.
     */
    public String host() {
        return "localhost:" + server.getAddress().getPort();
    }

    /**
     * An SSL context that trusts this server's certificate, for the client side.
     */
    public SSLContext clientContext() {
        return clientContext;
    }

    private static synchronized KeyStore keyStore() throws Exception {
        if (keyStore == null) {
            File file = File.createTempFile("backend", ".p12");
            file.delete();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048",
                    "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-validity", "30",
                    "-storetype", "PKCS12", "-keystore", file.getPath(),
                    "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                    .redirectErrorStream(true).start();
            readAll(keytool.getInputStream());
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            InputStream in = new FileInputStream(file);
            try {
                store.load(in, STORE_PASSWORD.toCharArray());
            } finally {
                in.close();
                file.delete();
            }
            keyStore = store;
        }
        return keyStore;
    }

    // ---- state that tests and the start set up or look at ----

    /**
     * Registers an account as /user/register does, without a verification code.
     */
    public synchronized User addUser(String mobile, String password, String nickName) {
        User user = new User(nextUid++);
        user.mobile = mobile;
        user.password = password;
        user.nickName = nickName;
        users.put(user.uid, user);
        return user;
    }

    public synchronized String verifyCode(String account) {
        return verifyCodes.get(account);
    }

    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<Map<String, String>>(feedback);
    }

    public synchronized byte[] photo(int uid) {
        return photos.get(uid);
    }

    public synchronized List<JSONObject> learningRecords(int uid) {
        List<JSONObject> records = learningRecords.get(uid);
        return records == null ? new ArrayList<JSONObject>() : new ArrayList<JSONObject>(records);
    }

    public synchronized int praiseCount() {
        Set<Integer> today = praises.get(LocalDate.now());
        return today == null ? 0 : today.size();
    }

    public synchronized void setLatestVersion(int versionCode, String versionName, boolean force) {
        latestVersionCode = versionCode;
        latestVersionName = versionName;
        forceUpdate = force;
    }

    public synchronized void setExamDate(LocalDate date) {
        examDate = date;
    }

    // ---- request handling ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("/audio/")) {
                send(exchange, 200, "audio/wav", wav(path));
                return;
            }
            if (path.startsWith("/download/")) {
                send(exchange, 200, "application/vnd.android.package-archive", appPackage(path));
                return;
            }
            JSONObject reply;
            synchronized (this) {
                reply = reply(path, exchange, body);
            }
            if (reply == null) {
                send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=UTF-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject reply(String path, HttpExchange exchange, byte[] body) {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = new HashMap<String, String>();
        if (exchange.getRequestURI().getRawQuery() != null) {
            form.putAll(parseForm(exchange.getRequestURI().getRawQuery()));
        }
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        Map<String, String> cookie = parseCookie(exchange.getRequestHeaders().getFirst("Cookie"));
        User user = sessionUser(cookie);
        if ("/home/Daily".equals(path) || "/home/home".equals(path)) {
            return daily();
        } else if ("/home/praise".equals(path)) {
            return praise(user);
        } else if ("/activities/activities".equals(path)) {
            return update(cookie);
        } else if ("/user/feedback".equals(path)) {
            return feedback(form, user);
        } else if ("/user/image".equals(path)) {
            return image(user, contentType, body);
        } else if ("/user/logout".equals(path)) {
            if (user != null) {
                user.loginKey = null;
            }
            return ok();
        } else if ("/user/login".equals(path)) {
            return login(form);
        } else if ("/user/wxlogin".equals(path)) {
            return weChatLogin(form);
        } else if ("/user/sendsmscode".equals(path)) {
            return sendCode(form.get("mobile"));
        } else if ("/user/sendemailcode".equals(path)) {
            return sendCode(form.get("email"));
        } else if ("/user/checksmscode".equals(path)) {
            return checkCode(form.get("mobile"), form.get("verify_code")) ? ok() : error(400, "wrong verification code");
        } else if ("/user/checkemailcode".equals(path)) {
            return checkCode(form.get("email"), form.get("verify_code")) ? ok() : error(400, "wrong verification code");
        } else if ("/user/register".equals(path)) {
            return register(form);
        } else if ("/user/resetpassword".equals(path)) {
            return resetPassword(form);
        } else if ("/collect".equals(path)) {
            return collect(new String(body, StandardCharsets.UTF_8));
        } else if ("/cetprocess".equals(path)) {
            return cetProgress(user);
        } else if ("/Wordprocess".equals(path)) {
            return wordProgress(user, form.get("wtid"));
        }
        return null;
    }

    private JSONObject daily() {
        LocalDate today = LocalDate.now();
        LocalDate exam = examDate != null ? examDate : nextExamDate(today);
        JSONObject message = new JSONObject();
        message.put("praise_num", String.valueOf(praiseCount()));
        message.put("message", DAILY_MESSAGES[today.getDayOfYear() % DAILY_MESSAGES.length]);
        JSONObject limit = new JSONObject();
        limit.put("days", String.valueOf(ChronoUnit.DAYS.between(today, exam)));
        limit.put("time", exam.toString());
        JSONObject data = new JSONObject();
        data.put("daily_message", message);
        data.put("limit_time", limit);
        return ok(data);
    }

    /**
     * The exam is held on the 15th of June and of December.
     */
    private static LocalDate nextExamDate(LocalDate today) {
        LocalDate june = LocalDate.of(today.getYear(), 6, 15);
        LocalDate december = LocalDate.of(today.getYear(), 12, 15);
        if (!today.isAfter(june)) {
            return june;
        }
        return today.isAfter(december) ? june.plusYears(1) : december;
    }

    private JSONObject praise(User user) {
        if (user == null) {
            return error(401, "please log in");
        }
        Set<Integer> today = praises.get(LocalDate.now());
        if (today == null) {
            today = new HashSet<Integer>();
            praises.put(LocalDate.now(), today);
        }
        if (!today.add(user.uid)) {
            return error(403, "already praised today");
        }
        JSONObject data = new JSONObject();
        data.put("praise_num", String.valueOf(today.size()));
        return ok(data);
    }

    private JSONObject update(Map<String, String> cookie) {
        int clientVersion = parseInt(cookie.get("version_code"));
        JSONObject update = new JSONObject();
        boolean newer = latestVersionCode > clientVersion;
        update.put("has_update", newer ? "1" : "0");
        update.put("is_force", newer && forceUpdate ? "1" : "0");
        update.put("version", latestVersionName);
        update.put("content", newer ? "Version " + latestVersionName + " is out.<br>Update now?" : "");
        update.put("url", "/download/cet6-" + latestVersionName + ".apk");
        JSONObject data = new JSONObject();
        data.put("update", update);
        return ok(data);
    }

    private JSONObject feedback(Map<String, String> form, User user) {
        String content = form.get("content");
        if (content == null || content.trim().length() == 0) {
            return error(400, "feedback is empty");
        }
        Map<String, String> entry = new LinkedHashMap<String, String>();
        entry.put("uid", user == null ? "" : String.valueOf(user.uid));
        entry.put("content", content);
        entry.put("contact", form.get("contact"));
        feedback.add(entry);
        return ok();
    }

    private JSONObject image(User user, String contentType, byte[] body) {
        if (user == null) {
            return error(401, "please log in");
        }
        byte[] image = multipartFile(contentType, body, "image");
        JSONObject data = new JSONObject();
        if (image == null || image.length == 0) {
            data.put("status", "0");
            data.put("message", "no image received");
        } else {
            photos.put(user.uid, image);
            user.headUrl = "/user/image/" + user.uid;
            data.put("status", "1");
            data.put("message", "photo saved");
        }
        return ok(data);
    }

    private JSONObject login(Map<String, String> form) {
        String mobile = form.get("mobile");
        String email = form.get("email");
        for (User user : users.values()) {
            boolean account = (mobile != null && mobile.equals(user.mobile)) || (email != null && email.equals(user.email));
            if (account && user.password != null && user.password.equals(form.get("password"))) {
                return signedIn(user);
            }
        }
        return error(400, "wrong account or password");
    }

    private JSONObject weChatLogin(Map<String, String> form) {
        String openId = form.get("openid");
        if (openId == null || openId.length() == 0 || form.get("access_token") == null) {
            return error(400, "no WeChat authorisation");
        }
        for (User user : users.values()) {
            if (openId.equals(user.openId)) {
                return signedIn(user);
            }
        }
        User user = addUser(null, null, "WeChat user");
        user.openId = openId;
        return signedIn(user);
    }

    private JSONObject signedIn(User user) {
        user.loginKey = UUID.randomUUID().toString().replace("-", "");
        JSONObject data = new JSONObject();
        data.put("uid", user.uid);
        data.put("nick_name", user.nickName);
        data.put("mobile", user.mobile);
        data.put("email", user.email);
        data.put("sex", 0);
        data.put("head_url", user.headUrl);
        data.put("login_key", user.loginKey);
        data.put("is_certified", user.isCertified);
        return ok(data);
    }

    /**
     * The code is only stored for the account and is never sent by SMS or email; tests read it
     * with verifyCode. Each request replaces the previous code, and %06d pads it to six digits, so
     * a draw of 4217 gives "004217".
     */
    private JSONObject sendCode(String account) {
        if (account == null || account.length() == 0) {
            return error(400, "no account given");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        verifyCodes.put(account, code);
        return ok();
    }

    private boolean checkCode(String account, String code) {
        return account != null && code != null && code.equals(verifyCodes.get(account));
    }

    private JSONObject register(Map<String, String> form) {
        String mobile = form.get("mobile");
        if (!checkCode(mobile, form.get("verify_code"))) {
            return error(400, "wrong verification code");
        }
        for (User user : users.values()) {
            if (mobile.equals(user.mobile)) {
                return error(400, "this mobile is already registered");
            }
        }
        verifyCodes.remove(mobile);
        return signedIn(addUser(mobile, form.get("password"), form.get("nick_name")));
    }

    private JSONObject resetPassword(Map<String, String> form) {
        String mobile = form.get("mobile");
        String email = form.get("email");
        String account = mobile != null ? mobile : email;
        if (!checkCode(account, form.get("verify_code"))) {
            return error(400, "wrong verification code");
        }
        for (User user : users.values()) {
            if (account.equals(user.mobile) || account.equals(user.email)) {
                user.password = form.get("new_password");
                verifyCodes.remove(account);
                return ok();
            }
        }
        return error(400, "no such account");
    }

    /**
     * Stores the learning and behaviour records of an upload; each learning record is kept under
     * the uid it names, with the time it arrived.
     */
    private JSONObject collect(String body) {
        JSONObject upload = JSON.parseObject(body);
        if (upload == null) {
            return error(400, "nothing to collect");
        }
        JSONArray learning = upload.getJSONArray("learning_record");
        if (learning != null) {
            for (int i = 0; i < learning.size(); i++) {
                JSONObject record = learning.getJSONObject(i);
                record.put("received", System.currentTimeMillis() / 1000);
                int uid = parseInt(record.getString("uid"));
                List<JSONObject> records = learningRecords.get(uid);
                if (records == null) {
                    records = new ArrayList<JSONObject>();
                    learningRecords.put(uid, records);
                }
                records.add(record);
            }
        }
        JSONArray behavior = upload.getJSONArray("behavior_record");
        if (behavior != null) {
            for (int i = 0; i < behavior.size(); i++) {
                behaviorRecords.add(behavior.getJSONObject(i));
            }
        }
        JSONObject reply = ok();
        reply.put("is_success", "1");
        reply.put("data", "");
        return reply;
    }

    /**
     * For each practice type: how many of its questions the user answered, and the last group
     * posted.
     */
    private JSONObject cetProgress(User user) {
        JSONObject reply = ok();
        if (user == null) {
            reply.put("is_success", "0");
            return reply;
        }
        Map<String, Set<String>> answered = new LinkedHashMap<String, Set<String>>();
        Map<String, String> last = new HashMap<String, String>();
        long lastUpload = 0;
        for (JSONObject record : learningRecords(user.uid)) {
            String type = record.getString("type");
            if (type == null || !type.startsWith("cet_")) {
                continue;
            }
            JSONObject parameters = record.getJSONObject("parameters");
            if (!answered.containsKey(type)) {
                answered.put(type, new LinkedHashSet<String>());
            }
            JSONArray questions = parameters.getJSONArray("questions");
            for (int i = 0; questions != null && i < questions.size(); i++) {
                answered.get(type).add(questions.getJSONObject(i).getString("question_id"));
            }
            last.put(type, parameters.getString("g_id"));
            lastUpload = Math.max(lastUpload, record.getLongValue("received"));
        }
        JSONArray cet = new JSONArray();
        for (Map.Entry<String, Set<String>> entry : answered.entrySet()) {
            JSONObject item = new JSONObject();
            item.put("question_type", entry.getKey());
            item.put("finish_num", entry.getValue().size());
            item.put("position", parseInt(last.get(entry.getKey())));
            cet.add(item);
        }
        JSONObject data = new JSONObject();
        data.put("last_upload_time", lastUpload);
        data.put("cet", cet);
        reply.put("is_success", "1");
        reply.put("data", data);
        return reply;
    }

    /**
     * Word progress of one word type: the words the user learned for the first time, and the words
     * mastered: those a filter found known, and those whose group passed the sixth and last review
     * round. The data field is JSON text.
     */
    private JSONObject wordProgress(User user, String wtid) {
        JSONObject reply = ok();
        if (user == null) {
            reply.put("is_success", "0");
            return reply;
        }
        Set<Integer> studied = new HashSet<Integer>();
        Set<Integer> complete = new HashSet<Integer>();
        for (JSONObject record : learningRecords(user.uid)) {
            JSONObject parameters = record.getJSONObject("parameters");
            if ("word_select".equals(record.getString("type")) && parameters != null
                    && String.valueOf(wtid).equals(parameters.getString("wtid"))) {
                complete.addAll(parameters.getJSONArray("known_words").toJavaList(Integer.class));
                continue;
            }
            if (!"word_event".equals(record.getString("type")) || parameters == null
                    || !String.valueOf(wtid).equals(parameters.getString("wtid")) || parameters.getBooleanValue("is_pause")) {
                continue;
            }
            int status = parseInt(parameters.getString("status"));
            JSONArray words = parameters.getJSONArray("words");
            for (int i = 0; words != null && i < words.size(); i++) {
                int wid = words.getJSONObject(i).getIntValue("wid");
                if (status == 1) {
                    studied.add(wid);
                } else if (status == 7) {
                    complete.add(wid);
                }
            }
        }
        JSONObject progress = new JSONObject();
        progress.put("wtid", parseInt(wtid));
        progress.put("studied", studied.size());
        JSONObject completeWords = new JSONObject();
        completeWords.put("word_count", complete.size());
        JSONObject data = new JSONObject();
        data.put("uid", user.uid);
        data.put("progress", progress);
        data.put("complete_words", completeWords);
        reply.put("is_success", "1");
        reply.put("data", data.toJSONString());
        return reply;
    }

    // ---- helpers ----

    private User sessionUser(Map<String, String> cookie) {
        User user = users.get(parseInt(cookie.get("uid")));
        String key = cookie.get("login_key");
        return user != null && key != null && key.equals(user.loginKey) ? user : null;
    }

    private static JSONObject ok() {
        JSONObject reply = new JSONObject();
        reply.put("status_code", 200);
        return reply;
    }

    private static JSONObject ok(JSONObject data) {
        JSONObject reply = ok();
        reply.put("data", data);
        return reply;
    }

    private static JSONObject error(int code, String msg) {
        JSONObject reply = new JSONObject();
        reply.put("status_code", code);
        reply.put("msg", msg);
        return reply;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return form;
    }

    private static Map<String, String> parseCookie(String header) {
        Map<String, String> cookie = new HashMap<String, String>();
        if (header != null) {
            for (String pair : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    cookie.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        return cookie;
    }

    /**
     * The bytes of the multipart field name, or null when the body has none.
     */
    private static byte[] multipartFile(String contentType, byte[] body, String name) {
        if (contentType == null || !contentType.contains("boundary=")) {
            return null;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int field = text.indexOf("name=\"" + name + "\"");
        if (field < 0) {
            return null;
        }
        int start = text.indexOf("\r\n\r\n", field) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        return text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * One second of a tone, its pitch taken from the file name, as 8 kHz 8-bit mono WAV.
     */
    private static byte[] wav(String path) {
        // Every path under /audio/ is answered with a tone, never recorded speech. The same path
        // always gives the same pitch: the remainder's magnitude is below 440, so the pitch runs
        // from 220 to 659 Hz.
        int rate = 8000;
        double pitch = 220 + Math.abs(path.hashCode() % 440);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + rate);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        out.write(1);
        out.write(0);
        out.write(1);
        out.write(0);
        writeInt(out, rate);
        writeInt(out, rate);
        out.write(1);
        out.write(0);
        out.write(8);
        out.write(0);
        writeAscii(out, "data");
        writeInt(out, rate);
        for (int i = 0; i < rate; i++) {
            out.write((int) (128 + 100 * Math.sin(2 * Math.PI * pitch * i / rate)));
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes, 0, bytes.length);
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        for (int i = 0; i < 4; i++) {
            out.write((value >> (8 * i)) & 0xff);
        }
    }

    /**
     * The package of the latest version: its name repeated to 64 KiB.
     */
    private byte[] appPackage(String path) {
        // These bytes are not an installable package; every path under /download/ gets them,
        // whatever version it names.
        byte[] name = path.getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[64 * 1024];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = name[i % name.length];
        }
        return bytes;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
