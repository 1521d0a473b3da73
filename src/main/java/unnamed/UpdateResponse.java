/*
 * No methods, so unset fields stay null or 0.
 */
package unnamed;

/**
 * The update server's answer: where the new package is, its MD5 and its size.
 */
public class UpdateResponse {

    public String downloadUrl;
    public String md5;
    public long fileSize;
}
