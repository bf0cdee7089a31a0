// Part of the backend stand-in (see StubServer): the installation group's paths. Agents found by
// the code of their QR card, the address tree, the station types an agent sells in a district, new
// installation orders, the PV product of an order, the survey and design of an order, its
// package list, arrival of the goods, to-do items, contracts (small PDF files made here) and their
// signing pages, the information-use authorization, the service fee (WeChat Pay and Alipay are
// billing: a payment stays unpaid unless a test marks it paid), payment information, and closing
// an order. Seed data: stubs/server/data/install.json (an owner
// with three orders); the orders live in StubState beside the others.
package com.obbetia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.BiConsumer;

import javax.imageio.ImageIO;

/**
 * Registers the installation paths on a StubServer and holds their state. Every handler locks the
 * shared StubState, whose orders it reads and moves on.
 */
public class InstallService {

    private static final Map<StubServer, InstallService> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    /** One WeChat Pay or Alipay order of a service fee. */
    private static class Payment {
        String serial;
        String orderGuid;
        String channel;
        double amount;
        boolean paid;
    }

    private final StubState state;
    private final String baseUrl;
    private final JsonObject seed;
    private final Map<String, String> signTokens = new HashMap<>();
    private final Set<String> protocolSigned = new HashSet<>();
    private final Map<String, Payment> payments = new HashMap<>();
    private int nextOrder = 3101;

