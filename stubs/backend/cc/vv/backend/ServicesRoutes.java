package cc.vv.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;


/**
 * Part of the backend stand-in: the endpoints of the Services area (see Backend for how to add them,
 * Store for keeping records, Reply for the answers, Req.requireUser for signed-in calls).
 */
class ServicesRoutes {

    static void register(Backend b) {
        league(b);
        personal(b);
    }

    /**
     * Personal games (/client/personal-game/..., the scoring tab and its history). A saved game is
     * kept in table "personalGame" ({gameId, type, contentJson, gameDetail, members}; id = gameId),
     * members being the phones in the posted memberList; saving the same gameId again replaces it.
     * The history lists a member's games of one type, newest end time first; deleting takes the
     * member off the game. The player search looks through the registered accounts.
     */
    static void personal(Backend b) {
        Store games = Store.table("personalGame");
        b.post("/client/personal-game/save", req -> {
            String gameId = need(req, "gameId");
            need(req, "contentJson");
            if (!req.params.has("memberList") || !req.params.get("memberList").isJsonArray()
                    || req.params.getAsJsonArray("memberList").size() == 0) {
                return Reply.fail(400, "缺少参数 memberList");
            }
            JsonObject game = new JsonObject();
            game.addProperty("id", gameId);
            game.addProperty("gameId", gameId);
            game.addProperty("type", req.integer("type", 0));
            game.addProperty("contentJson", req.str("contentJson"));
            game.addProperty("gameDetail", req.str("gameDetail"));
            game.add("members", req.params.get("memberList"));
            games.delete(gameId);
            games.save(game);
            return Reply.ok(gameId);
        });
        b.get("/client/personal-game/page-list/{page}/{size}", req -> {
            String mobile = need(req, "mobile");
            int type = req.integer("type", 0);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject game : games.find(null)) {
                if (game.get("type").getAsInt() == type && isMember(game, mobile)) {
                    JsonObject record = new JsonObject();
                    record.add("id", game.get("id"));
                    record.add("gameId", game.get("gameId"));
                    record.add("contentJson", game.get("contentJson"));
                    mine.add(record);
                }
            }
            mine.sort(Comparator.comparingLong(ServicesRoutes::endTime).reversed());
            return Reply.page(mine, Integer.parseInt(req.path("page")), Integer.parseInt(req.path("size")));
        });
        b.get("/client/personal-game/delete", req -> {
            String mobile = need(req, "mobile");
            JsonObject game = games.get(need(req, "gameId"));
            if (game == null || !isMember(game, mobile)) {
                return Reply.fail(400, "记录不存在");
            }
            JsonArray left = new JsonArray();
            for (JsonElement member : game.getAsJsonArray("members")) {
                if (!member.getAsString().equals(mobile)) {
                    left.add(member);
                }
            }
            if (left.size() == 0) {
                games.delete(game.get("id").getAsString());
            } else {
                game.add("members", left);
            }
            return Reply.ok(true);
        });
        b.get("/client/personal-game/search-player", req -> {
            String key = need(req, "key");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject account : Store.table("account").find(null)) {
                String phone = account.get("account").getAsString();
                String name = account.has("name") && !account.get("name").isJsonNull() ? account.get("name").getAsString() : "";
                String nickName = account.has("nickName") && !account.get("nickName").isJsonNull() ? account.get("nickName").getAsString() : "";
                if (phone.contains(key) || name.contains(key) || nickName.contains(key)) {
                    JsonObject player = new JsonObject();
                    player.add("id", account.get("id"));
                    player.addProperty("phone", phone);
                    player.addProperty("name", name);
                    player.addProperty("nickName", nickName);
                    for (String field : new String[]{"number", "positionID", "height", "areaName", "pareaName", "faceUrl"}) {
                        if (account.has(field)) {
                            player.add(field, account.get(field));
                        }
                    }
                    found.add(player);
                }
            }
            return Reply.ok(Reply.array(found));
        });
    }

    private static boolean isMember(JsonObject game, String mobile) {
        for (JsonElement member : game.getAsJsonArray("members")) {
            if (member.getAsString().equals(mobile)) {
                return true;
            }
        }
        return false;
    }

    /** The end time (millis) in a saved game's contentJson, 0 when it has none. */
    private static long endTime(JsonObject record) {
        JsonElement content = new JsonParser().parse(record.get("contentJson").getAsString());
        JsonElement end = content.isJsonObject() ? content.getAsJsonObject().get("endTime") : null;
        try {
            return end == null || end.isJsonNull() ? 0 : Long.parseLong(end.getAsString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * League match scorekeeping (/pad/scorepad/..., LeagueGameOperationActivity). A match's players
     * are kept in table "matchPlayer" ({matchId, teamId, name, number, temNumber, play}; their id is
     * the player id the app sends back), the scorer's records in "matchRecord" (id = the app's
     * record id), player time spans in "matchPlayerTime", the TV board in "matchTv" and each
     * match's progress (currentSection, end, teamScores) in "match" (id = match id).
     */
    static void league(Backend b) {
        Store players = Store.table("matchPlayer");
        Store records = Store.table("matchRecord");
        b.get("/pad/scorepad/getPlayers", req -> {
            JsonObject filter = new JsonObject();
            filter.addProperty("matchId", need(req, "matchId"));
            filter.addProperty("teamId", need(req, "teamId"));
            filter.addProperty("play", Boolean.parseBoolean(req.str("isPlay")));
            return Reply.ok(Reply.array(players.find(filter)));
        });
        b.post("/pad/scorepad/joinTeam", req -> {
            JsonObject player = new JsonObject();
            player.addProperty("matchId", need(req, "matchid"));
            player.addProperty("teamId", need(req, "teamid"));
            player.addProperty("name", req.str("name") == null || req.str("name").isEmpty() ? "-" : req.str("name"));
            player.addProperty("number", need(req, "number"));
            player.addProperty("temNumber", req.str("number"));
            player.addProperty("play", false);
            players.save(player);
            return Reply.ok(true);
        });
        b.get("/pad/scorepad/match-playing", req -> {
            JsonObject player = player(players, req, req.str("playerId"), false);
            if (players.find(onCourt(player)).size() >= 5) {
                return Reply.fail(400, "场上人数已满5人");
            }
            player.addProperty("play", true);
            return Reply.ok(true);
        });
        b.get("/pad/scorepad/match-end", req -> {
            player(players, req, req.str("playerId"), true).addProperty("play", false);
            return Reply.ok(true);
        });
        b.post("/pad/scorepad/changePlayer", req -> {
            JsonObject down = player(players, req, req.str("downplayerId"), true);
            JsonObject up = player(players, req, req.str("upplayerId"), false);
            down.addProperty("play", false);
            up.addProperty("play", true);
            return Reply.ok(true);
        });
        b.post("/pad/scorepad/createRecord", req -> {
            need(req, "matchID");
            need(req, "teamID");
            records.save(req.params);
            return Reply.ok(true);
        });
        b.get("/pad/scorepad/delRecord", req -> {
            if (!records.delete(need(req, "recordId"))) {
                return Reply.fail(400, "记录不存在");
            }
            return Reply.ok(true);
        });
        b.post("/pad/scorepad/upplayerTime", req -> {
            need(req, "matchId");
            Store.table("matchPlayerTime").save(req.params);
            return Reply.ok(true);
        });
        b.post("/pad/scorepad/postTVData/{matchId}", req -> {
            String matchId = req.path("matchId");
            Store tv = Store.table("matchTv");
            if (tv.get(matchId) == null) {
                JsonObject board = new JsonObject();
                board.addProperty("id", matchId);
                tv.save(board);
            }
            tv.update(matchId, req.params);
            return Reply.ok(null);
        });
        b.post("/pad/scorepad/startSection", req -> {
            JsonObject progress = match(need(req, "matchId"));
            if (progress.has("end")) {
                return Reply.fail(400, "比赛已结束");
            }
            progress.addProperty("currentSection", req.integer("section", 1));
            return Reply.ok(true);
        });
        b.get("/pad/scorepad/endMatch", req -> {
            String matchId = need(req, "matchId");
            JsonObject scores = new JsonObject();
            JsonObject filter = new JsonObject();
            filter.addProperty("matchID", matchId);
            for (JsonObject record : records.find(filter)) {
                String team = record.get("teamID").getAsString();
                int score = record.has("hasScore") && record.get("hasScore").getAsBoolean() && record.has("score")
                        ? record.get("score").getAsInt() : 0;
                scores.addProperty(team, (scores.has(team) ? scores.get(team).getAsInt() : 0) + score);
            }
            JsonObject progress = match(matchId);
            progress.addProperty("end", true);
            progress.add("teamScores", scores);
            return Reply.ok(progress);
        });
    }

    private static String need(Req req, String name) {
        String value = req.str(name);
        if (value == null || value.isEmpty()) {
            throw new Reply.Failure(Reply.fail(400, "缺少参数 " + name));
        }
        return value;
    }

    /** The match's player with this id in the request's match and team, on court or on the bench as asked. */
    private static JsonObject player(Store players, Req req, String id, boolean play) {
        JsonObject player = players.get(id);
        if (player == null || !player.get("matchId").getAsString().equals(need(req, "matchId"))
                || !player.get("teamId").getAsString().equals(need(req, "teamId"))) {
            throw new Reply.Failure(Reply.fail(400, "球员不在该比赛的球队中"));
        }
        if (player.get("play").getAsBoolean() != play) {
            throw new Reply.Failure(Reply.fail(400, play ? "球员不在场上" : "球员已在场上"));
        }
        return player;
    }

    private static JsonObject onCourt(JsonObject player) {
        JsonObject filter = new JsonObject();
        filter.add("matchId", player.get("matchId"));
        filter.add("teamId", player.get("teamId"));
        filter.addProperty("play", true);
        return filter;
    }

    /** The match's progress record, made on first use. */
    private static JsonObject match(String matchId) {
        Store matches = Store.table("match");
        JsonObject progress = matches.get(matchId);
        if (progress == null) {
            JsonObject created = new JsonObject();
            created.addProperty("id", matchId);
            created.addProperty("currentSection", 1);
            progress = matches.get(matches.save(created).get("id").getAsString());
        }
        return progress;
    }
}
