package stubpool;

/**
 * An error answer: {"code": code, "message": message}. The app treats 10003 as an expired session,
 * 1001 as a message to show, other codes as its numbered error texts.
 */
public class StubError extends Exception {
    public final int code;

    public StubError(int code, String message) {
        super(message);
        this.code = code;
    }
}
