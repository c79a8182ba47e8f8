package stubpool;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stub methods of the Login part: sign-in (password, two-step codes, maintainer, passkey), the
 * captcha, sign-up, recovery, and the security settings (passwords, authenticator, fingerprint,
 * passkeys, sign-in devices, QR sign-in).
 *
 * State (stubs/data/login.json): root.login holds the settings of the sign-in pages (captcha kind
 * and site key, the client's country and the country lists, calling codes, help links, pending QR
 * sign-ins); users.{name} gain "encode_key" (key for the stored credentials), "ga_secret" (the
 * authenticator secret while isOpenGA), "maintainer_password_sha256", "signin_email_check" (a
 * sign-in also needs an e-mailed code), "passkeys", "passkey_mandatory", "devices" and
 * "fingerprint_enabled". Pending sign-ins (password accepted, second step missing) and issued
 * passkey challenges live under root.login_runtime while the server runs.
 *
 * Checks: passwords against the stored hash, e-mail and SMS codes against the codes the server
 * issued (StubState.checkCode with the e-mail or the phone number), authenticator codes as TOTP
 * (RFC 6238, 30 s, 6 digits, one step of drift) of the user's secret, captcha tokens by the
 * signature of the hCaptcha stand-in (stubs/hcaptcha) and their age, passkey assertions by a known
 * credential id, a challenge this server issued and their signature (SHA256withECDSA over
 * authenticatorData and the hash of clientDataJSON) by the public key the passkey was registered
 * with (passkeys[].public_key, SubjectPublicKeyInfo; the seeded ones have none, so no assertion of
 * theirs passes). An assertion the passkey check accepted may then go once with the change it
 * guards (root.login_runtime.validated_passkeys).
 */
public final class LoginMethods {
    /** Key of the hCaptcha stand-in's token signature (stubs/hcaptcha/.../HCaptcha.java). */
    static final String CAPTCHA_KEY = "hcaptcha-stand-in-key";
    static final long CAPTCHA_MAX_AGE_MS = 10 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private LoginMethods() {
    }

    public static void register(Map<String, StubMethod> m) {
        m.put("captchahandler", (s, r) -> obj(s).put("captcha", login(s).path("captcha").asText("hcaptcha")));
        m.put("isbannedcountry", LoginMethods::isBannedCountry);
        m.put("isspecialcountry", LoginMethods::isSpecialCountry);
        m.put("getcountrycallingcodes", (s, r) -> obj(s).set("country_calling_codes", login(s).path("country_calling_codes")));
        m.put("umengdeleteaddress", LoginMethods::umengDeleteAddress);
        m.put("helpcenter", (s, r) -> login(s).path("help_center"));
        m.put("anonymouscodes", (s, r) -> s.root.path("coins"));
        m.put("anonymoussignin", LoginMethods::anonymousSignIn);
        m.put("validusername", LoginMethods::validUserName);
        m.put("userbaseencode", LoginMethods::userBaseEncode);
        m.put("passwordsignin", LoginMethods::passwordSignIn);
        m.put("maintenancesignin", LoginMethods::maintenanceSignIn);
        m.put("validatesigninnew", LoginMethods::validateSignIn);
        m.put("signinchallenge", (s, r) -> challengeOptions(s, null));
        m.put("getsmscode", LoginMethods::smsCode);
        m.put("signup", LoginMethods::signUp);
        m.put("forgotpassword", LoginMethods::forgotPassword);
        m.put("applyrecoveraccount", LoginMethods::applyRecoverAccount);
        m.put("getuservalidstatus", LoginMethods::userValidStatus);
        m.put("skipaddmobile", (s, r) -> {
            s.user(r.requireUser()).put("skipped_add_mobile", true);
            return true;
        });
        m.put("changepassword", LoginMethods::changePassword);
        m.put("changemaintenancepassword", LoginMethods::changeMaintenancePassword);
        m.put("removemaintenancepassword", LoginMethods::removeMaintenancePassword);
        m.put("googleqr", LoginMethods::googleQr);
        m.put("googlebind", LoginMethods::googleBind);
        m.put("googleunbind", LoginMethods::googleUnbind);
        m.put("fingerprintverify", LoginMethods::fingerprintVerify);
        m.put("passkeyload", LoginMethods::passkeyLoad);
        m.put("passkeymanage", LoginMethods::passkeyManage);
        m.put("passkeyvalidate", LoginMethods::passkeyValidate);
        m.put("qrcodesigninscan", LoginMethods::qrCodeSignInScan);
        m.put("qrcodesigninauthorize", LoginMethods::qrCodeSignInAuthorize);
        m.put("signindevicelist", LoginMethods::signInDeviceList);
        m.put("signindevicemanage", LoginMethods::signInDeviceManage);
    }

    // ---- sign-in pages ----

    static Object isBannedCountry(StubState s, StubRequest r) {
        ObjectNode login = login(s);
        boolean banned = contains(login.path("banned_countries"), login.path("client_country").asText());
        ObjectNode out = obj(s).put("is_banned_country", banned);
        out.set("prompt_text", login.path("banned_prompt_text"));
        return out;
    }

