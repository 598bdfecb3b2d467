/*
 * Part of the replacement for the app's server (see ReplacementServer): the endpoints of messages, notices and chat.
 */
package com.renlevel.huayuancrm.server;

public class MessageEndpoints implements ReplacementServer.Area {

    private final ReplacementServer server;

    MessageEndpoints(ReplacementServer server) {
        this.server = server;
    }

    @Override
    public synchronized void reset() {
    }
}
