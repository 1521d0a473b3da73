package unnamed;

/**
 * The calendar's remote side: its RPC callbacks ({@link CalendarRpcCallback}) and result adapters
 * ({@link CalendarResultAdapter}) belong to it. The services themselves are found in
 * {@link RpcServiceHolder}.
 */
public class CalendarRemoteApi {
}
