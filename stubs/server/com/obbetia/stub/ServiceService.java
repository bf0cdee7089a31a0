// Part of the backend stand-in (see StubServer): the after-sales and referral side of the backend —
// fault declarations with their problem types, feedback with the service's reply, insurance
// incident reports and claims (with the shared dictionary and the claim templates, small PDFs made
// here), and the invitation activity (activation codes, interested people with the four-level
// address tree, records, rewards and withdrawal). Seeded from stubs/server/data/service.json and
// dictionary.json (install.json's areas, home.json's insured stations); everything a user submits
// is kept in memory and read back by the lists.
package com.obbetia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** State and handlers of the service paths; StubServer.routes() maps the paths onto these methods. */
class ServiceService {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String REASONS = "oam.claim_report_info.accident_reason";
    static final String CLAIM_TYPES = "oam.insurance_claim_info.claim_type";

    private final StubState state;
    private final String baseUrl;
    private final JsonObject seed;
    private final JsonObject dictionary;
    private final Map<String, List<JsonObject>> faults = new HashMap<>();
    private final Map<String, List<JsonObject>> feedbacks = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<JsonObject> claims = new ArrayList<>();
    private final Set<String> activated = new HashSet<>();
    private final Map<String, List<JsonObject>> invites = new HashMap<>();
    private final Map<String, List<JsonObject>> awards = new HashMap<>();
    private final Set<String> payoutAccounts = new HashSet<>();
    private final Set<String> insured = new HashSet<>();
    private final JsonArray areas;
    private int nextId = 1;

    ServiceService(StubState state, Path dataDir, String baseUrl) {
        this.state = state;
        this.baseUrl = baseUrl;
        seed = read(dataDir, "service.json");
        dictionary = read(dataDir, "dictionary.json");
        JsonObject invitation = seed.getAsJsonObject("invitation");
        copyLists(invitation.getAsJsonObject("records"), invites);
        copyLists(invitation.getAsJsonObject("awards"), awards);
        for (JsonElement e : invitation.getAsJsonArray("payoutAccounts")) {
            payoutAccounts.add(e.getAsString());
        }
        areas = read(dataDir, "install.json").getAsJsonArray("areas");
        for (JsonElement e : read(dataDir, "home.json").getAsJsonArray("insuredStations")) {
            insured.add(e.getAsString());
        }
        // the seeded claims' photos are links on this server ({base})
        for (JsonElement e : JsonParser.parseString(seed.getAsJsonArray("claims").toString().replace("{base}", baseUrl))
                .getAsJsonArray()) {
            claims.add(e.getAsJsonObject());
        }
    }

    private static JsonObject read(Path dir, String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void copyLists(JsonObject byOwner, Map<String, List<JsonObject>> into) {
        for (Map.Entry<String, JsonElement> e : byOwner.entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                list.add(row.getAsJsonObject().deepCopy());
            }
            into.put(e.getKey(), list);
        }
    }

