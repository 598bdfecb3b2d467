/*
 * Part of the replacement for the app's server (see ReplacementServer): the endpoints of the home tab, browsing lists and search.
 * Goods are those goodsSave stored (server.goods). What only the operators make (banners, icons,
 * subjects, vertical banners, platform categories, showrooms, group-buy offers, app versions, the
 * home settings) enters through the add… / set… methods a test calls. Hot keywords are counted
 * from the searches made.
 */
package com.renlevel.huayuancrm.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

public class HomeEndpoints implements ReplacementServer.Area {

    /** Where a banner shows: the home top banners, the home card banners, the home advert popup, the category page, the group-buy page. */
    public static final String HOME = "home", CARD = "card", AD = "ad", CATEGORY = "category", GROUP = "group";

    private final ReplacementServer server;

    /** Banners by place, and subjects (the banners of a subject list) by their banner's id. */
    public final Map<String, List<Map<String, Object>>> banners = new ConcurrentHashMap<>();
    /** The icon groups of the home grid, each {name, children}. */
    public final List<Map<String, Object>> iconGroups = new CopyOnWriteArrayList<>();
    /** The goods shown as vertical banners, by goodsId. */
    public final List<String> verticalScreen = new CopyOnWriteArrayList<>();
    /** Platform categories {typeId, typeName, parentId}. */
    public final List<Map<String, Object>> categories = new CopyOnWriteArrayList<>();
    /** Showrooms {companyId, companyName, companyLogo, companyLevel, hasZkgx, licensePhotosFlag, userId}. */
    public final List<Map<String, Object>> showrooms = new CopyOnWriteArrayList<>();
    /** Group-buy offers {groupId, goodsId, title, photo, removePrice, groupBuyingPrice, num, time}. */
    public final List<Map<String, Object>> groupBuys = new CopyOnWriteArrayList<>();
    /** App versions {type, version_num, content, download_url}, in the order published; type is the platform. */
    public final List<Map<String, Object>> versions = new CopyOnWriteArrayList<>();
    /** How often each keyword was searched. */
    public final Map<String, Integer> searches = new ConcurrentHashMap<>();
    /** The home settings homeConfig answers. */
    public final Map<String, Object> config = new ConcurrentHashMap<>();

    private int nextId = 1;

