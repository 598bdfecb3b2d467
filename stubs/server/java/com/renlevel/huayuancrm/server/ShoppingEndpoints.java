/*
 * Part of the replacement for the app's server (see ReplacementServer): the endpoints of the product page, cart, checkout, payment, orders and group buying.
 * Goods are read from GoodsEndpoints as goodsSave stored them; each of their spec rows gets a
 * specId here the first time it is shown. Collections, cart rows and orders are kept per account.
 * An order is paid only when wechatPaid() says WeChat paid the prepay that orderPayWx made for it,
 * and shipped only when ship() says its supplier sent it.
 */
package com.renlevel.huayuancrm.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShoppingEndpoints implements ReplacementServer.Area {

    /** Order statuses, as MyOrderActivity's tabs filter them. */
    public static final String UNPAID = "1", TO_SHIP = "2", TO_RECEIVE = "3", DONE = "4", CANCELLED = "5", REFUND = "6";

    /** The WeChat app id the prepays are made for. */
    public String wxAppId = "YOUR_WECHAT_APP_ID";

    private final ReplacementServer server;
    private final SecureRandom random = new SecureRandom();

    /** Goods ids each user collected, by user id, in the order collected. */
    private final Map<String, Set<String>> collections = new ConcurrentHashMap<>();
    /** specId -> goodsId + "\n" + specAttribute. */
    private final Map<Integer, String> specs = new ConcurrentHashMap<>();
    /** Cart rows: shopCartId, userId, goodsId, specId, num. */
    public final List<Map<String, String>> cart = new CopyOnWriteArrayList<>();
    /** Orders, oldest first. */
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    /** WeChat prepays: prepayId -> the order ids it pays. */
    private final Map<String, List<String>> prepays = new ConcurrentHashMap<>();
    /** Order ids a user was reminded of, in order. */
    public final List<String> reminders = new CopyOnWriteArrayList<>();

    private int nextSpec = 1, nextCart = 1, nextOrder = 1;

    /** One order of one supplier. */
    public static class Order {
        public String orderId, orderNo, userId, companyId, companyName, companyLogo, remark, groupId;
        public String receiveName, receivePhone, address, refundRemark, prepayId;
        public String status = UNPAID, statusBeforeRefund;
        public double orderPrice;
        public long createTime;
        /** goodsId, specId, goodsName, goodsPhoto, skuName, skuNum, price. */
        public final List<Map<String, Object>> goods = new ArrayList<>();
    }

    ShoppingEndpoints(ReplacementServer server) {
        this.server = server;
        server.on("crm/goods/v2/detail", (data, caller) -> detail(caller, goodsIdOf(data)));
        server.on("crm/goods/collect", (data, caller) -> collect(ReplacementServer.signedIn(caller), goodsIdOf(data)));
        server.on("crm/shop/cart/add", (data, caller) -> addToCart(ReplacementServer.signedIn(caller), data));
        server.on("crm/shop/cart/list", (data, caller) -> cartList(ReplacementServer.signedIn(caller)));
        server.on("crm/shop/cart/edit", (data, caller) -> editCart(ReplacementServer.signedIn(caller), data));
        server.on("crm/shop/cart/remove", (data, caller) -> removeCart(ReplacementServer.signedIn(caller), data));
        server.on("crm/order/confirm", (data, caller) -> confirm(ReplacementServer.signedIn(caller), data));
        server.on("crm/order/save", (data, caller) -> save(ReplacementServer.signedIn(caller), data));
        server.on("crm/order/pay/wx", (data, caller) -> payWx(ReplacementServer.signedIn(caller), data));
        server.on("crm/order/list", (data, caller) -> list(ReplacementServer.signedIn(caller), data));
        server.on("crm/order/detail", (data, caller) -> orderDetail(own(caller, data)));
        server.on("crm/order/cancel", (data, caller) -> move(own(caller, data), CANCELLED, UNPAID));
        server.on("crm/order/complete", (data, caller) -> move(own(caller, data), DONE, TO_RECEIVE));
        server.on("crm/order/remind/send", (data, caller) -> remind(own(caller, data)));
        server.on("crm/order/refund/apply", (data, caller) -> refundApply(own(caller, data), data));
        server.on("crm/order/refund/cancel", (data, caller) -> refundCancel(own(caller, data)));
        server.on("crm/goods/group/info", (data, caller) -> groupInfo(data));
        server.on("crm/goods/group/share", (data, caller) -> groupShare(ReplacementServer.signedIn(caller), data));
    }

    @Override
    public synchronized void reset() {
        collections.clear();
        specs.clear();
        cart.clear();
        orders.clear();
        prepays.clear();
        reminders.clear();
        groupShares.clear();
        nextSpec = 1;
        nextCart = 1;
        nextOrder = 1;
    }

    // ---- goods and specs ----

    private static String goodsIdOf(Map<String, String> data) throws ReplacementServer.Failure {
        String id = data.containsKey("goodsId") ? data.get("goodsId") : data.get("data");
        if (id == null || id.isEmpty()) {
            throw new ReplacementServer.Failure(400, "缺少参数 goodsId");
        }
        return id;
    }

    private Map<String, String> goods(String goodsId) throws ReplacementServer.Failure {
        Map<String, String> row = server.goods.find(goodsId);
        if (row == null) {
            throw new ReplacementServer.Failure(500, "商品不存在或已下架");
        }
        return row;
    }

    /** The goods' spec rows as goodsSave stored them, each with its specId. */
    private synchronized List<JsonObject> specsOf(Map<String, String> row) {
        List<JsonObject> list = new ArrayList<>();
        String json = row.get("goodSpecRequestList");
        if (json == null || json.isEmpty()) {
            return list;
        }
        for (JsonElement each : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject spec = each.getAsJsonObject().deepCopy();
            String key = row.get("goodsId") + "\n" + text(spec, "specAttribute");
            Integer id = null;
            for (Map.Entry<Integer, String> known : specs.entrySet()) {
                if (known.getValue().equals(key)) {
                    id = known.getKey();
                }
            }
            if (id == null) {
                id = nextSpec++;
                specs.put(id, key);
            }
            spec.addProperty("specId", id);
            list.add(spec);
        }
        return list;
    }

    /** The spec row with this id as its goods now hold it, with "goodsId" added; refused if gone. */
    private JsonObject spec(String specId) throws ReplacementServer.Failure {
        String key = specId == null ? null : specs.get(toInt(specId));
        if (key != null) {
            Map<String, String> row = server.goods.find(key.substring(0, key.indexOf('\n')));
            if (row != null) {
                for (JsonObject spec : specsOf(row)) {
                    if (spec.get("specId").getAsString().equals(String.valueOf(toInt(specId)))) {
                        spec.addProperty("goodsId", row.get("goodsId"));
                        return spec;
                    }
                }
            }
        }
        throw new ReplacementServer.Failure(500, "商品规格不存在");
    }

    private static int toInt(String number) {
        try {
            return (int) Double.parseDouble(number);
        } catch (NumberFormatException notNumber) {
            return -1;
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double number(String text) {
        try {
            return text == null || text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException notNumber) {
            return 0;
        }
    }

    private static String photos(Map<String, String> row) {
        String photos = row.get("goodsPhotos");
        return photos == null ? "" : photos.replaceAll("^,+|,+$", "");
    }

    private static String firstPhoto(Map<String, String> row) {
        String photos = photos(row);
        return photos.contains(",") ? photos.substring(0, photos.indexOf(',')) : photos;
    }

    /** The supplier a goods row belongs to: its owner's company, else the owner (companyId, companyName, companyLogo, userId). */
    Map<String, String> supplier(String ownerUserId) {
        Map<String, String> supplier = new LinkedHashMap<>();
        MerchantEndpoints.Company company = server.merchant.companyOf(ownerUserId);
        ReplacementServer.Account owner = server.accountById(ownerUserId);
        supplier.put("userId", ownerUserId);
        supplier.put("companyId", company != null ? company.companyId : ownerUserId);
        supplier.put("companyName", company != null ? company.companyName : owner == null ? "" : owner.userName);
        supplier.put("companyLogo", company != null && company.companyLogo != null ? company.companyLogo : "");
        return supplier;
    }

    private Object detail(ReplacementServer.Account caller, String goodsId) throws ReplacementServer.Failure {
        Map<String, String> row = goods(goodsId);
        Map<String, String> supplier = supplier(row.get("userId"));
        ReplacementServer.Account owner = server.accountById(row.get("userId"));
        boolean mine = caller != null && caller.userId.equals(row.get("userId"));
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("goodsId", toInt(goodsId));
        detail.put("goodsName", row.get("goodsName"));
        detail.put("goodsPhotos", photos(row));
        detail.put("price", row.getOrDefault("retailPrice", ""));
        detail.put("ispayment", toInt(row.getOrDefault("ispayment", "0")));
        StringBuilder html = new StringBuilder(row.getOrDefault("goodsDetailsMemo", ""));
        String images = row.get("goodsDetailsImgs");
        if (images != null && images.startsWith("[")) {
            for (JsonElement image : JsonParser.parseString(images).getAsJsonArray()) {
                html.append("<img src=\"").append(image.getAsString()).append("\">");
            }
        }
        detail.put("goodsDetails", html.toString());
        detail.put("companyId", supplier.get("companyId"));
        detail.put("companyName", supplier.get("companyName"));
        detail.put("companyLogo", supplier.get("companyLogo"));
        detail.put("kfChatId", owner == null ? "" : "im" + owner.userId);
        detail.put("kfTel", owner == null ? "" : owner.phone);
        detail.put("kfImg", "");
        detail.put("qjVrUrl", "");
        detail.put("videoUrl", "");
        MerchantEndpoints.Supplier card = server.merchant.supplierOf(row.get("userId"));
        detail.put("cardId", card == null ? "" : card.cardId);
        detail.put("collectFlag", caller != null && collectedGoods(caller.userId).contains(goodsId) ? 1 : 0);
        detail.put("editFlag", mine ? "1" : "0");
        detail.put("editAble", mine ? "1" : "0");
        detail.put("mainPush", row.getOrDefault("mainPush", "0"));
        List<Map<String, Object>> options = new ArrayList<>();
        for (JsonObject spec : specsOf(row)) {
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("specId", spec.get("specId").getAsInt());
            option.put("specName", text(spec, "specAttribute"));
            option.put("specAttribute", text(spec, "specAttribute"));
            option.put("price", text(spec, "price"));
            option.put("specNum", toInt(text(spec, "specNum")));
            options.add(option);
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        if (!options.isEmpty()) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("specName", "型号");
            group.put("goodSpecModelList", options);
            groups.add(group);
        }
        detail.put("goodSpecModelList", groups);
        return detail;
    }

    /** The goods ids a user collected, oldest first (the "my collections" list reads them). */
    public Set<String> collectedGoods(String userId) {
        return collections.computeIfAbsent(userId, id -> java.util.Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    private Object collect(ReplacementServer.Account caller, String goodsId) throws ReplacementServer.Failure {
        goods(goodsId);
        Set<String> mine = collectedGoods(caller.userId);
        if (!mine.remove(goodsId)) {
            mine.add(goodsId);
        }
        return null;
    }

    // ---- cart ----

    private int count(Map<String, String> data) throws ReplacementServer.Failure {
        int num = toInt(ReplacementServer.require(data, "num"));
        if (num < 1) {
            throw new ReplacementServer.Failure(400, "数量不正确");
        }
        return num;
    }

    private static void inStock(JsonObject spec, int num) throws ReplacementServer.Failure {
        if (num > toInt(text(spec, "specNum"))) {
            throw new ReplacementServer.Failure(500, "库存不足");
        }
    }

    /** The specIds of a goods' spec rows, in their order. */
    public List<String> specIds(String goodsId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject spec : specsOf(server.goods.find(goodsId))) {
            ids.add(spec.get("specId").getAsString());
        }
        return ids;
    }

    /** Stores what an addShopCart request (num, specId, goodsId) of this account stores. */
    public synchronized Object addToCart(ReplacementServer.Account caller, Map<String, String> data) throws ReplacementServer.Failure {
        JsonObject spec = spec(ReplacementServer.require(data, "specId"));
        int num = count(data);
        if (!"1".equals(goods(text(spec, "goodsId")).get("ispayment"))) {
            throw new ReplacementServer.Failure(500, "该商品不支持在线购买");
        }
        for (Map<String, String> row : cart) {
            if (row.get("userId").equals(caller.userId) && row.get("specId").equals(text(spec, "specId"))) {
                inStock(spec, num + toInt(row.get("num")));
                row.put("num", String.valueOf(num + toInt(row.get("num"))));
                return null;
            }
        }
        inStock(spec, num);
        Map<String, String> row = new LinkedHashMap<>();
        row.put("shopCartId", String.valueOf(nextCart++));
        row.put("userId", caller.userId);
        row.put("goodsId", text(spec, "goodsId"));
        row.put("specId", text(spec, "specId"));
        row.put("num", String.valueOf(num));
        cart.add(row);
        return null;
    }

    private Map<String, String> cartRow(ReplacementServer.Account caller, String shopCartId) throws ReplacementServer.Failure {
        for (Map<String, String> row : cart) {
            if (row.get("shopCartId").equals(shopCartId) && row.get("userId").equals(caller.userId)) {
                return row;
            }
        }
        throw new ReplacementServer.Failure(500, "购物车中没有该商品");
    }

    private Object cartList(ReplacementServer.Account caller) {
        Map<String, Map<String, Object>> bySupplier = new LinkedHashMap<>();
        for (Map<String, String> row : cart) {
            if (!row.get("userId").equals(caller.userId)) {
                continue;
            }
            JsonObject spec;
            try {
                spec = spec(row.get("specId"));
            } catch (ReplacementServer.Failure gone) {
                continue;
            }
            Map<String, String> goods = server.goods.find(row.get("goodsId"));
            Map<String, String> supplier = supplier(goods.get("userId"));
            Map<String, Object> entry = bySupplier.computeIfAbsent(supplier.get("companyId"), id -> {
                Map<String, Object> each = new LinkedHashMap<>(supplier);
                each.put("goodsList", new ArrayList<Map<String, Object>>());
                return each;
            });
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("shopCartId", row.get("shopCartId"));
            line.put("goodsId", row.get("goodsId"));
            line.put("goodsName", goods.get("goodsName"));
            line.put("specId", row.get("specId"));
            line.put("specAttribute", text(spec, "specAttribute"));
            line.put("photo", firstPhoto(goods));
            line.put("num", toInt(row.get("num")));
            line.put("price", number(text(spec, "price")));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> lines = (List<Map<String, Object>>) entry.get("goodsList");
            lines.add(line);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("supplierList", new ArrayList<>(bySupplier.values()));
        return result;
    }

    private Object editCart(ReplacementServer.Account caller, Map<String, String> data) throws ReplacementServer.Failure {
        Map<String, String> row = cartRow(caller, ReplacementServer.require(data, "shopCartId"));
        int num = count(data);
        inStock(spec(row.get("specId")), num);
        row.put("num", String.valueOf(num));
        return null;
    }

    private Object removeCart(ReplacementServer.Account caller, Map<String, String> data) throws ReplacementServer.Failure {
        JsonArray ids = JsonParser.parseString(ReplacementServer.require(data, "shopCartIds")).getAsJsonArray();
        if (ids.size() == 0) {
            throw new ReplacementServer.Failure(400, "请选择商品");
        }
        for (JsonElement id : ids) {
            cart.remove(cartRow(caller, id.getAsString()));
        }
        return null;
    }

    // ---- checkout ----

    /** The caller's address with this id (or the default one for null): addressId, receiveName, receivePhone, address. */
    Map<String, String> address(ReplacementServer.Account caller, String addressId) {
        for (Map<String, Object> row : server.mine.addressesOf(caller.userId)) {
            if (addressId == null ? "1".equals(String.valueOf(row.get("defaultFlag"))) : addressId.equals(row.get("addressId"))) {
                Map<String, String> address = new LinkedHashMap<>();
                address.put("addressId", String.valueOf(row.get("addressId")));
                address.put("receiveName", String.valueOf(row.get("receiveName")));
                address.put("receivePhone", String.valueOf(row.get("receivePhone")));
                address.put("address", (row.get("locationAddress") == null ? "" : row.get("locationAddress"))
                        + (row.get("detailedAddress") == null ? "" : String.valueOf(row.get("detailedAddress"))));
                return address;
            }
        }
        return null;
    }

    /** One checkout line, priced: goodsId, specId, num, shopChatId, groupId, name, photo, specName, price, companyId. */
    private Map<String, Object> line(JsonObject request) throws ReplacementServer.Failure {
        String specId = request.has("specId") ? text(request, "specId") : text(request, "goodsSpecId");
        JsonObject spec = spec(specId);
        Map<String, String> goods = goods(text(spec, "goodsId"));
        if (!"1".equals(goods.get("ispayment"))) {
            throw new ReplacementServer.Failure(500, "该商品不支持在线购买");
        }
        int num = toInt(text(request, "num"));
        if (num < 1) {
            throw new ReplacementServer.Failure(400, "数量不正确");
        }
        inStock(spec, num);
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("goodsId", goods.get("goodsId"));
        line.put("goodsSpecId", text(spec, "specId"));
        line.put("num", num);
        line.put("shopChatId", text(request, "shopChatId"));
        line.put("groupId", text(request, "groupId"));
        line.put("name", goods.get("goodsName"));
        line.put("photo", firstPhoto(goods));
        line.put("specName", text(spec, "specAttribute"));
        line.put("price", number(text(spec, "price")));
        if (!text(request, "groupId").isEmpty()) {
            Map<String, Object> offer = offer(text(request, "groupId"));
            if (!goods.get("goodsId").equals(String.valueOf(offer.get("goodsId")))) {
                throw new ReplacementServer.Failure(400, "商品不属于该拼团");
            }
            if (((Number) offer.get("time")).longValue() <= System.currentTimeMillis()) {
                throw new ReplacementServer.Failure(500, "拼团已结束");
            }
            line.put("price", number(String.valueOf(offer.get("groupBuyingPrice"))));
        }
        line.put("companyId", supplier(goods.get("userId")).get("companyId"));
        line.put("ownerId", goods.get("userId"));
        return line;
    }

    private static double total(List<Map<String, Object>> lines) {
        double sum = 0;
        for (Map<String, Object> line : lines) {
            sum += (Double) line.get("price") * (Integer) line.get("num");
        }
        return Math.round(sum * 100) / 100.0;
    }

    private Object confirm(ReplacementServer.Account caller, Map<String, String> data) throws ReplacementServer.Failure {
        JsonArray requested = JsonParser.parseString(ReplacementServer.require(data, "goodsList")).getAsJsonArray();
        if (requested.size() == 0) {
            throw new ReplacementServer.Failure(400, "请选择商品");
        }
        Map<String, Map<String, Object>> bySupplier = new LinkedHashMap<>();
        List<Map<String, Object>> all = new ArrayList<>();
        for (JsonElement each : requested) {
            Map<String, Object> line = line(each.getAsJsonObject());
            all.add(line);
            Map<String, Object> entry = bySupplier.computeIfAbsent((String) line.get("companyId"), id -> {
                Map<String, Object> supplier = new LinkedHashMap<>(supplier((String) line.get("ownerId")));
                supplier.put("goodsList", new ArrayList<Map<String, Object>>());
                return supplier;
            });
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> lines = (List<Map<String, Object>>) entry.get("goodsList");
            lines.add(line);
            entry.put("totalPrice", total(lines));
        }
        int count = 0;
        for (Map<String, Object> line : all) {
            count += (Integer) line.get("num");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("address", address(caller, null));
        result.put("total", String.valueOf(count));
        result.put("totalPrice", total(all));
        result.put("supplierList", new ArrayList<>(bySupplier.values()));
        return result;
    }

    private synchronized Object save(ReplacementServer.Account caller, Map<String, String> data) throws ReplacementServer.Failure {
        Map<String, String> address = address(caller, ReplacementServer.require(data, "addressId"));
        if (address == null) {
            throw new ReplacementServer.Failure(500, "收货地址不存在");
        }
        JsonArray suppliers = JsonParser.parseString(ReplacementServer.require(data, "supplierList")).getAsJsonArray();
        List<Order> made = new ArrayList<>();
        for (JsonElement each : suppliers) {
            JsonObject request = each.getAsJsonObject();
            Order order = new Order();
            order.userId = caller.userId;
            order.remark = text(request, "remark");
            for (JsonElement goods : request.getAsJsonArray("goodsList")) {
                Map<String, Object> line = line(goods.getAsJsonObject());
                Map<String, String> supplier = supplier((String) line.get("ownerId"));
                if (order.companyId == null) {
                    order.companyId = supplier.get("companyId");
                    order.companyName = supplier.get("companyName");
                    order.companyLogo = supplier.get("companyLogo");
                } else if (!order.companyId.equals(supplier.get("companyId"))) {
                    throw new ReplacementServer.Failure(400, "订单商品不属于同一供应商");
                }
                if (!((String) line.get("groupId")).isEmpty()) {
                    order.groupId = (String) line.get("groupId");
                }
                Map<String, Object> kept = new LinkedHashMap<>();
                kept.put("goodsId", line.get("goodsId"));
                kept.put("specId", line.get("goodsSpecId"));
                kept.put("goodsName", line.get("name"));
                kept.put("goodsPhoto", line.get("photo"));
                kept.put("skuName", line.get("specName"));
                kept.put("skuNum", line.get("num"));
                kept.put("price", line.get("price"));
                kept.put("shopChatId", line.get("shopChatId"));
                order.goods.add(kept);
            }
            if (order.goods.isEmpty()) {
                throw new ReplacementServer.Failure(400, "请选择商品");
            }
            double price = 0;
            for (Map<String, Object> kept : order.goods) {
                price += (Double) kept.get("price") * (Integer) kept.get("skuNum");
            }
            order.orderPrice = Math.round(price * 100) / 100.0;
            order.receiveName = address.get("receiveName");
            order.receivePhone = address.get("receivePhone");
            order.address = address.get("address");
            made.add(order);
        }
        if (made.isEmpty()) {
            throw new ReplacementServer.Failure(400, "请选择商品");
        }
        List<String> ids = new ArrayList<>();
        for (Order order : made) {
            order.orderId = String.valueOf(nextOrder++);
            order.createTime = System.currentTimeMillis();
            order.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(order.createTime)) + order.orderId;
            orders.add(order);
            ids.add(order.orderId);
            if (order.groupId != null) {
                Map<String, Object> offer = offer(order.groupId);
                int bought = ((Number) offer.get("num")).intValue();
                for (Map<String, Object> kept : order.goods) {
                    bought += (Integer) kept.get("skuNum");
                }
                offer.put("num", bought);
            }
            for (Map<String, Object> kept : order.goods) {
                String cartId = (String) kept.get("shopChatId");
                cart.removeIf(row -> row.get("shopCartId").equals(cartId) && row.get("userId").equals(caller.userId));
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("orderIds", ids);
        return result;
    }

    // ---- payment ----

    private Object payWx(ReplacementServer.Account caller, Map<String, String> data) throws ReplacementServer.Failure {
        JsonArray ids = JsonParser.parseString(ReplacementServer.require(data, "orderIds")).getAsJsonArray();
        if (ids.size() == 0) {
            throw new ReplacementServer.Failure(400, "缺少参数 orderIds");
        }
        List<String> paying = new ArrayList<>();
        for (JsonElement id : ids) {
            Order order = order(caller, id.getAsString());
            if (!UNPAID.equals(order.status)) {
                throw new ReplacementServer.Failure(500, "订单状态已改变，无需支付");
            }
            paying.add(order.orderId);
        }
        // In this stub the prepay id is made locally from a random number and is never registered
        // with WeChat. With WeChat Pay, the prepay id is issued by WeChat when the merchant's
        // server places the order with it.
        String prepayId = "wx" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        prepays.put(prepayId, paying);
        for (String id : paying) {
            order(caller, id).prepayId = prepayId;
        }
        Map<String, String> req = new LinkedHashMap<>();
        req.put("appid", wxAppId);
        req.put("partnerid", "replacement");
        req.put("prepayid", prepayId);
        req.put("noncestr", Long.toHexString(random.nextLong() & Long.MAX_VALUE));
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        req.put("packageStr", "Sign=WXPay");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> field : req.entrySet()) {
            signed.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        // The sign here is an MD5 of the fields in insertion order, each followed by '&', and no
        // merchant key goes into it. WeChat Pay expects a sign made with a key that only the
        // merchant holds, so WeChat would not accept this value.
        req.put("sign", md5(signed.toString()));
        return req;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception impossible) {
            throw new IllegalStateException(impossible);
        }
    }

    /** WeChat says it paid this prepay: its orders, still unpaid, now wait for shipment. Answers their ids. */
    public synchronized List<String> wechatPaid(String prepayId) {
        List<String> ids = prepays.remove(prepayId);
        if (ids == null) {
            throw new IllegalArgumentException("no such prepay " + prepayId);
        }
        for (Order order : orders) {
            if (ids.contains(order.orderId) && UNPAID.equals(order.status) && prepayId.equals(order.prepayId)) {
                order.status = TO_SHIP;
            }
        }
        return ids;
    }

    /** The supplier sent this paid order: it now waits for the buyer to confirm receipt. */
    public synchronized void ship(String orderId) {
        for (Order order : orders) {
            if (order.orderId.equals(orderId) && TO_SHIP.equals(order.status)) {
                order.status = TO_RECEIVE;
            }
        }
    }

    // ---- orders ----

    private Order order(ReplacementServer.Account caller, String orderId) throws ReplacementServer.Failure {
        for (Order order : orders) {
            if (order.orderId.equals(orderId) && order.userId.equals(caller.userId)) {
                return order;
            }
        }
        throw new ReplacementServer.Failure(500, "订单不存在");
    }

    private Order own(ReplacementServer.Account caller, Map<String, String> data) throws ReplacementServer.Failure {
        String id = data.containsKey("orderId") ? data.get("orderId") : data.get("data");
        if (id == null || id.isEmpty()) {
            throw new ReplacementServer.Failure(400, "缺少参数 orderId");
        }
        return order(ReplacementServer.signedIn(caller), id);
    }

    private static String statusName(Order order) {
        switch (order.status) {
            case UNPAID: return "待付款";
            case TO_SHIP: return "待发货";
            case TO_RECEIVE: return "待收货";
            case DONE: return "已完成";
            case CANCELLED: return "已取消";
            default: return "退款中";
        }
    }

    private static Map<String, Object> view(Order order) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("orderId", order.orderId);
        row.put("orderNo", order.orderNo);
        row.put("orderPrice", String.valueOf(order.orderPrice));
        row.put("companyId", order.companyId);
        row.put("companyName", order.companyName);
        row.put("companyLogo", order.companyLogo);
        row.put("statusName", statusName(order));
        row.put("cancelFlag", UNPAID.equals(order.status) ? 1 : 0);
        row.put("payFlag", UNPAID.equals(order.status) ? 1 : 0);
        row.put("remindSendFlag", TO_SHIP.equals(order.status) ? 1 : 0);
        row.put("completeFlag", TO_RECEIVE.equals(order.status) ? 1 : 0);
        row.put("refundFlag", TO_SHIP.equals(order.status) || TO_RECEIVE.equals(order.status) ? 1 : 0);
        row.put("refundCancelFlag", REFUND.equals(order.status) ? 1 : 0);
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> line : order.goods) {
            Map<String, Object> shown = new LinkedHashMap<>();
            shown.put("goodsName", line.get("goodsName"));
            shown.put("goodsPhoto", line.get("goodsPhoto"));
            shown.put("skuName", line.get("skuName"));
            shown.put("skuNum", line.get("skuNum"));
            shown.put("price", line.get("price"));
            goods.add(shown);
        }
        row.put("goodsList", goods);
        return row;
    }

    private Object list(ReplacementServer.Account caller, Map<String, String> data) {
        String status = data.getOrDefault("status", "");
        String keyword = data.getOrDefault("keyword", "");
        int page = Math.max(1, toInt(data.getOrDefault("page", "1")));
        int pageSize = Math.max(1, toInt(data.getOrDefault("pageSize", "20")));
        List<Order> found = new ArrayList<>();
        for (Order order : orders) {
            if (!order.userId.equals(caller.userId) || !(status == null || status.isEmpty() || status.equals(order.status))) {
                continue;
            }
            boolean matches = keyword == null || keyword.isEmpty() || order.orderNo.contains(keyword)
                    || order.companyName.contains(keyword);
            for (Map<String, Object> line : order.goods) {
                matches |= String.valueOf(line.get("goodsName")).contains(keyword);
            }
            if (matches) {
                found.add(0, order);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            rows.add(view(found.get(i)));
        }
        Map<String, Object> orderPage = new LinkedHashMap<>();
        orderPage.put("pages", (found.size() + pageSize - 1) / pageSize);
        orderPage.put("total", found.size());
        orderPage.put("list", rows);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("orderPage", orderPage);
        return result;
    }

    private Object orderDetail(Order order) {
        Map<String, Object> detail = view(order);
        detail.put("receiveName", order.receiveName);
        detail.put("receivePhone", order.receivePhone);
        detail.put("address", order.address);
        detail.put("remark", order.remark);
        detail.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order.createTime)));
        return detail;
    }

    private synchronized Object move(Order order, String to, String from) throws ReplacementServer.Failure {
        if (!from.equals(order.status)) {
            throw new ReplacementServer.Failure(500, "订单状态已改变");
        }
        order.status = to;
        return null;
    }

    private Object remind(Order order) throws ReplacementServer.Failure {
        if (!TO_SHIP.equals(order.status)) {
            throw new ReplacementServer.Failure(500, "订单状态已改变");
        }
        reminders.add(order.orderId);
        return null;
    }

    private synchronized Object refundApply(Order order, Map<String, String> data) throws ReplacementServer.Failure {
        String reason = data.get("refundRemark");
        if (reason == null || reason.trim().isEmpty()) {
            throw new ReplacementServer.Failure(400, "请输入退款原因");
        }
        if (!TO_SHIP.equals(order.status) && !TO_RECEIVE.equals(order.status)) {
            throw new ReplacementServer.Failure(500, "订单状态已改变");
        }
        order.statusBeforeRefund = order.status;
        order.status = REFUND;
        order.refundRemark = reason.trim();
        return null;
    }

    private synchronized Object refundCancel(Order order) throws ReplacementServer.Failure {
        if (!REFUND.equals(order.status)) {
            throw new ReplacementServer.Failure(500, "订单状态已改变");
        }
        order.status = order.statusBeforeRefund;
        order.refundRemark = null;
        return null;
    }

    // ---- group buying (offers are the home area's) ----

    /** A group-buy shares made: userId, groupId, price. */
    public final List<Map<String, String>> groupShares = new CopyOnWriteArrayList<>();

    private Map<String, Object> offer(String groupId) throws ReplacementServer.Failure {
        Map<String, Object> offer = groupId == null ? null : server.home.groupBuy(groupId);
        if (offer == null) {
            throw new ReplacementServer.Failure(500, "拼团活动不存在");
        }
        return offer;
    }

    private static String groupIdOf(Map<String, String> data) {
        return data.containsKey("groupId") ? data.get("groupId") : data.get("data");
    }

    private Object groupInfo(Map<String, String> data) throws ReplacementServer.Failure {
        Map<String, Object> offer = offer(groupIdOf(data));
        @SuppressWarnings("unchecked")
        Map<String, Object> goods = (Map<String, Object>) detail(null, String.valueOf(offer.get("goodsId")));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("goodsId", String.valueOf(goods.get("goodsId")));
        info.put("goodsName", goods.get("goodsName"));
        List<String> photos = new ArrayList<>();
        for (String photo : ((String) goods.get("goodsPhotos")).split(",")) {
            if (!photo.isEmpty()) {
                photos.add(photo);
            }
        }
        info.put("goodsPhotos", photos);
        info.put("bannerList", server.home.banners.getOrDefault(HomeEndpoints.GROUP, new ArrayList<>()));
        info.put("hidePhotos", "");
        info.put("videoUrl", "");
        info.put("goodsDetails", goods.get("goodsDetails"));
        info.put("goodSpecModelList", goods.get("goodSpecModelList"));
        info.put("retailPrice", number((String) goods.get("price")));
        info.put("wholesalePrice", number(String.valueOf(offer.get("removePrice"))));
        info.put("groupBuyingPrice", number(String.valueOf(offer.get("groupBuyingPrice"))));
        info.put("startTime", ((Number) offer.get("startTime")).longValue());
        info.put("time", ((Number) offer.get("time")).longValue());
        return info;
    }

    private Object groupShare(ReplacementServer.Account caller, Map<String, String> data) throws ReplacementServer.Failure {
        String groupId = ReplacementServer.require(data, "groupId");
        Map<String, Object> offer = offer(groupId);
        String price = ReplacementServer.require(data, "price");
        if (number(price) <= 0) {
            throw new ReplacementServer.Failure(400, "请输入正确的价格");
        }
        Map<String, String> share = new LinkedHashMap<>();
        share.put("userId", caller.userId);
        share.put("groupId", groupId);
        share.put("price", price);
        groupShares.add(share);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("shareTitle", offer.get("title"));
        result.put("shareSubTitle", "零售价￥" + price);
        result.put("shareImg", offer.get("photo"));
        result.put("cardUrl", offer.get("photo"));
        result.put("shareUrl", "http://127.0.0.1:" + ReplacementServer.PORT + "/group/" + groupId + "?price=" + price + "&userId=" + caller.userId);
        return result;
    }
}