    /** A refused request: HTTP 400 with the message, which the app's HttpSubscriber shows. */
    private static StubServer.ApiError fail(String msg) {
        return new StubServer.ApiError(400, "SYS000001", msg);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    /** One page (1-based) of rows, newest first, in the PagesBean shape {rows, pages, data}. */
    private static JsonObject page(List<JsonObject> rows, int pageNum, int pageSize) {
        JsonArray data = new JsonArray();
        int size = Math.max(1, pageSize);
        for (int i = rows.size() - 1 - (Math.max(1, pageNum) - 1) * size, n = 0; i >= 0 && n < size; i--, n++) {
            data.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("rows", rows.size());
        o.addProperty("pages", (rows.size() + size - 1) / size);
        o.add("data", data);
        return o;
    }

    // ---- faults ----

    JsonArray problemTypes() {
        return seed.getAsJsonArray("problemTypes").deepCopy();
    }

    /** body: fpId (a problem type id), pic (uploaded URLs), content (at most 100 characters). */
    synchronized Object submitFault(StubState.Account a, JsonObject body) {
        String name = null;
        for (JsonElement e : seed.getAsJsonArray("problemTypes")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(StubState.str(body, "fpId"))) {
                name = StubState.str(e.getAsJsonObject(), "name");
            }
        }
        if (name == null) {
            throw fail("请选择问题类型");
        }
        String content = StubState.str(body, "content");
        if (content != null && content.length() > 100) {
            throw fail("问题描述不能超过100字");
        }
        JsonObject row = new JsonObject();
        row.addProperty("content", content == null ? "" : content);
        row.addProperty("createTime", now());
        row.addProperty("faultProblem", name);
        JsonArray pics = new JsonArray();
        if (body.has("pic") && body.get("pic").isJsonArray()) {
            for (JsonElement p : body.getAsJsonArray("pic")) {
                if (!p.isJsonNull()) {
                    pics.add(p.getAsString());
                }
            }
        }
        row.add("picList", pics);
        // status as the fault list shows it: 1 待处理 (waiting for the service), anything else 已处理
        row.addProperty("status", 1);
        faults.computeIfAbsent(a.id, k -> new ArrayList<>()).add(row);
        return null;
    }

    /** FaultListBean: {data: [...]} of one page, newest first. */
    synchronized JsonObject faultList(StubState.Account a, int pageNum, int pageSize) {
        JsonObject o = new JsonObject();
        o.add("data", page(faults.getOrDefault(a.id, new ArrayList<>()), pageNum, pageSize).get("data"));
        return o;
    }

    // ---- feedback ----

    /** Stores the text (1 to 200 characters) with the service's reply. */
    synchronized Object submitFeedback(StubState.Account a, String text) {
        if (isEmpty(text)) {
            throw fail("请输入内容");
        }
        if (text.length() > 200) {
            throw fail("反馈内容不能超过200字");
        }
        JsonObject row = new JsonObject();
        row.addProperty("submitTime", now());
        row.addProperty("submitContext", text);
        row.addProperty("replyTime", now());
        row.addProperty("replyContext", StubState.str(seed, "feedbackReply"));
        feedbacks.computeIfAbsent(a.id, k -> new ArrayList<>()).add(row);
        return null;
    }

    synchronized JsonObject feedbackList(StubState.Account a, int pageNum, int pageSize) {
        return page(feedbacks.getOrDefault(a.id, new ArrayList<>()), pageNum, pageSize);
    }

    // ---- dictionary ----

    /** The dictionary entries {code, data: [{name, value}]} of the codes asked for (comma separated). */
    JsonArray dictionary(String codes) {
        JsonArray list = new JsonArray();
        if (codes != null) {
            for (String code : codes.split(",")) {
                JsonElement items = dictionary.get(code.trim());
                if (items != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("code", code.trim());
                    o.add("data", items.deepCopy());
                    list.add(o);
                }
            }
        }
        return list;
    }

    /** The name of value in the dictionary code, or null when the value is not in it. */
    String dictName(String code, int value) {
        JsonElement items = dictionary.get(code);
        if (items != null) {
            for (JsonElement e : items.getAsJsonArray()) {
                if (e.getAsJsonObject().get("value").getAsInt() == value) {
                    return StubState.str(e.getAsJsonObject(), "name");
                }
            }
        }
        return null;
    }

    // ---- insurance: stations and reports ----

    private static String address(JsonObject s) {
        StringBuilder b = new StringBuilder();
        for (String k : new String[]{"provinceName", "cityName", "districtName", "townName", "villageName", "houseNumber"}) {
            String v = StubState.str(s, k);
            b.append(v == null ? "" : v);
        }
        return b.toString();
    }

    /** The user's insured stations (home.json's insuredStations, as claim/enabled reads them). */
    private List<JsonObject> insured(StubState.Account a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : state.builtStations(a)) {
            if (insured.contains(StubState.str(s, "id"))) {
                list.add(s);
            }
        }
        return list;
    }

