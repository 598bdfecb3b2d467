/*
 * Part of the replacement for the app's server (see ReplacementServer): the endpoints of live rooms, my lives and my videos.
 */
package com.renlevel.huayuancrm.server;

public class LiveEndpoints implements ReplacementServer.Area {

    private final ReplacementServer server;

    LiveEndpoints(ReplacementServer server) {
        this.server = server;
    }

    @Override
    public synchronized void reset() {
    }
}