    static Object isSpecialCountry(StubState s, StubRequest r) {
        ObjectNode login = login(s);
        boolean special = contains(login.path("special_countries"), login.path("client_country").asText());
        ObjectNode out = obj(s).put("is_special_country", special);
        out.set("prompt_text", login.path("special_prompt_text"));
        return out;
    }

    /** Removes the device token's push subscriptions of the address (all of them for "all"). */
    static Object umengDeleteAddress(StubState s, StubRequest r) {
        ArrayNode subs = runtimeArray(s, "push_addresses");
        String token = r.param("firebase_device_token", "");
        String type = r.param("account_type", "");
        String address = r.param("address", "");
        int removed = 0;
        for (int i = subs.size() - 1; i >= 0; i--) {
            JsonNode sub = subs.get(i);
            if (!sub.path("token").asText().equals(token)) {
                continue;
            }
            if ("all".equals(type) || sub.path("address").asText().equals(address)) {
                subs.remove(i);
                removed++;
            }
        }
        return obj(s).put("removed", removed);
    }

    /** A wallet address looked at without signing in: its coin must exist and the address fit. */
    static Object anonymousSignIn(StubState s, StubRequest r) throws StubError {
        String currency = r.param("currency_code", "");
        String address = r.param("address", "");
        for (JsonNode coin : s.root.path("coins")) {
            if (coin.path("currency").asText().equalsIgnoreCase(currency)) {
                String regex = coin.path("addr_regx").asText("");
                String plain = address.startsWith("0x") && !regex.startsWith("^0x") ? address.substring(2) : address;
                if (!regex.isEmpty() && !Pattern.matches(regex, address) && !Pattern.matches(regex, plain)) {
                    throw new StubError(1001, "Wallet address does not match " + coin.path("display_code").asText());
                }
                ArrayNode subs = runtimeArray(s, "push_addresses");
                subs.addObject().put("token", r.param("firebase_device_token", ""))
                        .put("address", address).put("currency", currency).put("type", "anonymous");
                return obj(s).put("display_code", coin.path("display_code").asText())
                        .put("currency", coin.path("currency").asText());
            }
        }
        throw new StubError(1001, "Unknown coin " + currency);
    }

    /**
     * With behavior "signin": the first sign-in step (after the captcha) for an e-mail or user
     * name, answering whether a passkey is bound and required. Otherwise the sign-up check that a
     * user name and e-mail are valid and free.
     */
    static Object validUserName(StubState s, StubRequest r) throws StubError {
        if ("signin".equals(r.param("behavior"))) {
            checkCaptcha(s, r.param("auth_token"));
            String name = s.userByEmail(r.param("email", ""));
            if (name == null) {
                throw new StubError(1001, "This account does not exist");
            }
            ObjectNode user = s.user(name);
            boolean bound = user.path("passkeys").size() > 0;
            return obj(s).put("passkey_bound", bound)
                    .put("is_passkey_mandatory", bound && user.path("passkey_mandatory").asBoolean(false));
        }
        String name = r.param("name", "").trim();
        String email = r.param("email", "").trim();
        if (!name.matches("[A-Za-z0-9_]{3,20}")) {
            throw new StubError(1001, "The user name must be 3 to 20 letters, digits or _");
        }
        if (!EMAIL.matcher(email).matches()) {
            throw new StubError(1001, "Please enter a valid email");
        }
        if (s.user(name) != null) {
            throw new StubError(1001, "This user name is taken");
        }
        if (s.userByEmail(email) != null) {
            throw new StubError(1001, "This email is already registered");
        }
        return true;
    }

    /** The user's key for the credentials the app keeps (16 characters, AES-128). */
    static Object userBaseEncode(StubState s, StubRequest r) throws StubError {
        String name = s.userByEmail(r.param("user_name", ""));
        if (name == null) {
            throw new StubError(1001, "This account does not exist");
        }
        ObjectNode user = s.user(name);
        if (user.path("encode_key").asText("").length() != 16) {
            user.put("encode_key", StubState.sha256("key:" + name).substring(0, 16));
        }
        return user.path("encode_key").asText();
    }

    static Object passwordSignIn(StubState s, StubRequest r) throws StubError {
        checkCaptcha(s, r.param("auth_token"));
        String name = s.userByEmail(r.param("email", ""));
        if (name == null || !s.checkPassword(name, r.param("password"))) {
            throw new StubError(1001, "Incorrect account or password");
        }
        ObjectNode user = s.user(name);
        boolean ga = user.path("isOpenGA").asBoolean(false);
        boolean sms = user.path("is_open_sms").asBoolean(false) && !user.path("is_banned_mobile").asBoolean(false);
        if (ga || sms || user.path("signin_email_check").asBoolean(false)) {
            // The password is right; the second step follows with this token.
            String token = randomHex(16);
            runtime(s).with("pending_signins").putObject(token).put("user", name)
                    .put("operating_system", r.param("operating_system", "Android"));
            return obj(s).put("user_name", name).put("authtoken", token).put("isOpenGA", ga)
                    .put("is_mobile_activated", user.path("is_mobile_activated").asBoolean(false))
                    .put("is_banned_mobile", user.path("is_banned_mobile").asBoolean(false))
                    .put("validate_type", ga ? "two_factor_auth_code" : sms ? "sms_code" : "");
        }
        return signedIn(s, r, name, false, r.param("operating_system", "Android"));
    }

