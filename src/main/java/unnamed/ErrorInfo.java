/*
 * Carries an engine failure as four public strings. The factory fills only code and message, and
 * describe renders the object for logs.
 */
package unnamed;

/**
 * A failure reported by the conference engine: its code and message, the tips to show the user
 * and the server's detail (a JSON text for remote-configured dialogs).
 */
public class ErrorInfo {
    public String code;
    public String message;
    public String tips;
    public String detail;

    public static ErrorInfo of(String code, String message) {
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.code = code;
        errorInfo.message = message;
        return errorInfo;
    }

    public static String describe(ErrorInfo errorInfo) {
        // A null object gives the text "null". Otherwise code "-1" and message "x" give "code=-1,
        // msg=x", and tips and detail are left out.
        return errorInfo == null ? "null" : StringUtils.concat("code=", errorInfo.code, ", msg=", errorInfo.message);
    }
}
