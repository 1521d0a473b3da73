/*
 * Request holder that carries only the keyword of a smart-work query.
 */
package unnamed;

public class SmartWorkRequest {
    public String keyword;
}
