/*
 * A single-method source of an Extension, which lets a caller fetch the extension when it needs it
 * instead of holding it.
 */
package com.selrovel.protocol.android;

public interface ExtensionProvider {

    Extension getExtension();
}
