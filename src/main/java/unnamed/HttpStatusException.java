/*
 * An IOException that carries an HTTP status code. Constructors given no code store -1 (UNKNOWN),
 * and the code-only constructor builds the message from a fixed prefix and the code.
 */
package unnamed;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    private static final long serialVersionUID = 1L;
    /**
     * Fixed at construction.
     */
    private final int statusCode;
    public static final int UNKNOWN = -1;

    public HttpStatusException(int code) {
        this(Helpers.joinNumber(code, "Http request failed with status code: "), code);
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public HttpStatusException(String message) {
        this(message, -1);
    }

    public HttpStatusException(String message, int code) {
        this(message, code, null);
    }

    public HttpStatusException(String message, int code, Throwable cause) {
        super(message, cause);
        this.statusCode = code;
    }
}
