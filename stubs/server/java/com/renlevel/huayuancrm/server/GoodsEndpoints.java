/*
 * Part of the replacement for the app's server (see ReplacementServer): the endpoints of goods and
 * category management and the supplier's shop pages. Goods are kept as goodsSave stores them: the
 * request's fields (goodSpecRequestList and the like as their JSON text) plus goodsId and userId,
 * the account that saved them, and mainPush once goodsMainPush set it; other areas read them from
 * here. A shop's goods categories (goodsTypeSave) are kept per account, two levels deep, in the
 * order the shop arranged them (goodsTypeMove). A shop's pages read its company and members from
 * the merchant area and its members' posts and videos from the content area; follows of shops and
 * the demands left on them are kept here.
 */
package com.renlevel.huayuancrm.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoodsEndpoints implements ReplacementServer.Area {

    /** A shop's goods category: a top-level one (parentId "") or one of its children. */
    public static class GoodsType {
        public final String typeId;
        public final String userId;
        public final String parentId;
        public String name;

        GoodsType(String typeId, String userId, String parentId, String name) {
            this.typeId = typeId;
            this.userId = userId;
            this.parentId = parentId;
            this.name = name;
        }
    }

    private final ReplacementServer server;
    private final Gson gson = new Gson();

    /** Every goods row, oldest first. */
    public final List<Map<String, String>> goods = new CopyOnWriteArrayList<>();

    /** Every goods category, in the order the shops arranged them. */
    public final List<GoodsType> types = new CopyOnWriteArrayList<>();

    /** The demands left on shops' official sites (supplierDemand), oldest first. */
    public final List<Map<String, String>> demands = new CopyOnWriteArrayList<>();

    /** The shops each user follows (addfollowcompany), by userId, in the order followed. */
    public final Map<String, List<String>> follows = new LinkedHashMap<>();

    /** How often each goods was shared (goodsShare), by goodsId: its popularity. */
    private final Map<String, Integer> shares = new LinkedHashMap<>();

    private int nextId = 1;
    private int nextTypeId = 1;

    GoodsEndpoints(ReplacementServer server) {
        this.server = server;
        server.on("crm/goods/v2/save", (data, caller) -> {
            ReplacementServer.Account owner = ReplacementServer.signedIn(caller);
            checkGoods(owner, data);
            return save(owner, data).get("goodsId");
        });
        server.on("crm/goods/info", (data, caller) -> info(own(ReplacementServer.signedIn(caller), data)));
        server.on("crm/goods/list", (data, caller) -> myGoods(ReplacementServer.signedIn(caller), data, "goodsPage"));
        server.on("crm/supplier/my/goods", (data, caller) -> myGoods(ReplacementServer.signedIn(caller), data, "goodsList"));
        server.on("crm/goods/remove", (data, caller) -> {
            goods.remove(own(ReplacementServer.signedIn(caller), data));
            return null;
        });
        server.on("crm/goods/main/push", (data, caller) -> {
            Map<String, String> row = own(ReplacementServer.signedIn(caller), data);
            row.put("mainPush", "1".equals(ReplacementServer.require(data, "mainPush")) ? "1" : "0");
            return null;
        });
        server.on("crm/goods/share", (data, caller) -> share(ReplacementServer.signedIn(caller), data));
        server.on("crm/goods/list/type", (data, caller) -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("types", typeTree(ReplacementServer.signedIn(caller).userId));
            return result;
        });
        server.on("crm/goods/type/save", (data, caller) -> saveType(ReplacementServer.signedIn(caller), data));
        server.on("crm/goods/type/remove", (data, caller) -> removeType(ReplacementServer.signedIn(caller), data));
        server.on("crm/goods/type/move", (data, caller) -> moveType(ReplacementServer.signedIn(caller), data));
        server.on("crm/supplier/goods", (data, caller) -> shopGoods(data));
        server.on("crm/supplier/website", (data, caller) -> website(caller, data));
        server.on("crm/supplier/demand", (data, caller) -> demand(caller, data));
        server.on("crm/supplier/dynamic", (data, caller) -> shopDynamics(caller, data));
        server.on("crm/supplier/live", (data, caller) -> shopVideos(caller, data));
        server.on("crm/goods/v2/addfollowcompany", (data, caller) -> follow(ReplacementServer.signedIn(caller), data, true));
        server.on("crm/goods/v2/delfollowcompany", (data, caller) -> follow(ReplacementServer.signedIn(caller), data, false));
        server.on("crm/personal/v2/followcompany", (data, caller) -> followedShops(ReplacementServer.signedIn(caller), data));
    }

    @Override
    public synchronized void reset() {
        goods.clear();
        types.clear();
        shares.clear();
        demands.clear();
        follows.clear();
        nextId = 1;
        nextTypeId = 1;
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

    /** What a server checks before it stores goods: a name, a price, a photo, the shop's own category. */
    private void checkGoods(ReplacementServer.Account owner, Map<String, String> data) throws ReplacementServer.Failure {
        if (blank(data.get("goodsName"))) {
            throw new ReplacementServer.Failure(400, "请输入商品名称");
        }
        if (price(data.get("retailPrice")) == null) {
            throw new ReplacementServer.Failure(400, "请输入正确的商品价格");
        }
        if (photos(data.get("goodsPhotos")).isEmpty()) {
            throw new ReplacementServer.Failure(400, "请上传商品主图");
        }
        for (Map<String, Object> spec : list(data.get("goodSpecRequestList"))) {
            if (price(String.valueOf(spec.get("price"))) == null) {
                throw new ReplacementServer.Failure(400, "请输入正确的规格价格");
            }
        }
        String typeId = data.get("goodstypeId");
        if (!blank(typeId) && type(owner.userId, typeId) == null) {
            throw new ReplacementServer.Failure(400, "商品分类不存在");
        }
        if (!blank(data.get("platformtypeid")) && platformName(data.get("platformtypeid")).isEmpty()) {
            throw new ReplacementServer.Failure(400, "平台分类不存在");
        }
    }

    /** The platform category's name as the publish form shows it ("parent--child"), or "" when there is none. */
    private String platformName(String typeId) {
        for (Map<String, Object> type : server.home.categories) {
            if (type.get("typeId").equals(typeId)) {
                for (Map<String, Object> parent : server.home.categories) {
                    if (parent.get("typeId").equals(type.get("parentId"))) {
                        return parent.get("typeName") + "--" + type.get("typeName");
                    }
                }
                return String.valueOf(type.get("typeName"));
            }
        }
        return "";
    }

    /** The caller's goods named by the request's goodsId. */
    private Map<String, String> own(ReplacementServer.Account caller, Map<String, String> data) throws ReplacementServer.Failure {
        Map<String, String> row = find(ReplacementServer.require(data, "goodsId"));
        if (row == null) {
            throw new ReplacementServer.Failure(500, "商品不存在或已删除");
        }
        if (!caller.userId.equals(row.get("userId"))) {
            throw new ReplacementServer.Failure(403, "无权操作该商品");
        }
        return row;
    }

    /** goodsInfo: the row in the form GoodsInfoBean reads, to fill the edit form. */
    private Map<String, Object> info(Map<String, String> row) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("goodsId", Integer.parseInt(row.get("goodsId")));
        info.put("goodsName", row.get("goodsName"));
        info.put("retailPrice", row.get("retailPrice"));
        info.put("goodsPhotos", String.join(",", photos(row.get("goodsPhotos"))));
        info.put("goodstypeId", text(row.get("goodstypeId")));
        GoodsType type = type(row.get("userId"), row.get("goodstypeId"));
        info.put("goodstypeName", type == null ? "" : type.name);
        info.put("platformTypeId", text(row.get("platformtypeid")));
        info.put("platformTypeName", platformName(row.get("platformtypeid")));
        info.put("ispayment", "1".equals(row.get("ispayment")) ? 1 : 0);
        info.put("goodsDetailsMemo", text(row.get("goodsDetailsMemo")));
        info.put("goodsDetailsEditFlag", 1);
        List<String> details = new ArrayList<>();
        if (!blank(row.get("goodsDetailsImgs"))) {
            details.addAll(gson.<List<String>>fromJson(row.get("goodsDetailsImgs"), new TypeToken<List<String>>() { }.getType()));
        }
        info.put("goodsDetailsImgs", details);
        info.put("goodSpecModelList", list(row.get("goodSpecRequestList")));
        info.put("count", blank(row.get("count")) ? 0 : Integer.parseInt(row.get("count").trim()));
        return info;
    }

    /**
     * The caller's own goods, newest first, filtered by category (a top-level one takes in its
     * children) and by a keyword in the name, one page of pageNum/pageSize: goodsList (rows of
     * GoodsShopBean under "goodsPage") and supplierGoods (rows of SupplierGoodsBean under "goodsList").
     */
    private Map<String, Object> myGoods(ReplacementServer.Account caller, Map<String, String> data, String key) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : goods) {
            if (caller.userId.equals(row.get("userId")) && inType(row, data.get("typeId"))
                    && named(row, data.get("keyword"))) {
                found.add(0, row);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> row : page(found, data)) {
            Map<String, Object> item = new LinkedHashMap<>();
            List<String> photos = photos(row.get("goodsPhotos"));
            String photo = photos.isEmpty() ? "" : photos.get(0);
            if (key.equals("goodsPage")) {
                item.put("goodsId", Integer.parseInt(row.get("goodsId")));
                item.put("goodsName", row.get("goodsName"));
                GoodsType type = type(row.get("userId"), row.get("goodstypeId"));
                item.put("typeName", type == null ? "" : type.name);
                item.put("goodPhoto", photo);
                item.put("price", price(row.get("retailPrice")));
                item.put("mainPush", "1".equals(row.get("mainPush")) ? 1 : 0);
                item.put("editFlag", "1");
            } else {
                item.put("goodsId", row.get("goodsId"));
                item.put("goodsName", row.get("goodsName"));
                item.put("photo", photo);
                item.put("popularityNum", String.valueOf(popularity(row)));
                item.put("labels", new ArrayList<>());
            }
            rows.add(item);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pages", pages(found.size(), data));
        page.put("total", found.size());
        page.put("list", rows);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put(key, page);
        return result;
    }

    /** goodsShare: the mini-program page of the goods and its poster, attributed to the sharer. */
    private synchronized Map<String, Object> share(ReplacementServer.Account caller, Map<String, String> data)
            throws ReplacementServer.Failure {
        Map<String, String> row = find(ReplacementServer.require(data, "goodsId"));
        if (row == null) {
            throw new ReplacementServer.Failure(500, "商品不存在或已删除");
        }
        shares.merge(row.get("goodsId"), 1, Integer::sum);
        List<String> photos = photos(row.get("goodsPhotos"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("path", "pages/goods/detail?goodsId=" + row.get("goodsId") + "&userId=" + caller.userId);
        result.put("cardUrl", photos.isEmpty() ? "" : photos.get(0));
        result.put("wechatId", server.live.miniProgram());
        return result;
    }

    /** How popular a goods is: how often it was shared. */
    public int popularity(Map<String, String> row) {
        return shares.getOrDefault(row.get("goodsId"), 0);
    }

    // ---- categories ------------------------------------------------------------------------

    /**
     * A shop's categories as the app's type beans read them: each top-level one with its id under
     * id, typeId and goodsTypeId, its name, and its children under child and childList (a child's
     * groupName is "parent--child").
     */
    public List<Map<String, Object>> typeTree(String userId) {
        List<Map<String, Object>> tree = new ArrayList<>();
        for (GoodsType top : types) {
            if (top.userId.equals(userId) && top.parentId.isEmpty()) {
                List<Map<String, Object>> children = new ArrayList<>();
                for (GoodsType child : types) {
                    if (child.parentId.equals(top.typeId)) {
                        Map<String, Object> node = node(child);
                        node.put("groupName", top.name + "--" + child.name);
                        children.add(node);
                    }
                }
                Map<String, Object> node = node(top);
                node.put("groupName", top.name);
                node.put("child", children);
                node.put("childList", children);
                tree.add(node);
            }
        }
        return tree;
    }

    private static Map<String, Object> node(GoodsType type) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("id", type.typeId);
        node.put("typeId", type.typeId);
        node.put("goodsTypeId", type.typeId);
        node.put("goodstypeId", type.typeId);
        node.put("name", type.name);
        return node;
    }

    /** The user's category with this id, or null. */
    public GoodsType type(String userId, String typeId) {
        for (GoodsType type : types) {
            if (type.typeId.equals(typeId) && type.userId.equals(userId)) {
                return type;
            }
        }
        return null;
    }

    /**
     * goodsTypeSave: renames the caller's category typeId, or adds one (under parentId when given);
     * answers its id.
     */
    public synchronized String saveType(ReplacementServer.Account caller, Map<String, String> data)
            throws ReplacementServer.Failure {
        String name = data.get("name") == null ? "" : data.get("name").trim();
        if (name.isEmpty()) {
            throw new ReplacementServer.Failure(400, "请输入分类名称");
        }
        String typeId = data.get("typeId");
        String parentId = blank(data.get("parentId")) ? "" : data.get("parentId");
        GoodsType edited = blank(typeId) ? null : type(caller.userId, typeId);
        if (!blank(typeId) && edited == null) {
            throw new ReplacementServer.Failure(400, "分类不存在");
        }
        if (edited != null) {
            parentId = edited.parentId;
        } else if (!parentId.isEmpty()) {
            GoodsType parent = type(caller.userId, parentId);
            if (parent == null || !parent.parentId.isEmpty()) {
                throw new ReplacementServer.Failure(400, "上级分类不存在");
            }
        }
        for (GoodsType sibling : types) {
            if (sibling != edited && sibling.userId.equals(caller.userId) && sibling.parentId.equals(parentId)
                    && sibling.name.equals(name)) {
                throw new ReplacementServer.Failure(400, "分类名称已存在");
            }
        }
        if (edited != null) {
            edited.name = name;
            return edited.typeId;
        }
        GoodsType added = new GoodsType(String.valueOf(nextTypeId++), caller.userId, parentId, name);
        types.add(added);
        return added.typeId;
    }

    /** goodsTypeRemove: drops the caller's category and its children, unless goods are filed in them. */
    private synchronized Object removeType(ReplacementServer.Account caller, Map<String, String> data)
            throws ReplacementServer.Failure {
        GoodsType type = type(caller.userId, ReplacementServer.require(data, "typeId"));
        if (type == null) {
            throw new ReplacementServer.Failure(400, "分类不存在");
        }
        for (Map<String, String> row : goods) {
            if (caller.userId.equals(row.get("userId")) && inType(row, type.typeId)) {
                throw new ReplacementServer.Failure(400, "该分类下还有商品，不能删除");
            }
        }
        types.removeIf(each -> each == type || each.parentId.equals(type.typeId));
        return null;
    }

    /** goodsTypeMove: type "1" moves the category one place up among its siblings, any other down. */
    private synchronized Object moveType(ReplacementServer.Account caller, Map<String, String> data)
            throws ReplacementServer.Failure {
        GoodsType type = type(caller.userId, ReplacementServer.require(data, "typeId"));
        if (type == null) {
            throw new ReplacementServer.Failure(400, "分类不存在");
        }
        List<GoodsType> siblings = new ArrayList<>();
        for (GoodsType each : types) {
            if (each.userId.equals(caller.userId) && each.parentId.equals(type.parentId)) {
                siblings.add(each);
            }
        }
        int at = siblings.indexOf(type);
        int to = "1".equals(data.get("type")) ? at - 1 : at + 1;
        if (to < 0 || to >= siblings.size()) {
            throw new ReplacementServer.Failure(400, to < 0 ? "已经是第一个了" : "已经是最后一个了");
        }
        int a = types.indexOf(type);
        int b = types.indexOf(siblings.get(to));
        List<GoodsType> ordered = new ArrayList<>(types);
        Collections.swap(ordered, a, b);
        types.clear();
        types.addAll(ordered);
        return null;
    }

    // ---- a supplier's shop pages -----------------------------------------------------------

    /** The shop (company) named by the request's companyId. */
    private MerchantEndpoints.Company company(Map<String, String> data) throws ReplacementServer.Failure {
        MerchantEndpoints.Company company = server.merchant.companies.get(ReplacementServer.require(data, "companyId"));
        if (company == null) {
            throw new ReplacementServer.Failure(400, "店铺不存在");
        }
        return company;
    }

    /** Whether a user belongs to the company (its owner or an admitted member). */
    private boolean member(MerchantEndpoints.Company company, String userId) {
        MerchantEndpoints.Company of = server.merchant.companyOf(userId);
        return of != null && of.companyId.equals(company.companyId);
    }

    /** The goods of the company's members, main goods first, then newest first. */
    private List<Map<String, String>> goodsOf(MerchantEndpoints.Company company) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : goods) {
            if (member(company, row.get("userId"))) {
                found.add(0, row);
            }
        }
        found.sort((a, b) -> Boolean.compare("1".equals(b.get("mainPush")), "1".equals(a.get("mainPush"))));
        return found;
    }

    /** supplierGoodsDetail: a shop's goods by category (goodstypeId) and name, a page as SearchGoodsBean reads it. */
    private Map<String, Object> shopGoods(Map<String, String> data) throws ReplacementServer.Failure {
        MerchantEndpoints.Company company = company(data);
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : goodsOf(company)) {
            if (inType(row, data.get("goodstypeId")) && named(row, data.get("goodsName"))) {
                found.add(row);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> row : page(found, data)) {
            List<String> photos = photos(row.get("goodsPhotos"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("goodsId", row.get("goodsId"));
            item.put("goodsName", row.get("goodsName"));
            item.put("companyId", company.companyId);
            item.put("companyName", company.companyName);
            item.put("companyLogo", text(company.companyLogo));
            item.put("licensePhotosFlag", blank(company.licensePhotos) ? 0 : 1);
            item.put("photo", photos.isEmpty() ? "" : photos.get(0));
            item.put("price", row.get("retailPrice"));
            item.put("popularityNum", String.valueOf(popularity(row)));
            item.put("labels", new ArrayList<>());
            item.put("newLabels", new ArrayList<>());
            rows.add(item);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pages", pages(found.size(), data));
        page.put("total", found.size());
        page.put("list", rows);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("goodsList", page);
        return result;
    }

    /**
     * supplierWebsite: the shop's official site: its photos and introduction (saveWebsite), its
     * members' videos, its main goods, phone and address.
     */
    private Map<String, Object> website(ReplacementServer.Account caller, Map<String, String> data)
            throws ReplacementServer.Failure {
        MerchantEndpoints.Company company = company(data);
        Map<String, Object> site = new LinkedHashMap<>();
        site.put("photos", String.join(",", company.websitePhotos));
        site.put("companyIntroduce", text(company.websiteIntroduce));
        site.put("phone", text(company.contactPhone));
        String address = text(company.addrArea) + text(company.addrStreet) + text(company.addrNo);
        site.put("address", address.isEmpty() ? text(company.address) : address);
        List<Object> videos = new ArrayList<>();
        for (Map<String, Object> video : server.content.videos) {
            if (member(company, (String) video.get("userId"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("cover", video.get("photo"));
                item.put("url", video.get("videoUrl"));
                item.put("describes", video.get("name"));
                videos.add(item);
            }
        }
        site.put("companyVideoModelList", videos);
        List<Object> main = new ArrayList<>();
        for (Map<String, String> row : goodsOf(company)) {
            if ("1".equals(row.get("mainPush"))) {
                List<String> photos = photos(row.get("goodsPhotos"));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("goodsId", row.get("goodsId"));
                item.put("name", row.get("goodsName"));
                item.put("pic", photos.isEmpty() ? "" : photos.get(0));
                main.add(item);
            }
        }
        site.put("mainGoodsList", main);
        return site;
    }

    /** supplierDemand: a visitor's demand left on the shop's site: a name, a phone and what they need. */
    private synchronized Object demand(ReplacementServer.Account caller, Map<String, String> data)
            throws ReplacementServer.Failure {
        MerchantEndpoints.Company company = company(data);
        if (blank(data.get("name"))) {
            throw new ReplacementServer.Failure(400, "请输入您的姓名");
        }
        if (data.get("phone") == null || !data.get("phone").matches("1\\d{10}")) {
            throw new ReplacementServer.Failure(400, "请输入正确的手机号");
        }
        if (blank(data.get("text"))) {
            throw new ReplacementServer.Failure(400, "请输入您的需求");
        }
        Map<String, String> row = new LinkedHashMap<>();
        row.put("companyId", company.companyId);
        row.put("userId", caller == null ? "" : caller.userId);
        row.put("name", data.get("name").trim());
        row.put("phone", data.get("phone"));
        row.put("text", data.get("text").trim());
        row.put("time", String.valueOf(System.currentTimeMillis()));
        demands.add(row);
        return null;
    }

    /** supplierDynamic: the posts of the shop's members, newest first, one page. */
    private Map<String, Object> shopDynamics(ReplacementServer.Account caller, Map<String, String> data)
            throws ReplacementServer.Failure {
        MerchantEndpoints.Company company = company(data);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : server.content.dynamics) {
            if (member(company, (String) row.get("userId"))) {
                Map<String, Object> view = server.content.dynamicView(row, caller);
                view.put("companyId", company.companyId);
                view.put("companyName", company.companyName);
                found.add(0, view);
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pages", pages(found.size(), data));
        page.put("list", page(found, data));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("dynamics", page);
        return result;
    }

    /**
     * supplierLive: the live rooms of the shop's members on air or announced (videoType 0), then
     * their videos (videoType 1), newest first, one page.
     */
    private Map<String, Object> shopVideos(ReplacementServer.Account caller, Map<String, String> data)
            throws ReplacementServer.Failure {
        MerchantEndpoints.Company company = company(data);
        List<Map<String, Object>> found = new ArrayList<>();
        for (LiveEndpoints.Room room : server.live.rooms) {
            if (member(company, room.userId)
                    && (room.state == LiveEndpoints.State.LIVE || room.state == LiveEndpoints.State.ANNOUNCED)) {
                ReplacementServer.Account anchor = server.accountById(room.userId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("roomId", room.roomId);
                item.put("userName", anchor == null ? "" : anchor.userName);
                item.put("photo", room.photo);
                item.put("viewNum", String.valueOf(room.viewCount));
                item.put("videoType", 0);
                found.add(0, item);
            }
        }
        int lives = found.size();
        for (Map<String, Object> row : server.content.videos) {
            String userId = (String) row.get("userId");
            if (member(company, userId)) {
                ReplacementServer.Account owner = server.accountById(userId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("roomId", row.get("roomId"));
                item.put("userName", owner == null ? "" : owner.userName);
                item.put("photo", row.get("photo"));
                item.put("viewNum", String.valueOf(row.get("viewNum")));
                item.put("videoType", 1);
                item.put("video", server.content.videoView(row, caller));
                found.add(lives, item);
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pages", pages(found.size(), data));
        page.put("total", found.size());
        page.put("list", page(found, data));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("livePage", page);
        return result;
    }

    /** addfollowcompany / delfollowcompany: the caller follows or stops following the shop "id". */
    private synchronized Object follow(ReplacementServer.Account caller, Map<String, String> data, boolean on)
            throws ReplacementServer.Failure {
        String companyId = ReplacementServer.require(data, "id");
        if (!server.merchant.companies.containsKey(companyId)) {
            throw new ReplacementServer.Failure(400, "店铺不存在");
        }
        List<String> mine = follows.computeIfAbsent(caller.userId, k -> new ArrayList<>());
        if (!on && !mine.contains(companyId)) {
            throw new ReplacementServer.Failure(400, "您未关注该店铺");
        }
        mine.remove(companyId);
        if (on) {
            mine.add(companyId);
        }
        return null;
    }

    /** Whether the user follows the shop: for the shop page's follow button. */
    public synchronized boolean follows(String userId, String companyId) {
        return follows.getOrDefault(userId, new ArrayList<>()).contains(companyId);
    }

    /** shopFollow: the shops the caller follows, last followed first, as LivePageBean's list. */
    private synchronized Map<String, Object> followedShops(ReplacementServer.Account caller, Map<String, String> data) {
        List<Map<String, Object>> shops = new ArrayList<>();
        for (String companyId : follows.getOrDefault(caller.userId, new ArrayList<>())) {
            MerchantEndpoints.Company company = server.merchant.companies.get(companyId);
            if (company != null) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("companyId", companyId);
                item.put("companyName", company.companyName);
                item.put("companyLogo", text(company.companyLogo));
                shops.add(0, item);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("list", page(shops, data));
        return result;
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** Whether the goods is filed under the category typeId or one of its children; a blank typeId takes all. */
    boolean inType(Map<String, String> row, String typeId) {
        if (blank(typeId)) {
            return true;
        }
        String filed = row.get("goodstypeId");
        if (typeId.equals(filed)) {
            return true;
        }
        GoodsType type = type(row.get("userId"), filed);
        return type != null && typeId.equals(type.parentId);
    }

    static boolean named(Map<String, String> row, String keyword) {
        return blank(keyword) || text(row.get("goodsName")).contains(keyword.trim());
    }

    /** The rows of the page pageNum (from 1) of pageSize rows. */
    static <T> List<T> page(List<T> all, Map<String, String> data) {
        int size = number(data.get("pageSize"), 10);
        int from = (number(data.get("pageNum"), number(data.get("page"), 1)) - 1) * size;
        return from >= all.size() || from < 0 ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static int pages(int total, Map<String, String> data) {
        int size = number(data.get("pageSize"), 10);
        return (total + size - 1) / size;
    }

    private static int number(String value, int otherwise) {
        try {
            int parsed = Integer.parseInt(value.trim());
            return parsed > 0 ? parsed : otherwise;
        } catch (RuntimeException notANumber) {
            return otherwise;
        }
    }

    /** The photos of a comma-joined list, without empty pieces. */
    static List<String> photos(String joined) {
        List<String> photos = new ArrayList<>();
        if (joined != null) {
            for (String each : joined.split(",")) {
                if (!each.trim().isEmpty()) {
                    photos.add(each.trim());
                }
            }
        }
        return photos;
    }

    private List<Map<String, Object>> list(String json) {
        if (blank(json)) {
            return new ArrayList<>();
        }
        return gson.fromJson(json, new TypeToken<List<Map<String, Object>>>() { }.getType());
    }

    /** A price of 0 or more, or null when the text is none. */
    static Double price(String text) {
        try {
            double value = Double.parseDouble(text.trim());
            return value >= 0 && !Double.isNaN(value) ? value : null;
        } catch (RuntimeException notAPrice) {
            return null;
        }
    }

    static boolean blank(String value) {
        return value == null || value.trim().isEmpty() || value.equals("null");
    }

    static String text(String value) {
        return value == null ? "" : value;
    }
}
