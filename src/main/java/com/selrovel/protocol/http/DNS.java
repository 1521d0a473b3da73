/*
 * Maps a host name to a list of addresses, so the client can plug in its own resolution.
 */
package com.selrovel.protocol.http;

import java.net.InetAddress;
import java.util.List;

/**
 * Resolves host names for the HTTP requests of the protocol client.
 */
public interface DNS {

    List<InetAddress> lookup(String host);
}
