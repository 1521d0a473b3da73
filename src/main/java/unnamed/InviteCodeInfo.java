/*
 * Public mutable fields with no checks; expires is a boxed Long, so it may be null.
 */
package unnamed;

/** A group's invite code and links. */
public final class InviteCodeInfo {
    public String code;
    public Long expires;
    public String shortLink;
    public String originLink;
}
