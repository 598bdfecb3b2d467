/*
 * Part of the replacement for the app's server (see ReplacementServer): the endpoints of lottery tickets, the culture festival, park bills and shop numbers.
 * The park's buildings, floors, streets and houses are operator content, put in by a test (addHouse);
 * the shop numbers a user binds (addShop) are kept per account.
 */
package com.renlevel.huayuancrm.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LotteryEndpoints implements ReplacementServer.Area {

    private final ReplacementServer server;

    /** The park's houses: building, buildingId, floor, floorId, street, streetId, doorplate, assetId. */
    public final List<Map<String, String>> houses = new CopyOnWriteArrayList<>();
    /** Bound shop numbers: id, userId and what addShop sends. */
    public final List<Map<String, String>> shops = new CopyOnWriteArrayList<>();
    /** Proxy authorisations: the owner's user id to the phone allowed to draw for them. */
    public final Map<String, String> authorisations = new ConcurrentHashMap<>();
    private final Map<String, String> authCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Park bills: billId, assetId, itemName, amount (cents), cycleDateStr, contractId, payStatus… */
    public final List<Map<String, Object>> bills = new CopyOnWriteArrayList<>();
    /** Bill orders as generateOrderNo stores them: orderNo, userId, type, billIds, paid. */
    public final List<Map<String, Object>> billOrders = new CopyOnWriteArrayList<>();
    /** Festival sign-ups as saveTicketTimeCompany stores them: userId, phone, companyId, byUserId, status (1 signed up, 2 refused). */
    public final List<Map<String, String>> signUps = new CopyOnWriteArrayList<>();
    private int nextId = 1;

    LotteryEndpoints(ReplacementServer server) {
        this.server = server;
        server.on("crm/ticket/order/v2/getAuthCode", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            String phone = "2".equals(data.get("type")) ? ReplacementServer.require(data, "phone") : account.phone;
            authCodes.put(phone, String.format("%04d", random.nextInt(10000)));
            return null;
        });
        server.on("crm/ticket/order/v2/auth", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            String phone = ReplacementServer.require(data, "phone").trim();
            if (phone.equals(account.phone)) {
                throw new ReplacementServer.Failure(400, "不能授权给自己");
            }
            checkAuthCode(account.phone, data.get("ownerCode"));
            checkAuthCode(phone, data.get("code"));
            authorisations.put(account.userId, phone);
            return null;
        });
        server.on("crm/ticket/order/v2/unauth", (data, caller) -> {
            if (authorisations.remove(ReplacementServer.signedIn(caller).userId) == null) {
                throw new ReplacementServer.Failure(400, "尚未授权");
            }
            return null;
        });
        server.on("crm/garden/shop/billList", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, String> shop : shops) {
                if (shop.get("userId").equals(account.userId)) {
                    Map<String, Object> row = new LinkedHashMap<>(shop);
                    row.put("bills", unpaidBills(shop.get("assetId")));
                    result.add(row);
                }
            }
            return result;
        });
        server.on("crm/garden/getBill", (data, caller) -> {
            ReplacementServer.signedIn(caller);
            return unpaidBills(ReplacementServer.require(data, "assetId"));
        });
        server.on("crm/order/v2/generateOrderNo", (data, caller) -> generateOrderNo(ReplacementServer.signedIn(caller), data));
        server.on("crm/order/v2/unifiedOrder", (data, caller) -> {
            Map<String, Object> order = ownOrder(ReplacementServer.signedIn(caller), ReplacementServer.require(data, "orderNo"));
            if (Boolean.TRUE.equals(order.get("paid"))) {
                throw new ReplacementServer.Failure(400, "订单已支付");
            }
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("appId", "chinaums");
            pay.put("msgType", "trade.precreate");
            pay.put("minipath", "pages/payment/index?orderNo=" + order.get("orderNo"));
            pay.put("prepayid", order.get("orderNo"));
            pay.put("noncestr", Long.toHexString(random.nextLong()));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("packageStr", "amount=" + order.get("amount"));
            return pay;
        });
        server.on("crm/order/v2/billRecord", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            String month = data.get("payTime") == null ? "" : data.get("payTime").trim();
            if (month.matches("\\d{4}-\\d")) {
                month = month.substring(0, 5) + "0" + month.substring(5);
            }
            List<Map<String, Object>> paid = new ArrayList<>();
            for (Map<String, Object> bill : bills) {
                if (account.userId.equals(bill.get("userId")) && ((String) bill.get("payTime")).startsWith(month)) {
                    paid.add(bill);
                }
            }
            paid.sort((a, b) -> (Integer) b.get("paySeq") - (Integer) a.get("paySeq"));
            int size = Math.max(1, parse(data.get("pageSize"), 15));
            int page = Math.max(1, parse(data.get("pageNum"), 1));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("total", paid.size());
            result.put("pages", (paid.size() + size - 1) / size);
            result.put("list", new ArrayList<>(paid.subList(Math.min(paid.size(), (page - 1) * size), Math.min(paid.size(), page * size))));
            return result;
        });
        server.on("crm/ticket/order/v2/ticketTimeCompanyUser", (data, caller) -> {
            List<Map<String, String>> users = companyUsers(ReplacementServer.signedIn(caller));
            int size = Math.max(1, parse(data.get("pageSize"), 10));
            int page = Math.max(1, parse(data.get("pageNum"), 1));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", new ArrayList<>(users.subList(Math.min(users.size(), (page - 1) * size), Math.min(users.size(), page * size))));
            return result;
        });
        server.on("crm/ticket/order/v2/saveTicketTimeCompany", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            String userId = ReplacementServer.require(data, "userId");
            String phone = ReplacementServer.require(data, "phone");
            if (!phone.matches("1\\d{10}")) {
                throw new ReplacementServer.Failure(400, "手机号格式错误");
            }
            boolean member = false;
            for (Map<String, String> user : companyUsers(account)) {
                member |= user.get("userId").equals(userId);
            }
            if (!member) {
                throw new ReplacementServer.Failure(400, "该人员不在本企业");
            }
            for (Map<String, String> each : signUps) {
                if (each.get("userId").equals(userId) && !"2".equals(each.get("status"))) {
                    throw new ReplacementServer.Failure(400, "该人员已报名");
                }
            }
            Map<String, String> signUp = new LinkedHashMap<>();
            signUp.put("userId", userId);
            signUp.put("phone", phone);
            signUp.put("companyId", server.merchant.companyOf(account.userId).companyId);
            signUp.put("byUserId", account.userId);
            signUp.put("status", "1");
            signUps.add(signUp);
            return null;
        });
        server.on("crm/ticket/order/v2/ticketTimeCompanyStatus", (data, caller) -> {
            MerchantEndpoints.Company company = server.merchant.companyOf(ReplacementServer.signedIn(caller).userId);
            int status = 0;
            for (Map<String, String> each : signUps) {
                if (company != null && company.companyId.equals(each.get("companyId"))) {
                    status = Integer.parseInt(each.get("status"));
                }
            }
            return status;
        });
        server.on("crm/garden/getArea", (data, caller) -> {
            ReplacementServer.signedIn(caller);
            return distinct(houses, "buildingId", "building", "name");
        });
        server.on("crm/garden/getFloor", (data, caller) -> {
            ReplacementServer.signedIn(caller);
            return distinct(where(houses, data, "buildingId"), "floorId", "floor", "name");
        });
        server.on("crm/garden/getStreet", (data, caller) -> {
            ReplacementServer.signedIn(caller);
            return distinct(where(houses, data, "buildingId", "floorId"), "streetId", "street", "streetName");
        });
        server.on("crm/garden/getHouse", (data, caller) -> {
            ReplacementServer.signedIn(caller);
            return new ArrayList<>(where(houses, data, "buildingId", "floorId", "streetId"));
        });
        server.on("crm/garden/shop/list", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            List<Map<String, String>> result = new ArrayList<>();
            for (Map<String, String> each : shops) {
                if (each.get("userId").equals(account.userId)) {
                    result.add(each);
                }
            }
            return result;
        });
        server.on("crm/garden/shop/add", (data, caller) -> addShop(ReplacementServer.signedIn(caller), data));
        server.on("crm/garden/shop/delete", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            String id = ReplacementServer.require(data, "shopId");
            if (!shops.removeIf(each -> each.get("id").equals(id) && each.get("userId").equals(account.userId))) {
                throw new ReplacementServer.Failure(404, "商户号不存在");
            }
            return null;
        });
        registerExchange();
    }

    /** The operator refuses a person's festival sign-up (status 2); the company may sign them up again. */
    public void refuseSignUp(String userId) {
        for (Map<String, String> each : signUps) {
            if (each.get("userId").equals(userId)) {
                each.put("status", "2");
            }
        }
    }

    /** Puts in a park bill for a house, as the park's operator does; a late fee names its bill as contractId. */
    public synchronized String addBill(String assetId, String itemName, int cents, String cycle, String contractId) {
        Map<String, Object> bill = new LinkedHashMap<>();
        String billId = "BILL" + (nextId++);
        bill.put("id", billId);
        bill.put("billId", billId);
        bill.put("assetId", assetId);
        bill.put("itemName", itemName);
        bill.put("billName", itemName);
        bill.put("amount", String.valueOf(cents));
        bill.put("cycleDateStr", cycle);
        bill.put("contractId", contractId == null ? "" : contractId);
        bill.put("payStatus", 0);
        bill.put("payStatusName", "未缴费");
        bills.add(bill);
        return billId;
    }

    /** The payment host (the WeChat mini-program or ChinaUMS) reports the order paid: its bills are paid. */
    public void paid(String orderNo) throws ReplacementServer.Failure {
        paid(orderNo, java.time.LocalDateTime.now());
    }

    /** The payment host reports the order paid at a given time (a payment made in an earlier month). */
    public synchronized void paid(String orderNo, java.time.LocalDateTime when) throws ReplacementServer.Failure {
        Map<String, Object> order = null;
        for (Map<String, Object> each : billOrders) {
            if (each.get("orderNo").equals(orderNo)) {
                order = each;
            }
        }
        if (order == null || Boolean.TRUE.equals(order.get("paid"))) {
            throw new ReplacementServer.Failure(400, "订单不存在或已支付");
        }
        order.put("paid", true);
        ReplacementServer.Account account = server.accountById((String) order.get("userId"));
        String now = when.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        for (Object billId : (List<?>) order.get("billIds")) {
            Map<String, Object> bill = bill((String) billId);
            bill.put("payStatus", 1);
            bill.put("payStatusName", "已缴费");
            bill.put("paymentOrderNum", orderNo);
            bill.put("paySeq", nextId++);
            bill.put("payTime", now);
            bill.put("createTime", String.valueOf(when.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
            bill.put("userId", account.userId);
            bill.put("userName", account.userName);
            bill.put("userPhone", account.phone);
            for (Map<String, String> shop : shops) {
                if (shop.get("assetId").equals(bill.get("assetId")) && shop.get("userId").equals(account.userId)) {
                    bill.put("address", shop.get("building") + "/" + shop.get("floor") + "/" + shop.get("street") + "/" + shop.get("asset"));
                }
            }
        }
    }

    public String generateOrderNo(ReplacementServer.Account account, Map<String, String> data) throws ReplacementServer.Failure {
        com.google.gson.JsonArray items;
        try {
            items = com.google.gson.JsonParser.parseString(ReplacementServer.require(data, "billItems")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ReplacementServer.Failure(400, "账单参数错误");
        }
        if (items.size() == 0) {
            throw new ReplacementServer.Failure(400, "请选择缴费账单");
        }
        List<String> billIds = new ArrayList<>();
        long amount = 0;
        for (com.google.gson.JsonElement item : items) {
            String billId = item.getAsJsonObject().get("billId").getAsString();
            Map<String, Object> bill = bill(billId);
            if (bill == null || !Integer.valueOf(0).equals(bill.get("payStatus")) || !ownsShop(account, (String) bill.get("assetId"))) {
                throw new ReplacementServer.Failure(400, "账单不可缴费");
            }
            if (!billIds.contains(billId)) {
                billIds.add(billId);
                amount += Long.parseLong((String) bill.get("amount"));
            }
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderNo", "PK" + System.currentTimeMillis() + (nextId++));
        order.put("userId", account.userId);
        order.put("type", data.get("type"));
        order.put("billIds", billIds);
        order.put("amount", amount);
        order.put("paid", false);
        billOrders.add(order);
        return (String) order.get("orderNo");
    }

    private Map<String, Object> ownOrder(ReplacementServer.Account account, String orderNo) throws ReplacementServer.Failure {
        for (Map<String, Object> each : billOrders) {
            if (each.get("orderNo").equals(orderNo) && each.get("userId").equals(account.userId)) {
                return each;
            }
        }
        throw new ReplacementServer.Failure(404, "订单不存在");
    }

    private Map<String, Object> bill(String billId) {
        for (Map<String, Object> each : bills) {
            if (each.get("billId").equals(billId)) {
                return each;
            }
        }
        return null;
    }

    private boolean ownsShop(ReplacementServer.Account account, String assetId) {
        for (Map<String, String> shop : shops) {
            if (shop.get("assetId").equals(assetId) && shop.get("userId").equals(account.userId)) {
                return true;
            }
        }
        return false;
    }

    private List<Map<String, Object>> unpaidBills(String assetId) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> bill : bills) {
            if (bill.get("assetId").equals(assetId) && Integer.valueOf(0).equals(bill.get("payStatus"))) {
                result.add(bill);
            }
        }
        return result;
    }

    private static int parse(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The caller's company members with a real name: name, userId, idcard. */
    private List<Map<String, String>> companyUsers(ReplacementServer.Account account) {
        List<Map<String, String>> users = new ArrayList<>();
        MerchantEndpoints.Company company = server.merchant.companyOf(account.userId);
        if (company == null) {
            return users;
        }
        for (MerchantEndpoints.Supplier member : server.merchant.members(company.companyId)) {
            Map<String, Object> certification = server.mine.certifications.get(member.userId);
            if (certification != null) {
                Map<String, String> user = new LinkedHashMap<>();
                user.put("name", String.valueOf(certification.get("name")));
                user.put("userId", member.userId);
                user.put("idcard", String.valueOf(certification.get("number")));
                users.add(user);
            }
        }
        return users;
    }

    /** The last authorisation code sent to a phone, as the phone's owner would read it. */
    public String authCode(String phone) {
        return authCodes.get(phone);
    }

    private void checkAuthCode(String phone, String code) throws ReplacementServer.Failure {
        String sent = authCodes.get(phone);
        if (sent == null || code == null || !sent.equals(code.trim())) {
            throw new ReplacementServer.Failure(500, "验证码错误");
        }
        authCodes.remove(phone);
    }

    /** Puts one house of the park in, as the park's operator does. */
    public synchronized void addHouse(String building, String floor, String street, String doorplate) {
        Map<String, String> house = new LinkedHashMap<>();
        house.put("building", building);
        house.put("buildingId", "B-" + building);
        house.put("floor", floor);
        house.put("floorId", "F-" + building + "-" + floor);
        house.put("street", street);
        house.put("streetId", "S-" + building + "-" + floor + "-" + street);
        house.put("doorplate", doorplate);
        house.put("assetId", "A-" + building + "-" + floor + "-" + street + "-" + doorplate);
        houses.add(house);
    }

    /** Binds a shop number to the caller, as crm/garden/shop/add does. */
    public synchronized Map<String, String> addShop(ReplacementServer.Account account, Map<String, String> data) throws ReplacementServer.Failure {
        String assetId = ReplacementServer.require(data, "assetId");
        Map<String, String> house = null;
        for (Map<String, String> each : houses) {
            if (each.get("assetId").equals(assetId) && each.get("streetId").equals(data.get("streetId"))
                    && each.get("floorId").equals(data.get("floorId"))) {
                house = each;
            }
        }
        if (house == null) {
            throw new ReplacementServer.Failure(400, "商铺号不存在");
        }
        for (Map<String, String> each : shops) {
            if (each.get("assetId").equals(assetId) && each.get("userId").equals(account.userId)) {
                throw new ReplacementServer.Failure(400, "该商户号已添加");
            }
        }
        Map<String, String> shop = new LinkedHashMap<>();
        shop.put("id", String.valueOf(nextId++));
        shop.put("userId", account.userId);
        for (String key : new String[]{"building", "buildingId", "floor", "floorId", "street", "streetId"}) {
            shop.put(key, house.get(key));
        }
        shop.put("asset", house.get("doorplate"));
        shop.put("assetId", assetId);
        shops.add(shop);
        return null;
    }

    private static List<Map<String, String>> where(List<Map<String, String>> rows, Map<String, String> data, String... keys) {
        List<Map<String, String>> result = new ArrayList<>();
        for (Map<String, String> row : rows) {
            boolean match = true;
            for (String key : keys) {
                match &= Objects.equals(row.get(key), data.get(key));
            }
            if (match) {
                result.add(row);
            }
        }
        return result;
    }

    /** One row per distinct id, in the order first seen, its name under the field the app reads. */
    private static List<Map<String, String>> distinct(List<Map<String, String>> rows, String idKey, String nameKey, String nameField) {
        Map<String, Map<String, String>> result = new LinkedHashMap<>();
        for (Map<String, String> row : rows) {
            if (!result.containsKey(row.get(idKey))) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put(nameField, row.get(nameKey));
                item.put(idKey, row.get(idKey));
                for (String key : new String[]{"buildingId", "floorId"}) {
                    if (idKey.equals(key)) {
                        break;
                    }
                    item.put(key, row.get(key));
                }
                result.put(row.get(idKey), item);
            }
        }
        return new ArrayList<>(result.values());
    }

    @Override
    public synchronized void reset() {
        houses.clear();
        authorisations.clear();
        authCodes.clear();
        bills.clear();
        signUps.clear();
        billOrders.clear();
        shops.clear();
        nextId = 1;
        resetExchange();
    }

    // ---- the ticket exchange: the festival, receipts filed at its stores, the exchange and authorisation codes ----

    /** The culture festival as its operator sets it up, or null: title, cardUrl, activityDetails, memo, submitUntil, drawAt, yuanPerTicket. */
    private volatile Map<String, Object> festival;
    /** Receipts filed by ticketOrderSave: id, userId, createrName, fromCompanyId, fromCompanyName, orderNo, orderMoney, photo, payPhoto, ctime, statusType, status, memo. */
    public final List<Map<String, Object>> ticketOrders = new CopyOnWriteArrayList<>();
    /** What the order-number reader reads from a sales-slip photo: its bytes and the number. */
    private final List<Object[]> salesSlips = new CopyOnWriteArrayList<>();
    private static final String[] TICKET_STATUS = {"待审核", "已通过", "未通过", "待缴费"};

    /** The festival's operator opens it: uploads until submitUntil, the draw (and the exchange) from drawAt (both ms), one ticket per yuanPerTicket yuan. */
    public void festival(String title, String cardUrl, String memo, long submitUntil, long drawAt, int yuanPerTicket) {
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("title", title);
        settings.put("cardUrl", cardUrl);
        settings.put("activityDetails", title);
        settings.put("memo", memo);
        settings.put("submitUntil", submitUntil);
        settings.put("drawAt", drawAt);
        settings.put("yuanPerTicket", yuanPerTicket);
        festival = settings;
    }

    /** The operator makes a company a festival store (companyType 2): receipts are filed against it. */
    public void festivalStore(String companyId) {
        server.merchant.companies.get(companyId).companyType = 2;
    }

    /** What the order-number reader reads from this sales-slip photo (its bytes). */
    public void registerSalesSlip(byte[] photo, String orderNo) {
        salesSlips.add(new Object[]{photo, orderNo});
    }

    /** The festival's back office reviews a receipt: refused with a reason, or passed and then due for the store's culture fee. */
    public synchronized void reviewTicketOrder(String orderId, boolean pass, String memo) throws ReplacementServer.Failure {
        Map<String, Object> order = ticketOrder(orderId);
        if (order == null || !Integer.valueOf(0).equals(order.get("statusType"))) {
            throw new ReplacementServer.Failure(400, "订单不在审核中");
        }
        setStatus(order, pass ? 3 : 2);
        order.put("memo", pass ? "" : memo);
    }

    private void registerExchange() {
        server.on("crm/ticket", (data, caller) -> {
            ReplacementServer.signedIn(caller);
            Map<String, Object> settings = openFestival();
            Map<String, Object> ticket = new LinkedHashMap<>();
            for (String key : new String[]{"title", "cardUrl", "activityDetails"}) {
                ticket.put(key, settings.get(key));
            }
            return ticket;
        });
        server.on("crm/personal/v2/canSubmitTicket", (data, caller) -> {
            ReplacementServer.signedIn(caller);
            Map<String, Object> settings = festival;
            return settings != null && System.currentTimeMillis() < (Long) settings.get("submitUntil");
        });
        server.on("crm/ticket/order/v2/company/list", (data, caller) -> stores(ReplacementServer.signedIn(caller), data));
        server.on("crm/ticket/order/company/list", (data, caller) -> stores(ReplacementServer.signedIn(caller), data));
        server.on("crm/ticket/order/save", (data, caller) -> saveTicketOrder(ReplacementServer.signedIn(caller), data));
        server.on("crm/ticket/order/info", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            settleTicketPayments();
            Map<String, Object> order = ticketOrder(ReplacementServer.require(data, "orderId"));
            MerchantEndpoints.Company company = server.merchant.companyOf(account.userId);
            if (order == null || !(account.userId.equals(order.get("userId"))
                    || company != null && company.companyId.equals(order.get("fromCompanyId")))) {
                throw new ReplacementServer.Failure(404, "订单不存在");
            }
            Map<String, Object> info = new LinkedHashMap<>(order);
            info.put("status", order.get("statusType"));
            return info;
        });
        server.on("crm/ticket/order/list", (data, caller) -> {
            String userId = ReplacementServer.signedIn(caller).userId;
            return ticketOrderPage(order -> userId.equals(order.get("userId")), data);
        });
        server.on("crm/ticket/order/v2/companyorderlist", (data, caller) -> {
            String companyId = myStore(ReplacementServer.signedIn(caller));
            return ticketOrderPage(order -> companyId.equals(order.get("fromCompanyId")), data);
        });
        server.on("crm/ticket/order/v2/count", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            settleTicketPayments();
            Map<String, Object> counts = new LinkedHashMap<>();
            counts.put("orderCountInfo", countTicketOrders(order -> account.userId.equals(order.get("userId"))));
            MerchantEndpoints.Company company = server.merchant.companyOf(account.userId);
            if (company != null) {
                counts.put("companyOrderCountInfo", countTicketOrders(order -> company.companyId.equals(order.get("fromCompanyId"))));
            }
            return counts;
        });
        server.on("crm/ticket/qr", (data, caller) -> ticketQr(ReplacementServer.signedIn(caller)));
        server.on("crm/personal/v2/getSalesNumber", (data, caller) -> {
            ReplacementServer.signedIn(caller);
            byte[] photo = server.file(ReplacementServer.require(data, "imageUrl"));
            for (Object[] slip : salesSlips) {
                if (photo != null && java.util.Arrays.equals(photo, (byte[]) slip[0])) {
                    return slip[1];
                }
            }
            throw new ReplacementServer.Failure(400, "未能识别销售单号，请手动填写");
        });
        server.on("crm/order/v2/generateOrderNo", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            return data.containsKey("orderIds") ? ticketFeeOrder(account, data) : generateOrderNo(account, data);
        });
    }

    /** Stores what a ticketOrderSave request stores: a new receipt, or a refused one filed again. */
    public synchronized Object saveTicketOrder(ReplacementServer.Account account, Map<String, String> data) throws ReplacementServer.Failure {
        Map<String, Object> settings = openFestival();
        if (System.currentTimeMillis() >= (Long) settings.get("submitUntil")) {
            throw new ReplacementServer.Failure(400, "订单上传已截止");
        }
        String companyId = ReplacementServer.require(data, "fromCompanyId");
        MerchantEndpoints.Company store = server.merchant.companies.get(companyId);
        if (store == null || store.companyType != 2) {
            throw new ReplacementServer.Failure(400, "请选择供货厂家");
        }
        String orderNo = ReplacementServer.require(data, "orderNo").trim();
        String photo = ReplacementServer.require(data, "photo");
        java.math.BigDecimal money;
        try {
            money = new java.math.BigDecimal(ReplacementServer.require(data, "orderMoney").trim());
        } catch (NumberFormatException e) {
            throw new ReplacementServer.Failure(400, "进货金额格式错误");
        }
        if (money.signum() <= 0) {
            throw new ReplacementServer.Failure(400, "进货金额格式错误");
        }
        List<String> payPhotos = new ArrayList<>();
        for (String each : ReplacementServer.require(data, "payPhoto").split(",")) {
            if (!each.trim().isEmpty()) {
                payPhotos.add(each.trim());
            }
        }
        if (payPhotos.isEmpty()) {
            throw new ReplacementServer.Failure(400, "请上传打款凭证");
        }
        String orderId = data.get("orderId") == null ? "" : data.get("orderId");
        Map<String, Object> order;
        if (orderId.isEmpty()) {
            order = new LinkedHashMap<>();
            order.put("id", "T" + (nextId++));
            order.put("userId", account.userId);
        } else {
            order = ticketOrder(orderId);
            if (order == null || !account.userId.equals(order.get("userId"))) {
                throw new ReplacementServer.Failure(404, "订单不存在");
            }
            if (!Integer.valueOf(2).equals(order.get("statusType"))) {
                throw new ReplacementServer.Failure(400, "订单审核中或已通过，不能修改");
            }
        }
        for (Map<String, Object> each : ticketOrders) {
            if (each != order && orderNo.equals(each.get("orderNo")) && companyId.equals(each.get("fromCompanyId"))) {
                throw new ReplacementServer.Failure(400, "该销售单已提交");
            }
        }
        order.put("createrName", realName(account));
        order.put("fromCompanyId", companyId);
        order.put("fromCompanyName", store.companyName);
        order.put("orderNo", orderNo);
        order.put("orderMoney", money.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        order.put("photo", photo);
        order.put("payPhoto", String.join(",", payPhotos));
        order.put("ctime", System.currentTimeMillis());
        order.put("memo", "");
        setStatus(order, 0);
        if (orderId.isEmpty()) {
            ticketOrders.add(order);
        }
        return null;
    }

    private Map<String, Object> openFestival() throws ReplacementServer.Failure {
        Map<String, Object> settings = festival;
        if (settings == null) {
            throw new ReplacementServer.Failure(400, "暂无文化节活动");
        }
        return settings;
    }

    /** The festival stores whose name holds the keyword. */
    private Object stores(ReplacementServer.Account account, Map<String, String> data) {
        String keyword = data.get("keyword") == null ? "" : data.get("keyword").trim();
        List<Map<String, String>> companies = new ArrayList<>();
        for (MerchantEndpoints.Company company : new ArrayList<>(server.merchant.companies.values())) {
            if (company.companyType == 2 && company.companyName != null && company.companyName.contains(keyword)) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("companyId", company.companyId);
                row.put("companyName", company.companyName);
                companies.add(row);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("companies", companies);
        return result;
    }

    private String myStore(ReplacementServer.Account account) throws ReplacementServer.Failure {
        MerchantEndpoints.Company company = server.merchant.companyOf(account.userId);
        if (company == null || company.companyType != 2) {
            throw new ReplacementServer.Failure(400, "您不是文化节门店");
        }
        return company.companyId;
    }

    private Map<String, Object> ticketOrder(String orderId) {
        for (Map<String, Object> each : ticketOrders) {
            if (each.get("id").equals(orderId)) {
                return each;
            }
        }
        return null;
    }

    private static void setStatus(Map<String, Object> order, int statusType) {
        order.put("statusType", statusType);
        order.put("status", TICKET_STATUS[statusType]);
    }

    /** Receipts whose culture fee a payment host reported paid are passed. */
    private synchronized void settleTicketPayments() {
        for (Map<String, Object> payment : billOrders) {
            if (Boolean.TRUE.equals(payment.get("paid")) && payment.get("orderIds") != null) {
                for (Object id : (List<?>) payment.get("orderIds")) {
                    Map<String, Object> order = ticketOrder((String) id);
                    if (order != null && Integer.valueOf(3).equals(order.get("statusType"))) {
                        setStatus(order, 1);
                    }
                }
            }
        }
    }

    private Object ticketOrderPage(java.util.function.Predicate<Map<String, Object>> which, Map<String, String> data) {
        settleTicketPayments();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> each : ticketOrders) {
            if (which.test(each)) {
                rows.add(0, each);
            }
        }
        rows.sort((a, b) -> Long.compare((Long) b.get("ctime"), (Long) a.get("ctime")));
        int size = Math.max(1, parse(data.get("pageSize"), 10));
        int page = Math.max(1, parse(data.get("pageNum"), 1));
        Map<String, Object> orders = new LinkedHashMap<>();
        orders.put("pages", (rows.size() + size - 1) / size);
        orders.put("list", new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("orders", orders);
        return result;
    }

    private Map<String, Integer> countTicketOrders(java.util.function.Predicate<Map<String, Object>> which) {
        int[] byStatus = new int[4];
        int all = 0;
        for (Map<String, Object> each : ticketOrders) {
            if (which.test(each)) {
                byStatus[(Integer) each.get("statusType")]++;
                all++;
            }
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        counts.put("auditingCount", byStatus[0]);
        counts.put("agreeCount", byStatus[1]);
        counts.put("refuseCount", byStatus[2]);
        counts.put("payingCount", byStatus[3]);
        counts.put("orderCount", all);
        return counts;
    }

    /** A store's order for the culture fee of its passed receipts (type 1, orderIds): paid only when a payment host says so. */
    public synchronized Object ticketFeeOrder(ReplacementServer.Account account, Map<String, String> data) throws ReplacementServer.Failure {
        String companyId = myStore(account);
        settleTicketPayments();
        List<String> ids = new ArrayList<>();
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        try {
            for (com.google.gson.JsonElement id : com.google.gson.JsonParser.parseString(data.get("orderIds")).getAsJsonArray()) {
                Map<String, Object> order = ticketOrder(id.getAsString());
                if (order == null || !companyId.equals(order.get("fromCompanyId")) || !Integer.valueOf(3).equals(order.get("statusType"))) {
                    throw new ReplacementServer.Failure(400, "订单无需缴费");
                }
                if (!ids.contains(id.getAsString())) {
                    ids.add(id.getAsString());
                    total = total.add(new java.math.BigDecimal((String) order.get("orderMoney")));
                }
            }
        } catch (RuntimeException e) {
            throw new ReplacementServer.Failure(400, "订单参数错误");
        }
        if (ids.isEmpty()) {
            throw new ReplacementServer.Failure(400, "暂无需要缴费的订单");
        }
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("orderNo", "TK" + System.currentTimeMillis() + (nextId++));
        payment.put("userId", account.userId);
        payment.put("type", data.get("type"));
        payment.put("billIds", new ArrayList<String>());
        payment.put("orderIds", ids);
        payment.put("amount", total.movePointRight(2).longValue());
        payment.put("paid", false);
        billOrders.add(payment);
        return payment.get("orderNo");
    }

    /** The real name of an account, or its user name before it has one. */
    private String realName(ReplacementServer.Account account) {
        Map<String, Object> certification = server.mine.certifications.get(account.userId);
        return certification != null ? String.valueOf(certification.get("name")) : account.userName;
    }

    /** A user's passed receipts: their total and the tickets it earns. */
    private Object[] tickets(String userId) {
        java.math.BigDecimal money = java.math.BigDecimal.ZERO;
        for (Map<String, Object> each : ticketOrders) {
            if (userId.equals(each.get("userId")) && Integer.valueOf(1).equals(each.get("statusType"))) {
                money = money.add(new java.math.BigDecimal((String) each.get("orderMoney")));
            }
        }
        int perTicket = (Integer) festival.get("yuanPerTicket");
        return new Object[]{money.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(),
                money.divideToIntegralValue(java.math.BigDecimal.valueOf(perTicket)).intValue()};
    }

    /**
     * The caller's exchange code: authStatus 1 draws for themselves, 2 has authorised authPhone to draw for them,
     * 3 draws for those who authorised them (authInfoList). status 0 before the draw (startTime, the seconds until it),
     * 1 from the draw on; the code is new on every call and valid for qrTime seconds.
     */
    private Object ticketQr(ReplacementServer.Account account) throws ReplacementServer.Failure {
        Map<String, Object> settings = openFestival();
        settleTicketPayments();
        Map<String, Object> qr = new LinkedHashMap<>();
        qr.put("memo", settings.get("memo"));
        qr.put("phone", account.phone);
        qr.put("realUserName", realName(account));
        Object[] own = tickets(account.userId);
        qr.put("orderMoney", own[0]);
        qr.put("ticketCount", own[1]);
        List<Map<String, Object>> authInfo = new ArrayList<>();
        for (Map.Entry<String, String> each : authorisations.entrySet()) {
            ReplacementServer.Account owner = server.accountById(each.getKey());
            if (owner != null && each.getValue().equals(account.phone)) {
                Object[] theirs = tickets(owner.userId);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", realName(owner));
                row.put("phone", owner.phone);
                row.put("orderMoney", theirs[0]);
                row.put("num", theirs[1]);
                authInfo.add(row);
            }
        }
        qr.put("authInfoList", authInfo);
        String proxy = authorisations.get(account.userId);
        if (proxy != null) {
            qr.put("authStatus", 2);
            qr.put("authPhone", proxy);
            ReplacementServer.Account proxyAccount = server.account(proxy);
            qr.put("realAuthUserName", proxyAccount == null ? "" : realName(proxyAccount));
        } else {
            qr.put("authStatus", authInfo.isEmpty() ? 1 : 3);
            qr.put("authPhone", "");
            qr.put("realAuthUserName", "");
        }
        long untilDraw = (Long) settings.get("drawAt") - System.currentTimeMillis();
        boolean started = untilDraw <= 0;
        qr.put("status", started ? 1 : 0);
        qr.put("startTime", started ? 0 : (untilDraw + 999) / 1000);
        String code = account.userId + "-" + Long.toHexString(random.nextLong());
        qr.put("qrCode", server.keepFile("qr-" + code + ".png", codeImage(code)));
        qr.put("qrTime", 60);
        return qr;
    }

    /** A picture of an exchange code for the on-site scanner. */
    private static byte[] codeImage(String code) {
        return ReplacementServer.png(300, 300, g -> {
            g.drawString(code, 20, 150);
        });
    }

    private void resetExchange() {
        festival = null;
        ticketOrders.clear();
        salesSlips.clear();
    }
}
