// Stand-in for the app's real server: a small local HTTP server computing every reply from the request and data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Local stand-in server. Start with {@link #start()}, point the app at {@link #baseUrl()}.
 *
 * <p>Routing: {@link #routes} maps a path prefix to a handler method; the longest matching
 * prefix wins. To add an API, write a method {@code void handleXxx(Request req) throws IOException}
 * and register it in {@link #registerRoutes()}, e.g. {@code routes.put("/api/game/list", this::handleGameList);}.
 * Reply with {@link Request#sendJson(int, String, Object)} for the {code, msg, data} envelope.
 *
 * <p>Diff format written by {@link #makeDiff(byte[], byte[])} and read by
 * {@code com.github.sisong.HPatch} (all integers big-endian):
 * <pre>
 *   magic      4 bytes  "SDF1"
 *   newLength  8 bytes  long, length of the new file
 *   oldLength  8 bytes  long, length of the old file the diff expects
 *   opCount    4 bytes  int
 *   ops, each:
 *     0x01 COPY: offset (8 bytes long, into the old file), length (4 bytes int)
 *     0x02 ADD:  length (4 bytes int), then length literal bytes
 * </pre>
 * The ops, applied in order, append to the new file; their lengths add up to newLength.
 */
public class StubServer {

    public static final String DEFAULT_DATA_PATH = "stubs/stubserver/data.json";
    public static final String DATA_PROPERTY = "stubserver.data";

    static final byte[] DIFF_MAGIC = {'S', 'D', 'F', '1'};
    static final int OP_COPY = 1;
    static final int OP_ADD = 2;
    private static final int DIFF_BLOCK = 32;
    private static final int XOR_KEY = 0x44;
    private static final int MIN_PACKAGE_SIZE = 1024;

    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private static final String BINARY_TYPE = "application/octet-stream";
    private static final String JSON_TYPE = "application/json; charset=utf-8";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A route handler: one method of this class per API. */
    interface Handler {
        void handle(Request req) throws IOException;
    }

    /** One game of data.json. */
    static class Game {
        int id;
        String name;
        @SerializedName("apk_pkg")
        String apkPkg;
        @SerializedName("version_code")
        int versionCode;
        @SerializedName("version_name")
        String versionName;
        long size;
        @SerializedName("old_version_code")
        int oldVersionCode;
    }

    static class Data {
        /** The whole file as read, for the routes that answer from it as JSON (SearchRoutes, DetailRoutes). */
        transient JsonObject json;
        List<Game> games;
        List<Share> shares;
        @SerializedName("app_update")
        Game appUpdate;
        List<Notice> notices;
        @SerializedName("game_tags")
        List<GameTag> gameTags;
        @SerializedName("game_hot")
        Map<String, Integer> gameHot;
        @SerializedName("moderator_tasks")
        List<ModeratorTask> moderatorTasks;
        @SerializedName("h5_games")
        List<H5Game> h5Games;
        @SerializedName("h5_played")
        Map<String, List<Integer>> h5Played;
        @SerializedName("qq_mini_games")
        List<MiniGame> qqMiniGames;
        @SerializedName("h5_config")
        Map<String, Object> h5Config;
    }

    /** A notice shown when a game is opened; game_id 0 is shown for every game. */
    static class Notice {
        @SerializedName("game_id")
        int gameId;
        String text;
    }

    /** A game tag of data.json. */
    static class GameTag {
        int id;
        String name;
    }

    /** A task of the moderator application. */
    static class ModeratorTask {
        int id;
        String title;
        String content;
    }

    /** One H5 game of data.json: played in a web page. */
    static class H5Game {
        int id;
        String name;
        String intro;
        @SerializedName("days_ago")
        int daysAgo;
        int hot;
        @SerializedName("privilege_libao")
        int privilegeLibao;
        @SerializedName("kaifu_day")
        int kaifuDay;
    }

    /** One QQ mini game of data.json. */
    static class MiniGame {
        int id;
        @SerializedName("qq_appid")
        String qqAppid;
        @SerializedName("simple_name")
        String simpleName;
        String title;
        int plays;
    }

    /** The JSON reply envelope. */
    static class Envelope {
        int code;
        String msg;
        Object data;

        Envelope(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    private final HttpServer server;
    private final Data data;
    private final ExecutorService executor;
    private final Map<Integer, Game> games = new LinkedHashMap<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, byte[]> packageCache = new ConcurrentHashMap<>();
    private final Map<Integer, byte[]> diffCache = new ConcurrentHashMap<>();

    private StubServer(HttpServer server, ExecutorService executor, Data data) {
        this.server = server;
        this.executor = executor;
        this.data = data;
        this.appUpdate = data.appUpdate;
        this.notices = data.notices == null ? Collections.emptyList() : data.notices;
        for (Game g : data.games) {
            games.put(g.id, g);
        }
        if (data.shares != null) {
            for (Share share : data.shares) {
                seedShare(share);
            }
        }
        if (data.h5Games != null) {
            h5Games.addAll(data.h5Games);
        }
        if (data.h5Played != null) {
            data.h5Played.forEach((uid, ids) -> h5Played.put(uid, new java.util.concurrent.CopyOnWriteArraySet<>(ids)));
        }
        if (data.qqMiniGames != null) {
            miniGames.addAll(data.qqMiniGames);
        }
        if (data.h5Config != null) {
            h5Config.putAll(data.h5Config);
        }
        registerRoutes();
    }

    // ---------------------------------------------------------------- lifecycle

    /** Starts the server on 127.0.0.1 and a free port, reading data.json (or -Dstubserver.data). */
    public static StubServer start() {
        Data data = loadData(Paths.get(System.getProperty(DATA_PROPERTY, DEFAULT_DATA_PATH)));
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            AtomicInteger count = new AtomicInteger();
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stubserver-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            });
            StubServer stub = new StubServer(http, pool, data);
            http.createContext("/", stub::dispatch);
            http.setExecutor(pool);
            http.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException("stub server could not start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer stub = start();
        System.out.println(stub.baseUrl());
    }

    private static Data loadData(Path path) {
        JsonObject json;
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            json = GSON.fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read stub data " + path.toAbsolutePath(), e);
        }
        Data data = json == null ? null : GSON.fromJson(json, Data.class);
        if (data == null || data.games == null) {
            throw new IllegalStateException("stub data has no games: " + path.toAbsolutePath());
        }
        data.json = json;
        for (Game g : data.games) {
            if (g.size < MIN_PACKAGE_SIZE || g.size > 64L * 1024 * 1024) {
                throw new IllegalStateException("game " + g.id + " has a bad size " + g.size);
            }
        }
        return data;
    }

    // ---------------------------------------------------------------- routing

    private void registerRoutes() {
        routes.put("/download/", this::handleDownload);
        routes.put("/download/old/", this::handleDownloadOld);
        routes.put("/download/norange/", this::handleDownloadNoRange);
        routes.put("/download/enc/", this::handleDownloadEncrypted);
        routes.put("/download/diff/", this::handleDownloadDiff);
        routes.put("/download/expired/", this::handleExpired);
        routes.put("/download/missing/", this::handleMissing);
        routes.put("/download/refresh", this::handleRefresh);
        routes.put("/error/report", this::handleErrorReport);
        routes.put("/download/info", this::handleDownloadInfo);
        routes.put("/download/slow/", this::handleDownloadSlow);
        routes.put("/game/gapz", this::handleDiffCheck);
        routes.put("/tj/cod", this::handleStatistics);
        routes.put("/game/ggum", this::handleBookingPopup);
        routes.put("/up/md5", this::handleUpMd5);
        routes.put("/up/token", this::handleUpToken);
        routes.put("/up/part", this::handleUpPart);
        routes.put("/up/complete", this::handleUpComplete);
        routes.put("/up/files/", this::handleUpFile);
        routes.put("/sts/a", this::handleShareAdd);
        routes.put("/sts/mae", this::handleShareEdit);
        routes.put("/game/gl", this::handleGameList);
        routes.put("/game/gtg", this::handleGameTags);
        routes.put("/moderator/gmt", this::handleModeratorTasks);
        routes.put("/moderator/am", this::handleModeratorApply);
        routes.put("/bbs/sa", this::handleForumVote);
        routes.put("/update/", this::handleAppUpdate);
        routes.put("/game/ug", this::handleGameNotice);
        routes.put("/tj/action", this::handleActionReport);
        routes.put("/h5/", this::handleH5File);
        routes.put("/game/qgs", this::handleOnlinePlayConfig);
        routes.put("/game/qgl", this::handleMiniGameList);
        routes.put("/game/gs", this::handleMiniGameSearch);
        routes.put("/game/gsk", this::handleSearchSuggest);
        routes.put("/game/qgh", this::handleMiniGameHotWords);
        routes.put("/game/h5gl", this::handleH5List);
        routes.put("/game/h5ngl", this::handleH5NewGames);
        routes.put("/game/h5rank", this::handleH5Rank);
        routes.put("/game/h5kf", this::handleH5Kaifu);
        routes.put("/game/h5lb", this::handleH5Libao);
        // data.json names its pictures "/img/..." (alone or in comma lists): full addresses of this server's /img/
        data.json = JsonParser.parseString(data.json.toString().replaceAll("(?<=[\",])/img/", baseUrl() + "img/")).getAsJsonObject();
        new SearchRoutes(data.json).register(routes);
        detail = new DetailRoutes(this, games, data.json);
        detail.register(routes);
    }

    /** The game-detail APIs and their in-memory state (favourites, follows, update requests). */
    DetailRoutes detail;

    /** Ids of the games a user has favourited. */
    public java.util.Set<String> detailFavourites(String uid) {
        return detail.favourites.getOrDefault(uid, Collections.emptySet());
    }

    /** "Ask for a newer version" requests received: game_id, did, version. */
    public List<Map<String, String>> detailUpdateRequests() {
        return detail.updateRequests;
    }

    private void dispatch(HttpExchange exchange) {
        Request req = null;
        try {
            req = new Request(exchange);
            String path = req.path;
            Handler best = null;
            int bestLength = -1;
            for (Map.Entry<String, Handler> route : routes.entrySet()) {
                String prefix = route.getKey();
                if (path.startsWith(prefix) && prefix.length() > bestLength) {
                    best = route.getValue();
                    bestLength = prefix.length();
                }
            }
            if (best == null) {
                req.sendJson(404, "接口不存在", null);
            } else {
                best.handle(req);
            }
        } catch (Exception e) {
            System.err.println("stubserver: " + exchange.getRequestURI() + " failed: " + e);
            if (req != null && !req.replied) {
                try {
                    req.sendJson(500, "服务器错误", null);
                } catch (IOException ignored) {
                    // the client is gone
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** One file of a multipart request. */
    static class Part {
        final String filename;
        final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** One request: its parameters and reply helpers. */
    static class Request {
        final HttpExchange exchange;
        final String method;
        final String path;
        final byte[] body;
        final Map<String, String> query;
        final Map<String, String> form;
        /** The files of a multipart/form-data body, by field name. */
        final Map<String, Part> files = new LinkedHashMap<>();
        boolean replied;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod().toUpperCase();
            String rawPath = exchange.getRequestURI().getPath();
            this.path = rawPath == null ? "/" : rawPath;
            try (InputStream in = exchange.getRequestBody()) {
                this.body = in.readAllBytes();
            }
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
                this.form = new HashMap<>();
                parseMultipart(contentType, body, form, files);
            } else {
                this.form = parseBody(contentType, body);
            }
        }

        /** Splits a multipart/form-data body at its boundary: plain fields into form, files into files. */
        private static void parseMultipart(String contentType, byte[] body, Map<String, String> form, Map<String, Part> files) {
            int at = contentType.toLowerCase().indexOf("boundary=");
            if (at < 0) {
                return;
            }
            String boundary = contentType.substring(at + "boundary=".length()).split(";")[0].trim().replace("\"", "");
            // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the body
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + boundary;
            int start = text.indexOf(delimiter);
            while (start >= 0) {
                int headStart = start + delimiter.length();
                if (text.startsWith("--", headStart)) {
                    break;
                }
                headStart += 2;
                int headEnd = text.indexOf("\r\n\r\n", headStart);
                int next = text.indexOf("\r\n" + delimiter, headStart);
                if (headEnd < 0 || next < 0) {
                    break;
                }
                String head = text.substring(headStart, headEnd);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
                String name = headerValue(head, "name");
                String filename = headerValue(head, "filename");
                if (name != null) {
                    if (filename != null) {
                        files.put(name, new Part(new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), content));
                    } else {
                        form.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                start = next + 2;
            }
        }

        private static String headerValue(String head, String key) {
            for (String piece : head.split("[;\r\n]")) {
                String p = piece.trim();
                if (p.startsWith(key + "=\"") && p.endsWith("\"")) {
                    return p.substring(key.length() + 2, p.length() - 1);
                }
            }
            return null;
        }

        /** A parameter from the query string, else from the body. */
        String param(String name) {
            String value = query.get(name);
            return value != null ? value : form.get(name);
        }

        /** A header, by a case-insensitive name. */
        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        boolean isGet() {
            return "GET".equals(method);
        }

        /** Whether a user is signed in (a uid is given); if not, answers 401 "请先登录". */
        boolean signedIn() throws IOException {
            String uid = param("uid");
            if (uid == null || uid.isEmpty()) {
                sendJson(401, "请先登录", null);
                return false;
            }
            return true;
        }

        void sendJson(int code, String msg, Object data) throws IOException {
            byte[] bytes = GSON.toJson(new Envelope(code, msg, data)).getBytes(StandardCharsets.UTF_8);
            int status = code >= 200 && code < 600 ? code : 200;
            send(status, JSON_TYPE, bytes, 0, bytes.length, null);
        }

        /** Set by /download/slow/: the body trickles out in small chunks, like a slow network. */
        boolean slow;

        void send(int status, String contentType, byte[] bytes, int from, int length,
                  Map<String, String> extraHeaders) throws IOException {
            replied = true;
            Headers headers = exchange.getResponseHeaders();
            if (contentType != null) {
                headers.set("Content-Type", contentType);
            }
            if (extraHeaders != null) {
                for (Map.Entry<String, String> h : extraHeaders.entrySet()) {
                    headers.set(h.getKey(), h.getValue());
                }
            }
            exchange.sendResponseHeaders(status, length > 0 ? length : -1);
            if (length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    for (int off = 0; off < length; off += SLOW_CHUNK) {
                        out.write(bytes, from + off, Math.min(SLOW_CHUNK, length - off));
                        if (slow) {
                            out.flush();
                            sleep(SLOW_DELAY_MS);
                        }
                    }
                }
            }
        }

        private static Map<String, String> parseBody(String contentType, byte[] body) {
            if (body.length == 0) {
                return Collections.emptyMap();
            }
            String type = contentType == null ? "" : contentType.toLowerCase();
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.contains("json")) {
                Map<String, String> values = new HashMap<>();
                try {
                    JsonElement root = JsonParser.parseString(text);
                    if (root.isJsonObject()) {
                        JsonObject obj = root.getAsJsonObject();
                        for (String key : obj.keySet()) {
                            JsonElement v = obj.get(key);
                            if (v.isJsonPrimitive()) {
                                values.put(key, v.getAsString());
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    // not JSON after all: no body parameters
                }
                return values;
            }
            if (type.isEmpty() || type.contains("x-www-form-urlencoded")) {
                return parseForm(text);
            }
            return Collections.emptyMap();
        }

        private static Map<String, String> parseForm(String raw) {
            Map<String, String> values = new HashMap<>();
            if (raw == null || raw.isEmpty()) {
                return values;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    values.putIfAbsent(URLDecoder.decode(key, StandardCharsets.UTF_8),
                            URLDecoder.decode(value, StandardCharsets.UTF_8));
                } catch (IllegalArgumentException e) {
                    // a broken escape: skip the pair
                }
            }
            return values;
        }
    }

    // ---------------------------------------------------------------- download handlers

    private void handleDownload(Request req) throws IOException {
        Game g = gameFromFile(req, "/download/", ".apk");
        if (g != null) {
            sendPackage(req, packageBytes(g.id, g.versionCode), APK_TYPE, true);
        }
    }

    private void handleDownloadSlow(Request req) throws IOException {
        Game g = gameFromFile(req, "/download/slow/", ".apk");
        if (g != null) {
            req.slow = true;
            sendPackage(req, packageBytes(g.id, g.versionCode), APK_TYPE, true);
        }
    }

    private static final int SLOW_CHUNK = 4096;
    private static final long SLOW_DELAY_MS = 20;

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void handleDownloadOld(Request req) throws IOException {
        Game g = gameFromFile(req, "/download/old/", ".apk");
        if (g == null) {
            return;
        }
        if (g.oldVersionCode <= 0) {
            req.sendJson(404, "没有旧版本", null);
            return;
        }
        sendPackage(req, packageBytes(g.id, g.oldVersionCode), APK_TYPE, true);
    }

    private void handleDownloadNoRange(Request req) throws IOException {
        Game g = gameFromFile(req, "/download/norange/", ".apk");
        if (g != null) {
            sendPackage(req, packageBytes(g.id, g.versionCode), APK_TYPE, false);
        }
    }

    private void handleDownloadEncrypted(Request req) throws IOException {
        Game g = gameFromFile(req, "/download/enc/", ".apk");
        if (g == null) {
            return;
        }
        byte[] bytes = packageBytes(g.id, g.versionCode);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ XOR_KEY);
        }
        sendPackage(req, bytes, APK_TYPE, true);
    }

    private void handleDownloadDiff(Request req) throws IOException {
        Game g = gameFromFile(req, "/download/diff/", ".diff");
        if (g == null) {
            return;
        }
        if (g.oldVersionCode <= 0) {
            req.sendJson(404, "没有旧版本", null);
            return;
        }
        byte[] diff = diffCache.computeIfAbsent(g.id,
                id -> makeDiff(packageBytes(id, g.oldVersionCode), packageBytes(id, g.versionCode)));
        sendPackage(req, diff, BINARY_TYPE, true);
    }

    private void handleExpired(Request req) throws IOException {
        req.sendJson(403, "链接已过期", null);
    }

    private void handleMissing(Request req) throws IOException {
        req.sendJson(404, "文件不存在", null);
    }

    /** The URL-refresh API: an expired link gets its fresh /download/ address. */
    private void handleRefresh(Request req) throws IOException {
        if (!"GET".equals(req.method) && !"POST".equals(req.method)) {
            req.sendJson(405, "不支持的请求方法", null);
            return;
        }
        if (!req.path.equals("/download/refresh") && !req.path.equals("/download/refresh/")) {
            req.sendJson(404, "接口不存在", null);
            return;
        }
        String fresh = refreshedUrl(req.param("url"));
        String gameId = req.param("game_id");
        if (fresh == null && game(gameId) != null) {
            fresh = baseUrl() + "download/" + gameId + ".apk";
        }
        if (fresh == null) {
            req.sendJson(404, "无可用地址", null);
            return;
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("url", fresh);
        req.sendJson(200, "", data);
    }

    /** Download facts of one game: its package links (main and backup), md5, package name and version. */
    private void handleDownloadInfo(Request req) throws IOException {
        Game g = game(req.param("game_id"));
        if (g == null) {
            req.sendJson(404, "游戏不存在", null);
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", baseUrl() + "download/" + g.id + ".apk");
        data.put("backup_url", baseUrl() + "download/norange/" + g.id + ".apk");
        data.put("md5", md5(packageBytes(g.id, g.versionCode)));
        data.put("apk_pkg", g.apkPkg);
        data.put("version_code", g.versionCode);
        data.put("size", g.size);
        req.sendJson(200, "", data);
    }

    /** Error reports the app uploaded, newest last. */
    public final List<Map<String, String>> errorReports = new java.util.concurrent.CopyOnWriteArrayList<>();

    private void handleErrorReport(Request req) throws IOException {
        Map<String, String> report = new LinkedHashMap<>();
        for (String key : new String[]{"type", "layer", "game_id", "pkg", "url", "err_info", "fail_reason"}) {
            report.put(key, req.param(key));
        }
        errorReports.add(report);
        req.sendJson(200, "", report);
    }

    private String refreshedUrl(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        URI uri;
        try {
            uri = new URI(url.trim());
        } catch (URISyntaxException e) {
            return null;
        }
        String path = uri.getRawPath();
        String expired = "/download/expired/";
        if (path == null || !path.startsWith(expired) || path.length() == expired.length()) {
            return null;
        }
        String base = uri.getScheme() != null && uri.getRawAuthority() != null
                ? uri.getScheme() + "://" + uri.getRawAuthority() + "/"
                : baseUrl();
        String rest = path.substring(expired.length());
        String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
        return base + "download/" + rest + query;
    }

    /** The game whose id a parameter holds, or null if it holds none. */
    Game game(String id) {
        return id != null && id.matches("\\d+") ? games.get(Integer.parseInt(id)) : null;
    }

    /** Finds the game named by the path's file part ({id}{suffix}); replies 404/405 and returns null if none. */
    private Game gameFromFile(Request req, String prefix, String suffix) throws IOException {
        if (!req.isGet()) {
            req.sendJson(405, "不支持的请求方法", null);
            return null;
        }
        String file = req.path.substring(prefix.length());
        Game g = null;
        if (file.endsWith(suffix) && file.indexOf('/') < 0) {
            try {
                g = games.get(Integer.parseInt(file.substring(0, file.length() - suffix.length())));
            } catch (NumberFormatException e) {
                g = null;
            }
        }
        if (g == null) {
            req.sendJson(404, "文件不存在", null);
        }
        return g;
    }

    /** Sends bytes whole (200) or, if allowed and asked with "Range: bytes=N-[M]", a part (206/416). */
    private void sendPackage(Request req, byte[] bytes, String type, boolean ranges) throws IOException {
        int len = bytes.length;
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Accept-Ranges", ranges ? "bytes" : "none");
        String range = ranges ? req.header("Range") : null;
        long[] span = range == null ? null : parseRange(range);
        if (span == null) {
            req.send(200, type, bytes, 0, len, headers);
            return;
        }
        long start = span[0];
        long end = span[1] < 0 || span[1] >= len ? len - 1 : span[1];
        if (start >= len || end < start) {
            headers.put("Content-Range", "bytes */" + len);
            req.send(416, null, bytes, 0, 0, headers);
            return;
        }
        headers.put("Content-Range", "bytes " + start + "-" + end + "/" + len);
        req.send(206, type, bytes, (int) start, (int) (end - start + 1), headers);
    }

    /** "bytes=N-" or "bytes=N-M" to {N, M or -1}; anything else (ignored) to null. */
    private static long[] parseRange(String value) {
        String v = value.trim().toLowerCase();
        if (!v.startsWith("bytes=")) {
            return null;
        }
        v = v.substring("bytes=".length()).trim();
        int dash = v.indexOf('-');
        if (dash <= 0 || v.indexOf(',') >= 0) {
            return null;
        }
        try {
            long start = Long.parseLong(v.substring(0, dash).trim());
            String endText = v.substring(dash + 1).trim();
            long end = endText.isEmpty() ? -1 : Long.parseLong(endText);
            if (start < 0) {
                return null;
            }
            return new long[] {start, end};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- AppUtils: diff update, statistics, booking popup

    /**
     * The diff-update check: a diff is offered when the installed version is the game's old version, its md5 is that
     * of the old package, and the wanted version is the current one; otherwise no data.
     */
    private void handleDiffCheck(Request req) throws IOException {
        Game g = game(req.param("app_id"));
        if (g == null) {
            req.sendJson(404, "游戏不存在", null);
            return;
        }
        String current = req.param("current_version");
        String update = req.param("update_version");
        String md5 = req.param("current_md5");
        if (g.oldVersionCode <= 0 || !String.valueOf(g.oldVersionCode).equals(current)
                || !String.valueOf(g.versionCode).equals(update)
                || md5 == null || !md5.equalsIgnoreCase(md5(packageBytes(g.id, g.oldVersionCode)))) {
            req.sendJson(200, "没有差分包", null);
            return;
        }
        byte[] diff = diffCache.computeIfAbsent(g.id,
                key -> makeDiff(packageBytes(key, g.oldVersionCode), packageBytes(key, g.versionCode)));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("diff_url", baseUrl() + "download/diff/" + g.id + ".diff");
        data.put("diff_size", diff.length);
        data.put("diff_md5", md5(diff));
        data.put("new_md5", md5(packageBytes(g.id, g.versionCode)));
        data.put("update_version", g.versionCode);
        req.sendJson(200, "", data);
    }

    /** Usage-statistics batches the app uploaded (field name to its JSON), newest last. */
    public final List<Map<String, String>> statistics = new java.util.concurrent.CopyOnWriteArrayList<>();

    private static final String[] STATISTICS_FIELDS = {"my_", "my_collection", "my_download", "my_game", "my_post",
            "my_setting", "bbs_", "home_downmove"};

    /** One statistics batch: answers, per field sent, whether it held a valid JSON object. */
    private void handleStatistics(Request req) throws IOException {
        Map<String, String> batch = new LinkedHashMap<>();
        List<Boolean> accepted = new ArrayList<>();
        for (String field : STATISTICS_FIELDS) {
            String value = req.param(field);
            if (value == null) {
                continue;
            }
            boolean ok;
            try {
                ok = JsonParser.parseString(value).isJsonObject();
            } catch (RuntimeException e) {
                ok = false;
            }
            batch.put(field, value);
            accepted.add(ok);
        }
        if (batch.isEmpty()) {
            req.sendJson(400, "没有统计数据", null);
            return;
        }
        statistics.add(batch);
        req.sendJson(200, "", accepted);
    }

    /** Game ids each user (uid, or "" when not signed in) has booked. */
    public final Map<String, Set<Integer>> bookings = new ConcurrentHashMap<>();

    /** The booking popup: the games the user has not booked yet. */
    private void handleBookingPopup(Request req) throws IOException {
        String uid = req.param("uid");
        Set<Integer> booked = bookings.getOrDefault(uid == null ? "" : uid, Collections.emptySet());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Game g : games.values()) {
            if (booked.contains(g.id)) {
                continue;
            }
            Map<String, Object> game = new LinkedHashMap<>();
            game.put("id", String.valueOf(g.id));
            game.put("simple_name", g.name);
            game.put("apk_pkg", g.apkPkg);
            game.put("version", g.versionName);
            game.put("versionCode", g.versionCode);
            list.add(game);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("booking_game", list);
        req.sendJson(200, "", data);
    }

    // ---------------------------------------------------------------- share upload (我要UP)

    /** One user share: the fields the app reads (ShareGameBean) and those it sends. */
    static class Share {
        String id;
        int user_id;
        String name;
        String apk_name;
        String size;
        String icon;
        String reason;
        String url;
        String file_md5;
        String ll_bbh;
        int versionCode;
        String ll_logob;
        String video_url;
        String data_url;
        String data_md5_value;
        String data_size;
        String realname;
        /** data.json only: the game whose package the share holds, how many screenshots, whether it has a video. */
        Integer game_id;
        Integer screens;
        Boolean video;
    }

    /** A file uploaded in parts and put together, or a share's icon, screenshot or video. */
    static class StoredFile {
        final String type;
        final String md5;
        final byte[] bytes;
        final String url;

        StoredFile(String type, String md5, byte[] bytes, String url) {
            this.type = type;
            this.md5 = md5;
            this.bytes = bytes;
            this.url = url;
        }
    }

    /** A part upload in progress. */
    static class UploadSession {
        String type;
        String name;
        long size;
        String token;
        int partSize;
        final Map<Integer, byte[]> parts = new ConcurrentHashMap<>();
    }

    private static final int UPLOAD_PART_SIZE = 64 * 1024;
    private static final List<String> UPLOAD_TYPES = Arrays.asList("apk", "video", "obb");

    /** Set by tests to act like a slow network: each uploaded part is answered this much later. */
    public volatile long uploadPartDelayMs;
    /** Every share commit (sts/a, sts/mae) received, newest last: "api", each field, and "file:<field>" with the file's name and size. */
    public final List<Map<String, String>> shareCommits = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Map<String, Share> shares = new ConcurrentHashMap<>();
    private final Map<String, StoredFile> storedFiles = new ConcurrentHashMap<>();
    private final Map<String, String> knownUrls = new ConcurrentHashMap<>();
    private final Map<String, UploadSession> uploadSessions = new ConcurrentHashMap<>();
    private final AtomicInteger uploadIds = new AtomicInteger(7000);
    private final AtomicInteger shareIds = new AtomicInteger(9000);

    /** A share as JSON (the form the app gets back), or null if none has the id. */
    public String shareJson(String id) {
        Share share = shares.get(id);
        return share == null ? null : GSON.toJson(share);
    }

    /** Whether a file with this md5 was uploaded (or seeded). */
    public boolean hasFile(String md5) {
        return storedFiles.containsKey(md5);
    }

    private StoredFile storeFile(String type, String name, byte[] bytes) {
        String md5 = md5(bytes);
        StoredFile stored = storedFiles.computeIfAbsent(md5, key -> new StoredFile(type, key, bytes,
                baseUrl() + "up/files/" + key + "/" + java.net.URLEncoder.encode(name, StandardCharsets.UTF_8)));
        knownUrls.put(stored.url, md5);
        return stored;
    }

    private void seedShare(Share share) {
        Game g = share.game_id == null ? null : games.get(share.game_id);
        if (g != null) {
            share.url = baseUrl() + "download/" + g.id + ".apk";
            knownUrls.put(share.url, "");
            share.file_md5 = md5(packageBytes(g.id, g.versionCode));
            share.size = String.format(java.util.Locale.US, "%.2fMB", g.size / (1024.0 * 1024.0));
            share.apk_name = g.apkPkg;
            share.ll_bbh = g.versionName;
            share.versionCode = g.versionCode;
        }
        share.icon = storeFile("image", "icon.png", ("icon of share " + share.id).getBytes(StandardCharsets.UTF_8)).url;
        List<String> shots = new ArrayList<>();
        for (int i = 0; share.screens != null && i < share.screens; i++) {
            shots.add(storeFile("image", "shot" + i + ".jpg", ("share " + share.id + " shot " + i).getBytes(StandardCharsets.UTF_8)).url);
        }
        share.ll_logob = String.join("|", shots);
        share.video_url = Boolean.TRUE.equals(share.video)
                ? storeFile("video", "video.mp4", ("video of share " + share.id).getBytes(StandardCharsets.UTF_8)).url : "";
        shares.put(share.id, share);
    }

    /** Whether the server holds a file of this md5: its address, else no data. */
    private void handleUpMd5(Request req) throws IOException {
        String md5 = req.param("md5");
        if (md5 == null || !md5.matches("[0-9a-fA-F]{32}")) {
            req.sendJson(400, "md5 无效", null);
            return;
        }
        StoredFile stored = storedFiles.get(md5.toLowerCase());
        if (stored == null) {
            req.sendJson(200, "", null);
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", stored.url);
        data.put("md5", stored.md5);
        data.put("size", stored.bytes.length);
        req.sendJson(200, "", data);
    }

    /** Opens a part upload for a signed-in user: its id, token and part size. */
    private void handleUpToken(Request req) throws IOException {
        if (!req.signedIn()) {
            return;
        }
        String type = req.param("type");
        long size = parseLong(req.param("size"));
        if (!UPLOAD_TYPES.contains(type) || size <= 0 || req.param("name") == null) {
            req.sendJson(400, "上传参数错误", null);
            return;
        }
        UploadSession session = new UploadSession();
        session.type = type;
        session.name = req.param("name");
        session.size = size;
        session.token = java.util.UUID.randomUUID().toString().replace("-", "");
        session.partSize = UPLOAD_PART_SIZE;
        String id = String.valueOf(uploadIds.incrementAndGet());
        uploadSessions.put(id, session);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("upload_id", id);
        data.put("token", session.token);
        data.put("part_size", session.partSize);
        req.sendJson(200, "", data);
    }

    private UploadSession session(Request req) throws IOException {
        UploadSession session = uploadSessions.get(String.valueOf(req.param("upload_id")));
        if (session == null || !session.token.equals(req.param("token"))) {
            req.sendJson(403, "上传凭证无效", null);
            return null;
        }
        return session;
    }

    /** One part (multipart field "file"); every part but the last is exactly part_size long. */
    private void handleUpPart(Request req) throws IOException {
        UploadSession session = session(req);
        if (session == null) {
            return;
        }
        int count = (int) ((session.size + session.partSize - 1) / session.partSize);
        int index = (int) parseLong(req.param("part"));
        Part file = req.files.get("file");
        if (index < 0 || index >= count || file == null) {
            req.sendJson(400, "分块参数错误", null);
            return;
        }
        long expected = index < count - 1 ? session.partSize : session.size - (long) session.partSize * (count - 1);
        if (file.bytes.length != expected) {
            req.sendJson(400, "分块大小不对", null);
            return;
        }
        if (uploadPartDelayMs > 0) {
            sleep(uploadPartDelayMs);
        }
        session.parts.put(index, file.bytes);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("part", index);
        data.put("size", file.bytes.length);
        req.sendJson(200, "", data);
    }

    /** Puts the parts together, checks size and md5, and keeps the file under its address. */
    private void handleUpComplete(Request req) throws IOException {
        UploadSession session = session(req);
        if (session == null) {
            return;
        }
        int count = (int) ((session.size + session.partSize - 1) / session.partSize);
        if (session.parts.size() != count || parseLong(req.param("parts")) != count) {
            req.sendJson(400, "分块不全", null);
            return;
        }
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        for (int i = 0; i < count; i++) {
            whole.write(session.parts.get(i));
        }
        byte[] bytes = whole.toByteArray();
        if (bytes.length != session.size || !md5(bytes).equalsIgnoreCase(String.valueOf(req.param("md5")))) {
            req.sendJson(400, "文件校验失败", null);
            return;
        }
        uploadSessions.remove(req.param("upload_id"));
        StoredFile stored = storeFile(session.type, session.name, bytes);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", stored.url);
        data.put("md5", stored.md5);
        data.put("size", bytes.length);
        req.sendJson(200, "", data);
    }

    /** GET /up/files/{md5}/{name}: the stored file. */
    private void handleUpFile(Request req) throws IOException {
        String rest = req.path.substring("/up/files/".length());
        StoredFile stored = storedFiles.get(rest.split("/")[0]);
        if (!req.isGet() || stored == null) {
            req.sendJson(404, "文件不存在", null);
            return;
        }
        req.send(200, BINARY_TYPE, stored.bytes, 0, stored.bytes.length, null);
    }

    private Map<String, String> recordCommit(Request req, String api) {
        Map<String, String> commit = new LinkedHashMap<>();
        commit.put("api", api);
        commit.putAll(new java.util.TreeMap<>(req.form));
        for (Map.Entry<String, Part> file : req.files.entrySet()) {
            commit.put("file:" + file.getKey(), file.getValue().filename + " " + file.getValue().bytes.length);
        }
        shareCommits.add(commit);
        return commit;
    }

    /** The data-package and video addresses sent must be files the server holds; returns the bad one's message. */
    private String checkUrls(Request req) {
        String data = req.param("data_url");
        if (data != null) {
            for (String url : data.split(",")) {
                if (!knownUrls.containsKey(url)) {
                    return "数据包地址无效";
                }
            }
        }
        String video = req.param("videourl");
        if (video != null && !video.isEmpty() && !knownUrls.containsKey(video)) {
            return "视频地址无效";
        }
        return null;
    }

    /** Screenshots uploaded with a commit (screen_pic[0], [1], ...), stored, as addresses. */
    private List<String> storeScreens(Request req) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; req.files.containsKey("screen_pic[" + i + "]"); i++) {
            Part part = req.files.get("screen_pic[" + i + "]");
            urls.add(storeFile("image", part.filename, part.bytes).url);
        }
        return urls;
    }

    /** A new share: checked, stored, and answered with the share itself (flag=1) or a message. */
    private void handleShareAdd(Request req) throws IOException {
        recordCommit(req, "sts/a");
        if (!req.signedIn()) {
            return;
        }
        String uid = req.param("uid");
        String name = req.param("name");
        String url = req.param("url");
        if (name == null || name.isEmpty() || name.length() > 15) {
            req.sendJson(400, "资源名称限制1-15个字哦~", null);
            return;
        }
        if (url == null || !knownUrls.containsKey(url)) {
            req.sendJson(400, "请先上传应用", null);
            return;
        }
        Part icon = req.files.get("icon");
        if (icon == null) {
            req.sendJson(400, "应用图标不存在", null);
            return;
        }
        String bad = checkUrls(req);
        if (bad != null) {
            req.sendJson(400, bad, null);
            return;
        }
        boolean first = shares.values().stream().noneMatch(s -> uid.equals(String.valueOf(s.user_id)));
        Share share = new Share();
        share.id = String.valueOf(shareIds.incrementAndGet());
        share.user_id = (int) parseLong(uid);
        share.name = name;
        share.apk_name = req.param("apk_name");
        share.size = req.param("size") + "MB";
        share.icon = storeFile("image", icon.filename, icon.bytes).url;
        share.reason = req.param("reason");
        share.url = url;
        share.file_md5 = req.param("md5_value");
        share.ll_bbh = req.param("ll_bbh");
        share.versionCode = (int) parseLong(req.param("versionCode"));
        share.ll_logob = String.join("|", storeScreens(req));
        share.video_url = req.param("videourl") == null ? "" : req.param("videourl");
        share.data_url = req.param("data_url");
        share.data_md5_value = req.param("data_md5_value");
        share.data_size = req.param("data_size");
        share.realname = req.param("realname");
        shares.put(share.id, share);
        if ("1".equals(req.param("flag"))) {
            req.sendJson(200, "", share);
        } else {
            Map<String, String> data = new LinkedHashMap<>();
            data.put("first_msg", first ? "首次分享成功，审核通过后将获得奖励" : "");
            req.sendJson(200, "", data);
        }
    }

    /** An edit of the author's own share; refused when nothing changes. */
    private void handleShareEdit(Request req) throws IOException {
        recordCommit(req, "sts/mae");
        if (!req.signedIn()) {
            return;
        }
        String uid = req.param("uid");
        Share share = shares.get(String.valueOf(req.param("id")));
        if (share == null) {
            req.sendJson(404, "资源不存在", null);
            return;
        }
        if (!uid.equals(String.valueOf(share.user_id)) || !uid.equals(req.param("authorid"))) {
            req.sendJson(403, "只能修改自己分享的资源", null);
            return;
        }
        String name = req.param("name");
        if (name == null || name.isEmpty() || name.length() > 15) {
            req.sendJson(400, "资源名称限制1-15个字哦~", null);
            return;
        }
        String url = req.param("url");
        if (url != null && !url.isEmpty() && !knownUrls.containsKey(url)) {
            req.sendJson(400, "应用地址无效", null);
            return;
        }
        String bad = checkUrls(req);
        if (bad != null) {
            req.sendJson(400, bad, null);
            return;
        }
        String screens = share.ll_logob;
        if ("1".equals(req.param("update_screen"))) {
            List<String> kept = new ArrayList<>();
            String sent = req.param("screen_url");
            for (String shot : sent == null || sent.isEmpty() ? new String[0] : sent.split("\\|")) {
                if (knownUrls.containsKey(shot)) {
                    kept.add(shot);
                }
            }
            kept.addAll(storeScreens(req));
            screens = String.join("|", kept);
        }
        String reason = req.param("reason");
        String video = req.param("videourl") == null ? "" : req.param("videourl");
        String newUrl = url == null || url.isEmpty() ? share.url : url;
        Part icon = req.files.get("icon");
        String newIcon = icon == null ? share.icon : storeFile("image", icon.filename, icon.bytes).url;
        if (name.equals(share.name) && String.valueOf(reason).equals(String.valueOf(share.reason)) && newUrl.equals(share.url)
                && video.equals(share.video_url) && screens.equals(share.ll_logob) && newIcon.equals(share.icon)
                && req.param("data_url") == null) {
            req.sendJson(400, "当前资源无内容更新，请勿重复提交~", null);
            return;
        }
        share.name = name;
        share.reason = reason;
        share.url = newUrl;
        share.video_url = video;
        share.ll_logob = screens;
        share.icon = newIcon;
        if (req.param("data_url") != null) {
            share.data_url = req.param("data_url");
            share.data_md5_value = req.param("data_md5_value");
            share.data_size = req.param("data_size");
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("first_msg", "");
        req.sendJson(200, "", data);
    }

    private static long parseLong(String value) {
        try {
            return value == null ? -1 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---------------------------------------------------------------- self-update and game notices

    private final Game appUpdate;
    private final List<Notice> notices;

    /** The app's own update package: /update/7723_{version_name}[_{digest}].apk, for the version in data.json. */
    private void handleAppUpdate(Request req) throws IOException {
        if (!req.isGet()) {
            req.sendJson(405, "不支持的请求方法", null);
            return;
        }
        String file = req.path.substring("/update/".length());
        String prefix = appUpdate == null ? null : "7723_" + appUpdate.versionName;
        if (prefix == null || !file.endsWith(".apk")
                || !(file.equals(prefix + ".apk") || file.startsWith(prefix + "_"))) {
            req.sendJson(404, "文件不存在", null);
            return;
        }
        byte[] bytes = packageCache.computeIfAbsent("app:" + appUpdate.versionCode, k -> generate(appUpdate, appUpdate.versionCode));
        sendPackage(req, bytes, APK_TYPE, true);
    }

    /** Notices for the game opened (game_id), after the ones for every game. */
    private void handleGameNotice(Request req) throws IOException {
        String id = req.param("game_id");
        int gameId = id != null && id.matches("\\d+") ? Integer.parseInt(id) : 0;
        List<String> list = new ArrayList<>();
        for (Notice n : notices) {
            if (n.gameId == 0) {
                list.add(n.text);
            }
        }
        for (Notice n : notices) {
            if (gameId != 0 && n.gameId == gameId) {
                list.add(n.text);
            }
        }
        req.sendJson(200, "", list);
    }

    // ---------------------------------------------------------------- game list, moderator, forum votes

    /** Games filtered by size class (5: under 200M, 6: 200-500M, 7: over 500M), ordered (1 newest, 2 hottest, else data order), paged. */
    private void handleGameList(Request req) throws IOException {
        int size = intParam(req, "size", 0);
        int order = intParam(req, "order", 3);
        int page = Math.max(1, intParam(req, "page", 1));
        int rows = Math.max(1, intParam(req, "list_rows", 20));
        long mb = 1024L * 1024;
        List<Game> list = new ArrayList<>();
        for (Game g : games.values()) {
            if ((size == 5 && g.size >= 200 * mb) || (size == 6 && (g.size < 200 * mb || g.size > 500 * mb))
                    || (size == 7 && g.size <= 500 * mb)) {
                continue;
            }
            list.add(g);
        }
        Map<String, Integer> hot = data.gameHot == null ? Collections.emptyMap() : data.gameHot;
        if (order == 1) {
            list.sort((a, b) -> Integer.compare(b.id, a.id));
        } else if (order == 2) {
            list.sort((a, b) -> Integer.compare(hot.getOrDefault(String.valueOf(b.id), 0), hot.getOrDefault(String.valueOf(a.id), 0)));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Game g : page(list, page, rows)) {
            Map<String, Object> game = new LinkedHashMap<>();
            game.put("id", String.valueOf(g.id));
            game.put("simple_name", g.name);
            game.put("apk_pkg", g.apkPkg);
            game.put("version", g.versionName);
            game.put("versionCode", g.versionCode);
            game.put("size", String.valueOf(g.size));
            game.put("down_total", String.valueOf(hot.getOrDefault(String.valueOf(g.id), 0)));
            out.add(game);
        }
        req.sendJson(200, "", out);
    }

    private void handleGameTags(Request req) throws IOException {
        List<Map<String, Object>> out = new ArrayList<>();
        if (data.gameTags != null) {
            for (GameTag t : data.gameTags) {
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("id", t.id);
                tag.put("is_check", 0);
                tag.put("name", t.name);
                out.add(tag);
            }
        }
        req.sendJson(200, "", out);
    }

    /** Task states by "uid/game_id": task id to finish (0/1), and whether the application was made. */
    private final Map<String, Map<Integer, Integer>> moderatorStates = new ConcurrentHashMap<>();
    private final Set<String> moderatorApplied = ConcurrentHashMap.newKeySet();

    private Map<String, Object> moderatorReply(String key) {
        Map<Integer, Integer> state = moderatorStates.getOrDefault(key, Collections.emptyMap());
        List<Map<String, Object>> list = new ArrayList<>();
        for (ModeratorTask t : data.moderatorTasks == null ? Collections.<ModeratorTask>emptyList() : data.moderatorTasks) {
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("id", t.id);
            task.put("title", t.title);
            task.put("content", t.content);
            task.put("is_finish", state.getOrDefault(t.id, 0));
            list.add(task);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", moderatorApplied.contains(key) ? 1 : 0);
        reply.put("list", list);
        return reply;
    }

    private void handleModeratorTasks(Request req) throws IOException {
        String uid = req.param("uid");
        String gameId = req.param("game_id");
        if (uid == null || uid.isEmpty() || gameId == null || gameId.isEmpty()) {
            req.sendJson(400, "参数错误", null);
            return;
        }
        req.sendJson(200, "", moderatorReply(uid + "/" + gameId));
    }

    /** Records the task states ({"id":finish,...}); the application is made once every task is finished. */
    private void handleModeratorApply(Request req) throws IOException {
        String uid = req.param("uid");
        String gameId = req.param("game_id");
        JsonObject status;
        try {
            status = JsonParser.parseString(String.valueOf(req.param("task_status"))).getAsJsonObject();
        } catch (RuntimeException e) {
            req.sendJson(400, "任务状态格式错误", null);
            return;
        }
        if (uid == null || uid.isEmpty() || gameId == null || gameId.isEmpty()) {
            req.sendJson(400, "请先登录", null);
            return;
        }
        String key = uid + "/" + gameId;
        Map<Integer, Integer> state = moderatorStates.computeIfAbsent(key, k -> new ConcurrentHashMap<>());
        for (Map.Entry<String, JsonElement> e : status.entrySet()) {
            state.put(Integer.parseInt(e.getKey()), e.getValue().getAsInt());
        }
        for (ModeratorTask t : data.moderatorTasks) {
            if (state.getOrDefault(t.id, 0) != 1) {
                req.sendJson(400, "还有任务未完成", null);
                return;
            }
        }
        moderatorApplied.add(key);
        req.sendJson(200, "申请已提交", moderatorReply(key));
    }

    /** Votes by "uid/tid/pid": a vote is added ("1") or, given again, taken back ("0"). */
    private final Set<String> forumVotes = ConcurrentHashMap.newKeySet();

    private void handleForumVote(Request req) throws IOException {
        if (!req.signedIn()) {
            return;
        }
        String uid = req.param("uid");
        String tid = req.param("tid");
        if (tid == null || tid.isEmpty()) {
            req.sendJson(400, "参数错误", null);
            return;
        }
        String pid = req.param("pid") == null ? "" : req.param("pid");
        boolean thread = "recommend".equals(req.param("action"));
        if (thread != pid.isEmpty()) {
            req.sendJson(400, "参数错误", null);
            return;
        }
        String key = uid + "/" + tid + "/" + pid;
        boolean added = forumVotes.add(key);
        if (!added) {
            forumVotes.remove(key);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("data", added ? "1" : "0");
        req.sendJson(200, "", reply);
    }

    // ---------------------------------------------------------------- package bytes

    /** Current version code of a game, or -1 if the game is unknown. */
    public int versionCode(int gameId) {
        Game g = games.get(gameId);
        return g == null ? -1 : g.versionCode;
    }

    /** Old version code of a game (for the diff), or -1 if unknown or none. */
    public int oldVersionCode(int gameId) {
        Game g = games.get(gameId);
        return g == null || g.oldVersionCode <= 0 ? -1 : g.oldVersionCode;
    }

    /**
     * The package bytes of a game at a version, generated deterministically: a header line, then a
     * stream seeded by the game id with a version-seeded block inserted a third of the way in and a
     * few version-seeded patches. The current version is data.json's size long; each version below it
     * is size/16+33 bytes shorter. Returns a fresh copy. Throws IllegalArgumentException for an unknown game.
     */
    public byte[] packageBytes(int gameId, int versionCode) {
        Game g = games.get(gameId);
        if (g == null) {
            throw new IllegalArgumentException("unknown game " + gameId);
        }
        byte[] bytes = packageCache.computeIfAbsent(gameId + ":" + versionCode, k -> generate(g, versionCode));
        return bytes.clone();
    }

    private static byte[] generate(Game g, int version) {
        long length = g.size + (long) (version - g.versionCode) * (g.size / 16 + 33);
        int len = (int) Math.max(MIN_PACKAGE_SIZE, Math.min(length, 64L * 1024 * 1024));
        byte[] out = new byte[len];

        byte[] head = ("STUBAPK " + g.apkPkg + " " + version + "\n").getBytes(StandardCharsets.UTF_8);
        int headLen = Math.min(head.length, len / 4);
        System.arraycopy(head, 0, out, 0, headLen);

        Random base = new Random(0x5EEDL * 1_000_003L + g.id);
        Random ver = new Random(g.id * 1_000_003L ^ version * 2_654_435_761L ^ 0x7A3DL);
        byte[] insert = new byte[64 + ver.nextInt(192)];
        ver.nextBytes(insert);

        int bodyLen = len - headLen;
        int insLen = Math.min(insert.length, bodyLen / 4);
        byte[] stream = new byte[bodyLen - insLen];
        base.nextBytes(stream);
        int at = (int) Math.min(g.size / 3, stream.length);

        int pos = headLen;
        System.arraycopy(stream, 0, out, pos, at);
        pos += at;
        System.arraycopy(insert, 0, out, pos, insLen);
        pos += insLen;
        System.arraycopy(stream, at, out, pos, stream.length - at);

        for (int i = 0; i < 4; i++) {
            int spot = headLen + ver.nextInt(bodyLen - 64);
            int n = 1 + ver.nextInt(48);
            for (int j = 0; j < n; j++) {
                out[spot + j] = (byte) ver.nextInt(256);
            }
        }
        return out;
    }

    /** Lowercase hex MD5 of the bytes. */
    public static String md5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("no MD5", e);
        }
    }

    // ---------------------------------------------------------------- diff writer

    /**
     * A diff turning oldBytes into newBytes, in the format described in the class comment.
     * Block matching: old blocks of 32 bytes at aligned offsets are indexed by hash; the new bytes
     * are scanned, each match is grown both ways and becomes a COPY, the bytes between become ADDs.
     */
    public static byte[] makeDiff(byte[] oldBytes, byte[] newBytes) {
        Map<Integer, Integer> index = new HashMap<>();
        for (int off = 0; off + DIFF_BLOCK <= oldBytes.length; off += DIFF_BLOCK) {
            index.putIfAbsent(hash(oldBytes, off), off);
        }

        List<long[]> ops = new ArrayList<>(); // {type, offset (old for COPY, new for ADD), length}
        int n = newBytes.length;
        int i = 0;
        int literalStart = 0;
        while (i < n) {
            Integer found = i + DIFF_BLOCK <= n ? index.get(hash(newBytes, i)) : null;
            if (found == null || !Arrays.equals(oldBytes, found, found + DIFF_BLOCK, newBytes, i, i + DIFF_BLOCK)) {
                i++;
                continue;
            }
            int oldStart = found;
            int newStart = i;
            while (newStart > literalStart && oldStart > 0 && oldBytes[oldStart - 1] == newBytes[newStart - 1]) {
                oldStart--;
                newStart--;
            }
            int end = i + DIFF_BLOCK;
            int oldEnd = found + DIFF_BLOCK;
            while (end < n && oldEnd < oldBytes.length && oldBytes[oldEnd] == newBytes[end]) {
                end++;
                oldEnd++;
            }
            if (newStart > literalStart) {
                ops.add(new long[] {OP_ADD, literalStart, newStart - literalStart});
            }
            ops.add(new long[] {OP_COPY, oldStart, end - newStart});
            i = end;
            literalStart = end;
        }
        if (n > literalStart) {
            ops.add(new long[] {OP_ADD, literalStart, n - literalStart});
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(buffer)) {
            out.write(DIFF_MAGIC);
            out.writeLong(newBytes.length);
            out.writeLong(oldBytes.length);
            out.writeInt(ops.size());
            for (long[] op : ops) {
                out.writeByte((int) op[0]);
                if (op[0] == OP_COPY) {
                    out.writeLong(op[1]);
                    out.writeInt((int) op[2]);
                } else {
                    out.writeInt((int) op[2]);
                    out.write(newBytes, (int) op[1], (int) op[2]);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return buffer.toByteArray();
    }

    private static int hash(byte[] bytes, int from) {
        int h = 1;
        for (int k = from; k < from + DIFF_BLOCK; k++) {
            h = 31 * h + bytes[k];
        }
        return h;
    }

    // ---------------------------------------------------------------- web pages

    /** Game actions (clicks, downloads) the app reported, newest last. */
    public final List<Map<String, String>> actionReports = new java.util.concurrent.CopyOnWriteArrayList<>();

    private void handleActionReport(Request req) throws IOException {
        Map<String, String> report = new LinkedHashMap<>();
        for (String key : new String[]{"sence", "source_sence", "tencent_id", "action", "position", "status", "event", "type", "pkg"}) {
            if (req.param(key) != null) {
                report.put(key, req.param(key));
            }
        }
        if (report.get("action") == null) {
            req.sendJson(400, "缺少 action", null);
            return;
        }
        actionReports.add(report);
        req.sendJson(200, "", report);
    }

    /** The web pages and their images, served from the h5 folder beside the data file. */
    private void handleH5File(Request req) throws IOException {
        String name = req.path.substring("/h5/".length());
        Path dir = Paths.get(System.getProperty(DATA_PROPERTY, DEFAULT_DATA_PATH)).toAbsolutePath().getParent().resolve("h5");
        Path file = dir.resolve(name).normalize();
        if (!req.isGet() || name.isEmpty() || !file.startsWith(dir) || !Files.isRegularFile(file)) {
            req.sendJson(404, "页面不存在", null);
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html; charset=utf-8" : BINARY_TYPE;
        req.send(200, type, bytes, 0, bytes.length, null);
    }

    // ---------------------------------------------------------------- H5 and QQ mini games

    private final List<H5Game> h5Games = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<MiniGame> miniGames = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** H5 games each user (uid) has played. */
    public final Map<String, Set<Integer>> h5Played = new ConcurrentHashMap<>();
    /** The online-play screen's config: qq_is_open, h5_is_open, qq_name, h5_name. */
    public final Map<String, Object> h5Config = new ConcurrentHashMap<>();

    /** The rows of the asked page (page from 1, list_rows rows a page, 20 by default). */
    private static <T> List<T> page(Request req, List<T> all) {
        return page(all, intParam(req, "page", 1), intParam(req, "list_rows", 20));
    }

    /** The rows of a page (from 1) of the given size; none when the size is 0 or less. */
    static <T> List<T> page(List<T> all, int page, int rows) {
        int from = Math.max(0, (page - 1) * rows);
        if (rows <= 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    /** An integer parameter, or the fallback when it is missing or not a number. */
    static int intParam(Request req, String name, int fallback) {
        String value = req.param(name);
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private Map<String, Object> h5Row(H5Game g) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(g.id));
        row.put("simple_name", g.name);
        row.put("intro", g.intro);
        row.put("newicon", baseUrl() + "h5/share_icon.png");
        row.put("url", baseUrl() + "h5/task.html?game=" + g.id);
        return row;
    }

    private List<Map<String, Object>> h5Rows(List<H5Game> list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (H5Game g : list) {
            rows.add(h5Row(g));
        }
        return rows;
    }

    private Map<String, Object> miniRow(MiniGame g) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", g.id);
        row.put("qq_appid", g.qqAppid);
        row.put("simple_name", g.simpleName);
        row.put("title", g.title);
        row.put("newicon", baseUrl() + "h5/share_icon.png");
        return row;
    }

    private void sendPage(Request req, List<Map<String, Object>> all) throws IOException {
        req.sendJson(200, "", page(req, all));
    }

    private void handleOnlinePlayConfig(Request req) throws IOException {
        if (h5Config.isEmpty()) {
            req.sendJson(200, "", null);
            return;
        }
        req.sendJson(200, "", new LinkedHashMap<>(h5Config));
    }

    /** QQ mini games, most played first. */
    private List<MiniGame> miniGamesByPlays() {
        List<MiniGame> list = new ArrayList<>(miniGames);
        list.sort((a, b) -> Integer.compare(b.plays, a.plays));
        return list;
    }

    private void handleMiniGameList(Request req) throws IOException {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (MiniGame g : miniGamesByPlays()) {
            rows.add(miniRow(g));
        }
        sendPage(req, rows);
    }

    /** Search: flag 9 searches the QQ mini games by name or title, most played first. */
    private void handleMiniGameSearch(Request req) throws IOException {
        String keyword = req.param("key_word");
        if (!"9".equals(req.param("flag")) || keyword == null || keyword.trim().isEmpty()) {
            req.sendJson(400, "缺少关键词", null);
            return;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (MiniGame g : miniGamesByPlays()) {
            if (g.simpleName.contains(keyword.trim()) || g.title.contains(keyword.trim())) {
                rows.add(miniRow(g));
            }
        }
        sendPage(req, rows);
    }

    /** Suggestions while typing: up to 8 names holding the text. */
    private void handleSearchSuggest(Request req) throws IOException {
        String keyword = req.param("key_word");
        List<String> names = new ArrayList<>();
        if (keyword != null && !keyword.trim().isEmpty()) {
            for (MiniGame g : miniGamesByPlays()) {
                if (g.simpleName.contains(keyword.trim()) && names.size() < 8) {
                    names.add(g.simpleName);
                }
            }
        }
        req.sendJson(200, "", names);
    }

    /** Hot words: the six most played mini games. */
    private void handleMiniGameHotWords(Request req) throws IOException {
        List<String> names = new ArrayList<>();
        for (MiniGame g : miniGamesByPlays()) {
            if (names.size() < 6) {
                names.add(g.simpleName);
            }
        }
        req.sendJson(200, "", names);
    }

    private void handleH5List(Request req) throws IOException {
        sendPage(req, h5Rows(h5Games));
    }

    /** New H5 games: this week (under 7 days), last week (7 to 13) and, paged, the older ones. */
    private void handleH5NewGames(Request req) throws IOException {
        List<H5Game> thisWeek = new ArrayList<>();
        List<H5Game> lastWeek = new ArrayList<>();
        List<H5Game> older = new ArrayList<>();
        for (H5Game g : h5Games) {
            (g.daysAgo < 7 ? thisWeek : g.daysAgo < 14 ? lastWeek : older).add(g);
        }
        older.sort((a, b) -> Integer.compare(a.daysAgo, b.daysAgo));
        boolean first = intParam(req, "page", 1) == 1;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("this_week", first ? h5Rows(thisWeek) : new ArrayList<>());
        data.put("last_week", first ? h5Rows(lastWeek) : new ArrayList<>());
        data.put("last_year", page(req, h5Rows(older)));
        req.sendJson(200, "", data);
    }

    /** Rankings: type 1 newest first, type 2 most popular first. */
    private void handleH5Rank(Request req) throws IOException {
        int type = intParam(req, "type", 0);
        if (type != 1 && type != 2) {
            req.sendJson(400, "榜单类型不对", null);
            return;
        }
        List<H5Game> list = new ArrayList<>(h5Games);
        list.sort(type == 1 ? (a, b) -> Integer.compare(a.daysAgo, b.daysAgo) : (a, b) -> Integer.compare(b.hot, a.hot));
        sendPage(req, h5Rows(list));
    }

    /** Server openings: the H5 games opening a new server on the given day (0 today, 1 tomorrow). */
    private void handleH5Kaifu(Request req) throws IOException {
        int day = intParam(req, "day", 0);
        List<H5Game> list = new ArrayList<>();
        for (H5Game g : h5Games) {
            if (g.kaifuDay == day) {
                list.add(g);
            }
        }
        sendPage(req, h5Rows(list));
    }

    /** Gifts: type 1 the games the user (uid) has played, type 2 the games with privilege gifts. */
    private void handleH5Libao(Request req) throws IOException {
        int type = intParam(req, "type", 0);
        String uid = req.param("uid");
        Set<Integer> played = uid == null ? Collections.emptySet() : h5Played.getOrDefault(uid, Collections.emptySet());
        List<H5Game> list = new ArrayList<>();
        for (H5Game g : h5Games) {
            if (type == 1 ? played.contains(g.id) : type == 2 && g.privilegeLibao == 1) {
                list.add(g);
            }
        }
        sendPage(req, h5Rows(list));
    }
}
