/*
 * Part of the replacement for the app's server (see ReplacementServer): the endpoints of live rooms, my lives and my videos.
 *
 * A room is what liveSave stores for its anchor. It is announced (preFlag 1: waiting for its time,
 * "预告"), ready (saved without an announcement, not yet opened), live (opened by liveOpen) or
 * ended (liveQuit). An anchor has at most one room that is not ended: the calls without a room id
 * (liveInfo, liveOpen, liveRemove, liveQuit, liveGoodsAdd, the anchor's liveGoods) act on it.
 * Who may broadcast, and the live types, are the operator's: allowLive() and addLiveType().
 * Short videos are the content area's; they share the room-id space of the live calls (liveList
 * shows them as video tiles, liveShare and liveMyRemove take their ids), so room ids are "r1", "r2"…
 */
package com.renlevel.huayuancrm.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveEndpoints implements ReplacementServer.Area {

    public enum State { ANNOUNCED, READY, LIVE, ENDED }

    /** A live room as liveSave stores it, and what happened to it since. */
    public static class Room {
        public final String roomId;
        public final String userId;
        public String name;
        public String photo;
        public String typeId;
        public long preTime;
        public State state;
        public final long createTime = System.currentTimeMillis();
        public long startTime;
        /** The room's goods: goodsId and their shelf status ("1" on the shelf, "0" off), in the order added. */
        public final Map<String, String> goods = new LinkedHashMap<>();
        public final Set<String> viewers = new LinkedHashSet<>();
        public final Set<String> reminded = new LinkedHashSet<>();
        public int viewCount;

        Room(String roomId, String userId) {
            this.roomId = roomId;
            this.userId = userId;
        }

        public String groupId() {
            return "live" + roomId;
        }

        public String streamUrl() {
            return "rtmp://127.0.0.1/live/" + roomId;
        }
    }

    private final ReplacementServer server;
    private final Gson gson = new Gson();

    /** Every room, oldest first. */
    public final List<Room> rooms = new CopyOnWriteArrayList<>();
    /** The operator's live types: typeId → typeName, in the order added. */
    private final Map<String, String> types = new LinkedHashMap<>();
    /** The operator's WeChat mini-program (its original id) that shared rooms and cards open in; "" until set. */
    private volatile String miniProgram = "";
    /** Accounts the operator lets broadcast. */
    private final Set<String> allowed = new LinkedHashSet<>();
    private int nextRoom = 1;

    LiveEndpoints(ReplacementServer server) {
        this.server = server;
        server.on("crm/live/list", (data, caller) -> list(data, caller));
        server.on("crm/live/my", (data, caller) -> my(data, ReplacementServer.signedIn(caller)));
        server.on("crm/live/info", (data, caller) -> info(ReplacementServer.signedIn(caller)));
        server.on("crm/live/save", (data, caller) -> {
            save(ReplacementServer.signedIn(caller), data);
            return null;
        });
        server.on("crm/live/open", (data, caller) -> open(ReplacementServer.signedIn(caller)));
        server.on("crm/live/view", (data, caller) -> view(data, ReplacementServer.signedIn(caller)));
        server.on("crm/live/quit", (data, caller) -> quit(ReplacementServer.signedIn(caller)));
        server.on("crm/live/remove", (data, caller) -> removeAnnounced(ReplacementServer.signedIn(caller)));
        server.on("crm/live/my/remove", (data, caller) -> removeMine(data, ReplacementServer.signedIn(caller)));
        server.on("crm/live/pre/follow", (data, caller) -> remind(data, ReplacementServer.signedIn(caller)));
        server.on("crm/live/share", (data, caller) -> share(data));
        server.on("crm/live/goods/select", (data, caller) -> goodsSelect(data, ReplacementServer.signedIn(caller)));
        server.on("crm/live/goods/add", (data, caller) -> goodsAdd(data, ReplacementServer.signedIn(caller)));
        server.on("crm/live/goods", (data, caller) -> goods(data, ReplacementServer.signedIn(caller)));
        server.on("crm/live/goods/update", (data, caller) -> goodsUpdate(data, ReplacementServer.signedIn(caller)));
    }

    @Override
    public synchronized void reset() {
        rooms.clear();
        types.clear();
        allowed.clear();
        miniProgram = "";
        nextRoom = 1;
    }

    /** Operator: a live type the create screen offers; answers its id. */
    public synchronized String addLiveType(String name) {
        String id = String.valueOf(types.size() + 1);
        types.put(id, name);
        return id;
    }

    /** Operator: the WeChat mini-program (original id) that shared rooms, cards and goods open in. */
    public synchronized void setMiniProgram(String originalId) {
        miniProgram = originalId;
    }

    /** The id setMiniProgram set (the merchant and goods areas answer it with cards and goods). */
    String miniProgram() {
        return miniProgram;
    }

    /** Operator: lets an account broadcast. */
    public synchronized void allowLive(ReplacementServer.Account account) {
        allowed.add(account.userId);
    }

    /** The anchor's room that is not ended, or null. */
    public synchronized Room current(String userId) {
        for (Room room : rooms) {
            if (room.userId.equals(userId) && room.state != State.ENDED) {
                return room;
            }
        }
        return null;
    }

    public synchronized Room room(String roomId) {
        for (Room room : rooms) {
            if (room.roomId.equals(roomId)) {
                return room;
            }
        }
        return null;
    }

    /** 0 may not broadcast, 1 may, 2 has a room to go on air with now (saved without an announcement, or live). */
    private int liveStatus(ReplacementServer.Account caller) {
        if (!allowed.contains(caller.userId)) {
            return 0;
        }
        Room room = current(caller.userId);
        return room != null && (room.state == State.LIVE || room.state == State.READY) ? 2 : 1;
    }

    /**
     * The tiles of the live grid (and of the home page's live section): the rooms on air, then the
     * announced ones, the newest first within each, then the short videos, newest first; those
     * whose name or anchor holds the keyword.
     */
    public synchronized List<Map<String, Object>> tiles(ReplacementServer.Account caller, String keyword) {
        List<Map<String, Object>> found = new ArrayList<>();
        List<Room> shown = new ArrayList<>();
        for (int i = rooms.size() - 1; i >= 0; i--) {
            Room room = rooms.get(i);
            ReplacementServer.Account anchor = server.accountById(room.userId);
            String anchorName = anchor == null ? "" : anchor.userName;
            if ((room.state == State.LIVE || room.state == State.ANNOUNCED)
                    && (keyword.isEmpty() || room.name.contains(keyword) || anchorName.contains(keyword))) {
                shown.add(room);
            }
        }
        // on air first, then the announcements; the newest first within each
        shown.sort((a, b) -> Boolean.compare(b.state == State.LIVE, a.state == State.LIVE));
        for (Room room : shown) {
            ReplacementServer.Account anchor = server.accountById(room.userId);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("roomId", room.roomId);
            item.put("userName", anchor == null ? "" : anchor.userName);
            item.put("userImg", server.mine.avatars.get(room.userId));
            item.put("photo", room.photo);
            item.put("viewNum", String.valueOf(room.viewCount));
            item.put("videoType", 0);
            found.add(item);
        }
        for (int i = server.content.videos.size() - 1; i >= 0; i--) {
            Map<String, Object> video = server.content.videos.get(i);
            ReplacementServer.Account owner = server.accountById((String) video.get("userId"));
            String anchorName = owner == null ? "" : owner.userName;
            if (keyword.isEmpty() || String.valueOf(video.get("name")).contains(keyword) || anchorName.contains(keyword)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("roomId", video.get("roomId"));
                item.put("userName", anchorName);
                item.put("userImg", owner == null ? "" : server.mine.avatars.getOrDefault(owner.userId, ""));
                item.put("photo", video.get("photo"));
                item.put("viewNum", String.valueOf(video.get("viewNum")));
                item.put("videoType", 1);
                item.put("video", server.content.videoView(video, caller));
                found.add(item);
            }
        }
        return found;
    }

    private synchronized Object list(Map<String, String> data, ReplacementServer.Account caller) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", caller == null ? -1 : liveStatus(caller));
        result.put("videoStatus", caller != null && allowed.contains(caller.userId) ? 1 : 0);
        String keyword = data.get("keyword") == null ? "" : data.get("keyword").trim();
        List<Map<String, Object>> found = tiles(caller, keyword);
        result.put("livePage", page(found, data));
        return result;
    }

    /** The content area's short video with this id, or null. */
    private Map<String, Object> video(String roomId) {
        for (Map<String, Object> video : server.content.videos) {
            if (video.get("roomId").equals(roomId)) {
                return video;
            }
        }
        return null;
    }

    /** One page of rows: pageNum from 1, pageSize from the request; a size of 0 gives no rows. */
    static Map<String, Object> page(List<?> rows, Map<String, String> data) {
        int size = number(data.get("pageSize"), 10);
        int num = Math.max(1, number(data.get("pageNum"), 1));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", rows.size());
        page.put("pages", size <= 0 ? 0 : (rows.size() + size - 1) / size);
        int from = size <= 0 ? rows.size() : Math.min(rows.size(), (num - 1) * size);
        page.put("list", new ArrayList<>(rows.subList(from, size <= 0 ? from : Math.min(rows.size(), from + size))));
        return page;
    }

    private static int number(String text, int otherwise) {
        try {
            return text == null || text.isEmpty() ? otherwise : (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private synchronized Object my(Map<String, String> data, ReplacementServer.Account caller) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", liveStatus(caller));
        Room last = current(caller.userId);
        if (last != null && last.state != State.READY) {
            Map<String, Object> row = myRow(last);
            row.put("status", last.state == State.ANNOUNCED ? 0 : 1);
            result.put("roomLast", row);
        }
        List<Map<String, Object>> ended = new ArrayList<>();
        for (Room room : rooms) {
            if (room.userId.equals(caller.userId) && room.state == State.ENDED) {
                Map<String, Object> row = myRow(room);
                row.put("status", 2);
                ended.add(0, row);
            }
        }
        result.put("rooms", page(ended, data));
        return result;
    }

    private Map<String, Object> myRow(Room room) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("roomId", room.roomId);
        row.put("photo", room.photo);
        row.put("title", room.name);
        row.put("time", room.startTime == 0 ? room.createTime : room.startTime);
        row.put("preTime", room.preTime);
        row.put("viewNum", String.valueOf(room.viewCount));
        return row;
    }

    private synchronized Object info(ReplacementServer.Account caller) {
        Map<String, Object> result = new LinkedHashMap<>();
        List<Map<String, String>> typeList = new ArrayList<>();
        for (Map.Entry<String, String> type : types.entrySet()) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("typeId", type.getKey());
            row.put("typeName", type.getValue());
            typeList.add(row);
        }
        result.put("types", typeList);
        Room room = current(caller.userId);
        if (room == null || room.state != State.ANNOUNCED) {
            result.put("type", 0);
            return result;
        }
        result.put("type", 1);
        result.put("roomId", room.roomId);
        result.put("name", room.name);
        result.put("photo", room.photo);
        result.put("preTime", StringTime.of(room.preTime));
        result.put("remainingTime", Math.max(0, room.preTime - System.currentTimeMillis()));
        List<String> photos = new ArrayList<>();
        for (String goodsId : room.goods.keySet()) {
            Map<String, String> goods = server.goods.find(goodsId);
            if (goods != null) {
                photos.add(firstPhoto(goods));
            }
        }
        result.put("goodsNum", photos.size());
        result.put("goodsPhotos", photos);
        return result;
    }

    /** Times as the app shows them. */
    static final class StringTime {
        static String of(long millis) {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(millis));
        }
    }

    /** Stores what a liveSave request stores: the caller's new room (a test sets a room up through it). */
    public synchronized Room save(ReplacementServer.Account caller, Map<String, String> data) throws ReplacementServer.Failure {
        if (!allowed.contains(caller.userId)) {
            throw new ReplacementServer.Failure(403, "您当前还没有直播权限");
        }
        if (current(caller.userId) != null) {
            throw new ReplacementServer.Failure(400, "您已有未结束的直播");
        }
        String name = data.get("name") == null ? "" : data.get("name").trim();
        if (name.isEmpty()) {
            throw new ReplacementServer.Failure(400, "请输入直播名称");
        }
        String photo = data.get("photo");
        if (photo == null || photo.isEmpty()) {
            throw new ReplacementServer.Failure(400, "请上传直播封面");
        }
        String type = data.get("type");
        if (type == null || !types.containsKey(type)) {
            throw new ReplacementServer.Failure(400, "请选择直播类型");
        }
        boolean announced = "1".equals(data.get("preFlag"));
        long preTime;
        try {
            preTime = data.get("preTime") == null ? 0 : (long) Double.parseDouble(data.get("preTime"));
        } catch (NumberFormatException e) {
            preTime = 0;
        }
        if (announced && preTime <= System.currentTimeMillis()) {
            throw new ReplacementServer.Failure(400, "预告时间须晚于当前时间");
        }
        Room room = new Room("r" + nextRoom++, caller.userId);
        room.name = name;
        room.photo = photo;
        room.typeId = type;
        room.preTime = announced ? preTime : 0;
        room.state = announced ? State.ANNOUNCED : State.READY;
        addGoods(room, caller, data.get("goodsIds"));
        rooms.add(room);
        return room;
    }

    /** Puts the caller's own goods of a JSON id list into the room, off the shelf. */
    private void addGoods(Room room, ReplacementServer.Account caller, String idsJson) throws ReplacementServer.Failure {
        List<String> ids = idsJson == null ? Collections.emptyList()
                : gson.fromJson(idsJson, new TypeToken<List<String>>() { }.getType());
        for (String id : ids) {
            if (id == null || id.isEmpty()) {
                continue;
            }
            Map<String, String> goods = server.goods.find(id);
            if (goods == null || !caller.userId.equals(goods.get("userId"))) {
                throw new ReplacementServer.Failure(400, "商品不存在");
            }
            if (!room.goods.containsKey(id)) {
                room.goods.put(id, "0");
            }
        }
    }

    /** What liveOpen does: the anchor's room goes on air; answers the room as LiveOpenBean reads it. */
    public synchronized Object open(ReplacementServer.Account caller) throws ReplacementServer.Failure {
        Room room = current(caller.userId);
        if (room == null) {
            throw new ReplacementServer.Failure(400, "请先创建直播");
        }
        if (room.state != State.LIVE) {
            room.state = State.LIVE;
            room.startTime = System.currentTimeMillis();
            if (room.preTime == 0) { // no announcement: the time it went on air stands as its time
                room.preTime = room.startTime;
            }
        }
        return openBean(room, caller);
    }

    /** The room as LiveOpenBean reads it, for this caller. */
    private Map<String, Object> openBean(Room room, ReplacementServer.Account caller) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("roomId", room.roomId);
        bean.put("userId", room.userId);
        bean.put("name", room.name);
        bean.put("photo", room.photo);
        bean.put("status", room.state == State.ANNOUNCED ? "2" : room.state == State.ENDED ? "1" : "0");
        bean.put("preTime", room.preTime == 0 ? "" : StringTime.of(room.preTime));
        bean.put("remainingTime", Math.max(0, room.preTime - System.currentTimeMillis()));
        bean.put("groupId", room.groupId());
        bean.put("pushUrl", room.userId.equals(caller.userId) ? room.streamUrl() : null);
        bean.put("pullUrl", room.streamUrl());
        bean.put("selfFlag", room.userId.equals(caller.userId) ? 1 : 0);
        bean.put("preFollow", room.reminded.contains(caller.userId) ? 1 : 0);
        java.util.Set<String> follows = server.mine.follows.get(caller.userId);
        bean.put("followUserFlag", follows != null && follows.contains(room.userId) ? 1 : 0);
        bean.put("viewerNum", room.viewers.size());
        MerchantEndpoints.Company company = server.merchant.companyOf(room.userId);
        if (company != null) {
            bean.put("companyId", company.companyId);
            bean.put("companyName", company.companyName);
            bean.put("companyLogo", company.companyLogo);
        }
        return bean;
    }

    private synchronized Object view(Map<String, String> data, ReplacementServer.Account caller) throws ReplacementServer.Failure {
        Room room = room(ReplacementServer.require(data, "roomId"));
        if (room == null) {
            throw new ReplacementServer.Failure(404, "直播不存在");
        }
        if (!room.userId.equals(caller.userId) && room.state != State.ANNOUNCED) {
            room.viewCount++;
            if (room.state == State.LIVE) {
                room.viewers.add(caller.userId);
            }
        }
        return openBean(room, caller);
    }

    /** What liveQuit does: the anchor's live room ends. */
    public synchronized Object quit(ReplacementServer.Account caller) throws ReplacementServer.Failure {
        Room room = current(caller.userId);
        if (room == null || room.state != State.LIVE) {
            throw new ReplacementServer.Failure(400, "当前没有进行中的直播");
        }
        room.state = State.ENDED;
        room.viewers.clear();
        return null;
    }

    private synchronized Object removeAnnounced(ReplacementServer.Account caller) throws ReplacementServer.Failure {
        Room room = current(caller.userId);
        if (room == null || room.state != State.ANNOUNCED) {
            throw new ReplacementServer.Failure(400, "没有可删除的直播预告");
        }
        rooms.remove(room);
        return null;
    }

    private synchronized Object removeMine(Map<String, String> data, ReplacementServer.Account caller) throws ReplacementServer.Failure {
        Room room = room(ReplacementServer.require(data, "roomId"));
        Map<String, Object> video = room == null ? video(data.get("roomId")) : null;
        if (video != null && caller.userId.equals(video.get("userId"))) {
            server.content.videos.remove(video);
            return null;
        }
        if (room == null || !room.userId.equals(caller.userId)) {
            throw new ReplacementServer.Failure(404, "直播不存在");
        }
        if (room.state == State.LIVE) {
            throw new ReplacementServer.Failure(400, "直播进行中，不能删除");
        }
        rooms.remove(room);
        return null;
    }

    private synchronized Object remind(Map<String, String> data, ReplacementServer.Account caller) throws ReplacementServer.Failure {
        Room room = room(ReplacementServer.require(data, "roomId"));
        if (room == null || room.state != State.ANNOUNCED) {
            throw new ReplacementServer.Failure(404, "直播预告不存在");
        }
        room.reminded.add(caller.userId);
        return null;
    }

    private synchronized Object share(Map<String, String> data) throws ReplacementServer.Failure {
        String roomId = ReplacementServer.require(data, "roomId");
        Room room = room(roomId);
        Map<String, Object> video = room == null ? video(roomId) : null;
        if (room == null && video == null) {
            throw new ReplacementServer.Failure(404, "直播不存在");
        }
        String photo = room != null ? room.photo : (String) video.get("photo");
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("title", room != null ? room.name : video.get("name"));
        share.put("photo", photo);
        share.put("path", (room != null ? "pages/live/live?roomId=" : "pages/video/video?roomId=") + roomId);
        share.put("cardUrl", photo);
        share.put("wechatId", miniProgram);
        return share;
    }

    private synchronized Object goodsSelect(Map<String, String> data, ReplacementServer.Account caller) {
        Room room = current(caller.userId);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> goods : server.goods.goods) {
            if (caller.userId.equals(goods.get("userId"))) {
                Map<String, Object> row = goodsRow(goods);
                row.put("selected", room != null && room.goods.containsKey(goods.get("goodsId")) ? 1 : 0);
                rows.add(row);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("goodsList", page(rows, data));
        return result;
    }

    private static Map<String, Object> goodsRow(Map<String, String> goods) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("goodsId", goods.get("goodsId"));
        row.put("name", goods.get("goodsName"));
        row.put("price", goods.get("retailPrice"));
        row.put("photo", firstPhoto(goods));
        return row;
    }

    private static String firstPhoto(Map<String, String> goods) {
        String photos = goods.get("goodsPhotos");
        return photos == null ? "" : photos.split(",")[0];
    }

    private synchronized Object goodsAdd(Map<String, String> data, ReplacementServer.Account caller) throws ReplacementServer.Failure {
        Room room = current(caller.userId);
        if (room == null) {
            throw new ReplacementServer.Failure(400, "请先创建直播");
        }
        addGoods(room, caller, data.get("goodsIds"));
        return null;
    }

    /** The goods of a room (the caller's own room when no roomId comes) with the asked shelf status. */
    private synchronized Object goods(Map<String, String> data, ReplacementServer.Account caller) throws ReplacementServer.Failure {
        String roomId = data.get("roomId");
        Room room = roomId == null || roomId.isEmpty() ? current(caller.userId) : room(roomId);
        if (room == null) {
            throw new ReplacementServer.Failure(404, "直播不存在");
        }
        String status = data.get("status");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, String> entry : room.goods.entrySet()) {
            Map<String, String> goods = server.goods.find(entry.getKey());
            if (goods != null && (status == null || status.isEmpty() || status.equals(entry.getValue()))) {
                Map<String, Object> row = goodsRow(goods);
                row.put("roomGoodsId", room.roomId + "-" + entry.getKey());
                row.put("status", Integer.parseInt(entry.getValue()));
                rows.add(row);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("goodsList", rows);
        return result;
    }

    /** What goodsUpdate does: puts a goods of the anchor's room on the shelf ("1") or off it ("0"). */
    public synchronized Object goodsUpdate(Map<String, String> data, ReplacementServer.Account caller) throws ReplacementServer.Failure {
        String roomGoodsId = ReplacementServer.require(data, "roomGoodsId");
        String status = ReplacementServer.require(data, "status");
        int dash = roomGoodsId.indexOf('-');
        Room room = dash < 0 ? null : room(roomGoodsId.substring(0, dash));
        String goodsId = dash < 0 ? null : roomGoodsId.substring(dash + 1);
        if (room == null || !room.userId.equals(caller.userId) || !room.goods.containsKey(goodsId)) {
            throw new ReplacementServer.Failure(404, "直播商品不存在");
        }
        if (!status.equals("0") && !status.equals("1")) {
            throw new ReplacementServer.Failure(400, "状态错误");
        }
        room.goods.put(goodsId, status);
        return null;
    }
}
