// Part of the backend stand-in (see StubServer): the backend's state, held in memory and seeded
// from stubs/server/data/*.json at start.
package com.obbetia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Accounts and sessions, picture captchas, SMS codes, stations with their generation data, orders,
 * messages, banks and uploaded files. Every method is synchronized: the server answers on several
 * threads. A failed check throws {@link StubServer.ApiError} with the code the app reacts to.
 */
class StubState {

    /**
     * The password keys of the app (unnamed.CryptoKeys): the default key for the production
     * gateway, the alternate key for any other gateway. Passwords arrive as Base64(IV + ciphertext)
     * of AES/CBC/PKCS5Padding with the key's UTF-8 bytes.
     */
    static final String DEFAULT_KEY = "cwDefaultPwdKey1";
    static final String ALTERNATE_KEY = "cwAlternatePwdK2";

    /** How long a picture captcha or an SMS code stays valid. */
    private static final long CODE_TTL_MS = 5 * 60 * 1000;

    /** Fields of the seed files that stay on the server side. */
    private static final String[] INTERNAL = {"owner", "backlog", "pricePerKwh", "startDate", "previousTotal",
            "dailyStart", "daily"};

    static class Account {
        String id;
        String phone;
        String password;
        String name;
        String idCard;
    }

    static class Upload {
        String owner;
        String name;
        String contentType;
        String type;
        String remark;
        byte[] bytes;
    }

    private static class Code {
        final String value;
        final long expires;

        Code(String value) {
            this.value = value;
            this.expires = System.currentTimeMillis() + CODE_TTL_MS;
        }

