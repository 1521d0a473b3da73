package unnamed;

public final class ConversationRpc$28 extends ConvertingCallback<Void, Void> {
	final ConversationRpc conversationRpc; // synthetic field

	/**
	 * Hands a null callback to the base class, so no caller callback is attached.
	 */
	public ConversationRpc$28(ConversationRpc conversationRpc) {
		super(null);
		this.conversationRpc = conversationRpc;
	}

	public Void convertDo(Void id) {
		return null;
	}
} // end final synthetic class
