/*
 * Part of the replacement for the app's server (see ReplacementServer): the endpoints of headlines, posters, videos, dynamics and comments.
 */
package com.renlevel.huayuancrm.server;

public class ContentEndpoints implements ReplacementServer.Area {

    private final ReplacementServer server;

    ContentEndpoints(ReplacementServer server) {
        this.server = server;
    }

    @Override
    public synchronized void reset() {
    }
}
