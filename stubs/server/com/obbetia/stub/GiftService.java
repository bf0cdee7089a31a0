// Part of the backend stand-in (see StubServer): the gift appliances of an order. Seeded from
// stubs/server/data/gifts.json: the catalog (goods pages, details), each order's appliance budget,
// selection and its history, second contact, consignee and deliveries with their logistics steps.
// Address names come from the area tree in install.json. Warranty cards are small PDFs and goods
// pictures small PNGs made here.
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
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Choosing appliances within an order's budget, confirming the choice with a second contact,
 * deliveries (1 awaiting shipment, 2 shipped, 3 signed for) and their receipt, the consignee,
 * warranty cards of signed deliveries. Every method is synchronized: the server answers on
 * several threads.
 */
class GiftService {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int DELIVERY_WAITING = 1;
    private static final int DELIVERY_SHIPPED = 2;
    private static final int DELIVERY_SIGNED = 3;
    /** The order's to-do that opens the confirmation screen while a selection waits for it. */
    private static final String CONFIRM_TODO = "OW_CONFIRM_APPLIANCE";

    /** One chosen appliance and how many. */
    static class Line {
        String aiId;
        int num;

        Line(String aiId, int num) {
            this.aiId = aiId;
            this.num = num;
        }
    }

    /** One shipment of some chosen appliances, with its carrier and logistics steps (newest first). */
    static class Delivery {
        String opdGuid;
        int status;
        int modeType;
        String company;
        String number;
        String signTime;
        List<Line> goods = new ArrayList<>();
        JsonArray steps = new JsonArray();
    }

    /** Codes of the five address levels and the house number. */
    static class Address {
        String province;
        String city;
        String district;
        String town;
        String village;
        String houseNumber;
    }

    static class GiftOrder {
        String orderGuid;
        int status;
        boolean isPvPlus;
        double baseAmount;
        double totalAmount;
        /** The installation site, the consignee's address until it is changed. */
        Address site;
        Address consignee;
        String consigneeName;
        String consigneePhone;
        boolean affirmed;
        String secondName;
        String secondPhone;
        List<Line> selection = new ArrayList<>();
        List<JsonObject> history = new ArrayList<>();
        List<Delivery> deliveries = new ArrayList<>();
    }

    private final StubState state;
    private final String baseUrl;
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final Map<String, GiftOrder> orders = new LinkedHashMap<>();
    /** Area code to name. */
    private final Map<String, String> regions = new LinkedHashMap<>();
    private int nextDelivery = 1;

    GiftService(StubState state, String baseUrl) {
        this.state = state;
        this.baseUrl = baseUrl;
        JsonObject seed = read(state, "gifts.json");
        JsonObject install = read(state, "install.json");
        for (JsonElement e : install.getAsJsonArray("areas")) {
            regions.put(StubState.str(e.getAsJsonObject(), "code"), StubState.str(e.getAsJsonObject(), "name"));
        }
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            goods.put(StubState.str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            GiftOrder g = new GiftOrder();
            g.orderGuid = StubState.str(o, "orderGuid");
            g.status = o.get("status").getAsInt();
            g.isPvPlus = o.get("isPvPlus").getAsBoolean();
            g.baseAmount = o.get("baseAmount").getAsDouble();
            g.totalAmount = o.get("totalAmount").getAsDouble();
            g.site = address(o.getAsJsonObject("consignee"));
            g.consignee = address(o.getAsJsonObject("consignee"));
            g.affirmed = o.has("affirmed") && o.get("affirmed").getAsBoolean();
            g.secondName = StubState.str(o, "secondName");
            g.secondPhone = StubState.str(o, "secondPhone");
            g.selection = lines(o.getAsJsonArray("selection"));
            for (JsonElement h : o.getAsJsonArray("history")) {
                g.history.add(historyEntry(StubState.str(h.getAsJsonObject(), "chooseTime"),
                        lines(h.getAsJsonObject().getAsJsonArray("goods"))));
            }
            for (JsonElement d : o.getAsJsonArray("deliveries")) {
                JsonObject dj = d.getAsJsonObject();
                Delivery v = new Delivery();
                v.opdGuid = StubState.str(dj, "opdGuid");
                v.status = dj.get("status").getAsInt();
                v.modeType = dj.get("modeType").getAsInt();
                v.company = StubState.str(dj, "company");
                v.number = StubState.str(dj, "number");
                v.signTime = StubState.str(dj, "signTime");
                v.goods = lines(dj.getAsJsonArray("goods"));
                v.steps = dj.getAsJsonArray("steps");
                g.deliveries.add(v);
            }
            orders.put(g.orderGuid, g);
        }
    }

