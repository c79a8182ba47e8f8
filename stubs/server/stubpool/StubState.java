package stubpool;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stub server's in-memory state: root is the deep merge of stubs/data/*.json and every
 * method may change it (changes last as long as the server runs). Besides the data it keeps the
 * sessions of signed-in users and the verification codes it has issued.
 *
 * Seeded users live in root.users.{name}: "email", "password_sha256" (hex SHA-256 of the
 * password), "sub_accounts" (their mining accounts; the first is the default) and profile flags.
 */
public final class StubState {
    public final ObjectMapper json = new ObjectMapper();
    public final ObjectNode root;

    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public StubState(ObjectNode root) {
        this.root = root;
    }

    /** root.users[name], or null for an unknown user. */
    public ObjectNode user(String name) {
        if (name == null) {
            return null;
        }
        JsonNode user = root.path("users").get(name);
        return user instanceof ObjectNode ? (ObjectNode) user : null;
    }

    /** The name of the user with this email (case ignored) or with this name; null if none. */
    public String userByEmail(String email) {
        if (email == null) {
            return null;
        }
        Iterator<Map.Entry<String, JsonNode>> it = root.path("users").fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> entry = it.next();
            if (email.equalsIgnoreCase(entry.getValue().path("email").asText()) || email.equals(entry.getKey())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** The signed-in user's profile (root.users.NAME), or the "session expired" error (10003). */
    public ObjectNode signedInUser(StubRequest r) throws StubError {
        ObjectNode user = user(r.requireUser());
        if (user == null) {
            throw new StubError(10003, "session expired");
        }
        return user;
    }

    /** Whether the array holds the text value (exact match). */
    public static boolean contains(JsonNode array, String value) {
        for (JsonNode n : array) {
            if (n.asText().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The trimmed, non-empty items of a comma-separated list. */
    public static List<String> commaList(String value) {
        List<String> out = new ArrayList<>();
        for (String part : value.split(",")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    /** Whether the password matches the user's stored hash. */
    public boolean checkPassword(String userName, String password) {
        ObjectNode user = user(userName);
        return user != null && password != null
                && sha256(password).equals(user.path("password_sha256").asText());
    }

    /** Stores a new password for the user (as its hash). */
    public void setPassword(String userName, String password) {
        user(userName).put("password_sha256", sha256(password));
    }

    public static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Issues a new 6-digit code for the target (an email, a phone number, a user) and keeps it. */
    public String issueCode(String target) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(target, code);
        return code;
    }

    /** Whether code is the last one issued for the target. */
    public boolean checkCode(String target, String code) {
        return target != null && code != null && code.equals(codes.get(target));
    }

    /** The last code issued for the target (what the user would read in the mail or SMS). */
    public String lastCode(String target) {
        return codes.get(target);
    }

    String newSession(String userName) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        sessions.put(token.toString(), userName);
        return token.toString();
    }

    String sessionUser(String token) {
        return sessions.get(token);
    }

    void endSession(String token) {
        sessions.remove(token);
    }
}
