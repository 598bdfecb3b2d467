/*
 * Part of the replacement for the app's server (see ReplacementServer): the endpoints of the my tab, settings, profile, follows, collections, addresses and points.
 */
package com.renlevel.huayuancrm.server;

public class MineEndpoints implements ReplacementServer.Area {

    private final ReplacementServer server;

    MineEndpoints(ReplacementServer server) {
        this.server = server;
    }

    @Override
    public synchronized void reset() {
    }
}
