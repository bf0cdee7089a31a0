// Stand-in for the app's backend: the HTTP gateway behind the Retrofit interface
// com.obbetia.user.http.CWApi, which cannot be had here. Written from the app's calls alone (CWApi,
// StringHttp's request bodies, the model beans and how the screens read them), it serves those paths
// on 127.0.0.1 with the app's BaseBeans envelope {code, msg, desc, data}: "SYS000000" on success,
// the codes the screens and HttpSubscriber react to otherwise, and AUT000002 (HTTP 401) when a
// session-bound path comes without a valid "accessToken" header. Its state lives in StubState,
// seeded from stubs/server/data/*.json. Tests start it with StubServer.start(); main() runs it alone.
package com.obbetia.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The HTTP plumbing and the route table. Each CWApi path is one line in {@link #routes()}: its
 * method, its path relative to the base URL, whether it needs a session, and its handler.
 */
public class StubServer {

    static final String OK = "SYS000000";

    /** A failed call: the HTTP status and the envelope's code and msg. */
    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        ApiError(int status, String code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    /** A body sent as is instead of the envelope (captcha pages, uploaded files). */
    static class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One part of a multipart body. */
    static class Part {
        String name;
        String fileName;
        String contentType;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** One request as the server received it, for tests to assert on. */
    public static class Received {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Received(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + body;
        }
    }

    /** A request being answered: its query, JSON body or parts, and the session's account. */
    static class Call {
        String path;
        Map<String, String> query = new LinkedHashMap<>();
        JsonObject json = new JsonObject();
        Map<String, Part> parts = new LinkedHashMap<>();
        String token;
        StubState.Account user;

        /** A value from the query or, failing that, the JSON body. */
        String str(String name) {
            String v = query.get(name);
            return v != null ? v : StubState.str(json, name);
        }

        int num(String name, int fallback) {
            String v = str(name);
            try {
                return v == null ? fallback : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(200, "SYS000001", "参数错误：" + name);
            }
        }
    }

    interface Handler {
        Object handle(Call call) throws IOException;
    }

    private static class Route {
        final boolean open;
        final Handler handler;

        Route(boolean open, Handler handler) {
            this.open = open;
            this.handler = handler;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private final StubState state;
    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;

    private StubServer(Path dataDir) throws IOException {
        state = new StubState(dataDir);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::answer);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        routes();
    }

    /** Paths any caller may use. */
    private void open(String method, String path, Handler h) {
        routes.put(method + " " + path, new Route(true, h));
    }

    /** Paths that need the session's access token. */
    private void session(String method, String path, Handler h) {
        routes.put(method + " " + path, new Route(false, h));
    }

    /**
     * The route table: one line per CWApi path (its @GET/@POST path, open or session-bound), the
     * handler reading query and body through Call and answering with the data object, or throwing
     * ApiError. A path ending in "*" matches every path under it. Paths not listed answer 404.
     */
    private void routes() {
        // start, sign-in and account
        open("POST", "user/login", c -> state.login(c.str("username"), c.str("password")));
        open("POST", "user/logout", c -> {
            state.logout(c.token);
            return null;
        });
        open("GET", "captcha/image", c -> state.newCaptcha());
        open("POST", "sms/send", c -> state.sendSms(c.json));
        open("POST", "user/register", c -> state.register(c.json));
        open("POST", "user/password/reset", c -> state.resetPassword(c.json));
        open("POST", "app/policy", c -> state.policy(c.str("type"), baseUrl));
        open("GET", "h5/policy", c -> new Raw("text/html; charset=utf-8",
                state.policyPage(c.str("type")).getBytes(StandardCharsets.UTF_8)));
        open("GET", "app/version", c -> state.version());
        session("GET", "user/info", c -> state.userInfo(c.user));
        // messages
        session("GET", "message/unread", c -> state.unread(c.user));
        session("POST", "message/list", c -> state.messages(c.user, c.num("msgType", 1), c.num("pageNum", 1),
                c.num("pageSize", 10)));
        session("POST", "message/read", c -> {
            state.readMessage(c.user, c.str("id"));
            return null;
        });
        // home tab: stations, power, installation order
        session("GET", "station/list", c -> state.stationList(c.user));
        session("GET", "station/power/total", c -> state.powerTotal(c.user));
        session("POST", "station/power/info", c -> state.powerInfo(c.user, c.str("psGuid")));
        session("POST", "station/power/daily", c -> state.powerDaily(c.user, c.str("psGuid")));
        session("POST", "station/power/monthly", c -> state.powerMonthly(c.user, c.str("year"), c.str("psGuid")));
        session("POST", "station/power/years", c -> state.powerYears(c.user, c.str("psGuid")));
        session("GET", "station/points", c -> state.stages(c.user, c.str("orderGuid")));
        session("GET", "station/point", c -> state.stationPoint(c.user, c.str("orderGuid")));
        session("GET", "order/backlog", c -> state.backlog(c.user, c.str("orderGuid")));
        // banks
        session("GET", "bank/list", c -> state.banks(false));
        session("GET", "bank/list/major", c -> state.banks(true));
        // uploads, read back by later calls
        session("POST", "file/upload", c -> {
            Part file = c.parts.get("file");
            if (file == null) {
                throw new ApiError(200, "SYS000001", "请选择文件");
            }
            Part type = c.parts.get("type");
            Part remark = c.parts.get("remark");
            // the app URL-encodes some file names (StringHttp.uploadFile); the stored name is the plain one
            String name = file.fileName == null ? null : URLDecoder.decode(file.fileName, "UTF-8");
            return state.upload(c.user, name, file.contentType, file.bytes,
                    type == null ? null : type.text(), remark == null ? null : remark.text(), baseUrl);
        });
        open("GET", "files/*", c -> {
            String rest = c.path.substring("files/".length());
            StubState.Upload u = state.uploaded(rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest);
            if (u == null) {
                throw new ApiError(404, "SYS000404", "请求无服务");
            }
            return new Raw(u.contentType, u.bytes);
        });
        // home
        HomeService home = new HomeService(state);
        session("GET", "income/detail", c -> home.incomeDetail(c.user));
        session("POST", "income/list", c -> home.incomeList(c.user, c.str("year")));
        session("GET", "income/summary", c -> home.incomeSummary(c.user));
        session("GET", "income/monthly", c -> home.incomeMonthly(c.user, c.str("year")));
        session("GET", "income/month", c -> home.incomeDaily(c.user, c.str("year"), c.str("month")));
        session("POST", "app/contact", c -> home.contact(c.str("type")));
        session("GET", "claim/enabled", c -> home.claimsEnabled(c.user));
        session("GET", "pay/show", c -> home.showPayInfo(c.user));
        session("GET", "contract/bill", c -> home.bill(c.user));
        // account
        AccountService account = new AccountService(state);
        session("POST", "user/phone", c -> {
            account.changePhone(c.user, c.json);
            return null;
        });
        session("GET", "user/close/reasons", c -> account.closeReasons());
        session("POST", "user/emergency-contact", c -> {
            account.emergencyContact(c.user, c.json);
            return null;
        });
        // service
        ServiceService service = new ServiceService(state, state.dataDir, baseUrl);
        session("GET", "fault/types", c -> service.problemTypes());
        session("POST", "fault/submit", c -> service.submitFault(c.user, c.json));
        session("POST", "fault/list", c -> service.faultList(c.user, c.num("pageNum", 1), c.num("pageSize", 10)));
        session("POST", "feedback/submit", c -> service.submitFeedback(c.user, c.str("submitContext")));
        session("POST", "feedback/list", c -> service.feedbackList(c.user, c.num("pageNum", 1), c.num("pageSize", 10)));
        // the one dictionary of every group (codes in data/dictionary.json)
        session("GET", "dict/items", c -> service.dictionary(c.str("codes")));
        session("GET", "claim/stations", c -> service.claimStations(c.user));
        session("POST", "claim/check/today", c -> service.checkReportToday(c.user, c.str("orderGuid")));
        session("POST", "claim/report", c -> service.submitReport(c.user, c.json));
        session("POST", "claim/report/list", c -> service.reportList(c.user, c.num("pageNum", 1), c.num("pageSize", 10)));
        session("POST", "claim/check/limit", c -> service.checkClaimLimit(c.user, c.str("orderGuid")));
        session("POST", "claim/submit", c -> service.submitClaim(c.user, c.json, false));
        session("POST", "claim/submit/from-report", c -> service.submitClaim(c.user, c.json, true));
        session("POST", "claim/list", c -> service.claimList(c.user, c.num("pageNum", 1), c.num("pageSize", 10)));
        session("POST", "claim/detail", c -> service.claimDetail(c.user, c.str("iciId")));
        session("POST", "file/template", c -> service.template(c.str("code")));
        open("GET", "templates/*", c -> {
            byte[] pdf = service.templatePdf(c.path);
            if (pdf == null) {
                throw new ApiError(404, "SYS000404", "请求无服务");
            }
            return new Raw("application/pdf", pdf);
        });
        session("GET", "invite/code", c -> service.invitationState(c.user));
        session("POST", "invite/code", c -> service.activate(c.user, c.str("invitationCode")));
        session("POST", "app/h5", c -> service.h5(c.str("type")));
        session("POST", "invite/intent", c -> service.submitIntent(c.user, c.json));
        session("POST", "area/event", c -> service.areas(c.str("value")));
        session("POST", "invite/records", c -> service.inviteRecords(c.user, c.num("pageNum", 1), c.num("pageSize", 10)));
        session("GET", "invite/summary", c -> service.inviteSummary(c.user));
        session("GET", "invite/award", c -> service.award(c.user));
        session("POST", "invite/withdraw", c -> service.withdraw(c.user));
        session("POST", "user/close", c -> {
            account.close(c.user, c.token, c.json);
            return null;
        });
        // bank
        BankService bank = new BankService(state);
        session("GET", "account/settle", c -> bank.settle(c.user));
        session("POST", "account/settle/detail", c -> bank.detail(c.user, c.str("id")));
        session("GET", "account/operations", c -> bank.operations(c.user));
        session("POST", "account/bank/verify", c -> bank.refresh(c.user, c.str("hbaId")));
        session("POST", "sms/bank", c -> bank.sendSms(c.user, c.json));
        session("GET", "auth/sms/status", c -> bank.authorized(c.user));
        session("POST", "auth/sms", c -> bank.verify(c.user, c.str("code")));
        session("POST", "bank/branch/list", c -> bank.branches(c.str("biId"), c.str("cnapsName"), c.num("pageNum", 1),
                c.num("pageSize", 40)));
        session("POST", "ocr/bankcard", c -> bank.recognize(c.user, c.str("url")));
        session("GET", "account/bank/used", c -> bank.usedByOthers(c.user, c.str("bankAccount")));
        session("POST", "account/bank/modify", c -> bank.modify(c.user, c.json));
        session("POST", "account/bank/photo", c -> bank.photo(c.user, c.json));
        session("GET", "user/close/check", c -> bank.closingCheck(c.user));
        session("GET", "account/settle/close/sms", c -> bank.closeSms(c.user));
        session("POST", "account/settle/close", c -> bank.close(c.user, c.str("code")));
        session("GET", "account/orders", c -> bank.accountOrders(c.user));
        session("POST", "account/bank/list", c -> bank.cards(c.user, c.str("orderGuid"), c.str("type")));
        session("POST", "account/bank/bind", c -> bank.bind(c.user, c.str("orderGuid"), c.str("bankAccountId")));
        session("POST", "sign/face", c -> bank.faceCheck(c.user, c.str("faceImg")));
        session("POST", "ebank/sms", c -> bank.eBankSms(c.user, c.json));
        session("POST", "ebank/open", c -> bank.eBankOpen(c.user, c.str("verifyCode")));
        session("POST", "account/income/sms", c -> bank.incomeSms(c.user, c.json));
        session("POST", "account/income/modify", c -> bank.incomeModify(c.user, c.str("code")));
        session("POST", "ocr/idcard", c -> bank.idCardOcr(c.user, c.str("url"), c.num("frontFlag", 1)));
        session("POST", "user/idcard/confirm", c -> bank.confirmIdCard(c.user, c.json));
        session("GET", "user/idcard", c -> bank.idCard(c.user));
        session("POST", "yuexiu/close/check", c -> bank.closeSigned(c.user));
        session("GET", "zheyin/open/status", c -> bank.zheyinOpened(c.user));
        session("GET", "company/info/list", c -> bank.companies(c.user));
        session("POST", "company/info", c -> bank.saveCompany(c.user, c.json,
                service.dictName("user.hi_common_resource.type", c.num("type", 0))));
        session("POST", "company/info/bind", c -> bank.bindCompany(c.user, c.str("orderGuid"), c.str("commonResourceId")));
        session("POST", "order/cocontractor", c -> bank.cocontractor(c.user, c.json));
        // install
        try {
            new InstallService(this, state, baseUrl).routes(
                    (key, h) -> open(key.substring(0, key.indexOf(' ')), key.substring(key.indexOf(' ') + 1), h),
                    (key, h) -> session(key.substring(0, key.indexOf(' ')), key.substring(key.indexOf(' ') + 1), h));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        // gifts
        GiftService gifts = new GiftService(state, baseUrl);
        session("GET", "order/list", c -> gifts.orderList(c.user));
        session("GET", "order/pending", c -> gifts.pending(c.user));
        session("POST", "appliance/list", c -> gifts.goodsPage(c.user, c.str("orderGuid"), c.num("pageNum", 1),
                c.num("pageSize", 10)));
        session("POST", "appliance/select", c -> {
            gifts.select(c.user, c.json);
            return null;
        });
        session("GET", "appliance/confirm/detail", c -> gifts.confirmDetail(c.user, c.str("orderGuid")));
        session("POST", "appliance/confirm", c -> {
            gifts.affirm(c.user, c.json);
            return null;
        });
        session("GET", "appliance/history", c -> gifts.history(c.user, c.str("orderGuid")));
        session("GET", "gift/detail", c -> gifts.detail(c.str("id")));
        open("GET", "gift/image/*", c -> gifts.picture(c.path.substring("gift/image/".length())));
        session("GET", "order/receipt/remind", c -> gifts.receiptPending(c.user));
        session("POST", "delivery/detail", c -> gifts.deliveries(c.user, c.str("orderGuid")));
        session("POST", "delivery/confirm", c -> {
            gifts.confirmReceipt(c.user, c.str("deliverGuid"));
            return null;
        });
        session("POST", "delivery/consignee", c -> {
            gifts.changeConsignee(c.user, c.json, false);
            return null;
        });
        session("POST", "delivery/consignee/second", c -> {
            gifts.changeConsignee(c.user, c.json, true);
            return null;
        });
        session("GET", "order/guarantee/list", c -> gifts.warrantyCards(c.user, c.str("orderGuid")));
        open("GET", "order/guarantee/card/*", c -> gifts.warrantyCard(c.path.substring("order/guarantee/card/".length())));
    }

    /** Starts a server on a free port of 127.0.0.1 with the seed data in stubs/server/data. */
    public static StubServer start() {
        return start(Paths.get(System.getProperty("stub.data", "stubs/server/data")));
    }

    public static StubServer start(Path dataDir) {
        try {
            StubServer s = new StubServer(dataDir);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start with data in " + dataDir.toAbsolutePath(), e);
        }
    }

    /** "http://127.0.0.1:&lt;port&gt;/", with the trailing slash Retrofit needs. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to phone, as its owner would read it; null when none was sent. */
    public String lastSmsCode(String phone) {
        return state.lastSmsCode(phone);
    }

    /** The answer of the captcha issued under key. */
    public String captchaAnswer(String key) {
        return state.captchaAnswer(key);
    }

    /** The answer of the captcha issued last. */
    public String lastCaptchaAnswer() {
        return state.captchaAnswer(null);
    }

    /** Every request received so far, oldest first. */
    public List<Received> requests() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The requests received on path (relative, e.g. "user/login"), oldest first. */
    public List<Received> requests(String path) {
        List<Received> list = new ArrayList<>();
        for (Received r : requests()) {
            if (r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    private void answer(HttpExchange ex) throws IOException {
        try {
            Call call = new Call();
            call.path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceFirst("^/+", "");
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    call.query.merge(k, v, (a, b) -> a + "," + b);
                }
            }
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String bodyText = readBody(call, body, contentType);
            received.add(new Received(ex.getRequestMethod(), call.path, rawQuery, bodyText));

            Route route = routes.get(ex.getRequestMethod() + " " + call.path);
            if (route == null) {
                for (Map.Entry<String, Route> e : routes.entrySet()) {
                    String key = e.getKey();
                    if (key.endsWith("*") && (ex.getRequestMethod() + " " + call.path).startsWith(key.substring(0, key.length() - 1))) {
                        route = e.getValue();
                    }
                }
            }
            if (route == null) {
                throw new ApiError(404, "SYS000404", "请求无服务");
            }
            call.token = ex.getRequestHeaders().getFirst("accessToken");
            if (!route.open) {
                call.user = state.userForToken(call.token);
                if (call.user == null) {
                    throw new ApiError(401, "AUT000002", "登录已失效，请重新登录");
                }
            }
            Object data = route.handler.handle(call);
            if (data instanceof Raw) {
                send(ex, 200, ((Raw) data).contentType, ((Raw) data).bytes);
            } else {
                send(ex, 200, envelope(OK, "操作成功", data));
            }
        } catch (ApiError e) {
            send(ex, e.status, envelope(e.code, e.getMessage(), null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, envelope("SYS999999", "服务器内部错误", null));
        }
    }

    /** Parses a JSON or multipart body into call; returns the body as text for the request log. */
    private String readBody(Call call, byte[] body, String contentType) {
        if (body.length == 0) {
            return "";
        }
        if (contentType != null && contentType.startsWith("multipart/")) {
            StringBuilder log = new StringBuilder();
            for (Part p : parseMultipart(body, contentType)) {
                call.parts.put(p.name, p);
                log.append(log.length() == 0 ? "" : "; ").append(p.name).append('=')
                        .append(p.fileName != null ? p.fileName + " (" + p.bytes.length + " bytes, " + p.contentType + ")" : p.text());
            }
            return log.toString();
        }
        String text = new String(body, StandardCharsets.UTF_8);
        try {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject()) {
                call.json = json.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            throw new ApiError(400, "SYS000001", "请求格式错误");
        }
        return text;
    }

    /** Splits a multipart/form-data body at its boundary into named parts. */
    static List<Part> parseMultipart(byte[] body, String contentType) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        // ISO-8859-1 maps each byte to one char, so positions in the text are positions in body
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        List<Part> parts = new ArrayList<>();
        int pos = all.indexOf(delimiter);
        while (pos >= 0 && !all.startsWith("--", pos + delimiter.length())) {
            int headersStart = all.indexOf("\r\n", pos) + 2;
            int headersEnd = all.indexOf("\r\n\r\n", headersStart);
            int next = all.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            Part p = new Part();
            String headers = new String(all.substring(headersStart, headersEnd).getBytes(StandardCharsets.ISO_8859_1),
                    StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    p.name = param(line, "name");
                    p.fileName = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            p.bytes = all.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if (p.name != null) {
                parts.add(p);
            }
            pos = next + 2;
        }
        return parts;
    }

    private static String param(String header, String name) {
        int i = header.indexOf("; " + name + "=\"");
        if (i < 0) {
            return null;
        }
        int start = i + name.length() + 4;
        return header.substring(start, header.indexOf('"', start));
    }

    private String envelope(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("desc", msg);
        if (data != null) {
            o.add("data", gson.toJsonTree(data));
        }
        return gson.toJson(o);
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server alone (e.g. for the README's start command) and prints its base URL. */
    public static void main(String[] args) throws InterruptedException {
        StubServer s = args.length > 0 ? start(Paths.get(args[0])) : start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }
}
