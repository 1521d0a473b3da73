/*
 * Static pass-throughs to the agent getter and setter on LWP.
 */
package com.selrovel.protocol.android;

import com.selrovel.protocol.android.agent.Agent;

public class LWPHelper {

    public static Agent getAgent() {

        return LWP.getAgent();
    }

    public static void setAgent(Agent agent) {

        LWP.setAgent(agent);
    }

}
