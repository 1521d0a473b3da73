// Stand-in for the HTTPDNS SDK's record type: A for IPv4, AAAA for IPv6 addresses.
package com.android.dns.rpc;

public enum QueryType {
    A,
    AAAA
}
