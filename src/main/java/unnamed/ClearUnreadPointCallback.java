/*
 * A fire-and-forget RPC callback: with no caller callback, the base class drops both successes and
 * failures, and convertDo always yields null.
 */
package unnamed;

public final class ClearUnreadPointCallback extends ConvertingCallback<Void, Void> {
	final ConversationRpc conversationRpc;

	/**
	 * Hands a null callback to the base class, so no caller callback is attached.
	 */
	public ClearUnreadPointCallback(ConversationRpc conversationRpc) {
		super(null);
		this.conversationRpc = conversationRpc;
	}

	public Void convertDo(Void result) {
		return null;
	}
}
