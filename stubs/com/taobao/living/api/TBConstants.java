/*
 * Stand-in for the live push SDK's constants: the network states that the push engine reports.
 */
package com.taobao.living.api;

public final class TBConstants {

    private TBConstants() {
    }

    public enum TBLiveStreamNetworkStauts {
        TBLiveStreamNetworkNormal,
        TBLiveStreamNetworkWorse,
        TBLiveStreamNetworkDisconnected
    }
}
