// Part of the backend stand-in (see BackendStandIn): the endpoints under /app/. Each one reads the
// decoded form fields, works on the in-memory state seeded from seed.json and returns the `data`
// of the {code, message, data} envelope in the field types of the app's beans.
package backend;

import backend.Seed.Auction;
import backend.Seed.Bid;
import backend.Seed.Card;
import backend.Seed.Category;
import backend.Seed.Collect;
import backend.Seed.News;
import backend.Seed.Topic;
import backend.Seed.User;
import backend.Seed.WalletRec;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

class Api {

    /** A refused request: the envelope carries this code and message instead of "10000". */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this("10001", message);
        }
    }

    /** The answer of an endpoint: message and data of the envelope. */
    static class Reply {
        final String message;
        final Object data;

        Reply(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    interface Endpoint {
        Reply call(Map<String, String> f);
    }

    final Map<String, Endpoint> routes = new HashMap<>();
    private final Seed s;
    private final String host;             // "http://127.0.0.1:<port>/"
    private Integer sessionUser;           // the last logged-in user (userInfo/bidding sends no userId)
    final Map<String, byte[]> files = new HashMap<>();

    /** The app's CommonUtil.encrypt as assumed here: lowercase MD5 hex of the UTF-8 text. */
    static String encrypt(String plain) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    Api(Seed seed, String host) {
        this.s = seed;
        this.host = host;
        long now = System.currentTimeMillis();
        for (User u : s.users) if (u.password == null) u.password = encrypt(u.plainPassword);
        for (Auction a : s.auctions) {
            a.startAt = now + a.startOffsetMinutes * 60000L;
            a.endAt = a.startAt + a.durationMinutes * 60000L;
        }
        for (Bid b : s.bids) b.at = now - b.minutesAgo * 60000L;
        for (News n : s.news) n.at = now - n.minutesAgo * 60000L;
        for (WalletRec w : s.wallet) w.at = now - w.minutesAgo * 60000L;

        routes.put("user/login", this::login);
        routes.put("my/register", this::register);
        routes.put("app/queryBannerList", f -> ok(s.banners.stream()
                .map(b -> m("id", b.id, "image", img(b.image))).collect(Collectors.toList())));
        routes.put("auction/app/index", this::index);
        routes.put("app/queryNewsList", this::newsList);
        routes.put("app/queryUnreadNews", this::unreadNews);
        routes.put("app/updateNewsRead", this::newsRead);
        routes.put("category/list", f -> ok(m("records", categories(s.categories))));
        routes.put("auction/list", this::auctionList);
        routes.put("auction/list/app", this::auctionListApp);
        routes.put("topic/auction/app", this::topicAuctions);
        routes.put("auction/one", f -> ok(auctionBean(auction(num(f, "auctionId")), sessionUser)));
        routes.put("my/addCollect", this::addCollect);
        routes.put("my/delCollect", this::delCollect);
        routes.put("my/queryCollectionList", this::collectionList);
        routes.put("order/bidding", this::bid);
        routes.put("userInfo/bidding", this::myBids);
        routes.put("userInfo/auction", this::myAuctions);
        routes.put("userInfo/order", this::myOrders);
        routes.put("my/queryUserInfo", f -> ok(userBean(user(f, "userId"))));
        routes.put("my/updateUserInfo", this::updateUserInfo);
        routes.put("my/updateEnterprisePwd", this::updatePassword);
        routes.put("my/certification", this::certification);
        routes.put("util/checkForUpdates", this::checkForUpdates);
        routes.put("user/quitUser", this::quitUser);
        routes.put("my/logout", this::cancelAccount);
        routes.put("my/queryBankCardList", f -> ok(m("records",
                page(cardsOf(user(f, "userId").id).stream().map(this::cardBean).collect(Collectors.toList()), f))));
        routes.put("my/addBankCard", this::addBankCard);
        routes.put("my/delBankCard", this::delBankCard);
        routes.put("withdraw/withdraw/info", this::withdrawInfo);
        routes.put("withdraw/withdraw", this::withdraw);
        routes.put("withdraw/balance/change", this::walletRecords);
    }

    // ---- account

    private Reply login(Map<String, String> f) {
        String name = need(f, "username");
        User u = s.users.stream().filter(x -> x.username.equals(name)).findFirst().orElse(null);
        if (u == null || !u.password.equals(need(f, "password"))) throw new Fail("用户名或密码错误");
        sessionUser = u.id;
        return new Reply("登录成功", m("entId", u.entId, "userId", String.valueOf(u.id),
                "token", UUID.randomUUID().toString().replace("-", ""), "user", userBean(u)));
    }

    private Reply register(Map<String, String> f) {
        String name = need(f, "username").trim();
        String pwd = need(f, "password");
        if (s.users.stream().anyMatch(x -> x.username.equals(name))) throw new Fail("该账户名已被注册");
        User u = new User();
        u.id = s.users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        u.username = name;
        u.password = pwd;
        u.uid = String.format("YYP%06d", u.id);
        u.nick = name;
        u.name = u.sex = u.email = "";
        u.avatar = "u" + u.id;
        u.balance = "0.00";
        u.entId = 1;
        s.users.add(u);
        return new Reply("注册成功", null);
    }

    private Reply updateUserInfo(Map<String, String> f) {
        User u = user(f, "userId");
        if (f.containsKey("nick")) u.nick = f.get("nick");
        if (f.containsKey("email")) u.email = f.get("email");
        if (f.containsKey("sex")) u.sex = f.get("sex");
        if (f.containsKey("avatar")) u.avatar = f.get("avatar");
        return new Reply("修改成功", null);
    }

    private Reply updatePassword(Map<String, String> f) {
        User u = user(f, "id");
        if (!u.password.equals(need(f, "oldPassword"))) throw new Fail("原密码错误");
        u.password = need(f, "newPassword");
        return new Reply("密码修改成功", null);
    }

    private Reply certification(Map<String, String> f) {
        User u = user(f, "userId");
        if (u.certificationFlag == 2) throw new Fail("您已完成实名认证");
        u.name = need(f, "name");
        u.idCard = need(f, "idCard");
        need(f, "frontImage");
        need(f, "backImage");
        u.certificationFlag = 1;
        return new Reply("提交成功，请等待审核", null);
    }

    private Reply quitUser(Map<String, String> f) {
        User u = user(f, "userId");
        if (sessionUser != null && sessionUser == u.id) sessionUser = null;
        return new Reply("退出成功", null);
    }

    private Reply cancelAccount(Map<String, String> f) {
        User u = user(f, "userId");
        s.users.remove(u);
        s.cards.removeIf(c -> c.userId == u.id);
        s.collections.removeIf(c -> c.userId == u.id);
        if (sessionUser != null && sessionUser == u.id) sessionUser = null;
        return new Reply("注销成功", null);
    }

    private Reply checkForUpdates(Map<String, String> f) {
        String latest = s.settings.latestVersion;
        boolean newer = compareVersions(latest, f.getOrDefault("currentVersion", "0")) > 0;
        return ok(m("version", latest, "isLatest", newer ? 2 : 1, "forceUpdate", s.settings.forceUpdate,
                "url", s.settings.updateUrl, "registerFlag", 0, "os", "android"));
    }

    // ---- home, categories, news

    private Reply index(Map<String, String> f) {
        List<Auction> shown = visible(f);
        return ok(m("categoryTree", categories(s.categories),
                "themeAuction", beans(shown.stream().filter(a -> a.theme == 1)),
                "famousAuction", beans(shown.stream().filter(a -> a.famous == 1)),
                "topicAuction", s.topics.stream().map(t -> topicBean(t, f)).collect(Collectors.toList())));
    }

    private Reply newsList(Map<String, String> f) {
        int type = num(f, "type");
        Integer uid = f.containsKey("userId") && !f.get("userId").isEmpty() ? num(f, "userId") : null;
        List<Object> rows = s.news.stream()
                .filter(n -> n.type == type && (n.userId == null || n.userId.equals(uid)))
                .sorted(Comparator.comparingLong((News n) -> -n.at))
                .map(n -> m("id", n.id, "title", n.title, "content", n.content, "thumbimg", n.thumbimg == null ? "" : img(n.thumbimg),
                        "createTime", time(n.at), "updateTime", time(n.at), "source", n.source,
                        "userId", n.userId == null ? "" : String.valueOf(n.userId), "readFlag", n.read ? 1 : 2,
                        "state", "1", "type", n.type, "imgType", n.imgType, "page", f.get("page"), "limit", f.get("size")))
                .collect(Collectors.toList());
        return ok(m("unreadNewsFlag", unread(uid) ? 1 : 0, "records", page(rows, f)));
    }

    private Reply unreadNews(Map<String, String> f) {
        return ok(m("unreadNewsFlag", unread(user(f, "userId").id) ? 1 : 0));
    }

    private boolean unread(Integer uid) {
        return s.news.stream().anyMatch(n -> !n.read && (n.userId == null || n.userId.equals(uid)));
    }

    private Reply newsRead(Map<String, String> f) {
        int id = num(f, "id");
        News n = s.news.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new Fail("消息不存在"));
        n.read = true;
        return new Reply("请求成功", null);
    }

    private List<Object> categories(List<Category> list) {
        if (list == null) return new ArrayList<>();
        return list.stream().map(c -> m("id", c.id, "name", c.name, "image", img(c.image),
                "children", categories(c.children))).collect(Collectors.toList());
    }

    // ---- auction lists and details

    /** Auctions on sale (status 1), of the asked enterprise when one is given: live, upcoming, ended. */
    private List<Auction> visible(Map<String, String> f) {
        String ent = f.get("enterpriseId");
        boolean filter = ent != null && !ent.isEmpty() && !"0".equals(ent);
        return s.auctions.stream()
                .filter(a -> !filter || ent.equals(enterpriseOf(a)))
                .sorted(Comparator.comparingInt((Auction a) -> Arrays.asList(2, 1, 3).indexOf(stage(a))).thenComparingInt(a -> a.id))
                .collect(Collectors.toList());
    }

    /** The stand-in serves one enterprise (settings.enterpriseId); every auction belongs to it. */
    private String enterpriseOf(Auction a) {
        return s.settings.enterpriseId;
    }

    private Reply auctionList(Map<String, String> f) {
        if (f.containsKey("status") && !"1".equals(f.get("status"))) return ok(m("records", new ArrayList<>(), "data", m("records", new ArrayList<>())));
        List<String> cats = f.containsKey("categoryIds") ? Arrays.asList(f.get("categoryIds").split(",")) : null;
        List<Object> rows = page(beans(visible(f).stream().filter(a -> cats == null
                || cats.contains(String.valueOf(a.categoryFirstId)) || cats.contains(String.valueOf(a.categorySecondId)))), f);
        return ok(m("records", rows, "data", m("records", rows)));
    }

    private Reply auctionListApp(Map<String, String> f) {
        int type = num(f, "type");
        return ok(m("records", beans(visible(f).stream().filter(a -> type == 1 ? a.famous == 1 : type == 2 ? a.theme == 1 : true))));
    }

    private Reply topicAuctions(Map<String, String> f) {
        int id = num(f, "topicId");
        Topic t = s.topics.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new Fail("专场不存在"));
        return ok(m("records", beans(visible(f).stream().filter(a -> t.auctionIds.contains(a.id)))));
    }

    private Map<String, Object> topicBean(Topic t, Map<String, String> f) {
        List<Object> rows = beans(visible(f).stream().filter(a -> t.auctionIds.contains(a.id)));
        return m("type", 0, "id", t.id, "title", t.title, "banner", img(t.banner), "description", t.description,
                "detailsImage", img(t.detailsImage), "auctionSmallVoList", rows, "auctionCount", rows.size());
    }

    // ---- collections

    private Reply addCollect(Map<String, String> f) {
        User u = user(f, "userId");
        Auction a = auction(num(f, "auctionId"));
        if (!collected(u.id, a.id)) s.collections.add(new Collect(u.id, a.id));
        return new Reply("收藏成功", null);
    }

    private Reply delCollect(Map<String, String> f) {
        User u = user(f, "userId");
        int id = num(f, "id");
        if (!s.collections.removeIf(c -> c.userId == u.id && c.auctionId == id)) throw new Fail("未收藏该拍品");
        return new Reply("已取消收藏", null);
    }

    private Reply collectionList(Map<String, String> f) {
        User u = user(f, "userId");
        List<Object> rows = new ArrayList<>();
        for (int i = s.collections.size() - 1; i >= 0; i--) {
            Collect c = s.collections.get(i);
            if (c.userId == u.id) rows.add(auctionBean(auction(c.auctionId), u.id));
        }
        return ok(m("records", page(rows, f)));
    }

    private boolean collected(Integer userId, int auctionId) {
        return userId != null && s.collections.stream().anyMatch(c -> c.userId == userId && c.auctionId == auctionId);
    }

    // ---- bidding

    private Reply bid(Map<String, String> f) {
        User u = user(f, "userId");
        Auction a = auction(num(f, "auctionId"));
        if (stage(a) == 3) throw new Fail("拍卖已结束");
        BigDecimal price = money(need(f, "price"));
        Bid top = top(a);
        BigDecimal base = top == null ? new BigDecimal(a.startPrice) : new BigDecimal(top.price);
        BigDecimal step = BigDecimal.valueOf(a.addRange);
        BigDecimal[] qr = price.subtract(base).divideAndRemainder(step);
        if (price.compareTo(base) <= 0 || qr[1].signum() != 0) {
            throw new Fail("出价须高于当前价" + base.setScale(2, RoundingMode.HALF_UP) + "，且为加价幅度" + step.setScale(2, RoundingMode.HALF_UP) + "的整数倍");
        }
        Bid b = new Bid();
        b.auctionId = a.id;
        b.userId = u.id;
        b.price = price.setScale(2, RoundingMode.HALF_UP).toPlainString();
        b.at = System.currentTimeMillis();
        s.bids.add(b);
        return new Reply("出价成功", bidRecord(b));
    }

    private List<Bid> bidsOf(Auction a) {
        return s.bids.stream().filter(b -> b.auctionId == a.id)
                .sorted(Comparator.comparing((Bid b) -> new BigDecimal(b.price)).reversed()).collect(Collectors.toList());
    }

    private Bid top(Auction a) {
        List<Bid> list = bidsOf(a);
        return list.isEmpty() ? null : list.get(0);
    }

    private Map<String, Object> bidRecord(Bid b) {
        User u = find(b.userId);
        return m("userId", b.userId, "price", b.price, "priceTime", time(b.at), "auctionId", b.auctionId,
                "username", u == null ? "已注销用户" : u.nick, "avatar", img(u == null ? "u0" : u.avatar));
    }

    /** The my-bids tabs: 0 all, 1 bidding, 2 won and unpaid, 3 won and paid, 4 lost. */
    private Reply myBids(Map<String, String> f) {
        if (sessionUser == null && !f.containsKey("userId")) throw new Fail("请先登录");
        int uid = f.containsKey("userId") ? user(f, "userId").id : sessionUser;
        int type = f.containsKey("type") ? num(f, "type") : 0;
        List<Object> rows = new ArrayList<>();
        for (Auction a : auctionsBidBy(uid)) {
            Bid mine = bidsOf(a).stream().filter(b -> b.userId == uid).findFirst().get();
            boolean ended = stage(a) == 3, won = ended && top(a).userId == uid;
            int tab = !ended ? 1 : !won ? 4 : a.paid ? 3 : 2;
            if (type != 0 && type != tab) continue;
            rows.add(m("id", a.id, "orderId", won ? orderNumber(a) : "", "price", mine.price, "title", a.title,
                    "number", a.number, "priceTime", time(mine.at), "goodsUrls", img(a.images.get(0)),
                    "transactionPrice", ended ? top(a).price : "", "orderNumber", won ? orderNumber(a) : "",
                    "earnestMoney", a.earnestMoney));
        }
        return ok(page(rows, f));
    }

    private Reply myAuctions(Map<String, String> f) {
        User u = user(f, "userId");
        return ok(m("records", page(auctionsBidBy(u.id).stream().map(a -> auctionBean(a, u.id)).collect(Collectors.toList()), f)));
    }

    private Reply myOrders(Map<String, String> f) {
        User u = user(f, "userId");
        List<Object> rows = auctionsBidBy(u.id).stream().filter(a -> stage(a) == 3 && top(a).userId == u.id).map(a -> {
            BigDecimal deal = new BigDecimal(top(a).price);
            return m("id", a.id, "title", a.title, "number", a.number, "goodsUrls", img(a.images.get(0)),
                    "transactionPrice", deal.setScale(2, RoundingMode.HALF_UP).toPlainString(), "earnestMoney", a.earnestMoney,
                    "orderNumber", orderNumber(a), "firstName", categoryName(a.categoryFirstId),
                    "payAmount", deal.subtract(new BigDecimal(a.earnestMoney)).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                    "enterpriseName", s.settings.enterpriseName, "uid", u.uid, "status", a.paid ? 2 : 1, "createTime", time(a.endAt));
        }).collect(Collectors.toList());
        return ok(m("records", page(rows, f)));
    }

    /** Auctions the user has bid on, latest bid first. */
    private List<Auction> auctionsBidBy(int uid) {
        List<Auction> out = new ArrayList<>();
        s.bids.stream().filter(b -> b.userId == uid).sorted(Comparator.comparingLong((Bid b) -> -b.at))
                .forEach(b -> {
                    Auction a = auction(b.auctionId);
                    if (!out.contains(a)) out.add(a);
                });
        return out;
    }

    private String orderNumber(Auction a) {
        return "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date(a.endAt)) + String.format("%04d", a.id);
    }

    // ---- wallet and bank cards

    private List<Card> cardsOf(int uid) {
        return s.cards.stream().filter(c -> c.userId == uid).collect(Collectors.toList());
    }

    private Map<String, Object> cardBean(Card c) {
        return m("id", c.id, "cardId", c.id, "cardName", c.cardName, "bankName", c.bankName,
                "account", c.account, "cardNo", c.account);
    }

    private Reply addBankCard(Map<String, String> f) {
        User u = user(f, "userId");
        Card c = new Card();
        c.id = s.cards.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        c.userId = u.id;
        c.account = need(f, "account").replace(" ", "");
        c.bankName = f.getOrDefault("bankName", f.get("cardName"));
        c.cardName = f.getOrDefault("cardName", c.bankName);
        s.cards.add(c);
        return new Reply("添加成功", null);
    }

    private Reply delBankCard(Map<String, String> f) {
        int id = num(f, "id");
        if (!s.cards.removeIf(c -> c.id == id)) throw new Fail("银行卡不存在");
        return new Reply("解绑成功", null);
    }

    private Reply withdrawInfo(Map<String, String> f) {
        User u = user(f, "userId");
        List<Card> cards = cardsOf(u.id);
        Map<String, Object> out = m("balance", u.balance, "fee", s.settings.fee, "cardId", 0, "cardNo", "", "bankName", "",
                "id", 0, "account", "", "cardName", "");
        if (!cards.isEmpty()) out.putAll(cardBean(cards.get(0)));
        return ok(out);
    }

    private Reply withdraw(Map<String, String> f) {
        User u = user(f, "userId");
        int cardId = num(f, "cardId");
        if (s.cards.stream().noneMatch(c -> c.id == cardId && c.userId == u.id)) throw new Fail("请选择本人的银行卡");
        BigDecimal amount = money(need(f, "amount"));
        BigDecimal balance = new BigDecimal(u.balance);
        if (amount.signum() <= 0) throw new Fail("请填写金额");
        if (amount.compareTo(balance) > 0) throw new Fail("提现金额不得超过余额");
        u.balance = balance.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
        WalletRec w = new WalletRec();
        w.userId = u.id;
        w.type = 2;
        w.title = "提现";
        w.amount = amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
        w.balance = u.balance;
        w.at = System.currentTimeMillis();
        s.wallet.add(w);
        return new Reply("提现申请已提交", null);
    }

    private Reply walletRecords(Map<String, String> f) {
        User u = user(f, "userId");
        List<Object> rows = s.wallet.stream().filter(w -> w.userId == u.id).sorted(Comparator.comparingLong((WalletRec w) -> -w.at))
                .map(w -> m("title", w.title, "amount", w.amount, "balance", w.balance, "datetime", time(w.at), "type", w.type))
                .collect(Collectors.toList());
        return ok(m("records", page(rows, f)));
    }

    // ---- beans

    /** 1 upcoming, 2 live, 3 ended, from the clock. */
    private int stage(Auction a) {
        long now = System.currentTimeMillis();
        return now < a.startAt ? 1 : now < a.endAt ? 2 : 3;
    }

    private List<Object> beans(java.util.stream.Stream<Auction> list) {
        return list.map(a -> auctionBean(a, sessionUser)).collect(Collectors.toList());
    }

    private Map<String, Object> auctionBean(Auction a, Integer viewer) {
        List<Object> records = bidsOf(a).stream().map(this::bidRecord).collect(Collectors.toList());
        Bid top = top(a);
        User leader = top == null ? null : find(top.userId);
        String urls = a.images.stream().map(this::img).collect(Collectors.joining(","));
        SimpleDateFormat shortFmt = new SimpleDateFormat("MM-dd HH:mm");
        return m("id", a.id, "title", a.title, "description", a.description, "introduction", a.description,
                "goodsUrls", urls, "themeUrl", urls, "famousUrl", urls,
                "detailsImages", a.detailsImages.stream().map(this::img).collect(Collectors.joining(",")),
                "startPrice", a.startPrice, "price", top == null ? "" : top.price, "addRange", a.addRange,
                "maxPrice", top == null ? 0 : new BigDecimal(top.price).intValue(),
                "transactionPrice", stage(a) == 3 && top != null ? top.price : "", "earnestMoney", a.earnestMoney,
                "startTime", time(a.startAt), "endTime", time(a.endAt),
                "startShortTime", shortFmt.format(new Date(a.startAt)), "endShortTime", shortFmt.format(new Date(a.endAt)),
                "serverTime", System.currentTimeMillis(), "status", 1, "auctionStatus", stage(a),
                "collection", collected(viewer, a.id) ? 1 : 0, "famous", a.famous, "boutique", String.valueOf(a.theme),
                "famousWeight", "0", "themeWeight", "0", "newAuction", a.newAuction, "number", a.number, "unit", a.unit,
                "userAuctionVos", records, "userId", top == null ? 0 : top.userId,
                "userName", leader == null ? "" : leader.nick, "uid", leader == null ? "" : leader.uid,
                "firstName", categoryName(a.categoryFirstId), "secondName", categoryName(a.categorySecondId),
                "categoryFirstId", String.valueOf(a.categoryFirstId), "categorySecondId", String.valueOf(a.categorySecondId),
                "enterpriseId", enterpriseOf(a), "enterpriseName", s.settings.enterpriseName, "remark", "");
    }

    private Map<String, Object> userBean(User u) {
        long unread = s.news.stream().filter(n -> !n.read && n.userId != null && n.userId == u.id).count();
        return m("id", (long) u.id, "uid", u.uid, "name", u.name, "sex", u.sex, "nick", u.nick, "email", u.email,
                "avatar", u.avatar == null || u.avatar.startsWith("http") ? u.avatar : img(u.avatar),
                "balance", u.balance, "message", (int) unread, "state", 1, "certificationFlag", u.certificationFlag);
    }

    private String categoryName(int id) {
        for (Category c : s.categories) {
            if (c.id == id) return c.name;
            if (c.children != null) for (Category k : c.children) if (k.id == id) return k.name;
        }
        return "";
    }

    // ---- helpers

    String img(String name) {
        return host + "img/" + name + ".png";
    }

    String fileUrl(String name) {
        return host + "files/" + name;
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static Reply ok(Object data) {
        return new Reply("请求成功", data);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** One page of a list: `page` from 1, `size` rows (all rows when no page is asked). */
    private static List<Object> page(List<Object> rows, Map<String, String> f) {
        if (!f.containsKey("page")) return rows;
        int page = Math.max(1, num(f, "page"));
        int size = f.containsKey("size") ? Math.max(1, num(f, "size")) : 10;
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static String need(Map<String, String> f, String key) {
        String v = f.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail("缺少参数" + key);
        return v;
    }

    private static int num(Map<String, String> f, String key) {
        try {
            return (int) Double.parseDouble(need(f, key));
        } catch (NumberFormatException e) {
            throw new Fail("参数" + key + "格式错误");
        }
    }

    private static BigDecimal money(String v) {
        try {
            return new BigDecimal(v.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new Fail("金额格式错误");
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private User find(int id) {
        return s.users.stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    private User user(Map<String, String> f, String key) {
        User u = find(num(f, key));
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    private Auction auction(int id) {
        return s.auctions.stream().filter(a -> a.id == id).findFirst().orElseThrow(() -> new Fail("拍品不存在"));
    }
}
