/*
 * Part of the replacement for the app's server (see ReplacementServer): the endpoints of messages, notices and chat.
 * Notices (type 1 official announcements, type 2 service notices), report types and the customer
 * service account are operator content: a test puts them in through addNotice, addReportType and
 * setCustomerService. Each account keeps its own read marks; reports are kept as reportUser
 * stores them. A user's chat (IM) id is the chatUserId the login answers ("im" + user id).
 * A request to join a company (supplierSave with another's company) makes the server send the
 * company's owner an IM system message (SysMsgCompanyApply) in the applicant's name, which the chat
 * draws as a card that opens staff management.
 */
package com.renlevel.huayuancrm.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageEndpoints implements ReplacementServer.Area {

    /** A notice as the operator published it; to is null for a notice to every account. */
    public static class Notice {
        public final String id;
        public final int type;
        public final String title;
        public final String content;
        public final String to;
        public final long createTime;
        final Set<String> readBy = new HashSet<>();

        Notice(String id, int type, String title, String content, String to, long createTime) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.content = content;
            this.to = to;
            this.createTime = createTime;
        }
    }

    private final ReplacementServer server;
    private final List<Notice> notices = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> reportTypes = new CopyOnWriteArrayList<>();
    /** Every report, oldest first: describe, report_type_id, user_id (the reported) and reporter. */
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private ReplacementServer.Account customerService;
    private long clock;

    MessageEndpoints(ReplacementServer server) {
        this.server = server;
        server.on("crm/notice/list", (data, caller) -> noticeList(ReplacementServer.signedIn(caller), data));
        server.on("crm/notice/read", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            Notice notice = find(ReplacementServer.require(data, "id"), account);
            if (notice == null) {
                throw new ReplacementServer.Failure(404, "通知不存在");
            }
            synchronized (this) {
                notice.readBy.add(account.userId);
            }
            return null;
        });
        server.on("crm/notice/notReadCount", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            Map<String, Object> counts = new LinkedHashMap<>();
            counts.put("messageCount", unread(account, 2));
            counts.put("noticeCount", unread(account, 1));
            return counts;
        });
        server.on("crm/im/kf", (data, caller) -> {
            ReplacementServer.signedIn(caller);
            Map<String, Object> kf = new LinkedHashMap<>();
            kf.put("kfChatId", customerService == null ? "" : chatId(customerService));
            return kf;
        });
        server.on("crm/im/info", (data, caller) -> imInfo(ReplacementServer.signedIn(caller),
                ReplacementServer.require(data, "toId")));
        server.on("crm/supplier/my/goods/type", (data, caller) ->
                supplierGoodsTypes(ReplacementServer.signedIn(caller), data.get("companyId")));
        server.on("crm/personal/v2/reporttype", (data, caller) -> {
            ReplacementServer.signedIn(caller);
            return new ArrayList<>(reportTypes);
        });
        server.on("crm/personal/v2/report", (data, caller) -> {
            ReplacementServer.Account account = ReplacementServer.signedIn(caller);
            String type = data.get("report_type_id");
            if (type == null || type.isEmpty() || reportType(type) == null) {
                throw new ReplacementServer.Failure(400, "请选择举报理由");
            }
            String reported = ReplacementServer.require(data, "user_id");
            if (server.accountById(reported) == null) {
                throw new ReplacementServer.Failure(404, "被举报的用户不存在");
            }
            Map<String, String> report = new LinkedHashMap<>();
            report.put("describe", data.get("describe") == null ? "" : data.get("describe"));
            report.put("report_type_id", type);
            report.put("user_id", reported);
            report.put("reporter", account.userId);
            reports.add(report);
            return null;
        });
    }

    @Override
    public synchronized void reset() {
        notices.clear();
        reportTypes.clear();
        reports.clear();
        customerService = null;
        clock = 0;
    }

    /** Publishes a notice (type 1 announcement, 2 service notice) to one account, or to all when to is null. */
    public synchronized Notice addNotice(int type, String title, String content, ReplacementServer.Account to) {
        long now = Math.max(System.currentTimeMillis(), clock + 1000);
        clock = now;
        Notice notice = new Notice(String.valueOf(notices.size() + 1), type, title, content,
                to == null ? null : to.userId, now);
        notices.add(notice);
        return notice;
    }

    /** Adds a reason a user can be reported for; answers its id. */
    public synchronized String addReportType(String detail) {
        Map<String, String> type = new LinkedHashMap<>();
        type.put("id", "rt" + (reportTypes.size() + 1));
        type.put("type", "rt" + (reportTypes.size() + 1));
        type.put("detail", detail);
        reportTypes.add(type);
        return type.get("id");
    }

    /** The account that answers as customer service. */
    public synchronized void setCustomerService(ReplacementServer.Account account) {
        customerService = account;
    }

    /**
     * Tells the company's owner, by IM, of a user's request to join it (the custom message
     * CustomMessageDraw draws as SysMsgCompanyApply: the text, the applicant's card id, name and logo).
     */
    public void companyApply(MerchantEndpoints.Supplier applicant, MerchantEndpoints.Company company) {
        Map<String, String> payload = new LinkedHashMap<>();
        payload.put("messageType", "SysMsgCompanyApply");
        payload.put("messageData", applicant.cardId);
        payload.put("messageText", applicant.name + "申请加入" + company.companyName + "，请在员工管理中审核");
        payload.put("messageName", applicant.name);
        payload.put("messageUrl", applicant.logo);
        com.tencent.imsdk.TIMCustomElem elem = new com.tencent.imsdk.TIMCustomElem();
        elem.setData(new com.google.gson.Gson().toJson(payload).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        com.tencent.imsdk.TIMMessage message = new com.tencent.imsdk.TIMMessage();
        message.addElement(elem);
        com.tencent.imsdk.IMStore.sendFromServer(chatId(server.accountById(applicant.userId)),
                chatId(server.accountById(company.ownerId)), message);
    }

    /** The chat (IM) id of an account, as its login answers it. */
    public static String chatId(ReplacementServer.Account account) {
        return "im" + account.userId;
    }

    private ReplacementServer.Account byChatId(String chatId) {
        for (ReplacementServer.Account each : server.accounts()) {
            if (chatId(each).equals(chatId)) {
                return each;
            }
        }
        return null;
    }

    private Map<String, String> reportType(String id) {
        for (Map<String, String> type : reportTypes) {
            if (type.get("id").equals(id)) {
                return type;
            }
        }
        return null;
    }

    private static boolean visible(Notice notice, ReplacementServer.Account account) {
        return notice.to == null || notice.to.equals(account.userId);
    }

    private Notice find(String id, ReplacementServer.Account account) {
        for (Notice notice : notices) {
            if (notice.id.equals(id) && visible(notice, account)) {
                return notice;
            }
        }
        return null;
    }

    private synchronized int unread(ReplacementServer.Account account, int type) {
        int count = 0;
        for (Notice notice : notices) {
            if (notice.type == type && visible(notice, account) && !notice.readBy.contains(account.userId)) {
                count++;
            }
        }
        return count;
    }

    /** The caller's notices of the requested type, newest first, one page of them. */
    private synchronized Map<String, Object> noticeList(ReplacementServer.Account account, Map<String, String> data)
            throws ReplacementServer.Failure {
        int type = number(ReplacementServer.require(data, "type"), "type");
        int page = Math.max(1, data.get("pageNum") == null ? 1 : number(data.get("pageNum"), "pageNum"));
        int size = Math.max(1, data.get("pageSize") == null ? 10 : number(data.get("pageSize"), "pageSize"));
        List<Notice> mine = new ArrayList<>();
        for (Notice notice : notices) {
            if (notice.type == type && visible(notice, account)) {
                mine.add(0, notice);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            Notice notice = mine.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", notice.id);
            row.put("type", notice.type);
            row.put("title", notice.title);
            row.put("content", notice.content);
            row.put("createTime", notice.createTime);
            row.put("read", notice.readBy.contains(account.userId));
            row.put("expire", false);
            rows.add(row);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", mine.size());
        result.put("pages", (mine.size() + size - 1) / size);
        result.put("list", rows);
        return result;
    }

    private static int number(String text, String name) throws ReplacementServer.Failure {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new ReplacementServer.Failure(400, "参数 " + name + " 不是数字");
        }
    }

    /**
     * The chat peer: name, phone and WeChat (its supplier card's, else the account's phone), the
     * user id behind the chat id, and the company (with its address) of the peer and the caller.
     */
    private Map<String, Object> imInfo(ReplacementServer.Account caller, String toChatId) throws ReplacementServer.Failure {
        ReplacementServer.Account peer = byChatId(toChatId);
        if (peer == null) {
            throw new ReplacementServer.Failure(404, "用户不存在");
        }
        MerchantEndpoints.Supplier card = server.merchant.supplierOf(peer.userId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("toId", peer.userId);
        info.put("name", card != null && card.name != null && !card.name.isEmpty() ? card.name : peer.userName);
        info.put("phone", card != null && card.phone != null && !card.phone.isEmpty() ? card.phone : peer.phone);
        info.put("personalWx", card == null ? null : card.personalWx);
        info.put("isApp", 1);
        MerchantEndpoints.Company company = server.merchant.companyOf(peer.userId);
        if (company != null) {
            info.put("companyId", company.companyId);
            info.put("addrStreet", company.addrStreet);
            info.put("addrArea", company.addrArea);
            info.put("addrNo", company.addrNo);
        }
        MerchantEndpoints.Company mine = server.merchant.companyOf(caller.userId);
        info.put("myCompanyId", mine == null ? null : mine.companyId);
        return info;
    }

    /**
     * A company's goods categories (its owner's, as the goods area keeps them): the company asked
     * for (supplierGoodstype, the chat's goods picker), or without one the caller's own shop's
     * (supplierGoodsType, the same path).
     */
    private Map<String, Object> supplierGoodsTypes(ReplacementServer.Account caller, String companyId)
            throws ReplacementServer.Failure {
        boolean asked = companyId != null && !companyId.isEmpty();
        MerchantEndpoints.Company company = asked ? server.merchant.companies.get(companyId)
                : server.merchant.companyOf(caller.userId);
        if (asked && company == null) {
            throw new ReplacementServer.Failure(404, "店铺不存在");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("types", server.goods.typeTree(company == null ? caller.userId : company.ownerId));
        return result;
    }
}