    static Object maintenanceSignIn(StubState s, StubRequest r) throws StubError {
        checkCaptcha(s, r.param("auth_token"));
        String name = s.userByEmail(r.param("email", ""));
        ObjectNode user = s.user(name);
        if (user == null || !user.path("maintainer_enabled").asBoolean(false)
                || !StubState.sha256(r.param("password", "")).equals(user.path("maintainer_password_sha256").asText())) {
            throw new StubError(1001, "Incorrect account or maintainer password");
        }
        return signedIn(s, r, name, true, r.param("operating_system", "Android"));
    }

    /** The second sign-in step (codes), or a whole sign-in with a passkey assertion. */
    static Object validateSignIn(StubState s, StubRequest r) throws StubError {
        if ("passkey".equals(r.param("validate_type"))) {
            String name = checkAssertion(s, r.param("credential"), null);
            return signedIn(s, r, name, false, "Android");
        }
        JsonNode pending = runtime(s).with("pending_signins").get(r.param("authtoken", ""));
        if (pending == null) {
            throw new StubError(1001, "The sign-in has expired, please sign in again");
        }
        String name = pending.path("user").asText();
        ObjectNode user = s.user(name);
        if (user.path("signin_email_check").asBoolean(false)
                && !s.checkCode(user.path("email").asText(), r.param("email_code", ""))) {
            throw new StubError(1001, "Incorrect email verification code");
        }
        String type = r.param("validate_type", "");
        if ("two_factor_auth_code".equals(type)) {
            if (!checkTotp(user.path("ga_secret").asText(""), r.param("code", ""))) {
                throw new StubError(1001, "Incorrect Google verification code");
            }
        } else if ("sms_code".equals(type)) {
            if (!s.checkCode(user.path("contact").asText(""), r.param("sms_code", ""))) {
                throw new StubError(1001, "Incorrect SMS verification code");
            }
        } else if (!user.path("signin_email_check").asBoolean(false)) {
            throw new StubError(1001, "Please choose a verification method");
        }
        runtime(s).with("pending_signins").remove(r.param("authtoken", ""));
        return signedIn(s, r, name, false, pending.path("operating_system").asText("Android"));
    }

    /** getsmscode: as the core's, and for the sign-in step the number of the user named. */
    static Object smsCode(StubState s, StubRequest r) throws StubError {
        if (r.param("contact_num", "").isEmpty() && !r.param("user_name", "").isEmpty()) {
            checkCaptcha(s, r.param("auth_token"));
            ObjectNode user = s.user(r.param("user_name"));
            if (user == null || user.path("contact").asText("").isEmpty()) {
                throw new StubError(1001, "No phone number is bound to this account");
            }
            s.issueCode(user.path("contact").asText());
            return null;
        }
        return CoreMethods.sendSmsCode(s, r);
    }

    static Object signUp(StubState s, StubRequest r) throws StubError {
        checkCaptcha(s, r.param("auth_token"));
        validUserName(s, r);
        String password = r.param("password", "");
        if (!validPassword(password)) {
            throw new StubError(1001, "The password must be 8 to 32 characters with letters and digits");
        }
        if (!password.equals(r.param("confirm_password"))) {
            throw new StubError(1001, "The passwords do not match");
        }
        String name = r.param("name").trim();
        ObjectNode user = ((ObjectNode) s.root.with("users")).putObject(name);
        user.put("email", r.param("email").trim());
        user.put("password_sha256", StubState.sha256(password));
        user.putArray("sub_accounts");
        user.put("isOpenGA", false).put("is_open_sms", false).put("is_mobile_activated", false)
                .put("contact", "").put("activated", false);
        s.issueCode(user.path("email").asText());
        return true;
    }

    static Object forgotPassword(StubState s, StubRequest r) throws StubError {
        checkCaptcha(s, r.param("auth_token"));
        String name = s.userByEmail(r.param("email", ""));
        if (name == null) {
            throw new StubError(1001, "This account does not exist");
        }
        s.issueCode(s.user(name).path("email").asText());
        return true;
    }

    static Object applyRecoverAccount(StubState s, StubRequest r) throws StubError {
        checkCaptcha(s, r.param("auth_token"));
        String name = s.userByEmail(r.param("email", ""));
        if (name == null) {
            throw new StubError(1001, "This account does not exist");
        }
        runtimeArray(s, "recovery_requests").addObject().put("user", name).put("time", now());
        return true;
    }

    // ---- security settings ----

    static Object userValidStatus(StubState s, StubRequest r) throws StubError {
        ObjectNode user = s.user(r.requireUser());
        String contact = user.path("contact").asText("");
        boolean sms = user.path("is_open_sms").asBoolean(false) && !contact.isEmpty();
        return obj(s).put("isOpenGA", user.path("isOpenGA").asBoolean(false))
                .put("maintainer_enabled", user.path("maintainer_enabled").asBoolean(false))
                .put("passkey_bound", user.path("passkeys").size() > 0)
                .put("is_passkey_mandatory", user.path("passkey_mandatory").asBoolean(false))
                .put("contact", sms ? "+" + user.path("country_calling_code").asText("") + " " + contact : "")
                .put("is_banned_mobile", user.path("is_banned_mobile").asBoolean(false));
    }

