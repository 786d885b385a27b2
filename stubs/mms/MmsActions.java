// Stand-in for the MMS backend: the 44 app/<action>!<method>.do endpoints, each computed from MmsData.
package mms;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mms.MmsData.Row;

final class MmsActions {

    static final long SESSION_TTL = 2 * 60 * 60 * 1000L;
    static final long CODE_TTL = 10 * 60 * 1000L;
    static final String VISITOR = "appvistor_qnw";

    static final class Session {
        final Row user;
        final String provinceId;
        long lastSeen = System.currentTimeMillis();

        Session(Row user, String provinceId) {
            this.user = user;
            this.provinceId = provinceId;
        }

        boolean visitor() {
            return user.is("isVisitor");
        }

        String agent() {
            return user.g("loginName");
        }
    }

    static final class Code {
        String serial, target, phone, code, purpose;
        long at = System.currentTimeMillis();
        boolean used;
    }

    private final MmsData d;
    private final Map<String, Session> sessions = new HashMap<String, Session>();
    private final List<Code> codes = new ArrayList<Code>();
    private final Map<String, String> lastCode = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();

    MmsActions(MmsData d) {
        this.d = d;
    }

    // ---------------------------------------------------------------- dispatch

    Map<String, Object> call(String action, Map<String, String> p) {
        switch (action) {
        case "appUser!login": return login(p);
        case "appUser!getVersionInfo": return versionInfo(p);
        case "appUser!findNewPW": return findNewPW(p);
        case "appUser!regist": return regist(p);
        case "appUser!checkLoginName": return checkLoginName(p);
        case "appUser!sentSMSForPW": return sentSMSForPW(p);
        case "appProvince!queryProvince": return queryProvince();
        case "appProvince!queryCity": return queryCity(p);
        case "appSms!getAuthCode": return getAuthCode(p);
        default:
        }
        Session s = session(p.get("sessionkey"));
        if (s == null) {
            return fail("21001", "登录已失效，请重新登录");
        }
        switch (action) {
        case "appUser!modifyAccount": return modifyAccount(s, p);
        case "appUser!updateBcpUserInfo": return updateUserInfo(s, p);
        case "appUser!getExcessFlowUser": return excessFlowUsers(s, p);
        case "appUser!getBankCity": return bankCities(s);
        case "appUser!updatePW": return updatePW(s, p);
        case "appUser!querySurportBanks": return banks();
        case "appUser!knowledgeInfo": return knowledge(p);
        case "appUser!getProvinceVersion": return provinceVersion(s, p);
        case "appUser!queryUser": return queryUser(p);
        case "appUser!queryBcpUserInfo": return bcpUserInfo(s);
        case "appProduct!myStore": return myStore(s, p);
        case "appProduct!recProductsList": return recProducts(s, p);
        case "appProduct!treeProductList": return treeProducts(s, p);
        case "appProduct!typeProductList": return typeProducts(s, p);
        case "appProduct!appProductSeek": return seek(s, p);
        case "appProduct!proDetailInfo": return productInfo(s, p);
        case "appProduct!prodStore": return prodStore(s, p);
        case "appProduct!getProductDetail": return appDetail(s, p);
        case "appProduct!typeProductTree": return tree(s);
        case "appRecommend!appRecommend": return appRecommend(s, p);
        case "appRecommend!isRecProductList": return bizRecommend(s, p);
        case "appRecommend!queryListByUser": return queryListByUser(s, p);
        case "appRecommend!recomDetail": return recomDetail(s, p);
        case "appRecommend!acceptance": return acceptance(s, p);
        case "appRecommend!bcpOpenForAuthCode": return bcpOpen(s, p);
        case "appRecommend!recommendDetail": return recommendDetail(s);
        case "appRecommend!recomCommission": return recomCommission(s);
        case "appCommission!queryMyCommAccountInfo": return accountInfo(s);
        case "appCommission!queryMyCommInfo": return monthly(s, p.get("billMonth"), "1", "billMonth", "commission");
        case "appCommission!getAppCommission": return appCommission(s, p);
        case "appCommission!getMyTotalCommis": return totalCommission(s);
        case "appCommission!getCommiSum": return monthly(s, p.get("commiMonth"), "4", "commiMonth", "commiReal");
        case "appActivity!getAppActivityInfo": return banners(s, p);
        case "appTag!getTagUser": return tagUsers(s, p);
        case "requestion!saveRequest": return saveRequest(s, p);
        default: return fail("20002", "接口异常");
        }
    }

    // ---------------------------------------------------------------- sessions and codes

    Session session(String key) {
        if (key == null) {
            return null;
        }
        Session s = sessions.get(key);
        long now = System.currentTimeMillis();
        if (s != null && now - s.lastSeen > SESSION_TTL) {
            sessions.remove(key);
            return null;
        }
        if (s != null) {
            s.lastSeen = now;
        }
        return s;
    }

    String codeFor(String phone) {
        return lastCode.get(phone);
    }

    private Code issue(String purpose, String target, String phone) {
        Code c = new Code();
        c.serial = "S" + d.nextId();
        c.target = target;
        c.phone = phone;
        c.purpose = purpose;
        c.code = String.format("%06d", random.nextInt(1000000));
        codes.add(c);
        lastCode.put(phone, c.code);
        // No text message goes out here: the code is only printed to standard output and kept in
        // lastCode, where an SMS backend would send it to the phone.
        System.out.println("[MMS] SMS to " + phone + ": code " + c.code + " (" + purpose + " " + target + ")");
        return c;
    }

    private Code valid(String serial, String target, String code, String purpose) {
        long now = System.currentTimeMillis();
        for (Code c : codes) {
            if (!c.used && now - c.at <= CODE_TTL && c.purpose.equals(purpose) && c.code.equals(code)
                    && (serial == null || c.serial.equals(serial)) && (target == null || c.target.equals(target))) {
                return c;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("resultCode", "0");
        return m;
    }

    static Map<String, Object> fail(String code, String desc) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("resultCode", "1");
        m.put("failCode", code);
        m.put("failDesc", desc);
        return m;
    }

    private static Map<String, Object> visitorRefused() {
        return fail("10010", "请先登录");
    }

    private static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> m = ok();
        m.put(key, value);
        return m;
    }

