/*
 * Posted by ProfilesByUidsRequest.onError, so the error code and message reach the task's listener
 * on MainHandler's thread; the listener is checked for null before posting.
 */
package unnamed;

final class ProfilesErrorRunnable implements Runnable {
    private final String code;
    private final String message;
    private final ProfilesByUidsRequest request;

    ProfilesErrorRunnable(ProfilesByUidsRequest profilesByUidsRequest, String code, String message) {
        this.request = profilesByUidsRequest;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        this.request.task.listener.onException(this.code, this.message);
    }
}
