/*
 * Part of the replacement for the app's server (see ReplacementServer): the endpoints of the home tab, browsing lists and search.
 */
package com.renlevel.huayuancrm.server;

public class HomeEndpoints implements ReplacementServer.Area {

    private final ReplacementServer server;

    HomeEndpoints(ReplacementServer server) {
        this.server = server;
    }

    @Override
    public synchronized void reset() {
    }
}
