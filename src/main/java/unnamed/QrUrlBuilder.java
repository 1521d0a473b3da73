package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Qr url builder tool
 */
public final class QrUrlBuilder {

  public static String buildUrl(String loginToken) {
    return buildUrl(loginToken, null);
  }

  /**
   * The token is the path of the QR service's URL. A non-null map is modified: "_r"
   * gets the current time, so every URL differs.
   */
  public static String buildUrl(
      String loginToken, final HashMap<String, Object> paramsMap) {

    final String HTTPS_QR = "https://qr.service.example/";
    String query = HTTPS_QR;
    query += loginToken;

    if (paramsMap != null) {
      paramsMap.put("_r", String.valueOf(System.currentTimeMillis()));
      // Entries follow HashMap order, so parameter order varies. Entries with a null key or value
      // are skipped, and text is appended without encoding.
      for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
        Object key = entry.getKey();
        Object value = entry.getValue();
        if (value != null && key != null) {
          if (!query.contains("?")) {
            query += "?" + key.toString() + "=" + value.toString();
          } else {
            query += "&" + key.toString() + "=" + value.toString();
          }
        }
      }
    }

    return query;
  }
}
