// Part of the app's server stand-in: the game-detail APIs (static and dynamic data, comments, pictures, favourites, follows, bookings, vouchers, tag lists ...).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static stubserver.StubServer.intParam;

/**
 * The detail APIs, answered from data.json's "details", "comments", "pictures", "libao", "topics",
 * "vouchers", "news" and "tag_games", with favourites, follows and bookings kept in memory.
 */
class DetailRoutes {
    private final StubServer server;
    private final Map<Integer, StubServer.Game> games;
    private final JsonObject details;
    private final List<JsonObject> comments = new CopyOnWriteArrayList<>();
    private final JsonObject data;
    /** uid -> ids of the games the user has favourited */
    final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();
    /** uid -> forum ids the user follows */
    final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    /** "ask for a newer version" requests: game_id, did, version */
    final List<Map<String, String>> updateRequests = new CopyOnWriteArrayList<>();

    DetailRoutes(StubServer server, Map<Integer, StubServer.Game> games, JsonObject data) {
        this.server = server;
        this.games = games;
        this.data = data;
        details = data.has("details") ? data.getAsJsonObject("details") : new JsonObject();
        for (JsonElement c : list("comments")) {
            comments.add(c.getAsJsonObject());
        }
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("/game/gdi", this::staticData);
        routes.put("/game/dgi", this::dynamicData);
        routes.put("/comment/pl", req -> paged(req, byGame("pictures", req.param("game_id"))));
        routes.put("/comment/gl", req -> paged(req, gameComments(req.param("game_id"))));
        routes.put("/libao/gl", req -> paged(req, byGame("libao", req.param("game_id"))));
        routes.put("/news/l", req -> paged(req, absolute(byGame("news", req.param("game_id")))));
        routes.put("/topic/gl", this::topics);
        routes.put("/topic/ict", this::topicCreated);
        routes.put("/game/ghv", this::historyVersions);
        routes.put("/rss/as", this::addFavourite);
        routes.put("/ds", this::removeFavourite);
        routes.put("/forum/df", this::follow);
        routes.put("/voucher/bgvl", req -> paged(req, byGame("vouchers", req.param("game_id"))));
        routes.put("/game/gsl", this::sameGames);
        routes.put("/game/gupr", this::updateRequest);
        routes.put("/game/gcc", this::tagGames);
        routes.put("/game/gb", this::book);
        routes.put("/img/", this::image);
        routes.put("/game/t", this::classTags);
    }

    /** The tag names of the games of a class, at most word_number of them. */
    private void classTags(StubServer.Request req) throws IOException {
        Set<String> names = new LinkedHashSet<>();
        for (Map.Entry<String, JsonElement> e : details.entrySet()) {
            JsonObject detail = e.getValue().getAsJsonObject();
            if (detail.get("class_id").getAsString().equals(req.param("class_id")) && detail.has("new_game_tag")) {
                for (JsonElement group : detail.getAsJsonArray("new_game_tag")) {
                    for (JsonElement tag : group.getAsJsonObject().getAsJsonArray("attr")) {
                        names.add(tag.getAsJsonObject().get("name").getAsString());
                    }
                }
            }
        }
        List<String> result = new ArrayList<>(names);
        req.sendJson(200, "", result.subList(0, Math.min(result.size(), intParam(req, "word_number", 4))));
    }