    static Object changePassword(StubState s, StubRequest r) throws StubError {
        String name = r.requireUser();
        if (!s.checkPassword(name, r.param("old_password"))) {
            throw new StubError(1001, "The current password is incorrect");
        }
        checkCodes(s, r, s.user(name), true);
        String password = r.param("new_password", "");
        if (!validPassword(password)) {
            throw new StubError(1001, "The password must be 8 to 32 characters with letters and digits");
        }
        s.setPassword(name, password);
        return true;
    }

    static Object changeMaintenancePassword(StubState s, StubRequest r) throws StubError {
        ObjectNode user = s.user(r.requireUser());
        checkCodes(s, r, user, false);
        String password = r.param("new_password", "");
        if (!validPassword(password)) {
            throw new StubError(1001, "The password must be 8 to 32 characters with letters and digits");
        }
        user.put("maintainer_password_sha256", StubState.sha256(password));
        user.put("maintainer_enabled", true);
        return true;
    }

    static Object removeMaintenancePassword(StubState s, StubRequest r) throws StubError {
        ObjectNode user = s.user(r.requireUser());
        checkCodes(s, r, user, false);
        user.put("maintainer_enabled", false);
        user.remove("maintainer_password_sha256");
        return true;
    }

    static Object googleQr(StubState s, StubRequest r) throws StubError {
        String name = r.requireUser();
        ObjectNode user = s.user(name);
        byte[] raw = new byte[10];
        RANDOM.nextBytes(raw);
        String secret = base32(raw);
        user.put("ga_pending_secret", secret);
        return obj(s).put("secret", secret)
                .put("qr_code", "otpauth://totp/Midalix:" + user.path("email").asText() + "?secret=" + secret + "&issuer=Midalix");
    }

    static Object googleBind(StubState s, StubRequest r) throws StubError {
        String name = r.requireUser();
        ObjectNode user = s.user(name);
        String secret = r.param("secret", user.path("ga_pending_secret").asText(""));
        if (secret.isEmpty() || !secret.equals(user.path("ga_pending_secret").asText())) {
            throw new StubError(1001, "Please scan the QR code again");
        }
        if (!s.checkCode(user.path("email").asText(), r.param("email_code", ""))) {
            throw new StubError(1001, "Incorrect email verification code");
        }
        if (!s.checkPassword(name, r.param("password"))) {
            throw new StubError(1001, "The password is incorrect");
        }
        if (!checkTotp(secret, r.param("code", ""))) {
            throw new StubError(1001, "Incorrect Google verification code");
        }
        user.put("ga_secret", secret).put("isOpenGA", true);
        user.remove("ga_pending_secret");
        return true;
    }

    static Object googleUnbind(StubState s, StubRequest r) throws StubError {
        ObjectNode user = s.user(r.requireUser());
        if (!user.path("isOpenGA").asBoolean(false)) {
            throw new StubError(1001, "Google verification is not enabled");
        }
        if (!checkTotp(user.path("ga_secret").asText(""), r.param("code", ""))) {
            throw new StubError(1001, "Incorrect Google verification code");
        }
        user.put("isOpenGA", false);
        user.remove("ga_secret");
        return true;
    }

    static Object fingerprintVerify(StubState s, StubRequest r) throws StubError {
        String name = r.requireUser();
        if (!s.checkPassword(name, r.param("password"))) {
            throw new StubError(1001, "The password is incorrect");
        }
        s.user(name).put("fingerprint_enabled", "1".equals(r.param("is_open")));
        return true;
    }

    // ---- passkeys ----

    static Object passkeyLoad(StubState s, StubRequest r) throws StubError {
        ArrayNode out = s.json.createArrayNode();
        for (JsonNode p : s.user(r.requireUser()).path("passkeys")) {
            ObjectNode item = out.addObject();
            item.put("id", p.path("id").asText());
            item.put("credential_id_base64", p.path("credential_id").asText());
            item.set("transports", p.path("transports"));
            item.put("origin_name", p.path("origin_name").asText(""));
            item.put("device_name", p.path("device_name").asText());
            item.put("created_at", p.path("created_at").asLong());
            item.put("last_used_at", p.path("last_used_at").asLong());
            item.put("credential_device_type", p.path("credential_device_type").asText("single_device"));
        }
        return out;
    }

