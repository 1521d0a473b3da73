package unnamed;

/**
 * Stand-in for the push SDK's HTTP response type: the status code of a Request's answer.
 */
public class Response {

    public final int code;

    public Response(int code) {
        this.code = code;
    }
}
