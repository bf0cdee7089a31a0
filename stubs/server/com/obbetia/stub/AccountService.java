// Part of the backend stand-in (see StubServer): the account jobs after sign-in, changing the login
// phone, the emergency contact and closing (logging off) the account, on StubState's accounts,
// sessions, SMS codes and to-do items.
// Seeded from stubs/server/data/account.json (the reasons a user may give for closing).
package com.obbetia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Change of the login phone (user/phone), the emergency contact (user/emergency-contact) and
 * closing of the account (user/close/reasons, user/close).
 */
class AccountService {

    private final StubState state;
    private final JsonArray closeReasons;

    AccountService(StubState state) {
        this.state = state;
        try {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(state.dataDir.resolve("account.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            closeReasons = seed.getAsJsonArray("closeReasons");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The reasons offered for closing an account (CancelReasonBean). */
    JsonArray closeReasons() {
        return closeReasons.deepCopy();
    }

    /**
     * Moves the session's account to body.phone once body.code matches the SMS code sent to that
     * phone. Failures answer HTTP 400, since the screen shows only the error toast for them.
     */
    void changePhone(StubState.Account a, JsonObject body) {
        try {
            state.changePhone(a, StubState.str(body, "phone"), StubState.str(body, "code"));
        } catch (StubServer.ApiError e) {
            throw new StubServer.ApiError(400, e.code, e.getMessage());
        }
    }

    /**
     * Takes the emergency contact (body.emergencyContactName, a mobile number in
     * body.emergencyContactPhone): the to-do OW_LINK of the user's orders is done.
     */
    void emergencyContact(StubState.Account a, JsonObject body) {
        String name = StubState.str(body, "emergencyContactName");
        String phone = StubState.str(body, "emergencyContactPhone");
        if (name == null || name.trim().isEmpty() || phone == null || !phone.matches("1[3-9]\\d{9}")) {
            throw new StubServer.ApiError(200, "SYS000001", "请输入正确的紧急联系人姓名和手机号");
        }
        state.todoDone(a, null, "OW_LINK");
    }

    /**
     * Closes the session's account for the reasons in body.closingReasons ({hdId, detail}); each
     * hdId must be one of {@link #closeReasons()}. The account's phone no longer logs in; the
     * session stays valid for the logout the app sends next.
     */
    void close(StubState.Account a, String token, JsonObject body) {
        JsonElement given = body.get("closingReasons");
        if (given == null || !given.isJsonArray() || given.getAsJsonArray().size() == 0) {
            throw new StubServer.ApiError(200, "SYS000001", "请选择注销原因");
        }
        for (JsonElement r : given.getAsJsonArray()) {
            if (!known(StubState.str(r.getAsJsonObject(), "hdId"))) {
                throw new StubServer.ApiError(200, "SYS000001", "注销原因不存在");
            }
        }
        state.closeAccount(a, token);
    }

    private boolean known(String id) {
        for (JsonElement r : closeReasons) {
            if (String.valueOf(r.getAsJsonObject().get("id").getAsInt()).equals(id)) {
                return true;
            }
        }
        return false;
    }
}
