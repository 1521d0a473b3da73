/*
 * Plain holder of a timing gate's flag and the message to show when the gate is closed; it has no
 * logic of its own.
 */
package unnamed;

/**
 * A live's timing gate: whether its task may run now, and the message to show when not.
 */
public final class LiveTimer {
    public boolean enabled;
    public String message;
}
