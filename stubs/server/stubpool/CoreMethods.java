package stubpool;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

/**
 * Stub methods of the core: the session ("user" checks a session and answers the profile,
 * "signout" ends it), verification codes sent by mail or SMS, the coin icon list and the newest
 * app version the launcher compares with its own. Data:
 * root.users (see StubState), root.coins and root.app_version (seeded by stubs/data/core.json).
 */
public final class CoreMethods {
    private CoreMethods() {
    }

    public static void register(Map<String, StubMethod> m) {
        m.put("user", CoreMethods::user);
        m.put("signout", CoreMethods::signOut);
        m.put("sendemailverifycode", CoreMethods::sendEmailCode);
        m.put("getsmscode", CoreMethods::sendSmsCode);
        m.put("currencyiconlist", CoreMethods::currencyIconList);
        m.put("currentversion", CoreMethods::currentVersion);
    }

    /** The signed-in user's profile: its stored fields without the password, plus user_name. */
    static Object user(StubState s, StubRequest r) throws StubError {
        String name = r.requireUser();
        ObjectNode profile = s.user(name).deepCopy();
        profile.remove("password_sha256");
        profile.put("user_name", name);
        return profile;
    }

    static Object signOut(StubState s, StubRequest r) {
        r.signOut();
        return null;
    }

    /** Issues a code for the email (StubState.lastCode(email) shows it, as the mail would). */
    static Object sendEmailCode(StubState s, StubRequest r) throws StubError {
        String email = r.param("email", "");
        if (email.isEmpty()) {
            throw new StubError(1001, "Please enter your email");
        }
        s.issueCode(email);
        return null;
    }

    /** Issues a code for the phone number contact_num (the target is the number as sent). */
    static Object sendSmsCode(StubState s, StubRequest r) throws StubError {
        String number = r.param("contact_num", "");
        if (number.isEmpty()) {
            throw new StubError(1001, "Please enter your phone number");
        }
        s.issueCode(number);
        return null;
    }

    /** [{code, icon_url}] for every coin of root.coins. */
    static Object currencyIconList(StubState s, StubRequest r) {
        ArrayNode out = s.json.createArrayNode();
        for (JsonNode coin : s.root.path("coins")) {
            out.addObject()
                    .put("code", coin.path("currency").asText())
                    .put("icon_url", coin.path("icon_url").asText(""));
        }
        return out;
    }

    /** The newest app version: {version, announcement, download_link}. */
    static Object currentVersion(StubState s, StubRequest r) {
        return s.root.path("app_version");
    }
}