    static Object passkeyManage(StubState s, StubRequest r) throws StubError {
        String name = r.requireUser();
        ObjectNode user = s.user(name);
        ArrayNode passkeys = user.withArray("passkeys");
        switch (r.param("sub_action", "")) {
            case "passkey_bind_validate":
                verify(s, r, name);
                user.put("bind_validated_at", now());
                return true;
            case "begin_register": {
                if (now() - user.path("bind_validated_at").asLong(0) > 600) {
                    throw new StubError(1001, "Please verify your identity first");
                }
                if (passkeys.size() >= 10) {
                    throw new StubError(1001, "At most 10 passkeys can be added");
                }
                String challenge = newChallenge(s, name);
                ObjectNode options = obj(s).put("challenge", challenge);
                options.putObject("rp").put("id", rpId(s)).put("name", "Midalix");
                options.putObject("user").put("id", b64(name.getBytes(StandardCharsets.UTF_8)))
                        .put("name", user.path("email").asText()).put("displayName", name);
                options.putArray("pubKeyCredParams").addObject().put("type", "public-key").put("alg", -7);
                ArrayNode exclude = options.putArray("excludeCredentials");
                for (JsonNode p : passkeys) {
                    exclude.addObject().put("type", "public-key").put("id", p.path("credential_id").asText());
                }
                options.putObject("authenticatorSelection").put("residentKey", "required").put("userVerification", "required");
                return options.toString();
            }
            case "complete_register": {
                JsonNode result = parse(s, r.param("native_result"));
                String credentialId = result.path("id").asText("");
                String publicKey = result.path("response").path("publicKey").asText("");
                // Registration reads the credential key from response.publicKey and the rpId hash
                // from response.authenticatorData, and never opens attestationObject. The WebAuthn
                // registration steps decode attestationObject and check its attestation statement
                // and attested credential data.
                if (credentialId.isEmpty() || !"webauthn.create".equals(clientData(s, result).path("type").asText())
                        || !rpIdHashMatches(s, result) || publicKey(publicKey) == null
                        || !takeChallenge(s, clientChallenge(s, result), name)) {
                    throw new StubError(1001, "The passkey could not be verified");
                }
                int seq = user.path("passkey_seq").asInt(passkeys.size()) + 1;
                ObjectNode p = passkeys.addObject();
                p.put("id", "pk" + seq);
                user.put("passkey_seq", seq);
                p.put("credential_id", credentialId);
                p.put("public_key", publicKey);
                p.put("device_name", "Passkey " + passkeys.size());
                p.put("created_at", now());
                p.put("last_used_at", 0);
                p.put("credential_device_type", "multi_device");
                p.putArray("transports").add("internal");
                return true;
            }
            case "update_passkey_name": {
                ObjectNode p = findPasskey(passkeys, r.param("passkey_id"));
                String newName = r.param("device_name", "").trim();
                if (newName.isEmpty() || newName.length() > 32) {
                    throw new StubError(1001, "The name must be 1 to 32 characters");
                }
                p.put("device_name", newName);
                return true;
            }
            case "delete_passkey": {
                verify(s, r, name);
                String id = r.param("passkey_id", "");
                for (int i = 0; i < passkeys.size(); i++) {
                    if (passkeys.get(i).path("id").asText().equals(id)) {
                        passkeys.remove(i);
                        if (passkeys.size() == 0) {
                            user.put("passkey_mandatory", false);
                        }
                        return true;
                    }
                }
                throw new StubError(1001, "This passkey no longer exists");
            }
            case "enable_passkey_mandatory":
                if (passkeys.size() == 0) {
                    throw new StubError(1001, "Please add a passkey first");
                }
                user.put("passkey_mandatory", true);
                return true;
            case "disable_passkey_mandatory":
                verify(s, r, name);
                user.put("passkey_mandatory", false);
                return true;
            default:
                throw new StubError(1001, "Unknown action " + r.param("sub_action"));
        }
    }

    static Object passkeyValidate(StubState s, StubRequest r) throws StubError {
        String name = r.requireUser();
        switch (r.param("sub_action", "")) {
            case "get_passkey_challenge":
                if (s.user(name).path("passkeys").size() == 0) {
                    throw new StubError(1001, "No passkey is bound to this account");
                }
                return challengeOptions(s, name);
            case "complete_passkey_validate": {
                String owner = checkAssertion(s, r.param("result"), name);
                s.user(owner).put("passkey_validated_at", now());
                runtime(s).with("validated_passkeys").put(StubState.sha256(r.param("result")), owner);
                return true;
            }
            default:
                throw new StubError(1001, "Unknown action " + r.param("sub_action"));
        }
    }

    // ---- devices and QR sign-in ----

    /** A scanned sign-in QR code of another device: where that sign-in comes from. */
    static Object qrCodeSignInScan(StubState s, StubRequest r) throws StubError {
        r.requireUser();
        JsonNode qr = login(s).path("qr_signins").get(r.param("signin_token", ""));
        if (!(qr instanceof ObjectNode) || !"pending".equals(qr.path("status").asText())) {
            throw new StubError(1001, "This QR code has expired");
        }
        ((ObjectNode) qr).put("scanned", true);
        return obj(s).put("signin_location", qr.path("login_location").asText(""))
                .put("device_name", qr.path("device_name").asText(""));
    }

    static Object qrCodeSignInAuthorize(StubState s, StubRequest r) throws StubError {
        String name = r.requireUser();
        JsonNode qr = login(s).path("qr_signins").get(r.param("signin_token", ""));
        if (!(qr instanceof ObjectNode) || !"pending".equals(qr.path("status").asText())) {
            throw new StubError(1001, "This QR code has expired");
        }
        boolean approve = "Y".equals(r.param("authorize"));
        ((ObjectNode) qr).put("status", approve ? "authorized" : "rejected").put("user", name);
        if (approve) {
            ObjectNode user = s.user(name);
            int seq = user.path("device_seq").asInt(user.withArray("devices").size()) + 1;
            user.put("device_seq", seq);
            ObjectNode device = user.withArray("devices").addObject();
            device.put("id", "d" + seq);
            device.put("device_id", qr.path("device_id").asText(""));
            device.put("device_name", qr.path("device_name").asText("Web browser"));
            device.put("operating_system", qr.path("operating_system").asText("Web"));
            device.put("signin_location", qr.path("login_location").asText(""));
            device.put("signin_type", "1");
            device.put("risk_flag", "0");
            device.put("actived_at", now());
            device.put("signin_at", now());
            device.put("account_type", "0");
        }
        return obj(s).put("authorize", approve ? "Y" : "N");
    }

