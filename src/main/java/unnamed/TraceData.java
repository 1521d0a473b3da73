/*
 * Plain holder of four strings; traceId stays null until something assigns it.
 */
package unnamed;

/**
 * What a trace is subscribed under: its module, sub-module and business type, and its id once made.
 */
public class TraceData {
    public String module;
    public String subModule;
    public String bizType;
    public String traceId;
}