    InstallService(StubServer server, StubState state, String baseUrl) throws IOException {
        this.state = state;
        this.baseUrl = baseUrl;
        seed = JsonParser.parseString(new String(Files.readAllBytes(state.dataDir.resolve("install.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject o = seed.getAsJsonObject("account");
        StubState.Account a = new StubState.Account();
        a.id = StubState.str(o, "id");
        a.phone = StubState.str(o, "phone");
        a.password = StubState.str(o, "password");
        a.name = StubState.str(o, "name");
        a.idCard = StubState.str(o, "idCard");
        state.addOwner(a);
        JsonArray stations = seed.getAsJsonArray("stations");
        for (int i = 0; i < stations.size(); i++) {
            state.addOrder(seed.getAsJsonArray("orders").get(i).getAsJsonObject(), stations.get(i).getAsJsonObject());
        }
        BY_SERVER.put(server, this);
    }

    /** The installation part of server, for tests. */
    public static InstallService of(StubServer server) {
        return BY_SERVER.get(server);
    }

    /** Test hook standing for the payment platform: the payment serial has been paid. */
    public void markPaid(String serial) {
        synchronized (state) {
            Payment p = payments.get(serial);
            if (p != null) {
                p.paid = true;
            }
        }
    }

    /** The order as held, for tests to read its stage and to-do items. */
    public JsonObject order(String orderGuid) {
        synchronized (state) {
            return state.heldOrder(owner(StubState.str(seed.getAsJsonObject("account"), "id")), orderGuid).deepCopy();
        }
    }

    /** The account with id, as the orders name their owner. */
    private static StubState.Account owner(String id) {
        StubState.Account a = new StubState.Account();
        a.id = id;
        return a;
    }

    private static StubServer.ApiError fail(String code, String msg) {
        return new StubServer.ApiError(200, code, msg);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Registers the paths: open ones through open, session-bound ones through session. */
    void routes(BiConsumer<String, StubServer.Handler> open, BiConsumer<String, StubServer.Handler> session) {
        session.accept("GET agent/info", c -> agent(c.str("code")));
        session.accept("POST area/v2/region", c -> areas(c.str("parentNode")));
        session.accept("POST area/v2/town", c -> areas(c.str("parentNode")));
        session.accept("POST area/v2/village", c -> areas(c.str("parentNode")));
        session.accept("POST area/station-config", c -> stationConfig(c.str("acId"), c.str("district")));
        session.accept("POST order/create", c -> createOrder(c.user, c.json));
        session.accept("GET station/survey/pics", c -> surveyPics(c.user, c.str("orderGuid")));
        session.accept("GET station/design", c -> design(c.user, c.str("orderGuid")));
        open.accept("GET install/pic", c -> new StubServer.Raw("image/png", picture(c.str("name"))));
        session.accept("POST order/goods/confirm", c -> confirmArrival(c.user, c.str("orderGuid")));
        session.accept("GET package/list", c -> packages(c.user, c.str("orderGuid")));
        session.accept("GET product/options", c -> seed.getAsJsonArray("products").deepCopy());
        session.accept("POST product/select", c -> selectProduct(c.user, c.str("fpId"), c.num("surveyInstalled", 0)));
        // contracts and signing
        session.accept("GET sign/url", c -> signUrl(c.user, c.str("orderGuid"), 1));
        session.accept("GET yuexiu/sign/url", c -> signUrl(c.user, c.str("orderGuid"), 2));
        session.accept("GET sign/status", c -> signed(c.user, c.str("orderGuid"), 1));
        session.accept("GET yuexiu/sign/status", c -> signed(c.user, c.str("orderGuid"), 2));
        open.accept("GET sign/page", c -> page(signPage(c.str("token"))));
        open.accept("GET sign/page/confirm", c -> page(confirmSign(c.str("token"))));
        session.accept("GET contract/list", c -> contracts(c.user, c.str("orderGuid")));
        session.accept("GET contract/pdf", c -> new StubServer.Raw("application/pdf", contractPdf(c.user, c.str("orderGuid"), c.num("type", 1))));
        session.accept("GET sign/auth/pdf", c -> authPdf(c.user, c.str("orderGuid")));
        session.accept("POST sign/hand", c -> handSignature(c.user, c.str("orderGuid"), c.str("signPic")));
        session.accept("POST credit/review", c -> todoDone(c.user, c.str("orderGuid"), "OW_CREDIT"));
        session.accept("POST gift/change/confirm", c -> todoDone(c.user, c.str("orderGuid"), "OW_CHANGE_GIFT"));
        // the service fee
        session.accept("POST sms/sign", c -> state.sendSms(c.json));
        session.accept("POST sms/verify", c -> signProtocol(c.user, c.str("code")));
        session.accept("POST pay/channels", c -> payChannels());
        session.accept("GET pay/install/wechat/order", c -> payOrder(c.user, "PPT002"));
        session.accept("GET pay/install/alipay/order", c -> payOrder(c.user, "PPT001"));
        session.accept("POST pay/install/wechat/check", c -> checkPayment(c.user, c.str("serialNumber")));
        session.accept("POST pay/install/alipay/check", c -> checkPayment(c.user, c.str("serialNumber")));
        session.accept("POST pay/alipay/check", c -> checkPayment(c.user, c.str("serialNumber")));
        session.accept("GET pay/records", c -> payRecords(c.user));
        session.accept("GET pay/account", c -> seed.getAsJsonObject("transAccount").deepCopy());
        // closing an order
        session.accept("GET order/detail", c -> orderNode(c.user, c.str("orderGuid")));
        session.accept("GET order/close/detail", c -> closeDetail(c.user, c.str("orderGuid")));
        session.accept("POST order/close/apply", c -> applyClose(c.user, c.str("orderGuid"), c.str("reason")));
        session.accept("POST order/close/cancel", c -> cancelClose(c.user, c.str("orderGuid")));
    }

    // ---- applying for an installation ----

    private JsonObject agent(String code) {
        for (JsonElement e : seed.getAsJsonArray("agents")) {
            if (StubState.str(e.getAsJsonObject(), "code").equals(code)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.remove("code");
                return o;
            }
        }
        throw fail("SYS000002", "未找到该代理商，请扫描正确的二维码");
    }

    private JsonObject agentById(String aeId) {
        for (JsonElement e : seed.getAsJsonArray("agents")) {
            if (StubState.str(e.getAsJsonObject(), "id").equals(aeId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The children of an address node ("000000": the provinces). */
    private JsonArray areas(String parent) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("areas")) {
            JsonObject a = e.getAsJsonObject();
            if (StubState.str(a, "parent").equals(parent)) {
                JsonObject o = new JsonObject();
                o.addProperty("code", StubState.str(a, "code"));
                o.addProperty("name", StubState.str(a, "name"));
                list.add(o);
            }
        }
        return list;
    }

    private String areaName(String code) {
        for (JsonElement e : seed.getAsJsonArray("areas")) {
            if (StubState.str(e.getAsJsonObject(), "code").equals(code)) {
                return StubState.str(e.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    /** What the agent sells in the district; a district without products has no combinations. */
    private JsonObject stationConfig(String acId, String district) {
        JsonObject config = seed.getAsJsonObject("stationConfig").getAsJsonObject(acId + "-" + district);
        if (config != null) {
            return config.deepCopy();
        }
        JsonObject empty = new JsonObject();
        empty.add("showConfig", new JsonObject());
        empty.add("allConfigCompound", new JsonArray());
        return empty;
    }

    /**
     * Checks the agent, the address down to the village and the chosen station type against what
     * the agent sells there, then opens the order at the survey stage. An unfinished order at the
     * same address answers HOU000004, as the app's notice expects.
     */
    private JsonObject createOrder(StubState.Account user, JsonObject b) {
        synchronized (state) {
            JsonObject agent = agentById(StubState.str(b, "aeId"));
            if (agent == null || !StubState.str(agent, "acId").equals(StubState.str(b, "agentId"))) {
                throw fail("SYS000001", "代理商信息不正确");
            }
            String village = StubState.str(b, "village");
            if (areaName(village) == null || areaName(StubState.str(b, "town")) == null) {
                throw fail("SYS000001", "电站安装地址请选择到村");
            }
            String houseNumber = StubState.str(b, "houseNumber");
            for (JsonObject s : stationRows(user)) {
                if (village.equals(StubState.str(s, "village")) && houseNumber.equals(StubState.str(s, "houseNumber"))
                        && s.get("status").getAsInt() == 1) {
                    throw new StubServer.ApiError(400, "HOU000004", "该地址已有进行中的电站订单");
                }
            }
            String combination = String.join("-", StubState.str(b, "csType"), StubState.str(b, "userAttribute"),
                    StubState.str(b, "productType"), StubState.str(b, "type"), StubState.str(b, "rentYear"),
                    StubState.str(b, "attribute"), StubState.str(b, "filingMethod"));
            JsonObject config = stationConfig(StubState.str(b, "agentId"), StubState.str(b, "district"));
            boolean sold = false;
            for (JsonElement e : config.getAsJsonArray("allConfigCompound")) {
                sold |= e.getAsString().equals(combination);
            }
            if (!sold) {
                throw fail("SYS000001", "此县区暂无该建站类型");
            }
            String guid = "ORD" + nextOrder++;
            String address = areaName(StubState.str(b, "province")) + areaName(StubState.str(b, "city"))
                    + areaName(StubState.str(b, "district")) + areaName(StubState.str(b, "town")) + areaName(village) + houseNumber;
            JsonObject order = new JsonObject();
            order.addProperty("guid", guid);
            order.addProperty("owner", user.id);
            order.addProperty("householdPoint", 3);
            order.addProperty("createTime", now());
            order.addProperty("closeNode", 1);
            order.addProperty("address", address);
            order.addProperty("modelType", Integer.parseInt(StubState.str(b, "productType")));
            order.addProperty("fpType", 0);
            order.addProperty("filingMethod", Integer.parseInt(StubState.str(b, "filingMethod")));
            order.addProperty("knowProfitType", b.get("knowProfitType").getAsInt());
            if (StubState.str(b, "knowProfit") != null) {
                order.addProperty("knowProfit", StubState.str(b, "knowProfit"));
            }
            for (String k : new String[]{"province", "city", "district"}) {
                order.addProperty(k, StubState.str(b, k));
                order.addProperty(k + "Name", areaName(StubState.str(b, k)));
            }
            JsonObject emp = agent.deepCopy();
            emp.remove("code");
            order.add("agentEmp", emp);
            order.add("surveyPoint", point(1, "勘测中"));
            order.add("backlog", new JsonArray());
            JsonObject row = new JsonObject();
            row.addProperty("guid", guid);
            row.addProperty("owner", user.id);
            row.addProperty("householdPoint", 3);
            row.addProperty("householdPointName", "屋顶勘测");
            row.addProperty("status", 1);
            row.addProperty("fpType", 0);
            row.addProperty("orderType", 0);
            for (String k : new String[]{"province", "city", "district", "town", "village"}) {
                row.addProperty(k, StubState.str(b, k));
                row.addProperty(k + "Name", areaName(StubState.str(b, k)));
            }
            row.addProperty("houseNumber", houseNumber);
            state.addOrder(order, row);
            return null;
        }
    }

    private List<JsonObject> stationRows(StubState.Account user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.stationList(user)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private static JsonObject point(int status, String name) {
        JsonObject p = new JsonObject();
        p.addProperty("status", status);
        p.addProperty("statusName", name);
        return p;
    }

    // ---- following the installation ----

    private JsonObject surveyPics(StubState.Account user, String orderGuid) {
        state.heldOrder(user, orderGuid);
        JsonArray pics = new JsonArray();
        pics.add(baseUrl + "install/pic?name=survey-roof");
        pics.add(baseUrl + "install/pic?name=survey-meter");
        JsonObject o = new JsonObject();
        o.add("overlookPics", pics);
        return o;
    }

    private JsonObject design(StubState.Account user, String orderGuid) {
        JsonObject order = state.heldOrder(user, orderGuid);
        if (order.get("householdPoint").getAsInt() < 5) {
            throw fail("SYS000002", "电站设计尚未完成");
        }
        JsonObject o = seed.getAsJsonObject("design").deepCopy();
        JsonArray pics = new JsonArray();
        pics.add(baseUrl + "install/pic?name=design-layout");
        o.add("pics", pics);
        return o;
    }

    /** A plain picture standing for a photo or drawing: a coloured field with a darker frame. */
    private static byte[] picture(String name) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(name != null && name.startsWith("design") ? new Color(0x2E7D32) : new Color(0x1565C0));
        g.fillRect(0, 0, 320, 200);
        g.setColor(new Color(0xF5F5F5));
        g.fillRect(20, 20, 280, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The goods arrived: the logistics stage ends and the installation begins. */
    private Object confirmArrival(StubState.Account user, String orderGuid) {
        synchronized (state) {
            JsonObject order = state.heldOrder(user, orderGuid);
            if (order.get("householdPoint").getAsInt() != 7 || order.getAsJsonObject("logisticsPoint").get("status").getAsInt() != 3) {
                throw fail("SYS000001", "货物尚未送达");
            }
            order.add("logisticsPoint", point(4, "已完成"));
            order.add("buildPoint", point(1, "进行中"));
            order.addProperty("householdPoint", 8);
            JsonObject row = state.heldStation(orderGuid);
            row.addProperty("householdPoint", 8);
            row.addProperty("householdPointName", "电站安装");
            return null;
        }
    }

    private JsonArray packages(StubState.Account user, String orderGuid) {
        state.heldOrder(user, orderGuid);
        return seed.getAsJsonArray("packages").deepCopy();
    }

    /**
     * Switches the product of the user's open orders that have not reached the contract stage;
     * with none left, OPE000001 (the app's first exit notice).
     */
    private Object selectProduct(StubState.Account user, String fpId, int surveyInstalled) {
        synchronized (state) {
            JsonObject product = null;
            for (JsonElement e : seed.getAsJsonArray("products")) {
                if (StubState.str(e.getAsJsonObject(), "id").equals(fpId)) {
                    product = e.getAsJsonObject();
                }
            }
            if (product == null) {
                throw fail("SYS000001", "请先选择光伏产品");
            }
            List<JsonObject> open = new ArrayList<>();
            for (JsonObject s : stationRows(user)) {
                if (s.get("status").getAsInt() == 1 && s.get("householdPoint").getAsInt() < 6) {
                    open.add(state.heldOrder(user, StubState.str(s, "guid")));
                }
            }
            if (open.isEmpty()) {
                throw new StubServer.ApiError(400, "OPE000001", "您的订单已进入签约阶段，无法切换光伏产品");
            }
            for (JsonObject order : open) {
                order.addProperty("fpAttribute", product.get("attribute").getAsInt());
                order.addProperty("isPvPlus", product.get("isPvPlus").getAsBoolean());
                if (surveyInstalled > 0) {
                    order.addProperty("surveyInstalled", surveyInstalled);
                }
            }
            return null;
        }
    }

    // ---- contracts and signing ----

    private static final String[] CONTRACT_NAMES = {"", "户用光伏租赁合同", "设计综合服务协议", "信息使用授权书"};

    /** Whether contract type (1 lease, 2 service, 3 authorization) of the order is signed. */
    private static boolean isSigned(JsonObject order, int type) {
        if (type == 3) {
            for (JsonElement e : order.getAsJsonArray("backlog")) {
                if ("OW_INSTRUCTIONS".equals(StubState.str(e.getAsJsonObject(), "type"))) {
                    return e.getAsJsonObject().get("state").getAsInt() == 2;
                }
            }
            return false;
        }
        JsonObject sign = order.getAsJsonObject("signPoint");
        return sign != null && sign.get(type == 1 ? "isbSignStatus" : "iscSignStatus").getAsInt() == 2;
    }

    private JsonObject signUrl(StubState.Account user, String orderGuid, int type) {
        synchronized (state) {
            JsonObject order = state.heldOrder(user, orderGuid);
            if (order.get("signPoint") == null || order.getAsJsonObject("signPoint").get("status").getAsInt() < 2) {
                throw fail("SYS000001", "合同尚未生成");
            }
            if (isSigned(order, type)) {
                throw fail("SYS000001", "合同已签署");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            signTokens.put(token, orderGuid + "/" + type);
            JsonObject o = new JsonObject();
            o.addProperty("url", baseUrl + "sign/page?token=" + token);
            return o;
        }
    }

    private boolean signed(StubState.Account user, String orderGuid, int type) {
        synchronized (state) {
            return isSigned(state.heldOrder(user, orderGuid), type);
        }
    }

    private static StubServer.Raw page(String body) {
        return new StubServer.Raw("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>电子签约</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** The signing page a sign URL opens: the contract and a link that signs it. */
    private String signPage(String token) {
        synchronized (state) {
            String key = token == null ? null : signTokens.get(token);
            if (key == null) {
                throw new StubServer.ApiError(404, "SYS000404", "签署链接已失效");
            }
            int type = Integer.parseInt(key.substring(key.indexOf('/') + 1));
            return "<h3>" + CONTRACT_NAMES[type] + "</h3><p>订单编号：" + key.substring(0, key.indexOf('/'))
                    + "</p><a href=\"" + baseUrl + "sign/page/confirm?token=" + token + "\">确认签署</a>";
        }
    }

    /** The owner signed on the page: the contract is signed and the link is used up. */
    private String confirmSign(String token) {
        synchronized (state) {
            String key = token == null ? null : signTokens.remove(token);
            if (key == null) {
                throw new StubServer.ApiError(404, "SYS000404", "签署链接已失效");
            }
            String orderGuid = key.substring(0, key.indexOf('/'));
            int type = Integer.parseInt(key.substring(key.indexOf('/') + 1));
            state.heldOrder(owner(StubState.str(state.heldStation(orderGuid), "owner")), orderGuid)
                    .getAsJsonObject("signPoint").addProperty(type == 1 ? "isbSignStatus" : "iscSignStatus", 2);
            return "<p>签署成功</p>";
        }
    }

    /** The user's orders (or the one orderGuid) that have contracts, each with its contracts and their state. */
    private JsonArray contracts(StubState.Account user, String orderGuid) {
        synchronized (state) {
            JsonArray list = new JsonArray();
            for (JsonObject s : stationRows(user)) {
                JsonObject order = state.heldOrder(user, StubState.str(s, "guid"));
                JsonObject sign = order.getAsJsonObject("signPoint");
                if (sign == null || sign.get("status").getAsInt() < 2
                        || orderGuid != null && !orderGuid.isEmpty() && !orderGuid.equals(StubState.str(order, "guid"))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("orderGuid", StubState.str(order, "guid"));
                o.addProperty("householdPointName", StubState.str(s, "householdPointName"));
                o.addProperty("address", StubState.str(order, "address"));
                o.addProperty("fpType", order.get("fpType").getAsInt());
                o.addProperty("cooperateCompanyType", order.get("cooperateCompanyType").getAsInt());
                JsonArray items = new JsonArray();
                boolean all = true;
                for (int type = 1; type <= 3; type++) {
                    if (type == 3 && !order.getAsJsonArray("backlog").toString().contains("OW_INSTRUCTIONS")) {
                        continue;
                    }
                    boolean done = isSigned(order, type);
                    all &= done;
                    JsonObject c = new JsonObject();
                    c.addProperty("name", CONTRACT_NAMES[type]);
                    c.addProperty("type", type);
                    c.addProperty("status", done ? 2 : 1);
                    c.addProperty("download", done ? 1 : 0);
                    c.addProperty("url", baseUrl + "contract/pdf?orderGuid=" + StubState.str(order, "guid") + "&type=" + type);
                    items.add(c);
                }
                o.add("contractList", items);
                o.addProperty("isAllSigned", all);
                o.addProperty("isSignUp", all ? 1 : 0);
                list.add(o);
            }
            return list;
        }
    }

    private byte[] contractPdf(StubState.Account user, String orderGuid, int type) {
        synchronized (state) {
            JsonObject order = state.heldOrder(user, orderGuid);
            String[] titles = {"", "Household PV lease contract", "Design and service agreement", "Information use authorization"};
            return pdf(titles[Math.max(1, Math.min(3, type))], "Order " + orderGuid,
                    "Installed capacity " + order.get("surveyInstalled").getAsInt() + " kW",
                    isSigned(order, type) ? "Signed" : "Not yet signed");
        }
    }

    /**
     * A one-page PDF with lines of plain text: catalog, page tree, page, font and content stream,
     * with the cross-reference table the format needs.
     */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 72 770 Td 18 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private JsonObject authPdf(StubState.Account user, String orderGuid) {
        synchronized (state) {
            JsonObject order = state.heldOrder(user, orderGuid);
            if (isSigned(order, 3)) {
                throw fail("SYS000001", "授权书已签署");
            }
            JsonObject o = new JsonObject();
            o.addProperty("url", baseUrl + "contract/pdf?orderGuid=" + orderGuid + "&type=3");
            return o;
        }
    }

    private JsonObject backlogItem(JsonObject order, String type) {
        for (JsonElement e : order.getAsJsonArray("backlog")) {
            if (type.equals(StubState.str(e.getAsJsonObject(), "type"))) {
                return e.getAsJsonObject();
            }
        }
        throw fail("SYS000001", "没有该待办事项");
    }

    /** The handwritten signature (an upload of this user) signs the authorization letter. */
    private Object handSignature(StubState.Account user, String orderGuid, String signPic) {
        synchronized (state) {
            JsonObject order = state.heldOrder(user, orderGuid);
            String id = signPic == null || !signPic.startsWith(baseUrl + "files/") ? null
                    : signPic.substring((baseUrl + "files/").length()).replaceFirst("/.*", "");
            StubState.Upload u = id == null ? null : state.uploaded(id);
            if (u == null || !user.id.equals(u.owner)) {
                throw fail("SYS000001", "请上传签名");
            }
            backlogItem(order, "OW_INSTRUCTIONS").addProperty("signPic", signPic);
            state.todoDone(user, orderGuid, "OW_INSTRUCTIONS");
            return null;
        }
    }

    private Object todoDone(StubState.Account user, String orderGuid, String type) {
        synchronized (state) {
            backlogItem(state.heldOrder(user, orderGuid), type); // refuses a to-do the order lacks
            state.todoDone(user, orderGuid, type);
            return null;
        }
    }

    // ---- the service fee ----

    /** The order of the user whose service fee is unpaid, or PAY000003. */
    private JsonObject feeOrder(StubState.Account user) {
        for (JsonObject s : stationRows(user)) {
            JsonObject order = state.heldOrder(user, StubState.str(s, "guid"));
            JsonObject fee = order.getAsJsonObject("serviceFee");
            if (fee != null && fee.get("serviceFeeStatus").getAsInt() == 0) {
                return order;
            }
        }
        throw fail("PAY000003", "没有待支付的订单");
    }

    /** The SMS code sent for signing signs the household contract of the order to be paid. */
    private boolean signProtocol(StubState.Account user, String code) {
        synchronized (state) {
            state.verifySms(user.phone, code);
            protocolSigned.add(StubState.str(feeOrder(user), "guid"));
            return true;
        }
    }

    private JsonArray payChannels() {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("payChannels")) {
            JsonObject o = new JsonObject();
            o.addProperty("pccCode", e.getAsString());
            list.add(o);
        }
        return list;
    }

    /** A new, unpaid payment of the fee; refused while the household contract is unsigned. */
    private JsonObject payOrder(StubState.Account user, String channel) {
        synchronized (state) {
            JsonObject order = feeOrder(user);
            if (!protocolSigned.contains(StubState.str(order, "guid"))) {
                throw fail("PAY000002", "请先签署户用合同");
            }
            Payment p = new Payment();
            p.serial = "PAY" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            p.orderGuid = StubState.str(order, "guid");
            p.channel = channel;
            p.amount = order.getAsJsonObject("serviceFee").get("amount").getAsDouble();
            payments.put(p.serial, p);
            JsonObject o = new JsonObject();
            o.addProperty("serialNumber", p.serial);
            if ("PPT002".equals(channel)) {
                JsonObject body = new JsonObject();
                body.addProperty("appId", "YOUR_WECHAT_APP_ID");
                body.addProperty("partnerId", "1900000109");
                body.addProperty("prepayId", "wx" + p.serial);
                body.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                body.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign here is only the hex hash code of the serial. On the WeChat Pay
                // platform, the app-payment fields are signed with the merchant's key (MD5 or
                // HMAC-SHA256, or RSA in its newer API), and the WeChat app checks that signature
                // before it opens a payment. So this body stands for a prepay answer but would not
                // start a real payment.
                body.addProperty("sign", Integer.toHexString(p.serial.hashCode()));
                o.addProperty("payBody", body.toString());
            } else {
                // Alipay's app-payment order string puts the order in a biz_content JSON field,
                // sent with charset, timestamp, version, sign_type and an RSA sign. This string
                // gives out_trade_no and total_amount as bare parameters and has no signature, so
                // only a client that does not hand it to the Alipay SDK can use it.
                o.addProperty("payBody", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + p.serial
                        + "&total_amount=" + p.amount);
            }
            return o;
        }
    }

    /** The payment platform's answer: unpaid unless it was paid (a test's doing). */
    private Object checkPayment(StubState.Account user, String serial) {
        synchronized (state) {
            Payment p = serial == null ? null : payments.get(serial);
            if (p == null || !user.id.equals(StubState.str(state.heldStation(p.orderGuid), "owner"))) {
                throw fail("SYS000001", "支付流水不存在");
            }
            if (!p.paid) {
                throw fail("PAY000001", "支付未完成");
            }
            JsonObject fee = state.heldOrder(user, p.orderGuid).getAsJsonObject("serviceFee");
            fee.addProperty("serviceFeeStatus", 1);
            fee.addProperty("payTime", now());
            return new JsonObject();
        }
    }

    /** What was paid per order (service fees, deposits), and the total. */
    private JsonObject payRecords(StubState.Account user) {
        synchronized (state) {
            JsonArray details = new JsonArray();
            double total = 0;
            for (JsonObject s : stationRows(user)) {
                JsonObject order = state.heldOrder(user, StubState.str(s, "guid"));
                JsonObject fee = order.getAsJsonObject("serviceFee");
                if (fee == null) {
                    continue;
                }
                boolean paid = fee.get("serviceFeeStatus").getAsInt() == 1;
                JsonObject d = new JsonObject();
                d.addProperty("orderGuid", Long.parseLong(StubState.str(order, "guid").replaceAll("\\D", "")));
                d.addProperty("amount", fee.get("amount").getAsDouble());
                d.addProperty("createTime", StubState.str(order, "createTime"));
                d.addProperty("install", order.get("surveyInstalled").getAsLong());
                d.addProperty("type", 2);
                d.addProperty("typeStr", "代运营服务费");
                d.addProperty("typeName", "服务费");
                // the payment screen reads 1 as to be paid, 2 as paying, any other value as paid
                d.addProperty("payStatus", paid ? 3 : 1);
                d.addProperty("payStatusName", paid ? "已缴费" : "未缴费");
                d.addProperty("payStatusStr", paid ? "已缴费" : "未缴费");
                if (paid) {
                    d.addProperty("finishTime", StubState.str(fee, "payTime"));
                    total += fee.get("amount").getAsDouble();
                }
                details.add(d);
            }
            JsonObject o = new JsonObject();
            o.addProperty("amount", total);
            o.add("details", details);
            return o;
        }
    }

    // ---- closing an order ----

    private JsonObject orderNode(StubState.Account user, String orderGuid) {
        JsonObject o = new JsonObject();
        o.addProperty("point", state.heldOrder(user, orderGuid).get("closeNode").getAsInt());
        return o;
    }

    /** orderStatus 1: open, 2: closed, 3: closing (orderType 1) or changing (orderType 2). */
    private JsonObject closeDetail(StubState.Account user, String orderGuid) {
        synchronized (state) {
            JsonObject order = state.heldOrder(user, orderGuid);
            JsonObject o = order.has("close") ? order.getAsJsonObject("close").deepCopy() : new JsonObject();
            if (!order.has("close")) {
                o.addProperty("orderStatus", 1);
            }
            o.addProperty("fpType", order.get("fpType").getAsInt());
            return o;
        }
    }

    /** Nodes past 27 are closed by the agent alone (HOU000008). */
    private Object applyClose(StubState.Account user, String orderGuid, String reason) {
        synchronized (state) {
            JsonObject order = state.heldOrder(user, orderGuid);
            if (reason == null || reason.trim().isEmpty()) {
                throw fail("SYS000001", "请您填写停止电站建设的原因");
            }
            if (order.has("close")) {
                throw fail("SYS000001", "该订单已申请关闭");
            }
            if (order.get("closeNode").getAsInt() > 27) {
                throw fail("HOU000008", "当前节点关单需联系您的代理商发起关单");
            }
            JsonObject close = new JsonObject();
            close.addProperty("orderStatus", 3);
            close.addProperty("orderType", 1);
            close.addProperty("schedule", 1);
            close.addProperty("reason", reason);
            close.addProperty("createTime", now());
            order.add("close", close);
            JsonObject row = state.heldStation(orderGuid);
            row.addProperty("status", 3);
            row.addProperty("orderType", 1);
            row.addProperty("scheduleDesc", "关闭审核中");
            return null;
        }
    }

    /** A close request not yet taken up (schedule 1, 4 or 9) can be withdrawn. */
    private Object cancelClose(StubState.Account user, String orderGuid) {
        synchronized (state) {
            JsonObject order = state.heldOrder(user, orderGuid);
            JsonObject close = order.getAsJsonObject("close");
            if (close == null || close.get("orderStatus").getAsInt() != 3 || close.get("orderType").getAsInt() != 1) {
                throw fail("SYS000001", "该订单没有关闭申请");
            }
            int schedule = close.get("schedule").getAsInt();
            if (schedule != 1 && schedule != 4 && schedule != 9) {
                throw fail("SYS000001", "关单申请处理中，无法取消");
            }
            order.remove("close");
            JsonObject row = state.heldStation(orderGuid);
            row.addProperty("status", 1);
            row.addProperty("orderType", 0);
            row.remove("scheduleDesc");
            return null;
        }
    }
}
