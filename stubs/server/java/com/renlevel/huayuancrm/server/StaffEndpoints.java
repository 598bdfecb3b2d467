/*
 * Part of the replacement for the app's server (see ReplacementServer): the endpoints of staff management.
 */
package com.renlevel.huayuancrm.server;

public class StaffEndpoints implements ReplacementServer.Area {

    private final ReplacementServer server;

    StaffEndpoints(ReplacementServer server) {
        this.server = server;
    }

    @Override
    public synchronized void reset() {
    }
}