    /** The user's insured stations as InsuranceClaimsBean rows {orderGuid, stationAddress}. */
    JsonArray claimStations(StubState.Account a) {
        JsonArray list = new JsonArray();
        for (JsonObject s : insured(a)) {
            JsonObject o = new JsonObject();
            o.addProperty("orderGuid", StubState.str(s, "guid"));
            o.addProperty("stationAddress", address(s));
            list.add(o);
        }
        return list;
    }

    private String stationAddress(StubState.Account a, String orderGuid) {
        for (JsonObject s : insured(a)) {
            if (StubState.str(s, "guid").equals(orderGuid)) {
                return address(s);
            }
        }
        throw fail("该电站不在保险范围内");
    }

    private static LocalDate pastDate(String date) {
        try {
            LocalDate d = LocalDate.parse(date == null ? "" : date);
            if (d.isAfter(LocalDate.now())) {
                throw fail("事故发生日期不能晚于今天");
            }
            return d;
        } catch (DateTimeParseException e) {
            throw fail("请选择事故发生日期");
        }
    }

    /** Refuses a second report of the same station on the same day. */
    synchronized Object checkReportToday(StubState.Account a, String orderGuid) {
        stationAddress(a, orderGuid);
        String today = LocalDate.now().toString();
        for (JsonObject r : reports) {
            if (a.id.equals(StubState.str(r, "owner")) && orderGuid.equals(StubState.str(r, "orderGuid"))
                    && StubState.str(r, "createTime").startsWith(today)) {
                throw fail("该电站今日已报备，请勿重复报备");
            }
        }
        return null;
    }

    /** body: orderGuid, accidentDate (yyyy-MM-dd), accidentReason, breakPicList, reportRemarks. */
    synchronized Object submitReport(StubState.Account a, JsonObject body) {
        String orderGuid = StubState.str(body, "orderGuid");
        checkReportToday(a, orderGuid);
        JsonObject r = reportInfo(a, body);
        String id = newId("CRI");
        r.addProperty("id", id);
        r.addProperty("criId", id);
        r.addProperty("owner", a.id);
        r.addProperty("createTime", now());
        r.addProperty("reportRemarks", StubState.str(body, "reportRemarks"));
        r.addProperty("isClaim", 0);
        r.addProperty("isClaimName", "未理赔");
        r.addProperty("closeStatus", 0);
        r.addProperty("closeStatusName", "未结案");
        reports.add(r);
        return null;
    }

    /** The checked report fields of body: station, date, cause (from the dictionary) and photos. */
    private JsonObject reportInfo(StubState.Account a, JsonObject body) {
        String orderGuid = StubState.str(body, "orderGuid");
        String address = stationAddress(a, orderGuid);
        String date = StubState.str(body, "accidentDate");
        pastDate(date);
        int reason = body.has("accidentReason") ? body.get("accidentReason").getAsInt() : 0;
        String reasonName = dictName(REASONS, reason);
        if (reasonName == null) {
            throw fail("请选择事故原因");
        }
        JsonObject r = new JsonObject();
        r.addProperty("orderGuid", orderGuid);
        r.addProperty("stationAddress", address);
        r.addProperty("accidentDate", date);
        r.addProperty("accidentReason", reason);
        r.addProperty("accidentReasonName", reasonName);
        r.add("breakPicList", body.has("breakPicList") ? body.get("breakPicList").deepCopy() : new JsonArray());
        return r;
    }

