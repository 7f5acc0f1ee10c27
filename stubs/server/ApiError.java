// Part of the replacement server (stubs/server): a failed request. It stands in for the backend's
// error replies: the envelope carries this code (never 200) and the message, which the app shows
// (com.vellavo.sx.http.ResponseUnwrapper throws ApiException(message, code, error_code ?: code)).
package server;

public final class ApiError extends RuntimeException {

    /** Bad or missing parameters, a wrong code, a rule the request breaks. */
    public static final int BAD_REQUEST = 400;
    /** No valid token: not signed in, or the session is gone. */
    public static final int UNAUTHORIZED = 401;
    /** The account may not do this (e.g. banned). */
    public static final int FORBIDDEN = 403;
    /** No such user or object. */
    public static final int NOT_FOUND = 404;

    final int code;
    /** The envelope's error_code, when the app reacts to one (e.g. 10014, too few coins); else 0. */
    final int errorCode;

    public ApiError(int code, String message) {
        this(code, message, 0);
    }

    public ApiError(int code, String message, int errorCode) {
        super(message);
        this.code = code;
        this.errorCode = errorCode;
    }
}