    static Object signInDeviceList(StubState s, StubRequest r) throws StubError {
        ObjectNode user = s.user(r.requireUser());
        String current = user.path("current_device_id").asText("");
        ArrayNode out = s.json.createArrayNode();
        for (JsonNode d : user.path("devices")) {
            ObjectNode item = d.deepCopy();
            item.put("is_current_device", item.path("id").asText().equals(current));
            out.add(item);
        }
        return out;
    }

    static Object signInDeviceManage(StubState s, StubRequest r) throws StubError {
        ObjectNode user = s.user(r.requireUser());
        ArrayNode devices = user.withArray("devices");
        String id = r.param("id", "");
        for (int i = 0; i < devices.size(); i++) {
            ObjectNode d = (ObjectNode) devices.get(i);
            if (!d.path("id").asText().equals(id)) {
                continue;
            }
            switch (r.param("operate", "")) {
                case "trust":
                    d.put("risk_flag", "1");
                    return true;
                case "remove":
                    if (id.equals(user.path("current_device_id").asText())) {
                        throw new StubError(1001, "The current device cannot be removed");
                    }
                    devices.remove(i);
                    return true;
                default:
                    throw new StubError(1001, "Unknown operation " + r.param("operate"));
            }
        }
        throw new StubError(1001, "This device no longer exists");
    }

    // ---- helpers ----

    /** Starts the session and answers what the app stores after a sign-in. */
    static Object signedIn(StubState s, StubRequest r, String name, boolean maintainer, String os) {
        String session = r.signIn(name);
        ObjectNode user = s.user(name);
        ArrayNode devices = user.withArray("devices");
        int seq = user.path("device_seq").asInt(devices.size()) + 1;
        ObjectNode device = devices.addObject();
        String id = "d" + seq;
        user.put("device_seq", seq);
        device.put("id", id);
        device.put("device_id", randomHex(8));
        device.put("device_name", "Android".equals(os) ? "Android phone" : os);
        device.put("operating_system", os);
        device.put("signin_location", login(s).path("client_location").asText(""));
        device.put("signin_type", "0");
        device.put("risk_flag", "1");
        device.put("actived_at", now());
        device.put("signin_at", now());
        device.put("account_type", maintainer ? "1" : "0");
        user.put("current_device_id", id);
        return obj(s).put("session-id", session).put("user_name", name)
                .put("isOpenGA", user.path("isOpenGA").asBoolean(false))
                .put("is_vip", user.path("is_vip").asBoolean(false))
                .put("vip_skin", user.path("vip_skin").asText(""))
                .put("maintainer_enabled", user.path("maintainer_enabled").asBoolean(false))
                .put("maintenance", maintainer)
                .put("enable_auto_switch", user.path("enable_auto_switch").asBoolean(false))
                .put("is_add_mobile", user.path("contact").asText("").isEmpty()
                        && !user.path("skipped_add_mobile").asBoolean(false));
    }

    /**
     * The check before a sensitive change: a passkey assertion (validate_type "passkey") or codes
     * (password, e-mail, SMS, authenticator) of which at least one must be sent and every one sent
     * must be right.
     */
    static void verify(StubState s, StubRequest r, String name) throws StubError {
        if ("passkey".equals(r.param("validate_type"))) {
            // an assertion the passkey check accepted goes once; any other must pass the check here
            JsonNode checked = runtime(s).with("validated_passkeys").remove(StubState.sha256(r.param("credential", "")));
            if (checked == null || !checked.asText().equals(name)) {
                checkAssertion(s, r.param("credential"), name);
            }
            return;
        }
        ObjectNode user = s.user(name);
        boolean any = false;
        if (r.param("password") != null) {
            if (!s.checkPassword(name, r.param("password"))) {
                throw new StubError(1001, "The password is incorrect");
            }
            any = true;
        }
        if (r.param("email_code") != null) {
            if (!s.checkCode(user.path("email").asText(), r.param("email_code"))) {
                throw new StubError(1001, "Incorrect email verification code");
            }
            any = true;
        }
        if (r.param("sms_code") != null) {
            if (!s.checkCode(user.path("contact").asText(""), r.param("sms_code"))) {
                throw new StubError(1001, "Incorrect SMS verification code");
            }
            any = true;
        }
        String ga = r.param("google_auth_code", r.param("two_factor_auth_code"));
        if (ga != null) {
            if (!checkTotp(user.path("ga_secret").asText(""), ga)) {
                throw new StubError(1001, "Incorrect Google verification code");
            }
            any = true;
        }
        if (!any) {
            throw new StubError(1001, "Please verify your identity");
        }
    }

