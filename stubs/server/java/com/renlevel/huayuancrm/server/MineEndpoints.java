/*
 * Part of the replacement for the app's server (see ReplacementServer): the endpoints of the my tab, settings, profile, follows, collections, addresses and points.
 * Per account it keeps the profile (avatar), addresses, the real-name record, follows, feedback and
 * the points ledger. Points tasks, cities and the ID-card photos OCR can read are operator content,
 * put in by a test (addTask, addCity, registerIdCard).
 */
package com.renlevel.huayuancrm.server;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MineEndpoints implements ReplacementServer.Area {

    /** The points a daily sign-in earns. */
    public static final int SIGN_SCORE = 50;

    private final ReplacementServer server;

    /** Avatar URL by user id, as userSave stores it. */
    public final Map<String, String> avatars = new ConcurrentHashMap<>();
    /** WeChat QR code picture URL by user id, as userSave stores it. */
    public final Map<String, String> wxCodes = new ConcurrentHashMap<>();
    /** Addresses by user id, oldest first, as addressSave stores them. */
    public final Map<String, List<Map<String, Object>>> addresses = new ConcurrentHashMap<>();
    /** Real-name records by user id, as saveIDCard stores them. */
    public final Map<String, Map<String, Object>> certifications = new ConcurrentHashMap<>();
    /** Whom each user follows (user ids), in the order followed. */
    public final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    /** Feedback as feedbackAdd stores it. */
    public final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    /** Points ledger by user id, oldest first: title, score, code, createTime. */
    public final Map<String, List<Map<String, Object>>> points = new ConcurrentHashMap<>();

    private final List<Map<String, Object>> tasks = new CopyOnWriteArrayList<>();
    private final List<String> cities = new CopyOnWriteArrayList<>();
    private final List<Object[]> idCards = new CopyOnWriteArrayList<>();
    private int nextId = 1;

    MineEndpoints(ReplacementServer server) {
        this.server = server;
        server.on("crm/user/info", (data, caller) -> userInfo(ReplacementServer.signedIn(caller)));
        server.on("crm/user/save", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            String name = data.get("userName") == null ? "" : data.get("userName").trim();
            if (name.isEmpty()) {
                throw new ReplacementServer.Failure(400, "请输入昵称");
            }
            account.userName = name;
            if (data.get("userImg") != null && !data.get("userImg").isEmpty()) {
                avatars.put(account.userId, data.get("userImg"));
            }
            if (data.get("wxCode") != null && !data.get("wxCode").isEmpty()) {
                wxCodes.put(account.userId, data.get("wxCode"));
            }
            return null;
        });
        server.on("crm/address/list", (data, caller) -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("addressList", new ArrayList<>(addressesOf(ReplacementServer.signedIn(caller).userId)));
            return result;
        });
        server.on("crm/address/save", (data, caller) -> saveAddress(ReplacementServer.signedIn(caller), data));
        server.on("crm/address/default", (data, caller) -> {
            Map<String, Object> chosen = ownAddress(ReplacementServer.signedIn(caller), data);
            for (Map<String, Object> each : addressesOf(caller.userId)) {
                each.put("defaultFlag", each == chosen ? 1 : 0);
            }
            return null;
        });
        server.on("crm/address/remove", (data, caller) -> {
            addressesOf(caller == null ? "" : caller.userId).remove(ownAddress(ReplacementServer.signedIn(caller), data));
            return null;
        });
        server.on("crm/supplier/my/company/city", (data, caller) -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("cityList", new ArrayList<>(cities));
            return result;
        });
        server.on("crm/personal/v2/realStatus", (data, caller) -> realStatus(ReplacementServer.signedIn(caller)));
        server.on("crm/personal/v2/getidcardocrc", (data, caller) -> ocr(ReplacementServer.signedIn(caller), data));
        server.on("crm/personal/v2/saveIDCard", (data, caller) -> saveIdCard(ReplacementServer.signedIn(caller), data));
        server.on("crm/feedback/add", this::feedback);
        server.on("crm/home/v2/unbindwx", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            if (account.wxAccount == null) {
                throw new ReplacementServer.Failure(400, "未绑定微信");
            }
            account.wxAccount = null;
            return null;
        });
        server.on("crm/personal/v2/cancellation", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            server.removeAccount(account);
            forget(account.userId);
            return account.userId;
        });
        server.on("crm/score/index", (data, caller) -> scoreIndex(ReplacementServer.signedIn(caller)));
        server.on("crm/score/scoreSign", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            if (signedToday(account.userId)) {
                throw new ReplacementServer.Failure(400, "今日已签到");
            }
            addPoints(account.userId, "每日签到", "SIGN", SIGN_SCORE);
            return null;
        });
        server.on("crm/score/addScoreOperation", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            Map<String, Object> task = taskWithCode(ReplacementServer.require(data, "code"));
            if (task == null) {
                throw new ReplacementServer.Failure(400, "没有该任务");
            }
            if (!taskDone(account.userId, task)) {
                addPoints(account.userId, (String) task.get("title"), (String) task.get("code"), (Integer) task.get("score"));
            }
            return null;
        });
        server.on("crm/score/detail", (data, caller) -> {
            List<Map<String, Object>> ledger = new ArrayList<>(pointsOf(ReplacementServer.signedIn(caller).userId));
            Collections.reverse(ledger);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", page(ledger, data.get("pageNum"), data.get("pageSize")));
            return result;
        });
        server.on("crm/personal/collect", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            String userId = ReplacementServer.require(data, "userId");
            if (server.accountById(userId) == null) {
                throw new ReplacementServer.Failure(404, "用户不存在");
            }
            if (userId.equals(account.userId)) {
                throw new ReplacementServer.Failure(400, "不能关注自己");
            }
            Set<String> mine = followsOf(account.userId);
            if (!mine.remove(userId)) {
                mine.add(userId);
            }
            return null;
        });
        server.on("crm/user/follow/user", (data, caller) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String userId : followsOf(ReplacementServer.signedIn(caller).userId)) {
                ReplacementServer.Account followed = server.accountById(userId);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", userId);
                row.put("userImg", avatars.getOrDefault(userId, ""));
                row.put("userName", followed.userName);
                MerchantEndpoints.Company company = server.merchant.companyOf(userId);
                row.put("companyLevel", company == null ? 0 : company.level);
                rows.add(row);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("companyPage", pageOf(rows, data.get("page"), data.get("pageSize")));
            return result;
        });
        server.on("crm/personal/v2/info", (data, caller) -> personalInfo(ReplacementServer.signedIn(caller), data));
        server.on("crm/personal/share", (data, caller) -> {
            ReplacementServer.signedIn(caller);
            ReplacementServer.Account person = person(data);
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("cardUrl", avatars.getOrDefault(person.userId, ""));
            share.put("path", "pages/personal/index?userId=" + person.userId);
            MerchantEndpoints.Company company = server.merchant.companyOf(person.userId);
            share.put("wechatId", company == null || company.wechat == null ? "" : company.wechat);
            share.put("wechatImgUrl", avatars.getOrDefault(person.userId, ""));
            return share;
        });
        registerReaders();
    }

    /** The answers that read other areas' data: collections, comments, a person's content. */
    private void registerReaders() {
        server.on("crm/user/collect", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, Map<String, Object>> types = new LinkedHashMap<>();
            for (String goodsId : new ArrayList<>(server.shopping.collectedGoods(account.userId))) {
                Map<String, String> goods = server.goods.find(goodsId);
                if (goods == null) {
                    continue;
                }
                GoodsEndpoints.GoodsType type = server.goods.type(goods.get("userId"), goods.get("goodstypeId"));
                if (type != null && !types.containsKey(type.typeId)) {
                    Map<String, Object> each = new LinkedHashMap<>();
                    each.put("typeId", type.typeId);
                    each.put("typeName", type.name);
                    types.put(type.typeId, each);
                }
                String typeId = data.get("typeId");
                if (typeId == null || typeId.isEmpty() || (type != null && type.typeId.equals(typeId))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("goodsId", goodsId);
                    row.put("goodsName", goods.get("goodsName"));
                    row.put("photo", firstPhoto(goods.get("goodsPhotos")));
                    row.put("price", goods.get("retailPrice"));
                    rows.add(row);
                }
            }
            Collections.reverse(rows);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("goodsPage", pageOf(rows, data.get("page"), data.get("pageSize")));
            result.put("typeList", new ArrayList<>(types.values()));
            return result;
        });
        server.on("crm/user/comment", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> comment : myComments(account)) {
                Map<String, Object> row = new LinkedHashMap<>();
                boolean article = "article".equals(comment.get("kind"));
                row.put("commentId", comment.get("commentId"));
                row.put("dynamicId", comment.get("target"));
                row.put("dynamicPhoto", article ? "" : firstPhoto(dynamicPhotos((String) comment.get("target"))));
                row.put("content", comment.get("content"));
                row.put("userImg", avatars.getOrDefault(account.userId, ""));
                row.put("type", article ? 1 : 2);
                row.put("time", comment.get("time"));
                rows.add(0, row);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("commentPage", pageOf(rows, data.get("pageNum"), data.get("pageSize")));
            return result;
        });
        server.on("crm/user/comment/remove", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            String ids = data.get("commentIds") == null ? "" : data.get("commentIds").replaceAll("[\\[\\]\"\\s]", "");
            if (ids.isEmpty()) {
                throw new ReplacementServer.Failure(400, "请选择要删除的评论");
            }
            Set<String> chosen = new LinkedHashSet<>(Arrays.asList(ids.split(",")));
            for (Map<String, Object> comment : myComments(account)) {
                if (chosen.contains(comment.get("commentId"))) {
                    server.content.comments.remove(comment);
                }
            }
            return null;
        });
        server.on("crm/personal/list", (data, caller) -> {
            ReplacementServer.Account person = person(data);
            String type = data.get("type") == null ? "0" : data.get("type");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> item : server.content.content(caller, person.userId::equals)) {
                if ("0".equals(type) || type.equals(String.valueOf(item.get("type")))) {
                    rows.add(item);
                }
            }
            if ("0".equals(type) || "1".equals(type)) {
                for (LiveEndpoints.Room room : server.live.rooms) {
                    if (person.userId.equals(room.userId)) {
                        rows.add(liveItem(person, room));
                    }
                }
                rows.sort((a, b) -> Long.compare((Long) b.get("time"), (Long) a.get("time")));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("contentPage", pageOf(rows, data.get("pageNum"), data.get("pageSize")));
            return result;
        });
    }

    /** A live room as PersonalListBean's item of type 1. */
    private Map<String, Object> liveItem(ReplacementServer.Account person, LiveEndpoints.Room room) {
        Map<String, Object> live = new LinkedHashMap<>();
        live.put("roomId", room.roomId);
        live.put("photo", room.photo);
        live.put("title", room.name);
        live.put("status", room.state == LiveEndpoints.State.ANNOUNCED ? "2" : room.state == LiveEndpoints.State.ENDED ? "1" : "0");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", 1);
        item.put("time", room.startTime == 0 ? room.createTime : room.startTime);
        item.put("userId", person.userId);
        item.put("userName", person.userName);
        item.put("userImg", avatars.getOrDefault(person.userId, ""));
        item.put("live", live);
        return item;
    }

    /** The caller's comments on dynamics and articles, oldest first, each given an id once. */
    private synchronized List<Map<String, Object>> myComments(ReplacementServer.Account account) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> comment : server.content.comments) {
            if (account.userId.equals(comment.get("userId")) && !"video".equals(comment.get("kind"))) {
                comment.computeIfAbsent("commentId", key -> "c" + nextId++);
                mine.add(comment);
            }
        }
        return mine;
    }

    private String dynamicPhotos(String dynamicId) {
        for (Map<String, Object> row : server.content.dynamics) {
            if (dynamicId.equals(row.get("dynamicId"))) {
                return (String) row.get("photos");
            }
        }
        return null;
    }

    private static String firstPhoto(String photos) {
        String list = photos == null ? "" : photos.replaceAll("[\\[\\]\"\\s]", "");
        return list.isEmpty() ? "" : list.split(",")[0];
    }

    @Override
    public synchronized void reset() {
        avatars.clear();
        addresses.clear();
        certifications.clear();
        follows.clear();
        feedback.clear();
        points.clear();
        tasks.clear();
        cities.clear();
        idCards.clear();
        nextId = 1;
    }

    /** Operator content: a points task. A daily task can be done once a day, a new-user task once. */
    public synchronized void addTask(String title, String code, int score, boolean daily) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("id", String.valueOf(nextId++));
        task.put("title", title);
        task.put("code", code);
        task.put("score", score);
        task.put("daily", daily);
        tasks.add(task);
    }

    /** Operator content: a city of the city picker. */
    public void addCity(String city) {
        cities.add(city);
    }

    /** What the OCR service reads from this ID-card photo (its bytes); side is "front" or "back". */
    public void registerIdCard(byte[] photo, String side, String name, String number, String address) {
        idCards.add(new Object[]{photo, side, name, number, address});
    }

    /** The caller's total points. */
    public int totalPoints(String userId) {
        int total = 0;
        for (Map<String, Object> entry : pointsOf(userId)) {
            total += (Integer) entry.get("score");
        }
        return total;
    }

    /** The user's addresses, oldest first (shopping's order confirm reads the default one). */
    public List<Map<String, Object>> addressesOf(String userId) {
        return addresses.computeIfAbsent(userId, id -> new CopyOnWriteArrayList<>());
    }

    private Set<String> followsOf(String userId) {
        return follows.computeIfAbsent(userId, id -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    private List<Map<String, Object>> pointsOf(String userId) {
        return points.computeIfAbsent(userId, id -> new CopyOnWriteArrayList<>());
    }

    private void forget(String userId) {
        avatars.remove(userId);
        addresses.remove(userId);
        certifications.remove(userId);
        follows.remove(userId);
        points.remove(userId);
        for (Set<String> each : follows.values()) {
            each.remove(userId);
        }
    }

    private Object userInfo(ReplacementServer.Account account) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", Integer.parseInt(account.userId));
        info.put("userName", account.userName);
        info.put("name", account.userName);
        info.put("userImg", avatars.getOrDefault(account.userId, ""));
        info.put("followUserNum", followsOf(account.userId).size());
        info.put("collectNum", server.shopping.collectedGoods(account.userId).size());
        info.put("commentNum", myComments(account).size());
        int cart = 0;
        for (Map<String, String> row : server.shopping.cart) {
            cart += account.userId.equals(row.get("userId")) ? 1 : 0;
        }
        info.put("shopCartNum", cart);
        String[] statuses = {ShoppingEndpoints.UNPAID, ShoppingEndpoints.TO_SHIP, ShoppingEndpoints.TO_RECEIVE,
                ShoppingEndpoints.DONE, ShoppingEndpoints.REFUND};
        String[] keys = {"orderPayNum", "orderSendNum", "orderReceiveNum", "orderCompleteNum", "orderRefundNum"};
        for (int i = 0; i < keys.length; i++) {
            int count = 0;
            for (ShoppingEndpoints.Order order : server.shopping.orders) {
                count += account.userId.equals(order.userId) && statuses[i].equals(order.status) ? 1 : 0;
            }
            info.put(keys[i], count);
        }
        MerchantEndpoints.Company company = server.merchant.companyOf(account.userId);
        if (company != null) { // the shop the user belongs to, and the rights the app checks
            info.put("companyUserId", company.ownerId);
            info.put("auths", server.merchant.rightsOf(account.userId));
        }
        return info;
    }

    private synchronized Object saveAddress(ReplacementServer.Account account, Map<String, String> data)
            throws ReplacementServer.Failure {
        String name = ReplacementServer.require(data, "receiveName");
        String phone = ReplacementServer.require(data, "receivePhone");
        if (!phone.matches("1\\d{10}")) {
            throw new ReplacementServer.Failure(400, "请输入正确的手机号");
        }
        String id = data.get("addressId");
        Map<String, Object> row = id == null || id.isEmpty() ? null : ownAddress(account, data);
        List<Map<String, Object>> mine = addressesOf(account.userId);
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("addressId", String.valueOf(nextId++));
            mine.add(row);
        }
        row.put("receiveName", name);
        row.put("receivePhone", phone);
        for (String key : new String[]{"detailedAddress", "locationAddress", "latitude", "longitude", "cityName"}) {
            row.put(key, data.get(key));
        }
        boolean isDefault = "1".equals(data.get("defaultFlag")) || mine.size() == 1;
        for (Map<String, Object> each : mine) {
            if (isDefault) {
                each.put("defaultFlag", each == row ? 1 : 0);
            }
        }
        row.putIfAbsent("defaultFlag", 0);
        return row.get("addressId");
    }

    private Map<String, Object> ownAddress(ReplacementServer.Account account, Map<String, String> data)
            throws ReplacementServer.Failure {
        String id = ReplacementServer.require(data, "addressId");
        for (Map<String, Object> each : addressesOf(account.userId)) {
            if (id.equals(each.get("addressId"))) {
                return each;
            }
        }
        throw new ReplacementServer.Failure(404, "地址不存在");
    }

    private Object realStatus(ReplacementServer.Account account) {
        Map<String, Object> record = certifications.get(account.userId);
        if (record == null) {
            if (!account.realNameDone) {
                return null;
            }
            record = new LinkedHashMap<>();
            record.put("status", 1);
            return record;
        }
        Map<String, Object> shown = new LinkedHashMap<>(record);
        String number = (String) record.get("number");
        String masked = number.length() > 7
                ? number.substring(0, 3) + String.join("", Collections.nCopies(number.length() - 7, "*")) + number.substring(number.length() - 4) : number;
        shown.put("idcard", masked);
        shown.put("number", masked);
        return shown;
    }

    private Object ocr(ReplacementServer.Account account, Map<String, String> data) throws ReplacementServer.Failure {
        byte[] photo = server.file(ReplacementServer.require(data, "imageUrl"));
        for (Object[] card : idCards) {
            if (photo != null && Arrays.equals(photo, (byte[]) card[0])) {
                Map<String, Object> read = new LinkedHashMap<>();
                read.put("side", card[1]);
                if ("front".equals(card[1])) {
                    read.put("name", card[2]);
                    read.put("number", card[3]);
                    read.put("address", card[4]);
                }
                return read;
            }
        }
        throw new ReplacementServer.Failure(400, "无法识别身份证照片");
    }

    /** Stores what a saveIDCard request stores: the caller's real-name record. */
    public Object saveIdCard(ReplacementServer.Account account, Map<String, String> data) throws ReplacementServer.Failure {
        String name = ReplacementServer.require(data, "name");
        String number = ReplacementServer.require(data, "idcard");
        String address = ReplacementServer.require(data, "address");
        String front = data.get("idcard_front_url");
        String back = data.get("idcard_back_url");
        if (front == null || front.isEmpty() || back == null || back.isEmpty()) {
            throw new ReplacementServer.Failure(400, "请上传身份证正反面照片");
        }
        if (!number.matches("\\d{17}[\\dXx]")) {
            throw new ReplacementServer.Failure(400, "身份证号码格式错误");
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("name", name);
        record.put("number", number);
        record.put("address", address);
        record.put("idcardFrontUrl", front);
        record.put("idcardBackUrl", back);
        record.put("status", 1);
        certifications.put(account.userId, record);
        account.realNameDone = true;
        return null;
    }

    private Object feedback(Map<String, String> data, ReplacementServer.Account caller) throws ReplacementServer.Failure {
        ReplacementServer.Account account = ReplacementServer.signedIn(caller);
        String detail = ReplacementServer.require(data, "detail");
        String phone = data.get("phone");
        if (phone != null && !phone.isEmpty() && !phone.matches("1\\d{10}")) {
            throw new ReplacementServer.Failure(400, "请输入正确的手机号");
        }
        Map<String, String> row = new LinkedHashMap<>();
        row.put("userId", account.userId);
        row.put("detail", detail);
        row.put("type", data.get("type"));
        row.put("photos", data.get("photos"));
        row.put("phone", phone);
        feedback.add(row);
        return null;
    }

    private static long startOfToday() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private boolean signedToday(String userId) {
        for (Map<String, Object> entry : pointsOf(userId)) {
            if ("SIGN".equals(entry.get("code")) && (Long) entry.get("createTime") >= startOfToday()) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> taskWithCode(String code) {
        for (Map<String, Object> task : tasks) {
            if (task.get("code").equals(code)) {
                return task;
            }
        }
        return null;
    }

    private boolean taskDone(String userId, Map<String, Object> task) {
        long since = (Boolean) task.get("daily") ? startOfToday() : 0;
        for (Map<String, Object> entry : pointsOf(userId)) {
            if (task.get("code").equals(entry.get("code")) && (Long) entry.get("createTime") >= since) {
                return true;
            }
        }
        return false;
    }

    private void addPoints(String userId, String title, String code, int score) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("title", title);
        entry.put("code", code);
        entry.put("score", score);
        entry.put("createTime", System.currentTimeMillis());
        pointsOf(userId).add(entry);
    }

    private Object scoreIndex(ReplacementServer.Account account) {
        List<Map<String, Object>> daily = new ArrayList<>();
        List<Map<String, Object>> newUser = new ArrayList<>();
        for (Map<String, Object> task : tasks) {
            boolean done = taskDone(account.userId, task);
            Map<String, Object> operation = new LinkedHashMap<>();
            operation.put("name", "code");
            operation.put("code", task.get("code"));
            operation.put("status", done ? 2 : 1);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", task.get("id"));
            row.put("title", task.get("title"));
            row.put("detail", task.get("title"));
            row.put("score", task.get("score"));
            row.put("type", (Boolean) task.get("daily") ? 1 : 2);
            row.put("status", done ? 2 : 1);
            row.put("buttonText", done ? "已完成" : "去完成");
            row.put("operations", Collections.singletonList(operation));
            ((Boolean) task.get("daily") ? daily : newUser).add(row);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("isSign", signedToday(account.userId));
        result.put("totalScore", totalPoints(account.userId));
        result.put("dailyTasks", daily);
        result.put("newUserTasks", newUser);
        return result;
    }

    private ReplacementServer.Account person(Map<String, String> data) throws ReplacementServer.Failure {
        ReplacementServer.Account person = server.accountById(ReplacementServer.require(data, "userId"));
        if (person == null) {
            throw new ReplacementServer.Failure(404, "用户不存在");
        }
        return person;
    }

    private Object personalInfo(ReplacementServer.Account caller, Map<String, String> data) throws ReplacementServer.Failure {
        ReplacementServer.Account person = person(data);
        int fans = 0;
        for (Set<String> each : follows.values()) {
            fans += each.contains(person.userId) ? 1 : 0;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", person.userId);
        info.put("userImg", avatars.getOrDefault(person.userId, ""));
        info.put("userName", person.userName);
        info.put("userChatId", "im" + person.userId);
        MerchantEndpoints.Company company = server.merchant.companyOf(person.userId);
        info.put("companyId", company == null ? "" : company.companyId);
        info.put("companyName", company == null || company.companyName == null ? "" : company.companyName);
        info.put("cardId", company == null ? "" : server.merchant.supplierOf(person.userId).cardId);
        info.put("countFollowNum", followsOf(person.userId).size());
        info.put("countLeadNum", fans);
        info.put("followFlag", followsOf(caller.userId).contains(person.userId) ? 1 : 0);
        return info;
    }

    /** One page (1-based page, pageSize rows; defaults 1 and 20) of rows. */
    static <T> List<T> page(List<T> rows, String page, String pageSize) {
        int size = pageSize == null || pageSize.isEmpty() ? 20 : Math.max(1, Integer.parseInt(pageSize));
        int number = page == null || page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
        int from = Math.min(rows.size(), (number - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** A page as the app's beans read it: pages, total and list. */
    static Map<String, Object> pageOf(List<?> rows, String page, String pageSize) {
        int size = pageSize == null || pageSize.isEmpty() ? 20 : Math.max(1, Integer.parseInt(pageSize));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("pages", (rows.size() + size - 1) / size);
        result.put("total", rows.size());
        result.put("list", page(rows, page, pageSize));
        return result;
    }
}
