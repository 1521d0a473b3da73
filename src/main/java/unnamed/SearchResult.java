/*
 * Public holder of a found user's uid and mobile number.
 */
package unnamed;

/**
 * The user a keyword search found.
 */
public final class SearchResult {
    public long uid;
    public String mobile;
}