    private static JsonObject read(StubState state, String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(state.dataDir.resolve(name)),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Address address(JsonObject o) {
        Address a = new Address();
        a.province = StubState.str(o, "province");
        a.city = StubState.str(o, "city");
        a.district = StubState.str(o, "district");
        a.town = StubState.str(o, "town");
        a.village = StubState.str(o, "village");
        a.houseNumber = StubState.str(o, "houseNumber");
        return a;
    }

    private static List<Line> lines(JsonArray array) {
        List<Line> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(new Line(StubState.str(e.getAsJsonObject(), "aiId"), e.getAsJsonObject().get("num").getAsInt()));
        }
        return list;
    }

    private static StubServer.ApiError fail(String msg) {
        return new StubServer.ApiError(200, "SYS000001", msg);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The user's gift order orderGuid, or SYS000002. */
    private GiftOrder order(StubState.Account a, String orderGuid) {
        GiftOrder g = orderGuid == null ? null : orders.get(orderGuid);
        if (g == null || !owns(a, orderGuid)) {
            throw new StubServer.ApiError(200, "SYS000002", "订单不存在");
        }
        return g;
    }

    private boolean owns(StubState.Account a, String orderGuid) {
        for (JsonObject o : state.ordersOf(a)) {
            if (orderGuid.equals(StubState.str(o, "guid"))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject stationOrder(StubState.Account a, String orderGuid) {
        for (JsonObject o : state.ordersOf(a)) {
            if (orderGuid.equals(StubState.str(o, "guid"))) {
                return o;
            }
        }
        return new JsonObject();
    }

    private String region(String code) {
        return code == null ? null : regions.get(code);
    }

    private JsonObject item(String aiId) {
        JsonObject g = aiId == null ? null : goods.get(aiId);
        if (g == null) {
            throw fail("家电不存在");
        }
        return g;
    }

    private String picUrl(String aiId, int n) {
        return baseUrl + "gift/image/" + aiId + "-" + n + ".png";
    }

    private static double total(List<Line> lines, Map<String, JsonObject> goods) {
        double sum = 0;
        for (Line l : lines) {
            sum += goods.get(l.aiId).get("price").getAsDouble() * l.num;
        }
        return sum;
    }

    private static String amount(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private JsonObject historyEntry(String time, List<Line> lines) {
        JsonObject h = new JsonObject();
        h.addProperty("chooseTime", time);
        h.add("applianceList", applianceList(lines));
        return h;
    }

    /** Lines as the app's AppliancesListBean rows. */
    private JsonArray applianceList(List<Line> lines) {
        JsonArray list = new JsonArray();
        for (Line l : lines) {
            JsonObject g = item(l.aiId);
            JsonObject row = new JsonObject();
            row.addProperty("aiId", l.aiId);
            row.addProperty("title", StubState.str(g, "title"));
            row.addProperty("pic", picUrl(l.aiId, 1));
            row.addProperty("price", g.get("price").getAsDouble());
            row.addProperty("num", l.num);
            list.add(row);
        }
        return list;
    }

    /** A selection may change until the order is confirmed, or after that while nothing has shipped. */
    private static boolean editable(GiftOrder g) {
        for (Delivery d : g.deliveries) {
            if (d.status != DELIVERY_WAITING) {
                return false;
            }
        }
        return g.status == 1;
    }

    private static String statusName(GiftOrder g) {
        if (g.selection.isEmpty()) {
            return "待选择家电";
        }
        if (!g.affirmed) {
            return "待确认家电";
        }
        boolean allSigned = true;
        boolean anyShipped = false;
        for (Delivery d : g.deliveries) {
            allSigned &= d.status >= DELIVERY_SIGNED;
            anyShipped |= d.status >= DELIVERY_SHIPPED;
        }
        return allSigned ? "已签收" : anyShipped ? "配送中" : "待发货";
    }

    // ---- handlers ----

    /** order/list: the user's orders with their appliance budget and state (1 to choose, 2 confirmed). */
    synchronized JsonArray orderList(StubState.Account a) {
        JsonArray list = new JsonArray();
        for (GiftOrder g : orders.values()) {
            if (!owns(a, g.orderGuid)) {
                continue;
            }
            JsonObject station = stationOrder(a, g.orderGuid);
            JsonObject row = new JsonObject();
            row.addProperty("orderGuid", g.orderGuid);
            row.addProperty("installed", station.has("designInstalled") ? station.get("designInstalled").getAsDouble() * 1000 : 0);
            row.addProperty("applianceStatus", g.affirmed ? 2 : 1);
            row.addProperty("applianceStatusName", statusName(g));
            row.addProperty("status", g.status);
            row.addProperty("applianceQuota", amount(g.totalAmount));
            addAddress(row, g.site);
            row.addProperty("houseNumber", g.site.houseNumber);
            list.add(row);
        }
        return list;
    }

    private void addAddress(JsonObject row, Address ad) {
        row.addProperty("province", ad.province);
        row.addProperty("city", ad.city);
        row.addProperty("district", ad.district);
        row.addProperty("town", ad.town);
        row.addProperty("village", ad.village);
        row.addProperty("provinceName", region(ad.province));
        row.addProperty("cityName", region(ad.city));
        row.addProperty("districtName", region(ad.district));
        row.addProperty("townName", region(ad.town));
        row.addProperty("villageName", region(ad.village));
    }

    /** order/pending: true while one of the user's selections waits for its confirmation. */
    synchronized boolean pending(StubState.Account a) {
        for (GiftOrder g : orders.values()) {
            if (owns(a, g.orderGuid) && !g.selection.isEmpty() && !g.affirmed) {
                return true;
            }
        }
        return false;
    }

    /** appliance/list: one page (1-based) of the catalog with the order's budget. */
    synchronized JsonObject goodsPage(StubState.Account a, String orderGuid, int pageNum, int pageSize) {
        GiftOrder g = order(a, orderGuid);
        List<JsonObject> all = new ArrayList<>(goods.values());
        int size = pageSize > 0 ? pageSize : 10;
        int from = Math.max(0, (Math.max(1, pageNum) - 1) * size);
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            JsonObject item = all.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("id", StubState.str(item, "id"));
            row.addProperty("title", StubState.str(item, "title"));
            row.addProperty("pic", picUrl(StubState.str(item, "id"), 1));
            row.addProperty("price", item.get("price").getAsDouble());
            row.addProperty("num", item.get("stock").getAsInt());
            page.add(row);
        }
        JsonObject amount = new JsonObject();
        amount.addProperty("baseAmount", g.baseAmount);
        amount.addProperty("totalAmount", g.totalAmount);
        JsonObject o = new JsonObject();
        o.addProperty("rows", all.size());
        o.addProperty("pages", (all.size() + size - 1) / size);
        o.addProperty("isPvPlus", g.isPvPlus);
        o.addProperty("optional", editable(g) ? 1 : 0);
        o.add("amount", amount);
        o.add("data", page);
        return o;
    }

    /**
     * appliance/select: replaces the order's selection (total within the budget, stock held) and
     * records it in the history; the new selection waits for its confirmation again, as the
     * order's to-do OW_CONFIRM_APPLIANCE.
     */
    synchronized void select(StubState.Account a, JsonObject body) {
        GiftOrder g = order(a, StubState.str(body, "orderGuid"));
        if (!editable(g)) {
            throw fail("家电已发货，不能重新选择");
        }
        List<Line> chosen = new ArrayList<>();
        if (body.has("goodsList") && body.get("goodsList").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("goodsList")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject item = item(StubState.str(l, "aiId"));
                int num = l.has("num") ? l.get("num").getAsInt() : 0;
                if (num <= 0) {
                    throw fail("家电数量错误");
                }
                if (num > item.get("stock").getAsInt()) {
                    throw fail(StubState.str(item, "title") + "库存不足");
                }
                chosen.add(new Line(StubState.str(item, "id"), num));
            }
        }
        if (chosen.isEmpty()) {
            throw fail("请先选择家电");
        }
        if (total(chosen, goods) > g.totalAmount) {
            throw fail("所选超出您的装机容量，请选择其它家电");
        }
        g.selection = chosen;
        g.affirmed = false;
        g.deliveries.clear();
        g.history.add(historyEntry(LocalDateTime.now().format(TIME), chosen));
        synchronized (state) {
            JsonObject order = state.heldOrder(a, g.orderGuid);
            JsonArray backlog = order.has("backlog") ? order.getAsJsonArray("backlog") : new JsonArray();
            backlog.asList().removeIf(e -> CONFIRM_TODO.equals(StubState.str(e.getAsJsonObject(), "type")));
            JsonObject todo = new JsonObject();
            todo.addProperty("type", CONFIRM_TODO);
            todo.addProperty("typeName", "待确认家电");
            todo.addProperty("state", 1);
            todo.addProperty("stateName", "待确认");
            backlog.add(todo);
            order.add("backlog", backlog);
        }
    }

    /** appliance/confirm/detail: the selection with its totals, the consignee and second contact. */
    synchronized JsonObject confirmDetail(StubState.Account a, String orderGuid) {
        GiftOrder g = order(a, orderGuid);
        JsonArray details = new JsonArray();
        for (Line l : g.selection) {
            JsonObject item = item(l.aiId);
            double price = item.get("price").getAsDouble();
            JsonObject row = new JsonObject();
            row.addProperty("mainImgUrl", picUrl(l.aiId, 1));
            row.addProperty("itemTitle", StubState.str(item, "title"));
            row.addProperty("price", price);
            row.addProperty("num", l.num);
            details.add(row);
        }
        JsonObject o = consignee(a, g);
        o.addProperty("houseNumber", g.consignee.houseNumber);
        o.addProperty("sumPrice", total(g.selection, goods));
        o.add("appliancesDetails", details);
        return o;
    }

    /** Consignee (the owner unless changed), its address names and the second contact. */
    private JsonObject consignee(StubState.Account a, GiftOrder g) {
        JsonObject o = new JsonObject();
        o.addProperty("orderGuid", g.orderGuid);
        o.addProperty("consigneeName", g.consigneeName != null ? g.consigneeName : a.name);
        o.addProperty("phone", g.consigneePhone != null ? g.consigneePhone : a.phone);
        addAddress(o, g.consignee);
        o.addProperty("secondContactPeopleName", g.secondName);
        o.addProperty("secondContactPeoplePhone", g.secondPhone);
        return o;
    }

    private static void checkContact(String name, String phone) {
        if (isEmpty(name)) {
            throw fail("请输入第二联系人姓名");
        }
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            throw fail("请输入正确的第二联系人手机号");
        }
    }

    /**
     * appliance/confirm: confirms the selection with a second contact, which does the order's
     * to-do; each line becomes a delivery.
     */
    synchronized void affirm(StubState.Account a, JsonObject body) {
        GiftOrder g = order(a, StubState.str(body, "orderGuid"));
        if (g.selection.isEmpty() || g.affirmed) {
            throw fail("没有待确认的家电");
        }
        String name = StubState.str(body, "secondContactPeopleName");
        String phone = StubState.str(body, "secondContactPeoplePhone");
        checkContact(name, phone);
        g.secondName = name.trim();
        g.secondPhone = phone;
        g.affirmed = true;
        for (Line l : g.selection) {
            Delivery d = new Delivery();
            d.opdGuid = g.orderGuid + "-N" + nextDelivery++;
            d.status = DELIVERY_WAITING;
            d.modeType = 1;
            d.goods.add(l);
            g.deliveries.add(d);
        }
        state.todoDone(a, g.orderGuid, CONFIRM_TODO);
    }

    /** delivery/detail: the consignee, the flags the delivery screen reads and one row per delivery. */
    synchronized JsonObject deliveries(StubState.Account a, String orderGuid) {
        GiftOrder g = order(a, orderGuid);
        JsonObject o = consignee(a, g);
        o.addProperty("address", nonNull(region(g.consignee.town)) + nonNull(region(g.consignee.village))
                + nonNull(g.consignee.houseNumber));
        boolean anyWaiting = false;
        boolean anySigned = false;
        boolean allSigned = !g.deliveries.isEmpty();
        JsonArray detail = new JsonArray();
        for (Delivery d : g.deliveries) {
            anyWaiting |= d.status == DELIVERY_WAITING;
            anySigned |= d.status >= DELIVERY_SIGNED;
            allSigned &= d.status >= DELIVERY_SIGNED;
            JsonObject row = new JsonObject();
            row.addProperty("opdGuid", d.opdGuid);
            row.addProperty("deliveryStatus", d.status);
            row.addProperty("modeType", d.modeType);
            row.addProperty("company", d.company);
            row.addProperty("number", d.number);
            row.addProperty("deliveryDetail", d.steps.size() == 0 ? null : d.steps.toString());
            row.add("appliancesList", applianceList(d.goods));
            detail.add(row);
        }
        o.addProperty("isChangeAddress", anyWaiting ? 1 : 0);
        o.addProperty("isChangePhotovoltaic", allSigned ? 0 : 1);
        o.addProperty("isReChooseAppliances", g.affirmed && editable(g) ? 1 : 0);
        o.addProperty("isDownloadGuarantee", anySigned ? 1 : 0);
        o.add("detail", detail);
        return o;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private Delivery delivery(StubState.Account a, String opdGuid) {
        for (GiftOrder g : orders.values()) {
            for (Delivery d : g.deliveries) {
                if (d.opdGuid.equals(opdGuid) && owns(a, g.orderGuid)) {
                    return d;
                }
            }
        }
        throw new StubServer.ApiError(200, "SYS000002", "配送单不存在");
    }

    /** order/receipt/remind: true while one of the user's appliances has shipped and waits for receipt. */
    synchronized boolean receiptPending(StubState.Account a) {
        for (GiftOrder g : orders.values()) {
            for (Delivery d : g.deliveries) {
                if (d.status == DELIVERY_SHIPPED && owns(a, g.orderGuid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** delivery/confirm: the owner signs for a shipped delivery. */
    synchronized void confirmReceipt(StubState.Account a, String opdGuid) {
        Delivery d = delivery(a, opdGuid);
        if (d.status != DELIVERY_SHIPPED) {
            throw fail(d.status == DELIVERY_WAITING ? "家电尚未发货" : "家电已签收");
        }
        d.status = DELIVERY_SIGNED;
        d.signTime = LocalDateTime.now().format(TIME);
        JsonObject step = new JsonObject();
        step.addProperty("time", d.signTime);
        step.addProperty("context", "快件已签收，签收人：本人");
        JsonArray steps = new JsonArray();
        steps.add(step);
        steps.addAll(d.steps);
        d.steps = steps;
    }

    /**
     * delivery/consignee and delivery/consignee/second: a new consignee (name, phone, five address
     * codes, house number) while some delivery has not shipped; with second, the second contact too.
     */
    synchronized void changeConsignee(StubState.Account a, JsonObject body, boolean second) {
        GiftOrder g = order(a, StubState.str(body, "orderGuid"));
        boolean anyWaiting = !g.affirmed;
        for (Delivery d : g.deliveries) {
            anyWaiting |= d.status == DELIVERY_WAITING;
        }
        if (!anyWaiting) {
            throw fail("家电已发货，不能修改收货人");
        }
        String name = StubState.str(body, "consigneeName");
        String phone = StubState.str(body, "phone");
        if (isEmpty(name) || phone == null || !phone.matches("1[3-9]\\d{9}")) {
            throw fail("请输入正确的收货人姓名和手机号");
        }
        Address ad = address(body);
        for (String code : new String[]{ad.province, ad.city, ad.district, ad.town, ad.village}) {
            if (region(code) == null) {
                throw fail("地址信息错误");
            }
        }
        if (isEmpty(ad.houseNumber)) {
            throw fail("请输入详细地址");
        }
        if (second) {
            checkContact(StubState.str(body, "secondContactName"), StubState.str(body, "secondContactPhone"));
            g.secondName = StubState.str(body, "secondContactName").trim();
            g.secondPhone = StubState.str(body, "secondContactPhone");
        }
        g.consigneeName = name.trim();
        g.consigneePhone = phone;
        g.consignee = ad;
    }

    /** appliance/history: the order's selections, newest first. */
    synchronized JsonArray history(StubState.Account a, String orderGuid) {
        GiftOrder g = order(a, orderGuid);
        JsonArray list = new JsonArray();
        for (int i = g.history.size() - 1; i >= 0; i--) {
            list.add(g.history.get(i).deepCopy());
        }
        return list;
    }

    /** gift/detail: one appliance of the catalog with its pictures. */
    synchronized JsonObject detail(String id) {
        JsonObject item = item(id);
        JsonObject o = item.deepCopy();
        o.remove("stock");
        o.addProperty("num", String.valueOf(item.get("stock").getAsInt()));
        o.addProperty("status", 1);
        JsonArray main = new JsonArray();
        JsonArray other = new JsonArray();
        for (int n = 1; n <= 2; n++) {
            JsonObject m = new JsonObject();
            m.addProperty("pic", picUrl(id, n));
            main.add(m);
            JsonObject p = new JsonObject();
            p.addProperty("pic", picUrl(id, n + 2));
            other.add(p);
        }
        o.add("mainPicList", main);
        o.add("otherPicList", other);
        return o;
    }

    /** order/guarantee/list: one warranty card per appliance of each signed delivery. */
    synchronized JsonArray warrantyCards(StubState.Account a, String orderGuid) {
        GiftOrder g = order(a, orderGuid);
        JsonArray list = new JsonArray();
        for (Delivery d : g.deliveries) {
            if (d.status < DELIVERY_SIGNED) {
                continue;
            }
            for (Line l : d.goods) {
                JsonObject card = new JsonObject();
                card.addProperty("orderGuid", g.orderGuid);
                card.addProperty("title", StubState.str(item(l.aiId), "title") + "质保卡");
                card.addProperty("url", baseUrl + "order/guarantee/card/" + d.opdGuid + "/" + l.aiId + ".pdf");
                list.add(card);
            }
        }
        return list;
    }

    /** order/guarantee/card/{opdGuid}/{aiId}.pdf: the card as a one-page PDF. */
    synchronized StubServer.Raw warrantyCard(String rest) {
        String[] parts = rest.replace(".pdf", "").split("/");
        for (GiftOrder g : orders.values()) {
            for (Delivery d : g.deliveries) {
                if (parts.length == 2 && d.opdGuid.equals(parts[0]) && d.status >= DELIVERY_SIGNED) {
                    for (Line l : d.goods) {
                        if (l.aiId.equals(parts[1])) {
                            JsonObject item = item(l.aiId);
                            return new StubServer.Raw("application/pdf", pdf("Warranty card",
                                    "Order " + g.orderGuid + "  Delivery " + d.opdGuid,
                                    "Item " + l.aiId + "  Model " + StubState.str(item, "model") + "  Qty " + l.num,
                                    "Signed " + d.signTime));
                        }
                    }
                }
            }
        }
        throw new StubServer.ApiError(404, "SYS000404", "请求无服务");
    }

    /** A one-page PDF with the given ASCII lines in Helvetica. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 40 250 Td");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
                    .append(") Tj 0 -28 Td");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 297] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** gift/image/{id}-{n}.png: a plain picture in a colour of its own. */
    StubServer.Raw picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xFF) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new StubServer.Raw("image/png", out.toByteArray());
    }
}
