package stub.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend, part 2: the in-memory state and its rules (users, invites,
 * commission log, withdrawals), seeded from seed.json. BackendServer turns HTTP requests into
 * calls here; a rule that refuses throws {@link ApiError}. Amounts are yuan with two decimals;
 * gold (金币) is counted in fen, 100 gold = 1 yuan.
 */
final class BackendState {

    /** A refusal, answered as success 0 with error {code, message}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final String BAD_PARAM = "10001";
    static final String NOT_FOUND = "10002";
    static final String BAD_TOKEN = "10003";
    static final String REFUSED = "10004";
    static final String VIDEO_LIMIT = "10005";

    static final String VIDEO_REWARD = "看视频奖励";
    static final String LEVEL1_SHARE = "一级好友贡献";
    static final String LEVEL2_SHARE = "二级好友贡献";
    /** Shares of a video reward that go to the viewer's inviter and to that inviter's inviter. */
    static final BigDecimal LEVEL1_RATE = new BigDecimal("0.20");
    static final BigDecimal LEVEL2_RATE = new BigDecimal("0.10");

    static final String[] HEAD_COLORS = {"f0a868", "6ab0de", "8bc34a", "ba68c8", "ef6f6c", "4db6ac"};
    static final DateTimeFormatter TIME_TEXT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The data file's shape. Picture paths starting with "/" are served by BackendServer. */
    static final class Seed {
        AppVersion appVersion;
        int watchIconStatus;
        List<String> blackApps;
        int dailyVideoLimit;
        String rewardName;
        List<AdConfig> adConfigs;
        List<Category> categories;
        List<Goods> goods;
        List<Banner> banners;
    }

    static final class AppVersion {
        String versionName;
        int versionCode;
        String message;
        String downloadUrl;
        boolean forceUpdate;
    }

    static final class AdConfig {
        int adverType;
        int adverId;
        int advertisementKey;
    }

    static final class Category {
        String name;
        List<Child> children;
    }

    static final class Child {
        int id;
        String name;
        String iconUrl;
    }

    static final class Goods {
        int id;
        int categoryId;
        String name;
        List<String> albumPics;
        String description;
    }

    static final class Banner {
        int type;
        int goodsId;
        String path;
    }

    static final class User {
        int id;
        String token;
        String inviteCode;
        String nickName;
        String headPath;
        User inviter;
        BigDecimal balance = BigDecimal.ZERO.setScale(2);
        long gold;
        String realName;
        String cardId;
        String phoneNo;
        String lastAccount;
    }

    static final class Commission {
        User user;
        /** Whose video earned it: the user for a video reward, the friend for a share. */
        User source;
        BigDecimal amount;
        String type;
        long time;
    }

    static final class Withdrawal {
        User user;
        String withdrawNo;
        String account;
        BigDecimal money;
        long time;
    }

    final Seed seed;
    final ZoneId zone = ZoneId.systemDefault();
    final List<User> users = new ArrayList<>();
    final Map<String, User> usersByWxCode = new HashMap<>();
    final Map<String, User> usersByToken = new HashMap<>();
    /** Oldest first; lists are answered newest first. */
    final List<Commission> commissions = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final Map<Integer, Integer> showsByAdKey = new HashMap<>();
    final List<Map<String, String>> adErrorLog = new ArrayList<>();

    BackendState(Seed seed) {
        this.seed = seed;
    }

    // ---- users and invites ----

    /** The same WeChat auth code gives the same user; popCode names a new user's inviter. */
    User wxLogin(String code, String popCode) {
        if (isEmpty(code)) {
            throw new ApiError(BAD_PARAM, "缺少微信授权码");
        }
        User user = usersByWxCode.get(code);
        if (user == null) {
            user = new User();
            user.id = users.size() + 1;
            user.token = UUID.randomUUID().toString().replace("-", "");
            user.inviteCode = "C" + (10000 + user.id);
            user.nickName = "微信用户" + user.id;
            user.headPath = "/img/" + HEAD_COLORS[user.id % HEAD_COLORS.length] + ".png";
            for (User other : users) {
                if (other.inviteCode.equalsIgnoreCase(nullToEmpty(popCode).trim())) {
                    user.inviter = other;
                }
            }
            users.add(user);
            usersByWxCode.put(code, user);
            usersByToken.put(user.token, user);
        }
        return user;
    }

