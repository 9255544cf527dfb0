/*
 * Serves the app's HTTP API on loopback from in-memory BackendState. Each exchange is matched by
 * method and path to one route function, and the one dispatcher thread runs them one at a time.
 * The route gets a Request that merges query, form and JSON-body parameters with the token and
 * Host headers. Every call first needs appCode chzx; the route's return value becomes the data of
 * a success reply, and an ApiError becomes an error reply. url rebuilds absolute links from the
 * Host header, and page cuts a full item list into the paged reply that the list endpoints share.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.imageio.ImageIO;

import stub.backend.BackendState.AdConfig;
import stub.backend.BackendState.ApiError;
import stub.backend.BackendState.Category;
import stub.backend.BackendState.Child;
import stub.backend.BackendState.Commission;
import stub.backend.BackendState.Goods;
import stub.backend.BackendState.User;
import stub.backend.BackendState.Withdrawal;

/**
 * Stand-in for the app's backend (the server behind app.api.ApiService, which can't be had here).
 * It answers exactly the ApiService endpoints the app calls, on loopback, from in-memory state
 * seeded from seed.json (or the file named by the system property chzx.backend.seed). Parameters
 * are read where Retrofit puts them: the query (with the appCode=chzx that AppCodeInterceptor
 * adds), form fields, JSON bodies and the token header. Replies are {"success":1,"data":...} or
 * {"success":0,"error":{"code":...,"message":...}}; a missing or unknown token where one is
 * needed is code "10003". Besides the API it serves the seed's pictures, /img/RRGGBB.png, as
 * plain squares of that colour.
 */
public final class BackendServer {

    private static final String APP_CODE = "chzx";
    private static final int DEFAULT_PAGE_SIZE = 20;

    /** One API request: every parameter by name (query, form or JSON body) and the token. */
    private static final class Request {
        final Map<String, String> params = new HashMap<>();
        String token;
        String host;

        String param(String name) {
            return params.get(name);
        }

        int intParam(String name, int fallback) {
            String value = params.get(name);
            if (BackendState.isEmpty(value)) {
                return fallback;
            }
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(BackendState.BAD_PARAM, name + "错误");
            }
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final BackendState state;
    private final Map<String, Function<Request, Object>> routes = new HashMap<>();
    private final HttpServer server;
    private volatile boolean logRequests;

    private BackendServer(int port, BackendState.Seed seed) throws IOException {
        state = new BackendState(seed);
        addRoutes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // No executor: the one dispatcher thread handles requests one at a time, so the state
        // needs no locking.
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            String seedFile = System.getProperty("chzx.backend.seed");
            try (InputStream in = seedFile != null ? Files.newInputStream(Paths.get(seedFile))
                    : BackendServer.class.getResourceAsStream("/stub/backend/seed.json");
                 Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new BackendServer(port, new Gson().fromJson(reader, BackendState.Seed.class));
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs on 127.0.0.1 at the given port (default 13000) until killed. */
    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 13000);
        backend.logRequests = true;
        System.out.println("backend stand-in listening on " + backend.baseUrl());
    }

    // ---- endpoints ----

