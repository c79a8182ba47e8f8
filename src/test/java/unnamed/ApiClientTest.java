package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.http.JsonObjectCallBack;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** ApiClient against the stub pool server: answers reach the callbacks, sessions are checked. */
public class ApiClientTest extends StubServerTest {
    private JSONObject success;
    private int errorCode;
    private String errorMessage;

    private final JsonObjectCallBack callBack = new JsonObjectCallBack() {
        @Override
        public void onError(int code, String message) {
            errorCode = code;
            errorMessage = message;
        }

        @Override
        public void onSuccess2(JSONObject response) {
            success = response;
        }
    };

    @Test
    public void answerReachesTheCallbackParsed() {
        ApiClient.request(RuntimeEnvironment.getApplication(), "currencyiconlist", null, callBack);
        awaitAnswers();

        assertNotNull(success);
        JSONArray icons = success.optJSONArray("result");
        assertEquals(3, icons.length());
        assertEquals("ltc", icons.optJSONObject(1).optString("code"));
    }

    @Test
    public void sessionIsCheckedAndErrorsReachOnError() {
        ApiClient.request(RuntimeEnvironment.getApplication(), "user", null, callBack);
        awaitAnswers();
        assertEquals(10003, errorCode);
        assertEquals("session expired", errorMessage);

        signIn("alice");
        ApiClient.request(RuntimeEnvironment.getApplication(), "user", null, callBack);
        awaitAnswers();
        assertEquals("alice", success.optJSONObject("result").optString("user_name"));
        assertEquals("alice@example.com", success.optJSONObject("result").optString("email"));
    }

    @Test
    public void stubChecksPasswordsAgainstTheSeed() {
        assertEquals(true, stub.state().checkPassword("alice", "Passw0rd!"));
        assertEquals(false, stub.state().checkPassword("alice", "passw0rd!"));
        assertEquals("bob", stub.state().userByEmail("BOB@example.com"));
    }
}
