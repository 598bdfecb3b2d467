/*
 * Part of the replacement for the app's server (see ReplacementServer): the endpoints of the product page, cart, checkout, payment, orders and group buying.
 */
package com.renlevel.huayuancrm.server;

public class ShoppingEndpoints implements ReplacementServer.Area {

    private final ReplacementServer server;

    ShoppingEndpoints(ReplacementServer server) {
        this.server = server;
    }

    @Override
    public synchronized void reset() {
    }
}
