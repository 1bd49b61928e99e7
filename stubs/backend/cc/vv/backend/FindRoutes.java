package cc.vv.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend stand-in: the endpoints of the Find area (see Backend for how to add them,
 * Store for keeping records, Reply for the answers, Req.requireUser for signed-in calls).
 * Leagues are kept in table "event", games in "match", teams in "team", players in "player", the
 * league page's shortcut keys in "shortcutkeyset" and advertisements in "advertisment". Every list
 * is filtered by the fields posted and paged by the posted page fields.
 */
class FindRoutes {

    /** Player sort codes (the app's sort list, 1..17) and the statistic each one orders by. */
    private static final String[] PLAYER_SORT = {null, "playCount", "firstCount", "playTime", "score", "twoCount",
            "twoPercentage", "threeCount", "threePercentage", "freeCount", "freePercentage", "zgCount", "lbCount",
            "qbCount", "hbCount", "gmCount", "qdCount", "swCount"};

    static void register(Backend b) {
        b.post("/client/event/page-list", req -> Reply.page(leagues(req.params), req.integer("page", 1), req.integer("size", 30)));
        b.post("/client/match/getPageListByClient", req ->
                Reply.page(games(req.params), req.integer("pageNo", 1), req.integer("pageSize", 30)));
        b.post("/client/team/getPageListByClient", req ->
                Reply.page(teams(req.params), req.integer("pageNo", 1), req.integer("pageSize", 30)));
        b.post("/client/player/getPageListByClient", req ->
                Reply.page(players(req.params), req.integer("pageNo", 1), req.integer("pageSize", 30)));
        b.get("/client/search/key-global-search", req -> {
            // The first tab (1 league, 2 game, 3 team, 4 player) that has a hit for the key; 0 for none.
            JsonObject key = new JsonObject();
            key.addProperty("key", req.str("key"));
            key.addProperty("search", req.str("key"));
            List<List<JsonObject>> hits = List.of(leagues(key), games(key), teams(key), players(key));
            for (int i = 0; i < hits.size(); i++) {
                if (!hits.get(i).isEmpty()) {
                    return Reply.ok(i + 1);
                }
            }
            return Reply.ok(0);
        });
        b.post("/client/advertisment/getList", req -> Reply.ok(Reply.array(Store.table("advertisment").find(req.params))));
        b.get("/client/shortcutkeyset/getList", req -> {
            List<JsonObject> keys = Store.table("shortcutkeyset").find(null);
            keys.sort(Comparator.comparingLong(k -> number(k, "sortNum")));
            return Reply.ok(Reply.array(keys));
        });
    }

    /** Leagues by area, state, "year[-month]" of their start and a key in the name; latest start first. */
    private static List<JsonObject> leagues(JsonObject q) {
        String time = text(q, "time");
        String year = null;
        String month = null;
        if (time != null && !time.isEmpty()) {
            String[] parts = time.split("-", -1);
            year = parts[0];
            month = parts.length > 1 ? parts[1] : null;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : Store.table("event").find(null)) {
            if (same(q, "areaId", e, "areaId") && same(q, "pareaId", e, "pareaId") && same(q, "state", e, "state")
                    && inDate(e, "matchStartDate", year, month) && contains(e, text(q, "key"), "eventName")) {
                found.add(e);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject e) -> number(e, "matchStartDate")).reversed());
        return found;
    }

    /** Games by area, year, month, state, a team and a key in a team's name; latest first. */
    private static List<JsonObject> games(JsonObject q) {
        List<JsonObject> found = new ArrayList<>();
        String teamId = text(q, "teamId");
        for (JsonObject g : Store.table("match").find(null)) {
            if (same(q, "areaId", g, "areaId") && same(q, "pareaId", g, "pareaId") && same(q, "state", g, "matchState")
                    && inDate(g, "matchDate", text(q, "year"), text(q, "month"))
                    && (teamId == null || teamId.equals(text(g, "teamAId")) || teamId.equals(text(g, "teamBId")))
                    && contains(g, text(q, "search"), "teamAName", "teamBName")) {
                found.add(g);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject g) -> number(g, "matchDate")).reversed());
        return found;
    }

    /** Teams by area and a key in the name, ordered by points: 1 ascending, otherwise descending. */
    private static List<JsonObject> teams(JsonObject q) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : Store.table("team").find(null)) {
            if (same(q, "areaId", t, "areaID") && same(q, "pareaId", t, "pareaId") && same(q, "id", t, "id")
                    && contains(t, text(q, "search"), "teamName")) {
                found.add(t);
            }
        }
        Comparator<JsonObject> byPoints = Comparator.comparingLong(t -> number(t, "points"));
        found.sort((int) number(q, "points") == 1 ? byPoints : byPoints.reversed());
        return found;
    }

    /**
     * Players by area, team, position, height bucket (1 is 161-170 cm ... 6 is 211-220 cm; 0 all), a key
     * in the name, and ordered by the statistic of the sort code (highest first; 0 keeps the order).
     */
    private static List<JsonObject> players(JsonObject q) {
        int position = (int) number(q, "position");
        int height = (int) number(q, "height");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : Store.table("player").find(null)) {
            long cm = number(p, "height");
            if (same(q, "areaId", p, "areaId") && same(q, "pareaId", p, "pareaId") && same(q, "teamId", p, "teamid")
                    && same(q, "id", p, "id")
                    && (position == 0 || position == number(p, "positionID"))
                    && (height == 0 || (cm >= 151 + 10 * height && cm <= 160 + 10 * height))
                    && contains(p, text(q, "search"), "name", "nickName")) {
                found.add(p);
            }
        }
        int sort = (int) number(q, "sort");
        if (sort > 0 && sort < PLAYER_SORT.length) {
            found.sort(Comparator.comparingLong((JsonObject p) -> number(p, PLAYER_SORT[sort])).reversed());
        }
        return found;
    }

    /** True when the request leaves the field out (null, empty or 0) or the record holds the same value. */
    private static boolean same(JsonObject q, String param, JsonObject record, String field) {
        String want = text(q, param);
        if (want == null || want.isEmpty() || "0".equals(want)) {
            return true;
        }
        String have = text(record, field);
        if (have == null) {
            return false;
        }
        try {
            return Double.parseDouble(want) == Double.parseDouble(have);
        } catch (NumberFormatException e) {
            return want.equals(have);
        }
    }

    /** True when the date field falls in the year and month (1-12) given as numbers; others are no filter. */
    private static boolean inDate(JsonObject record, String field, String year, String month) {
        Integer y = intOf(year);
        Integer m = intOf(month);
        if (y == null) {
            return true;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(number(record, field));
        return c.get(Calendar.YEAR) == y && (m == null || c.get(Calendar.MONTH) + 1 == m);
    }

    private static boolean contains(JsonObject record, String key, String... fields) {
        if (key == null || key.isEmpty()) {
            return true;
        }
        for (String field : fields) {
            String have = text(record, field);
            if (have != null && have.contains(key)) {
                return true;
            }
        }
        return false;
    }

    private static Integer intOf(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String text(JsonObject record, String field) {
        JsonElement e = record.get(field);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long number(JsonObject record, String field) {
        String s = text(record, field);
        try {
            return s == null ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
