package unnamed;

/**
 * Stand-in for the push SDK's HTTP request type, seen only as a value that its network layer
 * turns into a Response.
 */
public class Request {

    public final String url;

    public Request(String url) {
        this.url = url;
    }
}
