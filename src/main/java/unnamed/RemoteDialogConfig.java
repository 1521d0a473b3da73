/*
 * Parses the detail once, in the constructor. Any exception from parsing, a null detail included,
 * falls back to an empty object, so every field is then null.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A dialog the server asks for with an error: its detail JSON holds "title", "message", "confirm"
 * and "cancel". Detail that is missing or not JSON gives a config without a message.
 */
public class RemoteDialogConfig {
    public final String title;
    public final String message;
    public final String confirm;
    public final String cancel;

    public RemoteDialogConfig(String detail) {
        JSONObject json;
        try {
            json = new JSONObject(detail);
        } catch (Exception e) {
            json = new JSONObject();
        }
        // With a null fallback, an absent key stays null rather than becoming an empty string.
        title = json.optString("title", null);
        message = json.optString("message", null);
        confirm = json.optString("confirm", null);
        cancel = json.optString("cancel", null);
    }
}
