package unnamed;

import java.io.Serializable;

/**
 * The upload protocol settings that go with a file-service request.
 */
public class UploadProtocolConfig implements Serializable {
}
