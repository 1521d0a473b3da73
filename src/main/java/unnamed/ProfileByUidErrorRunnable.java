/*
 * Posted by ProfileByUidRequest.onError, so the task's listener gets the error code and message on
 * MainHandler's thread; the listener is checked for null before posting.
 */
package unnamed;

final class ProfileByUidErrorRunnable implements Runnable {
    private final String code;
    private final String message;
    private final ProfileByUidRequest request;

    ProfileByUidErrorRunnable(ProfileByUidRequest profileByUidRequest, String code, String message) {
        this.request = profileByUidRequest;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        this.request.task.listener.onException(this.code, this.message);
    }
}
