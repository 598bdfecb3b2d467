/*
 * Part of the replacement for the app's server (see ReplacementServer): the endpoints of goods and
 * category management and the supplier's shop pages. Goods are kept as goodsSave stores them: the
 * request's fields (goodSpecRequestList and the like as their JSON text) plus goodsId and userId,
 * the account that saved them; other areas read them from here.
 */
package com.renlevel.huayuancrm.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoodsEndpoints implements ReplacementServer.Area {

    private final ReplacementServer server;

    /** Every goods row, oldest first. */
    public final List<Map<String, String>> goods = new CopyOnWriteArrayList<>();

    private int nextId = 1;

    GoodsEndpoints(ReplacementServer server) {
        this.server = server;
        server.on("crm/goods/v2/save", (data, caller) -> save(ReplacementServer.signedIn(caller), data).get("goodsId"));
    }

    @Override
    public synchronized void reset() {
        goods.clear();
        nextId = 1;
    }

    /** Stores what a goodsSave request stores: a new row, or the caller's row with that goodsId. */
    public synchronized Map<String, String> save(ReplacementServer.Account owner, Map<String, String> request)
            throws ReplacementServer.Failure {
        String id = request.get("goodsId");
        Map<String, String> row = id == null || id.isEmpty() ? null : find(id);
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("goodsId", String.valueOf(nextId++));
            row.put("userId", owner.userId);
            goods.add(row);
        } else if (!owner.userId.equals(row.get("userId"))) {
            throw new ReplacementServer.Failure(403, "无权修改该商品");
        }
        for (Map.Entry<String, String> field : request.entrySet()) {
            if (!field.getKey().equals("goodsId") && field.getValue() != null) {
                row.put(field.getKey(), field.getValue());
            }
        }
        return row;
    }

    /** The goods row with this id, or null. */
    public Map<String, String> find(String goodsId) {
        for (Map<String, String> row : goods) {
            if (row.get("goodsId").equals(goodsId)) {
                return row;
            }
        }
        return null;
    }
}
