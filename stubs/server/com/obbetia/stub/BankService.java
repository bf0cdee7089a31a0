// Part of the backend stand-in (see StubServer): the bank side, i.e. each owner's settlement and
// income accounts and the orders they are bound to, bank branches, the SMS verification that guards
// bank actions, account operations, card and ID card recognition of uploaded photos, the owner's
// confirmed ID card and the face check, the public resource (company) records bound to orders and the
// co-signer of an order. Seeded from stubs/server/data/bank.json (with one owner whose
// order's bank opens its account by signing).
package com.obbetia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Bank accounts and the checks around them. A failed check answers HTTP 400 with the envelope, so
 * that the app's HttpSubscriber shows the message or turns the code into its event. Every method is
 * synchronized: the server answers on several threads.
 */
class BankService {

    /** How long a verified bank SMS code keeps bank actions open (the app's "still valid" window). */
    static final long AUTH_WINDOW_MS = 5 * 60 * 1000;

    /** Fields of an account that stay on the server side. */
    private static final String[] INTERNAL = {"owner", "orders", "bankBranchId", "bankPositivePic"};

    private final StubState state;
    private final List<JsonObject> accounts = new ArrayList<>();
    private final JsonArray branches;
    private final JsonArray operations;
    /** The phone the user's last bank SMS went to, and until when a verified code keeps bank actions open. */
    private final Map<String, String> smsPhone = new HashMap<>();
    private final Map<String, Long> authUntil = new HashMap<>();
    /** The face picture that passed the check, per user. */
    private final Map<String, String> faces = new HashMap<>();
    /** The e-bank account waiting for its SMS code, per user. */
    private final Map<String, JsonObject> pendingOpen = new HashMap<>();
    /** The ID card info each user confirmed, and the income-card change waiting for its SMS code. */
    private final Map<String, JsonObject> idCards = new HashMap<>();
    private final Map<String, JsonObject> pendingIncome = new HashMap<>();
    /** The public resource records (PublicInfoUploadBean) the owners filled in, oldest first. */
    private final List<JsonObject> companies = new ArrayList<>();
    private int nextId = 3001;

