/*
 * Part of the replacement for the app's server (see ReplacementServer): the endpoints of shop registration, the merchant tab, enterprise, website, card and visitors.
 */
package com.renlevel.huayuancrm.server;

public class MerchantEndpoints implements ReplacementServer.Area {

    private final ReplacementServer server;

    MerchantEndpoints(ReplacementServer server) {
        this.server = server;
    }

    @Override
    public synchronized void reset() {
    }
}