    static Map<String, Object> obj(String... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return m;
    }

    static String v(Map<String, String> p, String key) {
        String s = p.get(key);
        return s == null ? "" : s;
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double x) {
        return String.format("%.2f", x);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }

    /** list[(start-1)*limit, start*limit), start being the 1-based page. */
    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        int start = Math.max(1, toInt(v(p, "start"), 1));
        String l = p.containsKey("limit") ? v(p, "limit") : v(p, "pageSize");
        int limit = toInt(l, 10);
        if (limit <= 0) {
            limit = 10;
        }
        long from = (long) (start - 1) * limit;
        if (from >= list.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(list.subList((int) from, (int) Math.min(list.size(), from + limit)));
    }

    private static boolean phone11(String s) {
        return s.matches("\\d{11}");
    }

    private static boolean fits(Row r, String province) {
        String ps = r.g("provinces");
        if (ps.isEmpty()) {
            return true;
        }
        for (String x : ps.split(",")) {
            if (x.trim().equals(province)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isApp(Row product) {
        return "app".equals(product.g("kind"));
    }

    private static String ymd(String s) {
        String t = s.replace("-", "");
        return t.length() >= 8 ? t.substring(0, 8) : t;
    }

    private static String month(String time) {
        String t = time.replace("-", "");
        return t.length() >= 6 ? t.substring(0, 6) : t;
    }

    private Row user(String loginName) {
        return d.find("users", "loginName", loginName);
    }

    private List<Row> products(String kind, String province) {
        List<Row> out = new ArrayList<Row>();
        for (Row p : d.t("products")) {
            if ((kind == null || kind.equals(p.g("kind"))) && fits(p, province)) {
                out.add(p);
            }
        }
        return out;
    }

    private static boolean inCategory(Row product, String categoryId) {
        for (String c : product.g("categories").split(",")) {
            if (c.trim().equals(categoryId)) {
                return true;
            }
        }
        return false;
    }

    private String categoryName(Row product) {
        String first = product.g("categories").split(",")[0].trim();
        Row c = d.find("categories", "id", first);
        return c == null ? "" : c.g("name");
    }

    private String recNum(Row product) {
        int n = toInt(product.g("recNum"), 0);
        for (Row r : d.t("recommendations")) {
            if (r.g("productCode").equals(product.g("productCode"))) {
                n++;
            }
        }
        return String.valueOf(n);
    }

    private boolean favourite(Session s, String productCode) {
        for (Row f : d.t("favourites")) {
            if (f.g("agent").equals(s.agent()) && f.g("productCode").equals(productCode)) {
                return true;
            }
        }
        return false;
    }

    /** The session user's recommendations, newest first. */
    private List<Row> recs(Session s) {
        List<Row> out = new ArrayList<Row>();
        if (s.visitor()) {
            return out;
        }
        for (Row r : d.t("recommendations")) {
            if (r.g("agent").equals(s.agent())) {
                out.add(r);
            }
        }
        Collections.sort(out, new Comparator<Row>() {
            public int compare(Row a, Row b) {
                return b.g("recommendTime").compareTo(a.g("recommendTime"));
            }
        });
        return out;
    }

    private static boolean inRange(Row r, Map<String, String> p) {
        String day = ymd(r.g("recommendTime"));
        String begin = ymd(v(p, "beginTime"));
        String end = ymd(v(p, "endTime"));
        return (begin.isEmpty() || day.compareTo(begin) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    // ---------------------------------------------------------------- appUser

    private Map<String, Object> login(Map<String, String> p) {
        Row u = user(v(p, "loginName"));
        if (u == null || !u.g("password").equals(v(p, "passWord"))) {
            return fail("10001", "用户名或密码错误");
        }
        String province = u.g("provinceId");
        if (u.is("isVisitor")) {
            province = d.find("provinces", "provinceId", v(p, "provinceId")) != null ? v(p, "provinceId") : "1001";
        }
        String key = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(key, new Session(u, province));
        Map<String, Object> m = ok();
        m.putAll(obj("sessionKey", key, "provinceId", province, "imageUrl", u.g("imageUrl"),
                "location", u.g("location"), "name", u.g("name"), "phone", u.g("phone"),
                "signature", u.g("signature"), "userId", u.g("userId"), "commissionFlag", u.g("commissionFlag"),
                "isShopkeeper", u.g("isShopkeeper"), "bcpUserId", u.g("userId"), "userType", u.g("userType"),
                "organiseName", u.g("organiseName"), "hotLine", u.g("hotLine"),
                "isShowMoneyTree", u.g("isShowMoneyTree")));
        return m;
    }

    private Map<String, Object> versionInfo(Map<String, String> p) {
        String type = p.containsKey("type") ? v(p, "type") : "0";
        List<Row> list = new ArrayList<Row>();
        for (Row r : d.t("versions")) {
            if (r.is("enable") && r.g("type").equals(type)
                    && (r.g("provinceId").isEmpty() || r.g("provinceId").equals(v(p, "provinceId")))) {
                list.add(r);
            }
        }
        Collections.sort(list, new Comparator<Row>() {
            public int compare(Row a, Row b) {
                return compareVersions(b.g("version"), a.g("version"));
            }
        });
        List<Object> items = new ArrayList<Object>();
        for (Row r : page(list, p)) {
            items.add(obj("version", r.g("version"), "apkUrl", r.g("apkUrl"), "apkDesc", r.g("apkDesc"),
                    "appSize", r.g("appSize"), "IP", r.g("IP"), "isForceUpdate", r.g("isForceUpdate"),
                    "updateTime", r.g("updateTime"), "updateDesc", r.g("updateDesc"), "enable", r.g("enable")));
        }
        return ok("item", items);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? toInt(x[i], 0) : 0, i < y.length ? toInt(y[i], 0) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private Map<String, Object> findNewPW(Map<String, String> p) {
        Row u = d.find("users", "empNo", v(p, "empNo"));
        Code c = valid(v(p, "authCodeSerial"), u == null ? null : u.g("phone"), v(p, "authCode"), "pw");
        if (c == null) {
            return fail("10003", "验证码错误或已过期");
        }
        if (u == null || u.is("isVisitor")) {
            return fail("10004", "用户不存在");
        }
        u.with("password", v(p, "passWord"));
        c.used = true;
        return ok();
    }

    private Map<String, Object> modifyAccount(Session s, Map<String, String> p) {
        if (s.visitor()) {
            return visitorRefused();
        }
        Row a = d.find("accounts", "agent", s.agent());
        if (a == null) {
            a = new Row().with("id", d.nextId()).with("agent", s.agent());
            d.t("accounts").add(a);
        }
        if (v(p, "bankId").isEmpty()) {
            // No bank chosen: the Alipay account, which ModifyALPayActivity saves through this call.
            a.with("alipayId", a.g("alipayId").isEmpty() ? d.nextId() : a.g("alipayId"))
                    .with("alipayAccountName", v(p, "accountsName")).with("alipayAccount", v(p, "accounts"));
            return ok();
        }
        Row bank = d.find("banks", "bankId", v(p, "bankId"));
        Row city = d.find("cities", "id", v(p, "cityId"));
        a.with("accoHolder", v(p, "accountsName")).with("bankAccount", v(p, "accounts"))
                .with("bankId", v(p, "bankId")).with("openBankName", bank == null ? "" : bank.g("bankName"))
                .with("branchbankName", v(p, "subBranch")).with("cityId", v(p, "cityId"))
                .with("cityName", city == null ? "" : city.g("cityName"));
        return ok();
    }

    private Map<String, Object> regist(Map<String, String> p) {
        String phone = v(p, "phone");
        String loginName = v(p, "loginName");
        String rec = v(p, "recLoginName");
        if (!phone11(phone)) {
            return fail("10002", "手机号码有误");
        }
        Code c = valid(v(p, "authCodeSerial"), phone, v(p, "authCode"), "sms");
        if (c == null) {
            return fail("10003", "验证码错误或已过期");
        }
        if (loginName.isEmpty() || user(loginName) != null) {
            return fail("10006", "登录名已存在");
        }
        if (!rec.isEmpty() && (user(rec) == null || user(rec).is("isVisitor"))) {
            return fail("10007", "推荐人不存在");
        }
        c.used = true;
        String id = d.nextId();
        d.t("users").add(new Row().with("userId", id).with("loginName", loginName).with("password", v(p, "passWord"))
                .with("isVisitor", "0").with("provinceId", v(p, "provinceId")).with("cityId", v(p, "cityId"))
                .with("phone", phone).with("type", v(p, "type")).with("recLoginName", rec)
                .with("imageUrl", d.base + "upload/user/" + id + ".png").with("empNo", "1" + String.format("%07d", toInt(id, 0)))
                .with("userType", "1011").with("hotLine", "10000").with("commissionFlag", "1")
                .with("isShopkeeper", "0").with("isShowMoneyTree", "1"));
        Map<String, Object> m = ok();
        m.put("failDesc", "注册成功，请登录");
        return m;
    }

    private Map<String, Object> checkLoginName(Map<String, String> p) {
        Row u = user(v(p, "recLoginName"));
        if (u == null || u.is("isVisitor")) {
            return fail("10007", "推荐人不存在");
        }
        return ok("realName", u.g("name").isEmpty() ? u.g("loginName") : decode(u.g("name")));
    }

    private Map<String, Object> sentSMSForPW(Map<String, String> p) {
        Row u = user(v(p, "loginName"));
        if (u == null || u.is("isVisitor")) {
            return fail("10004", "用户不存在");
        }
        if (!u.g("phone").equals(v(p, "phone"))) {
            return fail("10005", "手机号码与账号不匹配");
        }
        Code c = issue("pw", u.g("phone"), u.g("phone"));
        Map<String, Object> m = ok();
        m.putAll(obj("empNo", u.g("empNo"), "authCode", c.code, "authCodeSerial", c.serial));
        return m;
    }

    private Map<String, Object> updateUserInfo(Session s, Map<String, String> p) {
        if (s.visitor()) {
            return visitorRefused();
        }
        String[][] fields = { { "imageUrl", "imageUrl" }, { "realName", "name" }, { "signature", "signature" },
                { "phoneNum", "phone" }, { "location", "location" } };
        for (String[] f : fields) {
            if (!v(p, f[0]).isEmpty()) {
                s.user.with(f[1], v(p, f[0]));
            }
        }
        return ok();
    }

    private Map<String, Object> excessFlowUsers(Session s, Map<String, String> p) {
        List<Row> list = new ArrayList<Row>();
        for (Row r : d.t("excessflow")) {
            if (r.g("owner").equals(s.agent()) && r.g("type").equals(v(p, "type"))) {
                list.add(r);
            }
        }
        List<Object> items = new ArrayList<Object>();
        for (Row r : page(list, p)) {
            items.add(obj("phone", r.g("phone"), "flow", r.g("flow")));
        }
        return ok("Item", items);
    }

    private Map<String, Object> bankCities(Session s) {
        List<Row> cities = d.where("cities", "provinceId", s.provinceId);
        if (cities.isEmpty()) {
            cities = d.t("cities");
        }
        List<Object> items = new ArrayList<Object>();
        for (Row c : cities) {
            items.add(obj("cityId", c.g("id"), "cityName", c.g("cityName")));
        }
        return ok("list", items);
    }

    private Map<String, Object> updatePW(Session s, Map<String, String> p) {
        if (s.visitor()) {
            return visitorRefused();
        }
        if (!s.user.g("password").equals(v(p, "oldPW"))) {
            return fail("10009", "原密码错误");
        }
        s.user.with("password", v(p, "newPW"));
        return ok();
    }

    private Map<String, Object> banks() {
        List<Object> items = new ArrayList<Object>();
        for (Row b : d.t("banks")) {
            items.add(obj("bankName", b.g("bankName"), "bankId", b.g("bankId")));
        }
        return ok("Item", items);
    }

    private Map<String, Object> knowledge(Map<String, String> p) {
        List<Row> list = d.where("knowledge", "menuId", v(p, "menuId"));
        Collections.sort(list, new Comparator<Row>() {
            public int compare(Row a, Row b) {
                return Integer.compare(toInt(a.g("sort"), 0), toInt(b.g("sort"), 0));
            }
        });
        List<Object> items = new ArrayList<Object>();
        for (Row k : page(list, p)) {
            items.add(obj("knowledgeTitle", k.g("knowledgeTitle"), "knowledgeContent", k.g("knowledgeContent"),
                    "knowledgeId", k.g("knowledgeId")));
        }
        return ok("Item", items);
    }

    private Map<String, Object> provinceVersion(Session s, Map<String, String> p) {
        String type = p.containsKey("type") ? v(p, "type") : "0";
        Row best = null;
        for (Row r : d.t("versions")) {
            if (r.is("enable") && r.g("type").equals(type)
                    && (r.g("provinceId").isEmpty() || r.g("provinceId").equals(s.provinceId))
                    && (best == null || compareVersions(r.g("version"), best.g("version")) > 0)) {
                best = r;
            }
        }
        if (best == null) {
            return withAll(ok(), obj("provinceId", s.provinceId, "version", "0.0.1", "appSize", "0", "apkDesc", "",
                    "apkUrl", "", "isForceUpdate", "1"));
        }
        return withAll(ok(), obj("provinceId", s.provinceId, "version", best.g("version"), "appSize",
                best.g("appSize"), "apkDesc", best.g("apkDesc"), "apkUrl", best.g("apkUrl"),
                "isForceUpdate", best.g("isForceUpdate")));
    }

    private static Map<String, Object> withAll(Map<String, Object> m, Map<String, Object> more) {
        m.putAll(more);
        return m;
    }

    private Map<String, Object> queryUser(Map<String, String> p) {
        Row c = d.find("customers", "mobile", v(p, "mobile"));
        if (c == null) {
            return fail("10011", "未查询到该用户信息");
        }
        return withAll(ok(), obj("mobile", c.g("mobile"), "callerloc", c.g("callerloc"), "totalFlow",
                c.g("totalFlow"), "totalTime", c.g("totalTime"), "usedFlow", c.g("usedFlow"), "usedTime",
                c.g("usedTime"), "order", c.g("order"), "tags", c.g("tags"), "netType", c.g("netType"),
                "brand", c.g("brand"), "mainPackage", c.g("mainPackage")));
    }

    private Map<String, Object> bcpUserInfo(Session s) {
        Row u = s.user;
        return withAll(ok(), obj("empNo", u.g("empNo"), "phoneNum", u.g("phone"), "location", u.g("location"),
                "imageUrl", u.g("imageUrl"), "realName", u.g("name"), "signature", u.g("signature")));
    }

    // ---------------------------------------------------------------- appProvince, appSms

    private Map<String, Object> queryProvince() {
        List<Row> list = new ArrayList<Row>(d.t("provinces"));
        Collections.sort(list, new Comparator<Row>() {
            public int compare(Row a, Row b) {
                return a.g("provinceId").compareTo(b.g("provinceId"));
            }
        });
        List<Object> items = new ArrayList<Object>();
        for (Row r : list) {
            items.add(obj("provinceName", r.g("provinceName"), "provinceId", r.g("provinceId")));
        }
        return ok("item", items);
    }

    private Map<String, Object> queryCity(Map<String, String> p) {
        List<Object> items = new ArrayList<Object>();
        for (Row c : d.where("cities", "provinceId", v(p, "provinceId"))) {
            items.add(obj("cityName", c.g("cityName"), "id", c.g("id")));
        }
        return ok("citys", items);
    }

    private Map<String, Object> getAuthCode(Map<String, String> p) {
        String phone = v(p, "bizObjAcc");
        if (!phone11(phone)) {
            return fail("10002", "手机号码有误");
        }
        Code c = issue("sms", phone, phone);
        return withAll(ok(), obj("authCode", c.code, "authCodeSerial", c.serial));
    }

    // ---------------------------------------------------------------- appProduct

    private Map<String, Object> myStore(Session s, Map<String, String> p) {
        List<Row> list = new ArrayList<Row>();
        List<Row> favs = d.where("favourites", "agent", s.visitor() ? "" : s.agent());
        for (int i = favs.size() - 1; i >= 0; i--) {
            Row pr = d.find("products", "productCode", favs.get(i).g("productCode"));
            if (pr != null) {
                list.add(pr);
            }
        }
        List<Object> items = new ArrayList<Object>();
        for (Row r : page(list, p)) {
            items.add(obj("productId", r.g("productCode"), "productName", r.g("productName"), "commission",
                    r.g("commission"), "is3G", r.g("is3G"), "imageUrl", r.g("image"), "type", isApp(r) ? "1" : "0",
                    "appSize", r.g("appSize")));
        }
        return ok("myStore", items);
    }

    private Map<String, Object> recProducts(Session s, Map<String, String> p) {
        List<Row> list = new ArrayList<Row>();
        for (Row r : products(null, s.provinceId)) {
            if (r.is("businessRecommended")) {
                list.add(r);
            }
        }
        List<Object> items = new ArrayList<Object>();
        for (Row r : page(list, p)) {
            items.add(obj("productCode", r.g("productCode"), "productName", r.g("productName"), "commission",
                    r.g("commission"), "effectFlag", r.g("effectFlag"), "Is3G", r.g("is3G"), "type",
                    isApp(r) ? "1" : "0", "productImageUrl", r.g("image"), "appSize", r.g("appSize")));
        }
        return ok("Item", items);
    }

    private Map<String, Object> treeProducts(Session s, Map<String, String> p) {
        String id = v(p, "productTypeId");
        List<Row> list = new ArrayList<Row>();
        for (Row r : products(null, s.provinceId)) {
            boolean match = inCategory(r, id);
            for (Row c : d.where("categories", "parentId", id)) {
                match |= inCategory(r, c.g("id"));
            }
            if (match) {
                list.add(r);
            }
        }
        List<Object> items = new ArrayList<Object>();
        for (Row r : page(list, p)) {
            items.add(obj("productId", r.g("productCode"), "productName", r.g("productName"), "commission",
                    r.g("commission"), "effectFlag", r.g("effectFlag"), "is3G", r.g("is3G"), "imageUrl", r.g("image")));
        }
        return ok("item", items);
    }

    private Map<String, Object> typeProducts(Session s, Map<String, String> p) {
        String typeId = v(p, "typeId");
        Row cat = d.find("categories", "id", typeId);
        List<Object> items = new ArrayList<Object>();
        if (cat != null && "1".equals(cat.g("type"))) {
            // an article child: one row that carries the page url (ArticlePage reads the first row's url)
            if (toInt(v(p, "start"), 1) <= 1) {
                items.add(obj("appSize", "", "commission", "", "fefectFlag", "", "is3G", "", "isOcs", "",
                        "productId", typeId, "productImage", cat.g("image"), "productName", cat.g("name"),
                        "productPrice", "", "recNum", "0", "type", "1", "url", cat.g("url")));
            }
            return ok("Item", items);
        }
        List<Row> list = new ArrayList<Row>();
        for (Row r : products(null, s.provinceId)) {
            if (inCategory(r, typeId)) {
                list.add(r);
            }
        }
        for (Row r : page(list, p)) {
            items.add(obj("appSize", r.g("appSize"), "commission", r.g("commission"), "fefectFlag",
                    r.g("effectFlag"), "is3G", r.g("is3G"), "isOcs", r.g("isOcs"), "productId", r.g("productCode"),
                    "productImage", r.g("image"), "productName", r.g("productName"), "productPrice",
                    r.g("productPrice"), "recNum", recNum(r), "type", isApp(r) ? "0" : "1"));
        }
        return ok("Item", items);
    }

    private Map<String, Object> seek(Session s, Map<String, String> p) {
        String keyword = decode(v(p, "keyword")).trim().toLowerCase();
        List<Row> list = new ArrayList<Row>();
        for (Row r : products(null, s.provinceId)) {
            if (r.g("productName").toLowerCase().contains(keyword) || r.g("productCode").equalsIgnoreCase(keyword)) {
                list.add(r);
            }
        }
        List<Object> items = new ArrayList<Object>();
        for (Row r : page(list, p)) {
            items.add(obj("productCode", r.g("productCode"), "productName", r.g("productName"), "commission",
                    r.g("commission"), "effectFlag", r.g("effectFlag"), "is3G", r.g("is3G"), "type",
                    isApp(r) ? "1" : "0", "appSize", r.g("appSize"), "productImageUrl", r.g("image")));
        }
        return ok("Item", items);
    }

    private List<Row> related(Row product) {
        List<Row> out = new ArrayList<Row>();
        if (!product.g("related").isEmpty()) {
            for (String code : product.g("related").split(",")) {
                Row r = d.find("products", "productCode", code.trim());
                if (r != null) {
                    out.add(r);
                }
            }
            return out;
        }
        String first = product.g("categories").split(",")[0].trim();
        for (Row r : d.t("products")) {
            if (out.size() < 6 && r != product && inCategory(r, first)) {
                out.add(r);
            }
        }
        return out;
    }

    private Map<String, Object> productInfo(Session s, Map<String, String> p) {
        Row r = d.find("products", "productCode", v(p, "productCode"));
        if (r == null) {
            return fail("10012", "产品不存在");
        }
        Map<String, Object> m = withAll(ok(), obj("productCode", r.g("productCode"), "isStore",
                favourite(s, r.g("productCode")) ? "0" : "1", "productName", r.g("productName"), "categoryId",
                r.g("categories").split(",")[0].trim(), "fitProvinces", fitProvinces(r), "is3G", r.g("is3G"),
                "effectFlag", r.g("effectFlag"), "categoryName", categoryName(r), "recommendWay",
                r.g("recommendWay"), "productDes", r.g("productDes"), "productImageUrl", r.g("image"),
                "productPrice", r.g("productPrice"), "twoConfirmation", r.g("twoConfirmation"), "shareImageUrl",
                r.g("shareImage"), "shareSlogan", r.g("shareSlogan")));
        List<Object> items = new ArrayList<Object>();
        for (Row x : related(r)) {
            items.add(obj("productCode", x.g("productCode"), "productName", x.g("productName"), "productImageUrl",
                    x.g("image")));
        }
        m.put("Item", items);
        return m;
    }

    private String fitProvinces(Row product) {
        if (product.g("provinces").isEmpty()) {
            return "全国";
        }
        StringBuilder sb = new StringBuilder();
        for (String code : product.g("provinces").split(",")) {
            Row pr = d.find("provinces", "provinceId", code.trim());
            sb.append(sb.length() > 0 ? "、" : "").append(pr == null ? code : pr.g("provinceName"));
        }
        return sb.toString();
    }

    private Map<String, Object> prodStore(Session s, Map<String, String> p) {
        if (s.visitor()) {
            return visitorRefused();
        }
        String code = v(p, "productCode");
        if (d.find("products", "productCode", code) == null) {
            return fail("10012", "产品不存在");
        }
        List<Row> favs = d.t("favourites");
        for (int i = favs.size() - 1; i >= 0; i--) {
            if (favs.get(i).g("agent").equals(s.agent()) && favs.get(i).g("productCode").equals(code)) {
                favs.remove(i);
            }
        }
        if ("0".equals(v(p, "isStore"))) {
            favs.add(new Row().with("agent", s.agent()).with("productCode", code).with("createdAt", MmsData.now()));
        }
        return ok();
    }

    private Map<String, Object> appDetail(Session s, Map<String, String> p) {
        Row r = d.find("products", "productCode", v(p, "productCode"));
        if (r == null) {
            return fail("10012", "产品不存在");
        }
        Map<String, Object> m = withAll(ok(), obj("productName", r.g("productName"), "imageUrl", r.g("image"),
                "appSize", r.g("appSize"), "productCode", r.g("productCode"), "productDes", r.g("productDes"),
                "downUrl", r.g("downUrl"), "appVersion", r.g("appVersion"), "isStore",
                favourite(s, r.g("productCode")) ? "0" : "1", "shareImageUrl", r.g("shareImage"), "shareSlogan",
                r.g("shareSlogan")));
        List<Object> shots = new ArrayList<Object>();
        for (String img : r.g("images").split(",")) {
            if (!img.trim().isEmpty()) {
                shots.add(obj("imagePath", img.trim()));
            }
        }
        m.put("list", shots);
        List<Object> items = new ArrayList<Object>();
        for (Row x : related(r)) {
            items.add(obj("productCode", x.g("productCode"), "productImageUrl", x.g("image")));
        }
        m.put("Item", items);
        return m;
    }

    private Map<String, Object> tree(Session s) {
        List<Object> items = new ArrayList<Object>();
        for (Row top : sortedCategories("", s.provinceId)) {
            List<Object> children = new ArrayList<Object>();
            for (Row c : sortedCategories(top.g("id"), s.provinceId)) {
                children.add(obj("id", c.g("id"), "imageUrl", c.g("image"), "name", c.g("name"), "type",
                        c.g("type"), "description", c.g("description")));
            }
            Map<String, Object> o = obj("id", top.g("id"), "imageUrl", top.g("image"), "name", top.g("name"),
                    "type", top.g("type"), "description", top.g("description"), "url", top.g("url"));
            o.put("typeProductTree", children);
            items.add(o);
        }
        return ok("Item", items);
    }

    private List<Row> sortedCategories(String parentId, String province) {
        List<Row> list = new ArrayList<Row>();
        for (Row c : d.where("categories", "parentId", parentId)) {
            if (fits(c, province)) {
                list.add(c);
            }
        }
        Collections.sort(list, new Comparator<Row>() {
            public int compare(Row a, Row b) {
                return Integer.compare(toInt(a.g("sort"), 0), toInt(b.g("sort"), 0));
            }
        });
        return list;
    }

    // ---------------------------------------------------------------- appRecommend

    private Map<String, Object> appRecommend(Session s, Map<String, String> p) {
        String mobile = v(p, "mobile");
        List<Row> list = new ArrayList<Row>();
        List<Row> mine = recs(s);
        for (Row r : products("app", s.provinceId)) {
            boolean done = false;
            for (Row rec : mine) {
                done |= rec.g("bizObjAcc").equals(mobile) && rec.g("productCode").equals(r.g("productCode"));
            }
            if (!done) {
                list.add(r);
            }
        }
        final Map<Row, Integer> counts = new HashMap<Row, Integer>();
        for (Row r : list) {
            counts.put(r, toInt(recNum(r), 0));
        }
        Collections.sort(list, new Comparator<Row>() {
            public int compare(Row a, Row b) {
                return counts.get(b) - counts.get(a);
            }
        });
        List<Object> items = new ArrayList<Object>();
        for (Row r : page(list, p)) {
            items.add(obj("appSize", r.g("appSize"), "commission", r.g("commission"), "imageUrl", r.g("image"),
                    "productId", r.g("productCode"), "productName", r.g("productName"), "recNum", recNum(r)));
        }
        return ok("Item", items);
    }

    private Map<String, Object> bizRecommend(Session s, Map<String, String> p) {
        String mobile = v(p, "mobile");
        List<Row> list = new ArrayList<Row>();
        for (Row r : products("biz", s.provinceId)) {
            boolean opened = false;
            for (Row rec : d.t("recommendations")) {
                opened |= rec.g("bizObjAcc").equals(mobile) && rec.g("productCode").equals(r.g("productCode"))
                        && "success".equals(rec.g("status"));
            }
            if (!opened) {
                list.add(r);
            }
        }
        List<Object> items = new ArrayList<Object>();
        for (Row r : page(list, p)) {
            items.add(obj("productId", r.g("productCode"), "productName", r.g("productName"), "commission",
                    r.g("commission"), "effectFlag", r.g("effectFlag"), "is3G", r.g("is3G"), "recommendWay",
                    r.g("recommendWay"), "imageUrl", r.g("image"), "rank", r.g("rank").isEmpty() ? "-1" : r.g("rank"),
                    "recNum", recNum(r), "twoConfirmation", r.g("twoConfirmation")));
        }
        return ok("Item", items);
    }

    private Map<String, Object> queryListByUser(Session s, Map<String, String> p) {
        String type = v(p, "type");
        String status = v(p, "status");
        String phone = v(p, "phone");
        List<Row> list = new ArrayList<Row>();
        for (Row r : recs(s)) {
            if ((!"1".equals(type) || "1".equals(r.g("category"))) && inRange(r, p)
                    && (status.isEmpty() || status.equals(r.g("status")))
                    && (phone.isEmpty() || r.g("bizObjAcc").contains(phone))) {
                list.add(r);
            }
        }
        List<Object> items = new ArrayList<Object>();
        for (Row r : page(list, p)) {
            Map<String, Object> o = obj("bizObjAcc", r.g("bizObjAcc"), "productName", r.g("productName"), "status",
                    r.g("statusText"), "productId", r.g("productCode"), "recommenType", r.g("method"), "commission",
                    r.g("commission"), "productPrice", r.g("productPrice"), "recommendWay", r.g("channel"),
                    "recommendDateTime", r.g("recommendTime"), "openDateTime", r.g("openTime"));
            if ("failed".equals(r.g("status"))) {
                o.put("errorMessage", r.g("errorMessage"));
            }
            items.add(o);
        }
        return ok("item", items);
    }

    private static boolean statusMatches(Row r, String status) {
        if ("0".equals(status)) {
            return "success".equals(r.g("status"));
        }
        if ("1".equals(status)) {
            return "failed".equals(r.g("status"));
        }
        return true;
    }

    private Map<String, Object> recomDetail(Session s, Map<String, String> p) {
        String status = v(p, "status");
        String mobile = v(p, "mobile");
        int[] counts = new int[4];
        List<Row> list = new ArrayList<Row>();
        for (Row r : recs(s)) {
            if (inRange(r, p) && statusMatches(r, status) && (mobile.isEmpty() || r.g("bizObjAcc").contains(mobile))) {
                int cat = toInt(r.g("category"), 0);
                if (cat >= 1 && cat <= 3) {
                    counts[cat]++;
                }
                if (r.g("category").equals(v(p, "type"))) {
                    list.add(r);
                }
            }
        }
        Map<String, Object> m = withAll(ok(), obj("addedValueNum", String.valueOf(counts[1]), "appNumber",
                String.valueOf(counts[2]), "rechargeNumber", String.valueOf(counts[3])));
        List<Object> items = new ArrayList<Object>();
        for (Row r : page(list, p)) {
            Map<String, Object> o = obj("mobile", r.g("bizObjAcc"), "productCode", r.g("productCode"), "productName",
                    r.g("productName"), "recommendTime", r.g("recommendTime"), "state", r.g("statusText"), "money",
                    r.g("money").isEmpty() ? r.g("commission") : r.g("money"));
            if (!r.g("rechargeType").isEmpty()) {
                o.put("type", r.g("rechargeType"));
            }
            items.add(o);
        }
        m.put("Item", items);
        return m;
    }

    private Map<String, Object> acceptance(Session s, Map<String, String> p) {
        if (s.visitor()) {
            return visitorRefused();
        }
        String phone = v(p, "bizObjAcc");
        if (!phone11(phone)) {
            return fail("10002", "手机号码有误");
        }
        Row product = d.find("products", "productCode", v(p, "productId"));
        if (product == null) {
            return fail("10012", "产品不存在");
        }
        boolean app = "app".equals(v(p, "bizType")) || isApp(product);
        boolean byCode = !app && "0".equals(v(p, "bizOpenMode"));
        String id = d.nextId();
        Row rec = new Row().with("id", id).with("agent", s.agent()).with("bizObjAcc", phone)
                .with("productCode", product.g("productCode")).with("productName", product.g("productName"))
                .with("category", app ? "2" : "1").with("method", app ? "3" : byCode ? "2" : "2".equals(v(p, "bizOpenMode")) ? "0" : "3")
                .with("channel", "APP").with("status", byCode ? "opening" : "recommended")
                .with("statusText", byCode ? "处理中" : "推荐成功").with("effectiveMode", v(p, "effectiveMode"))
                .with("commission", product.g("commission")).with("productPrice", product.g("productPrice"))
                .with("recommendTime", MmsData.now()).with("chainewBizNo", "CB" + id);
        d.t("recommendations").add(rec);
        if (byCode) {
            issue("open", rec.g("chainewBizNo"), phone);
        } else {
            System.out.println("[MMS] SMS to " + phone + ": recommendation of " + product.g("productCode"));
        }
        return ok("chainewBizNo", rec.g("chainewBizNo"));
    }

    private Map<String, Object> bcpOpen(Session s, Map<String, String> p) {
        if (s.visitor()) {
            return visitorRefused();
        }
        Row rec = null;
        for (Row r : recs(s)) {
            if (r.g("chainewBizNo").equals(v(p, "chainewBizNo"))) {
                rec = r;
            }
        }
        if (rec == null) {
            return fail("10013", "业务不存在");
        }
        Code c = valid(null, rec.g("chainewBizNo"), v(p, "authCode"), "open");
        if (c == null) {
            return fail("10003", "验证码错误或已过期");
        }
        c.used = true;
        rec.with("status", "success").with("statusText", "开通成功").with("openTime", MmsData.now());
        d.t("commissions").add(new Row().with("agent", s.agent()).with("category", rec.g("category"))
                .with("month", MmsData.thisMonth()).with("amount", rec.g("commission")).with("paid", "0"));
        return ok("status", "开通成功");
    }

    /** This month's records of a user: [recommendNum, orderNum], and the success commission sums by category. */
    double[] monthStats(Row user) {
        double[] x = new double[6];
        String month = MmsData.thisMonth();
        for (Row r : d.t("recommendations")) {
            if (r.g("agent").equals(user.g("loginName")) && month(r.g("recommendTime")).equals(month)) {
                x[0]++;
                if ("success".equals(r.g("status"))) {
                    x[1]++;
                    int cat = toInt(r.g("category"), 0);
                    if (cat >= 1 && cat <= 3) {
                        x[1 + cat] += num(r.g("commission"));
                    }
                }
            }
        }
        x[5] = x[2] + x[3] + x[4];
        return x;
    }

    int rank(Row user, String province) {
        double orders = monthStats(user)[1];
        if (orders == 0 || user.is("isVisitor")) {
            return 0;
        }
        int rank = 1;
        for (Row u : d.t("users")) {
            if (u != user && !u.is("isVisitor") && u.g("provinceId").equals(province) && monthStats(u)[1] > orders) {
                rank++;
            }
        }
        return rank;
    }

    private Map<String, Object> recommendDetail(Session s) {
        double[] x = monthStats(s.user);
        if (s.visitor()) {
            x = new double[6];
        }
        return withAll(ok(), obj("orderNum", String.valueOf((int) x[1]), "recommendRank",
                String.valueOf(s.visitor() ? 0 : rank(s.user, s.provinceId)), "commission",
                String.valueOf((int) x[5]), "recommendNum", String.valueOf((int) x[0])));
    }

    private Map<String, Object> recomCommission(Session s) {
        double[] x = s.visitor() ? new double[6] : monthStats(s.user);
        return withAll(ok(), obj("addedValueComm", money(x[2]), "appComm", money(x[3]), "commission", money(x[5]),
                "rechargeComm", money(x[4])));
    }

    // ---------------------------------------------------------------- appCommission

    private Map<String, Object> accountInfo(Session s) {
        Row a = s.visitor() ? null : d.find("accounts", "agent", s.agent());
        if (a == null) {
            a = new Row();
        }
        return withAll(ok(), obj("alipayAccount", a.g("alipayAccount"), "branchbankName", a.g("branchbankName"),
                "alipayAccountName", a.g("alipayAccountName"), "alipayId", a.g("alipayId"), "accoHolder",
                a.g("accoHolder"), "openBankName", a.g("openBankName"), "bankAccount", a.g("bankAccount"),
                "bankId", a.g("bankId"), "id", a.g("id"), "cityId", a.g("cityId"), "cityName", a.g("cityName")));
    }

    /** The user's commission records of some categories, by month (newest first): [sum, paid, count]. */
    private TreeMap<String, double[]> byMonth(Session s, String filter, String... categories) {
        TreeMap<String, double[]> months = new TreeMap<String, double[]>(Collections.<String>reverseOrder());
        String only = filter == null ? "" : filter.replace("-", "").trim();
        for (Row c : d.t("commissions")) {
            if (s.visitor() || !c.g("agent").equals(s.agent()) || !(only.isEmpty() || only.equals(c.g("month")))) {
                continue;
            }
            for (String cat : categories) {
                if (cat.equals(c.g("category"))) {
                    double[] x = months.get(c.g("month"));
                    if (x == null) {
                        months.put(c.g("month"), x = new double[3]);
                    }
                    x[0] += num(c.g("amount"));
                    x[1] += c.is("paid") ? num(c.g("amount")) : 0;
                    x[2]++;
                }
            }
        }
        return months;
    }

    private Map<String, Object> monthly(Session s, String filter, String category, String monthKey, String sumKey) {
        List<Object> items = new ArrayList<Object>();
        for (Map.Entry<String, double[]> e : byMonth(s, filter, category).entrySet()) {
            items.add(obj(monthKey, e.getKey(), sumKey, money(e.getValue()[0])));
        }
        return ok("Item", items);
    }

    private Map<String, Object> appCommission(Session s, Map<String, String> p) {
        List<Object> items = new ArrayList<Object>();
        for (Map.Entry<String, double[]> e : byMonth(s, p.get("billMonth"), "2").entrySet()) {
            double[] x = e.getValue();
            items.add(obj("paymentDays", e.getKey(), "sumCommission", money(x[0]), "sentCommission", money(x[1]),
                    "count", String.valueOf((int) x[2])));
        }
        return ok("Item", items);
    }

    private Map<String, Object> totalCommission(Session s) {
        double[] biz = new double[2];
        double[] other = new double[2];
        for (double[] x : byMonth(s, "", "1").values()) {
            biz[0] += x[1];
            biz[1] += x[0] - x[1];
        }
        for (double[] x : byMonth(s, "", "2", "3").values()) {
            other[0] += x[1];
            other[1] += x[0] - x[1];
        }
        // My commission shows totalCommis and sumCommission as 已发放 (summed into 累计佣金), paidCommis and
        // sentCommission as 待发放 (summed into 待发放佣金).
        return withAll(ok(), obj("paidCommis", money(biz[1]), "totalCommis", money(biz[0]), "sentCommission",
                money(other[1]), "sumCommission", money(other[0])));
    }

    // ---------------------------------------------------------------- appActivity, appTag, requestion

    private Map<String, Object> banners(Session s, Map<String, String> p) {
        String now = MmsData.now();
        String type = p.containsKey("type") ? v(p, "type") : "ANDROID";
        List<Object> items = new ArrayList<Object>();
        for (Row b : d.t("banners")) {
            if (b.g("type").equals(type) && b.g("startTime").compareTo(now) <= 0 && b.g("endTime").compareTo(now) >= 0
                    && fits(b, s.provinceId)) {
                items.add(obj("actName", b.g("actName"), "actDetails", b.g("actDetails"), "actUrl", b.g("actUrl"),
                        "endTime", b.g("endTime"), "startTime", b.g("startTime"), "imageUrl", b.g("imageUrl")));
            }
        }
        return ok("Item", items);
    }

    /** The tag users the session user owns, of one tag or (tagId null) of all. */
    List<Row> tagUsers(Session s, String tagId) {
        List<Row> out = new ArrayList<Row>();
        for (Row r : d.t("tagusers")) {
            if (!s.visitor() && r.g("owner").equals(s.agent()) && (tagId == null || r.g("tagId").equals(tagId))) {
                out.add(r);
            }
        }
        return out;
    }

    private Map<String, Object> tagUsers(Session s, Map<String, String> p) {
        List<Object> items = new ArrayList<Object>();
        for (Row r : page(tagUsers(s, v(p, "tagId")), p)) {
            items.add(obj("phone", r.g("phone"), "tagNames", r.g("tagNames"), "excessFlow", r.g("excessFlow")));
        }
        return ok("item", items);
    }

    private Map<String, Object> saveRequest(Session s, Map<String, String> p) {
        if (s.visitor()) {
            return visitorRefused();
        }
        String text = decode(v(p, "requestion"));
        d.t("requests").add(new Row().with("id", d.nextId()).with("agent", s.agent()).with("type", v(p, "type"))
                .with("requestion", text).with("createdAt", MmsData.now()));
        System.out.println("[MMS] feedback from " + s.agent() + " (type " + v(p, "type") + ")");
        return ok();
    }
}