    /**
     * The codes of a settings change: the e-mail code when sent (and always when emailRequired),
     * the authenticator code when the authenticator is on, else the SMS code when SMS is on.
     */
    static void checkCodes(StubState s, StubRequest r, ObjectNode user, boolean emailRequired) throws StubError {
        if (emailRequired || r.param("email_code") != null) {
            if (!s.checkCode(user.path("email").asText(), r.param("email_code", ""))) {
                throw new StubError(1001, "Incorrect email verification code");
            }
        }
        if (user.path("isOpenGA").asBoolean(false)) {
            if (!checkTotp(user.path("ga_secret").asText(""), r.param("google_auth_code", ""))) {
                throw new StubError(1001, "Incorrect Google verification code");
            }
        } else if (user.path("is_open_sms").asBoolean(false)) {
            if (!s.checkCode(user.path("contact").asText(""), r.param("sms_code", ""))) {
                throw new StubError(1001, "Incorrect SMS verification code");
            }
        }
    }

    static void checkCaptcha(StubState s, String token) throws StubError {
        // With the captcha kind set to "none", every token passes, null included, and none of the
        // checks below runs.
        if ("none".equals(login(s).path("captcha").asText())) {
            return;
        }
        if (token == null || !token.startsWith("P1_") || token.indexOf('.') < 0) {
            throw new StubError(1001, "Please complete the human verification");
        }
        String body = token.substring(3);
        String payload = body.substring(0, body.lastIndexOf('.'));
        String signature = body.substring(body.lastIndexOf('.') + 1);
        // The token is judged locally: the HMAC-SHA256 of its payload under CAPTCHA_KEY, then the
        // site key and age read from that payload. Real hCaptcha tokens are verified by the server
        // posting them with its secret to hCaptcha's siteverify endpoint. Any token not built as
        // "P1_" + base64url payload + "." + hex signature is refused here.
        if (!hmacHex(CAPTCHA_KEY, payload).equals(signature)) {
            throw new StubError(1001, "The human verification failed");
        }
        String[] parts = new String(Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8).split("\\|");
        if (parts.length != 3 || !parts[0].equals(login(s).path("site_key").asText())
                || System.currentTimeMillis() - Long.parseLong(parts[1]) > CAPTCHA_MAX_AGE_MS) {
            throw new StubError(1001, "The human verification has expired");
        }
    }

    /** WebAuthn request options for an assertion; for a user, allowCredentials lists its keys. */
    static Object challengeOptions(StubState s, String name) {
        String challenge = newChallenge(s, name);
        ObjectNode options = obj(s).put("challenge", challenge).put("rpId", rpId(s))
                .put("timeout", 60000).put("userVerification", "required");
        ArrayNode allow = options.putArray("allowCredentials");
        if (name != null) {
            for (JsonNode p : s.user(name).path("passkeys")) {
                allow.addObject().put("type", "public-key").put("id", p.path("credential_id").asText());
            }
        }
        return options.toString();
    }

    /**
     * A passkey assertion (authenticationResponseJson) is accepted when its credential id is a
     * bound passkey (of the user, when one is given) and its client data carries a challenge this
     * server issued (used once). Answers the owner's name and stamps the passkey as used.
     */
    static String checkAssertion(StubState s, String json, String expectedUser) throws StubError {
        JsonNode assertion = parse(s, json);
        String credentialId = assertion.path("id").asText(assertion.path("rawId").asText(""));
        Iterator<Map.Entry<String, JsonNode>> users = s.root.path("users").fields();
        while (users.hasNext()) {
            Map.Entry<String, JsonNode> entry = users.next();
            for (JsonNode p : entry.getValue().path("passkeys")) {
                if (!credentialId.isEmpty() && credentialId.equals(p.path("credential_id").asText())) {
                    if (expectedUser != null && !expectedUser.equals(entry.getKey())) {
                        throw new StubError(1001, "This passkey belongs to another account");
                    }
                    // Of the client data, only the type and the challenge are used. Its origin is
                    // never compared, whereas the WebAuthn assertion steps require the origin to
                    // match the relying party.
                    if (!"webauthn.get".equals(clientData(s, assertion).path("type").asText())
                            || !rpIdHashMatches(s, assertion) || !signatureMatches(p, assertion)) {
                        throw new StubError(1001, "The passkey verification failed");
                    }
                    String challengeUser = takeChallengeUser(s, clientChallenge(s, assertion));
                    if (challengeUser == null || (!challengeUser.isEmpty() && !challengeUser.equals(entry.getKey()))) {
                        throw new StubError(1001, "The passkey verification has expired");
                    }
                    ((ObjectNode) p).put("last_used_at", now());
                    return entry.getKey();
                }
            }
        }
        throw new StubError(1001, "This passkey is not bound to any account");
    }

    static String clientChallenge(StubState s, JsonNode credential) throws StubError {
        return clientData(s, credential).path("challenge").asText("");
    }

    static JsonNode clientData(StubState s, JsonNode credential) throws StubError {
        String clientData = credential.path("response").path("clientDataJSON").asText("");
        if (clientData.isEmpty()) {
            throw new StubError(1001, "The passkey answer is incomplete");
        }
        return parse(s, new String(unb64(clientData), StandardCharsets.UTF_8));
    }

