/*
 * Part of the replacement for the app's server (see ReplacementServer): the endpoints of staff management.
 *
 * Companies, their members (suppliers with status 2), join requests (status 1) and the rights
 * granted to members live in MerchantEndpoints; this area reads and changes them there. The
 * company's owner holds every right; a member acts on staff only with the right the action needs
 * (or APP_SHOP_MANAGER, which holds them all). Only the owner grants or takes APP_SHOP_MANAGER.
 */
package com.renlevel.huayuancrm.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StaffEndpoints implements ReplacementServer.Area {

    /** The rights a member may be granted, in groups; the first group is the administrator. */
    private static final String[][] GROUPS = {
            {"管理员", "APP_SHOP_MANAGER", "管理员"},
            {"商品管理", "APP_GOODS_SAVE", "发布商品", "APP_GOODS_TYPE", "商品分类"},
            {"员工管理", "APP_CARD", "员工名片", "APP_CARD_DETAIL", "员工详情", "APP_CARD_REMOVE", "移除员工",
                    "APP_CARD_AUDIT", "审核员工"},
            {"企业管理", "APP_COMPANY_INFO", "企业信息", "APP_COMPANY_WEBSITE", "企业官网", "APP_COMPANY_CARD", "企业名片"},
            {"营销工具", "APP_LIVE", "直播", "APP_TICKET_ADD", "抽奖券"},
    };

    private final ReplacementServer server;
    private final Gson gson = new Gson();

    StaffEndpoints(ReplacementServer server) {
        this.server = server;
        server.on("crm/card", (data, caller) -> cardList(caller, data));
        server.on("crm/card/remove", (data, caller) -> cardRemove(caller, data));
        server.on("crm/card/apply", (data, caller) -> cardApply(caller, data));
        server.on("crm/card/apply/agree", (data, caller) -> decide(caller, data, true));
        server.on("crm/card/apply/refuse", (data, caller) -> decide(caller, data, false));
        server.on("crm/card/auth", (data, caller) -> cardAuth(caller, data));
        server.on("crm/card/auth/info", (data, caller) -> cardAuthInfo(caller, data));
        server.on("crm/card/auth/save", (data, caller) -> cardAuthSave(caller, data));
        server.on("crm/card/info", (data, caller) -> cardInfo(caller, data));
        server.on("crm/card/V2/search", (data, caller) -> search(caller, data));
        server.on("crm/card/V2/add", (data, caller) -> add(caller, data));
        server.on("crm/card/V2/save", (data, caller) -> save(caller, data));
    }

    @Override
    public synchronized void reset() {
    }

    // ---- helpers ----

    private MerchantEndpoints.Supplier me(ReplacementServer.Account caller) throws ReplacementServer.Failure {
        MerchantEndpoints.Supplier s = server.merchant.supplierOf(ReplacementServer.signedIn(caller).userId);
        if (s == null || s.status != 2) {
            throw new ReplacementServer.Failure(400, "您还未入驻店铺");
        }
        return s;
    }

    private MerchantEndpoints.Company company(MerchantEndpoints.Supplier s) {
        return server.merchant.companies.get(s.companyId);
    }

    /** The caller, who must hold the right (the owner and an administrator hold every right). */
    private MerchantEndpoints.Supplier allowed(ReplacementServer.Account caller, String right)
            throws ReplacementServer.Failure {
        MerchantEndpoints.Supplier s = me(caller);
        List<String> rights = server.merchant.rightsOf(s.userId);
        if (!rights.contains(right) && !rights.contains("APP_SHOP_MANAGER")) {
            throw new ReplacementServer.Failure(400, "您没有该权限");
        }
        return s;
    }

    /** A member of the same company as s by card id. */
    private MerchantEndpoints.Supplier member(MerchantEndpoints.Supplier s, String cardId)
            throws ReplacementServer.Failure {
        for (MerchantEndpoints.Supplier each : server.merchant.members(s.companyId)) {
            if (each.cardId.equals(cardId)) {
                return each;
            }
        }
        throw new ReplacementServer.Failure(400, "员工不存在");
    }

    /** Join requests waiting for the company of s, oldest first. */
    private List<MerchantEndpoints.Supplier> pending(MerchantEndpoints.Supplier s) {
        MerchantEndpoints.Company c = company(s);
        List<MerchantEndpoints.Supplier> out = new ArrayList<>();
        for (MerchantEndpoints.Supplier each : server.merchant.suppliers.values()) {
            if (each.status == 1 && c.companyId.equals(each.companyId) && !each.userId.equals(c.ownerId)) {
                out.add(each);
            }
        }
        return out;
    }

    private Map<String, Object> row(MerchantEndpoints.Supplier s, MerchantEndpoints.Company c) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("cardId", s.cardId);
        row.put("userId", s.userId);
        row.put("name", s.name);
        row.put("logo", s.logo);
        row.put("photo", s.photos);
        row.put("position", s.position);
        row.put("phone", s.phone);
        row.put("personalWx", s.personalWx);
        row.put("wxCode", s.wxCode);
        row.put("email", s.email);
        row.put("briefIntroduction", s.briefIntroduction);
        int views = 0;
        List<String> visitors = new ArrayList<>();
        for (MerchantEndpoints.Visit v : server.merchant.visits) {
            if (v.ownerId.equals(s.userId)) {
                views++;
                if (!visitors.contains(v.visitorId)) {
                    visitors.add(v.visitorId);
                }
            }
        }
        row.put("viewNum", String.valueOf(views));
        row.put("viewUser", String.valueOf(visitors.size()));
        row.put("isCompanyCreater", s.userId.equals(c.ownerId));
        return row;
    }

    private static int quotaLeft(MerchantEndpoints m, MerchantEndpoints.Company c) {
        return c.cardQuota - m.subAccounts(c);
    }

    // ---- endpoints ----

    /** type "0": the join requests; otherwise (or none) the members, owner first, with the quota. */
    private Object cardList(ReplacementServer.Account caller, Map<String, String> data) throws ReplacementServer.Failure {
        synchronized (server.merchant) {
            MerchantEndpoints.Supplier s = me(caller);
            MerchantEndpoints.Company c = company(s);
            List<MerchantEndpoints.Supplier> which = "0".equals(data.get("type")) ? pending(s)
                    : server.merchant.members(c.companyId);
            List<String> rights = server.merchant.rightsOf(s.userId);
            boolean canRemove = rights.contains("APP_CARD_REMOVE") || rights.contains("APP_SHOP_MANAGER");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (MerchantEndpoints.Supplier each : which) {
                Map<String, Object> row = row(each, c);
                // 1 marks a row the caller may remove: not the owner, not the caller
                row.put("delFlag", canRemove && !each.userId.equals(c.ownerId) && each != s ? 1 : 0);
                rows.add(row);
            }
            int used = server.merchant.subAccounts(c);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("cardNumTotal", c.cardQuota);
            result.put("cardNumUsed", used);
            result.put("cardNumUnused", Math.max(0, c.cardQuota - used));
            result.put("cardPage", MerchantEndpoints.page(rows, data));
            return result;
        }
    }

    /** Removes a member (with APP_CARD_REMOVE), or the caller leaves; the owner stays. */
    private Object cardRemove(ReplacementServer.Account caller, Map<String, String> data) throws ReplacementServer.Failure {
        synchronized (server.merchant) {
            String cardId = ReplacementServer.require(data, "cardId");
            MerchantEndpoints.Supplier s = me(caller);
            MerchantEndpoints.Supplier target = s.cardId.equals(cardId) ? s : member(allowed(caller, "APP_CARD_REMOVE"), cardId);
            if (target.userId.equals(company(s).ownerId)) {
                throw new ReplacementServer.Failure(400, "企业创建者不能移除");
            }
            server.merchant.dismiss(target.userId);
            return null;
        }
    }

    private Object cardApply(ReplacementServer.Account caller, Map<String, String> data) throws ReplacementServer.Failure {
        synchronized (server.merchant) {
            MerchantEndpoints.Supplier s = allowed(caller, "APP_CARD_AUDIT");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (MerchantEndpoints.Supplier each : pending(s)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("cardId", each.cardId);
                row.put("logo", each.logo);
                row.put("name", each.name);
                rows.add(row);
            }
            return Collections.singletonMap("cardPage", MerchantEndpoints.page(rows, data));
        }
    }

    /** Agrees to (while sub-accounts are left) or refuses a join request. */
    private Object decide(ReplacementServer.Account caller, Map<String, String> data, boolean agree)
            throws ReplacementServer.Failure {
        synchronized (server.merchant) {
            String cardId = ReplacementServer.require(data, "cardId");
            MerchantEndpoints.Supplier s = allowed(caller, "APP_CARD_AUDIT");
            for (MerchantEndpoints.Supplier each : pending(s)) {
                if (each.cardId.equals(cardId)) {
                    if (agree && quotaLeft(server.merchant, company(s)) <= 0) {
                        throw new ReplacementServer.Failure(400, "子账号已用完");
                    }
                    server.merchant.admit(each.userId, agree);
                    return null;
                }
            }
            throw new ReplacementServer.Failure(400, "申请不存在");
        }
    }

    /** The members other than the owner, each flagged when any right is set. */
    private Object cardAuth(ReplacementServer.Account caller, Map<String, String> data) throws ReplacementServer.Failure {
        synchronized (server.merchant) {
            MerchantEndpoints.Supplier s = allowed(caller, "APP_SHOP_MANAGER");
            MerchantEndpoints.Company c = company(s);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (MerchantEndpoints.Supplier each : server.merchant.members(c.companyId)) {
                if (!each.userId.equals(c.ownerId)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("cardId", each.cardId);
                    row.put("logo", each.logo);
                    row.put("name", each.name);
                    row.put("position", each.position);
                    row.put("setFlag", server.merchant.granted(each.userId).isEmpty() ? 0 : 1);
                    rows.add(row);
                }
            }
            return Collections.singletonMap("cardPage", MerchantEndpoints.page(rows, data));
        }
    }

    private MerchantEndpoints.Supplier staffOf(ReplacementServer.Account caller, Map<String, String> data)
            throws ReplacementServer.Failure {
        MerchantEndpoints.Supplier target = member(allowed(caller, "APP_SHOP_MANAGER"), ReplacementServer.require(data, "cardId"));
        if (target.userId.equals(company(target).ownerId)) {
            throw new ReplacementServer.Failure(400, "企业创建者拥有全部权限");
        }
        return target;
    }

    /** A member's rights in groups; a group is open when all its rights are. */
    private Object cardAuthInfo(ReplacementServer.Account caller, Map<String, String> data) throws ReplacementServer.Failure {
        synchronized (server.merchant) {
            List<String> rights = server.merchant.granted(staffOf(caller, data).userId);
            List<Map<String, Object>> auths = new ArrayList<>();
            for (String[] group : GROUPS) {
                List<Map<String, Object>> list = new ArrayList<>();
                boolean all = true;
                for (int i = 1; i < group.length; i += 2) {
                    Map<String, Object> right = new LinkedHashMap<>();
                    right.put("authId", group[i]);
                    right.put("authName", group[i + 1]);
                    right.put("open", rights.contains(group[i]) ? 1 : 0);
                    all &= rights.contains(group[i]);
                    list.add(right);
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("authName", group[0]);
                row.put("open", all ? 1 : 0);
                row.put("authList", list);
                auths.add(row);
            }
            return Collections.singletonMap("auths", auths);
        }
    }

    /** Opens (open 1) or closes the listed rights of a member. */
    private Object cardAuthSave(ReplacementServer.Account caller, Map<String, String> data) throws ReplacementServer.Failure {
        synchronized (server.merchant) {
            MerchantEndpoints.Supplier target = staffOf(caller, data);
            String ids = ReplacementServer.require(data, "authIds");
            List<String> authIds = gson.fromJson(ids, new TypeToken<List<String>>() { }.getType());
            boolean open = "1".equals(ReplacementServer.require(data, "open").replace(".0", ""));
            boolean owner = caller.userId.equals(company(target).ownerId);
            for (String id : authIds) {
                if (!known(id)) {
                    throw new ReplacementServer.Failure(400, "权限不存在");
                }
                if ("APP_SHOP_MANAGER".equals(id) && !owner) {
                    throw new ReplacementServer.Failure(400, "只有企业创建者可以设置管理员");
                }
            }
            List<String> rights = server.merchant.granted(target.userId);
            for (String id : authIds) {
                rights.remove(id);
                if (open) {
                    rights.add(id);
                }
            }
            return null;
        }
    }

    private static boolean known(String id) {
        for (String[] group : GROUPS) {
            for (int i = 1; i < group.length; i += 2) {
                if (group[i].equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The visitors of a member's card, the latest visit first, with how often each came. */
    private Object cardInfo(ReplacementServer.Account caller, Map<String, String> data) throws ReplacementServer.Failure {
        synchronized (server.merchant) {
            String cardId = ReplacementServer.require(data, "cardId");
            MerchantEndpoints.Supplier s = me(caller);
            MerchantEndpoints.Supplier target = s.cardId.equals(cardId) ? s : member(allowed(caller, "APP_CARD_DETAIL"), cardId);
            Map<String, Map<String, Object>> byVisitor = new LinkedHashMap<>();
            List<MerchantEndpoints.Visit> visits = server.merchant.visits;
            for (int i = visits.size() - 1; i >= 0; i--) {
                MerchantEndpoints.Visit v = visits.get(i);
                if (!v.ownerId.equals(target.userId)) {
                    continue;
                }
                Map<String, Object> row = byVisitor.get(v.visitorId);
                if (row == null) {
                    ReplacementServer.Account visitor = server.accountById(v.visitorId);
                    row = new LinkedHashMap<>();
                    row.put("userId", v.visitorId);
                    row.put("chatId", "im" + v.visitorId);
                    row.put("name", visitor == null ? "" : visitor.userName);
                    row.put("logo", server.mine.avatars.getOrDefault(v.visitorId, ""));
                    row.put("phone", visitor == null ? "" : visitor.phone);
                    row.put("wechatId", visitor == null ? "" : visitor.wxAccount);
                    row.put("time", v.time);
                    row.put("count", 0);
                    byVisitor.put(v.visitorId, row);
                }
                row.put("count", (Integer) row.get("count") + 1);
            }
            return Collections.singletonMap("customerPage", MerchantEndpoints.page(new ArrayList<>(byVisitor.values()), data));
        }
    }

    /** Registered users whose phone or WeChat id matches the keywords, other than the caller, by phone. */
    private Object search(ReplacementServer.Account caller, Map<String, String> data) throws ReplacementServer.Failure {
        synchronized (server.merchant) {
            allowed(caller, "APP_CARD_AUDIT");
            String keywords = ReplacementServer.require(data, "keywords").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (ReplacementServer.Account a : server.accounts()) {
                if (a.userId.equals(caller.userId)
                        || !(a.phone.contains(keywords) || keywords.equals(a.wxAccount))) {
                    continue;
                }
                MerchantEndpoints.Company c = server.merchant.companyOf(a.userId);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", a.userId);
                row.put("name", a.userName);
                row.put("nickName", a.userName);
                row.put("phone", a.phone);
                row.put("personalWx", a.wxAccount);
                row.put("hasCompany", c == null ? 0 : 1);
                row.put("companyId", c == null ? null : c.companyId);
                row.put("hasReal", a.realNameDone ? 1 : 0);
                row.put("realStatus", a.realNameDone ? 1 : 0);
                rows.add(row);
            }
            rows.sort((x, y) -> ((String) x.get("phone")).compareTo((String) y.get("phone")));
            return Collections.singletonMap("list", MerchantEndpoints.page(rows, data).get("list"));
        }
    }

    /** Adds a registered user who belongs to no company as a member, while sub-accounts are left. */
    private Object add(ReplacementServer.Account caller, Map<String, String> data) throws ReplacementServer.Failure {
        synchronized (server.merchant) {
            MerchantEndpoints.Supplier s = allowed(caller, "APP_CARD_AUDIT");
            ReplacementServer.Account user = server.accountById(ReplacementServer.require(data, "userId"));
            if (user == null) {
                throw new ReplacementServer.Failure(400, "用户不存在");
            }
            if (server.merchant.companyOf(user.userId) != null) {
                throw new ReplacementServer.Failure(400, "该用户已加入企业");
            }
            if (quotaLeft(server.merchant, company(s)) <= 0) {
                throw new ReplacementServer.Failure(400, "子账号已用完");
            }
            server.merchant.enrol(user, s.companyId);
            return null;
        }
    }

    /** Saves a member's card: the member's own, or another's with APP_CARD. */
    private Object save(ReplacementServer.Account caller, Map<String, String> data) throws ReplacementServer.Failure {
        synchronized (server.merchant) {
            String cardId = ReplacementServer.require(data, "cardId");
            MerchantEndpoints.Supplier s = me(caller);
            MerchantEndpoints.Supplier target = s.cardId.equals(cardId) ? s : member(allowed(caller, "APP_CARD"), cardId);
            target.name = ReplacementServer.require(data, "name");
            target.position = data.getOrDefault("position", "");
            target.phone = data.getOrDefault("phone", target.phone);
            target.personalWx = data.get("personalWx");
            target.wxCode = data.getOrDefault("wxCode", "");
            target.photos = data.getOrDefault("photo", "");
            target.email = data.get("email");
            target.briefIntroduction = data.getOrDefault("briefIntroduction", "");
            return null;
        }
    }
}
