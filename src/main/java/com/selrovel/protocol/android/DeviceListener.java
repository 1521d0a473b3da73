/*
 * Device hooks: an open check, token-required and token-invalid notices, and the OK or
 * SERVER_ERROR auth outcome.
 */
package com.selrovel.protocol.android;

public interface DeviceListener {

    boolean deviceIsOpen();

    void deviceTokenRequired();

    void deviceTokenInvalid();

    void deviceAuthResult(DeviceAuthResult authResult);

    enum DeviceAuthResult {
        OK, SERVER_ERROR
    }

}