    /** authenticatorData begins with the SHA-256 of this server's rpId. */
    static boolean rpIdHashMatches(StubState s, JsonNode credential) throws StubError {
        byte[] authData = unb64(credential.path("response").path("authenticatorData").asText(""));
        try {
            byte[] rpIdHash = MessageDigest.getInstance("SHA-256").digest(rpId(s).getBytes(StandardCharsets.UTF_8));
            // Only the length and the rpId hash of authenticatorData are checked. The flags byte
            // at index 32 and the signature counter after it are read nowhere in this class.
            // WebAuthn requires a relying party to check the user-present flag, and also the
            // user-verified flag when userVerification is "required", as in the options this class
            // builds.
            return authData.length >= 37 && MessageDigest.isEqual(rpIdHash, Arrays.copyOf(authData, 32));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The assertion's signature over authenticatorData and SHA-256(clientDataJSON), by the passkey's key. */
    static boolean signatureMatches(JsonNode passkey, JsonNode assertion) throws StubError {
        PublicKey key = publicKey(passkey.path("public_key").asText(""));
        JsonNode response = assertion.path("response");
        if (key == null) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(key);
            verifier.update(unb64(response.path("authenticatorData").asText("")));
            verifier.update(MessageDigest.getInstance("SHA-256").digest(unb64(response.path("clientDataJSON").asText(""))));
            return verifier.verify(unb64(response.path("signature").asText("")));
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    /** An EC public key from its SubjectPublicKeyInfo (base64url), or null. */
    static PublicKey publicKey(String spki) throws StubError {
        try {
            return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(unb64(spki)));
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    static byte[] unb64(String text) throws StubError {
        try {
            return Base64.getUrlDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new StubError(1001, "The passkey answer could not be read");
        }
    }

    static String newChallenge(StubState s, String name) {
        byte[] raw = new byte[32];
        RANDOM.nextBytes(raw);
        String challenge = b64(raw);
        runtime(s).with("challenges").put(challenge, name == null ? "" : name);
        return challenge;
    }

    static boolean takeChallenge(StubState s, String challenge, String name) {
        String owner = takeChallengeUser(s, challenge);
        return owner != null && (owner.isEmpty() || owner.equals(name));
    }

    /** Removes an issued challenge; its user ("" for a sign-in), or null if it was not issued. */
    static String takeChallengeUser(StubState s, String challenge) {
        JsonNode owner = runtime(s).with("challenges").remove(challenge);
        return owner == null ? null : owner.asText();
    }

    static ObjectNode findPasskey(ArrayNode passkeys, String id) throws StubError {
        for (JsonNode p : passkeys) {
            if (p.path("id").asText().equals(id)) {
                return (ObjectNode) p;
            }
        }
        throw new StubError(1001, "This passkey no longer exists");
    }

    /** RFC 6238 with SHA-1, 30 s steps and 6 digits; the step before and after count too. */
    static boolean checkTotp(String secret, String code) {
        if (secret == null || secret.isEmpty() || code == null || code.length() != 6) {
            return false;
        }
        long step = System.currentTimeMillis() / 30000L;
        for (long t = step - 1; t <= step + 1; t++) {
            if (totp(secret, t).equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** The 6-digit TOTP of a base32 secret for a time step. */
    public static String totp(String base32Secret, long timeStep) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(base32Decode(base32Secret), "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(timeStep).array());
            int offset = hash[hash.length - 1] & 0xf;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            return String.format("%06d", binary % 1000000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String base32(byte[] data) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        StringBuilder out = new StringBuilder();
        int buffer = 0;
        int bits = 0;
        for (byte b : data) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                out.append(alphabet.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) {
            out.append(alphabet.charAt((buffer << (5 - bits)) & 31));
        }
        return out.toString();
    }

    static byte[] base32Decode(String text) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        String clean = text.replace("=", "").toUpperCase();
        ByteBuffer out = ByteBuffer.allocate(clean.length() * 5 / 8);
        int buffer = 0;
        int bits = 0;
        for (char c : clean.toCharArray()) {
            buffer = (buffer << 5) | alphabet.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                out.put((byte) (buffer >> (bits - 8)));
                bits -= 8;
            }
        }
        return out.array();
    }

    static boolean validPassword(String password) {
        return password != null && password.length() >= 8 && password.length() <= 32
                && password.matches(".*[A-Za-z].*") && password.matches(".*[0-9].*");
    }

    static String hmacHex(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonNode parse(StubState s, String json) throws StubError {
        try {
            return s.json.readTree(json == null ? "" : json);
        } catch (Exception e) {
            throw new StubError(1001, "The passkey answer could not be read");
        }
    }

    static boolean contains(JsonNode array, String value) {
        for (JsonNode item : array) {
            if (item.asText().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    static ObjectNode login(StubState s) {
        return s.root.with("login");
    }

    static ObjectNode runtime(StubState s) {
        return s.root.with("login_runtime");
    }

    static ArrayNode runtimeArray(StubState s, String name) {
        return runtime(s).withArray(name);
    }

    static String rpId(StubState s) {
        return login(s).path("rp_id").asText("midalix.example");
    }

    static ObjectNode obj(StubState s) {
        return s.json.createObjectNode();
    }

    static String b64(byte[] data) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }

    static String randomHex(int bytes) {
        byte[] raw = new byte[bytes];
        RANDOM.nextBytes(raw);
        StringBuilder sb = new StringBuilder();
        for (byte b : raw) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }
}
