/*
 * Part of the replacement for the app's server (see ReplacementServer): the endpoints of shop registration, the merchant tab, enterprise, website, card and visitors.
 *
 * A user becomes a supplier through supplierSave: with no known companyId a new company is
 * registered (the user owns it), with one the user asks to join it. Either way the supplier waits
 * for review (status 1); the operator's review (review()) or, for a join, the company's agreement
 * (admit()) makes it 2, a refusal 3. Each supplier has one business card; a visit to it (the shop
 * page opened through supplierInfo with a companyId, by another user) is kept as a visitor record
 * that aiTime/aiCustomer list. Regions, industries, card backgrounds, honours and shop grades are
 * operator content, added by a test through addRegion/addIndustry/addCardBackground/addHonor/grade.
 */
package com.renlevel.huayuancrm.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class MerchantEndpoints implements ReplacementServer.Area {

    /** A company (shop) as supplierSave / supplierCompanySave store it. */
    public static class Company {
        public final String companyId;
        public final String ownerId;
        public String companyName, companyLogo, licensePhotos, contactPhone, wechat, address, addrArea, addrStreet,
                addrNo, latitude, longitude, mainMaterial, furnitureStyle, industryId, slogan;
        /** 0 checked in at the park, 1 not (the app's companyType). */
        public int companyType;
        /** Business-licence type the operator recorded at review (1, or 2 for the culture fee). */
        public int licenseType = 1;
        /** Sub-accounts the company may hand out (operator's grant at review). */
        public int cardQuota;
        public String websiteIntroduce = "";
        public List<String> websitePhotos = new ArrayList<>();
        /** The VR exhibition hall the platform made for the shop (operator content, setVrUrl). */
        public String vrUrl;
        /** The operator's grade of the shop (the app's companyLevel stars) and its badge (hasZkgx), set by grade(). */
        public float level;
        public boolean zkgx;

        Company(String companyId, String ownerId) {
            this.companyId = companyId;
            this.ownerId = ownerId;
        }
    }

    /** A user's supplier record and business card. */
    public static class Supplier {
        public final String userId;
        public final String cardId;
        public String companyId;
        /** 0 none, 1 under review, 2 passed, 3 refused. */
        public int status;
        public String name, logo, phone, personalWx, email, position = "", briefIntroduction = "", wxCode = "",
                photos = "", soundRecording = "", soundTime = "", cardBackgroundId = "";
        public int style = 1;
        /** 1 when the card shows on the store QR code. */
        public int showFlag = 1;

        Supplier(String userId, String cardId) {
            this.userId = userId;
            this.cardId = cardId;
        }
    }

    /** One view of a card: who, when, and what they looked at. */
    public static class Visit {
        public final String ownerId, visitorId, content, targetName;
        public final long time;

        Visit(String ownerId, String visitorId, String content, String targetName, long time) {
            this.ownerId = ownerId;
            this.visitorId = visitorId;
            this.content = content;
            this.targetName = targetName;
            this.time = time;
        }
    }

    /** An invitation to join a company that cardAdd hands out for sharing (its link goes to WeChat). */
    public static class Invitation {
        public final String invitationId, companyId, inviterId;
        public final long time;

        Invitation(String invitationId, String companyId, String inviterId, long time) {
            this.invitationId = invitationId;
            this.companyId = companyId;
            this.inviterId = inviterId;
            this.time = time;
        }
    }

    private final ReplacementServer server;
    private final Gson gson = new Gson();
    public final Map<String, Company> companies = new LinkedHashMap<>();
    public final Map<String, Supplier> suppliers = new LinkedHashMap<>();
    public final List<Visit> visits = new ArrayList<>();
    public final List<Invitation> invitations = new ArrayList<>();
    /** visitor ids a card owner has hidden from the radar, per owner */
    private final Map<String, List<String>> hidden = new LinkedHashMap<>();
    private final List<Map<String, Object>> regions = new ArrayList<>();
    private final List<Map<String, Object>> industries = new ArrayList<>();
    private final List<Map<String, Object>> backgrounds = new ArrayList<>();
    private final List<Map<String, Object>> honors = new ArrayList<>();
    private int nextId = 1;

    MerchantEndpoints(ReplacementServer server) {
        this.server = server;
        server.on("crm/supplier/my/info", (data, caller) -> supplierInfo(ReplacementServer.signedIn(caller)));
        server.on("crm/supplier/my/save", (data, caller) -> supplierSave(ReplacementServer.signedIn(caller), data));
        server.on("crm/supplier/my/company/select", (data, caller) -> companySelect(data));
        server.on("crm/supplier/v2/company", (data, caller) -> {
            if (companyOf(ReplacementServer.signedIn(caller).userId) == null) { // the code the lottery home reads as "no company"
                throw new ReplacementServer.Failure(208, "您还未入驻店铺");
            }
            return companyMap(myCompany(caller));
        });
        server.on("crm/supplier/v2/company/save", (data, caller) -> companySave(myCompany(caller), data));
        server.on("crm/supplier/v2/region", (data, caller) -> regions);
        server.on("crm/supplier/v2/getIndustryList", (data, caller) -> industries);
        server.on("crm/company/v2/website", (data, caller) -> website(myCompany(caller)));
        server.on("crm/company/v2/saveWebsite", (data, caller) -> saveWebsite(myCompany(caller), data));
        server.on("crm/supplier/my/card", (data, caller) -> card(mySupplier(caller)));
        server.on("crm/supplier/my/card/save", (data, caller) -> cardSave(mySupplier(caller), data));
        server.on("crm/card/list", (data, caller) -> cardBackgrounds(data));
        server.on("crm/card/add", (data, caller) -> invite(caller));
        server.on("crm/company/card/users", (data, caller) -> companyCards(myCompany(caller), data));
        server.on("crm/company/card/update", (data, caller) -> companyCardUpdate(myCompany(caller), data));
        server.on("crm/ai/time", (data, caller) -> aiTime(ReplacementServer.signedIn(caller), data));
        server.on("crm/ai/time/hide", (data, caller) -> aiTimeHide(ReplacementServer.signedIn(caller), data));
        server.on("crm/ai/customer", (data, caller) -> aiCustomer(ReplacementServer.signedIn(caller), data));
        server.on("crm/company/v2/honor/list", (data, caller) -> honorList(data));
        server.on("crm/supplier/v2/info", (data, caller) -> shopPage(caller, data));
    }

    @Override
    public synchronized void reset() {
        companies.clear();
        suppliers.clear();
        visits.clear();
        invitations.clear();
        hidden.clear();
        regions.clear();
        industries.clear();
        backgrounds.clear();
        honors.clear();
        granted.clear();
        nextId = 1;
    }

    // ---- for other areas and tests ----

    /** The company a user belongs to (owner or admitted member), or null. */
    public synchronized Company companyOf(String userId) {
        Supplier supplier = suppliers.get(userId);
        return supplier == null || supplier.status != 2 ? null : companies.get(supplier.companyId);
    }

    /** The supplier record of a user, or null. */
    public synchronized Supplier supplierOf(String userId) {
        return suppliers.get(userId);
    }

    /**
     * The right codes the app's userInfo carries for a user: a company's owner holds all of them;
     * a member holds those the company granted (the staff area's cardAuthSave).
     */
    public synchronized List<String> rightsOf(String userId) {
        Company company = companyOf(userId);
        if (company == null || !company.ownerId.equals(userId)) {
            return new ArrayList<>(granted.getOrDefault(userId, Collections.emptyList()));
        }
        return new ArrayList<>(Arrays.asList("APP_GOODS_SAVE", "APP_GOODS_TYPE", "APP_CARD", "APP_CARD_REMOVE",
                "APP_CARD_DETAIL", "APP_CARD_AUDIT", "APP_COMPANY_INFO", "APP_COMPANY_WEBSITE", "APP_COMPANY_CARD",
                "APP_LIVE", "APP_TICKET_ADD", "APP_SHOP_MANAGER"));
    }

    /** The users admitted to a company, owner first. */
    public synchronized List<Supplier> members(String companyId) {
        return select(s -> s.status == 2 && companyId.equals(s.companyId));
    }

    /** The sub-accounts a company's card quota counts: its admitted members other than the owner. */
    public synchronized int subAccounts(Company company) {
        return (int) members(company.companyId).stream().filter(s -> !s.userId.equals(company.ownerId)).count();
    }

    /** Stores what the app's supplierSave request stores (a test's set-up); answers the supplier. */
    public synchronized Supplier register(ReplacementServer.Account account, Map<String, String> request)
            throws ReplacementServer.Failure {
        supplierSave(account, request);
        return suppliers.get(account.userId);
    }

    /** Stores what the app's supplierCardSave request stores (a test's set-up). */
    public synchronized void saveCard(ReplacementServer.Account account, Map<String, String> request)
            throws ReplacementServer.Failure {
        cardSave(mySupplier(account), request);
    }

    /** The operator's review of a registered company: its owner passes (2) or is refused (3). */
    public synchronized void review(String companyId, boolean pass, int licenseType, int cardQuota) {
        Company company = companies.get(companyId);
        company.licenseType = licenseType;
        company.cardQuota = cardQuota;
        suppliers.get(company.ownerId).status = pass ? 2 : 3;
    }

    /** A request to join a company is agreed (2) or refused (3) by the company. */
    public synchronized void admit(String userId, boolean agree) {
        suppliers.get(userId).status = agree ? 2 : 3;
    }

    /** Records a visit to a card as opening the shop page through it (supplierInfo) records it. */
    public synchronized void visit(ReplacementServer.Account visitor, String cardId) {
        for (Supplier owner : suppliers.values()) {
            if (owner.cardId.equals(cardId) && !owner.userId.equals(visitor.userId)) {
                Company company = companies.get(owner.companyId);
                visits.add(new Visit(owner.userId, visitor.userId, "查看了您的名片",
                        company == null ? "" : company.companyName, System.currentTimeMillis()));
            }
        }
    }

    /** Operator content: an area with its streets, each street with its house numbers. */
    public synchronized void addRegion(String area, Map<String, List<String>> streets) {
        List<Map<String, Object>> children = new ArrayList<>();
        streets.forEach((street, numbers) -> {
            List<Map<String, Object>> houses = new ArrayList<>();
            for (String number : numbers) {
                houses.add(node(number, new ArrayList<>()));
            }
            children.add(node(street, houses));
        });
        regions.add(node(area, children));
    }

    public synchronized void addIndustry(String industryId, String industryName) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("industryId", industryId);
        row.put("industryName", industryName);
        industries.add(row);
    }

    public synchronized void addCardBackground(String id, String title, String imageUrl) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("title", title);
        row.put("imageUrl", imageUrl);
        row.put("isDel", 0);
        backgrounds.add(row);
    }

    public synchronized void addHonor(String companyId, String title, String imageUrl, int sort) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(nextId++));
        row.put("companyId", companyId);
        row.put("title", title);
        row.put("imageUrl", imageUrl);
        row.put("sort", sort);
        row.put("createTime", System.currentTimeMillis());
        honors.add(row);
    }

    /** Operator: a shop's grade (companyLevel, 0 to 5 stars) and whether it carries the badge (hasZkgx). */
    public synchronized void grade(String companyId, float level, boolean zkgx) {
        companies.get(companyId).level = level;
        companies.get(companyId).zkgx = zkgx;
    }

    // ---- endpoints ----

    private synchronized Object supplierInfo(ReplacementServer.Account caller) {
        Supplier supplier = suppliers.get(caller.userId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("status", supplier == null ? 0 : supplier.status);
        if (supplier == null) {
            return info;
        }
        Company company = companies.get(supplier.companyId);
        info.put("licenseType", company.licenseType);
        info.put("companyName", company.companyName);
        info.put("cardName", supplier.name);
        info.put("email", supplier.email);
        info.put("logo", supplier.logo);
        info.put("phone", supplier.phone);
        info.put("position", supplier.position);
        int rate = perfectRate(supplier);
        info.put("perfectRate", rate);
        List<Supplier> others = select(s -> s.status == 2 && s != supplier);
        long below = others.stream().filter(s -> perfectRate(s) < rate).count();
        info.put("perfectRateRank", others.isEmpty() ? 0.0 : (double) below / others.size());
        int used = subAccounts(company);
        info.put("cardNumTotal", company.cardQuota);
        info.put("cardNumUnused", Math.max(0, company.cardQuota - used));
        info.put("style", supplier.style);
        info.put("wechatImgUrl", company.companyLogo);
        info.put("path", cardPath(supplier));
        info.put("cardUrl", cardPicture(supplier, company));
        info.put("wechatId", server.live.miniProgram());
        return info;
    }

    /** The card as a picture (name, position, company, phone), kept and served like an upload. */
    private String cardPicture(Supplier s, Company c) {
        return server.keepFile("card-" + s.cardId + ".png", ReplacementServer.png(600, 360, g -> {
            g.drawString(s.name + " " + s.position, 40, 80);
            g.drawString(String.valueOf(c.companyName), 40, 140);
            g.drawString(String.valueOf(s.phone), 40, 300);
        }));
    }

    /** The card's share of the nine card fields that are filled in, in percent. */
    private static int perfectRate(Supplier s) {
        String[] fields = {s.name, s.logo, s.phone, s.email, s.position, s.personalWx, s.briefIntroduction, s.wxCode, s.photos};
        int filled = 0;
        for (String field : fields) {
            if (field != null && !field.isEmpty()) {
                filled++;
            }
        }
        return filled * 100 / fields.length;
    }

    private static String cardPath(Supplier s) {
        return "pages/card/index?cardId=" + s.cardId;
    }

    private synchronized Object supplierSave(ReplacementServer.Account caller, Map<String, String> data)
            throws ReplacementServer.Failure {
        Supplier old = suppliers.get(caller.userId);
        if (old != null && old.status == 1) {
            throw new ReplacementServer.Failure(400, "申请审核中，请勿重复提交");
        }
        if (old != null && old.status == 2) {
            throw new ReplacementServer.Failure(400, "您已入驻店铺");
        }
        String logo = ReplacementServer.require(data, "logo");
        String name = ReplacementServer.require(data, "name");
        String phone = ReplacementServer.require(data, "phone");
        String companyId = data.get("companyId");
        Company company = companyId == null ? null : companies.get(companyId);
        if (companyId != null && !companyId.isEmpty() && !"null".equals(companyId) && company == null) {
            throw new ReplacementServer.Failure(400, "企业不存在");
        }
        if (company == null) {
            company = new Company(String.valueOf(nextId++), caller.userId);
            company.companyName = ReplacementServer.require(data, "companyName");
            company.companyLogo = ReplacementServer.require(data, "companyLogo");
            company.licensePhotos = ReplacementServer.require(data, "licensePhotos");
            company.companyType = number(data.get("companyType"));
            company.contactPhone = phone;
            company.wechat = data.get("personalWx");
            company.address = data.get("address");
            company.addrArea = data.get("addrArea");
            company.addrStreet = data.get("addrStreet");
            company.addrNo = data.get("addrNo");
            for (Company each : companies.values()) {
                if (each.companyName.equals(company.companyName)) {
                    throw new ReplacementServer.Failure(400, "该企业已注册，请搜索加入");
                }
            }
            companies.put(company.companyId, company);
        }
        Supplier supplier = old != null ? old : new Supplier(caller.userId, String.valueOf(nextId++));
        supplier.companyId = company.companyId;
        supplier.status = 1;
        supplier.logo = logo;
        supplier.name = name;
        supplier.phone = phone;
        supplier.personalWx = data.get("personalWx");
        supplier.email = data.get("email");
        suppliers.put(caller.userId, supplier);
        if (!company.ownerId.equals(caller.userId)) {
            server.messages.companyApply(supplier, company);
        }
        return null;
    }

    private synchronized Object companySelect(Map<String, String> data) {
        String keyword = data.getOrDefault("keyword", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Company company : companies.values()) {
            Supplier owner = suppliers.get(company.ownerId);
            if (owner.status == 2 && company.companyName.contains(keyword.trim())) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("companyId", company.companyId);
                row.put("companyName", company.companyName);
                rows.add(row);
            }
        }
        return Collections.singletonMap("companyPage", page(rows, data));
    }

    private Supplier mySupplier(ReplacementServer.Account caller) throws ReplacementServer.Failure {
        Supplier supplier = suppliers.get(ReplacementServer.signedIn(caller).userId);
        if (supplier == null || supplier.status != 2) {
            throw new ReplacementServer.Failure(400, "您还未入驻店铺");
        }
        return supplier;
    }

    private Company myCompany(ReplacementServer.Account caller) throws ReplacementServer.Failure {
        synchronized (this) {
            return companies.get(mySupplier(caller).companyId);
        }
    }

    private synchronized Object companyMap(Company c) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("companyId", c.companyId);
        row.put("companyLogo", c.companyLogo);
        row.put("companyName", c.companyName);
        row.put("companyType", c.companyType);
        row.put("contactPhone", c.contactPhone);
        row.put("wechat", c.wechat);
        row.put("addrArea", c.addrArea);
        row.put("addrStreet", c.addrStreet);
        row.put("addrNo", c.addrNo);
        row.put("address", c.address);
        row.put("latitude", c.latitude);
        row.put("longitude", c.longitude);
        row.put("mainMaterial", c.mainMaterial);
        row.put("furnitureStyle", c.furnitureStyle);
        row.put("industryId", c.industryId);
        row.put("industryName", industryName(c.industryId));
        row.put("slogan", c.slogan);
        row.put("licensePhotos", c.licensePhotos);
        return row;
    }

    private String industryName(String industryId) {
        for (Map<String, Object> row : industries) {
            if (row.get("industryId").equals(industryId)) {
                return (String) row.get("industryName");
            }
        }
        return null;
    }

    private synchronized Object companySave(Company c, Map<String, String> data) throws ReplacementServer.Failure {
        c.companyName = ReplacementServer.require(data, "companyName");
        c.companyLogo = ReplacementServer.require(data, "companyLogo");
        c.wechat = data.get("wechat");
        c.address = data.get("address");
        c.latitude = data.get("latitude");
        c.longitude = data.get("longitude");
        c.mainMaterial = data.get("mainMaterial");
        c.furnitureStyle = data.get("furnitureStyle");
        c.contactPhone = data.get("contactPhone");
        c.slogan = data.get("slogan");
        c.companyType = number(data.get("companyType"));
        String industry = data.get("industryId");
        if (industry != null && industryName(industry) != null) {
            c.industryId = industry;
        }
        if (data.get("licensePhotos") != null && !data.get("licensePhotos").isEmpty()) {
            c.licensePhotos = data.get("licensePhotos");
        }
        for (String key : new String[]{"addrArea", "addrStreet", "addrNo"}) {
            String value = data.get(key);
            if (value != null && !value.isEmpty() && !"null".equals(value)) {
                try {
                    Company.class.getField(key).set(c, value);
                } catch (ReflectiveOperationException impossible) {
                    throw new IllegalStateException(impossible);
                }
            }
        }
        return null;
    }

    private synchronized Object website(Company c) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("photos", c.websitePhotos);
        row.put("companyIntroduce", c.websiteIntroduce);
        return row;
    }

    private synchronized Object saveWebsite(Company c, Map<String, String> data) throws ReplacementServer.Failure {
        String introduce = ReplacementServer.require(data, "companyIntroduce");
        String photos = data.get("photos");
        List<String> list = photos == null || photos.isEmpty() ? new ArrayList<>()
                : photos.startsWith("[") ? gson.fromJson(photos, new TypeToken<List<String>>() { }.getType())
                : new ArrayList<>(Arrays.asList(photos.split(",")));
        c.websiteIntroduce = introduce;
        c.websitePhotos = list;
        return null;
    }

    private synchronized Object card(Supplier s) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("cardId", s.cardId);
        row.put("briefIntroduction", s.briefIntroduction);
        row.put("style", s.style);
        row.put("email", s.email);
        row.put("logo", s.logo);
        row.put("name", s.name);
        row.put("personalWx", s.personalWx);
        row.put("phone", s.phone);
        row.put("soundRecording", s.soundRecording);
        row.put("soundTime", s.soundTime);
        row.put("photos", s.photos);
        row.put("wxCode", s.wxCode);
        row.put("position", s.position);
        row.put("cardBackgroundId", s.cardBackgroundId);
        row.put("cardUrl", cardPicture(s, companies.get(s.companyId)));
        row.put("wechatId", server.live.miniProgram());
        return row;
    }

    private synchronized Object cardSave(Supplier s, Map<String, String> data) throws ReplacementServer.Failure {
        String name = ReplacementServer.require(data, "name");
        String phone = ReplacementServer.require(data, "phone");
        int style = number(data.get("style"));
        if (style < 0 || style > 4) {
            throw new ReplacementServer.Failure(400, "名片样式不存在");
        }
        s.name = name;
        s.phone = phone;
        s.style = style;
        s.briefIntroduction = data.getOrDefault("briefIntroduction", "");
        s.email = data.get("email");
        s.logo = data.getOrDefault("logo", s.logo);
        s.personalWx = data.get("personalWx");
        s.position = data.getOrDefault("position", "");
        s.cardBackgroundId = data.getOrDefault("cardBackgroundId", "");
        s.wxCode = data.getOrDefault("wxCode", "");
        s.photos = data.getOrDefault("photos", "");
        if (data.containsKey("soundRecording")) {
            s.soundRecording = data.get("soundRecording");
            s.soundTime = data.get("soundTime");
        }
        return null;
    }

    private synchronized Object cardBackgrounds(Map<String, String> data) {
        String keywords = data.getOrDefault("keywords", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : backgrounds) {
            if (((String) row.get("title")).contains(keywords)) {
                rows.add(row);
            }
        }
        return Collections.singletonMap("list", page(rows, data).get("list"));
    }

    /** The invitation a member shares so colleagues join the company (the card's share page). */
    private synchronized Object invite(ReplacementServer.Account caller) throws ReplacementServer.Failure {
        Supplier s = mySupplier(caller);
        Company c = companies.get(s.companyId);
        if (subAccounts(c) >= c.cardQuota) {
            throw new ReplacementServer.Failure(400, "子账号已用完");
        }
        Invitation invitation = new Invitation(String.valueOf(invitations.size() + 1), c.companyId, s.userId, System.currentTimeMillis());
        invitations.add(invitation);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("shareImg", c.companyLogo);
        row.put("memo", s.name + "邀请您加入" + c.companyName);
        row.put("title", c.companyName);
        row.put("url", "http://127.0.0.1:" + ReplacementServer.PORT + "/join/" + c.companyId + "?invitationId="
                + invitation.invitationId);
        return row;
    }

    private synchronized Object companyCards(Company c, Map<String, String> data) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Supplier s : members(c.companyId)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("cardId", s.cardId);
            row.put("logo", s.logo);
            row.put("name", s.name);
            row.put("position", s.position);
            row.put("phone", s.phone);
            row.put("showFlag", s.showFlag);
            rows.add(row);
        }
        return Collections.singletonMap("users", page(rows, data));
    }

    private synchronized Object companyCardUpdate(Company c, Map<String, String> data) throws ReplacementServer.Failure {
        String cardId = ReplacementServer.require(data, "cardId");
        for (Supplier s : members(c.companyId)) {
            if (s.cardId.equals(cardId)) {
                s.showFlag = number(data.get("showFlag")) == 1 ? 1 : 0;
                return null;
            }
        }
        throw new ReplacementServer.Failure(400, "名片不存在");
    }

    private synchronized Object aiTime(ReplacementServer.Account caller, Map<String, String> data) {
        List<String> hide = hidden.getOrDefault(caller.userId, Collections.emptyList());
        // the latest visit of each visitor, newest first
        Map<String, Visit> latest = new LinkedHashMap<>();
        Map<String, Integer> count = new LinkedHashMap<>();
        for (int i = visits.size() - 1; i >= 0; i--) {
            Visit v = visits.get(i);
            if (v.ownerId.equals(caller.userId) && !hide.contains(v.visitorId)) {
                latest.putIfAbsent(v.visitorId, v);
                count.merge(v.visitorId, 1, Integer::sum);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Visit v : latest.values()) {
            ReplacementServer.Account visitor = server.accountById(v.visitorId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", v.visitorId);
            row.put("userName", visitor == null ? "" : visitor.userName);
            row.put("userImg", server.mine.avatars.getOrDefault(v.visitorId, ""));
            row.put("content", v.content + "第" + count.get(v.visitorId) + "次");
            row.put("time", v.time);
            row.put("newVisitor", count.get(v.visitorId) == 1 ? 1 : 0);
            rows.add(row);
        }
        return Collections.singletonMap("recordPage", page(rows, data));
    }

    private synchronized Object aiTimeHide(ReplacementServer.Account caller, Map<String, String> data)
            throws ReplacementServer.Failure {
        String userId = ReplacementServer.require(data, "userId");
        List<String> list = hidden.computeIfAbsent(caller.userId, k -> new ArrayList<>());
        if (!list.contains(userId)) {
            list.add(userId);
        }
        return null;
    }

    private synchronized Object aiCustomer(ReplacementServer.Account caller, Map<String, String> data)
            throws ReplacementServer.Failure {
        String userId = ReplacementServer.require(data, "userId");
        ReplacementServer.Account visitor = server.accountById(userId);
        if (visitor == null) {
            throw new ReplacementServer.Failure(400, "用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = visits.size() - 1; i >= 0; i--) {
            Visit v = visits.get(i);
            if (v.ownerId.equals(caller.userId) && v.visitorId.equals(userId)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("targetName", v.targetName);
                row.put("time", v.time);
                rows.add(row);
            }
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userName", visitor.userName);
        user.put("userImg", server.mine.avatars.getOrDefault(userId, ""));
        user.put("phone", visitor.phone);
        Supplier card = suppliers.get(userId);
        user.put("personalWx", card == null ? "" : card.personalWx);
        user.put("chatId", "im" + visitor.userId);
        // the intent rate grows with the visits: ten or more make it certain
        user.put("rate", Math.min(10, rows.size()) / 10.0);
        user.put("content", "共查看您的名片" + rows.size() + "次");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("userInfo", user);
        result.put("recordPage", page(rows, data));
        return result;
    }

    private synchronized Object honorList(Map<String, String> data) throws ReplacementServer.Failure {
        String companyId = ReplacementServer.require(data, "companyId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : honors) {
            if (companyId.equals(row.get("companyId"))) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Integer.compare((Integer) a.get("sort"), (Integer) b.get("sort")));
        return rows;
    }

    /** A shop's public page, opened by anyone: a signed-in visitor's view is recorded on the card. */
    private synchronized Object shopPage(ReplacementServer.Account caller, Map<String, String> data)
            throws ReplacementServer.Failure {
        Company c = companies.get(ReplacementServer.require(data, "companyId"));
        if (c == null) {
            throw new ReplacementServer.Failure(400, "店铺不存在");
        }
        String cardId = data.get("cardId");
        Supplier card = suppliers.get(c.ownerId);
        for (Supplier s : members(c.companyId)) {
            if (s.cardId.equals(cardId)) {
                card = s;
            }
        }
        if (caller != null) {
            visit(caller, card.cardId);
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("companyId", c.companyId);
        row.put("companyName", c.companyName);
        row.put("userId", card.userId);
        row.put("phone", c.contactPhone);
        row.put("addrArea", c.addrArea);
        row.put("addrStreet", c.addrStreet);
        row.put("addrNo", c.addrNo);
        row.put("cardId", card.cardId);
        row.put("cardName", card.name);
        row.put("cardImg", card.logo);
        row.put("position", card.position);
        row.put("userChatId", "im" + card.userId);
        row.put("licensePhotos", c.licensePhotos == null ? new ArrayList<>() : Arrays.asList(c.licensePhotos.split(",")));
        row.put("licensePhotosFlag", 1);
        row.put("goodsTypeList", server.goods.typeTree(c.ownerId));
        row.put("vrUrl", c.vrUrl);
        row.put("collectFlag", caller != null && server.goods.follows(caller.userId, c.companyId) ? 1 : 0);
        return row;
    }

    // ---- helpers ----

    private List<Supplier> select(Predicate<Supplier> which) {
        List<Supplier> out = new ArrayList<>();
        for (Supplier s : suppliers.values()) {
            if (which.test(s)) {
                out.add(s);
            }
        }
        return out;
    }

    private static Map<String, Object> node(String name, List<Map<String, Object>> children) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", name);
        row.put("children", children);
        return row;
    }

    private static int number(String value) {
        try {
            return value == null ? 0 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** One page of rows by the request's pageNum/page and pageSize, with the page count. */
    static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, String> data) {
        int size = Math.max(1, number(data.getOrDefault("pageSize", "10")));
        int num = Math.max(1, number(data.getOrDefault("pageNum", data.getOrDefault("page", "1"))));
        int from = Math.min(rows.size(), (num - 1) * size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pages", (rows.size() + size - 1) / size);
        page.put("total", rows.size());
        page.put("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        return page;
    }

    // ---- for the staff area ----

    /** The right codes a company granted each of its members (the staff area's cardAuthSave). */
    private final Map<String, List<String>> granted = new LinkedHashMap<>();

    /** The live list of right codes granted to a member (staff area edits it). */
    public synchronized List<String> granted(String userId) {
        return granted.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** A registered user the company adds directly (addStaff): an admitted member with a new card. */
    public synchronized Supplier enrol(ReplacementServer.Account account, String companyId) {
        Supplier supplier = new Supplier(account.userId, String.valueOf(nextId++));
        supplier.companyId = companyId;
        supplier.status = 2;
        supplier.name = account.userName;
        supplier.phone = account.phone;
        supplier.logo = "";
        suppliers.put(account.userId, supplier);
        granted.remove(account.userId);
        return supplier;
    }

    /** A member leaves or is removed from the company: the card and its rights go. */
    public synchronized void dismiss(String userId) {
        suppliers.remove(userId);
        granted.remove(userId);
    }

    // ---- for the goods area (shop pages) ----

    /** The operator sets the address of the VR exhibition hall the platform made for a shop (null: none). */
    public synchronized void setVrUrl(String companyId, String url) {
        companies.get(companyId).vrUrl = url;
    }
}
