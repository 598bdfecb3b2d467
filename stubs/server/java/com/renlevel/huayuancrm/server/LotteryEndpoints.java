/*
 * Part of the replacement for the app's server (see ReplacementServer): the endpoints of lottery tickets, the culture festival, park bills and shop numbers.
 */
package com.renlevel.huayuancrm.server;

public class LotteryEndpoints implements ReplacementServer.Area {

    private final ReplacementServer server;

    LotteryEndpoints(ReplacementServer server) {
        this.server = server;
    }

    @Override
    public synchronized void reset() {
    }
}
