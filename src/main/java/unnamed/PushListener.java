/*
 * Callback that receives a batch of PushEvent objects in one call.
 */
package unnamed;

import java.util.List;

public interface PushListener {

    void onReceived(List<PushEvent> events);
}
