package stubpool;

import java.util.Collections;
import java.util.Map;

/**
 * One call of a stub method: its name (the form field "action"), the other form fields, and the
 * signed-in user of the session the request carries (cookie "session" or header "session-id").
 */
public final class StubRequest {
    private final String method;
    private final Map<String, String> params;
    private final StubState state;
    private final String session;
    private String user;
    String newSession;

    StubRequest(String method, Map<String, String> params, String session, StubState state) {
        this.method = method;
        this.params = params;
        this.session = session;
        this.user = session == null ? null : state.sessionUser(session);
        this.state = state;
    }

    public String method() {
        return method;
    }

    /** The field's value, null when the request did not send it. */
    public String param(String name) {
        return params.get(name);
    }

    /** The field's value, dflt when it is missing or empty. */
    public String param(String name, String dflt) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? dflt : value;
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    /** The signed-in user's name (a key of root.users), null without a valid session. */
    public String user() {
        return user;
    }

    /** The signed-in user, or the app's "session expired" error (10003). */
    public String requireUser() throws StubError {
        if (user == null) {
            throw new StubError(10003, "session expired");
        }
        return user;
    }

    /**
     * Starts a session for the user (a sign-in that succeeded): the answer sets the cookie
     * "session" and the returned id is what the app keeps as its session id ("session-id").
     */
    public String signIn(String userName) {
        newSession = state.newSession(userName);
        user = userName;
        return newSession;
    }

    /** Ends the session this request came with (sign-out). */
    public void signOut() {
        if (session != null) {
            state.endSession(session);
        }
        user = null;
    }
}