        boolean expired() {
            return System.currentTimeMillis() > expires;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accountsByPhone = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    /** Sessions of closed accounts, each kept for the one logout the app sends after closing. */
    private final Set<String> closedSessions = new HashSet<>();
    private final Map<String, Code> captchas = new HashMap<>();
    private final Map<String, String> captchaAnswers = new HashMap<>();
    private String lastCaptchaKey;
    private final Map<String, Code> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final List<JsonObject> stations = new ArrayList<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private JsonArray stages;
    private final List<JsonObject> messages = new ArrayList<>();
    private JsonArray banks;
    private JsonObject app;
    /** Where the seed files are: the other services of the stand-in read theirs from here. */
    final Path dataDir;
    private final Map<String, Upload> uploads = new HashMap<>();
    private int nextUserId = 9001;
    private int nextUploadId = 1;

    StubState(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        for (JsonElement e : read(dataDir, "accounts.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.id = str(o, "id");
            a.phone = str(o, "phone");
            a.password = str(o, "password");
            a.name = str(o, "name");
            a.idCard = str(o, "idCard");
            accountsByPhone.put(a.phone, a);
        }
        for (JsonElement e : read(dataDir, "stations.json").getAsJsonArray()) {
            stations.add(e.getAsJsonObject());
        }
        JsonObject orderFile = read(dataDir, "orders.json").getAsJsonObject();
        stages = orderFile.getAsJsonArray("stages");
        for (JsonElement e : orderFile.getAsJsonArray("orders")) {
            orders.put(str(e.getAsJsonObject(), "guid"), e.getAsJsonObject());
        }
        for (JsonElement e : read(dataDir, "messages.json").getAsJsonArray()) {
            messages.add(e.getAsJsonObject());
        }
        banks = read(dataDir, "banks.json").getAsJsonArray();
        app = read(dataDir, "app.json").getAsJsonObject();
    }

    private static JsonElement read(Path dir, String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static StubServer.ApiError fail(String code, String msg) {
        return new StubServer.ApiError(200, code, msg);
    }

    // ---- accounts and sessions ----

    synchronized Account userForToken(String token) {
        String userId = token == null ? null : sessions.get(token);
        if (userId == null) {
            return null;
        }
        for (Account a : accountsByPhone.values()) {
            if (a.id.equals(userId)) {
                return a;
            }
        }
        return null;
    }

    /** Opens a session: the token data that login, register and reset answer with. */
    private JsonObject issueToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, a.id);
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", token);
        data.addProperty("expiresIn", "7200");
        data.addProperty("refreshToken", UUID.randomUUID().toString().replace("-", ""));
        return data;
    }

    /** Opens encrypted with key; null when the key does not fit or the text is malformed. */
    private static String decrypt(String encrypted, String key) {
        try {
            byte[] all = Base64.getDecoder().decode(encrypted);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(all, 0, 16));
            String plain = new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
            // a wrong key can still end in valid padding; its output is not printable text
            return plain.matches("[\\x20-\\x7E]+") ? plain : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Decrypts a password sent by the app with either key; null when neither key opens it. */
    static String decryptPassword(String encrypted) {
        String plain = isEmpty(encrypted) ? null : decrypt(encrypted, DEFAULT_KEY);
        return plain != null || isEmpty(encrypted) ? plain : decrypt(encrypted, ALTERNATE_KEY);
    }

    /** True when encrypted opens, under either key, to the account's password. */
    private static boolean passwordMatches(Account a, String encrypted) {
        return !isEmpty(encrypted) && (a.password.equals(decrypt(encrypted, DEFAULT_KEY))
                || a.password.equals(decrypt(encrypted, ALTERNATE_KEY)));
    }

    synchronized JsonObject login(String phone, String encryptedPassword) {
        Account a = phone == null ? null : accountsByPhone.get(phone);
        if (a == null) {
            throw fail("AUT000001", "该手机号未注册");
        }
        if (!passwordMatches(a, encryptedPassword)) {
            throw fail("AUT000001", "手机号或密码错误");
        }
        return issueToken(a);
    }

    synchronized void logout(String token) {
        if (sessions.remove(token) == null && !closedSessions.remove(token)) {
            throw new StubServer.ApiError(401, "AUT000002", "登录已失效，请重新登录");
        }
    }

    /** Registers phone with the SMS code sent to it; answers with a new session. */
    synchronized JsonObject register(JsonObject body) {
        String phone = str(body, "phone");
        String code = str(body, "code");
        if (isEmpty(phone) || isEmpty(code) || isEmpty(str(body, "password"))) {
            throw fail("SYS000001", "手机号、验证码和密码不能为空");
        }
        checkSms(phone, code);
        if (accountsByPhone.containsKey(phone)) {
            throw fail("HOU000003", "用户手机号已存在");
        }
        for (Account other : accountsByPhone.values()) {
            if (other.idCard != null && other.idCard.equalsIgnoreCase(str(body, "idCard"))) {
                throw new StubServer.ApiError(400, "OPE000003", "该身份证号已注册其他账号");
            }
        }
        String password = decryptPassword(str(body, "password"));
        if (password == null) {
            throw fail("SYS000001", "密码解密失败");
        }
        smsCodes.remove(phone);
        Account a = new Account();
        a.id = "U" + nextUserId++;
        a.phone = phone;
        a.password = password;
        a.name = str(body, "name");
        a.idCard = str(body, "idCard");
        accountsByPhone.put(phone, a);
        return issueToken(a);
    }

    /** Sets a new password for phone with the SMS code sent to it; answers with a new session. */
    synchronized JsonObject resetPassword(JsonObject body) {
        String phone = str(body, "phone");
        Account a = phone == null ? null : accountsByPhone.get(phone);
        if (a == null) {
            throw fail("AUT000001", "该手机号未注册");
        }
        checkSms(phone, str(body, "code"));
        String password = decryptPassword(str(body, "password"));
        if (password == null) {
            throw fail("SYS000001", "密码解密失败");
        }
        smsCodes.remove(phone);
        a.password = password;
        return issueToken(a);
    }

    /** Moves a to newPhone with the SMS code sent there; the old phone no longer logs in. */
    synchronized void changePhone(Account a, String newPhone, String code) {
        if (isEmpty(newPhone) || !newPhone.matches("1[3-9]\\d{9}")) {
            throw fail("SYS000001", "请输入正确的手机号");
        }
        if (accountsByPhone.containsKey(newPhone)) {
            throw fail("HOU000003", "用户手机号已存在");
        }
        checkSms(newPhone, code);
        smsCodes.remove(newPhone);
        accountsByPhone.remove(a.phone);
        a.phone = newPhone;
        accountsByPhone.put(newPhone, a);
    }

    /** Closes a: its phone no longer logs in and its sessions end, token's after its one logout. */
    synchronized void closeAccount(Account a, String token) {
        accountsByPhone.remove(a.phone);
        sessions.values().removeIf(a.id::equals);
        closedSessions.add(token);
    }

    JsonObject userInfo(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("name", a.name);
        o.addProperty("phone", a.phone);
        return o;
    }

    // ---- picture captcha and SMS codes ----

    /** A new sum captcha ("a+b=") as a Base64 PNG under a new key; the answer is the sum. */
    synchronized JsonObject newCaptcha() throws IOException {
        int a = 1 + random.nextInt(9);
        int b = 1 + random.nextInt(9);
        String key = UUID.randomUUID().toString().replace("-", "");
        captchas.put(key, new Code(String.valueOf(a + b)));
        captchaAnswers.put(key, String.valueOf(a + b));
        lastCaptchaKey = key;
        JsonObject o = new JsonObject();
        o.addProperty("imgBase64", Base64.getEncoder().encodeToString(drawCaptcha(a + "+" + b + "=")));
        o.addProperty("imgKey", key);
        return o;
    }

    /** Segments a..g of a seven-segment digit, one bit each. */
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** Draws text (digits, '+', '=') as seven-segment glyphs with noise lines, no font needed. */
    private byte[] drawCaptcha(String text) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(24 * text.length() + 16, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF4F7FB));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(160 + random.nextInt(80), 160 + random.nextInt(80), 160 + random.nextInt(80)));
            g.drawLine(random.nextInt(img.getWidth()), random.nextInt(44), random.nextInt(img.getWidth()), random.nextInt(44));
        }
        g.setColor(new Color(0x1F3A93));
        for (int i = 0; i < text.length(); i++) {
            int x = 8 + 24 * i;
            int y = 6 + random.nextInt(4);
            char c = text.charAt(i);
            if (c == '+') {
                g.fillRect(x + 2, y + 14, 14, 3);
                g.fillRect(x + 7, y + 9, 3, 13);
            } else if (c == '=') {
                g.fillRect(x + 2, y + 10, 14, 3);
                g.fillRect(x + 2, y + 18, 14, 3);
            } else {
                int s = DIGITS[c - '0'];
                int w = 14;
                int h = 13;
                if ((s & 1) != 0) g.fillRect(x + 2, y, w - 2, 3);
                if ((s & 2) != 0) g.fillRect(x + w, y, 3, h);
                if ((s & 4) != 0) g.fillRect(x + w, y + h, 3, h);
                if ((s & 8) != 0) g.fillRect(x + 2, y + 2 * h - 2, w - 2, 3);
                if ((s & 16) != 0) g.fillRect(x, y + h, 3, h);
                if ((s & 32) != 0) g.fillRect(x, y, 3, h);
                if ((s & 64) != 0) g.fillRect(x + 2, y + h - 1, w - 2, 3);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * Checks the picture captcha in body.verifyCodeObj (one try per captcha), then "sends" a new
     * six-digit code to body.phone, valid for five minutes.
     */
    synchronized String sendSms(JsonObject body) {
        String phone = str(body, "phone");
        if (isEmpty(phone) || !phone.matches("1[3-9]\\d{9}")) {
            throw fail("SYS000001", "请输入正确的手机号");
        }
        JsonObject verify = body.has("verifyCodeObj") && body.get("verifyCodeObj").isJsonObject()
                ? body.getAsJsonObject("verifyCodeObj") : null;
        String key = str(verify, "key");
        Code captcha = key == null ? null : captchas.remove(key);
        if (captcha == null || captcha.expired()) {
            throw new StubServer.ApiError(400, "CAP000001", "图形验证码已失效，请刷新");
        }
        if (!captcha.value.equals(str(verify, "verifyCode") == null ? null : str(verify, "verifyCode").trim())) {
            throw new StubServer.ApiError(400, "CAP000001", "图形验证码错误");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new Code(code));
        lastSms.put(phone, code);
        return "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Throws HOU000001 for a wrong code and HOU000002 when no live code was sent to phone. */
    void checkSms(String phone, String code) {
        Code sent = smsCodes.get(phone);
        if (sent == null || sent.expired()) {
            throw fail("HOU000002", "验证码失效");
        }
        if (!sent.value.equals(code)) {
            throw fail("HOU000001", "验证码错误");
        }
    }

    /** "Sends" a new six-digit code to phone without a picture captcha (bank paths that take none). */
    synchronized void issueSms(String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new Code(code));
        lastSms.put(phone, code);
    }

    /** Checks code against the live code sent to phone, which stays valid until it expires. */
    synchronized void verifySms(String phone, String code) {
        checkSms(phone, code);
    }

    /** The orders of a, as stored (with their server-side fields). */
    synchronized List<JsonObject> ordersOf(Account a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (a.id.equals(str(o, "owner"))) {
                list.add(o.deepCopy());
            }
        }
        list.sort((x, y) -> str(x, "guid").compareTo(str(y, "guid")));
        return list;
    }

    /** Adds an owner of the installation part's seed data (InstallService). */
    synchronized void addOwner(Account a) {
        accountsByPhone.put(a.phone, a);
    }

    /** Adds an order and its row in the station list (seed data or a new installation order). */
    synchronized void addOrder(JsonObject order, JsonObject station) {
        orders.put(str(order, "guid"), order);
        stations.add(station);
    }

    /** The user's order as held, for the part that moves it on (callers lock this state); or SYS000002. */
    synchronized JsonObject heldOrder(Account a, String orderGuid) {
        return order(a, orderGuid);
    }

    /** The station-list row of order guid as held; null when it has none. */
    synchronized JsonObject heldStation(String guid) {
        for (JsonObject s : stations) {
            if (guid != null && guid.equals(str(s, "guid"))) {
                return s;
            }
        }
        return null;
    }

    synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    synchronized String captchaAnswer(String key) {
        return captchaAnswers.get(key == null ? lastCaptchaKey : key);
    }

    // ---- app settings ----

    synchronized JsonObject policy(String type, String baseUrl) {
        JsonObject p = type == null ? null : app.getAsJsonObject("policies").getAsJsonObject(type);
        if (p == null) {
            throw fail("SYS000002", "协议不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", str(p, "title"));
        o.addProperty("description", str(p, "description"));
        o.addProperty("uri", baseUrl + "h5/policy?type=" + type);
        return o;
    }

    synchronized String policyPage(String type) {
        JsonObject p = type == null ? null : app.getAsJsonObject("policies").getAsJsonObject(type);
        if (p == null) {
            throw new StubServer.ApiError(404, "SYS000404", "请求无服务");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(p, "title") + "</title></head><body><h3>"
                + str(p, "title") + "</h3><p>" + str(p, "text") + "</p></body></html>";
    }

    synchronized JsonObject version() {
        return app.getAsJsonObject("version").deepCopy();
    }

    // ---- messages ----

    synchronized JsonObject unread(Account a) {
        int system = 0;
        int station = 0;
        for (JsonObject m : messages) {
            if (a.id.equals(str(m, "owner")) && m.get("status").getAsInt() == 1) {
                if (m.get("msgType").getAsInt() == 2) {
                    system++;
                } else {
                    station++;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("systemCount", system);
        o.addProperty("stationCount", station);
        return o;
    }

    /** One page (1-based) of the user's messages of msgType, newest first. */
    synchronized JsonObject messages(Account a, int msgType, int pageNum, int pageSize) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : messages) {
            if (a.id.equals(str(m, "owner")) && m.get("msgType").getAsInt() == msgType) {
                mine.add(m);
            }
        }
        mine.sort((x, y) -> str(y, "createTime").compareTo(str(x, "createTime")));
        int size = pageSize > 0 ? pageSize : 10;
        int from = Math.max(0, (Math.max(1, pageNum) - 1) * size);
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(mine.size(), from + size); i++) {
            JsonObject m = publicCopy(mine.get(i));
            m.addProperty("statusName", m.get("status").getAsInt() == 1 ? "未读" : "已读");
            page.add(m);
        }
        JsonObject o = new JsonObject();
        o.addProperty("rows", mine.size());
        o.addProperty("pages", (mine.size() + size - 1) / size);
        o.add("data", page);
        return o;
    }

    synchronized void readMessage(Account a, String id) {
        for (JsonObject m : messages) {
            if (a.id.equals(str(m, "owner")) && String.valueOf(m.get("id").getAsInt()).equals(id)) {
                m.addProperty("status", 2);
                return;
            }
        }
        throw fail("SYS000002", "消息不存在");
    }

    // ---- stations and orders ----

    private static JsonObject publicCopy(JsonObject o) {
        JsonObject copy = o.deepCopy();
        for (String k : INTERNAL) {
            copy.remove(k);
        }
        return copy;
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Generation in kWh since the station started: the seed's earlier total plus every daily value. */
    private static double totalPower(JsonObject s) {
        double total = s.has("previousTotal") ? s.get("previousTotal").getAsDouble() : 0;
        if (s.has("daily")) {
            for (JsonElement d : s.getAsJsonArray("daily")) {
                total += d.getAsDouble();
            }
        }
        return round2(total);
    }

    /** The daily values by date (yyyy-MM-dd), oldest first. */
    static TreeMap<LocalDate, Double> daily(JsonObject s) {
        TreeMap<LocalDate, Double> days = new TreeMap<>();
        if (s.has("daily")) {
            LocalDate day = LocalDate.parse(str(s, "dailyStart"));
            for (JsonElement d : s.getAsJsonArray("daily")) {
                days.put(day, d.getAsDouble());
                day = day.plusDays(1);
            }
        }
        return days;
    }

    synchronized JsonArray stationList(Account a) {
        JsonArray list = new JsonArray();
        for (JsonObject s : stations) {
            if (!a.id.equals(str(s, "owner"))) {
                continue;
            }
            JsonObject row = publicCopy(s);
            if (s.has("daily")) {
                double total = totalPower(s);
                JsonObject pg = new JsonObject();
                pg.addProperty("pg", String.format(Locale.ROOT, "%.2f", total));
                pg.addProperty("income", String.format(Locale.ROOT, "%.2f", total * s.get("pricePerKwh").getAsDouble()));
                row.add("pg", pg);
            }
            list.add(row);
        }
        return list;
    }

    synchronized JsonObject powerTotal(Account a) {
        double pg = 0;
        double income = 0;
        for (JsonObject s : stations) {
            if (a.id.equals(str(s, "owner")) && s.has("daily")) {
                pg += totalPower(s);
                income += totalPower(s) * s.get("pricePerKwh").getAsDouble();
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalPg", round2(pg));
        o.addProperty("totalIncome", round2(income));
        return o;
    }

    /** The user's stations with generation data, as seeded (callers only read them). */
    synchronized List<JsonObject> builtStations(Account a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : stations) {
            if (a.id.equals(str(s, "owner")) && s.has("daily")) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * The daily values of the user's built station psGuid; an empty psGuid (the generation
     * details of all the user's stations) sums them day by day.
     */
    private TreeMap<LocalDate, Double> dailyOf(Account a, String psGuid) {
        if (!isEmpty(psGuid)) {
            return daily(station(a, psGuid));
        }
        TreeMap<LocalDate, Double> sum = new TreeMap<>();
        for (JsonObject s : builtStations(a)) {
            daily(s).forEach((d, v) -> sum.merge(d, v, (x, y) -> round2(x + y)));
        }
        return sum;
    }

    /** The user's built station with id psGuid, or SYS000002. */
    private JsonObject station(Account a, String psGuid) {
        for (JsonObject s : stations) {
            if (a.id.equals(str(s, "owner")) && psGuid != null && psGuid.equals(str(s, "id")) && s.has("daily")) {
                return s;
            }
        }
        throw fail("SYS000002", "电站不存在");
    }

    /** Totals, the last day's hourly curve (06:00 to 18:00, a sine arc summing to the day) and status. */
    synchronized JsonObject powerInfo(Account a, String psGuid) {
        JsonObject s = station(a, psGuid);
        TreeMap<LocalDate, Double> days = daily(s);
        LocalDate last = days.lastKey();
        double month = 0;
        for (Map.Entry<LocalDate, Double> d : days.entrySet()) {
            if (d.getKey().getYear() == last.getYear() && d.getKey().getMonth() == last.getMonth()) {
                month += d.getValue();
            }
        }
        double day = days.get(last);
        JsonArray hours = new JsonArray();
        double norm = 0;
        for (int h = 6; h <= 18; h++) {
            norm += Math.sin(Math.PI * (h - 5) / 14);
        }
        for (int h = 0; h < 24; h++) {
            JsonObject p = new JsonObject();
            p.addProperty("hour", h);
            p.addProperty("power", h < 6 || h > 18 ? 0 : round2(day * Math.sin(Math.PI * (h - 5) / 14) / norm));
            hours.add(p);
        }
        boolean fault = s.get("powerStationStatus").getAsInt() == 2;
        JsonObject o = new JsonObject();
        o.addProperty("totalPower", totalPower(s));
        o.addProperty("dayPower", day);
        o.addProperty("monthPower", round2(month));
        o.addProperty("runningDays", ChronoUnit.DAYS.between(LocalDate.parse(str(s, "startDate")), last) + 1);
        o.addProperty("status", fault ? 2 : 1);
        o.addProperty("isHideName", fault ? "故障" : "正常运行");
        o.addProperty("dataUpdateTime", last + " 18:00:00");
        o.add("dayPowerList", hours);
        return o;
    }

    /** The daily values of the station's latest month. */
    synchronized JsonArray powerDaily(Account a, String psGuid) {
        TreeMap<LocalDate, Double> days = dailyOf(a, psGuid);
        JsonArray list = new JsonArray();
        if (days.isEmpty()) {
            return list;
        }
        LocalDate last = days.lastKey();
        for (Map.Entry<LocalDate, Double> d : days.entrySet()) {
            if (d.getKey().getYear() == last.getYear() && d.getKey().getMonth() == last.getMonth()) {
                JsonObject o = new JsonObject();
                o.addProperty("date", d.getKey().toString());
                o.addProperty("pg", d.getValue());
                list.add(o);
            }
        }
        return list;
    }

    /** Monthly sums of the daily values in year, each month as yyyyMM (the charts read it so). */
    synchronized JsonArray powerMonthly(Account a, String year, String psGuid) {
        TreeMap<Integer, Double> months = new TreeMap<>();
        for (Map.Entry<LocalDate, Double> d : dailyOf(a, psGuid).entrySet()) {
            if (String.valueOf(d.getKey().getYear()).equals(year)) {
                months.merge(d.getKey().getYear() * 100 + d.getKey().getMonthValue(), d.getValue(), Double::sum);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Double> m : months.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("month", m.getKey());
            o.addProperty("pg", round2(m.getValue()));
            list.add(o);
        }
        return list;
    }

    synchronized JsonArray powerYears(Account a, String psGuid) {
        JsonArray list = new JsonArray();
        for (LocalDate d : dailyOf(a, psGuid).keySet()) {
            String y = String.valueOf(d.getYear());
            if (!list.contains(new JsonPrimitive(y))) {
                list.add(y);
            }
        }
        return list;
    }

    /** The user's order orderGuid, or SYS000002. */
    private JsonObject order(Account a, String orderGuid) {
        JsonObject o = orderGuid == null ? null : orders.get(orderGuid);
        if (o == null || !a.id.equals(str(o, "owner"))) {
            throw fail("SYS000002", "订单不存在");
        }
        return o;
    }

    /** The user's current order (no guid asked): the newest one not closed; or SYS000002. */
    private JsonObject currentOrder(Account a) {
        List<JsonObject> mine = ordersOf(a);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject o = mine.get(i);
            if (!o.has("closed") || !o.get("closed").getAsBoolean()) {
                return order(a, str(o, "guid"));
            }
        }
        throw fail("SYS000002", "订单不存在");
    }

    synchronized JsonArray stages(Account a, String orderGuid) {
        order(a, orderGuid);
        return stages.deepCopy();
    }

    /** The order's current stage and detail (StationPointBean). */
    synchronized JsonObject stationPoint(Account a, String orderGuid) {
        JsonObject order = orderGuid == null || orderGuid.isEmpty() ? currentOrder(a) : order(a, orderGuid);
        int point = order.get("householdPoint").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("point", point);
        o.addProperty("status", point >= 10 ? 2 : 1);
        o.addProperty("hasOrder", true);
        o.addProperty("isBuilt", point >= 10);
        o.add("order", publicCopy(order));
        return o;
    }

    synchronized JsonArray backlog(Account a, String orderGuid) {
        JsonObject order = order(a, orderGuid);
        return order.has("backlog") ? order.getAsJsonArray("backlog").deepCopy() : new JsonArray();
    }

    /** Marks the to-do items of type done on the user's order (on all the user's orders when orderGuid is null). */
    synchronized void todoDone(Account a, String orderGuid, String type) {
        for (JsonObject o : orders.values()) {
            if (a.id.equals(str(o, "owner")) && (orderGuid == null || orderGuid.equals(str(o, "guid"))) && o.has("backlog")) {
                for (JsonElement e : o.getAsJsonArray("backlog")) {
                    if (type.equals(str(e.getAsJsonObject(), "type"))) {
                        e.getAsJsonObject().addProperty("state", 2);
                        e.getAsJsonObject().addProperty("stateName", "已完成");
                    }
                }
            }
        }
    }

    // ---- banks ----

    synchronized JsonArray banks(boolean majorOnly) {
        JsonArray list = new JsonArray();
        for (JsonElement e : banks) {
            JsonObject b = e.getAsJsonObject();
            if (!majorOnly || b.get("major").getAsBoolean()) {
                JsonObject copy = b.deepCopy();
                copy.remove("major");
                list.add(copy);
            }
        }
        return list;
    }

    // ---- uploads ----

    /** Stores an uploaded file; answers with the address later calls read it back from. */
    synchronized JsonObject upload(Account a, String name, String contentType, byte[] bytes, String type,
            String remark, String baseUrl) throws IOException {
        Upload u = new Upload();
        u.owner = a.id;
        u.name = name == null ? "file" : name;
        u.contentType = contentType == null ? "application/octet-stream" : contentType;
        u.bytes = bytes;
        u.type = type;
        u.remark = remark;
        String id = String.valueOf(nextUploadId++);
        uploads.put(id, u);
        JsonObject o = new JsonObject();
        // a storage link with its query, as the app's file lists read the name between the last
        // "/" and the "?"
        o.addProperty("uri", baseUrl + "files/" + id + "/" + URLEncoder.encode(u.name, "UTF-8").replace("+", "%20")
                + "?v=" + id);
        return o;
    }

    synchronized Upload uploaded(String id) {
        return uploads.get(id);
    }
}
