/*
 * Part of the replacement for the app's server (see ReplacementServer): the endpoints of headlines, posters, videos, dynamics and comments.
 * Articles, article types, poster templates and poster images are operator content: a test puts
 * them in through addArticleType/addArticle/addTemplate/addPoster. Dynamics, videos, comments and
 * likes enter only through the app's requests. Rows are kept as maps; answers are built per caller
 * in the shape of the app's beans (DynamicsMainBean, VideoPlayBean, HeadLineBean, …).
 */
package com.renlevel.huayuancrm.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * Each handler registered in the constructor reads the request's fields from data and the account
 * from caller. Handlers that need an account pass caller through ReplacementServer.signedIn first;
 * the others accept a null caller and then answer every per-user flag as 0 or false. Rows live in
 * copy-on-write lists, so a loop over them works on a snapshot while other requests add or remove
 * rows. Counter fields inside one row are changed under this object's lock.
 */
public class ContentEndpoints implements ReplacementServer.Area {

    private final ReplacementServer server;

    /** Operator content, oldest first. */
    public final List<Map<String, Object>> articleTypes = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> articles = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> templates = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> posters = new CopyOnWriteArrayList<>();
    /** What the app creates, oldest first. */
    public final List<Map<String, Object>> dynamics = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> videos = new CopyOnWriteArrayList<>();
    /** Comments: kind ("dynamic", "video", "article"), target, userId, content, time. */
    public final List<Map<String, Object>> comments = new CopyOnWriteArrayList<>();
    /** Likes as "kind:target:userId"; articles read by a user as "read:articleId:userId". */
    public final Set<String> marks = ConcurrentHashMap.newKeySet();
    /** Posters made from a template and a photo (templateDiy), per user. */
    public final Map<String, Map<String, String>> diyTemplates = new ConcurrentHashMap<>();

    /**
     * One counter serves dynamics, videos, articles, templates and posters, so no two of those
     * rows share an id within a run. Article types do not use it and number themselves by list
     * size. Only the synchronized newId and reset read or change it.
     */
    private int nextId = 1;

    /**
     * Handlers are registered once, here; reset empties the stores but leaves the registrations in
     * place.
     */
    ContentEndpoints(ReplacementServer server) {
        this.server = server;
        registerDynamics();
        registerVideos();
        registerArticles();
    }

    @Override
    public synchronized void reset() {
        // Clearing under the same lock as newId means no id is handed out halfway through a reset.
        for (List<?> list : Arrays.asList(articleTypes, articles, templates, posters, dynamics, videos, comments)) {
            list.clear();
        }
        marks.clear();
        diyTemplates.clear();
        nextId = 1;
    }

    private synchronized String newId() {
        // Post-increment: the first call after reset answers "1", the next "2", and so on.
        return String.valueOf(nextId++);
    }

    // ---------------------------------------------------------------- dynamics