    private static List<JsonObject> owned(List<JsonObject> rows, StubState.Account a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rows) {
            if (a.id.equals(StubState.str(r, "owner"))) {
                list.add(r);
            }
        }
        return list;
    }

    /** The user's reports not yet claimed, as InsuranceClaimsBean rows. */
    synchronized JsonObject reportList(StubState.Account a, int pageNum, int pageSize) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject r : owned(reports, a)) {
            if (r.get("isClaim").getAsInt() == 0) {
                open.add(r);
            }
        }
        return page(open, pageNum, pageSize);
    }

    /** Refuses a claim on a station that already has one under review. */
    synchronized Object checkClaimLimit(StubState.Account a, String orderGuid) {
        stationAddress(a, orderGuid);
        for (JsonObject c : owned(claims, a)) {
            if (orderGuid.equals(StubState.str(c, "orderGuid")) && c.get("householdClaimStatus").getAsInt() == 1) {
                throw fail("该电站已有理赔申请正在审核中");
            }
        }
        return null;
    }

    // ---- insurance: claims ----

    /**
     * A claim (InsuranceClaimInfo): from a report (criId) or with its own report data
     * (claimReportReqDTO); iciId resubmits a claim sent back for rectification.
     */
    synchronized Object submitClaim(StubState.Account a, JsonObject body, boolean fromReport) {
        JsonObject info = body.has("claimInfoReqDTO") && body.get("claimInfoReqDTO").isJsonObject()
                ? body.getAsJsonObject("claimInfoReqDTO") : null;
        int type = info == null || !info.has("claimType") ? 0 : info.get("claimType").getAsInt();
        String typeName = dictName(CLAIM_TYPES, type);
        if (typeName == null) {
            throw fail("请先选择理赔类型");
        }
        String[] section = {null, "normalReqDTO", "oneselfReqDTO", "othersReqDTO", "harmReqDTO"};
        if (!info.has(section[type])) {
            throw fail("请完善理赔资料");
        }
        String iciId = StubState.str(body, "iciId");
        JsonObject claim = null;
        if (!isEmpty(iciId)) {
            for (JsonObject c : owned(claims, a)) {
                if (iciId.equals(StubState.str(c, "iciId")) && c.get("isNeedRectify").getAsInt() == 1) {
                    claim = c;
                }
            }
            if (claim == null) {
                throw fail("该理赔无需整改");
            }
        }
        JsonObject report;
        if (claim != null) {
            report = claim.getAsJsonObject("report");
            if (body.has("claimReportReqDTO") && !report.has("criId")) {
                JsonObject given = body.getAsJsonObject("claimReportReqDTO").deepCopy();
                given.addProperty("orderGuid", StubState.str(claim, "orderGuid"));
                report = reportInfo(a, given);
            }
        } else if (fromReport) {
            report = null;
            for (JsonObject r : owned(reports, a)) {
                if (StubState.str(r, "criId").equals(StubState.str(body, "criId")) && r.get("isClaim").getAsInt() == 0) {
                    report = r;
                }
            }
            if (report == null) {
                throw fail("报备记录不存在或已申请理赔");
            }
            checkClaimLimit(a, StubState.str(report, "orderGuid"));
        } else {
            if (!body.has("claimReportReqDTO")) {
                throw fail("请先填写出险信息");
            }
            report = reportInfo(a, body.getAsJsonObject("claimReportReqDTO"));
            checkClaimLimit(a, StubState.str(report, "orderGuid"));
        }
        if (claim == null) {
            claim = new JsonObject();
            claim.addProperty("iciId", newId("ICI"));
            claim.addProperty("owner", a.id);
            claims.add(claim);
        }
        if (report.has("criId")) {
            report.addProperty("isClaim", 1);
            report.addProperty("isClaimName", "已理赔");
        }
        claim.addProperty("orderGuid", StubState.str(report, "orderGuid"));
        claim.add("report", report);
        claim.addProperty("createTime", now());
        claim.addProperty("claimType", type);
        claim.addProperty("claimTypeName", typeName);
        claim.add("info", info.deepCopy());
        claim.addProperty("householdClaimStatus", 1);
        claim.addProperty("householdClaimStatusName", "审核中");
        claim.addProperty("isNeedRectify", 0);
        claim.remove("verifyRemarks");
        return null;
    }

    /** InsuranceClaimsHistoryBean rows of the user's claims, newest first. */
    synchronized JsonObject claimList(StubState.Account a, int pageNum, int pageSize) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : owned(claims, a)) {
            JsonObject report = c.getAsJsonObject("report");
            JsonObject row = new JsonObject();
            for (String k : new String[]{"iciId", "orderGuid", "claimType", "claimTypeName", "createTime",
                    "isNeedRectify", "householdClaimStatus", "householdClaimStatusName", "verifyRemarks"}) {
                if (c.has(k)) {
                    row.add(k, c.get(k));
                }
            }
            for (String k : new String[]{"accidentReason", "accidentReasonName", "stationAddress", "accidentDate"}) {
                row.add(k, report.get(k));
            }
            rows.add(row);
        }
        return page(rows, pageNum, pageSize);
    }

    /**
     * {claimInfoResDTO: the claim as sent, under the answer's names}; claimReportResDTO only for a
     * claim that carried its own report data.
     */
    synchronized JsonObject claimDetail(StubState.Account a, String iciId) {
        for (JsonObject c : owned(claims, a)) {
            if (StubState.str(c, "iciId").equals(iciId)) {
                JsonObject info = c.getAsJsonObject("info");
                JsonObject report = c.getAsJsonObject("report");
                JsonObject res = new JsonObject();
                res.addProperty("iciId", iciId);
                res.addProperty("orderGuid", StubState.str(c, "orderGuid"));
                res.addProperty("claimType", c.get("claimType").getAsInt());
                res.addProperty("claimTypeName", StubState.str(c, "claimTypeName"));
                res.addProperty("claimRemarks", StubState.str(info, "claimRemarks"));
                if (report.has("criId")) {
                    res.addProperty("criId", StubState.str(report, "criId"));
                } else {
                    res.add("claimReportResDTO", report.deepCopy());
                }
                String[][] names = {{"normalReqDTO", "normalClaimResDTO"}, {"oneselfReqDTO", "oneselfPropertyClaimResDTO"},
                        {"othersReqDTO", "othersPropertyClaimResDTO"}, {"harmReqDTO", "harmClaimResDTO"}};
                for (String[] n : names) {
                    if (info.has(n[0])) {
                        res.add(n[1], info.get(n[0]).deepCopy());
                    }
                }
                JsonObject o = new JsonObject();
                o.add("claimInfoResDTO", res);
                return o;
            }
        }
        throw fail("理赔记录不存在");
    }

    /** TemplateFileInfo of a claim template; its uri serves the PDF that {@link #templatePdf} makes. */
    JsonObject template(String code) {
        JsonElement name = seed.getAsJsonObject("templates").get(code == null ? "" : code);
        if (name == null) {
            throw fail("模板不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", code);
        o.addProperty("code", code);
        o.addProperty("name", name.getAsString());
        o.addProperty("uri", baseUrl + "templates/" + code + ".pdf");
        return o;
    }

    /** The template under path "templates/<code>.pdf" as a one-page PDF, or null when unknown. */
    byte[] templatePdf(String path) {
        String code = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.pdf$", "");
        if (!seed.getAsJsonObject("templates").has(code)) {
            return null;
        }
        return pdf("Claim template: " + code, "Fill in, sign and upload this form with your claim.");
    }

    /** A minimal valid one-page PDF showing lines of Latin text in Helvetica. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 56 760 Td 18 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }

    // ---- invitation activity ----

    synchronized JsonObject invitationState(StubState.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("checkInvitationCode", activated.contains(a.id));
        return o;
    }

    /** Activates the activity for the user with one of the activity's codes. */
    synchronized Object activate(StubState.Account a, String code) {
        for (JsonElement e : seed.getAsJsonObject("invitation").getAsJsonArray("codes")) {
            if (e.getAsString().equalsIgnoreCase(code == null ? "" : code.trim())) {
                activated.add(a.id);
                return null;
            }
        }
        throw fail("激活码失效或不存在，请重新输入");
    }

    /** H5ResponseBean of page type 1, the activity's share page. */
    JsonObject h5(String type) {
        if (!"1".equals(type)) {
            throw fail("页面不存在");
        }
        JsonObject o = seed.getAsJsonObject("invitation").getAsJsonObject("share").deepCopy();
        o.addProperty("uri", baseUrl + StubState.str(o, "uri"));
        return o;
    }

    /** An interested person (InviterInfo), with the SMS code sent to their phone. */
    synchronized Object submitIntent(StubState.Account a, JsonObject body) {
        if (!activated.contains(a.id)) {
            throw fail("请先激活活动");
        }
        String name = StubState.str(body, "custName");
        String phone = StubState.str(body, "custMobileNo");
        if (isEmpty(name) || isEmpty(phone) || isEmpty(StubState.str(body, "province")) || isEmpty(StubState.str(body, "city"))
                || isEmpty(StubState.str(body, "area")) || isEmpty(StubState.str(body, "submunicipal"))) {
            throw fail("请完善意向用户信息");
        }
        state.checkSms(phone, StubState.str(body, "validateCode"));
        for (List<JsonObject> list : invites.values()) {
            for (JsonObject r : list) {
                if (phone.equals(StubState.str(r, "phone"))) {
                    throw fail("该用户已被邀请");
                }
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("name", name);
        r.addProperty("phone", phone);
        r.addProperty("createTime", now());
        r.addProperty("status", 0);
        r.addProperty("statusStr", "待签约");
        r.addProperty("amount", 0.0);
        invites.computeIfAbsent(a.id, k -> new ArrayList<>()).add(r);
        return null;
    }

    /** The children {code, name} of an address node of install.json's areas ("000000": the provinces). */
    JsonArray areas(String parent) {
        JsonArray list = new JsonArray();
        for (JsonElement e : areas) {
            if (StubState.str(e.getAsJsonObject(), "parent").equals(parent)) {
                JsonObject o = new JsonObject();
                o.addProperty("code", StubState.str(e.getAsJsonObject(), "code"));
                o.addProperty("name", StubState.str(e.getAsJsonObject(), "name"));
                list.add(o);
            }
        }
        return list;
    }

    synchronized JsonObject inviteRecords(StubState.Account a, int pageNum, int pageSize) {
        return page(invites.getOrDefault(a.id, new ArrayList<>()), pageNum, pageSize);
    }

    /** MyInviteInfoBean: all invitations, this month's, the rewards earned, the rules' remark. */
    synchronized JsonObject inviteSummary(StubState.Account a) {
        List<JsonObject> list = invites.getOrDefault(a.id, new ArrayList<>());
        String month = LocalDate.now().toString().substring(0, 7);
        int thisMonth = 0;
        double sum = 0;
        for (JsonObject r : list) {
            thisMonth += StubState.str(r, "createTime").startsWith(month) ? 1 : 0;
            sum += r.get("amount").getAsDouble();
        }
        JsonObject o = new JsonObject();
        o.addProperty("allNums", list.size());
        o.addProperty("outNums", thisMonth);
        o.addProperty("sumAmount", sum);
        o.addProperty("remark", StubState.str(seed.getAsJsonObject("invitation"), "remark"));
        return o;
    }

    /** MyAwardBean: the rewards not yet withdrawn and their total. */
    synchronized JsonObject award(StubState.Account a) {
        JsonArray list = new JsonArray();
        double total = 0;
        for (JsonObject r : awards.getOrDefault(a.id, new ArrayList<>())) {
            list.add(r);
            total += r.get("amount").getAsDouble();
        }
        JsonObject o = new JsonObject();
        o.addProperty("amount", total);
        o.add("list", list);
        return o;
    }

    /**
     * Pays the open rewards out to the user's income account. Without one the answer is the
     * business error HOU000009, which the app turns into an event that leads to the accounts.
     */
    synchronized Object withdraw(StubState.Account a) {
        if (!payoutAccounts.contains(a.id)) {
            throw new StubServer.ApiError(400, "HOU000009", "您还没有收益账户，请先开通");
        }
        List<JsonObject> open = awards.getOrDefault(a.id, new ArrayList<>());
        if (open.isEmpty()) {
            throw fail("暂无可提现的奖励");
        }
        open.clear();
        return null;
    }
}