    /** The user of a token; a missing or unknown token is refused with code 10003. */
    User user(String token) {
        User user = token == null ? null : usersByToken.get(token);
        if (user == null) {
            throw new ApiError(BAD_TOKEN, "登录已失效，请重新登录");
        }
        return user;
    }

    User userOrNull(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    List<User> invitees(User inviter) {
        List<User> result = new ArrayList<>();
        for (User u : users) {
            if (u.inviter == inviter) {
                result.add(u);
            }
        }
        return result;
    }

    /** Level 1: the users the user invited; level 2: the users those invited. */
    List<User> friends(User user, int level) {
        List<User> result = invitees(user);
        if (level == 2) {
            List<User> second = new ArrayList<>();
            for (User friend : result) {
                second.addAll(invitees(friend));
            }
            result = second;
        }
        return result;
    }

    /** Commission the friend's videos brought the user, in yuan. */
    BigDecimal broughtBy(User user, User friend) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (Commission c : commissions) {
            if (c.user == user && c.source == friend && c.source != user) {
                sum = sum.add(c.amount);
            }
        }
        return sum;
    }

    BigDecimal communityCommission(User user) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (Commission c : commissions) {
            if (c.user == user && c.source != user) {
                sum = sum.add(c.amount);
            }
        }
        return sum;
    }

    // ---- ads and rewards ----

    AdConfig adConfig(int adverType) {
        for (AdConfig config : seed.adConfigs) {
            if (config.adverType == adverType) {
                return config;
            }
        }
        return null;
    }

    void countShow(int advertisementKey) {
        showsByAdKey.merge(advertisementKey, 1, Integer::sum);
    }

    int videosToday(User user) {
        long start = startOfToday();
        int count = 0;
        for (Commission c : commissions) {
            if (c.user == user && VIDEO_REWARD.equals(c.type) && c.time >= start) {
                count++;
            }
        }
        return count;
    }

    boolean mayWatchVideo(User user) {
        return videosToday(user) < seed.dailyVideoLimit;
    }

    /**
     * Grants the reward for one rewarded video. ecpm is what the ad network reports, in fen per
     * thousand shows; the viewer gets ecpm / 100 gold (at least 1), and the viewer's inviter and
     * that inviter's inviter get 20% and 10% of it, in fen rounded down.
     *
     * @return the gold granted to the viewer
     */
    int grantVideoReward(User user, String ecpmText) {
        double ecpm;
        try {
            ecpm = Double.parseDouble(nullToEmpty(ecpmText).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_PARAM, "ecpm错误");
        }
        if (!(ecpm >= 0) || Double.isInfinite(ecpm)) {
            throw new ApiError(BAD_PARAM, "ecpm错误");
        }
        if (!mayWatchVideo(user)) {
            throw new ApiError(VIDEO_LIMIT, "今日观看视频次数已达上限");
        }
        int gold = (int) Math.max(1, Math.min(100000, Math.round(ecpm / 100)));
        BigDecimal amount = BigDecimal.valueOf(gold).movePointLeft(2);
        long now = System.currentTimeMillis();
        addCommission(user, user, amount, VIDEO_REWARD, now);
        user.gold += gold;
        if (user.inviter != null) {
            addCommission(user.inviter, user, share(amount, LEVEL1_RATE), LEVEL1_SHARE, now);
            if (user.inviter.inviter != null) {
                addCommission(user.inviter.inviter, user, share(amount, LEVEL2_RATE), LEVEL2_SHARE, now);
            }
        }
        return gold;
    }

    private static BigDecimal share(BigDecimal amount, BigDecimal rate) {
        return amount.multiply(rate).setScale(2, RoundingMode.DOWN);
    }

    private void addCommission(User user, User source, BigDecimal amount, String type, long time) {
        if (amount.signum() <= 0) {
            return;
        }
        Commission c = new Commission();
        c.user = user;
        c.source = source;
        c.amount = amount;
        c.type = type;
        c.time = time;
        commissions.add(c);
        user.balance = user.balance.add(amount);
    }

    List<Commission> commissionsNewestFirst(User user) {
        List<Commission> result = new ArrayList<>();
        for (int i = commissions.size() - 1; i >= 0; i--) {
            if (commissions.get(i).user == user) {
                result.add(commissions.get(i));
            }
        }
        return result;
    }

    /** The user's commission from from (inclusive) to to (exclusive), epoch milliseconds. */
    BigDecimal commissionBetween(User user, long from, long to) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (Commission c : commissions) {
            if (c.user == user && c.time >= from && c.time < to) {
                sum = sum.add(c.amount);
            }
        }
        return sum;
    }

    // ---- periods ----

    long startOfToday() {
        return LocalDate.now(zone).atStartOfDay(zone).toInstant().toEpochMilli();
    }

    long startOfMonth(int monthsBack) {
        return LocalDate.now(zone).withDayOfMonth(1).minusMonths(monthsBack).atStartOfDay(zone)
                .toInstant().toEpochMilli();
    }

    /**
     * The withdraw screen's time types, one per tab (its tabs send 3, -1, 1, 2 in that order):
     * 1 today, 2 this month, 3 last month, -1 all time; the same periods as the income summary.
     *
     * @return {from, to} in epoch milliseconds
     */
    long[] period(String timeType) {
        switch (nullToEmpty(timeType).trim()) {
            case "1":
                return new long[]{startOfToday(), Long.MAX_VALUE};
            case "2":
                return new long[]{startOfMonth(0), Long.MAX_VALUE};
            case "3":
                return new long[]{startOfMonth(1), startOfMonth(0)};
            case "-1":
                return new long[]{Long.MIN_VALUE, Long.MAX_VALUE};
            default:
                throw new ApiError(BAD_PARAM, "timeType错误");
        }
    }

    String timeText(long millis) {
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), zone).format(TIME_TEXT);
    }

    // ---- sign-up and withdrawals ----

    boolean signedUp(User user) {
        return user.realName != null;
    }

    void signUp(User user, String realName, String cardId, String phoneNo) {
        if (isEmpty(realName) || isEmpty(cardId) || isEmpty(phoneNo)) {
            throw new ApiError(BAD_PARAM, "认证信息不完整");
        }
        user.realName = realName;
        user.cardId = cardId;
        user.phoneNo = phoneNo;
    }

    /** Needs sign-up and a positive amount of at most two decimals, not above the balance. */
    Withdrawal withdraw(User user, String account, String moneyText) {
        if (!signedUp(user)) {
            throw new ApiError(REFUSED, "请先完成实名认证");
        }
        if (isEmpty(account)) {
            throw new ApiError(BAD_PARAM, "请输入收款支付宝账号");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(nullToEmpty(moneyText).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_PARAM, "提现金额错误");
        }
        if (money.signum() <= 0 || money.stripTrailingZeros().scale() > 2) {
            throw new ApiError(BAD_PARAM, "提现金额错误");
        }
        if (money.compareTo(user.balance) > 0) {
            throw new ApiError(REFUSED, "可提现余额不足");
        }
        Withdrawal w = new Withdrawal();
        w.user = user;
        w.account = account.trim();
        w.money = money.setScale(2);
        w.time = System.currentTimeMillis();
        w.withdrawNo = "TX" + ZonedDateTime.ofInstant(Instant.ofEpochMilli(w.time), zone)
                .format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", withdrawals.size() + 1);
        withdrawals.add(w);
        user.balance = user.balance.subtract(w.money);
        user.lastAccount = w.account;
        return w;
    }

    List<Withdrawal> withdrawalsNewestFirst(User user, long[] period) {
        List<Withdrawal> result = new ArrayList<>();
        for (int i = withdrawals.size() - 1; i >= 0; i--) {
            Withdrawal w = withdrawals.get(i);
            if (w.user == user && w.time >= period[0] && w.time < period[1]) {
                result.add(w);
            }
        }
        return result;
    }

    BigDecimal withdrawnIn(User user, long[] period) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (Withdrawal w : withdrawalsNewestFirst(user, period)) {
            sum = sum.add(w.money);
        }
        return sum;
    }

    void logAdError(User user, Map<String, String> fields) {
        Map<String, String> entry = new LinkedHashMap<>(fields);
        entry.put("userId", user == null ? "" : String.valueOf(user.id));
        entry.put("time", timeText(System.currentTimeMillis()));
        adErrorLog.add(entry);
    }

    // ---- goods ----

    Goods goods(int id) {
        for (Goods g : seed.goods) {
            if (g.id == id) {
                return g;
            }
        }
        throw new ApiError(NOT_FOUND, "商品不存在");
    }

    List<Goods> goodsOf(int categoryId) {
        List<Goods> result = new ArrayList<>();
        for (Goods g : seed.goods) {
            if (g.categoryId == categoryId) {
                result.add(g);
            }
        }
        return result;
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