    private void registerDynamics() {
        server.on("crm/dynamic/my/save", (data, caller) -> {
            saveDynamic(ReplacementServer.signedIn(caller), data);
            // A null answer means the save has no body to return.
            return null;
        });
        server.on("crm/dynamic/list", (data, caller) ->
                dynamicsPage(data, caller, row -> true));
        server.on("crm/dynamic/my/list", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            // Only rows whose userId equals the signed-in account's id pass the filter.
            return dynamicsPage(data, caller, row -> account.userId.equals(row.get("userId")));
        });
        server.on("crm/dynamic/info", (data, caller) -> {
            // dynamic answers a 404 Failure for an unknown or missing dynamicId before anything
            // else runs.
            Map<String, Object> row = dynamic(data.get("dynamicId"));
            Map<String, Object> info = new LinkedHashMap<>();
            for (String key : new String[]{"title", "details", "photos", "type", "time"}) {
                info.put(key, row.get(key));
            }
            String id = (String) row.get("dynamicId");
            // Unlike dynamicView, the details field is kept here, and thumbsFlag is 1 only when
            // this caller's like mark exists.
            info.put("thumbsFlag", caller != null && marks.contains("dynamic:" + id + ":" + caller.userId) ? 1 : 0);
            info.put("doThumbsNum", likers("dynamic", id).size());
            return withCompany(info, (String) row.get("userId"));
        });
        server.on("crm/dynamic/thumbs", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            Map<String, Object> row = dynamic(data.get("dynamicId"));
            // The same request both likes and unlikes: toggle flips the caller's mark. The answer
            // is the liker's name and picture.
            toggle("dynamic:" + row.get("dynamicId") + ":" + account.userId);
            return person(account, "userImg");
        });
        server.on("crm/dynamic/comment", (data, caller) -> {
            Map<String, Object> row = dynamic(data.get("dynamicId"));
            List<Map<String, Object>> list = new ArrayList<>();
            // The comment's time stays raw milliseconds here; commentPage formats it as a date
            // instead.
            for (Map<String, Object> comment : comments("dynamic", (String) row.get("dynamicId"))) {
                Map<String, Object> item = person(server.accountById((String) comment.get("userId")), "userLogo");
                item.put("content", comment.get("content"));
                item.put("createTime", comment.get("time"));
                list.add(item);
            }
            // comments answers oldest first, so reversing gives newest first before paging.
            Collections.reverse(list);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", page(list, data));
            return result;
        });
        server.on("crm/dynamic/comment/save", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            Map<String, Object> row = dynamic(data.get("dynamicId"));
            comment("dynamic", (String) row.get("dynamicId"), account, data.get("content"));
            return person(account, "userImg");
        });
        server.on("crm/dynamic/my/remove", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            Map<String, Object> row = dynamic(data.get("dynamicId"));
            // Only the author may remove a dynamic; anyone else gets 403.
            if (!account.userId.equals(row.get("userId"))) {
                throw new ReplacementServer.Failure(403, "只能删除自己的动态");
            }
            dynamics.remove(row);
            return null;
        });
    }

    /** Stores what a dynamicSave request stores: a new dynamic of the account. */
    public Map<String, Object> saveDynamic(ReplacementServer.Account account, Map<String, String> data)
            throws ReplacementServer.Failure {
        // Title and photos are trimmed, and the dynamic is refused with 400 only when both are
        // empty. Details are stored as sent.
        String title = text(data.get("title")).trim();
        String photos = text(data.get("photos")).trim();
        if (title.isEmpty() && photos.isEmpty()) {
            throw new ReplacementServer.Failure(400, "请填写发布的内容");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("dynamicId", newId());
        row.put("userId", account.userId);
        row.put("title", title);
        row.put("details", text(data.get("details")));
        row.put("photos", photos);
        // A missing or non-numeric type becomes 2; "3.0" becomes 3.
        row.put("type", number(data.get("type"), 2));
        row.put("time", System.currentTimeMillis());
        dynamics.add(row);
        return row;
    }

    private Map<String, Object> dynamic(String id) throws ReplacementServer.Failure {
        for (Map<String, Object> row : dynamics) {
            // The stored id is compared with the request's, so a null id matches no row and ends
            // in the 404 below.
            if (row.get("dynamicId").equals(id)) {
                return row;
            }
        }
        throw new ReplacementServer.Failure(404, "动态不存在");
    }

    private Map<String, Object> dynamicsPage(Map<String, String> data, ReplacementServer.Account caller,
                                             Predicate<Map<String, Object>> which) {
        List<Map<String, Object>> list = new ArrayList<>();
        // newestFirst reverses insertion order; it does not sort by the time field.
        for (Map<String, Object> row : newestFirst(dynamics)) {
            if (which.test(row)) {
                list.add(dynamicView(row, caller));
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("dynamics", page(list, data));
        return result;
    }

    /** A dynamic as DynamicsMainBean reads it, seen by the caller (null: not signed in). */
    public Map<String, Object> dynamicView(Map<String, Object> row, ReplacementServer.Account caller) {
        String id = (String) row.get("dynamicId");
        // The person fields come first and the row's own fields are laid over them. details is
        // then dropped, and the author's company fields are added.
        Map<String, Object> view = person(server.accountById((String) row.get("userId")), "userImg");
        view.putAll(row);
        view.remove("details");
        withCompany(view, (String) row.get("userId"));
        // isZk repeats hasZkgx, which withCompany has just set.
        view.put("isZk", view.get("hasZkgx"));
        view.put("userSelfFlag", caller != null && caller.userId.equals(row.get("userId")) ? 1 : 0);
        view.put("followFlag", caller != null && followed(caller.userId, (String) row.get("userId")) ? 1 : 0);
        // likers are sorted by user id, so thumbsImgList is in id order, not the order of liking.
        List<String> likers = likers("dynamic", id);
        view.put("thumbsFlag", caller != null && likers.contains(caller.userId) ? 1 : 0);
        view.put("doThumbsNum", likers.size());
        List<Map<String, Object>> thumbs = new ArrayList<>();
        for (String userId : likers) {
            thumbs.add(person(server.accountById(userId), "userImg"));
        }
        view.put("thumbsImgList", thumbs);
        List<Map<String, Object>> commentList = new ArrayList<>();
        for (Map<String, Object> comment : comments("dynamic", id)) {
            Map<String, Object> item = person(server.accountById((String) comment.get("userId")), "userLogo");
            // Comments here carry no company and no reply target; those two fields are always
            // empty.
            item.put("companyId", "");
            item.put("content", comment.get("content"));
            item.put("replyUserName", "");
            item.put("time", comment.get("time"));
            commentList.add(item);
        }
        view.put("commentList", commentList);
        view.put("commentNum", commentList.size());
        return view;
    }

    // ---------------------------------------------------------------- videos

    private void registerVideos() {
        server.on("crm/live/v2/saveVideo", (data, caller) -> {
            saveVideo(ReplacementServer.signedIn(caller), data);
            return null;
        });
        server.on("crm/live/v2/list", (data, caller) -> {
            // the live list's tiles: rooms (videoType 0) and short videos (1), newest first
            Map<String, Object> result = new LinkedHashMap<>();
            // The tiles come from the live area with an empty filter string; this handler only
            // pages them.
            result.put("livePage", page(server.live.tiles(caller, ""), data));
            return result;
        });
        server.on("crm/video/my/list", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            List<Map<String, Object>> list = new ArrayList<>();
            // Only the signed-in account's own videos, newest first; counts are sent as strings,
            // the way this list's items read them.
            for (Map<String, Object> row : newestFirst(videos)) {
                if (account.userId.equals(row.get("userId"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("roomId", row.get("roomId"));
                    item.put("photo", row.get("photo"));
                    item.put("title", row.get("name"));
                    item.put("time", row.get("time"));
                    item.put("viewNum", String.valueOf(row.get("viewNum")));
                    item.put("commentNum", String.valueOf(comments("video", (String) row.get("roomId")).size()));
                    item.put("video", videoView(row, caller));
                    list.add(item);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("videoPage", page(list, data));
            return result;
        });
        server.on("crm/live/thumbs", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            // video answers 404 for an unknown roomId; the like mark is then toggled like a
            // dynamic's.
            toggle("video:" + video(data.get("roomId")).get("roomId") + ":" + account.userId);
            return null;
        });
        server.on("crm/live/v2/forward", (data, caller) -> {
            // This request names the video by "id", while the other video requests use "roomId".
            Map<String, Object> row = video(data.get("id"));
            synchronized (this) {
                // The read-increment-write on the row map is done under the instance lock so two
                // concurrent forwards both count.
                row.put("forwardNum", (Integer) row.get("forwardNum") + 1);
            }
            return null;
        });
        server.on("crm/live/view/count", (data, caller) -> {
            Map<String, Object> row = video(data.get("roomId"));
            synchronized (this) {
                row.put("viewNum", (Integer) row.get("viewNum") + 1);
            }
            return null;
        });
        server.on("crm/live/v2/removeVideo", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            Map<String, Object> row = video(data.get("roomId"));
            if (!account.userId.equals(row.get("userId"))) {
                throw new ReplacementServer.Failure(403, "只能删除自己的视频");
            }
            videos.remove(row);
            return null;
        });
        server.on("crm/live/comment/list", (data, caller) -> commentPage("video", (String) video(data.get("roomId")).get("roomId"), data));
        server.on("crm/live/comment/save", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            comment("video", (String) video(data.get("roomId")).get("roomId"), account, data.get("content"));
            return person(account, "userImg");
        });
        server.on("crm/follow/user", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            List<Map<String, Object>> list = new ArrayList<>();
            // Keeps only authors the signed-in account follows, as recorded in the mine area.
            for (Map<String, Object> item : content(account, userId -> followed(account.userId, userId))) {
                list.add(item);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("contentPage", page(list, data));
            return result;
        });
    }

    /** Whether the first user follows the second (the mine area keeps follows: personalCollect). */
    private boolean followed(String follower, String userId) {
        // A follower who follows nobody has no entry in the map, which counts as not followed.
        Set<String> followed = server.mine.follows.get(follower);
        return followed != null && followed.contains(userId);
    }

    /**
     * The dynamics (type 2) and videos (type 3) of the users the filter takes, newest first, as
     * PersonalListBean's items, seen by the caller: for homeFollow here and personalList in mine.
     */
    public List<Map<String, Object>> content(ReplacementServer.Account caller, Predicate<String> users) {
        // Dynamics and videos are collected separately and then merged by time below.
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> row : dynamics) {
            if (users.test((String) row.get("userId"))) {
                Map<String, Object> item = contentItem(row);
                item.put("type", 2);
                item.put("dynamic", dynamicView(row, caller));
                all.add(item);
            }
        }
        for (Map<String, Object> row : videos) {
            if (users.test((String) row.get("userId"))) {
                Map<String, Object> item = contentItem(row);
                item.put("type", 3);
                item.put("video", videoView(row, caller));
                all.add(item);
            }
        }
        // Sorting is newest first by the stored millisecond time. The sort is stable, so a dynamic
        // and a video with the same time keep the dynamic ahead.
        all.sort((a, b) -> Long.compare((Long) b.get("time"), (Long) a.get("time")));
        return all;
    }

    private Map<String, Object> contentItem(Map<String, Object> row) {
        Map<String, Object> item = person(server.accountById((String) row.get("userId")), "userImg");
        item.put("time", row.get("time"));
        return withCompany(item, (String) row.get("userId"));
    }

    /** The author's shop as the beans read it: id, name, logo, the operator's grade and badge, the author's card position. */
    private Map<String, Object> withCompany(Map<String, Object> view, String userId) {
        // A user with no company gets empty strings, level 0 and hasZkgx 0. When a company exists,
        // position is read from the merchant area's supplier record of the same user.
        MerchantEndpoints.Company company = server.merchant.companyOf(userId);
        view.put("companyId", company == null ? "" : company.companyId);
        view.put("companyName", company == null ? "" : company.companyName);
        view.put("companyLogo", company == null ? "" : company.companyLogo);
        view.put("companyLevel", company == null ? 0 : company.level);
        view.put("hasZkgx", company != null && company.zkgx ? 1 : 0);
        view.put("position", company == null ? "" : server.merchant.supplierOf(userId).position);
        return view;
    }

    /** Stores what a saveVideo request stores: a new video of the account. */
    public Map<String, Object> saveVideo(ReplacementServer.Account account, Map<String, String> data)
            throws ReplacementServer.Failure {
        // replayUrl must be present; ReplacementServer.require decides what happens when it is
        // missing.
        String url = ReplacementServer.require(data, "replayUrl");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("roomId", newId());
        row.put("userId", account.userId);
        row.put("name", text(data.get("name")));
        row.put("videoUrl", url);
        row.put("photo", text(data.get("photo")));
        // Width and height fall back to 0 when missing or not numeric.
        row.put("width", number(data.get("width"), 0));
        row.put("height", number(data.get("height"), 0));
        row.put("viewNum", 0);
        row.put("forwardNum", 0);
        row.put("time", System.currentTimeMillis());
        videos.add(row);
        return row;
    }

    private Map<String, Object> video(String roomId) throws ReplacementServer.Failure {
        for (Map<String, Object> row : videos) {
            if (row.get("roomId").equals(roomId)) {
                return row;
            }
        }
        throw new ReplacementServer.Failure(404, "视频不存在");
    }

    /** A video as VideoPlayBean reads it, seen by the caller. */
    public Map<String, Object> videoView(Map<String, Object> row, ReplacementServer.Account caller) {
        // The view starts as a copy, so the string counts and flags put below never change the
        // stored row.
        Map<String, Object> view = new LinkedHashMap<>(row);
        String id = (String) row.get("roomId");
        ReplacementServer.Account owner = server.accountById((String) row.get("userId"));
        view.remove("time");
        view.put("cardName", owner == null ? "" : owner.userName);
        view.put("cardImg", owner == null ? "" : server.mine.avatars.getOrDefault(owner.userId, ""));
        // The stored viewNum is an Integer; the bean reads it as a string.
        view.put("viewNum", String.valueOf(row.get("viewNum")));
        List<String> likers = likers("video", id);
        view.put("collectNum", String.valueOf(likers.size()));
        view.put("commentNum", String.valueOf(comments("video", id).size()));
        view.put("collectFlag", caller != null && likers.contains(caller.userId) ? 1 : 0);
        // userCollectFlag is 1 for the author's own video as well as for a followed author's.
        view.put("userCollectFlag", caller != null && (caller.userId.equals(row.get("userId"))
                || followed(caller.userId, (String) row.get("userId"))) ? 1 : 0);
        return view;
    }

    // ---------------------------------------------------------------- articles, templates, posters

    /** Adds an article type (operator content) and answers its id. */
    public synchronized int addArticleType(String name) {
        Map<String, Object> type = new LinkedHashMap<>();
        // Type ids are 1, 2, 3… by list size and are Integers. Articles keep typeId as an int that
        // autoboxes to Integer, so the equals checks between the two match.
        int id = articleTypes.size() + 1;
        type.put("id", id);
        type.put("name", name);
        type.put("createTime", stamp(System.currentTimeMillis()));
        articleTypes.add(type);
        return id;
    }

    /**
     * Adds an article (operator content) of a type and answers its id. showType 3 is a video
     * article; pics are its cover pictures.
     */
    public Map<String, Object> addArticle(int typeId, String title, String origin, String content, boolean top,
                                          int showType, String... pics) {
        Map<String, Object> article = new LinkedHashMap<>();
        article.put("id", newId());
        article.put("typeId", typeId);
        article.put("title", title);
        article.put("origin", origin);
        article.put("content", content);
        article.put("top", top);
        article.put("showType", showType);
        article.put("pic", Arrays.asList(pics));
        // Adding the list size keeps the times of articles added within one millisecond apart; the
        // third article added at time t gets t + 2.
        article.put("time", System.currentTimeMillis() + articles.size());
        article.put("viewCount", 0);
        article.put("forwardCount", 0);
        articles.add(article);
        return article;
    }

    /** Adds a poster template (operator content): its image and the box the user's card is drawn in. */
    public Map<String, Object> addTemplate(String imgUrl, int imgWidth, int imgHeight, int positionWidth, int positionHeight) {
        Map<String, Object> template = new LinkedHashMap<>();
        template.put("id", newId());
        template.put("imgUrl", imgUrl);
        // The image size is stored twice, as strings and as numbers, under different keys.
        template.put("imgUrlWidth", String.valueOf(imgWidth));
        template.put("imgUrlHeight", String.valueOf(imgHeight));
        template.put("imgWidth", imgWidth);
        template.put("imgHeight", imgHeight);
        template.put("positionWidth", positionWidth);
        template.put("positionHeight", positionHeight);
        templates.add(template);
        return template;
    }

    /** Adds a poster image (operator content) to the poster list (imgList). */
    public Map<String, Object> addPoster(String name, String imgUrl) {
        Map<String, Object> poster = new LinkedHashMap<>();
        poster.put("id", newId());
        poster.put("name", name);
        poster.put("imgUrl", imgUrl);
        poster.put("createTime", stamp(System.currentTimeMillis()));
        posters.add(poster);
        return poster;
    }

    /** A share bill: a PNG with the article's title and the sharer's name and phone as asked. */
    private static byte[] bill(String title, String name, String tel) {
        // A 600×900 image: the title near the top, and the name and phone near the bottom. Empty
        // strings leave those lines blank.
        return ReplacementServer.png(600, 900, g -> {
            g.drawString(title, 40, 80);
            g.drawString(name, 40, 800);
            g.drawString(tel, 40, 840);
        });
    }

    private void registerArticles() {
        server.on("crm/lead/v2/articletype", (data, caller) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> type : articleTypes) {
                Map<String, Object> item = new LinkedHashMap<>(type);
                boolean read = true;
                for (Map<String, Object> article : articles) {
                    // A type counts as read only when the caller has a read mark for every article
                    // of that type. A type with no articles is read. With no caller, any article
                    // makes it unread.
                    if (article.get("typeId").equals(type.get("id")) && !read(article, caller)) {
                        read = false;
                    }
                }
                item.put("read", read);
                list.add(item);
            }
            return list;
        });
        server.on("crm/lead/v2/index", (data, caller) -> {
            String typeId = text(data.get("typeid"));
            boolean top = "true".equals(data.get("top"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> article : newestFirst(articles)) {
                // An empty or "none" typeid takes every type. Otherwise the request's string is
                // compared with the article's typeId as text, so "2" matches type 2.
                boolean ofType = typeId.isEmpty() || "none".equals(typeId) || typeId.equals(String.valueOf(article.get("typeId")));
                // Only "true" asks for pinned articles; any other value, or none, lists only
                // unpinned ones, so one page never mixes both.
                if (ofType && top == (Boolean) article.get("top")) {
                    list.add(headline(article));
                }
            }
            return page(list, data);
        });
        server.on("crm/lead", (data, caller) -> {
            List<Map<String, Object>> tops = new ArrayList<>();
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Map<String, Object> article : newestFirst(articles)) {
                Map<String, Object> item = leadItem(article);
                // Pinned articles go to tops. Unpinned ones with a picture become banners showing
                // their first picture. Unpinned ones without pictures appear in neither.
                if ((Boolean) article.get("top")) {
                    item.put("top", "1");
                    tops.add(item);
                } else if (!((List<?>) article.get("pic")).isEmpty()) {
                    item.put("pic", ((List<?>) article.get("pic")).get(0));
                    banners.add(item);
                }
            }
            List<Map<String, Object>> cards = new ArrayList<>();
            // Each template's image becomes a card, in the order the templates were added.
            for (Map<String, Object> template : templates) {
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("pic", template.get("imgUrl"));
                cards.add(card);
            }
            Map<String, Object> lead = new LinkedHashMap<>();
            lead.put("tops", tops);
            lead.put("banners", banners);
            lead.put("cards", cards);
            return lead;
        });
        server.on("crm/lead/index", (data, caller) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> article : newestFirst(articles)) {
                if (!(Boolean) article.get("top")) {
                    list.add(leadItem(article));
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("indexs", page(list, data));
            return result;
        });
        server.on("crm/lead/v2/readstatus", (data, caller) -> {
            boolean all = true;
            for (Map<String, Object> article : articles) {
                // all stays true only if the caller has read every article. With no articles it is
                // true; with articles and no caller it is false.
                all &= read(article, caller);
            }
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("read", all);
            List<Map<String, Object>> news = new ArrayList<>();
            // Both news types, 0 and 1, report the same overall flag.
            for (int type = 0; type < 2; type++) {
                Map<String, Object> each = new LinkedHashMap<>();
                each.put("type", type);
                each.put("read", all);
                news.add(each);
            }
            status.put("newsStatus", news);
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("type", 0);
            // The card counts as read when nobody is signed in, the caller has made any poster
            // from a template, or there are no templates.
            card.put("read", caller == null || diyTemplates.containsKey(caller.userId) || templates.isEmpty());
            status.put("cardStatus", card);
            return status;
        });
        server.on("crm/lead/v2/detail", (data, caller) -> {
            Map<String, Object> article = article(data.get("articleId"));
            String id = (String) article.get("id");
            synchronized (this) {
                // The count goes up before the detail is copied, so the first viewer already sees
                // viewCount 1.
                article.put("viewCount", (Integer) article.get("viewCount") + 1);
            }
            if (caller != null) {
                // The read mark is what articletype, readstatus and read() look for.
                marks.add("read:" + id + ":" + caller.userId);
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            for (String key : new String[]{"title", "origin", "content", "viewCount", "forwardCount"}) {
                detail.put(key, article.get(key));
            }
            detail.put("time", stamp((Long) article.get("time")));
            detail.put("like", caller != null && marks.contains("article:" + id + ":" + caller.userId));
            detail.put("likeCount", String.valueOf(likers("article", id).size()));
            return detail;
        });
        server.on("crm/lead/v2/addlike", (data, caller) -> like(data, caller, true));
        server.on("crm/lead/v2/dellike", (data, caller) -> like(data, caller, false));
        server.on("crm/lead/v2/getarticleevaluatelist", (data, caller) ->
                commentPage("article", (String) article(data.get("articleId")).get("id"), data));
        server.on("crm/lead/v2/addarticleevaluate", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            comment("article", (String) article(data.get("articleId")).get("id"), account, data.get("content"));
            return person(account, "userImg");
        });
        server.on("crm/lead/forward", (data, caller) -> {
            Map<String, Object> article = article(data.get("articleId"));
            synchronized (this) {
                article.put("forwardCount", (Integer) article.get("forwardCount") + 1);
            }
            return null;
        });
        server.on("crm/lead/detail/share", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            Map<String, Object> article = article(data.get("articleId"));
            Map<String, Object> share = new LinkedHashMap<>();
            boolean name = "1".equals(data.get("hasName"));
            boolean tel = "1".equals(data.get("hasTel"));
            boolean wx = "1".equals(data.get("hasWxcode"));
            List<?> pics = (List<?>) article.get("pic");
            share.put("hasWxcode", wx);
            share.put("shareImg", pics.isEmpty() ? "" : pics.get(0));
            share.put("shareTitle", article.get("title"));
            // With both name and phone asked for, the subtitle is the name, a space, then the
            // phone; with one, just that one; with neither, empty.
            share.put("shareSubTitle", (name ? account.userName : "") + (name && tel ? " " : "") + (tel ? account.phone : ""));
            // The share link points at this local server's port and repeats the three choices as
            // 0/1 query flags.
            share.put("shareUrl", "http://127.0.0.1:" + ReplacementServer.PORT + "/lead/" + article.get("id")
                    + "?userId=" + account.userId + "&hasName=" + (name ? 1 : 0) + "&hasTel=" + (tel ? 1 : 0) + "&hasWxcode=" + (wx ? 1 : 0));
            return share;
        });
        server.on("crm/lead/bill", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            Map<String, Object> article = article(data.get("articleId"));
            String name = "1".equals(data.get("hasName")) ? account.userName : "";
            String tel = "1".equals(data.get("hasTel")) ? account.phone : "";
            Map<String, Object> result = new LinkedHashMap<>();
            // The generated PNG is stored through keepFile, and whatever keepFile answers is sent
            // back as bill.
            result.put("bill", server.keepFile("bill.png", bill((String) article.get("title"), name, tel)));
            return result;
        });
        server.on("crm/lead/dynamic", (data, caller) -> {
            Map<String, Object> article = article(data.get("articleId"));
            synchronized (this) {
                // The hot counter is created on first use: an article never counted starts from 0
                // and becomes 1.
                article.put("hot", (Integer) article.getOrDefault("hot", 0) + 1);
            }
            return null;
        });
        server.on("crm/template/list", (data, caller) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> template : templates) {
                Map<String, Object> item = new LinkedHashMap<>(template);
                // Each caller sees their own poster image in place of a template's image, but only
                // for templates they have made one from.
                Map<String, String> diy = caller == null ? null : diyTemplates.get(caller.userId);
                if (diy != null && diy.containsKey(template.get("id"))) {
                    item.put("imgUrl", diy.get(template.get("id")));
                }
                list.add(item);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("templates", list);
            return result;
        });
        server.on("crm/template/diy", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            String url = ReplacementServer.require(data, "diyUrl");
            String id = ReplacementServer.require(data, "templateId");
            // Template ids are the strings from newId, so templateId must match one exactly or the
            // request gets 404.
            if (templates.stream().noneMatch(template -> template.get("id").equals(id))) {
                throw new ReplacementServer.Failure(404, "模板不存在");
            }
            // One poster is kept per user and template; making another from the same template
            // replaces the earlier URL.
            diyTemplates.computeIfAbsent(account.userId, user -> new ConcurrentHashMap<>()).put(id, url);
            return null;
        });
        server.on("crm/template/v2/list", (data, caller) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> poster : newestFirst(posters)) {
                list.add(new LinkedHashMap<>(poster));
            }
            // Only the page's rows are answered; total and pages are dropped.
            return page(list, data).get("list");
        });
    }

    private Object like(Map<String, String> data, ReplacementServer.Account caller, boolean like) throws ReplacementServer.Failure {
        ReplacementServer.Account account = ReplacementServer.signedIn(caller);
        // Like and unlike name the article by "id", unlike the other article requests, which use
        // "articleId". Adding a like twice or removing a missing one leaves the set unchanged.
        String key = "article:" + article(data.get("id")).get("id") + ":" + account.userId;
        if (like) {
            marks.add(key);
        } else {
            marks.remove(key);
        }
        return null;
    }

    private Map<String, Object> article(String id) throws ReplacementServer.Failure {
        for (Map<String, Object> article : articles) {
            if (article.get("id").equals(id)) {
                return article;
            }
        }
        throw new ReplacementServer.Failure(404, "文章不存在");
    }

    private boolean read(Map<String, Object> article, ReplacementServer.Account caller) {
        // Without a caller nothing counts as read.
        return caller != null && marks.contains("read:" + article.get("id") + ":" + caller.userId);
    }

    /**
     * The home page's articles: every type in order with its articles, newest first (the news
     * sections; their rows follow articletype's order); the newest pinned article and the others
     * (the headline ticker).
     */
    public void homeArticles(Map<String, Object> index) {
        // There is one section per type, in the order the types were added. Each section holds
        // that type's articles newest first, so an article whose typeId matches no type appears in
        // no section.
        List<Map<String, Object>> sections = new ArrayList<>();
        for (Map<String, Object> type : articleTypes) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> article : newestFirst(articles)) {
                if (article.get("typeId").equals(type.get("id"))) {
                    list.add(headline(article));
                }
            }
            Map<String, Object> section = new LinkedHashMap<>(type);
            section.put("articles", list);
            sections.add(section);
        }
        index.put("articleTypeList", sections);
        List<Map<String, Object>> ticker = new ArrayList<>();
        for (Map<String, Object> article : newestFirst(articles)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("articleId", article.get("id"));
            item.put("title", article.get("title"));
            // The first pinned article met, which is the newest, becomes articleTop unless the
            // index already has one. Every other article, older pinned ones included, goes into
            // the ticker.
            if ((Boolean) article.get("top") && !index.containsKey("articleTop")) {
                index.put("articleTop", item);
            } else {
                ticker.add(item);
            }
        }
        index.put("articleList", ticker);
    }

    /** An article as LeadBean/LeadListBean read it. */
    private Map<String, Object> leadItem(Map<String, Object> article) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", article.get("id"));
        item.put("title", article.get("title"));
        // The show type is sent as a string here, while headline sends it as stored.
        item.put("type", String.valueOf(article.get("showType")));
        item.put("time", stamp((Long) article.get("time")));
        return item;
    }

    /** An article as HeadLineBean reads it. */
    private Map<String, Object> headline(Map<String, Object> article) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String key : new String[]{"id", "title", "pic", "showType", "top", "viewCount", "forwardCount"}) {
            item.put(key, article.get(key));
        }
        item.put("time", stamp((Long) article.get("time")));
        // When the typeId matches no type, the item simply has no "type" field.
        for (Map<String, Object> type : articleTypes) {
            if (type.get("id").equals(article.get("typeId"))) {
                item.put("type", type.get("name"));
            }
        }
        return item;
    }

    // ---------------------------------------------------------------- shared

    private void comment(String kind, String target, ReplacementServer.Account account, String content)
            throws ReplacementServer.Failure {
        // A missing or blank comment is refused with 400; the text is stored untrimmed.
        if (content == null || content.trim().isEmpty()) {
            throw new ReplacementServer.Failure(400, "评论内容不能为空");
        }
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("kind", kind);
        comment.put("target", target);
        comment.put("userId", account.userId);
        comment.put("content", content);
        comment.put("time", System.currentTimeMillis());
        comments.add(comment);
    }

    private List<Map<String, Object>> comments(String kind, String target) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> comment : comments) {
            // kind keeps dynamic, video and article comments apart even when their targets share
            // an id.
            if (kind.equals(comment.get("kind")) && target.equals(comment.get("target"))) {
                list.add(comment);
            }
        }
        return list;
    }

    /** Comments newest first, as LiveCommentListBean reads them (top level and comentPage). */
    private Map<String, Object> commentPage(String kind, String target, Map<String, String> data) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> comment : comments(kind, target)) {
            Map<String, Object> item = person(server.accountById((String) comment.get("userId")), "userImg");
            item.put("content", comment.get("content"));
            item.put("createTime", stamp((Long) comment.get("time")));
            // Inserting at the front turns the oldest-first comments into newest first.
            list.add(0, item);
        }
        Map<String, Object> result = page(list, data);
        // The same page is also nested under comentPage, because the bean reads the rows from
        // there as well as from the top level.
        result.put("comentPage", page(list, data));
        return result;
    }

    private List<String> likers(String kind, String target) {
        List<String> list = new ArrayList<>();
        // The trailing colon keeps target 1 from matching marks of target 12: "dynamic:1:" is not
        // a prefix of "dynamic:12:7".
        String prefix = kind + ":" + target + ":";
        for (String mark : marks) {
            if (mark.startsWith(prefix)) {
                list.add(mark.substring(prefix.length()));
            }
        }
        Collections.sort(list);
        return list;
    }

    private void toggle(String mark) {
        // Set.remove answers false when the mark was absent, and only then is it added, so each
        // call flips the like.
        if (!marks.remove(mark)) {
            marks.add(mark);
        }
    }

    /** A user's name and picture under the field names a bean reads. */
    private Map<String, Object> person(ReplacementServer.Account account, String imageKey) {
        // An unknown account yields empty strings rather than a failure. The chat id is "im"
        // followed by the user id.
        Map<String, Object> person = new LinkedHashMap<>();
        person.put("userId", account == null ? "" : account.userId);
        person.put("userName", account == null ? "" : account.userName);
        person.put("userChatId", account == null ? "" : "im" + account.userId);
        String image = account == null ? null : server.mine.avatars.get(account.userId);
        person.put(imageKey, image == null ? "" : image);
        return person;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        // The reversal works on a copy, so the stored list keeps its oldest-first order.
        List<Map<String, Object>> list = new ArrayList<>(rows);
        Collections.reverse(list);
        return list;
    }

    /** One page of a list by the request's pageNum/pageSize (size 0: the count only). */
    static Map<String, Object> page(List<?> all, Map<String, String> data) {
        // Example: 23 rows, pageSize 10, pageNum 3 gives pages 3, from 20, and rows 20–22. pageNum
        // 5 gives from 23 and an empty list. pageSize 0 or less gives pages 0 and an empty list
        // with total still 23. A missing or lower pageNum counts as 1.
        int size = number(data.get("pageSize"), 10);
        int num = Math.max(1, number(data.get("pageNum"), 1));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", all.size());
        page.put("pages", size <= 0 ? 0 : (all.size() + size - 1) / size);
        int from = size <= 0 ? all.size() : Math.min(all.size(), (num - 1) * size);
        page.put("list", new ArrayList<>(all.subList(from, size <= 0 ? from : Math.min(all.size(), from + size))));
        return page;
    }

    private static String stamp(long millis) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe. It uses the JVM's
        // default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static int number(String value, int otherwise) {
        try {
            // Parsing as double accepts "2.9", which truncates to 2. Anything unparsable falls
            // back to the given default.
            return value == null ? otherwise : (int) Double.parseDouble(value);
        } catch (NumberFormatException notANumber) {
            return otherwise;
        }
    }
}