    private void addRoutes() {
        routes.put("GET /api/wxAccount/WxAuth/WxAuth", r -> {
            User user = state.wxLogin(r.param("code"), r.param("popCode"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("token", user.token);
            info.put("inviteCode", user.inviteCode);
            return map("userLoginInfo", info);
        });
        routes.put("GET /api/user/queryByUserInfo", r -> {
            User user = state.user(r.token);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("commission", user.balance);
            data.put("headimgurl", url(r, user.headPath));
            data.put("integral", (double) user.gold);
            data.put("inviteCode", user.inviteCode);
            data.put("inviterNickName", user.inviter == null ? null : user.inviter.nickName);
            data.put("mobile", user.phoneNo);
            data.put("nickName", user.nickName);
            return data;
        });
        routes.put("GET /api/user/getCommunitySummery", r -> {
            User user = state.user(r.token);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("directCommunityNum", state.friends(user, 1).size());
            data.put("friendCommunityV1Num", state.friends(user, 2).size());
            data.put("communityCommission", state.communityCommission(user));
            return data;
        });
        // nickName: the app sends the signed-in user's own; any other non-empty value keeps only
        // the friends whose nickname contains it.
        routes.put("GET /api/user/getCommunityList", r -> {
            User user = state.user(r.token);
            int level = r.intParam("userLevelId", 0);
            if (level != 1 && level != 2) {
                throw new ApiError(BackendState.BAD_PARAM, "userLevelId错误");
            }
            String filter = r.param("nickName");
            List<Object> items = new ArrayList<>();
            for (User friend : state.friends(user, level)) {
                if (!BackendState.isEmpty(filter) && !filter.equals(user.nickName)
                        && !friend.nickName.contains(filter)) {
                    continue;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("headimgurl", url(r, friend.headPath));
                item.put("nickName", friend.nickName);
                item.put("upInvitationNum", state.invitees(friend).size());
                item.put("rewardAmount", state.broughtBy(user, friend).movePointRight(2).intValue());
                item.put("inviteOfficerNickName", friend.inviter.nickName);
                items.add(item);
            }
            return page(r, items);
        });
        routes.put("GET /api/advertisementConfig/getAdvertisementConfig", r -> {
            AdConfig config = state.adConfig(r.intParam("adverType", 0));
            if (config == null) {
                return null;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("adverId", config.adverId);
            data.put("advertisementKey", config.advertisementKey);
            data.put("loginStatus", state.userOrNull(r.token) != null ? 1 : 0);
            return data;
        });
        routes.put("POST /api/advertisementConfig/clickTime", r -> {
            state.user(r.token);
            state.countShow(r.intParam("advertisementKey", 0));
            return null;
        });
        routes.put("POST /api/advertisement/getAdvertisementAward", r -> {
            User user = state.user(r.token);
            int gold = state.grantVideoReward(user, r.param("ecpm"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rewardAmount", gold);
            data.put("rewardName", state.seed.rewardName);
            return data;
        });
        routes.put("POST /api/advertisementErrorLog/saveAdvertisementErrorLog", r -> {
            Map<String, String> fields = new LinkedHashMap<>(r.params);
            fields.remove("appCode");
            state.logAdError(state.userOrNull(r.token), fields);
            return null;
        });
        routes.put("GET /api/user/judgeWatchVideo", r -> state.mayWatchVideo(state.user(r.token)));
        routes.put("GET /api/umsUserCommissionLog/getIncomeSummary", r -> {
            User user = state.user(r.token);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("estimatedTodayCommission", state.commissionBetween(user, state.startOfToday(), Long.MAX_VALUE));
            data.put("estimatedTheMonthCommission", state.commissionBetween(user, state.startOfMonth(0), Long.MAX_VALUE));
            data.put("estimatedUpMonthCommission", state.commissionBetween(user, state.startOfMonth(1), state.startOfMonth(0)));
            data.put("estimatedAllCommission", state.commissionBetween(user, Long.MIN_VALUE, Long.MAX_VALUE));
            return data;
        });
        routes.put("GET /api/umsUserCommissionLog/incomeDetails", r -> {
            User user = state.user(r.token);
            List<Object> items = new ArrayList<>();
            for (Commission c : state.commissionsNewestFirst(user)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("commission", c.amount);
                item.put("commissionTypeStr", c.type);
                item.put("settlementStatusStr", "已结算");
                item.put("createTimeStr", state.timeText(c.time));
                item.put("headimgurl", url(r, c.source.headPath));
                item.put("nickName", c.source.nickName);
                items.add(item);
            }
            return page(r, items);
        });
        routes.put("GET /api/user/withdrawMoney", r -> {
            User user = state.user(r.token);
            return state.withdrawnIn(user, state.period(r.param("timeType")));
        });
        routes.put("POST /api/user/withdrawHistory", r -> {
            User user = state.user(r.token);
            List<Object> items = new ArrayList<>();
            for (Withdrawal w : state.withdrawalsNewestFirst(user, state.period(r.param("timeType")))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("withdrawNo", w.withdrawNo);
                item.put("withdrawTime", w.time);
                item.put("money", w.money);
                // 1 accepted: the stand-in pays nothing out, so a withdrawal stays accepted.
                item.put("status", 1);
                items.add(item);
            }
            return page(r, items);
        });
        routes.put("GET /api/user/getWithdrawAccount", r -> state.user(r.token).lastAccount);
        routes.put("POST /api/hqy/checkSign", r -> !state.signedUp(state.user(r.token)));
        routes.put("POST /api/hqy/userSign", r -> {
            state.signUp(state.user(r.token), r.param("realName"), r.param("cardId"), r.param("phoneNo"));
            return null;
        });
        routes.put("POST /api/hqy/withDraw", r -> {
            state.withdraw(state.user(r.token), r.param("account"), r.param("money"));
            return "提现申请已提交";
        });
        routes.put("GET /api/banner/getBannerList", r -> {
            List<Object> banners = new ArrayList<>();
            for (BackendState.Banner b : state.seed.banners) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", b.type);
                item.put("goodsId", b.goodsId);
                item.put("path", url(r, b.path));
                banners.add(item);
            }
            return banners;
        });
        routes.put("GET /api/pms/category/selectPmsGoodsCategory", r -> {
            List<Object> items = new ArrayList<>();
            for (Category category : state.seed.categories) {
                List<Object> children = new ArrayList<>();
                for (Child child : category.children) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", child.id);
                    item.put("name", child.name);
                    item.put("iconUrl", url(r, child.iconUrl));
                    children.add(item);
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", category.name);
                item.put("children", children);
                items.add(item);
            }
            return page(r, items);
        });
        routes.put("GET /api/pms/category/getGoodsCategory", r -> {
            List<Object> items = new ArrayList<>();
            for (Goods g : state.goodsOf(r.intParam("secondCategoryId", 0))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", g.id);
                item.put("name", g.name);
                item.put("albumPics", pictures(r, g));
                items.add(item);
            }
            return page(r, items);
        });
        routes.put("GET /api/goods/findById", r -> {
            Goods g = state.goods(r.intParam("id", 0));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("name", g.name);
            data.put("albumPics", pictures(r, g));
            data.put("description", g.description);
            return data;
        });
        routes.put("GET /sys/appVersion/getBlackAppList", r ->
                map("blackAppList", String.join(",", state.seed.blackApps)));
        routes.put("GET /sys/appVersion/getAppUpToDateVersion", r -> {
            BackendState.AppVersion v = state.seed.appVersion;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("versionName", v.versionName);
            data.put("versionCode", v.versionCode);
            data.put("message", v.message);
            data.put("downloadUrl", url(r, v.downloadUrl));
            data.put("forceUpdate", v.forceUpdate);
            return data;
        });
        routes.put("GET /sys/appVersion/judgeWatchIcon", r -> map("watchIconStatus", state.seed.watchIconStatus));
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (logRequests) {
                System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            }
            if ("GET".equals(exchange.getRequestMethod()) && path.matches("/img/[0-9a-fA-F]{6}\\.png")) {
                send(exchange, 200, "image/png", picture(path.substring(5, 11)));
                return;
            }
            Function<Request, Object> route = routes.get(exchange.getRequestMethod() + " " + path);
            if (route == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = read(exchange);
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                if (!APP_CODE.equals(request.param("appCode"))) {
                    throw new ApiError(BackendState.BAD_PARAM, "未知的appCode");
                }
                Object data = route.apply(request);
                reply.put("success", 1);
                reply.put("data", data);
            } catch (ApiError e) {
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("code", e.code);
                error.put("message", e.getMessage());
                reply.put("success", 0);
                reply.put("error", error);
            }
            send(exchange, 200, "application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** Query and body parameters in one map; a JSON body's values are read as text. */
    private Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.token = exchange.getRequestHeaders().getFirst("token");
        request.host = exchange.getRequestHeaders().getFirst("Host");
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, request.params);
        } else if (contentType.startsWith("application/json") && !body.trim().isEmpty()) {
            JsonElement json;
            try {
                json = gson.fromJson(body, JsonElement.class);
            } catch (RuntimeException e) {
                json = null;
            }
            if (json != null && json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> field : json.getAsJsonObject().entrySet()) {
                    if (field.getValue().isJsonPrimitive()) {
                        request.params.put(field.getKey(), field.getValue().getAsString());
                    }
                }
            }
        }
        return request;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] picture(String rgb) throws IOException {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        int color = new Color(Integer.parseInt(rgb, 16)).getRGB();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, color);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- reply helpers ----

    /** A path of this server made absolute with the address the request came to. */
    private String url(Request r, String path) {
        if (path == null || !path.startsWith("/")) {
            return path;
        }
        return "http://" + (r.host != null ? r.host : "127.0.0.1:" + port()) + path;
    }

    private String pictures(Request r, Goods g) {
        List<String> urls = new ArrayList<>();
        for (String path : g.albumPics) {
            urls.add(url(r, path));
        }
        return String.join(",", urls);
    }

    /** One page of items by pageIndex (from 1) and pageSize (default 20, at most 100). */
    private static Map<String, Object> page(Request r, List<Object> all) {
        int pageIndex = Math.max(1, r.intParam("pageIndex", 1));
        int pageSize = Math.min(100, Math.max(1, r.intParam("pageSize", DEFAULT_PAGE_SIZE)));
        int from = (int) Math.min(all.size(), (long) (pageIndex - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("itemCount", all.size());
        page.put("pageCount", (all.size() + pageSize - 1) / pageSize);
        page.put("pageIndex", pageIndex);
        page.put("pageSize", pageSize);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("items", new ArrayList<>(all.subList(from, to)));
        data.put("page", page);
        return data;
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }
}
