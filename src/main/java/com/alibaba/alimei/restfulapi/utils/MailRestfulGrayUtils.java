/*
 * Holds two process-wide on/off switches that the REST layer reads. Both start false and change
 * only through their setters.
 */
package com.alibaba.alimei.restfulapi.utils;

/**
 * Gray switches of the REST layer, off until the app's configuration turns them on.
 */
public final class MailRestfulGrayUtils {

    /**
     * volatile, so a value set by the configuration on one thread is seen by readers on other
     * threads without locking.
     */
    private static volatile boolean sEvictOKHttpConnection;

    private static volatile boolean sToastForbidDownloadAttachment;

    private MailRestfulGrayUtils() {
    }

    /**
     * On: a timed-out gateway call also drops the client's open connections to its host.
     */
    public static boolean isEvicOKHttpConnection() {
        // Callers read this on each gateway timeout, so turning the switch on or off affects the
        // next timeout.
        return sEvictOKHttpConnection;
    }

    public static void setEvicOKHttpConnection(boolean enabled) {
        sEvictOKHttpConnection = enabled;
    }

    /**
     * On: a 435 reply to an attachment download reports the server's message.
     */
    public static boolean isToastForbidDownloadAttachmentEnabled() {
        return sToastForbidDownloadAttachment;
    }

    public static void setToastForbidDownloadAttachmentEnabled(boolean enabled) {
        sToastForbidDownloadAttachment = enabled;
    }
}
