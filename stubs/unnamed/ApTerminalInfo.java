package unnamed;

/**
 * Stand-in model of the smart-device server: an org's access-point terminals as seen for a user.
 */
public class ApTerminalInfo {
    public int terminalCount;
    public boolean existAp;
}
