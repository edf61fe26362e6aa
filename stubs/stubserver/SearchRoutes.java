// Part of the app's server stand-in: the search APIs (composite search, special game, game events, hot words, hot lists, wish tips).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.intParam;

/**
 * The search APIs, answered from data.json's "search" object: each result is computed from the
 * keyword of the request (name matches, tag matches, the special entry of the keyword).
 */
class SearchRoutes {
    private final JsonObject search;

    SearchRoutes(JsonObject data) {
        search = data.has("search") ? data.getAsJsonObject("search") : new JsonObject();
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("/game/ss", this::compositeSearch);
        routes.put("/game/srk", this::specialGame);
        routes.put("/game/gsge", this::gameEvents);
        routes.put("/game/gjb", req -> req.sendJson(200, "", search.get("wish")));
        routes.put("/game/hls", req -> hotWords(req, "hot_words", true));
        routes.put("/sts/hw", req -> hotWords(req, "up_hot_words", false));
        routes.put("/game/ggsh", req -> req.sendJson(200, "", array("news")));
    }

    private JsonArray array(String name) {
        return search.has(name) ? search.getAsJsonArray(name) : new JsonArray();
    }

    private static boolean contains(JsonObject item, String field, String keyWord) {
        return item.has(field) && item.get(field).getAsString().toLowerCase(Locale.ROOT).contains(keyWord.toLowerCase(Locale.ROOT));
    }

    /** A copy of the game whose title carries the keyword as highlight markup. */
    private static JsonObject highlighted(JsonObject game, String keyWord) {
        JsonObject copy = game.deepCopy();
        String title = game.get("title").getAsString();
        int at = title.toLowerCase(Locale.ROOT).indexOf(keyWord.toLowerCase(Locale.ROOT));
        if (at >= 0) {
            copy.addProperty("highlight", title.substring(0, at) + "<font color='#00CB4E'>"
                    + title.substring(at, at + keyWord.length()) + "</font>" + title.substring(at + keyWord.length()));
        }
        return copy;
    }

    private JsonObject gameById(String id) {
        for (JsonElement e : array("games")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * key_word: games and tools whose title holds it, games related by a tag (last_game_data),
     * topics, users (not the searching uid) and resources by name; type with page/list_rows
     * asks for one section only.
     */
    private void compositeSearch(StubServer.Request req) throws IOException {
        String keyWord = req.param("key_word");
        if (keyWord == null || keyWord.trim().isEmpty()) {
            req.sendJson(400, "请输入搜索内容", null);
            return;
        }
        keyWord = keyWord.trim();
        String type = req.param("type");
        int rows = intParam(req, "list_rows", 3);
        int page = Math.max(1, intParam(req, "page", 1));
        String uid = req.param("uid");
        JsonArray game = new JsonArray(), tool = new JsonArray(), related = new JsonArray();
        for (JsonElement e : array("games")) {
            JsonObject g = e.getAsJsonObject();
            boolean isTool = g.has("tool") && g.get("tool").getAsBoolean();
            if (contains(g, "title", keyWord)) {
                (isTool ? tool : game).add(highlighted(g, keyWord));
            } else if (!isTool && contains(g, "tags", keyWord)) {
                related.add(g.deepCopy());
            }
        }
        JsonArray topic = filter("topics", "title", keyWord, null);
        JsonArray user = filter("users", "nickname", keyWord, uid);
        JsonArray source = filter("sources", "name", keyWord, null);
        JsonObject out = new JsonObject();
        out.add("option_sort", search.get("option_sort"));
        out.add("game", section(type, "game", game, page, rows));
        out.add("tool", section(type, "tool", tool, page, rows));
        out.add("topic", section(type, "topic", topic, page, rows));
        out.add("user", section(type, "user", user, page, rows));
        out.add("source", section(type, "source", source, page, rows));
        out.add("last_game_data", type == null ? related : new JsonArray());
        req.sendJson(200, "", out);
    }

    private JsonArray filter(String list, String field, String keyWord, String excludeUid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(list)) {
            JsonObject item = e.getAsJsonObject();
            if (contains(item, field, keyWord) && (excludeUid == null || !excludeUid.equals(item.has("uid") ? item.get("uid").getAsString() : null))) {
                out.add(item);
            }
        }
        return out;
    }

    private static JsonArray section(String type, String name, JsonArray all, int page, int rows) {
        JsonArray out = new JsonArray();
        if (type != null && !type.equals(name)) {
            return out;
        }
        StubServer.page(all.asList(), page, rows).forEach(out::add);
        return out;
    }

    /** The special entry whose key_word the searched keyword holds, with its game's data. */
    private void specialGame(StubServer.Request req) throws IOException {
        String keyWord = req.param("key_word");
        for (JsonElement e : array("special")) {
            JsonObject special = e.getAsJsonObject();
            if (keyWord != null && keyWord.contains(special.get("key_word").getAsString())) {
                JsonObject out = special.deepCopy();
                out.remove("game_id");
                out.addProperty("key_word", keyWord);
                JsonObject game = gameById(special.get("game_id").getAsString());
                out.add("game_data", game == null ? null : highlighted(game, keyWord));
                req.sendJson(200, "", out);
                return;
            }
        }
        req.sendJson(200, "", null);
    }

    /** ids: comma-separated game ids; the events and tools of those games. */
    private void gameEvents(StubServer.Request req) throws IOException {
        String ids = req.param("ids");
        Set<String> wanted = new HashSet<>(ids == null ? List.of() : Arrays.asList(ids.split(",")));
        JsonArray out = new JsonArray();
        for (JsonElement e : array("events")) {
            if (wanted.contains(e.getAsJsonObject().get("game_id").getAsString())) {
                out.add(e);
            }
        }
        req.sendJson(200, "", out);
    }

    /**
     * Hot words (the first word_number, 10 by default) and hot games (page/list_rows of the
     * hot games, or of the resources for the UP search).
     */
    private void hotWords(StubServer.Request req, String words, boolean games) throws IOException {
        int count = intParam(req, "word_number", 10);
        int rows = intParam(req, "list_rows", 30);
        int page = Math.max(1, intParam(req, "page", 1));
        JsonArray hotword = new JsonArray();
        for (JsonElement e : array(words)) {
            if (hotword.size() < count) {
                hotword.add(e);
            }
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : array(games ? "hot_games" : "sources")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject hot = new JsonObject();
            hot.add("id", item.get("id"));
            hot.add("simple_name", games ? item.get("simple_name") : item.get("name"));
            hot.add("newicon", games ? item.get("newicon") : item.get("icon"));
            all.add(hot);
        }
        JsonArray hotsearch = new JsonArray();
        StubServer.page(all, page, rows).forEach(hotsearch::add);
        JsonObject out = new JsonObject();
        out.add("hotword", hotword);
        out.add("hotsearch", hotsearch);
        req.sendJson(200, "", out);
    }
}
