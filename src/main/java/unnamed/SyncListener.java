/*
 * Callback interface that receives a batch of custom sync messages as one list.
 */
package unnamed;

import java.util.List;

public interface SyncListener {

    void onReceived(List<CustomSyncMessage> messages);
}
