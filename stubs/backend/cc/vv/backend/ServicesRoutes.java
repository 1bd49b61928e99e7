package cc.vv.backend;

import com.google.gson.JsonObject;


/**
 * Part of the backend stand-in: the endpoints of the Services area (see Backend for how to add them,
 * Store for keeping records, Reply for the answers, Req.requireUser for signed-in calls).
 */
class ServicesRoutes {

    static void register(Backend b) {
        league(b);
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