    BankService(StubState state) {
        this.state = state;
        JsonObject seed;
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(state.dataDir.resolve("bank.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // an owner whose order's bank opens its settlement account by signing (source 3)
        for (JsonElement e : seed.getAsJsonArray("owners")) {
            JsonObject o = e.getAsJsonObject();
            StubState.Account a = new StubState.Account();
            a.id = StubState.str(o, "id");
            a.phone = StubState.str(o, "phone");
            a.password = StubState.str(o, "password");
            a.name = StubState.str(o, "name");
            a.idCard = StubState.str(o, "idCard");
            state.addOwner(a);
        }
        for (int i = 0; i < seed.getAsJsonArray("orders").size(); i++) {
            state.addOrder(seed.getAsJsonArray("orders").get(i).getAsJsonObject(),
                    seed.getAsJsonArray("stations").get(i).getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            accounts.add(e.getAsJsonObject());
        }
        branches = seed.getAsJsonArray("branches");
        operations = seed.getAsJsonArray("operations");
    }

    private static StubServer.ApiError refuse(String code, String msg) {
        return new StubServer.ApiError(400, code, msg);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static int num(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    /** "6222021202003456789" as "6222 **** **** 6789". */
    static String mask(String card) {
        return card == null || card.length() < 9 ? card : card.substring(0, 4) + " **** **** " + card.substring(card.length() - 4);
    }

    private List<JsonObject> mine(StubState.Account a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : accounts) {
            if (a.id.equals(StubState.str(o, "owner"))) {
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject account(StubState.Account a, String id) {
        for (JsonObject o : mine(a)) {
            if (id != null && id.equals(StubState.str(o, "id"))) {
                return o;
            }
        }
        throw refuse("SYS000002", "账户不存在");
    }

    private static JsonObject publicCopy(JsonObject o, boolean masked) {
        JsonObject copy = o.deepCopy();
        for (String k : INTERNAL) {
            copy.remove(k);
        }
        if (masked) {
            copy.addProperty("settleBankAccount", mask(StubState.str(o, "settleBankAccount")));
        }
        return copy;
    }

    private JsonObject bank(String bankId) {
        for (JsonElement e : state.banks(false)) {
            if (String.valueOf(e.getAsJsonObject().get("id").getAsInt()).equals(bankId)) {
                return e.getAsJsonObject();
            }
        }
        throw refuse("SYS000001", "请选择开户银行");
    }

    private JsonObject branch(String bankId, String bcId) {
        for (JsonElement e : branches) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("bcId").getAsString().equals(bcId) && String.valueOf(b.get("biId").getAsInt()).equals(bankId)) {
                return b;
            }
        }
        throw refuse("SYS000001", "开户支行与开户银行不符");
    }

    // ---- accounts ----

    /** The owner's data and accounts (numbers masked); a settlement account opened marks its source's flag 3. */
    synchronized JsonObject settle(StubState.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("name", a.name);
        o.addProperty("idCard", a.idCard);
        String[] flags = {"priOpenedSettleBank", "yxOpenedSettleBank", "zyOpenedSettleBank", "xmOpenedSettleBank"};
        for (String f : flags) {
            o.addProperty(f, 0);
        }
        for (JsonObject order : state.ordersOf(a)) {
            // a signed bank contract (the order's second contract) opens that bank's settlement account
            JsonObject sign = order.getAsJsonObject("signPoint");
            int source = order.has("source") ? num(order, "source") : 0;
            if ((source == 3 || source == 10) && sign != null && sign.has("iscSignStatus") && num(sign, "iscSignStatus") == 2) {
                o.addProperty(source == 3 ? flags[1] : flags[3], 3);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject acc : mine(a)) {
            list.add(publicCopy(acc, true));
            if (num(acc, "type") == 2) {
                int source = num(acc, "source");
                o.addProperty(source == 3 ? flags[1] : source == 4 ? flags[2] : source == 10 ? flags[3] : flags[0], 3);
                o.addProperty("settleBankAccount", mask(StubState.str(acc, "settleBankAccount")));
                o.addProperty("settleBankPhone", StubState.str(acc, "settleBankPhone"));
            }
        }
        o.add("bankAccounts", list);
        return o;
    }

    /** The full card number, only while a verified SMS code keeps bank actions open. */
    synchronized JsonObject detail(StubState.Account a, String id) {
        if (!authorized(a)) {
            throw refuse("HOU000002", "请先完成短信验证");
        }
        JsonObject acc = account(a, id);
        JsonObject o = new JsonObject();
        o.addProperty("name", a.name);
        o.addProperty("idCard", a.idCard);
        o.addProperty("settleBankAccount", StubState.str(acc, "settleBankAccount"));
        o.addProperty("settleBankPhone", StubState.str(acc, "settleBankPhone"));
        return o;
    }

    synchronized JsonArray operations(StubState.Account a) {
        JsonArray list = new JsonArray();
        for (JsonElement e : operations) {
            if (a.id.equals(StubState.str(e.getAsJsonObject(), "owner"))) {
                JsonObject copy = e.getAsJsonObject().deepCopy();
                copy.remove("owner");
                list.add(copy);
            }
        }
        return list;
    }

    /** Finishes the four-element check of an account under verification: it passes when the holder is the owner. */
    synchronized Object refresh(StubState.Account a, String id) {
        JsonObject acc = account(a, id);
        if (num(acc, "verifyStatus") == 2) {
            acc.addProperty("verifyStatus", 0);
            acc.addProperty("status", 0);
        }
        return null;
    }

    // ---- SMS verification of bank actions ----

    /** Checks the picture captcha and sends a code to body.phone (see StubState.sendSms). */
    synchronized String sendSms(StubState.Account a, JsonObject body) {
        String sent;
        try {
            sent = state.sendSms(body);
        } catch (StubServer.ApiError e) {
            // a refused captcha: the app fetches a new one; CAP000002 stays the log-off refusal
            throw refuse("CAP000001", e.getMessage());
        }
        smsPhone.put(a.id, StubState.str(body, "phone"));
        return sent;
    }

    synchronized boolean authorized(StubState.Account a) {
        Long until = authUntil.get(a.id);
        return until != null && System.currentTimeMillis() < until;
    }

    /** Checks code against the last bank SMS; a right code opens bank actions for AUTH_WINDOW_MS. */
    synchronized Object verify(StubState.Account a, String code) {
        String phone = smsPhone.get(a.id);
        if (phone == null) {
            throw refuse("HOU000002", "验证码失效");
        }
        try {
            state.verifySms(phone, code);
        } catch (StubServer.ApiError e) {
            throw refuse(e.code, e.getMessage());
        }
        authUntil.put(a.id, System.currentTimeMillis() + AUTH_WINDOW_MS);
        return null;
    }

    // ---- cards, branches and recognition ----

    /** One page of the bank's branches whose name contains keyword. */
    synchronized JsonObject branches(String bankId, String keyword, int pageNum, int pageSize) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : branches) {
            JsonObject b = e.getAsJsonObject();
            if ((isEmpty(bankId) || String.valueOf(b.get("biId").getAsInt()).equals(bankId))
                    && (isEmpty(keyword) || b.get("cnapsName").getAsString().contains(keyword))) {
                JsonObject row = b.deepCopy();
                row.addProperty("id", b.get("bcId").getAsString());
                row.addProperty("bankName", bank(String.valueOf(b.get("biId").getAsInt())).get("name").getAsString());
                found.add(row);
            }
        }
        int size = pageSize > 0 ? pageSize : 40;
        JsonArray page = new JsonArray();
        for (int i = (Math.max(1, pageNum) - 1) * size; i < Math.min(found.size(), Math.max(1, pageNum) * size); i++) {
            page.add(found.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("rows", found.size());
        o.addProperty("pages", (found.size() + size - 1) / size);
        o.add("data", page);
        return o;
    }

    private static final Pattern CARD_NO = Pattern.compile("\\d(?:[ -]?\\d){11,18}");

    /** The user's upload behind url, or a refusal. */
    private StubState.Upload upload(StubState.Account a, String url) {
        int at = url == null ? -1 : url.indexOf("files/");
        String rest = at < 0 ? "" : url.substring(at + "files/".length());
        StubState.Upload u = state.uploaded(rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest);
        if (u == null || !a.id.equals(u.owner)) {
            throw refuse("SYS000002", "文件不存在，请重新上传");
        }
        return u;
    }

    /** Reads the card number printed on the uploaded photo: the first run of 12 to 19 digits it carries as text. */
    synchronized JsonObject recognize(StubState.Account a, String url) {
        Matcher m = CARD_NO.matcher(new String(upload(a, url).bytes, StandardCharsets.UTF_8));
        if (!m.find()) {
            throw refuse("SYS000001", "未识别到银行卡号，请上传清晰的银行卡正面照片");
        }
        JsonObject o = new JsonObject();
        o.addProperty("cardNo", m.group().replaceAll("[ -]", ""));
        return o;
    }

    synchronized boolean usedByOthers(StubState.Account a, String card) {
        for (JsonObject acc : accounts) {
            if (!a.id.equals(StubState.str(acc, "owner")) && card != null
                    && card.equals(StubState.str(acc, "settleBankAccount"))) {
                return true;
            }
        }
        return false;
    }

    /** The checks every bound card passes: number, bank, its branch (when given), phone, holder. */
    private void checkCard(StubState.Account a, String name, String card, String bankId, String bcId, String phone) {
        if (card == null || !card.matches("\\d{12,19}")) {
            throw refuse("SYS000001", "请输入正确的银行卡号");
        }
        bank(bankId);
        if (bcId != null) {
            branch(bankId, bcId);
        }
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            throw refuse("SYS000001", "请输入正确的预留手机号");
        }
        if (usedByOthers(a, card)) {
            throw refuse("SYS000001", "该银行卡已被他人绑定");
        }
        if (!a.name.equals(name)) {
            throw refuse("BANK_ACCOUNT_VERIFY_FAIL", "银行卡校验失败：开户名与实名信息不一致");
        }
    }

    /** Changes the card of account id, or adds an income account when no id is given. */
    synchronized Object modify(StubState.Account a, JsonObject body) {
        String id = StubState.str(body, "id");
        String name = id != null && StubState.str(body, "name") == null ? a.name : StubState.str(body, "name");
        String bankId = StubState.str(body, "settleBankId");
        String card = StubState.str(body, "settleBankAccount");
        checkCard(a, name, card, bankId, StubState.str(body, "bankBranchId"), StubState.str(body, "settleBankPhone"));
        if (id == null && (isEmpty(StubState.str(body, "bankPositivePic"))
                || isEmpty(StubState.str(body, "bankBranchId")))) {
            throw refuse("SYS000001", "请上传银行卡正面照片并选择开户支行");
        }
        JsonObject acc;
        if (id != null) {
            acc = account(a, id);
        } else {
            acc = new JsonObject();
            acc.addProperty("id", "BA" + nextId++);
            acc.addProperty("owner", a.id);
            acc.addProperty("type", 1);
            acc.addProperty("typeStr", "收益账户");
            int accountType = "2".equals(StubState.str(body, "accountType")) ? 2 : 1;
            acc.addProperty("accountType", accountType);
            acc.addProperty("accountTypeStr", accountType == 2 ? "对私" : "对公");
            acc.addProperty("source", 0);
            acc.addProperty("status", 0);
            acc.addProperty("verifyStatus", 0);
            acc.add("orders", new JsonArray());
            accounts.add(acc);
        }
        JsonObject bank = bank(bankId);
        acc.addProperty("bankId", bankId);
        acc.addProperty("bankCode", bank.get("code").getAsString());
        acc.addProperty("bankName", bank.get("name").getAsString());
        acc.addProperty("settleBankAccount", card);
        acc.addProperty("settleBankPhone", StubState.str(body, "settleBankPhone"));
        if (StubState.str(body, "bankPositivePic") != null) {
            acc.addProperty("bankBranchId", StubState.str(body, "bankBranchId"));
            acc.addProperty("bankPositivePic", StubState.str(body, "bankPositivePic"));
        }
        // a new card without its photo (the payout-account change) asks for the photo again
        acc.addProperty("additionalType", StubState.str(body, "bankPositivePic") != null ? 1 : 0);
        return null;
    }

    /** Stores the card photo and branch of an account; the account then no longer asks for them. */
    synchronized Object photo(StubState.Account a, JsonObject body) {
        JsonObject acc = account(a, StubState.str(body, "id"));
        String pic = StubState.str(body, "bankPositivePic");
        if (isEmpty(pic)) {
            throw refuse("SYS000001", "请上传银行卡正面照片");
        }
        upload(a, pic);
        branch(StubState.str(acc, "bankId"), StubState.str(body, "bankBranchId"));
        acc.addProperty("bankPositivePic", pic);
        acc.addProperty("bankBranchId", StubState.str(body, "bankBranchId"));
        acc.addProperty("additionalType", 1);
        return null;
    }

    // ---- log-off ----

    /** Refuses (CAP000002) while one of the owner's orders is not closed. */
    synchronized Object closingCheck(StubState.Account a) {
        for (JsonObject order : state.ordersOf(a)) {
            if (!order.has("closed") || !order.get("closed").getAsBoolean()) {
                throw refuse("CAP000002", "此账户有未关闭的订单，请联系代理商关闭");
            }
        }
        return null;
    }

    /** The log-off code of a source-2 account goes to the owner's phone without a captcha. */
    synchronized String closeSms(StubState.Account a) {
        state.issueSms(a.phone);
        smsPhone.put(a.id, a.phone);
        return "验证码已发送";
    }

    /** Logs off the owner's settlement accounts of the bank that opens them by signing (source 3), after the order check. */
    synchronized Object closeSigned(StubState.Account a) {
        closingCheck(a);
        accounts.removeIf(acc -> a.id.equals(StubState.str(acc, "owner")) && num(acc, "type") == 2 && num(acc, "source") == 3);
        return null;
    }

    /** Whether the owner's settlement account of the bank opened in its mini-program (source 4) is open. */
    synchronized boolean zheyinOpened(StubState.Account a) {
        for (JsonObject acc : mine(a)) {
            if (num(acc, "type") == 2 && num(acc, "source") == 4) {
                return true;
            }
        }
        return false;
    }

    /** Logs off the owner's settlement accounts with the SMS code, after the order check. */
    synchronized Object close(StubState.Account a, String code) {
        closingCheck(a);
        verify(a, code);
        accounts.removeIf(acc -> a.id.equals(StubState.str(acc, "owner")) && num(acc, "type") == 2);
        return null;
    }

    // ---- accounts for orders ----

    private boolean bound(String orderGuid) {
        for (JsonObject acc : accounts) {
            if (acc.getAsJsonArray("orders").contains(new JsonPrimitive(orderGuid))) {
                return true;
            }
        }
        return false;
    }

    /** The owner's orders with an account to-do and no account bound yet. */
    synchronized JsonArray accountOrders(StubState.Account a) {
        JsonArray list = new JsonArray();
        for (JsonObject order : state.ordersOf(a)) {
            boolean todo = false;
            if (order.has("backlog")) {
                for (JsonElement e : order.getAsJsonArray("backlog")) {
                    todo |= StubState.str(e.getAsJsonObject(), "type").endsWith("_ACCOUNT");
                }
            }
            String guid = StubState.str(order, "guid");
            if (!todo || bound(guid)) {
                continue;
            }
            JsonObject row = new JsonObject();
            String[] keys = {"guid", "source", "cooperateCompanyType", "userAttribute", "filingMethod", "address",
                    "province", "city", "district", "provinceName", "cityName", "districtName"};
            for (String k : keys) {
                if (order.has(k)) {
                    row.add(k, order.get(k));
                }
            }
            row.addProperty("accountType", 2);
            list.add(row);
        }
        return list;
    }

    /** The owner's accounts to pick from: for an order (the bound one selected), or of one type (1 income, 2 settlement). */
    synchronized JsonArray cards(StubState.Account a, String orderGuid, String type) {
        JsonArray list = new JsonArray();
        for (JsonObject acc : mine(a)) {
            if (type != null && !type.equals(String.valueOf(num(acc, "type")))) {
                continue;
            }
            JsonObject row = publicCopy(acc, true);
            row.addProperty("isSelect", orderGuid != null
                    && acc.getAsJsonArray("orders").contains(new JsonPrimitive(orderGuid)) ? 1 : 0);
            list.add(row);
        }
        return list;
    }

    /** Binds account to the order, in place of the account bound before. */
    synchronized Object bind(StubState.Account a, String orderGuid, String accountId) {
        JsonObject acc = account(a, accountId);
        boolean owned = false;
        for (JsonObject order : state.ordersOf(a)) {
            owned |= StubState.str(order, "guid").equals(orderGuid);
        }
        if (!owned) {
            throw refuse("SYS000002", "订单不存在");
        }
        JsonPrimitive guid = new JsonPrimitive(orderGuid);
        for (JsonObject other : accounts) {
            other.getAsJsonArray("orders").remove(guid);
        }
        acc.getAsJsonArray("orders").add(guid);
        return null;
    }

    // ---- public resource records and the co-signer of an order ----

    /** The owner's public resource records. */
    synchronized JsonArray companies(StubState.Account a) {
        JsonArray list = new JsonArray();
        for (JsonObject c : companies) {
            if (a.id.equals(StubState.str(c, "owner"))) {
                JsonObject row = c.deepCopy();
                row.remove("owner");
                list.add(row);
            }
        }
        return list;
    }

    private JsonObject company(StubState.Account a, String id) {
        for (JsonObject c : companies) {
            if (a.id.equals(StubState.str(c, "owner")) && StubState.str(c, "id").equals(id)) {
                return c;
            }
        }
        throw refuse("SYS000002", "公户信息不存在");
    }

    /**
     * Keeps the record of the form, of type typeStr, with the licence the owner uploaded; with the
     * id of one of the owner's records (the legal person's step) it takes that record's place, with
     * the legal person's ID card photos.
     */
    synchronized Object saveCompany(StubState.Account a, JsonObject body, String typeStr) {
        for (String k : new String[]{"contact", "contactPhone", "name", "creditCode"}) {
            if (isEmpty(StubState.str(body, k))) {
                throw refuse("SYS000001", "请填写完整的公共资源信息");
            }
        }
        if (typeStr == null) {
            throw refuse("SYS000001", "请选择机构类型");
        }
        upload(a, StubState.str(body, "businessLicense"));
        if (body.has("lpName")) {
            upload(a, StubState.str(body, "lpIdcardPositivePic"));
            upload(a, StubState.str(body, "lpIdcardReversePic"));
        }
        JsonObject c = body.deepCopy();
        c.remove("isSelect");
        c.addProperty("owner", a.id);
        c.addProperty("typeStr", typeStr);
        if (body.has("id")) {
            companies.set(companies.indexOf(company(a, StubState.str(body, "id"))), c);
        } else {
            c.addProperty("id", "CR" + nextId++);
            companies.add(c);
        }
        return null;
    }

    /** Binds one of the owner's records to the order: the order's to-do OW_PUB_RESOURCE is done. */
    synchronized Object bindCompany(StubState.Account a, String orderGuid, String id) {
        company(a, id);
        state.heldOrder(a, orderGuid);
        state.todoDone(a, orderGuid, "OW_PUB_RESOURCE");
        return null;
    }

    /**
     * The co-signer of the owner's order: ID card photos and a proof the owner uploaded, a name, an
     * ID number and a mobile number; the order's to-do OW_HH_PERSON is done.
     */
    synchronized Object cocontractor(StubState.Account a, JsonObject body) {
        String orderGuid = StubState.str(body, "orderGuid");
        state.heldOrder(a, orderGuid);
        for (String k : new String[]{"frontPic", "backPic", "proofPic"}) {
            upload(a, StubState.str(body, k));
        }
        String idCard = StubState.str(body, "idCard");
        String phone = StubState.str(body, "phone");
        if (isEmpty(StubState.str(body, "name")) || idCard == null || !idCard.matches("\\d{17}[\\dXx]")
                || phone == null || !phone.matches("1[3-9]\\d{9}")) {
            throw refuse("SYS000001", "请填写正确的共签人姓名、身份证号和手机号");
        }
        state.todoDone(a, orderGuid, "OW_HH_PERSON");
        return null;
    }

    // ---- face check and the e-bank (settlement) account ----

    /** True when faceImg is a picture the owner uploaded; it then stands for the owner's face. */
    synchronized boolean faceCheck(StubState.Account a, String faceImg) {
        StubState.Upload u = upload(a, faceImg);
        boolean face = u.contentType.startsWith("image/") && u.bytes.length > 0;
        if (face) {
            faces.put(a.id, faceImg);
        }
        return face;
    }

    /** Checks the card to open with (one of the major banks, the checked face) and sends the bank's code. */
    synchronized String eBankSms(StubState.Account a, JsonObject body) {
        String bankId = StubState.str(body, "bindFirstBank");
        boolean major = false;
        for (JsonElement e : state.banks(true)) {
            major |= String.valueOf(e.getAsJsonObject().get("id").getAsInt()).equals(bankId);
        }
        if (!major) {
            throw refuse("SYS000001", "电子结算账户仅支持工行、农行、中行、建行、交行、邮政储蓄银行");
        }
        String phone = StubState.str(body, "reservedPhone");
        checkCard(a, a.name, StubState.str(body, "bindFirstCard"), bankId, StubState.str(body, "bindFirstBcId"), phone);
        String face = StubState.str(body, "faceImg");
        if (face == null || !face.equals(faces.get(a.id))) {
            throw refuse("SYS000001", "请先完成人脸识别");
        }
        state.issueSms(phone);
        smsPhone.put(a.id, phone);
        pendingOpen.put(a.id, body.deepCopy());
        return "验证码已发送";
    }

    /** Opens the settlement account waiting for this code. */
    synchronized Object eBankOpen(StubState.Account a, String code) {
        JsonObject body = pendingOpen.get(a.id);
        if (body == null) {
            throw refuse("SYS000001", "请先获取验证码");
        }
        verify(a, code);
        pendingOpen.remove(a.id);
        JsonObject bank = bank(StubState.str(body, "bindFirstBank"));
        JsonObject acc = new JsonObject();
        acc.addProperty("id", "BA" + nextId++);
        acc.addProperty("owner", a.id);
        acc.addProperty("type", 2);
        acc.addProperty("typeStr", "电子结算账户");
        acc.addProperty("accountType", 2);
        acc.addProperty("accountTypeStr", "对私");
        acc.addProperty("source", 0);
        acc.addProperty("status", 0);
        acc.addProperty("verifyStatus", 0);
        acc.addProperty("additionalType", 1);
        acc.addProperty("bankId", StubState.str(body, "bindFirstBank"));
        acc.addProperty("bankCode", bank.get("code").getAsString());
        acc.addProperty("bankName", bank.get("name").getAsString());
        acc.addProperty("settleBankAccount", StubState.str(body, "bindFirstCard"));
        acc.addProperty("settleBankPhone", StubState.str(body, "reservedPhone"));
        acc.addProperty("bankBranchId", StubState.str(body, "bindFirstBcId"));
        acc.addProperty("bankPositivePic", StubState.str(body, "bindFirstFront"));
        acc.add("orders", new JsonArray());
        accounts.add(acc);
        return null;
    }

    // ---- the owner's ID card ----

    /**
     * Reads an uploaded ID card photo. The person on it is the owner's registered identity, so the
     * portrait side (frontFlag 1) answers the registered name and number; the emblem side answers
     * the validity confirmed before, if any.
     */
    synchronized JsonObject idCardOcr(StubState.Account a, String url, int frontFlag) {
        upload(a, url);
        JsonObject o = new JsonObject();
        JsonObject known = idCards.get(a.id);
        if (frontFlag == 1) {
            o.addProperty("name", a.name);
            o.addProperty("idCard", a.idCard);
            if (known != null) {
                o.add("idCardAddress", known.get("idCardAddress"));
            }
        } else if (known != null) {
            String[] keys = {"idcardValidStart", "idcardValidEnd", "idcardValidLongTimeFlag"};
            for (String k : keys) {
                if (known.has(k)) {
                    o.add(k, known.get(k));
                }
            }
        }
        return o;
    }

    /** Stores the confirmed ID card info: both photos uploaded, the owner's identity, an address and a validity. */
    synchronized Object confirmIdCard(StubState.Account a, JsonObject body) {
        upload(a, StubState.str(body, "idCardPositivePic"));
        upload(a, StubState.str(body, "idCardReversePic"));
        if (!a.name.equals(StubState.str(body, "name")) || !a.idCard.equals(StubState.str(body, "idCard"))) {
            throw refuse("SYS000001", "身份证信息与实名信息不一致");
        }
        boolean longTerm = body.has("idcardValidLongTimeFlag") && body.get("idcardValidLongTimeFlag").getAsBoolean();
        if (isEmpty(StubState.str(body, "idcardAddress")) || isEmpty(StubState.str(body, "idcardValidStart"))
                || !longTerm && isEmpty(StubState.str(body, "idcardValidEnd"))) {
            throw refuse("SYS000001", "请填写住址和有效期限");
        }
        JsonObject o = new JsonObject();
        o.addProperty("name", a.name);
        o.addProperty("idCard", a.idCard);
        o.addProperty("idCardAddress", StubState.str(body, "idcardAddress"));
        o.addProperty("idcardValidStart", StubState.str(body, "idcardValidStart"));
        o.addProperty("idcardValidLongTimeFlag", longTerm);
        if (!longTerm) {
            o.addProperty("idcardValidEnd", StubState.str(body, "idcardValidEnd"));
        }
        o.addProperty("idCardPositivePic", StubState.str(body, "idCardPositivePic"));
        o.addProperty("idCardReversePic", StubState.str(body, "idCardReversePic"));
        o.addProperty("completeFlag", 1);
        idCards.put(a.id, o);
        return null;
    }

    /** The confirmed ID card info (completeFlag 1), or completeFlag 0 before a confirm. */
    synchronized JsonObject idCard(StubState.Account a) {
        JsonObject known = idCards.get(a.id);
        if (known != null) {
            return known.deepCopy();
        }
        JsonObject o = new JsonObject();
        o.addProperty("completeFlag", 0);
        return o;
    }

    // ---- changing the card of a source-2 income account ----

    private JsonObject incomeAccount(StubState.Account a) {
        for (JsonObject acc : mine(a)) {
            if (num(acc, "type") == 1 && num(acc, "source") == 2) {
                return acc;
            }
        }
        throw refuse("SYS000002", "账户不存在");
    }

    /** Checks the new card (a major bank, the owner's, with its photo) and sends the bank's code to its phone. */
    synchronized String incomeSms(StubState.Account a, JsonObject body) {
        incomeAccount(a);
        String bankId = StubState.str(body, "bindFirstBank");
        boolean major = false;
        for (JsonElement e : state.banks(true)) {
            major |= String.valueOf(e.getAsJsonObject().get("id").getAsInt()).equals(bankId);
        }
        if (!major) {
            throw refuse("SYS000001", "仅支持工行、农行、中行、建行、交行、邮政储蓄银行");
        }
        upload(a, StubState.str(body, "bindFirstFront"));
        String phone = StubState.str(body, "reservedPhone");
        checkCard(a, a.name, StubState.str(body, "bindFirstCard"), bankId, StubState.str(body, "bindFirstBcId"), phone);
        state.issueSms(phone);
        smsPhone.put(a.id, phone);
        pendingIncome.put(a.id, body.deepCopy());
        return "验证码已发送";
    }

    /** Puts the card waiting for this code on the owner's source-2 income account. */
    synchronized Object incomeModify(StubState.Account a, String code) {
        JsonObject body = pendingIncome.get(a.id);
        if (body == null) {
            throw refuse("SYS000001", "请先获取验证码");
        }
        verify(a, code);
        pendingIncome.remove(a.id);
        JsonObject acc = incomeAccount(a);
        JsonObject bank = bank(StubState.str(body, "bindFirstBank"));
        acc.addProperty("bankId", StubState.str(body, "bindFirstBank"));
        acc.addProperty("bankCode", bank.get("code").getAsString());
        acc.addProperty("bankName", bank.get("name").getAsString());
        acc.addProperty("settleBankAccount", StubState.str(body, "bindFirstCard"));
        acc.addProperty("settleBankPhone", StubState.str(body, "reservedPhone"));
        acc.addProperty("bankBranchId", StubState.str(body, "bindFirstBcId"));
        acc.addProperty("bankPositivePic", StubState.str(body, "bindFirstFront"));
        acc.addProperty("additionalType", 1);
        return null;
    }
}