    HomeEndpoints(ReplacementServer server) {
        this.server = server;
        reset();
        server.on("crm/index/v2", (data, caller) -> index(caller));
        server.on("crm/index/goods", (data, caller) -> goodsPage(server.goods.goods, data));
        server.on("crm/goods/v2/newgoods", (data, caller) -> {
            List<Map<String, String>> newest = new ArrayList<>(server.goods.goods);
            java.util.Collections.reverse(newest);
            return goodsPage(newest, data);
        });
        server.on("crm/home/config", (data, caller) -> new LinkedHashMap<>(config));
        server.on("crm/home/ad", (data, caller) -> map("adList", place(AD)));
        server.on("crm/versionv2", (data, caller) -> {
            String type = ReplacementServer.require(data, "type");
            Map<String, Object> newest = null;
            for (Map<String, Object> version : versions) {
                if (type.equals(version.get("type"))) {
                    newest = version;
                }
            }
            return newest;
        });
        server.on("crm/category", (data, caller) -> map("bannerList", place(CATEGORY), "typeList", children(null)));
        server.on("crm/category/child", (data, caller) -> map("typeList", children(ReplacementServer.require(data, "typeId"))));
        server.on("crm/category/goods", (data, caller) -> {
            String type = blank(data.get("typeId")) ? data.get("bannerId") : data.get("typeId");
            return goodsPage(matching(data.get("name"), type), data);
        });
        server.on("crm/goods/v2/typelist", (data, caller) -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map<String, Object> top : children(null)) {
                List<Map<String, Object>> child = new ArrayList<>();
                for (Map<String, Object> sub : children((String) top.get("typeId"))) {
                    child.add(map("goodstypeId", sub.get("typeId"), "name", sub.get("typeName")));
                }
                types.add(map("goodstypeId", top.get("typeId"), "name", top.get("typeName"), "child", child));
            }
            return map("types", types);
        });
        server.on("crm/goods/group/list", (data, caller) -> map("groupPage", page(groupBuys, data), "bannerList", place(GROUP)));
        server.on("crm/index/subject", (data, caller) -> map("subjectList", place("subject" + ReplacementServer.require(data, "bannerId"))));
        server.on("crm/index/v2/banners", (data, caller) -> map("subjectList", place("subject" + ReplacementServer.require(data, "bannerId"))));
        server.on("crm/search/keyword", (data, caller) -> map("keywords", searches.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(10).map(Map.Entry::getKey).collect(Collectors.toList())));
        server.on("crm/search/goods", (data, caller) -> {
            count(data.get("keyword"));
            return goodsPage(matching(data.get("keyword"), data.get("bannerId")), data);
        });
        server.on("crm/search/company", (data, caller) -> {
            count(data.get("keyword"));
            List<Map<String, Object>> companies = new ArrayList<>();
            for (Map<String, Object> room : showrooms(data.get("keyword"))) {
                Map<String, Object> company = new LinkedHashMap<>(room);
                List<Map<String, Object>> goods = new ArrayList<>();
                for (Map<String, String> row : server.goods.goods) {
                    if (row.get("userId").equals(room.get("userId"))) {
                        goods.add(map("goodsId", row.get("goodsId"), "mainPic", photo(row), "price", row.get("retailPrice")));
                    }
                }
                company.put("goodsList", goods);
                companies.add(company);
            }
            return map("companyPage", page(companies, data));
        });
        server.on("crm/showroom/v2/list", (data, caller) -> page(showrooms(data.get("keywords")), data));
    }

    @Override
    public synchronized void reset() {
        banners.clear();
        iconGroups.clear();
        verticalScreen.clear();
        categories.clear();
        showrooms.clear();
        groupBuys.clear();
        versions.clear();
        searches.clear();
        config.clear();
        config.put("openLive", 1);
        config.put("ticketShowType", 0);
        nextId = 1;
    }

    /** Puts a banner in a place (HOME, CARD, AD, CATEGORY, GROUP): a tap goes by event to eventId. */
    public synchronized Map<String, Object> addBanner(String place, String source, int event, String eventId, String memo) {
        Map<String, Object> banner = map("bannerId", String.valueOf(nextId++), "source", source, "event", event,
                "eventId", eventId, "memo", memo, "sizeRate", 2.0);
        banners.computeIfAbsent(place, key -> new CopyOnWriteArrayList<>()).add(banner);
        return banner;
    }

    /** Puts a subject in the subject list a banner (event 5) opens. */
    public Map<String, Object> addSubject(String bannerId, String source, int event, String eventId, String memo) {
        return addBanner("subject" + bannerId, source, event, eventId, memo);
    }

    /** Puts an icon in a group of the home grid (the group is made on first use). */
    public synchronized Map<String, Object> addIcon(String group, String source, int event, String eventId, String memo) {
        Map<String, Object> found = null;
        for (Map<String, Object> each : iconGroups) {
            if (each.get("name").equals(group)) {
                found = each;
            }
        }
        if (found == null) {
            found = map("name", group, "children", new CopyOnWriteArrayList<Map<String, Object>>());
            iconGroups.add(found);
        }
        Map<String, Object> icon = map("source", source, "event", event, "eventId", eventId, "memo", memo);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> children = (List<Map<String, Object>>) found.get("children");
        children.add(icon);
        return icon;
    }

    /** Shows a published goods among the home page's vertical banners. */
    public void addVerticalScreen(String goodsId) {
        verticalScreen.add(goodsId);
    }

    /** Adds a platform category under parentId (null: a top category) and answers its typeId. */
    public synchronized String addCategory(String parentId, String typeName) {
        String id = String.valueOf(nextId++);
        categories.add(map("typeId", id, "typeName", typeName, "parentId", parentId));
        return id;
    }

    /** Adds a showroom of the shop that account owns; its goods are the goods that account saved. */
    public synchronized Map<String, Object> addShowroom(ReplacementServer.Account owner, String companyName, String companyLogo,
                                                        float companyLevel, boolean zkgx, boolean licensed) {
        Map<String, Object> room = map("companyId", String.valueOf(nextId++), "companyName", companyName,
                "companyLogo", companyLogo, "companyLevel", companyLevel, "hasZkgx", zkgx ? 1 : 0,
                "licensePhotosFlag", licensed ? 1 : 0, "userId", owner.userId);
        showrooms.add(room);
        return room;
    }

    /** Offers a goods at a group-buy price from now until endMillis. */
    public synchronized Map<String, Object> addGroupBuy(String goodsId, String title, String removePrice,
                                                        String groupBuyingPrice, long endMillis) {
        Map<String, String> goods = server.goods.find(goodsId);
        Map<String, Object> offer = map("groupId", String.valueOf(nextId++), "goodsId", goodsId, "title", title,
                "photo", goods == null ? null : photo(goods), "removePrice", removePrice,
                "groupBuyingPrice", groupBuyingPrice, "num", 0, "startTime", System.currentTimeMillis(), "time", endMillis);
        groupBuys.add(offer);
        return offer;
    }

    /** The group-buy offer with this id, or null. */
    public Map<String, Object> groupBuy(String groupId) {
        for (Map<String, Object> offer : groupBuys) {
            if (offer.get("groupId").equals(groupId)) {
                return offer;
            }
        }
        return null;
    }

    /** Publishes an app version for a platform ("android"…); versionUpdate answers the newest of that platform. */
    public void addVersion(String type, String versionNum, String content, String downloadUrl) {
        versions.add(map("type", type, "version_num", versionNum, "content", content, "download_url", downloadUrl));
    }

    private Object index(ReplacementServer.Account caller) {
        Map<String, Object> index = new LinkedHashMap<>();
        index.put("bannerList", place(HOME));
        index.put("subjectList", place(CARD));
        List<Map<String, Object>> vertical = new ArrayList<>();
        for (String id : verticalScreen) {
            Map<String, String> row = server.goods.find(id);
            if (row != null) {
                Map<String, Object> item = goodsItem(row);
                item.put("source", item.get("photo"));
                item.put("event", 1);
                item.put("eventId", id);
                vertical.add(item);
            }
        }
        index.put("verticalScreenList", vertical);
        index.put("iconList", iconGroups);
        // Articles are the content area's and lives the live area's.
        server.content.homeArticles(index);
        index.put("liveList", server.live.tiles(caller, ""));
        return index;
    }

    private List<Map<String, Object>> place(String place) {
        return banners.getOrDefault(place, new ArrayList<>());
    }

    private List<Map<String, Object>> children(String parentId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> type : categories) {
            if (java.util.Objects.equals(type.get("parentId"), parentId)) {
                Map<String, Object> row = new LinkedHashMap<>(type);
                row.remove("parentId");
                list.add(row);
            }
        }
        return list;
    }

    /** Goods whose name holds the keyword (if any) and whose platform category is typeId or under it (if any). */
    private List<Map<String, String>> matching(String keyword, String typeId) {
        List<String> types = new ArrayList<>();
        if (!blank(typeId)) {
            types.add(typeId);
            for (int i = 0; i < types.size(); i++) {
                for (Map<String, Object> child : children(types.get(i))) {
                    types.add((String) child.get("typeId"));
                }
            }
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> row : server.goods.goods) {
            String name = row.get("goodsName");
            if ((blank(keyword) || name != null && name.contains(keyword.trim()))
                    && (types.isEmpty() || types.contains(row.get("platformtypeid")))) {
                list.add(row);
            }
        }
        return list;
    }

    private List<Map<String, Object>> showrooms(String keyword) {
        return showrooms.stream().filter(room -> blank(keyword) || ((String) room.get("companyName")).contains(keyword.trim()))
                .collect(Collectors.toList());
    }

    private void count(String keyword) {
        if (!blank(keyword)) {
            searches.merge(keyword.trim(), 1, Integer::sum);
        }
    }

    /** A page of goods rows as the goods lists read them: {goodsList: {pages, total, list}}. */
    private Map<String, Object> goodsPage(List<Map<String, String>> rows, Map<String, String> data) {
        List<Map<String, Object>> items = rows.stream().map(this::goodsItem).collect(Collectors.toList());
        Map<String, Object> page = page(items, data);
        return map("goodsList", page, "list", page.get("list"));
    }

    private Map<String, Object> goodsItem(Map<String, String> row) {
        MerchantEndpoints.Company company = server.merchant.companyOf(row.get("userId"));
        return map("goodsId", row.get("goodsId"), "goodsName", row.get("goodsName"), "photo", photo(row),
                "companyName", company == null ? "" : company.companyName,
                "price", row.get("retailPrice"), "popularityNum", String.valueOf(popularity(row.get("goodsId"))),
                "newLabels", new ArrayList<>(), "labels", new ArrayList<>());
    }

    /** How many group-buy offers and vertical banners show this goods. */
    private long popularity(String goodsId) {
        return groupBuys.stream().filter(offer -> goodsId.equals(offer.get("goodsId"))).count()
                + verticalScreen.stream().filter(goodsId::equals).count();
    }

    private static String photo(Map<String, String> row) {
        String photos = row.get("goodsPhotos");
        return blank(photos) ? null : Arrays.stream(photos.split(",")).filter(each -> !each.trim().isEmpty()).findFirst().orElse(null);
    }

    /** The page the request's pageNum/pageSize name: {pages, total, list}. */
    static <T> Map<String, Object> page(List<T> all, Map<String, String> data) {
        int size = Math.max(1, number(data.get("pageSize"), 10));
        int num = Math.max(1, number(data.get("pageNum"), 1));
        int from = Math.min(all.size(), (num - 1) * size);
        return map("pages", (all.size() + size - 1) / size, "total", all.size(),
                "list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    private static int number(String value, int otherwise) {
        try {
            return blank(value) ? otherwise : (int) Double.parseDouble(value);
        } catch (NumberFormatException notANumber) {
            return otherwise;
        }
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