    /** Any image path: a small PNG whose colour comes from the path. */
    private void image(StubServer.Request req) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = req.path.hashCode() & 0xffffff;
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        byte[] bytes = out.toByteArray();
        req.send(200, "image/png", bytes, 0, bytes.length, null);
    }

    private JsonArray list(String key) {
        return data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
    }

    private List<JsonObject> byGame(String key, String gameId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : list(key)) {
            if (e.getAsJsonObject().get("game_id").getAsString().equals(gameId)) {
                result.add(e.getAsJsonObject());
            }
        }
        return result;
    }

    /** The rows with their "url" made absolute on this server. */
    private List<JsonObject> absolute(List<JsonObject> rows) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject copy = row.deepCopy();
            copy.addProperty("url", server.baseUrl() + row.get("url").getAsString().substring(1));
            result.add(copy);
        }
        return result;
    }

    private List<JsonObject> gameComments(String gameId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject c : comments) {
            if (c.get("gameId").getAsString().equals(gameId)) {
                result.add(c);
            }
        }
        return result;
    }

    /** A page of the list by page (from 1) and list_rows; an empty page is "no data". */
    private void paged(StubServer.Request req, List<?> all) throws IOException {
        List<?> slice = StubServer.page(all, Math.max(1, intParam(req, "page", 1)), Math.max(1, intParam(req, "list_rows", 20)));
        req.sendJson(200, slice.isEmpty() ? "没有更多了" : "", slice);
    }

    private static Set<String> setOf(Map<String, Set<String>> map, String uid) {
        return map.computeIfAbsent(uid == null ? "" : uid, k -> Collections.newSetFromMap(new ConcurrentHashMap<>()));
    }

    /** The static detail: the game of data.json joined with its "details" entry and its download links. */
    private void staticData(StubServer.Request req) throws IOException {
        StubServer.Game g = server.game(req.param("game_id"));
        if (g == null) {
            req.sendJson(200, "游戏不存在", null);
            return;
        }
        JsonObject detail = details.has(String.valueOf(g.id)) ? details.getAsJsonObject(String.valueOf(g.id)).deepCopy() : new JsonObject();
        detail.remove("moderators");
        detail.remove("game_rank");
        detail.addProperty("id", String.valueOf(g.id));
        detail.addProperty("simple_name", g.name);
        detail.addProperty("title", g.name);
        detail.addProperty("apk_pkg", g.apkPkg);
        String md5 = StubServer.md5(server.packageBytes(g.id, g.versionCode));
        detail.addProperty("file_md5", md5);
        detail.addProperty("versionCode", g.versionCode);
        detail.addProperty("version", g.versionName);
        detail.addProperty("size", String.format("%.1fM", g.size / 1024f / 1024f));
        detail.addProperty("newicon", server.baseUrl() + "img/" + g.id + "/icon.png");
        detail.addProperty("localdownloadUrl", server.baseUrl() + "download/" + g.id + ".apk");
        detail.addProperty("backupUrl", server.baseUrl() + "download/norange/" + g.id + ".apk");
        detail.addProperty("is_more", 0);
        detail.add("download_tool", new JsonObject());
        if (detail.has("videourl")) {
            detail.addProperty("videourl", server.baseUrl() + detail.get("videourl").getAsString().substring(1));
        }
        if (detail.has("accelerate_download_gather")) {
            JsonArray urls = new JsonArray();
            for (JsonElement s : detail.getAsJsonArray("accelerate_download_gather")) {
                urls.add(server.baseUrl() + s.getAsString());
            }
            detail.add("accelerate_download_gather", urls);
            // the accelerate links serve the game's own package
            detail.addProperty("accelerate_md5", md5);
        }
        req.sendJson(200, "", detail);
    }

    /** The per-user detail state: comment count, booking, favourite, follow, rank, vouchers, moderator rights. */
    private void dynamicData(StubServer.Request req) throws IOException {
        String id = req.param("game_id");
        StubServer.Game g = server.game(id);
        if (g == null) {
            req.sendJson(200, "游戏不存在", null);
            return;
        }
        String uid = req.param("uid");
        JsonObject detail = details.has(id) ? details.getAsJsonObject(id) : new JsonObject();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("comment_count", gameComments(id).size());
        boolean booked = uid != null && server.bookings.getOrDefault(uid, Collections.emptySet()).contains(g.id);
        boolean bookingGame = detail.has("booking_game") && detail.get("booking_game").getAsInt() == 1;
        result.put("is_booking", bookingGame ? (booked ? 1 : 0) : 2);
        result.put("is_shoucang", uid != null && setOf(favourites, uid).contains(id) ? 1 : 0);
        String nfid = detail.has("nfid") ? detail.get("nfid").getAsString() : "";
        result.put("is_follow", uid != null && setOf(follows, uid).contains(nfid) ? 1 : 0);
        int money = 0;
        for (JsonObject v : byGame("vouchers", id)) {
            money += v.get("money").getAsInt();
        }
        result.put("voucher_count", money);
        if (detail.has("game_rank")) {
            result.put("game_rank", detail.get("game_rank"));
        }
        Map<String, Object> moderator = new LinkedHashMap<>();
        boolean isModerator = false;
        if (uid != null && detail.has("moderators")) {
            for (JsonElement m : detail.getAsJsonArray("moderators")) {
                isModerator |= m.getAsString().equals(uid);
            }
        }
        moderator.put("allowmodcomment", isModerator ? 1 : 0);
        result.put("moderator", moderator);
        req.sendJson(200, "", result);
    }

    private void topics(StubServer.Request req) throws IOException {
        String uid = req.param("uid");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject t : byGame("topics", req.param("game_id"))) {
            if (uid == null || uid.equals(t.get("uid").getAsString())) {
                result.add(t);
            }
        }
        paged(req, result);
    }

    private void topicCreated(StubServer.Request req) throws IOException {
        String uid = req.param("uid");
        int created = 0;
        for (JsonObject t : byGame("topics", req.param("game_id"))) {
            created |= t.get("uid").getAsString().equals(uid) ? 1 : 0;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("is_create", created);
        req.sendJson(200, "", result);
    }

    /** The versions a game's packages are served in: its old version (if any) and the current one. */
    private void historyVersions(StubServer.Request req) throws IOException {
        StubServer.Game g = server.game(req.param("game_id"));
        if (g == null) {
            req.sendJson(200, "游戏不存在", null);
            return;
        }
        List<Map<String, Object>> versions = new ArrayList<>();
        versions.add(version(g, g.versionCode, g.versionName, "download/"));
        if (g.oldVersionCode > 0) {
            versions.add(version(g, g.oldVersionCode, "旧版(" + g.oldVersionCode + ")", "download/old/"));
        }
        req.sendJson(200, "", versions);
    }

    private Map<String, Object> version(StubServer.Game g, int code, String name, String path) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("app_id", g.id);
        v.put("package_name", g.apkPkg);
        v.put("version_code", code);
        v.put("version_name", name);
        v.put("url", server.baseUrl() + path + g.id + ".apk");
        v.put("size", String.format("%.1fM", g.size / 1024f / 1024f));
        return v;
    }

    /** Favourite a game (type 1): a second favourite answers 40002. */
    private void addFavourite(StubServer.Request req) throws IOException {
        if (!req.signedIn()) {
            return;
        }
        String id = req.param("key_id");
        if (server.game(id) == null) {
            req.sendJson(404, "游戏不存在", null);
        } else if (!setOf(favourites, req.param("uid")).add(id)) {
            req.sendJson(40002, "已经收藏过了", null);
        } else {
            req.sendJson(200, "", Collections.singletonList(true));
        }
    }

    private void removeFavourite(StubServer.Request req) throws IOException {
        if (!req.signedIn()) {
            return;
        }
        if (setOf(favourites, req.param("uid")).remove(req.param("key_id"))) {
            req.sendJson(200, "", Collections.singletonList(true));
        } else {
            req.sendJson(200, "还没有收藏", null);
        }
    }

    /** Follow the game's forum, or unfollow it when already followed. */
    private void follow(StubServer.Request req) throws IOException {
        if (!req.signedIn()) {
            return;
        }
        String nfid = req.param("nfid");
        if (nfid == null || nfid.isEmpty() || "0".equals(nfid)) {
            req.sendJson(404, "版块不存在", null);
            return;
        }
        Set<String> set = setOf(follows, req.param("uid"));
        boolean now = set.add(nfid) || !set.remove(nfid);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("msg", now ? "关注成功" : "已取消关注");
        result.put("follow", now ? 1 : 0);
        req.sendJson(200, "", result);
    }

    /** Games of the same class as the given one. */
    private void sameGames(StubServer.Request req) throws IOException {
        String id = req.param("game_id");
        JsonObject detail = details.has(id) ? details.getAsJsonObject(id) : null;
        List<Map<String, Object>> result = new ArrayList<>();
        for (StubServer.Game g : games.values()) {
            JsonObject other = details.getAsJsonObject(String.valueOf(g.id));
            if (detail != null && other != null && !String.valueOf(g.id).equals(id)
                    && other.get("class_id").getAsString().equals(detail.get("class_id").getAsString())) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(g.id));
                row.put("simple_name", g.name);
                row.put("apk_pkg", g.apkPkg);
                result.add(row);
            }
        }
        req.sendJson(200, "", result);
    }

    private void updateRequest(StubServer.Request req) throws IOException {
        if (server.game(req.param("game_id")) == null) {
            req.sendJson(404, "游戏不存在", null);
            return;
        }
        Map<String, String> request = new LinkedHashMap<>();
        for (String key : new String[]{"game_id", "did", "version"}) {
            request.put(key, req.param(key));
        }
        updateRequests.add(request);
        req.sendJson(200, "", "ok");
    }

    /** Games of "tag_games" filtered by theme, feature, gameplay (ids, 0 = any), painting (name) and gtag_id (-1 = any), paged. */
    private void tagGames(StubServer.Request req) throws IOException {
        List<JsonObject> result = new ArrayList<>();
        String painting = req.param("painting");
        int gtag = intParam(req, "gtag_id", -1);
        for (JsonElement e : list("tag_games")) {
            JsonObject g = e.getAsJsonObject();
            boolean match = true;
            for (String key : new String[]{"theme", "feature", "gameplay"}) {
                int want = intParam(req, key, 0);
                match &= want <= 0 || g.get(key).getAsInt() == want;
            }
            match &= painting == null || painting.isEmpty() || painting.equals(g.get("painting").getAsString());
            match &= gtag < 0 || g.get("gtag_id").getAsInt() == gtag;
            if (match) {
                result.add(g);
            }
        }
        paged(req, result);
    }

    /** Book a game (type 1) or cancel the booking (type 0); kept in the server's bookings. */
    private void book(StubServer.Request req) throws IOException {
        if (!req.signedIn()) {
            return;
        }
        StubServer.Game g = server.game(req.param("game_id"));
        if (g == null) {
            req.sendJson(404, "游戏不存在", null);
            return;
        }
        Set<Integer> booked = server.bookings.computeIfAbsent(req.param("uid"), k -> Collections.newSetFromMap(new ConcurrentHashMap<>()));
        boolean book = intParam(req, "type", 1) == 1;
        if (book) {
            booked.add(g.id);
        } else {
            booked.remove(g.id);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("is_booking", book ? 1 : 0);
        req.sendJson(200, "", result);
    }
}
